/*
 * Robolectric tests drive three inspection forms of the seeded institute through the base class
 * helpers: log in, open the inspection menu, tap tile 8, 9 or 10, answer, photograph, submit, then
 * check the tile's status in the menu the form opens. The rules tests submit with one thing
 * missing, read the alert and close it with Ok, then supply that thing and submit again. Each test
 * starts from the stub seed that the base resets before every test, so no test depends on another.
 * Native graphics mode lets the pixel checks in stamped and seePhoto read real drawn pixels.
 */
package cdg.com.pci_inspection;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import cdg.com.pci_inspection.inception.BasicRecordsActivity;
import cdg.com.pci_inspection.inception.InspectionMenuActivity;
import cdg.com.pci_inspection.inception.KeyCheckList_Activity;
import cdg.com.pci_inspection.inception.TeachingQualityActivity;

import stubserver.StubServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** Jobs of the Key Checklist (tile 8), Basic Records Availability (9) and Teaching Quality (10) forms. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeyRecordsTeachingTest extends JobTestBase {
    /**
     * Must match a row's tv_institute_name text exactly, since instituteRow compares with equals
     * and otherwise fails with "no row".
     */
    private static final String INSTITUTE = "Green Valley College of Pharmacy";

    @Test
    public void keyChecklistIsFilledFromItsTileAndTheTileCompleted() {
        // With nothing captured yet, the first submit stops at the inspector photo alert; alertOn
        // closes it with Ok, so the form stays open.
        KeyCheckList_Activity form = openTile(openMenu(INSTITUTE), 8, KeyCheckList_Activity.class);
        assertEquals("Please Capture Inspector Pic At College Entrance", alertOn(form, R.id.btn_submit_keychecklist));
        answerAll(form, "yes");
        // An empty suffix matches every id starting with btn_take_pic_; shootAll only taps
        // controls that are shown, so rows hidden by the answers are skipped.
        shootAll(form, "btn_take_pic_", "");
        // seePhoto asserts the preview is shown, which holds here because principal "Yes" keeps
        // its photo rows visible.
        seePhoto(form, R.id.im_principal_image);
        submitAndFindCompleted(form, R.id.btn_submit_keychecklist, 8);
    }

    @Test
    public void basicRecordsAreFilledForACourseAndYearAndTheTileCompleted() {
        BasicRecordsActivity form = openTile(openMenu(INSTITUTE), 9, BasicRecordsActivity.class);
        // The year is picked after the course because its list depends on the course; pick waits
        // until the item appears.
        pick(form, R.id.sp_course, "B.Pharm");
        pick(form, R.id.sp_semyear, "2nd Year");
        type(form, R.id.et_select_candidate, "Asha Verma");
        answerAll(form, "yes");
        // The answers are given first, so the check now gets past them and stops at the first
        // missing photo.
        assertEquals("Please Capture Admission Form", alertOn(form, R.id.btn_submit_basicrecords));
        shootAll(form, "btn_take_pic_", "");
        seePhoto(form, R.id.im_categoryproof_image);
        submitAndFindCompleted(form, R.id.btn_submit_basicrecords, 9);
    }

    @Test
    public void teachingQualityIsFilledForACourseAndTheTileCompleted() {
        TeachingQualityActivity form = openTile(openMenu(INSTITUTE), 10, TeachingQualityActivity.class);
        // Teaching Quality asks for a course only, with no year.
        pick(form, R.id.sp_course, "M.Pharm");
        answerAll(form, "yes");
        assertEquals("Please Capture Of Is the faculty facing the class", alertOn(form, R.id.btn_submit_teachingqualiy));
        shootAll(form, "btn_take_pic_", "");
        type(form, R.id.et_traineransweringremarks, "Answers clearly");
        seePhoto(form, R.id.im_traineranswering_image);
        submitAndFindCompleted(form, R.id.btn_submit_teachingqualiy, 10);
    }

    /**
     * Key Checklist: the inspector's photos come first; principal "Yes" shows its four photo rows and "No" hides them;
     * a "No" needs no photo, but equipment and earlier-IR "No" need their deficiency typed; the accession register
     * takes two photos, unstamped, and then hides its camera.
     */
    @Test
    public void keyChecklistRules() throws Exception {
        KeyCheckList_Activity form = openTile(openMenu(INSTITUTE), 8, KeyCheckList_Activity.class);
        int[] principalRows = {R.id.ln_pic_principal, R.id.ln_pic_principalphoto, R.id.ln_pic_principalchamber, R.id.ln_pic_inspector_princp};
        // Yes and No toggle the four principal rows between VISIBLE and GONE.
        click(form, R.id.rb_principalyes);
        for (int row : principalRows) {
            assertEquals(View.VISIBLE, form.findViewById(row).getVisibility());
        }
        click(form, R.id.rb_principalno);
        for (int row : principalRows) {
            assertEquals(View.GONE, form.findViewById(row).getVisibility());
        }
        // Taps every rb_…no button, including rb_principalno again, so the principal rows stay
        // hidden.
        answerAll(form, "no");
        type(form, R.id.et_staffno, "12 of 15 posts filled");
        type(form, R.id.et_workload, "18 hours a week");
        shootAll(form, "btn_take_pic_", "");
        // Each alertOn uncovers the next missing deficiency text, one per submit.
        assertEquals("Please Enter Deficiency of Equipments", alertOn(form, R.id.btn_submit_keychecklist));
        type(form, R.id.et_Availability, "Tablet coating pan");
        assertEquals("Please Enter Pending Deficiency in brief", alertOn(form, R.id.btn_submit_keychecklist));
        type(form, R.id.et_IR, "Fume hood");
        // The first accession photo, taken by shootAll, has no pixel with red above 128, so it
        // carries no stamp.
        assertFalse(stamped(photo(form, R.id.im1_accession)));
        click(form, R.id.btn_take_pic_accession);
        answerCamera(form);
        assertNotNull(((ImageView) form.findViewById(R.id.im2_accession)).getDrawable());
        // After the second accession photo the camera control is gone.
        assertEquals(View.GONE, form.findViewById(R.id.btn_take_pic_accession).getVisibility());
        // dialogMessage reads the success alert without closing it.
        click(form, R.id.btn_submit_keychecklist);
        assertEquals("Details Inserted Successfully", dialogMessage());
        JSONObject sent = StubServices.kept("1001", "KeyCheckList").get(0);
        // workload_norms is "No" from answerAll, and staff_no and workload are the typed texts,
        // joined here as "No: 12 of 15 posts filled, 18 hours a week".
        assertEquals("No: 12 of 15 posts filled, 18 hours a week",
                sent.getString("workload_norms") + ": " + sent.getString("staff_no") + ", " + sent.getString("workload"));
    }

    /**
     * Basic Records: course, then year/semester (listed for the course picked), then the answers are asked for;
     * proof of poor, category and minority may stay unanswered.
     */
    @Test
    public void basicRecordsRules() {
        BasicRecordsActivity form = openTile(openMenu(INSTITUTE), 9, BasicRecordsActivity.class);
        // Picking "Select" explicitly leaves no course chosen.
        pick(form, R.id.sp_course, "Select");
        assertEquals("Please Select Course", alertOn(form, R.id.btn_submit_basicrecords));
        pick(form, R.id.sp_course, "M.Pharm");
        pick(form, R.id.sp_semyear, "Select");
        // For M.Pharm the year list holds three entries, among them "Select" and "1st Year".
        assertEquals(3, ((Spinner) form.findViewById(R.id.sp_semyear)).getCount());
        assertEquals("Please Select Year/Semester", alertOn(form, R.id.btn_submit_basicrecords));
        pick(form, R.id.sp_semyear, "1st Year");
        assertEquals("Please Select Admission Form", alertOn(form, R.id.btn_submit_basicrecords));
        // Only these five get "No", which needs no photo; poor, category and minority stay
        // unanswered and the submit still succeeds.
        for (int no : new int[]{R.id.rb_admissionno, R.id.rb_photoidno, R.id.rb_ageproofno, R.id.rb_proofforpwdno, R.id.rb_enrolmentno}) {
            click(form, no);
        }
        click(form, R.id.btn_submit_basicrecords);
        assertEquals("Details Inserted Successfully", dialogMessage());
    }

    /**
     * Teaching Quality: a course is asked for, also when the course list failed to load; the two questions on candidates' questions need a photo on "Yes"
     * like the others, a "No" needs none; Close goes back to the menu with the tile still to be filled.
     */
    @Test
    public void teachingQualityRules() {
        InspectionMenuActivity menu = openMenu(INSTITUTE);
        // The URL is switched before the tile opens, so the form's course fetch fails; serviceBack
        // waits for its failure toast and restores the URL.
        serviceDown();
        TeachingQualityActivity unlisted = openTile(menu, 10, TeachingQualityActivity.class);
        serviceBack();
        answerAll(unlisted, "no");
        assertEquals("Please Select Course", alertOn(unlisted, R.id.btn_submit_teachingqualiy));
        // The same menu opens the tile again, now with the service reachable, so the course list
        // loads.
        TeachingQualityActivity form = openTile(menu, 10, TeachingQualityActivity.class);
        pick(form, R.id.sp_course, "Select");
        assertEquals("Please Select Course", alertOn(form, R.id.btn_submit_teachingqualiy));
        pick(form, R.id.sp_course, "B.Pharm");
        answerAll(form, "no");
        // Only "allowing" is Yes, so the first photo alert names it.
        click(form, R.id.rb_trainerallowingyes);
        assertEquals("Please Capture Of Is the faculty allowing candidates to ask questions", alertOn(form, R.id.btn_submit_teachingqualiy));
        click(form, R.id.rb_traineransweringyes);
        click(form, R.id.btn_take_pic_trainerallowing);
        answerCamera(form);
        // After the allowing photo, "answering" is the next Yes without a photo.
        assertEquals("Please Capture Of Is the faculty answering the queries clearly", alertOn(form, R.id.btn_submit_teachingqualiy));
        click(form, R.id.btn_close_teachingqualiy);
        // status waits for the reopened menu's tiles before reading tile 10.
        assertEquals("To be Filled", status(follow(form, InspectionMenuActivity.class), 10));
    }
}

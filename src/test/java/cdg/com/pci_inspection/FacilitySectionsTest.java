/*
 * Robolectric tests that take each of the first six inspection sections from its menu tile to
 * submission. Along the way they assert the alert for each missing answer or photo, in the order
 * the forms check them. Helpers from JobTestBase open tiles, click, type and submit. Local helpers
 * resolve view ids by name, take a photo, and scroll the General Information list so its cards are
 * recycled. Further tests close forms unsent and take photos while the screen is recreated.
 */
package cdg.com.pci_inspection;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import cdg.com.pci_inspection.inception.CurriculumActivity;
import cdg.com.pci_inspection.inception.FacultyInfoExisting_Activity;
import cdg.com.pci_inspection.inception.FacultyInfo_Activity;
import cdg.com.pci_inspection.inception.FinanceActivity;
import cdg.com.pci_inspection.inception.GeneralInformationAcitvity;
import cdg.com.pci_inspection.inception.InfrastructureActivity;
import cdg.com.pci_inspection.inception.InspectionMenuActivity;
import cdg.com.pci_inspection.inception.LibraryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Jobs of the sections General Information (tile 0), Infrastructure (1), Curriculum (2), Faculty Info (3, an existing
 * and a "New" institute), Finance (4) and Library (5): open from the tile, the alert for a missing answer, submit,
 * the success dialog, Ok, and the tile "Completed" in the menu it opens.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FacilitySectionsTest extends JobTestBase {
    private static final String EXISTING = "Green Valley College of Pharmacy";
    private static final String NEW = "Riverside Institute of Pharmaceutical Sciences";
    /**
     * Each suffix is joined to rb_complaint_ by id() to reach one Infrastructure group, so the
     * spelling must match the layout ids exactly.
     */
    private static final String INFRA_GROUPS = "independent seperate land building approved Instructional Store1 Store2 "
            + "First Museum Animal Auditorium Seminar Herbal Girl Boy Toilet_b Toilet_g Drinking Boy_hostel Girl_hostel "
            + "Power Computer Amenities classroom principalstaff";

    /** Scrolls the General Information list, laid out short enough that its cards are reused, to the item's card. */
    private static View card(RecyclerView items, int position) {
        items.scrollToPosition(position);
        layOut(items, 400);
        return items.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void generalInformationIsAnsweredItemByItemAndEachCardKeepsItsOwnAnswer() {
        GeneralInformationAcitvity form = openTile(openMenu(EXISTING), 0, GeneralInformationAcitvity.class);
        RecyclerView items = (RecyclerView) form.findViewById(R.id.recycler_view_generalinfo);
        // Answering item 0 moves the alert on to item 1, the Accredited by question.
        card(items, 0).findViewById(R.id.rb_complaint).performClick();
        assertEquals("Please Select Accredited by", alertOn(form, R.id.btn_submit_generalinfo));
        // Items 1 to 12 alternate between even positions compliant and odd positions
        // non-compliant; for example, item 1 gets rb_noncomplaint and item 12 gets rb_complaint. A
        // card that reaches a new item must show no checked button (-1), so a recycled card
        // carries no earlier answer.
        for (int i = 1; i < 13; i++) {
            View card = card(items, i);
            assertEquals(-1, ((RadioGroup) card.findViewById(R.id.rg_complaint)).getCheckedRadioButtonId());
            card.findViewById(i % 2 == 0 ? R.id.rb_complaint : R.id.rb_noncomplaint).performClick();
        }
        // The toast after the last click names item 12, Staff room.
        assertEquals("Selected Complaint is Staff room", latestToast());
        int toasts = ShadowToast.shownToastCount();
        // Walking back from 12 to 0 rebinds the recycled cards, and each must show its own answer.
        // The unchanged toast count shows that rebinding fires no selection toast.
        for (int i = 12; i >= 0; i--) {
            assertEquals(i % 2 == 0 ? R.id.rb_complaint : R.id.rb_noncomplaint,
                    ((RadioGroup) card(items, i).findViewById(R.id.rg_complaint)).getCheckedRadioButtonId());
        }
        assertEquals(toasts, ShadowToast.shownToastCount());
        submitAndFindCompleted(form, R.id.btn_submit_generalinfo, 0);
    }

    @Test
    public void infrastructureNeedsStampedPhotosOfCompliantPlanAndClassroom() {
        InfrastructureActivity form = openTile(openMenu(EXISTING), 1, InfrastructureActivity.class);
        assertEquals("Please Select Independent Building", alertOn(form, R.id.btn_submit));
        // With every group compliant, the approved building plan photo row is expected to be
        // visible.
        for (String group : INFRA_GROUPS.split(" ")) {
            form.findViewById(id("rb_complaint_" + group)).performClick();
        }
        assertEquals(View.VISIBLE, form.findViewById(R.id.ln_pic_approvedbuildplan).getVisibility());
        // The photo alerts follow in order: building plan, then at least one classroom.
        assertEquals("Please Capture Approved Building Plan", alertOn(form, R.id.btn_submit));
        shoot(form, R.id.btn_take_pic_approvedbuildplan);
        assertEquals("Please Capture Atleast One Classroom Image", alertOn(form, R.id.btn_submit));
        shoot(form, R.id.btn_take_pic_classroom);
        seePhoto(form, R.id.im_approvedbuildplan_image);
        seePhoto(form, R.id.im_classroom_image);
        submitAndFindCompleted(form, R.id.btn_submit, 1);
    }

    @Test
    public void curriculumIsAnsweredWithRemarks() {
        CurriculumActivity form = openTile(openMenu(EXISTING), 2, CurriculumActivity.class);
        assertEquals("Please Select Curriculum", alertOn(form, R.id.btn_submit_curriculum));
        // A non-compliant answer with a remark typed is enough to submit.
        click(form, R.id.rb_noncomplaint_curriculum);
        type(form, R.id.et_remarks_curriculum, "Syllabus of 2017 not adopted");
        submitAndFindCompleted(form, R.id.btn_submit_curriculum, 2);
    }

    @Test
    public void existingInstitutesFacultyIsMarkedYesOrNo() {
        FacultyInfoExisting_Activity form = openTile(openMenu(EXISTING), 3, FacultyInfoExisting_Activity.class);
        // Laid out so that the three faculty rows from the stub exist as children.
        ListView rows = rowsOf(form, R.id.lv_facultydetails);
        layOut(rows);
        assertEquals(3, rows.getChildCount());
        assertEquals("Dr. Meena Iyer", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_question)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.rb_yes).performClick();
        rows.getChildAt(1).findViewById(R.id.rb_no).performClick();
        // With two of the three rows answered, the Faculty Details alert still appears; answering
        // the third allows submit.
        assertEquals("Please Select Faculty Details", alertOn(form, R.id.btn_submit_facultydetails));
        rows.getChildAt(2).findViewById(R.id.rb_yes).performClick();
        // The tile stays "Not Applicable" whatever is sent (RecyclerViewAdapter, row 3).
        assertEquals("Not Applicable", status(submit(form, R.id.btn_submit_facultydetails), 3));
    }

    @Test
    public void newInstituteAddsFacultyWithPhotoAndConsentLetterThenSubmits() {
        // For a New institute, the tile's screen hands over to FacultyInfo_Activity and finishes,
        // so the form is followed from that screen.
        FacultyInfoExisting_Activity tile = openTile(openMenu(NEW), 3, FacultyInfoExisting_Activity.class);
        FacultyInfo_Activity form = follow(tile, FacultyInfo_Activity.class);
        assertTrue(tile.isFinishing());
        assertEquals("Upload Appointment Letter", text(form, R.id.tv_faculty_header));
        // Adding asks in order for the name, then the faculty photo, then the consent letter,
        // whose camera button is expected to be shown at that point.
        assertEquals("Please Enter Name of Faculty", alertOn(form, R.id.btn_add_faculty));
        type(form, R.id.et_facultyName, "Kiran Babu");
        assertEquals("Please Capture Faculty Image", alertOn(form, R.id.btn_add_faculty));
        shoot(form, R.id.btn_take_pic_faculty);
        assertTrue("stamped", stamped(photo(form, R.id.im_faculty_image)));
        assertEquals("Please Upload Consent Letters", alertOn(form, R.id.btn_add_faculty));
        assertTrue(form.findViewById(R.id.btn_take_pic_consent).isShown());
        shoot(form, R.id.btn_take_pic_consent);
        seePhoto(form, R.id.im_consent_image);
        // After adding, the list shows the name and the name field is emptied for the next entry.
        click(form, R.id.btn_add_faculty);
        RecyclerView added = (RecyclerView) form.findViewById(R.id.recycler_view_faculty);
        layOut(added);
        assertEquals("Kiran Babu", ((TextView) added.getChildAt(0).findViewById(R.id.tv_faculty)).getText().toString());
        assertEquals("", text(form, R.id.et_facultyName));
        // The stub takes FacultyCheck_Insert only with the name and the consent letter beside the photo.
        assertEquals("Not Applicable", status(submit(form, R.id.btn_submit_faculty), 3));
    }

    /** A photo whose camera was open while the screen was recreated (device turned) fills the slot tapped. */
    @Test
    public void photoTakenAcrossARecreateFillsTheSlotTapped() {
        InspectionMenuActivity menu = openMenu(EXISTING);
        tile(menu, 1).findViewById(R.id.relativeLayout).performClick();
        ActivityController<InfrastructureActivity> infrastructure = followControlled(menu, InfrastructureActivity.class);
        // Recreating with the classroom camera open must fill the classroom slot and leave the
        // plan slot empty, so a photo routed to the first slot fails.
        Activity turned = answerCameraAfterRecreate(infrastructure, R.id.btn_take_pic_classroom);
        assertNotNull(((ImageView) turned.findViewById(R.id.im_classroom_image)).getDrawable());
        assertNull(((ImageView) turned.findViewById(R.id.im_approvedbuildplan_image)).getDrawable());

        FacultyInfoExisting_Activity tile = openTile(openMenu(NEW), 3, FacultyInfoExisting_Activity.class);
        ActivityController<FacultyInfo_Activity> faculty = followControlled(tile, FacultyInfo_Activity.class);
        // The same check on the new-institute form: the consent slot is filled and the faculty
        // photo stays empty.
        turned = answerCameraAfterRecreate(faculty, R.id.btn_take_pic_consent);
        assertNotNull(((ImageView) turned.findViewById(R.id.im_consent_image)).getDrawable());
        assertNull(((ImageView) turned.findViewById(R.id.im_faculty_image)).getDrawable());
    }

    @Test
    public void financeIsAnsweredInThreeParts() {
        FinanceActivity form = openTile(openMenu(EXISTING), 4, FinanceActivity.class);
        assertEquals("Please Select Non – Recurring Budget details", alertOn(form, R.id.btn_submit_finance));
        // Answering the first and second parts moves the alert to the third, income and
        // expenditure.
        click(form, R.id.rb_complaint_nonrecurring);
        click(form, R.id.rb_noncomplaint_rddetails);
        assertEquals("Please Select Income and Expenditure details", alertOn(form, R.id.btn_submit_finance));
        click(form, R.id.rb_complaint_incomeexp);
        submitAndFindCompleted(form, R.id.btn_submit_finance, 4);
    }

    @Test
    public void libraryIsAnsweredInSevenParts() {
        LibraryActivity form = openTile(openMenu(EXISTING), 5, LibraryActivity.class);
        assertEquals("Please Select Couse Wise Books and Journals", alertOn(form, R.id.btn_submit_library));
        // Six of the seven groups are answered by id, so the alert then names the seventh,
        // co-curricular.
        for (String group : "crsewise otherfaci rd noofteach research deptwisecrse".split(" ")) {
            form.findViewById(id("rb_complaint_" + group)).performClick();
        }
        assertEquals("Please Select Co-Curricular,Extra Curricular & Extension Activities",
                alertOn(form, R.id.btn_submit_library));
        click(form, R.id.rb_noncomplaint_cocurricular);
        submitAndFindCompleted(form, R.id.btn_submit_library, 5);
    }

    @Test
    public void closeOfFinanceAndLibraryReturnsToTheMenuUnsent() {
        InspectionMenuActivity menu = openMenu(EXISTING);
        FinanceActivity finance = openTile(menu, 4, FinanceActivity.class);
        // One Finance answer is given before Close, and the tile must still read To be Filled.
        click(finance, R.id.rb_complaint_nonrecurring);
        click(finance, R.id.btn_close_finance);
        assertTrue(finance.isFinishing());
        assertEquals("To be Filled", status(follow(finance, InspectionMenuActivity.class), 4));
        LibraryActivity library = openTile(menu, 5, LibraryActivity.class);
        // Library is closed with no answers at all.
        click(library, R.id.btn_close_library);
        assertTrue(library.isFinishing());
        assertEquals("To be Filled", status(follow(library, InspectionMenuActivity.class), 5));
    }

    private static int id(String name) {
        // getIdentifier returns 0 for a name the package lacks, so a misspelt group name makes the
        // lookup miss and the click fail.
        return org.robolectric.RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "id", "cdg.com.pci_inspection");
    }

    /** Taps a camera button and answers the camera. */
    private static void shoot(Activity a, int camera) {
        // Clicked first, so that there is a camera request for answerCamera to answer.
        click(a, camera);
        answerCamera(a);
    }
}

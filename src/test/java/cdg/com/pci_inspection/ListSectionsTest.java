/*
 * Drives five list-based inspection screens and the affidavit upload with Robolectric against the
 * stub services, starting each test from a freshly opened inspection menu. Each test follows one
 * tile to its screen and checks the alerts that submit gives while required answers are missing.
 * It then answers the rows of a ListView or the cards of a RecyclerView and submits through
 * submitAndFindCompleted with that tile's number. rows must run before rowText or answer, because
 * it waits for the adapter to fill and lays the list out so that getChildAt can reach every row.
 * Requests that StubServices.kept returns, keyed by institute id and service name, show what was
 * or was not sent.
 */
package cdg.com.pci_inspection;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.concurrent.Callable;

import cdg.com.pci_inspection.inception.AdvisoriesActivity;
import cdg.com.pci_inspection.inception.CourseDetails_Activity;
import cdg.com.pci_inspection.inception.LabInfo_Activity;
import cdg.com.pci_inspection.inception.MiscellaneousActivity;
import cdg.com.pci_inspection.inception.PhysicalEquipmentActivity;

import stubserver.StubServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of Physical Equipment (tile 6), Miscellaneous (7), Course Details (14), Lab Info (15), Advisories (16)
 * and the affidavit upload that Advisories opens.
 */
public class ListSectionsTest extends JobTestBase {
    /**
     * The institute whose requests the stub keeps under id 1001, which is the id the kept checks
     * below use.
     */
    private static final String INSTITUTE = "Green Valley College of Pharmacy";

    /**
     * The department spinner fills after a request, so waitForItem must finish before the first
     * alert. Submitting before any department is picked gives the department alert. Picking
     * Pharmaceutics brings two equipment rows and shows the section's extra fields.
     */
    @Test
    public void physicalEquipmentOfADepartmentIsAnsweredAndSubmitted() {
        PhysicalEquipmentActivity form = openTile(openMenu(INSTITUTE), 6, PhysicalEquipmentActivity.class);
        waitForItem(form, R.id.sp_department, "Pharmaceutics");
        assertEquals("Please Select SubHead", alertOn(form, R.id.btn_submit_physicalequit));
        pick(form, R.id.sp_department, "Pharmaceutics");
        ListView rows = rows(form, R.id.recyclerview_phyequip, 2);
        assertEquals("Tablet punching machine", rowText(rows, 0, R.id.tv_generalinfoName));
        assertEquals(View.VISIBLE, form.findViewById(R.id.linear_physeuip).getVisibility());
        type(form, R.id.et_modifications, "2");
        click(form, R.id.rb_asp_yes);
        type(form, R.id.et_remarks, "Equipment kept in order");
        type(form, R.id.et_inspecting, "Verified on site");
        // Every field except the row answers is filled by now, so this alert can only come from
        // the two unanswered rows.
        assertEquals("Please Select Equipment Availability", alertOn(form, R.id.btn_submit_physicalequit));
        // One row is marked each way, so both radio buttons of a row are used before the submit.
        answer(rows, 0, R.id.rb_complaint);
        answer(rows, 1, R.id.rb_noncomplaint);
        submitAndFindCompleted(form, R.id.btn_submit_physicalequit, 6);
    }

    /**
     * A single compliance choice plus a remark; the first alert shows that submit refuses the form
     * while neither radio button is checked.
     */
    @Test
    public void miscellaneousIsAnsweredAndSubmitted() {
        MiscellaneousActivity form = openTile(openMenu(INSTITUTE), 7, MiscellaneousActivity.class);
        assertEquals("Please Select Miscellaneous", alertOn(form, R.id.btn_submit_miscellaneous));
        click(form, R.id.rb_noncomplaint_miscellaneous);
        type(form, R.id.et_remarks_miscellaneous, "Canteen needs cleaning");
        submitAndFindCompleted(form, R.id.btn_submit_miscellaneous, 7);
    }

    @Test
    public void courseDetailsOfTheInstituteAreMarkedAndSubmitted() {
        CourseDetails_Activity form = openTile(openMenu(INSTITUTE), 14, CourseDetails_Activity.class);
        // The stub serves two courses for this institute; row 1's intake is read from its own
        // column view.
        ListView rows = rows(form, R.id.lv_coursedetails, 2);
        assertEquals("B.Pharm", rowText(rows, 0, R.id.tv_question));
        assertEquals("15", rowText(rows, 1, R.id.tv_intake));
        assertEquals("Please Select Course Details", alertOn(form, R.id.btn_submit_coursedetails));
        answer(rows, 0, R.id.rb_yes);
        answer(rows, 1, R.id.rb_no);
        submitAndFindCompleted(form, R.id.btn_submit_coursedetails, 14);
    }

    /**
     * Answering two of the three labs is not enough, so the alert is checked between the second
     * and third answers.
     */
    @Test
    public void labInfoNeedsEveryLabMarkedThenIsSubmitted() {
        LabInfo_Activity form = openTile(openMenu(INSTITUTE), 15, LabInfo_Activity.class);
        ListView rows = rows(form, R.id.lv_labdetails, 3);
        assertEquals("Pharmaceutical Chemistry", rowText(rows, 1, R.id.tv_questions));
        assertEquals("3", rowText(rows, 1, R.id.tv_nooflabs));
        answer(rows, 0, R.id.rb_yes);
        answer(rows, 1, R.id.rb_no);
        // Rows 0 and 1 are answered here, so row 2 alone blocks the submit.
        assertEquals("Please Select Lab Details", alertOn(form, R.id.btn_submit_labdetails));
        answer(rows, 2, R.id.rb_yes);
        submitAndFindCompleted(form, R.id.btn_submit_labdetails, 15);
    }

    /**
     * The add button and the submit button each have their own checks, which are tried in turn
     * before any card exists.
     */
    @Test
    public void advisoriesAreAddedPerFormAndSubmitted() {
        AdvisoriesActivity form = openTile(openMenu(INSTITUTE), 16, AdvisoriesActivity.class);
        // Form names load after a request, so the test waits for the Library entry before
        // clicking.
        waitForItem(form, R.id.sp_formname, "Library");
        assertEquals("Please Select Form Name", alertOn(form, R.id.btn_add_advisories));
        pick(form, R.id.sp_formname, "Library");
        // A form name is now picked, so the add button's next refusal is about the empty advisory
        // text.
        assertEquals("Please Enter Advisories", alertOn(form, R.id.btn_add_advisories));
        // Submit is refused while no card has been added, even though a form name is picked.
        assertEquals("Please Add Advisories", alertOn(form, R.id.btn_submit_advisories));
        type(form, R.id.et_advisories, "Add recent journals");
        click(form, R.id.btn_add_advisories);
        RecyclerView cards = (RecyclerView) form.findViewById(R.id.recycler_view_advisories);
        // A RecyclerView creates no child views until it is measured and laid out, so
        // getChildCount would stay zero without this.
        layOut(cards);
        assertEquals(1, cards.getChildCount());
        assertEquals("Library", ((TextView) cards.getChildAt(0).findViewById(R.id.tv_formname)).getText().toString());
        assertEquals("Add recent journals", ((TextView) cards.getChildAt(0).findViewById(R.id.tv_remarks)).getText().toString());
        // The text field is cleared after each add, so the next advisory starts empty.
        assertEquals("", text(form, R.id.et_advisories));
        submitAndFindCompleted(form, R.id.btn_submit_advisories, 16);
    }

    /**
     * Native graphics mode gives bitmaps real pixels, which the decoding and the stamp check at
     * the end depend on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void affidavitTakesFourStampedPhotosAndUploadsThem() throws Exception {
        AdvisoriesActivity advisories = openTile(openMenu(INSTITUTE), 16, AdvisoriesActivity.class);
        click(advisories, R.id.btn_affidavit);
        UploadAffidavit_Activity upload = follow(advisories, UploadAffidavit_Activity.class);
        int[] slots = {R.id.im1, R.id.im2, R.id.im3, R.id.im4};
        // Each pass opens the camera and answers it, and the photo must land in the next slot in
        // order: im1, then im2, im3, im4.
        for (int i = 0; i < slots.length; i++) {
            click(upload, R.id.im_cam_gallery);
            answerCamera(upload);
            assertNotNull("photo " + (i + 1), ((ImageView) upload.findViewById(slots[i])).getDrawable());
            assertEquals(View.VISIBLE, upload.findViewById(slots[i]).getVisibility());
        }
        // With all four slots filled, the camera button is hidden, so no fifth photo can be taken.
        assertEquals(View.GONE, upload.findViewById(R.id.im_cam_gallery).getVisibility());
        submitAndFindCompleted(upload, R.id.btn_upload_affidavit, 16);
        // The last kept request for this institute and service is the one the upload just made.
        List<JSONObject> sent = StubServices.kept("1001", "Advisories_Insert");
        // The first photo travels as a Base64 field; decoding it gives the image file's bytes.
        byte[] first = Base64.decode(sent.get(sent.size() - 1).getString("affifavit_1"), Base64.DEFAULT);
        // createBitmap with 0, 0, 80, 40 crops the top-left region 80 pixels wide and 40 tall, and
        // stamped must find the stamp there.
        assertTrue("stamped", stamped(Bitmap.createBitmap(BitmapFactory.decodeByteArray(first, 0, first.length), 0, 0, 80, 40)));
    }

    /** Picking another department loads its list afresh: answers given for the first are not kept. */
    @Test
    public void anotherDepartmentsListStartsUnanswered() {
        // Answers from the first department must not carry over to the second department's list.
        PhysicalEquipmentActivity form = openTile(openMenu(INSTITUTE), 6, PhysicalEquipmentActivity.class);
        pick(form, R.id.sp_department, "Pharmaceutics");
        final ListView list = rows(form, R.id.recyclerview_phyequip, 2);
        // Both departments have two rows, so the count check in rows would pass at once on the old
        // list; the old adapter object is kept so the wait can end only when a new one is set.
        final ListAdapter first = list.getAdapter();
        answer(list, 0, R.id.rb_complaint);
        pick(form, R.id.sp_department, "Pharmacology");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != first;
            }
        });
        // rows is called again so that the new adapter's children are laid out before their text
        // is read.
        assertEquals("Actophotometer", rowText(rows(form, R.id.recyclerview_phyequip, 2), 0, R.id.tv_generalinfoName));
        type(form, R.id.et_modifications, "0");
        click(form, R.id.rb_asp_no);
        type(form, R.id.et_remarks, "None");
        type(form, R.id.et_inspecting, "None");
        // The only row answer was given on the replaced list, so this alert proves it was dropped.
        assertEquals("Please Select Equipment Availability", alertOn(form, R.id.btn_submit_physicalequit));
    }

    /**
     * With no list to answer (a department without equipment, picked first or after another's list, or an institute
     * without courses) submit asks for an answer and sends nothing.
     */
    @Test
    public void submitWithNoListShownAsksForAnAnswerAndSendsNothing() {
        // All fields except the row answers are filled first, so any alert later must come from
        // the missing list.
        PhysicalEquipmentActivity form = openTile(openMenu(INSTITUTE), 6, PhysicalEquipmentActivity.class);
        type(form, R.id.et_modifications, "0");
        click(form, R.id.rb_asp_no);
        type(form, R.id.et_remarks, "None");
        type(form, R.id.et_inspecting, "None");
        // Pharmacy Practice has no equipment rows, first when it is picked as the first department
        // and then after a list was shown.
        pick(form, R.id.sp_department, "Pharmacy Practice");
        answered();
        assertEquals("Please Select Equipment Availability", alertOn(form, R.id.btn_submit_physicalequit));
        pick(form, R.id.sp_department, "Pharmaceutics");
        answer(rows(form, R.id.recyclerview_phyequip, 2), 0, R.id.rb_complaint);
        pick(form, R.id.sp_department, "Pharmacy Practice");
        answered();
        // Leaving a department with equipment for one without hides the section's extra fields
        // again.
        assertEquals(View.GONE, form.findViewById(R.id.linear_physeuip).getVisibility());
        assertEquals("Please Select Equipment Availability", alertOn(form, R.id.btn_submit_physicalequit));
        // Neither refused submit reached the stub, so nothing is kept for this service.
        assertTrue(StubServices.kept("1001", "PhysicalEquip_Insert").isEmpty());

        // A second institute with no courses; its requests are kept under id 1004.
        CourseDetails_Activity courses = openTile(openMenu("Lakeview College of Pharmacy"), 14, CourseDetails_Activity.class);
        answered();
        assertEquals("Please Select Course Details", alertOn(courses, R.id.btn_submit_coursedetails));
        assertTrue(StubServices.kept("1004", "CourseCheck_Insert").isEmpty());
    }

    /** Waits until the list holds count rows, lays it out on a tall screen and returns it. */
    private static ListView rows(Activity a, int id, final int count) {
        final ListView list = (ListView) a.findViewById(id);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A null adapter means nothing is bound yet. The count must match exactly, so a
                // list that holds a different number of rows is not accepted.
                return list.getAdapter() != null && list.getAdapter().getCount() == count;
            }
        });
        layOut(list);
        // getChildAt indexes only laid-out children; this check makes row indexes equal adapter
        // positions for rowText and answer.
        assertEquals(count, list.getChildCount());
        return list;
    }

    /**
     * Reads a view's text inside a row that rows has already laid out; row is a child index.
     */
    private static String rowText(ListView rows, int row, int id) {
        return text(rows.getChildAt(row), id);
    }

    /**
     * Clicks a radio button in a row, then drains the main looper so the click's posted work runs
     * before the next step reads state.
     */
    private static void answer(ListView rows, int row, int button) {
        rows.getChildAt(row).findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

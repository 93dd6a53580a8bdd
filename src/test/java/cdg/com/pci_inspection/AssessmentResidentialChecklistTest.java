/*
 * Robolectric tests that drive the inspection screens through the app's own buttons, using helpers
 * from JobTestBase and responses kept by StubServices. Each tile form is opened from a menu for
 * one institute and answered. The test then checks the alert naming the first missing answer or
 * photo and submits until the tile reads completed. Other tests leave forms unsent, make the
 * service fail around a single load, or recreate a screen while the camera is open. The attendance
 * and compliance screens are started by an explicit intent from the menu, and the tests compare
 * where each one's arrow and back key lead.
 */
package cdg.com.pci_inspection;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import cdg.com.pci_inspection.inception.AssesmentsActivity;
import cdg.com.pci_inspection.inception.CandidateAttendanceActivity;
import cdg.com.pci_inspection.inception.CompliancePreviousInspectionActivity;
import cdg.com.pci_inspection.inception.CompliancedeviationdiligenceActivity;
import cdg.com.pci_inspection.inception.FacultyAttendanceActivity;
import cdg.com.pci_inspection.inception.InspectioCheckListActivity;
import cdg.com.pci_inspection.inception.InspectionMenuActivity;
import cdg.com.pci_inspection.inception.ResidentialFacilitiesActivity;

import stubserver.StubServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of the Assessments (tile 11), Residential Facilities (12) and Inspection Checklist (13) forms, and of the
 * screens opened by an explicit intent from the menu: faculty and candidate attendance, the two compliance lists.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssessmentResidentialChecklistTest extends JobTestBase {
    private static final String INSTITUTE = "Green Valley College of Pharmacy";

    @Test
    public void assessmentIsRecordedFromItsTile() {
        AssesmentsActivity form = openTile(openMenu(INSTITUTE), 11, AssesmentsActivity.class);
        pick(form, R.id.sp_course, "B.Pharm");
        pick(form, R.id.sp_yearsem, "2nd Year");
        type(form, R.id.et_candidatename, "Priya Nair");
        // With every answer yes, the first submit alert asks for a photo of the first question, so
        // a yes answer here calls for a picture.
        answerAll(form, "yes");
        assertEquals("Please Capture Of Was the candidate present on the day of assessment",
                alertOn(form, R.id.btn_submit_assessments));
        // The expected 6 is what shootAll returns for the btn_take_pic_ prefix on this form;
        // adding or removing a photo slot there changes it.
        assertEquals(6, shootAll(form, "btn_take_pic_", ""));
        seePhoto(form, R.id.im_marksobtained_image);
        submitAndFindCompleted(form, R.id.btn_submit_assessments, 11);
    }

    @Test
    public void residentialFacilitiesAreRecordedFromTheirTile() {
        ResidentialFacilitiesActivity form = openTile(openMenu(INSTITUTE), 12, ResidentialFacilitiesActivity.class);
        pick(form, R.id.sp_course, "M.Pharm");
        pick(form, R.id.sp_yearsem, "1st Year");
        type(form, R.id.et_candidatename, "Arjun Mehta");
        answerAll(form, "yes");
        assertEquals("Please Capture Of Are separate hostels being provided for male and female candidates",
                alertOn(form, R.id.btn_submit_resfac));
        // Nine slots on Residential Facilities, against six on Assessments, are selected by the
        // same prefix.
        assertEquals(9, shootAll(form, "btn_take_pic_", ""));
        seePhoto(form, R.id.im_prominentplace_image);
        submitAndFindCompleted(form, R.id.btn_submit_resfac, 12);
    }

    @Test
    public void inspectionChecklistIsRecordedFromItsTile() throws Exception {
        InspectioCheckListActivity form = openTile(openMenu(INSTITUTE), 13, InspectioCheckListActivity.class);
        answerAll(form, "yes");
        assertEquals("Please Capture Laboratories are furnished", alertOn(form, R.id.btn_submit_inspcheck));
        // The checklist's camera buttons are matched by an im_ prefix and a _b suffix instead of
        // btn_take_pic_. Its photos are then read from the matching _v views, as the seePhoto on
        // im_museumavail_v below expects.
        assertEquals(21, shootAll(form, "im_", "_b"));
        seePhoto(form, R.id.im_museumavail_v);
        submitAndFindCompleted(form, R.id.btn_submit_inspcheck, 13);
        // Reads back the first checklist record the stub kept under key 1001, so the test checks
        // what was sent and not only the tile status; both fields must carry the yes answers.
        JSONObject sent = StubServices.kept("1001", "InspectionCheckList_Insert").get(0);
        assertEquals("yes yes", sent.getString("labt_furn") + " " + sent.getString("lab_equ"));
    }

    @Test
    public void assessmentAsksForCourseYearNameAndEachAnswerInTurnAndANoNeedsNoPhoto() {
        AssesmentsActivity form = openTile(openMenu(INSTITUTE), 11, AssesmentsActivity.class);
        // The alerts come in a fixed order: course, then year or semester, then candidate name,
        // then each question. Each step fills only the field the alert just named, so every next
        // alert shows that the earlier checks passed.
        pick(form, R.id.sp_course, "Select");
        assertEquals("Please Select Course", alertOn(form, R.id.btn_submit_assessments));
        pick(form, R.id.sp_course, "M.Pharm");
        pick(form, R.id.sp_yearsem, "Select");
        assertEquals("Please Select Year/Semester", alertOn(form, R.id.btn_submit_assessments));
        pick(form, R.id.sp_yearsem, "1st Year");
        assertEquals("Please Enter Candidate Name", alertOn(form, R.id.btn_submit_assessments));
        type(form, R.id.et_candidatename, "Priya Nair");
        assertEquals("Please Select Was the candidate present on the day of assessment",
                alertOn(form, R.id.btn_submit_assessments));
        // Both calls pass the same 5, so one question stays unanswered while the second call turns
        // every other answer to no.
        answerAllBut(form, "yes", 5);
        answerAllBut(form, "no", 5);
        // After the no answers, every ln_pic_ photo row is hidden, which is why the next alert
        // names the unanswered question instead of asking for a photo.
        for (View row : views(form, "ln_pic_", "")) {
            assertEquals(View.GONE, row.getVisibility());
        }
        assertEquals("Please Select Were the marks obtained in retest less by more than 20%",
                alertOn(form, R.id.btn_submit_assessments));
    }

    @Test
    public void residentialAndChecklistStopAtTheirFirstMissingAnswer() {
        ResidentialFacilitiesActivity residential = openTile(openMenu(INSTITUTE), 12, ResidentialFacilitiesActivity.class);
        // Residential checks the course before anything else, as Assessments does.
        assertEquals("Please Select Course", alertOn(residential, R.id.btn_submit_resfac));
        pick(residential, R.id.sp_course, "B.Pharm");
        pick(residential, R.id.sp_yearsem, "4th Year");
        type(residential, R.id.et_candidatename, "Arjun Mehta");
        // answerAllBut with 2 leaves one question out; the alert names the grievance register
        // question, and the form is then closed unsent.
        answerAllBut(residential, "no", 2);
        assertEquals("Please Select Is the grievances register kept in prominent place which is easily accessible by the candidates",
                alertOn(residential, R.id.btn_submit_resfac));
        // leave closes the form and asserts that tile 12 still reads To be Filled before the
        // checklist is opened from the menu it returns.
        InspectioCheckListActivity checklist = openTile(leave(residential, R.id.btn_close_resfac, 12), 13,
                InspectioCheckListActivity.class);
        // The checklist has no course or name fields, so its first alert already names its first
        // question.
        assertEquals("Please Select Laboratories are furnished", alertOn(checklist, R.id.btn_submit_inspcheck));
    }

    @Test
    public void leavingAFormByCloseOrArrowSavesNothing() {
        AssesmentsActivity assessment = openTile(openMenu(INSTITUTE), 11, AssesmentsActivity.class);
        ResidentialFacilitiesActivity residential = openTile(leave(assessment, R.id.btn_close_assessments, 11), 12,
                ResidentialFacilitiesActivity.class);
        // A close id of 0 makes leave use the arrow's intent; the four leaves alternate Close
        // buttons and the arrow, ending with the arrow on Assessments, whose Close was used first.
        InspectioCheckListActivity checklist = openTile(leave(residential, 0, 12), 13, InspectioCheckListActivity.class);
        AssesmentsActivity again = openTile(leave(checklist, R.id.btn_close_inspcheck, 13), 11, AssesmentsActivity.class);
        leave(again, 0, 11);
    }

    /**
     * A course list that failed to load leaves Assessments asking for a course; a year list that failed for a newly
     * picked course leaves Residential Facilities offering no year of the course picked before, and asking for one.
     */
    @Test
    public void assessmentAndResidentialAskForCourseAndYearWhenTheirListsFailToLoad() {
        InspectionMenuActivity menu = openMenu(INSTITUTE);
        // The service is down only while the tile opens, so only the course list fails to load; it
        // comes back before any later call.
        serviceDown();
        AssesmentsActivity assessment = openTile(menu, 11, AssesmentsActivity.class);
        serviceBack();
        assertEquals("Please Select Course", alertOn(assessment, R.id.btn_submit_assessments));
        ResidentialFacilitiesActivity residential = openTile(menu, 12, ResidentialFacilitiesActivity.class);
        pick(residential, R.id.sp_course, "B.Pharm");
        pick(residential, R.id.sp_yearsem, "4th Year");
        // Down again only around the switch to M.Pharm, so just that course's year list fails,
        // after 4th Year of B.Pharm had been picked.
        serviceDown();
        pick(residential, R.id.sp_course, "M.Pharm");
        serviceBack();
        // One entry left means none of the B.Pharm years survive the switch, and the next alert
        // shows that this entry does not count as a year.
        assertEquals(1, ((Spinner) residential.findViewById(R.id.sp_yearsem)).getCount());
        assertEquals("Please Select Year/Semester", alertOn(residential, R.id.btn_submit_resfac));
    }

    /** The camera's photo reaches the checklist item it was taken for though the screen was recreated meanwhile. */
    @Test
    public void checklistPhotoReachesItsItemWhenTheScreenIsRecreatedWhileTheCameraIsOpen() {
        InspectionMenuActivity menu = openMenu(INSTITUTE);
        // Opened by clicking the tile's layout instead of through openTile, so followControlled
        // can return the ActivityController needed to recreate the screen.
        tile(menu, 13).findViewById(R.id.relativeLayout).performClick();
        ActivityController<InspectioCheckListActivity> screen = followControlled(menu, InspectioCheckListActivity.class);
        click(screen.get(), R.id.rb_booksavailyes);
        InspectioCheckListActivity recreated = answerCameraAfterRecreate(screen, R.id.im_booksavail_b);
        // The laboratories item must stay empty, so a photo that lands in the wrong item fails the
        // test.
        assertNull(((ImageView) recreated.findViewById(R.id.im_labarefurnished_v)).getDrawable());
        seePhoto(recreated, R.id.im_booksavail_v);
    }

    @Test
    public void facultyAttendanceOffersCoursesAnswersAndPhotos() {
        InspectionMenuActivity menu = openMenu(INSTITUTE);
        FacultyAttendanceActivity screen = openFrom(menu, FacultyAttendanceActivity.class);
        assertEquals("Faculty Attendance", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
        pick(screen, R.id.sp_course, "D.Pharm");
        // The count of 3 that follows is taken with every answer set to no.
        answerAll(screen, "no");
        assertEquals(3, shootAll(screen, "btn_take_pic_", ""));
        ((RadioButton) screen.findViewById(R.id.rb_arragementsyes)).performClick();
        assertTrue(screen.findViewById(R.id.ln_pic_arragements).isShown());
        seePhoto(screen, R.id.im_attendancelessthan_image);
        assertEquals(InspectionMenuActivity.class.getName(), arrow(screen).getComponent().getClassName());
        // A fresh instance is opened for the back key; Faculty Attendance only finishes and starts
        // no screen, while Candidate Attendance below starts the menu.
        FacultyAttendanceActivity back = openFrom(menu, FacultyAttendanceActivity.class);
        back.onBackPressed();
        assertTrue(back.isFinishing());
        assertNull(shadowOf(back).getNextStartedActivity());
    }

    @Test
    public void candidateAttendanceOffersCourseYearAnswersAndPhotos() {
        InspectionMenuActivity menu = openMenu(INSTITUTE);
        CandidateAttendanceActivity screen = openFrom(menu, CandidateAttendanceActivity.class);
        pick(screen, R.id.sp_course, "B.Pharm");
        pick(screen, R.id.sp_yearsem, "3rd Year");
        type(screen, R.id.et_candidatename, "Priya Nair");
        answerAll(screen, "yes");
        ((RadioButton) screen.findViewById(R.id.rb_rg_attendancelessthanno)).performClick();
        assertEquals(2, shootAll(screen, "btn_take_pic_", ""));
        seePhoto(screen, R.id.im_attendancelessthanno_image);
        assertEquals(InspectionMenuActivity.class.getName(), arrow(screen).getComponent().getClassName());
        CandidateAttendanceActivity back = openFrom(menu, CandidateAttendanceActivity.class);
        back.onBackPressed();
        Intent next = shadowOf(back).getNextStartedActivity();
        assertEquals(InspectionMenuActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP makes an existing menu come forward with the screens above it
        // cleared, instead of a second menu being stacked.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    /** A photo whose camera was open while the screen was recreated (device turned) fills the slot tapped. */
    @Test
    public void attendancePhotoTakenAcrossARecreateFillsTheSlotTapped() {
        InspectionMenuActivity menu = openMenu(INSTITUTE);
        // Started by an explicit intent, as openFrom does, but followed with a controller so the
        // screen can be recreated.
        menu.startActivity(new Intent(menu, CandidateAttendanceActivity.class));
        ActivityController<CandidateAttendanceActivity> candidate = followControlled(menu, CandidateAttendanceActivity.class);
        answerAll(candidate.get(), "no");
        // Each recreate check asserts that one slot is filled and that attendancesummary is still
        // empty, so a photo sent to the wrong slot fails.
        Activity turned = answerCameraAfterRecreate(candidate, R.id.btn_take_pic_attendancelessthanno);
        assertNotNull(((ImageView) turned.findViewById(R.id.im_attendancelessthanno_image)).getDrawable());
        assertNull(((ImageView) turned.findViewById(R.id.im_attendancesummary_image)).getDrawable());

        menu.startActivity(new Intent(menu, FacultyAttendanceActivity.class));
        ActivityController<FacultyAttendanceActivity> faculty = followControlled(menu, FacultyAttendanceActivity.class);
        answerAll(faculty.get(), "no");
        turned = answerCameraAfterRecreate(faculty, R.id.btn_take_pic_attendancelessthan);
        assertNotNull(((ImageView) turned.findViewById(R.id.im_attendancelessthan_image)).getDrawable());
        assertNull(((ImageView) turned.findViewById(R.id.im_attendancesummary_image)).getDrawable());
    }

    @Test
    public void complianceScreensListTheFormsAndTheirStatus() {
        InspectionMenuActivity menu = openMenu(INSTITUTE);
        List<Activity> screens = new ArrayList<>();
        screens.add(openFrom(menu, CompliancePreviousInspectionActivity.class));
        screens.add(openFrom(menu, CompliancedeviationdiligenceActivity.class));
        for (Activity screen : screens) {
            // Both compliance screens use the same recycler id, so one loop body checks each of
            // them.
            RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler_view_cmppreinsp);
            // Laid out first; without layout, findViewHolderForAdapterPosition has no holder to
            // return.
            layOut(list);
            assertEquals(10, list.getAdapter().getItemCount());
            View first = list.findViewHolderForAdapterPosition(0).itemView;
            View second = list.findViewHolderForAdapterPosition(1).itemView;
            assertEquals("Infrastructure", ((TextView) first.findViewById(R.id.tv_formname)).getText().toString());
            assertEquals("Complied", ((TextView) first.findViewById(R.id.tv_status)).getText().toString());
            // The first and second rows expect different status colours, which ties each row's
            // status to its colour.
            assertEquals(Color.parseColor("#32CD32"), ((TextView) first.findViewById(R.id.tv_status)).getCurrentTextColor());
            assertEquals(Color.parseColor("#d1395c"), ((TextView) second.findViewById(R.id.tv_status)).getCurrentTextColor());
            assertEquals(InspectionMenuActivity.class.getName(), arrow(screen).getComponent().getClassName());
            screen.onBackPressed();
            assertEquals(InspectionMenuActivity.class.getName(),
                    shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Starts a screen from the menu by an explicit intent and opens it. */
    private static <T extends Activity> T openFrom(InspectionMenuActivity menu, Class<T> screen) {
        menu.startActivity(new Intent(menu, screen));
        return follow(menu, screen);
    }

    /** Leaves a form by its Close button (or the arrow when 0) and returns the menu, where the tile is still to be filled. */
    private static InspectionMenuActivity leave(Activity form, int close, int tile) {
        InspectionMenuActivity menu;
        // A close id of 0 stands for the arrow: its intent is opened directly, since there is no
        // button to click.
        if (close == 0) {
            menu = open(arrow(form));
        } else {
            click(form, close);
            menu = follow(form, InspectionMenuActivity.class);
        }
        // Both ways must finish the form and leave the tile unfilled.
        assertTrue(form.isFinishing());
        assertEquals("To be Filled", status(menu, tile));
        return menu;
    }
}

/*
 * Exercises the IR summary menu and its form-based sections (General Info, Hospital, Examining
 * Authority, Laboratories) through Robolectric for seeded institutes. Sections load their data in
 * the background, so tests poll with waitForText or waitForVisible until a known value appears
 * before reading the other views. Each form is then pressed through its alert sequence to a submit
 * that marks the section "Filled". Further tests cover menu rows for sections already filled, the
 * equipment remark retry, empty replies for an institute without data, and a service that stops
 * answering. Private helpers at the end share the toast check, clicking in order and polling.
 */
package cdg.com.pci_inspection;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import cdg.com.pci_inspection.inception.IRSummaryEquip_Activity;
import cdg.com.pci_inspection.inception.IRSummaryExamAuth_Activity;
import cdg.com.pci_inspection.inception.IRSummaryGeneralInfo_Activity;
import cdg.com.pci_inspection.inception.IRSummaryHospital_Activity;
import cdg.com.pci_inspection.inception.IRSummaryLaboratories_Activity;
import cdg.com.pci_inspection.inception.IRSummary_InspectionCategory_Activity;
import cdg.com.pci_inspection.inception.IRSummary_Menu_Activity;
import cdg.com.pci_inspection.inception.InspectionMenuActivity;

import stubserver.StubServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of the IR summary menu (tile 17) and its sections General Info, Hospital, Examining Authority and
 * Laboratories: see the institute's data, mark each item, get the alert for what is missing, submit, and find
 * the section "Filled" back at the IR menu; then the menu's "Filled" rows and the remark dialog's retry.
 */
public class IRSummarySectionsTest extends JobTestBase {
    /**
     * GREEN is seeded with data for every section used here.
     */
    private static final String GREEN = "Green Valley College of Pharmacy";

    @Test
    public void generalInfoShowsTheAddressAndIsFilledOnceEachItemIsMarked() {
        IRSummary_Menu_Activity ir = openIr(GREEN);
        assertEquals("Need to be Filled", text(ir, R.id.statustext_general));
        final IRSummaryGeneralInfo_Activity gen = openRow(ir, R.id.ll_generalinfo, IRSummaryGeneralInfo_Activity.class);
        // Reading other fields before the state appears could see them still empty, since the data
        // arrives in the background.
        waitForText(gen, R.id.tv_inst_state, "Telangana");
        // contains is used because the view shows more around the name and its PCI id.
        assertTrue(text(gen, R.id.tv_institutename_id).contains(GREEN + "/ PCI-1001"));
        assertEquals("NAAC : Yes", text(gen, R.id.tv_accreditedbynaac));
        assertEquals("Approved upto 2019-20", text(gen, R.id.tv_aicteapproval));
        assertEquals("6", text(gen, R.id.tv_noofclassroom));

        // The form names only the first unanswered item, so this sequence of alerts follows its
        // top-to-bottom order.
        assertEquals("Please Select Institute Information", alertOn(gen, R.id.btn_submit_generalinfo));
        click(gen, R.id.rb_inst_info_incorrect);
        // Marking Incorrect reveals the remarks block, and submitting then asks for the remark.
        assertEquals(View.VISIBLE, gen.findViewById(R.id.linear_remarks_inst_info).getVisibility());
        assertEquals("Please Write Remarks of Institute Information", alertOn(gen, R.id.btn_submit_generalinfo));
        type(gen, R.id.et_instinforemarks, "Village is Kondapur Gachibowli");
        clickAll(gen, R.id.rb_accreditedby_correct, R.id.rb_aicteapproval_correct, R.id.rb_ownbuilding_correct,
                R.id.rb_rentedbuilding_correct, R.id.rb_noofclassroom_correct, R.id.rb_museum_correct);
        // After the first six items are answered, the next gap, Machine room, is the one named.
        assertEquals("Please Select Machine room", alertOn(gen, R.id.btn_submit_generalinfo));
        clickAll(gen, R.id.rb_machineroom_correct, R.id.rb_preparationroom_correct, R.id.rb_storeroom_correct,
                R.id.rb_library_correct, R.id.rb_principalroom_correct, R.id.rb_staffroom_correct);

        ir = savedToIr(gen, R.id.btn_submit_generalinfo);
        assertEquals("Filled", text(ir, R.id.statustext_general));
        // Once filled, the menu row answers "Details Filled" and opens nothing.
        assertFilledRowAnswers(ir, R.id.ll_generalinfo);
    }

    @Test
    public void hospitalShowsTheHospitalAndIsFilledOnceEachItemIsMarked() {
        IRSummary_Menu_Activity ir = openIr(GREEN);
        IRSummaryHospital_Activity hosp = openRow(ir, R.id.ll_hospital, IRSummaryHospital_Activity.class);
        // The hospital name is awaited because it marks the end of the background load.
        waitForText(hosp, R.id.tv_name, "City General Hospital");
        assertEquals("Dr. K. Prasad", text(hosp, R.id.tv_supname));
        assertEquals("320", text(hosp, R.id.tv_bedstrength));
        assertEquals("3 km from the college", text(hosp, R.id.tv_Location));

        assertEquals("Please Select Name Details of the Hospital", alertOn(hosp, R.id.btn_submit));
        clickAll(hosp, R.id.rb_name_correct, R.id.rb_bedstrength_incorrect);
        // Bed strength marked incorrect needs a remark; the double space is part of the expected
        // text.
        assertEquals("Please Enter remarks on  Bed Strength of the Hospital", alertOn(hosp, R.id.btn_submit));
        type(hosp, R.id.et_bedstrengthremarks, "Only 280 beds in use");
        clickAll(hosp, R.id.rb_mou_correct, R.id.rb_gov_private_correct, R.id.rb_300bed_correct, R.id.rb_place_correct);
        // Location is checked after every other item, so its alert comes last.
        assertEquals("Please Select Location  Details of the Hospital", alertOn(hosp, R.id.btn_submit));
        click(hosp, R.id.rb_Location_correct);

        ir = savedToIr(hosp, R.id.btn_submit);
        assertEquals("Filled", text(ir, R.id.statustext_hospital));
    }

    @Test
    public void examiningAuthorityRowsAreMarkedWithRemarksAndTheSectionIsFilled() {
        IRSummary_Menu_Activity ir = openIr(GREEN);
        assertEquals("Need to be Filled", text(ir, R.id.statustext_examingauthority));
        IRSummaryExamAuth_Activity exam = openRow(ir, R.id.ll_examingauthority, IRSummaryExamAuth_Activity.class);
        // The test treats the submit button turning visible as the sign that the rows are on
        // screen.
        waitForVisible(exam, R.id.btn_submit_ir_examauth);
        ListView list = (ListView) exam.findViewById(R.id.lv_ir_examauth);
        assertEquals("B.Pharm", text(row(list, 0), R.id.tv_coursename));
        assertEquals("State Health University", text(row(list, 0), R.id.tv_name_address));
        assertEquals("04023456789", text(row(list, 1), R.id.tv_phonenumber));

        assertEquals("Please fill all values in Inspection for Examining Authority", alertOn(exam, R.id.btn_submit_ir_examauth));
        row(list, 0).findViewById(R.id.rb_yes).performClick();
        // Row 1 is rejected with a remark after the too-short "x" retry; row 0 is accepted as Yes.
        remark(row(list, 1), "x", "Affiliation moved to the new university");
        assertEquals("Affiliation moved to the new university", text(row(list, 1), R.id.et_examauthremarks));

        ir = savedToIr(exam, R.id.btn_submit_ir_examauth);
        assertEquals("Filled", text(ir, R.id.statustext_examingauthority));
        assertFilledRowAnswers(ir, R.id.ll_examingauthority);
    }

    @Test
    public void laboratoriesShowTheirSuppliesAndRowsAndTheSectionIsFilled() {
        IRSummary_Menu_Activity ir = openIr(GREEN);
        IRSummaryLaboratories_Activity labs = openRow(ir, R.id.ll_lab, IRSummaryLaboratories_Activity.class);
        // The list header turning visible marks the end of the laboratories load.
        waitForVisible(labs, R.id.tv_listheader);
        assertEquals("Piped LPG", text(labs, R.id.tv_gassupply));
        assertEquals("Available", text(labs, R.id.tv_electricsupply));
        ListView list = (ListView) labs.findViewById(R.id.lv_ir_lab);
        assertEquals("Pharmaceutics Lab", text(row(list, 0), R.id.tv_nameoflab));
        assertEquals("75 sq.m", text(row(list, 0), R.id.tv_arealab));
        assertEquals("1", text(row(list, 1), R.id.tv_nooflab));

        // The four supply and shortcomings checks are validated before any per-row answer.
        click(labs, R.id.rb_gassupply_incorrect);
        assertEquals("Please Write Remarks of Gas Supply", alertOn(labs, R.id.btn_submit_ir_lab));
        type(labs, R.id.et_gassupplyremarks, "Cylinders, no piped supply");
        clickAll(labs, R.id.rb_electricsupply_correct, R.id.rb_watersupply_correct);
        // Gas, electric and water supply are now set, so Shortcommings is the first gap named.
        assertEquals("Please Select Shortcommings", alertOn(labs, R.id.btn_submit_ir_lab));
        click(labs, R.id.rb_shortcommings_correct);
        assertEquals("Please fill all values in Inspection for Laboratories", alertOn(labs, R.id.btn_submit_ir_lab));
        row(list, 0).findViewById(R.id.rb_yes).performClick();
        remark(row(list, 1), "x", "Single lab shared by two batches");
        assertEquals("Single lab shared by two batches", text(row(list, 1), R.id.et_remarks));

        ir = savedToIr(labs, R.id.btn_submit_ir_lab);
        assertEquals("Filled", text(ir, R.id.statustext_lab));
        assertFilledRowAnswers(ir, R.id.ll_lab);
    }

    /** A filled section answers "Details Filled" by its own status while General Info still needs filling. */
    @Test
    public void filledRowsAnswerByTheirOwnStatus() throws Exception {
        // Eight operations are seeded. General Info and Hospital are left unseeded, so General
        // Info still shows "Need to be Filled".
        filledAtStub("Insert_Examauth_IR", "Insert_Labratories_IR", "Insert_Avalreq_IR", "Insert_FacultyMpharm_IR",
                "Insert_CurrIntake_IR", "Insert_Inspectionfor_IR extension_approval",
                "Insert_Inspectionfor_IR increase_intake", "Insert_Inspectionfor_IR intr_new_course");
        IRSummary_Menu_Activity ir = openIr(GREEN);
        assertEquals("Need to be Filled", text(ir, R.id.statustext_general));
        for (int status : new int[]{R.id.statustext_examingauthority, R.id.statustext_lab, R.id.statustext_availequip,
                R.id.statustext_inspection_for, R.id.statustext_teachingstaff, R.id.statustext_currentapproval}) {
            assertEquals("Filled", text(ir, status));
        }
        // The equipment row is left out of this loop and checked separately below.
        for (int row : new int[]{R.id.ll_examingauthority, R.id.ll_lab, R.id.ll_inspection_for, R.id.ll_teachingstaff,
                R.id.ll_currentapproval}) {
            assertFilledRowAnswers(ir, row);
        }
        // Toasts are cleared so that a toast from an earlier click cannot satisfy the check.
        ShadowToast.reset();
        // The equipment row shows Filled, yet its click starts nothing and raises no toast.
        click(ir, R.id.ll_avail_equip);
        assertNull(shadowOf(ir).getNextStartedActivity());
        assertNull(latestToast());
    }

    /** The equipment rows' remark dialog shows again after a too-short remark, as the other two adapters'. */
    @Test
    public void equipmentRemarkRetryShowsTheDialogAgain() {
        IRSummary_Menu_Activity ir = openIr(GREEN);
        IRSummaryEquip_Activity equip = openRow(ir, R.id.ll_avail_equip, IRSummaryEquip_Activity.class);
        ListView list = rowsOf(equip, R.id.lv_ir_equip);
        // A single retry, "x" followed by the real text, leaves only the accepted remark in row 0.
        remark(row(list, 0), "x", "Coating pan still missing");
        assertEquals("Coating pan still missing", text(row(list, 0), R.id.et_remarks));
    }

    /**
     * An institute the service holds no data for yet (seed 1004): each section's empty reply leaves the section
     * empty, the wait dialog gone and the form usable, and a submit sends nothing; Inspection For shows its one list.
     */
    @Test
    public void emptyRepliesLeaveTheSectionsEmptyWithoutACrash() {
        // Lakeview is the institute with no seeded data (seed 1004), so every fetch returns empty.
        IRSummary_Menu_Activity ir = openIr("Lakeview College of Pharmacy");
        IRSummaryGeneralInfo_Activity gen = openRow(ir, R.id.ll_generalinfo, IRSummaryGeneralInfo_Activity.class);
        answered();
        assertEquals("", text(gen, R.id.tv_inst_state));
        assertEquals("Please Select Institute Information", alertOn(gen, R.id.btn_submit_generalinfo));

        IRSummaryHospital_Activity hosp = openRow(ir, R.id.ll_hospital, IRSummaryHospital_Activity.class);
        // The hospital section answers an empty reply with a dialog whose message is empty;
        // confirming it finishes the activity.
        assertEquals("", dialogMessage());
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(hosp.isFinishing());

        IRSummaryEquip_Activity equip = openRow(ir, R.id.ll_avail_equip, IRSummaryEquip_Activity.class);
        answered();
        // An empty reply leaves the equipment list without an adapter.
        assertNull(((ListView) equip.findViewById(R.id.lv_ir_equip)).getAdapter());
        clickAll(equip, R.id.rb_avail_equip_norms_correct, R.id.rb_irrectified_correct, R.id.rb_pendingdeficiencies_correct);
        click(equip, R.id.btn_submit_ir_equip);
        // Even with every radio group set, the stub keeps no equipment record for 1004, so the
        // submit sent nothing.
        assertTrue(StubServices.kept("1004", "Insert_Avalreq_IR").isEmpty());

        IRSummaryLaboratories_Activity labs = openRow(ir, R.id.ll_lab, IRSummaryLaboratories_Activity.class);
        answered();
        assertEquals(View.GONE, labs.findViewById(R.id.tv_listheader).getVisibility());

        IRSummary_InspectionCategory_Activity cat = openRow(ir, R.id.ll_inspection_for, IRSummary_InspectionCategory_Activity.class);
        waitForVisible(cat, R.id.btn_submit_newcourse);
        // For this institute the extension list gets the B.Pharm row, the intake submit is hidden
        // and the new-course list stays without an adapter.
        assertEquals("B.Pharm", text(row(rowsOf(cat, R.id.lv_ir_extention), 0), R.id.tv_coursename));
        assertEquals(View.GONE, cat.findViewById(R.id.btn_submit_intake).getVisibility());
        assertNull(((ListView) cat.findViewById(R.id.lv_ir_raise)).getAdapter());
        click(cat, R.id.btn_submit_newcourse);
        // Inspection For is looked up under its base operation name, and it too shows that nothing
        // was kept.
        assertTrue(StubServices.kept("1004", "Insert_Inspectionfor_IR").isEmpty());
    }

    /**
     * The service stops answering after the IR menu has loaded: Available Equipment and Laboratories, their fetch
     * failed, can be filled in and submitted without a crash (nothing is sent); an IR menu whose status fetch failed
     * shows its alert, and its rows then open nothing.
     */
    @Test
    public void failedFetchesLeaveSubmitAndTheMenuRowsWithoutACrash() {
        InspectionMenuActivity menu = openMenu(GREEN);
        IRSummary_Menu_Activity ir = statuses(openTile(menu, 17, IRSummary_Menu_Activity.class));
        // The stub stops answering only now, so the IR menu above has already loaded its statuses.
        serviceDown();
        IRSummaryEquip_Activity equip = openRow(ir, R.id.ll_avail_equip, IRSummaryEquip_Activity.class);
        answered();
        clickAll(equip, R.id.rb_avail_equip_norms_correct, R.id.rb_irrectified_correct, R.id.rb_pendingdeficiencies_correct);
        click(equip, R.id.btn_submit_ir_equip);
        // The activity stays open, because the submit cannot complete with the service down.
        assertFalse(equip.isFinishing());

        IRSummaryLaboratories_Activity labs = openRow(ir, R.id.ll_lab, IRSummaryLaboratories_Activity.class);
        answered();
        clickAll(labs, R.id.rb_gassupply_correct, R.id.rb_electricsupply_correct, R.id.rb_watersupply_correct,
                R.id.rb_shortcommings_correct);
        click(labs, R.id.btn_submit_ir_lab);
        assertFalse(labs.isFinishing());

        // Opening tile 17 again makes the status fetch fail, and this alert reports it.
        IRSummary_Menu_Activity failed = openTile(menu, 17, IRSummary_Menu_Activity.class);
        assertEquals("Server is updating,please try again....", dialogMessage());
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        // With no statuses loaded, none of these rows starts an activity when clicked.
        for (int row : new int[]{R.id.ll_generalinfo, R.id.ll_examingauthority, R.id.ll_lab, R.id.ll_avail_equip,
                R.id.ll_inspection_for, R.id.ll_currentapproval}) {
            click(failed, row);
            assertNull(shadowOf(failed).getNextStartedActivity());
        }
    }

    // ---- helpers ----

    private static void assertFilledRowAnswers(IRSummary_Menu_Activity ir, int row) {
        // Clearing first lets the assertion see only the toast raised by this click.
        ShadowToast.reset();
        click(ir, row);
        assertEquals("Details Filled", latestToast());
        assertNull(shadowOf(ir).getNextStartedActivity());
    }

    /**
     * Ids are clicked in the order given, which matters wherever validation alerts are checked
     * between groups.
     */
    private static void clickAll(Activity a, int... ids) {
        for (int id : ids) {
            click(a, id);
        }
    }

    /**
     * The parameters are final so the anonymous Callable can capture them. The view is read afresh
     * on each call, so text set after the background load is seen.
     */
    private static void waitForText(final Activity a, final int id, final String expected) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(a, id).equals(expected);
            }
        });
    }

    /**
     * The visibility is read on each call, so a view shown once loading ends turns the condition
     * true.
     */
    private static void waitForVisible(final Activity a, final int id) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.findViewById(id).getVisibility() == View.VISIBLE;
            }
        });
    }
}

/*
 * Drives the IR summary's list-based sections through Robolectric, as an inspector would, against
 * the stub service's seeded institutes. Most tests open the IR menu for an institute, open one
 * section and check the rows the service returned. They then press submit step by step, asserting
 * the exact alert each incomplete state produces, until the final submit returns to the IR menu
 * with that section's status reading "Filled". The Current Approval test first seeds the other
 * sections as already submitted at the stub, so its single submit completes the whole IR tile on
 * the inspection menu.
 */
package cdg.com.pci_inspection;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import cdg.com.pci_inspection.inception.IRSummaryCurrentApproval_Activity;
import cdg.com.pci_inspection.inception.IRSummaryEquip_Activity;
import cdg.com.pci_inspection.inception.IRSummary_InspectionCategory_Activity;
import cdg.com.pci_inspection.inception.IRSummary_Menu_Activity;
import cdg.com.pci_inspection.inception.IRSummary_TeachingStaff_Activity;
import cdg.com.pci_inspection.inception.InspectionMenuActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of the IR sections Available Equipment, Inspection For, Teaching Staff and Current Approval, opened from
 * the IR menu (tile 17): see the institute's rows, mark each Correct or Incorrect (with a remark, whose dialog
 * shows again after a too-short one), get the alert for what is missing, submit, find the section "Filled"; and
 * once all are filled, the inspection menu's IR tile "Completed".
 */
public class IRSummaryListsTest extends JobTestBase {
    /**
     * GREEN has data for every section. RIVERSIDE is a New institute, which the last test relies
     * on for the hidden Current Approval and the trimmed Inspection For lists.
     */
    private static final String GREEN = "Green Valley College of Pharmacy";
    private static final String RIVERSIDE = "Riverside Institute of Pharmaceutical Sciences";

    @Test
    public void availableEquipmentIsMarkedAndFilled() {
        IRSummary_Menu_Activity ir = openIr(GREEN);
        // The status starts as "Need to be Filled", so the "Filled" read after the submit proves
        // that the submit changed it.
        assertEquals("Need to be Filled", text(ir, R.id.statustext_availequip));
        IRSummaryEquip_Activity equip = openRow(ir, R.id.ll_avail_equip, IRSummaryEquip_Activity.class);
        ListView labs = rowsOf(equip, R.id.lv_ir_equip);
        assertEquals("As per norms", text(equip, R.id.tv_avail_equip_norms));
        assertEquals("Pharmacology Lab", text(row(labs, 1), R.id.tv_nameoflab));
        assertEquals("Analgesiometer", text(row(labs, 1), R.id.tv_noofdeficiencyequip));

        // Validation runs top to bottom and reports only the first missing item. Each assertion
        // therefore pins the next gap: first the norms choice, then its remark once Incorrect is
        // picked, then the per-row list.
        assertEquals("Please Select Availability of Equipments as per norms", alertOn(equip, R.id.btn_submit_ir_equip));
        click(equip, R.id.rb_avail_equip_norms_incorrect);
        assertEquals("Please Write Remarks of Availability of Equipments as per norms", alertOn(equip, R.id.btn_submit_ir_equip));
        type(equip, R.id.et_avail_equip_normsremarks, "Two coating pans short");
        click(equip, R.id.rb_irrectified_correct);
        click(equip, R.id.rb_pendingdeficiencies_correct);
        assertEquals("Please fill all values in Inspection for Availability of Equipment", alertOn(equip, R.id.btn_submit_ir_equip));
        // Marking a row Yes needs no remark. Row 1 is marked through the remark dialog instead,
        // which supplies the reason.
        row(labs, 0).findViewById(R.id.rb_yes).performClick();
        remark(row(labs, 1), "Analgesiometer not in stock");

        // The equipment section is accepted only after both rows are answered and all three radio
        // groups are set.
        ir = savedToIr(equip, R.id.btn_submit_ir_equip);
        assertEquals("Filled", text(ir, R.id.statustext_availequip));
    }

    /** Each list is submitted on its own; the section is Filled once all three have been. */
    @Test
    public void inspectionForSubmitsEachListAndIsFilledAfterAllThree() {
        IRSummary_Menu_Activity ir = openIr(GREEN);
        IRSummary_InspectionCategory_Activity cat = openRow(ir, R.id.ll_inspection_for, IRSummary_InspectionCategory_Activity.class);
        // lv_ir_raise holds the new-course rows (D.Pharm here), lv_ir_extention the extension rows
        // and lv_ir_intake the raise-of-intake rows.
        ListView course = rowsOf(cat, R.id.lv_ir_raise);
        ListView ext = (ListView) cat.findViewById(R.id.lv_ir_extention);
        ListView intake = (ListView) cat.findViewById(R.id.lv_ir_intake);
        assertEquals("B.Pharm", text(row(ext, 0), R.id.tv_coursename));
        assertEquals("2019-20", text(row(ext, 0), R.id.tv_upprovalupto));
        assertEquals("M.Pharm", text(row(intake, 0), R.id.tv_coursename));
        // The same view id, tv_upprovalupto, shows the approval year in extension rows but the
        // intake count (30) in intake rows.
        assertEquals("30", text(row(intake, 0), R.id.tv_upprovalupto));
        assertEquals("D.Pharm", text(row(course, 0), R.id.tv_coursename));

        // Each of the three submit buttons validates only its own list. The alert texts must match
        // exactly, including the double space in "Raise  of".
        assertEquals("Please fill all values in Inspection for extension of Approval", alertOn(cat, R.id.btn_submit_extention));
        assertEquals("Please fill all values in Inspection for Raise  of Admissions", alertOn(cat, R.id.btn_submit_intake));
        assertEquals("Please fill all values in Inspection for Introduction of new course", alertOn(cat, R.id.btn_submit_newcourse));

        // The first remark, "x", is too short, so the dialog shows again and takes the second
        // text. The row's remark field then holds only the accepted one.
        remark(row(intake, 0), "x", "Labs too small for 30 more");
        assertEquals("Labs too small for 30 more", text(row(intake, 0), R.id.et_remarks));
        saved(cat, R.id.btn_submit_intake);
        // Submitting one list saves it but stays on this screen; no activity is started until the
        // last of the three is sent.
        assertNull(shadowOf(cat).getNextStartedActivity());
        remark(row(course, 0), "x", "No D.Pharm faculty yet");
        saved(cat, R.id.btn_submit_newcourse);
        remark(row(ext, 0), "x", "Approval lapsed in 2020");
        // The third list's submit completes the section, so this one returns to the IR menu.
        ir = savedToIr(cat, R.id.btn_submit_extention);
        assertEquals("Filled", text(ir, R.id.statustext_inspection_for));
    }

    @Test
    public void teachingStaffIsMarkedAndFilled() {
        IRSummary_Menu_Activity ir = openIr(GREEN);
        assertEquals("Need to be Filled", text(ir, R.id.statustext_teachingstaff));
        IRSummary_TeachingStaff_Activity staff = openRow(ir, R.id.ll_teachingstaff, IRSummary_TeachingStaff_Activity.class);
        ListView teachers = rowsOf(staff, R.id.lv_ir_teachingstaff);
        // Each column of the row is checked against the teacher seeded for GREEN.
        View first = row(teachers, 0);
        assertEquals("Dr. Meena Iyer", text(first, R.id.tv_nameofteacher));
        assertEquals("Principal", text(first, R.id.tv_designation));
        assertEquals("Ph.D", text(first, R.id.tv_qualification_faculty));
        assertEquals("18 years", text(first, R.id.tv_teachingexp));
        assertEquals("9000011111", text(first, R.id.tv_mobilenumber));

        assertEquals("Please fill all values in Inspection for Teaching Staff", alertOn(staff, R.id.btn_submit_ir_teachingstaff));
        first.findViewById(R.id.rb_yes).performClick();
        // Row 0 is accepted as Yes, and row 1 is rejected with a remark after the too-short retry.
        remark(row(teachers, 1), "x", "Experience is 7 years");
        assertEquals("Experience is 7 years", text(row(teachers, 1), R.id.et_teacgstaffremarks));

        ir = savedToIr(staff, R.id.btn_submit_ir_teachingstaff);
        assertEquals("Filled", text(ir, R.id.statustext_teachingstaff));
    }

    /** With the other seven sections already submitted, Current Approval fills the last one: the IR tile is Completed. */
    @Test
    public void currentApprovalFillsTheLastSectionAndTheIrTileIsCompleted() throws Exception {
        // Inspection For is seeded as three operations, one per list, so every list counts as
        // sent. Current Approval is left out, so it is the one section still to fill.
        filledAtStub("Insert_IR", "Insert_Hospital_IR", "Insert_Examauth_IR", "Insert_Labratories_IR", "Insert_Avalreq_IR",
                "Insert_Inspectionfor_IR extension_approval", "Insert_Inspectionfor_IR increase_intake",
                "Insert_Inspectionfor_IR intr_new_course", "Insert_FacultyMpharm_IR");
        InspectionMenuActivity menu = openMenu(GREEN);
        // The inspection menu says "To be Filled" while the IR menu's own rows say "Need to be
        // Filled"; both wordings are asserted as they appear.
        assertEquals("To be Filled", status(menu, 17));
        IRSummary_Menu_Activity ir = statuses(openTile(menu, 17, IRSummary_Menu_Activity.class));
        assertEquals("Filled", text(ir, R.id.statustext_teachingstaff));
        assertEquals("Need to be Filled", text(ir, R.id.statustext_currentapproval));
        IRSummaryCurrentApproval_Activity cur = openRow(ir, R.id.ll_currentapproval, IRSummaryCurrentApproval_Activity.class);
        ListView courses = rowsOf(cur, R.id.lv_ir_currentapproval);
        assertEquals("B.Pharm", text(row(courses, 0), R.id.tv_coursename));
        assertEquals("2012", text(row(courses, 0), R.id.tv_coursecoduct_year));
        assertEquals("2012-13 to 2019-20", text(row(courses, 0), R.id.tv_approval_fromto));
        assertEquals("100", text(row(courses, 0), R.id.tv_approval_intake));
        assertEquals("15", text(row(courses, 1), R.id.tv_approval_intake));
        // Both courses have the 2020-21 session, and each extension intake equals its approved
        // intake: 100 for row 0, 15 for row 1.
        for (int i = 0; i < 2; i++) {
            assertEquals(i == 0 ? "2020-21 100" : "2020-21 15", text(row(courses, i), R.id.tv_extension_academicsess)
                    + " " + text(row(courses, i), R.id.tv_extension_intake));
        }

        assertEquals("Please fill all values in Current Approval Status", alertOn(cur, R.id.btn_submit_ir_currentapproval));
        row(courses, 0).findViewById(R.id.rb_yes).performClick();
        // Choosing No reveals that row's remarks block, which reuses the id linear_examauth.
        row(courses, 1).findViewById(R.id.rb_no).performClick();
        assertEquals(View.VISIBLE, row(courses, 1).findViewById(R.id.linear_examauth).getVisibility());
        // The submit still alerts because the revealed remark is empty. The text is then set
        // directly on the row's field, with no dialog involved.
        assertEquals("Please fill all values in Current Approval Status", alertOn(cur, R.id.btn_submit_ir_currentapproval));
        ((TextView) row(courses, 1).findViewById(R.id.et_examauthremarks)).setText("Intake raised to 20 without approval");

        ir = savedToIr(cur, R.id.btn_submit_ir_currentapproval);
        assertEquals("Filled", text(ir, R.id.statustext_currentapproval));
        // Back returns to the inspection menu, where tile 17 now reads "Completed" because all
        // sections are filled.
        ir.onBackPressed();
        assertEquals("Completed", status(follow(ir, InspectionMenuActivity.class), 17));
    }

    /** A New institute: Current Approval only alerts, and Inspection For offers just its new-course list. */
    @Test
    public void newInstituteHasNoCurrentApprovalAndOnlyTheNewCourseList() {
        IRSummary_Menu_Activity ir = openIr(RIVERSIDE);
        // For a New institute, tapping Current Approval only shows this alert and starts no
        // activity.
        assertEquals("Current Approval Status is For Exisiting Institues Only", alertOn(ir, R.id.ll_currentapproval));
        assertNull(shadowOf(ir).getNextStartedActivity());

        IRSummary_InspectionCategory_Activity cat = openRow(ir, R.id.ll_inspection_for, IRSummary_InspectionCategory_Activity.class);
        assertEquals("D.Pharm", text(row(rowsOf(cat, R.id.lv_ir_raise), 0), R.id.tv_coursename));
        // Only the new-course list is used here: the extension and intake submits are hidden, and
        // the extension list gets no adapter.
        assertEquals(View.GONE, cat.findViewById(R.id.btn_submit_extention).getVisibility());
        assertEquals(View.GONE, cat.findViewById(R.id.btn_submit_intake).getVisibility());
        assertNull(((ListView) cat.findViewById(R.id.lv_ir_extention)).getAdapter());
    }
}

package cdg.com.pci_inspection;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Scanner;
import java.util.concurrent.Callable;

import cdg.com.pci_inspection.inception.IRSummaryCurrentApproval_Activity;
import cdg.com.pci_inspection.inception.IRSummaryEquip_Activity;
import cdg.com.pci_inspection.inception.IRSummary_InspectionCategory_Activity;
import cdg.com.pci_inspection.inception.IRSummary_Menu_Activity;
import cdg.com.pci_inspection.inception.IRSummary_TeachingStaff_Activity;
import cdg.com.pci_inspection.inception.InspectionMenuActivity;
import stubserver.StubServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of the IR sections Available Equipment, Inspection For, Teaching Staff and Current Approval, opened from
 * the IR menu (tile 17): see the institute's rows, mark each Correct or Incorrect (with a remark, whose dialog
 * shows again after a too-short one), get the alert for what is missing, submit, find the section "Filled"; and
 * once all are filled, the inspection menu's IR tile "Completed".
 */
public class IRSummaryListsTest extends JobTestBase {
    private static final String GREEN = "Green Valley College of Pharmacy";
    private static final String RIVERSIDE = "Riverside Institute of Pharmaceutical Sciences";

    @Test
    public void availableEquipmentIsMarkedAndFilled() {
        IRSummary_Menu_Activity ir = openIr(GREEN);
        assertEquals("Need to be Filled", text(ir, R.id.statustext_availequip));
        IRSummaryEquip_Activity equip = openRow(ir, R.id.ll_avail_equip, IRSummaryEquip_Activity.class);
        ListView labs = rowsOf(equip, R.id.lv_ir_equip);
        assertEquals("As per norms", text(equip, R.id.tv_avail_equip_norms));
        assertEquals("Pharmacology Lab", text(row(labs, 1), R.id.tv_nameoflab));
        assertEquals("Analgesiometer", text(row(labs, 1), R.id.tv_noofdeficiencyequip));

        alertOn(equip, R.id.btn_submit_ir_equip, "Please Select Availability of Equipments as per norms");
        click(equip, R.id.rb_avail_equip_norms_incorrect);
        alertOn(equip, R.id.btn_submit_ir_equip, "Please Write Remarks of Availability of Equipments as per norms");
        type(equip, R.id.et_avail_equip_normsremarks, "Two coating pans short");
        click(equip, R.id.rb_irrectified_correct);
        click(equip, R.id.rb_pendingdeficiencies_correct);
        alertOn(equip, R.id.btn_submit_ir_equip, "Please fill all values in Inspection for Availability of Equipment");
        row(labs, 0).findViewById(R.id.rb_yes).performClick();
        remark(row(labs, 1), "Analgesiometer not in stock");

        ir = savedToMenu(equip, R.id.btn_submit_ir_equip);
        assertEquals("Filled", text(ir, R.id.statustext_availequip));
    }

    /** Each list is submitted on its own; the section is Filled once all three have been. */
    @Test
    public void inspectionForSubmitsEachListAndIsFilledAfterAllThree() {
        IRSummary_Menu_Activity ir = openIr(GREEN);
        IRSummary_InspectionCategory_Activity cat = openRow(ir, R.id.ll_inspection_for, IRSummary_InspectionCategory_Activity.class);
        ListView course = rowsOf(cat, R.id.lv_ir_raise);
        ListView ext = (ListView) cat.findViewById(R.id.lv_ir_extention);
        ListView intake = (ListView) cat.findViewById(R.id.lv_ir_intake);
        assertEquals("B.Pharm", text(row(ext, 0), R.id.tv_coursename));
        assertEquals("2019-20", text(row(ext, 0), R.id.tv_upprovalupto));
        assertEquals("M.Pharm", text(row(intake, 0), R.id.tv_coursename));
        assertEquals("30", text(row(intake, 0), R.id.tv_upprovalupto));
        assertEquals("D.Pharm", text(row(course, 0), R.id.tv_coursename));

        alertOn(cat, R.id.btn_submit_extention, "Please fill all values in Inspection for extension of Approval");
        alertOn(cat, R.id.btn_submit_intake, "Please fill all values in Inspection for Raise  of Admissions");
        alertOn(cat, R.id.btn_submit_newcourse, "Please fill all values in Inspection for Introduction of new course");

        remark(row(intake, 0), "x", "Labs too small for 30 more");
        assertEquals("Labs too small for 30 more", text(row(intake, 0), R.id.et_remarks));
        saved(cat, R.id.btn_submit_intake);
        assertNull(shadowOf(cat).getNextStartedActivity());
        remark(row(course, 0), "x", "No D.Pharm faculty yet");
        saved(cat, R.id.btn_submit_newcourse);
        remark(row(ext, 0), "x", "Approval lapsed in 2020");
        ir = savedToMenu(cat, R.id.btn_submit_extention);
        assertEquals("Filled", text(ir, R.id.statustext_inspection_for));
    }

    @Test
    public void teachingStaffIsMarkedAndFilled() {
        IRSummary_Menu_Activity ir = openIr(GREEN);
        assertEquals("Need to be Filled", text(ir, R.id.statustext_teachingstaff));
        IRSummary_TeachingStaff_Activity staff = openRow(ir, R.id.ll_teachingstaff, IRSummary_TeachingStaff_Activity.class);
        ListView teachers = rowsOf(staff, R.id.lv_ir_teachingstaff);
        View first = row(teachers, 0);
        assertEquals("Dr. Meena Iyer", text(first, R.id.tv_nameofteacher));
        assertEquals("Principal", text(first, R.id.tv_designation));
        assertEquals("Ph.D", text(first, R.id.tv_qualification_faculty));
        assertEquals("18 years", text(first, R.id.tv_teachingexp));
        assertEquals("9000011111", text(first, R.id.tv_mobilenumber));

        alertOn(staff, R.id.btn_submit_ir_teachingstaff, "Please fill all values in Inspection for Teaching Staff");
        first.findViewById(R.id.rb_yes).performClick();
        remark(row(teachers, 1), "x", "Experience is 7 years");
        assertEquals("Experience is 7 years", text(row(teachers, 1), R.id.et_teacgstaffremarks));

        ir = savedToMenu(staff, R.id.btn_submit_ir_teachingstaff);
        assertEquals("Filled", text(ir, R.id.statustext_teachingstaff));
    }

    /** With the other seven sections already submitted, Current Approval fills the last one: the IR tile is Completed. */
    @Test
    public void currentApprovalFillsTheLastSectionAndTheIrTileIsCompleted() throws Exception {
        seed("Insert_IR", "Insert_Hospital_IR", "Insert_Examauth_IR", "Insert_Labratories_IR", "Insert_Avalreq_IR",
                "Insert_Inspectionfor_IR", "Insert_FacultyMpharm_IR");
        InspectionMenuActivity menu = openMenu(GREEN);
        assertEquals("To be Filled", tileStatus(menu));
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

        alertOn(cur, R.id.btn_submit_ir_currentapproval, "Please fill all values in Current Approval Status");
        row(courses, 0).findViewById(R.id.rb_yes).performClick();
        row(courses, 1).findViewById(R.id.rb_no).performClick();
        assertEquals(View.VISIBLE, row(courses, 1).findViewById(R.id.linear_examauth).getVisibility());
        alertOn(cur, R.id.btn_submit_ir_currentapproval, "Please fill all values in Current Approval Status");
        ((TextView) row(courses, 1).findViewById(R.id.et_examauthremarks)).setText("Intake raised to 20 without approval");

        ir = savedToMenu(cur, R.id.btn_submit_ir_currentapproval);
        assertEquals("Filled", text(ir, R.id.statustext_currentapproval));
        ir.onBackPressed();
        assertEquals("Completed", tileStatus(follow(ir, InspectionMenuActivity.class)));
    }

    /** A New institute: Current Approval only alerts, and Inspection For offers just its new-course list. */
    @Test
    public void newInstituteHasNoCurrentApprovalAndOnlyTheNewCourseList() {
        IRSummary_Menu_Activity ir = openIr(RIVERSIDE);
        click(ir, R.id.ll_currentapproval);
        assertEquals("Current Approval Status is For Exisiting Institues Only", dialogMessage());
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        assertNull(shadowOf(ir).getNextStartedActivity());

        IRSummary_InspectionCategory_Activity cat = openRow(ir, R.id.ll_inspection_for, IRSummary_InspectionCategory_Activity.class);
        assertEquals("D.Pharm", text(row(rowsOf(cat, R.id.lv_ir_raise), 0), R.id.tv_coursename));
        assertEquals(View.GONE, cat.findViewById(R.id.btn_submit_extention).getVisibility());
        assertEquals(View.GONE, cat.findViewById(R.id.btn_submit_intake).getVisibility());
        assertNull(((ListView) cat.findViewById(R.id.lv_ir_extention)).getAdapter());
    }

    // ---- helpers ----

    private static IRSummary_Menu_Activity openIr(String institute) {
        return statuses(openTile(openMenu(institute), 17, IRSummary_Menu_Activity.class));
    }

    private static IRSummary_Menu_Activity statuses(final IRSummary_Menu_Activity ir) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !text(ir, R.id.statustext_general).isEmpty();
            }
        });
        return ir;
    }

    private static <T extends Activity> T openRow(IRSummary_Menu_Activity ir, int row, Class<T> screen) {
        click(ir, row);
        return follow(ir, screen);
    }

    /** The list once the screen has set its adapter (after its fetches). */
    private static ListView rowsOf(Activity a, int id) {
        final ListView list = (ListView) a.findViewById(id);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        return list;
    }

    /** The list's row at a position, laid out on a tall screen so that every row exists as a view. */
    private static View row(ListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void alertOn(Activity a, int button, String message) {
        click(a, button);
        assertEquals(message, dialogMessage());
        clickDialog(AlertDialog.BUTTON_POSITIVE);
    }

    /** Submits and confirms the "Details Inserted Successfully" dialog. */
    private static void saved(Activity a, int button) {
        click(a, button);
        assertEquals("Details Inserted Successfully", dialogMessage());
        clickDialog(AlertDialog.BUTTON_POSITIVE);
    }

    private static IRSummary_Menu_Activity savedToMenu(Activity a, int button) {
        saved(a, button);
        return statuses(follow(a, IRSummary_Menu_Activity.class));
    }

    /** Marks a row Incorrect and confirms each remark in its dialog; a one-letter one toasts and the dialog shows again. */
    private static void remark(View row, String... remarks) {
        row.findViewById(R.id.rb_no).performClick();
        for (String r : remarks) {
            findEditText(waitForDialog().getWindow().getDecorView()).setText(r);
            clickDialog(AlertDialog.BUTTON_POSITIVE);
            if (r.length() < 2) {
                assertEquals("enter details", latestToast());
                assertTrue(waitForDialog().isShowing());
            }
        }
    }

    private static EditText findEditText(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = findEditText(((ViewGroup) v).getChildAt(i));
            if (e != null) {
                return e;
            }
        }
        return null;
    }

    /** The IR tile's status once the inspection menu shows its tiles. */
    private static String tileStatus(final InspectionMenuActivity menu) {
        final RecyclerView tiles = (RecyclerView) menu.findViewById(R.id.recyclerView);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tiles.getAdapter() != null;
            }
        });
        layOut(tiles);
        return text(tile(menu, 17), R.id.statustext);
    }

    /** Has the stub keep, for 1001, one submission of each IR insert (one per Inspection For option) with every key it asks. */
    private static void seed(String... endpoints) throws Exception {
        JSONObject inserts = new JSONObject(new String(Files.readAllBytes(Paths.get(StubServices.DATA)),
                StandardCharsets.UTF_8)).getJSONObject("inserts");
        for (String e : endpoints) {
            JSONArray body = new JSONArray();
            for (String opted : new String[]{"extension_approval", "increase_intake", "intr_new_course"}) {
                JSONObject o = new JSONObject();
                for (String k : inserts.getJSONObject(e).getString("keys").replace("@", "created_by role_id ipaddress lat lng").split(" ")) {
                    o.put(k.replace("~", "_val"), "Correct").put(k.replace("~", "_remarks"), "");
                }
                body.put(o.put("instid", "1001").put("optedfor", opted));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(StubServices.urlmain() + e).openConnection();
            c.setDoOutput(true);
            OutputStream out = c.getOutputStream();
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            out.close();
            assertTrue(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next().contains("success"));
        }
    }
}

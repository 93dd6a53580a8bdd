package cdg.com.pci_inspection;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Scanner;
import java.util.concurrent.Callable;

import cdg.com.pci_inspection.inception.IRSummaryEquip_Activity;
import cdg.com.pci_inspection.inception.IRSummaryExamAuth_Activity;
import cdg.com.pci_inspection.inception.IRSummaryGeneralInfo_Activity;
import cdg.com.pci_inspection.inception.IRSummaryHospital_Activity;
import cdg.com.pci_inspection.inception.IRSummaryLaboratories_Activity;
import cdg.com.pci_inspection.inception.IRSummary_Menu_Activity;
import stubserver.StubServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of the IR summary menu (tile 17) and its sections General Info, Hospital, Examining Authority and
 * Laboratories: see the institute's data, mark each item, get the alert for what is missing, submit, and find
 * the section "Filled" back at the IR menu; then the menu's "Filled" rows and the remark dialog's retry.
 */
public class IRSummarySectionsTest extends JobTestBase {
    private static final String GREEN = "Green Valley College of Pharmacy";
    private static final String SAVED = "Details Inserted Successfully";

    @Test
    public void generalInfoShowsTheAddressAndIsFilledOnceEachItemIsMarked() {
        IRSummary_Menu_Activity ir = openIrMenu(GREEN);
        assertEquals("Need to be Filled", text(ir, R.id.statustext_general));
        final IRSummaryGeneralInfo_Activity gen = openRow(ir, R.id.ll_generalinfo, IRSummaryGeneralInfo_Activity.class);
        waitForText(gen, R.id.tv_inst_state, "Telangana");
        assertTrue(text(gen, R.id.tv_institutename_id).contains(GREEN + "/ PCI-1001"));
        assertEquals("NAAC : Yes", text(gen, R.id.tv_accreditedbynaac));
        assertEquals("Approved upto 2019-20", text(gen, R.id.tv_aicteapproval));
        assertEquals("6", text(gen, R.id.tv_noofclassroom));

        assertAlertOnSubmit(gen, R.id.btn_submit_generalinfo, "Please Select Institute Information");
        click(gen, R.id.rb_inst_info_incorrect);
        assertEquals(View.VISIBLE, gen.findViewById(R.id.linear_remarks_inst_info).getVisibility());
        assertAlertOnSubmit(gen, R.id.btn_submit_generalinfo, "Please Write Remarks of Institute Information");
        type(gen, R.id.et_instinforemarks, "Village is Kondapur Gachibowli");
        clickAll(gen, R.id.rb_accreditedby_correct, R.id.rb_aicteapproval_correct, R.id.rb_ownbuilding_correct,
                R.id.rb_rentedbuilding_correct, R.id.rb_noofclassroom_correct, R.id.rb_museum_correct);
        assertAlertOnSubmit(gen, R.id.btn_submit_generalinfo, "Please Select Machine room");
        clickAll(gen, R.id.rb_machineroom_correct, R.id.rb_preparationroom_correct, R.id.rb_storeroom_correct,
                R.id.rb_library_correct, R.id.rb_principalroom_correct, R.id.rb_staffroom_correct);

        ir = submitBackToMenu(gen, R.id.btn_submit_generalinfo);
        assertEquals("Filled", text(ir, R.id.statustext_general));
        assertFilledRowAnswers(ir, R.id.ll_generalinfo);
    }

    @Test
    public void hospitalShowsTheHospitalAndIsFilledOnceEachItemIsMarked() {
        IRSummary_Menu_Activity ir = openIrMenu(GREEN);
        IRSummaryHospital_Activity hosp = openRow(ir, R.id.ll_hospital, IRSummaryHospital_Activity.class);
        waitForText(hosp, R.id.tv_name, "City General Hospital");
        assertEquals("Dr. K. Prasad", text(hosp, R.id.tv_supname));
        assertEquals("320", text(hosp, R.id.tv_bedstrength));
        assertEquals("3 km from the college", text(hosp, R.id.tv_Location));

        assertAlertOnSubmit(hosp, R.id.btn_submit, "Please Select Name Details of the Hospital");
        clickAll(hosp, R.id.rb_name_correct, R.id.rb_bedstrength_incorrect);
        assertAlertOnSubmit(hosp, R.id.btn_submit, "Please Enter remarks on  Bed Strength of the Hospital");
        type(hosp, R.id.et_bedstrengthremarks, "Only 280 beds in use");
        clickAll(hosp, R.id.rb_mou_correct, R.id.rb_gov_private_correct, R.id.rb_300bed_correct, R.id.rb_place_correct);
        assertAlertOnSubmit(hosp, R.id.btn_submit, "Please Select Location  Details of the Hospital");
        click(hosp, R.id.rb_Location_correct);

        ir = submitBackToMenu(hosp, R.id.btn_submit);
        assertEquals("Filled", text(ir, R.id.statustext_hospital));
    }

    @Test
    public void examiningAuthorityRowsAreMarkedWithRemarksAndTheSectionIsFilled() {
        IRSummary_Menu_Activity ir = openIrMenu(GREEN);
        assertEquals("Need to be Filled", text(ir, R.id.statustext_examingauthority));
        IRSummaryExamAuth_Activity exam = openRow(ir, R.id.ll_examingauthority, IRSummaryExamAuth_Activity.class);
        waitForVisible(exam, R.id.btn_submit_ir_examauth);
        ListView list = (ListView) exam.findViewById(R.id.lv_ir_examauth);
        assertEquals("B.Pharm", text(row(list, 0), R.id.tv_coursename));
        assertEquals("State Health University", text(row(list, 0), R.id.tv_name_address));
        assertEquals("04023456789", text(row(list, 1), R.id.tv_phonenumber));

        assertAlertOnSubmit(exam, R.id.btn_submit_ir_examauth, "Please fill all values in Inspection for Examining Authority");
        row(list, 0).findViewById(R.id.rb_yes).performClick();
        remarkWithRetry(row(list, 1), "Affiliation moved to the new university");
        assertEquals("Affiliation moved to the new university", text(row(list, 1), R.id.et_examauthremarks));

        ir = submitBackToMenu(exam, R.id.btn_submit_ir_examauth);
        assertEquals("Filled", text(ir, R.id.statustext_examingauthority));
        assertFilledRowAnswers(ir, R.id.ll_examingauthority);
    }

    @Test
    public void laboratoriesShowTheirSuppliesAndRowsAndTheSectionIsFilled() {
        IRSummary_Menu_Activity ir = openIrMenu(GREEN);
        IRSummaryLaboratories_Activity labs = openRow(ir, R.id.ll_lab, IRSummaryLaboratories_Activity.class);
        waitForVisible(labs, R.id.tv_listheader);
        assertEquals("Piped LPG", text(labs, R.id.tv_gassupply));
        assertEquals("Available", text(labs, R.id.tv_electricsupply));
        ListView list = (ListView) labs.findViewById(R.id.lv_ir_lab);
        assertEquals("Pharmaceutics Lab", text(row(list, 0), R.id.tv_nameoflab));
        assertEquals("75 sq.m", text(row(list, 0), R.id.tv_arealab));
        assertEquals("1", text(row(list, 1), R.id.tv_nooflab));

        click(labs, R.id.rb_gassupply_incorrect);
        assertAlertOnSubmit(labs, R.id.btn_submit_ir_lab, "Please Write Remarks of Gas Supply");
        type(labs, R.id.et_gassupplyremarks, "Cylinders, no piped supply");
        clickAll(labs, R.id.rb_electricsupply_correct, R.id.rb_watersupply_correct);
        assertAlertOnSubmit(labs, R.id.btn_submit_ir_lab, "Please Select Shortcommings");
        click(labs, R.id.rb_shortcommings_correct);
        assertAlertOnSubmit(labs, R.id.btn_submit_ir_lab, "Please fill all values in Inspection for Laboratories");
        row(list, 0).findViewById(R.id.rb_yes).performClick();
        remarkWithRetry(row(list, 1), "Single lab shared by two batches");
        assertEquals("Single lab shared by two batches", text(row(list, 1), R.id.et_remarks));

        ir = submitBackToMenu(labs, R.id.btn_submit_ir_lab);
        assertEquals("Filled", text(ir, R.id.statustext_lab));
        assertFilledRowAnswers(ir, R.id.ll_lab);
    }

    /** A filled section answers "Details Filled" by its own status while General Info still needs filling. */
    @Test
    public void filledRowsAnswerByTheirOwnStatus() throws Exception {
        filledAtStub("Insert_Examauth_IR", "Insert_Labratories_IR", "Insert_Avalreq_IR", "Insert_FacultyMpharm_IR",
                "Insert_CurrIntake_IR", "Insert_Inspectionfor_IR extension_approval",
                "Insert_Inspectionfor_IR increase_intake", "Insert_Inspectionfor_IR intr_new_course");
        IRSummary_Menu_Activity ir = openIrMenu(GREEN);
        assertEquals("Need to be Filled", text(ir, R.id.statustext_general));
        for (int status : new int[]{R.id.statustext_examingauthority, R.id.statustext_lab, R.id.statustext_availequip,
                R.id.statustext_inspection_for, R.id.statustext_teachingstaff, R.id.statustext_currentapproval}) {
            assertEquals("Filled", text(ir, status));
        }
        for (int row : new int[]{R.id.ll_examingauthority, R.id.ll_lab, R.id.ll_inspection_for, R.id.ll_teachingstaff,
                R.id.ll_currentapproval}) {
            assertFilledRowAnswers(ir, row);
        }
        ShadowToast.reset();
        click(ir, R.id.ll_avail_equip);
        assertNull(shadowOf(ir).getNextStartedActivity());
        assertNull(latestToast());
    }

    /** The equipment rows' remark dialog shows again after a too-short remark, as the other two adapters'. */
    @Test
    public void equipmentRemarkRetryShowsTheDialogAgain() {
        IRSummary_Menu_Activity ir = openIrMenu(GREEN);
        IRSummaryEquip_Activity equip = openRow(ir, R.id.ll_avail_equip, IRSummaryEquip_Activity.class);
        final ListView list = (ListView) equip.findViewById(R.id.lv_ir_equip);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        remarkWithRetry(row(list, 0), "Coating pan still missing");
        assertEquals("Coating pan still missing", text(row(list, 0), R.id.et_remarks));
    }

    // ---- helpers ----

    private static IRSummary_Menu_Activity openIrMenu(String institute) {
        return waitForStatuses(openTile(openMenu(institute), 17, IRSummary_Menu_Activity.class));
    }

    private static IRSummary_Menu_Activity waitForStatuses(final IRSummary_Menu_Activity ir) {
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

    /** Submits, reads the success dialog, confirms it and returns the IR menu it opens once its statuses show. */
    private static IRSummary_Menu_Activity submitBackToMenu(Activity section, int submit) {
        click(section, submit);
        assertEquals(SAVED, dialogMessage());
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        return waitForStatuses(follow(section, IRSummary_Menu_Activity.class));
    }

    private static void assertFilledRowAnswers(IRSummary_Menu_Activity ir, int row) {
        ShadowToast.reset();
        click(ir, row);
        assertEquals("Details Filled", latestToast());
        assertNull(shadowOf(ir).getNextStartedActivity());
    }

    private static void assertAlertOnSubmit(Activity a, int submit, String message) {
        click(a, submit);
        assertEquals(message, dialogMessage());
        clickDialog(AlertDialog.BUTTON_POSITIVE);
    }

    private static void clickAll(Activity a, int... ids) {
        for (int id : ids) {
            click(a, id);
        }
    }

    /** Picks Incorrect on a row, confirms a one-letter remark (toast, same dialog again), then the remark. */
    private static void remarkWithRetry(View row, String remark) {
        row.findViewById(R.id.rb_no).performClick();
        EditText input = dialogInput();
        input.setText("x");
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals("enter details", latestToast());
        EditText again = dialogInput();
        assertSame(input, again);
        again.setText(remark);
        clickDialog(AlertDialog.BUTTON_POSITIVE);
    }

    private static EditText dialogInput() {
        return findEditText(waitForDialog().getWindow().getDecorView());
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

    /** The list's row at a position, laid out on a tall screen so that every row exists as a view. */
    private static View row(ListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static String text(View v, int id) {
        return ((android.widget.TextView) v.findViewById(id)).getText().toString();
    }

    private static void waitForText(final Activity a, final int id, final String expected) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(a, id).equals(expected);
            }
        });
    }

    private static void waitForVisible(final Activity a, final int id) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.findViewById(id).getVisibility() == View.VISIBLE;
            }
        });
    }

    /**
     * Has the stub keep one submission of each endpoint for institute 1001 ("endpoint" or "endpoint optedfor"),
     * carrying every key data.json requires of it, as the section's own submit would.
     */
    private static void filledAtStub(String... submissions) throws Exception {
        JSONObject inserts = new JSONObject(new String(Files.readAllBytes(Paths.get(StubServices.DATA)),
                StandardCharsets.UTF_8)).getJSONObject("inserts");
        for (String submission : submissions) {
            String[] parts = submission.split(" ");
            JSONObject o = new JSONObject();
            for (String k : inserts.getJSONObject(parts[0]).getString("keys").replace("@", "created_by role_id ipaddress lat lng").split(" ")) {
                String b = k.substring(0, k.length() - 1);
                String[] keys = k.endsWith("*") ? new String[]{b, b + "_remarks", b + "_img"}
                        : k.endsWith("~") ? new String[]{b + "_val", b + "_remarks"} : new String[]{k};
                for (String key : keys) {
                    o.put(key, "Correct");
                }
            }
            o.put("instid", "1001").put("optedfor", parts.length > 1 ? parts[1] : "");
            HttpURLConnection c = (HttpURLConnection) new URL(StubServices.urlmain() + parts[0]).openConnection();
            c.setDoOutput(true);
            OutputStream out = c.getOutputStream();
            out.write(new JSONArray().put(o).toString().getBytes(StandardCharsets.UTF_8));
            out.close();
            assertTrue(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next().contains("success"));
        }
    }
}

package cdg.com.pci_inspection;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;

import java.util.concurrent.Callable;

import cdg.com.pci_inspection.inception.DigitalSign_Activity;
import cdg.com.pci_inspection.inception.ListofInstitutesInspection_Activity;
import cdg.com.pci_inspection.inception.SignatureActivity_Inspection;

import stubserver.StubServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The inspection's sign-off from tile 18: photo, signature, submit, and the alerts that guard it. */
public class DigitalSignTest extends JobTestBase {

    private static final String GREEN = "Green Valley College of Pharmacy";

    /** Seeds every section and IR tab of the institute as filled, and opens Digital Sign from its menu. */
    private static DigitalSign_Activity openSignOff() {
        StubServices.fill("1001", false);
        StubServices.fill("1001", true);
        return openTile(openMenu(GREEN), 18, DigitalSign_Activity.class);
    }

    /** Draws a stroke across the pad, as a finger does. */
    private static void draw(View pad) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], 20 + i * 40, 30 + i * 20, 0));
        }
    }

    private static boolean shows(android.app.Activity a, int id) {
        return ((ImageView) a.findViewById(id)).getDrawable() != null;
    }

    @Test
    public void signOffSubmitsAndTheInstituteReadsCompleted() {
        DigitalSign_Activity sign = openSignOff();
        assertEquals(USER + "|" + GREEN, text(sign, R.id.tv_username) + "|" + text(sign, R.id.tv_institute_name));
        click(sign, R.id.btn_take_pic_inspector);
        answerCamera(sign);
        assertTrue(shows(sign, R.id.im_inspector));

        click(sign, R.id.getSign);
        SignatureActivity_Inspection pad = follow(sign, SignatureActivity_Inspection.class);
        assertNotNull(pad.getIntent().getStringExtra("inspector_image"));
        draw(pad.findViewById(R.id.signature_pad));
        click(pad, R.id.btn_save);
        DigitalSign_Activity signed = follow(pad, DigitalSign_Activity.class);
        assertTrue(shows(signed, R.id.im_inspector) && shows(signed, R.id.imageView1));

        click(signed, R.id.btn_submit_sign);
        assertEquals("Congratulations! You Have Submitted Inspection Report Successfully.", dialogMessage());
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        ListofInstitutesInspection_Activity list = follow(signed, ListofInstitutesInspection_Activity.class);
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getAdapter() != null;
            }
        });
        layOut(rows);
        View row = instituteRow(list, GREEN);
        assertEquals("Completed", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.btn_submitInspection).getVisibility());
    }

    @Test
    public void missingPhotoSignatureOrAnEmptyPadGetsItsAlert() {
        DigitalSign_Activity sign = openSignOff();
        click(sign, R.id.btn_submit_sign);
        assertEquals("Please Take Your Image ", dialogMessage());
        clickDialog(AlertDialog.BUTTON_POSITIVE);

        click(sign, R.id.btn_take_pic_inspector);
        answerCamera(sign);
        click(sign, R.id.btn_submit_sign);
        assertEquals("Please Sign your Signature ", dialogMessage());
        clickDialog(AlertDialog.BUTTON_POSITIVE);

        click(sign, R.id.getSign);
        SignatureActivity_Inspection pad = follow(sign, SignatureActivity_Inspection.class);
        click(pad, R.id.btn_save);
        assertEquals("Please Sign your Signature ", dialogMessage());
        assertNull(shadowOf(pad).getNextStartedActivity());
    }
}

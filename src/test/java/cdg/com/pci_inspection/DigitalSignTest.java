/*
 * Robolectric tests of the final sign-off. The institute's sections are seeded as filled, the
 * Digital Sign screen is opened from tile 18, and a photo, a drawn signature and submit follow in
 * that order. The signature pad is a separate screen that hands back a new Digital Sign screen, so
 * the checks run on whichever instance the pad returned.
 */
package cdg.com.pci_inspection;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;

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
        // Four events ten milliseconds apart move from (20,30) to (140,90), so the pad gets a
        // stroke with two intermediate points between down and up.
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
        // Joined with a bar so that one assertion compares the user and the institute name
        // together.
        assertEquals(USER + "|" + GREEN, text(sign, R.id.tv_username) + "|" + text(sign, R.id.tv_institute_name));
        click(sign, R.id.btn_take_pic_inspector);
        answerCamera(sign);
        assertTrue(shows(sign, R.id.im_inspector));

        DigitalSign_Activity signed = sign;
        for (int i = 0; i < 2; i++) { // signs, then signs again on the screen the pad returned
            click(signed, R.id.getSign);
            SignatureActivity_Inspection pad = follow(signed, SignatureActivity_Inspection.class);
            // The pad is expected to carry the inspector photo in its inspector_image extra.
            assertNotNull(pad.getIntent().getStringExtra("inspector_image"));
            draw(pad.findViewById(R.id.signature_pad));
            click(pad, R.id.btn_save);
            signed = follow(pad, DigitalSign_Activity.class);
            // The returned screen must show the photo as well as the signature, not only the
            // signature.
            assertTrue(shows(signed, R.id.im_inspector) && shows(signed, R.id.imageView1));
        }

        assertEquals("Congratulations! You Have Submitted Inspection Report Successfully.", alertOn(signed, R.id.btn_submit_sign));
        // Submitting leads to the institute list, where the row must read Completed and its submit
        // button must be gone.
        ListofInstitutesInspection_Activity list = institutesShown(follow(signed, ListofInstitutesInspection_Activity.class));
        View row = instituteRow(list, GREEN);
        assertEquals("Completed", text(row, R.id.tv_status));
        assertEquals(View.GONE, row.findViewById(R.id.btn_submitInspection).getVisibility());
    }

    @Test
    public void missingPhotoSignatureOrAnEmptyPadGetsItsAlert() {
        DigitalSign_Activity sign = openSignOff();
        // The alerts come in order: photo first, then signature.
        assertEquals("Please Take Your Image ", alertOn(sign, R.id.btn_submit_sign));

        click(sign, R.id.btn_take_pic_inspector);
        answerCamera(sign);
        assertEquals("Please Sign your Signature ", alertOn(sign, R.id.btn_submit_sign));

        click(sign, R.id.getSign);
        SignatureActivity_Inspection pad = follow(sign, SignatureActivity_Inspection.class);
        // Saving an untouched pad raises the signature alert on the pad itself and starts no
        // screen.
        click(pad, R.id.btn_save);
        assertEquals("Please Sign your Signature ", dialogMessage());
        assertNull(shadowOf(pad).getNextStartedActivity());
    }
}

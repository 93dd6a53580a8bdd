package cdg.com.pci_inspection;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import cdg.com.pci_inspection.inception.BasicRecordsActivity;
import cdg.com.pci_inspection.inception.InspectionMenuActivity;
import cdg.com.pci_inspection.inception.KeyCheckList_Activity;
import cdg.com.pci_inspection.inception.TeachingQualityActivity;
import cdg.com.pci_inspection.utils.ViewFullScreenImage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the Key Checklist (tile 8), Basic Records Availability (9) and Teaching Quality (10) forms. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeyRecordsTeachingTest extends JobTestBase {
    private static final String INSTITUTE = "Green Valley College of Pharmacy";

    @Test
    public void keyChecklistIsFilledFromItsTileAndTheTileCompleted() {
        KeyCheckList_Activity form = openTile(openMenu(INSTITUTE), 8, KeyCheckList_Activity.class);
        assertEquals("Please Capture Inspector Pic At College Entrance", alertOn(form, R.id.btn_submit_keychecklist));
        answerAll(form, "yes");
        shootAll(form);
        seePhoto(form, R.id.im_principal_image);
        submitAndFindCompleted(form, R.id.btn_submit_keychecklist, 8);
    }

    @Test
    public void basicRecordsAreFilledForACourseAndYearAndTheTileCompleted() {
        BasicRecordsActivity form = openTile(openMenu(INSTITUTE), 9, BasicRecordsActivity.class);
        pick(form, R.id.sp_course, "B.Pharm");
        pick(form, R.id.sp_semyear, "2nd Year");
        type(form, R.id.et_select_candidate, "Asha Verma");
        answerAll(form, "yes");
        assertEquals("Please Capture Admission Form", alertOn(form, R.id.btn_submit_basicrecords));
        shootAll(form);
        seePhoto(form, R.id.im_categoryproof_image);
        submitAndFindCompleted(form, R.id.btn_submit_basicrecords, 9);
    }

    @Test
    public void teachingQualityIsFilledForACourseAndTheTileCompleted() {
        TeachingQualityActivity form = openTile(openMenu(INSTITUTE), 10, TeachingQualityActivity.class);
        pick(form, R.id.sp_course, "M.Pharm");
        answerAll(form, "yes");
        assertEquals("Please Capture Of Is the faculty facing the class", alertOn(form, R.id.btn_submit_teachingqualiy));
        shootAll(form);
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
    public void keyChecklistRules() {
        KeyCheckList_Activity form = openTile(openMenu(INSTITUTE), 8, KeyCheckList_Activity.class);
        int[] principalRows = {R.id.ln_pic_principal, R.id.ln_pic_principalphoto, R.id.ln_pic_principalchamber, R.id.ln_pic_inspector_princp};
        click(form, R.id.rb_principalyes);
        for (int row : principalRows) {
            assertEquals(View.VISIBLE, form.findViewById(row).getVisibility());
        }
        click(form, R.id.rb_principalno);
        for (int row : principalRows) {
            assertEquals(View.GONE, form.findViewById(row).getVisibility());
        }
        answerAll(form, "no");
        shootAll(form);
        assertEquals("Please Enter Deficiency of Equipments", alertOn(form, R.id.btn_submit_keychecklist));
        type(form, R.id.et_Availability, "Tablet coating pan");
        assertEquals("Please Enter Pending Deficiency in brief", alertOn(form, R.id.btn_submit_keychecklist));
        type(form, R.id.et_IR, "Fume hood");
        assertFalse(stamped((ImageView) form.findViewById(R.id.im1_accession)));
        click(form, R.id.btn_take_pic_accession);
        answerCamera(form);
        assertNotNull(((ImageView) form.findViewById(R.id.im2_accession)).getDrawable());
        assertEquals(View.GONE, form.findViewById(R.id.btn_take_pic_accession).getVisibility());
        click(form, R.id.btn_submit_keychecklist);
        assertEquals("Details Inserted Successfully", dialogMessage());
    }

    /**
     * Basic Records: course, then year/semester (listed for the course picked), then the answers are asked for;
     * proof of poor, category and minority may stay unanswered.
     */
    @Test
    public void basicRecordsRules() {
        BasicRecordsActivity form = openTile(openMenu(INSTITUTE), 9, BasicRecordsActivity.class);
        pick(form, R.id.sp_course, "Select");
        assertEquals("Please Select Course", alertOn(form, R.id.btn_submit_basicrecords));
        pick(form, R.id.sp_course, "M.Pharm");
        pick(form, R.id.sp_semyear, "Select");
        assertEquals(3, ((Spinner) form.findViewById(R.id.sp_semyear)).getCount());
        assertEquals("Please Select Year/Semester", alertOn(form, R.id.btn_submit_basicrecords));
        pick(form, R.id.sp_semyear, "1st Year");
        assertEquals("Please Select Admission Form", alertOn(form, R.id.btn_submit_basicrecords));
        for (int no : new int[]{R.id.rb_admissionno, R.id.rb_photoidno, R.id.rb_ageproofno, R.id.rb_proofforpwdno, R.id.rb_enrolmentno}) {
            click(form, no);
        }
        click(form, R.id.btn_submit_basicrecords);
        assertEquals("Details Inserted Successfully", dialogMessage());
    }

    /**
     * Teaching Quality: a course is asked for; the two questions on candidates' questions need a photo on "Yes"
     * like the others, a "No" needs none; Close goes back to the menu with the tile still to be filled.
     */
    @Test
    public void teachingQualityRules() {
        TeachingQualityActivity form = openTile(openMenu(INSTITUTE), 10, TeachingQualityActivity.class);
        pick(form, R.id.sp_course, "Select");
        assertEquals("Please Select Course", alertOn(form, R.id.btn_submit_teachingqualiy));
        pick(form, R.id.sp_course, "B.Pharm");
        answerAll(form, "no");
        click(form, R.id.rb_trainerallowingyes);
        assertEquals("Please Capture Of Is the faculty allowing candidates to ask questions", alertOn(form, R.id.btn_submit_teachingqualiy));
        click(form, R.id.rb_traineransweringyes);
        click(form, R.id.btn_take_pic_trainerallowing);
        answerCamera(form);
        assertEquals("Please Capture Of Is the faculty answering the queries clearly", alertOn(form, R.id.btn_submit_teachingqualiy));
        click(form, R.id.btn_close_teachingqualiy);
        InspectionMenuActivity menu = menuShown(form);
        assertEquals("To be Filled", ((TextView) tile(menu, 10).findViewById(R.id.statustext)).getText().toString());
    }

    /** The views of the screen whose id name starts with prefix, in layout order. */
    private static List<View> views(Activity a, String prefix) {
        List<View> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), prefix, out);
        return out;
    }

    private static void collect(View v, String prefix, List<View> out) {
        if (v.getId() >>> 24 == 0x7f && v.getResources().getResourceEntryName(v.getId()).startsWith(prefix)) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), prefix, out);
            }
        }
    }

    /** Checks, in every yes/no group of the form, the button whose id ends with answer ("yes" or "no"). */
    private static void answerAll(Activity a, String answer) {
        for (View group : views(a, "rg_")) {
            for (int i = 0; i < ((RadioGroup) group).getChildCount(); i++) {
                View b = ((RadioGroup) group).getChildAt(i);
                if (b instanceof RadioButton && b.getResources().getResourceEntryName(b.getId()).endsWith(answer)) {
                    b.performClick();
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Takes a photo with every camera button the form shows. */
    private static void shootAll(Activity a) {
        for (View camera : views(a, "btn_take_pic_")) {
            if (camera.isShown()) {
                camera.performClick();
                answerCamera(a);
            }
        }
    }

    /** Waits until the spinner offers the item, then picks it as the user does. */
    private static void pick(Activity a, int spinnerId, final String item) {
        final Spinner s = (Spinner) a.findViewById(spinnerId);
        final int[] at = {-1};
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = 0; s.getAdapter() != null && i < s.getAdapter().getCount(); i++) {
                    if (item.equals(s.getAdapter().getItem(i))) {
                        at[0] = i;
                    }
                }
                return at[0] >= 0;
            }
        });
        // As on a device: the spinner takes the position and tells its listener once, on its next layout (the next
        // frame). Robolectric's own setSelection calls the listener at once and leaves the position as it was, so a
        // later layout tells the listener the old position again.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        s.setSelection(at[0]);
        System.clearProperty("robolectric.useRealSpinnerSelection");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(item, s.getSelectedItem());
    }

    /** Taps a button and returns the message of the alert it shows, closing the alert. */
    private static String alertOn(Activity a, int button) {
        click(a, button);
        String message = dialogMessage();
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        return message;
    }

    /** Whether the blue photo shown carries yellow writing (the time and place stamp). */
    private static boolean stamped(ImageView shown) {
        Bitmap photo = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        for (int x = 0; x < photo.getWidth(); x++) {
            for (int y = 0; y < photo.getHeight(); y++) {
                if (Color.red(photo.getPixel(x, y)) > 128) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The preview shows the camera's photo stamped with time and place; tapping it shows it full screen. */
    private static void seePhoto(Activity a, int preview) {
        ImageView shown = (ImageView) a.findViewById(preview);
        assertTrue("stamped", stamped(shown));
        shown.performClick();
        ViewFullScreenImage full = follow(a, ViewFullScreenImage.class);
        assertNotNull(((ImageView) full.findViewById(R.id.full_image)).getDrawable());
    }

    /** Submits, sees the success dialog, presses Ok and finds the form's tile "Completed" in the menu it opens. */
    private static void submitAndFindCompleted(Activity form, int submit, int tile) {
        click(form, submit);
        assertEquals("Details Inserted Successfully", dialogMessage());
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Completed", ((TextView) tile(menuShown(form), tile).findViewById(R.id.statustext)).getText().toString());
    }

    /** The inspection menu the form opens, once its tiles show. */
    private static InspectionMenuActivity menuShown(Activity form) {
        InspectionMenuActivity menu = follow(form, InspectionMenuActivity.class);
        final RecyclerView tiles = (RecyclerView) menu.findViewById(R.id.recyclerView);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tiles.getAdapter() != null;
            }
        });
        layOut(tiles);
        return menu;
    }
}

package cdg.com.pci_inspection;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import cdg.com.pci_inspection.inception.IRSummary_Menu_Activity;
import cdg.com.pci_inspection.inception.InspectionMenuActivity;
import cdg.com.pci_inspection.inception.ListofInstitutesInspection_Activity;
import cdg.com.pci_inspection.utils.Utils;
import cdg.com.pci_inspection.utils.ViewFullScreenImage;

import stubserver.StubServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the job tests share: the stub services (started before the app's Utils reads its settings, reset to
 * their seed before each test), a device place, and the user's ways through the screens: start, wait for the
 * service's answer, read the dialog, follow the activity a screen starts, answer the camera.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
    static {
        StubServices.start();
    }

    protected static final String USER = "inspector1";
    protected static final String PASSWORD = "Insp@123";

    private static int toastsBeforeServiceDown;

    @Before
    public void seedServicesAndPlace() {
        StubServices.reset();
        Utils.urlmain = StubServices.urlmain();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location place = new Location(LocationManager.GPS_PROVIDER);
        place.setLatitude(28.6139);
        place.setLongitude(77.209);
        place.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(place);
    }

    /** Runs the main looper until cond holds (Volley answers from its own threads), or fails after 15 s. */
    protected static void waitUntil(Callable<Boolean> cond) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!cond.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the screen has started another activity, and returns that intent. */
    protected static Intent waitForStarted(final Activity from) {
        final Intent[] next = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(from).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    /** Opens the activity the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the screen to start the next activity, checks its class, and opens it. */
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        return followControlled(from, expected).get();
    }

    /** As follow, but returns the controller of the screen opened, through which the system can recreate it. */
    protected static <T extends Activity> ActivityController<T> followControlled(Activity from, Class<T> expected) {
        Intent intent = waitForStarted(from);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup();
    }

    /** Waits until the "Please wait..." dialog the screen shows while the service answers is gone. */
    protected static void answered() {
        final Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !progress.isShowing();
            }
        });
    }

    /** Waits until a dialog other than the "Please wait..." progress is showing, and returns it. */
    protected static Dialog waitForDialog() {
        final Dialog[] d = new Dialog[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                d[0] = ShadowDialog.getLatestDialog();
                return d[0] != null && d[0].isShowing() && !(d[0] instanceof android.app.ProgressDialog);
            }
        });
        return d[0];
    }

    /** The message of the showing dialog (framework or appcompat AlertDialog). */
    protected static String dialogMessage() {
        TextView message = (TextView) waitForDialog().findViewById(android.R.id.message);
        assertNotNull(message);
        return message.getText().toString();
    }

    /** Clicks a button (AlertDialog.BUTTON_POSITIVE, ...) of the showing dialog. */
    protected static void clickDialog(int which) {
        Dialog d = waitForDialog();
        Button b = d instanceof AlertDialog ? ((AlertDialog) d).getButton(which)
                : ((android.support.v7.app.AlertDialog) d).getButton(which);
        b.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Answers the camera intent the screen started with a thumbnail, as the camera app does. */
    protected static void answerCamera(Activity a) {
        Intent capture = waitForStarted(a);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, cameraResult());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the camera app hands back: a blue 160 x 120 thumbnail as the "data" extra. */
    protected static Intent cameraResult() {
        Bitmap photo = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        return new Intent().putExtra("data", photo);
    }

    /** From now on the app's requests fail, as with the service out of reach (the stub serves no such path). */
    protected static void serviceDown() {
        toastsBeforeServiceDown = ShadowToast.shownToastCount();
        Utils.urlmain = StubServices.base() + "/Inspection/down/";
    }

    /** Waits until the screen has told of its failed request in a toast, then lets the app reach the service again. */
    protected static void serviceBack() {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.shownToastCount() > toastsBeforeServiceDown;
            }
        });
        Utils.urlmain = StubServices.urlmain();
    }

    /**
     * Taps a camera control; while the camera is open the system recreates the screen (as when the device is
     * turned), and the camera answers the new screen with the request code it was started with. Returns the new screen.
     */
    protected static <T extends Activity> T answerCameraAfterRecreate(ActivityController<T> screen, int camera) {
        click(screen.get(), camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, waitForStarted(screen.get()).getAction());
        int requestCode = shadowOf(screen.get()).getNextStartedActivityForResult().requestCode;
        screen.recreate();
        shadowOf(screen.get()).callOnActivityResult(requestCode, Activity.RESULT_OK, cameraResult());
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }

    /** Lays a RecyclerView or ListView out on a tall screen so that its rows exist as views. */
    protected static void layOut(View list) {
        layOut(list, 20000);
    }

    /** Lays a list out 1080 px wide and the given height. */
    protected static void layOut(View list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
    }

    /** Logs in through the launcher screen and returns the dashboard it opens. */
    protected static DashboardActivity logIn(String user, String password) {
        Login_Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        type(login, R.id.et_username, user);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
        return follow(login, DashboardActivity.class);
    }

    /** Logs in as inspector1, opens the institute list from the dashboard and waits for its rows. */
    protected static ListofInstitutesInspection_Activity openInstitutes() {
        DashboardActivity dashboard = logIn(USER, PASSWORD);
        click(dashboard, R.id.btn_inspection);
        return institutesShown(follow(dashboard, ListofInstitutesInspection_Activity.class));
    }

    /** Waits for the institute list's rows and lays them out. */
    protected static ListofInstitutesInspection_Activity institutesShown(ListofInstitutesInspection_Activity list) {
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0;
            }
        });
        layOut(rows);
        return list;
    }

    /** The institute row whose name shows the given text. */
    protected static View instituteRow(ListofInstitutesInspection_Activity list, String name) {
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_institute_name)).getText().toString().equals(name)) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * Logs in, picks the institute by name in the list ("submit inspection") and returns its inspection menu
     * once the tiles show (seed: "Green Valley College of Pharmacy" existing, "Riverside Institute of
     * Pharmaceutical Sciences" New).
     */
    protected static InspectionMenuActivity openMenu(String institute) {
        ListofInstitutesInspection_Activity list = openInstitutes();
        instituteRow(list, institute).findViewById(R.id.btn_submitInspection).performClick();
        return tilesShown(follow(list, InspectionMenuActivity.class));
    }

    /** Waits until the inspection menu's tiles show and lays them out. */
    protected static InspectionMenuActivity tilesShown(InspectionMenuActivity menu) {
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

    /** The tile at a position of the menu's grid (0 General Information ... 18 Digital Sign). */
    protected static View tile(InspectionMenuActivity menu, int position) {
        RecyclerView tiles = (RecyclerView) menu.findViewById(R.id.recyclerView);
        return tiles.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a tile and opens the screen it starts. */
    protected static <T extends Activity> T openTile(InspectionMenuActivity menu, int position, Class<T> screen) {
        tile(menu, position).findViewById(R.id.relativeLayout).performClick();
        return follow(menu, screen);
    }

    /** The status a tile of the menu shows once its tiles have loaded. */
    protected static String status(InspectionMenuActivity menu, int position) {
        return text(tile(tilesShown(menu), position), R.id.statustext);
    }

    /** Taps a button and returns the message of the alert it shows, closing the alert with Ok. */
    protected static String alertOn(Activity a, int button) {
        click(a, button);
        String message = dialogMessage();
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        return message;
    }

    /** Submits and confirms the "Details Inserted Successfully" dialog with Ok. */
    protected static void saved(Activity a, int button) {
        assertEquals("Details Inserted Successfully", alertOn(a, button));
    }

    /** Submits, confirms the success dialog and returns the inspection menu the form opens. */
    protected static InspectionMenuActivity submit(Activity form, int button) {
        saved(form, button);
        return follow(form, InspectionMenuActivity.class);
    }

    /** Submits, confirms the success dialog, sees the form finish and its tile "Completed" in the menu it opens. */
    protected static void submitAndFindCompleted(Activity form, int button, int tile) {
        InspectionMenuActivity menu = submit(form, button);
        assertTrue(form.isFinishing());
        assertEquals("Completed", status(menu, tile));
    }

    /** The text of a TextView inside a row, tile or other view. */
    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The views of the screen whose id name starts with prefix and ends with suffix, in layout order. */
    protected static List<View> views(Activity a, String prefix, String suffix) {
        List<View> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), prefix, suffix, out);
        return out;
    }

    private static void collect(View v, String prefix, String suffix, List<View> out) {
        if (v.getId() >>> 24 == 0x7f) {
            String name = v.getResources().getResourceEntryName(v.getId());
            if (name.startsWith(prefix) && name.endsWith(suffix)) {
                out.add(v);
            }
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), prefix, suffix, out);
        }
    }

    /** Taps, in every yes/no group of the form, the button whose id ends with answer ("yes" or "no"). */
    protected static void answerAll(Activity a, String answer) {
        answerAllBut(a, answer, -1);
    }

    /** Answers every group but the one at index skip (in layout order), leaving that one unanswered. */
    protected static void answerAllBut(Activity a, String answer, int skip) {
        List<View> buttons = views(a, "rb_", answer);
        for (int i = 0; i < buttons.size(); i++) {
            if (i != skip) {
                buttons.get(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Takes a photo with every camera control (id prefix...suffix) the form shows; returns how many. */
    protected static int shootAll(Activity a, String prefix, String suffix) {
        int n = 0;
        for (View camera : views(a, prefix, suffix)) {
            if (camera.isShown()) {
                camera.performClick();
                answerCamera(a);
                n++;
            }
        }
        return n;
    }

    /** Waits until the spinner offers the item, and returns its position. */
    protected static int waitForItem(Activity a, int spinnerId, final String item) {
        final Spinner s = (Spinner) a.findViewById(spinnerId);
        final int[] at = {-1};
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = 0; at[0] < 0 && s.getAdapter() != null && i < s.getAdapter().getCount(); i++) {
                    if (item.equals(s.getAdapter().getItem(i))) {
                        at[0] = i;
                    }
                }
                return at[0] >= 0;
            }
        });
        return at[0];
    }

    /** Picks the item once offered, the listener told once as on a device (Robolectric's setSelection(pos) tells it twice). */
    protected static void pick(Activity a, int spinnerId, String item) {
        Spinner s = (Spinner) a.findViewById(spinnerId);
        s.setSelection(waitForItem(a, spinnerId, item), false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(item, s.getSelectedItem());
    }

    /** The bitmap an ImageView of the screen shows. */
    protected static Bitmap photo(Activity a, int id) {
        return ((BitmapDrawable) ((ImageView) a.findViewById(id)).getDrawable()).getBitmap();
    }

    /** Whether the blue camera photo carries yellow writing (the time and place stamp). */
    protected static boolean stamped(Bitmap photo) {
        for (int x = 0; x < photo.getWidth(); x++) {
            for (int y = 0; y < photo.getHeight(); y++) {
                if (Color.red(photo.getPixel(x, y)) > 128) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The preview shows the camera's photo stamped at its top left (only), and tapped opens it full screen. */
    protected static void seePhoto(Activity a, int preview) {
        assertTrue(a.findViewById(preview).isShown());
        Bitmap photo = photo(a, preview);
        assertEquals(160, photo.getWidth());
        assertTrue("stamped", stamped(Bitmap.createBitmap(photo, 0, 0, 80, 40)));
        assertFalse(Color.red(photo.getPixel(150, 110)) > 128);
        a.findViewById(preview).performClick();
        Intent intent = waitForStarted(a);
        assertEquals(ViewFullScreenImage.class.getName(), intent.getComponent().getClassName());
        ActivityController<ViewFullScreenImage> full = Robolectric.buildActivity(ViewFullScreenImage.class, intent).setup();
        assertNotNull(((ImageView) full.get().findViewById(R.id.full_image)).getDrawable());
        // The device turns: the screen is made again from its saved state and still shows the photo.
        full.recreate();
        assertNotNull(((ImageView) full.get().findViewById(R.id.full_image)).getDrawable());
    }

    /** Taps the toolbar's arrow, sees the screen finish and returns what it started (null if none). */
    protected static Intent arrow(Activity a) {
        Toolbar toolbar = (Toolbar) a.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
        return shadowOf(a).getNextStartedActivity();
    }

    /** The list of the screen once the screen has set its adapter (after its fetches). */
    protected static ListView rowsOf(Activity a, int id) {
        final ListView list = (ListView) a.findViewById(id);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        return list;
    }

    /** The list's row at a position, the list laid out so that every row exists as a view. */
    protected static View row(ListView list, int position) {
        layOut(list);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The EditText of the showing dialog (the remark dialog's input). */
    protected static EditText dialogInput() {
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

    /**
     * Marks a row Incorrect (Back leaves the remark dialog showing) and confirms each remark; after a one-letter one
     * it toasts and the same dialog shows again.
     */
    protected static void remark(View row, String... remarks) {
        row.findViewById(R.id.rb_no).performClick();
        Dialog dialog = waitForDialog();
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("Back leaves the remark dialog", dialog.isShowing());
        for (String r : remarks) {
            EditText input = dialogInput();
            input.setText(r);
            clickDialog(AlertDialog.BUTTON_POSITIVE);
            if (r.length() < 2) {
                assertEquals("enter details", latestToast());
                assertSame(input, dialogInput());
            }
        }
    }

    /** Opens the IR menu from tile 17 of the institute's inspection menu, once its statuses show. */
    protected static IRSummary_Menu_Activity openIr(String institute) {
        return statuses(openTile(openMenu(institute), 17, IRSummary_Menu_Activity.class));
    }

    /** Waits until the IR menu shows its sections' statuses. */
    protected static IRSummary_Menu_Activity statuses(final IRSummary_Menu_Activity ir) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !text(ir, R.id.statustext_general).isEmpty();
            }
        });
        return ir;
    }

    /** Taps a row of the IR menu and opens the section it starts. */
    protected static <T extends Activity> T openRow(IRSummary_Menu_Activity ir, int row, Class<T> screen) {
        click(ir, row);
        return follow(ir, screen);
    }

    /** Submits a section, confirms the success dialog and returns the IR menu it opens, once its statuses show. */
    protected static IRSummary_Menu_Activity savedToIr(Activity section, int button) {
        saved(section, button);
        return statuses(follow(section, IRSummary_Menu_Activity.class));
    }

    /** Has the stub keep, for 1001, one submission per "endpoint [optedfor]" with every key data.json asks of it. */
    protected static void filledAtStub(String... submissions) throws Exception {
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

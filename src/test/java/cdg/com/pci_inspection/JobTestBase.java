package cdg.com.pci_inspection;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import cdg.com.pci_inspection.inception.InspectionMenuActivity;
import cdg.com.pci_inspection.inception.ListofInstitutesInspection_Activity;

import stubserver.StubServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

    @Before
    public void seedServicesAndPlace() {
        StubServices.reset();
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
        Intent intent = waitForStarted(from);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return open(intent);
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
        Bitmap photo = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays a RecyclerView out on a tall screen so that its rows exist as views. */
    protected static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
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
        final ListofInstitutesInspection_Activity list = follow(dashboard, ListofInstitutesInspection_Activity.class);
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
        final InspectionMenuActivity menu = follow(list, InspectionMenuActivity.class);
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
}

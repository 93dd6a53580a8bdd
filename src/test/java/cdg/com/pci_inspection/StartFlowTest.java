/*
 * Checks the inspector's entry path with Robolectric against the stub services: login and the user
 * data it stores, the dashboard's buttons, the institute list rows, the inspection menu's tiles
 * and their statuses, the options menu, and going offline. The refresh helper detects a rebuilt
 * grid by a new adapter object and then lays the grid out so its tiles can be read. Tests that
 * need other statuses call StubServices.fill for institute 1001 after the menu has loaded, then
 * refresh it to see the new state. Started screens are checked through the intents that follow or
 * waitForStarted return.
 */
package cdg.com.pci_inspection;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cdg.com.pci_inspection.digital_sign.ScanQrActivity;
import cdg.com.pci_inspection.inception.*;
import cdg.com.pci_inspection.utils.Utils;

import stubserver.StubServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the start flow: log in, the dashboard, the institute list, the inspection menu, the options menu. */
public class StartFlowTest extends JobTestBase {

    /**
     * The institute stored under id 1001, whose sections all start unfilled in the stub.
     */
    private static final String GREEN = "Green Valley College of Pharmacy";

    /** Taps the menu's refresh icon and waits until the grid has been rebuilt from the service's answers. */
    private static void refresh(InspectionMenuActivity menu) {
        final RecyclerView tiles = (RecyclerView) menu.findViewById(R.id.recyclerView);
        // A rebuilt grid may hold the same number of tiles, so the old adapter is kept and the
        // wait ends only once a different one is set.
        final RecyclerView.Adapter before = tiles.getAdapter();
        click(menu, R.id.refresh);
        waitUntil(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tiles.getAdapter() != before;
            }
        });
        // Laying out creates the tile views that tile and text then read.
        layOut(tiles);
    }

    @Test
    public void logInReachesTheDashboardGreetingTheInspector() {
        DashboardActivity dashboard = logIn(USER, PASSWORD);
        assertTrue(text(dashboard, R.id.tv_username).contains("Anita Rao"));
        Context app = RuntimeEnvironment.getApplication();
        // The four values the login stored are joined into one string, so one assertion checks the
        // user name, role id, mobile number and id together.
        assertEquals("inspector1 3 9876543210 501", Utils.getUserName(app) + " " + Utils.getRoleid(app) + " "
                + Utils.getMobileNumber(app) + " " + Utils.getID(app));
    }

    @Test
    public void logInRefusesEmptyFieldsAndAWrongPassword() {
        Login_Activity login = org.robolectric.Robolectric.buildActivity(Login_Activity.class).setup().get();
        // The username is checked before the password, so an empty form gives the username alert
        // first.
        assertEquals("Please Enter Username", alertOn(login, R.id.btn_login));
        type(login, R.id.et_username, USER);
        assertEquals("Please Enter Password", alertOn(login, R.id.btn_login));
        type(login, R.id.et_password, "Insp@999");
        click(login, R.id.btn_login);
        assertEquals("Invalid Username or Password", dialogMessage());
        // A wrong password opens no screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void dashboardOpensTheInstitutesAndThePharmacistLanding() {
        DashboardActivity dashboard = logIn(USER, PASSWORD);
        click(dashboard, R.id.btn_inspection);
        follow(dashboard, ListofInstitutesInspection_Activity.class);
        click(dashboard, R.id.btn_digital_sign);
        ScanQrActivity landing = follow(dashboard, ScanQrActivity.class);
        // isShown is true only when the button and all its parents are visible, so the landing
        // must really show the scan button.
        assertTrue(landing.findViewById(R.id.btn_scan_qr).isShown());
    }

    @Test
    public void instituteListShowsStatusesOpensTheSifAndStartsAnInspection() {
        ListofInstitutesInspection_Activity list = openInstitutes();
        // The stub serves four institutes.
        assertEquals(4, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        View green = instituteRow(list, GREEN), hilltop = instituteRow(list, "Hilltop School of Pharmacy");
        View riverside = instituteRow(list, "Riverside Institute of Pharmaceutical Sciences");
        // Type and status are joined so one assertion checks both texts of the row.
        assertEquals("Institue Type : existing|Pending", text(green, R.id.tv_institue_type) + "|" + text(green, R.id.tv_status));
        // Pending rows show their status in this colour and keep the start button; completed rows
        // use the other colour and hide it.
        assertEquals(Color.parseColor("#e94b4b"), ((TextView) green.findViewById(R.id.tv_status)).getCurrentTextColor());
        assertEquals(View.VISIBLE, green.findViewById(R.id.btn_submitInspection).getVisibility());
        assertEquals("Completed", text(hilltop, R.id.tv_status));
        assertEquals(Color.parseColor("#32CD32"), ((TextView) hilltop.findViewById(R.id.tv_status)).getCurrentTextColor());
        assertEquals(View.GONE, hilltop.findViewById(R.id.btn_submitInspection).getVisibility());

        riverside.findViewById(R.id.btn_viewsif).performClick();
        ViewSifActivity sif = follow(list, ViewSifActivity.class);
        // The SIF page address is the stub's base URL followed by /Inspection/sif/ and the
        // institute id, 1002 for this row.
        assertEquals(StubServices.base() + "/Inspection/sif/1002",
                shadowOf((WebView) sif.findViewById(R.id.wv_sif)).getLastLoadedUrl());

        riverside.findViewById(R.id.btn_submitInspection).performClick();
        InspectionMenuActivity menu = follow(list, InspectionMenuActivity.class);
        Context app = RuntimeEnvironment.getApplication();
        // Starting an inspection stores the chosen institute's id and type before the menu opens.
        assertEquals("1002 New", Utils.getInstid(app) + " " + Utils.getInstType(app));
        assertTrue(text(menu, R.id.tv_institute_name).endsWith("Riverside Institute of Pharmaceutical Sciences/ PCI-1002"));
    }

    @Test
    public void menuShowsTheInstituteAndEachSectionsStatus() {
        InspectionMenuActivity menu = openMenu(GREEN);
        assertTrue(text(menu, R.id.tv_institute_name).contains("Green Valley College of Pharmacy/ PCI-1001"));
        // Tiles 0 to 18: for this institute, tiles 3 and 18 show Not Applicable and hide their
        // status icon, every other tile shows To be Filled with its icon, and all 19 stay enabled.
        for (int i = 0; i < 19; i++) {
            View tile = tile(menu, i);
            boolean na = i == 3 || i == 18;
            assertEquals("tile " + i, na ? "Not Applicable" : "To be Filled", text(tile, R.id.statustext));
            assertEquals("tile " + i, na ? View.GONE : View.VISIBLE, tile.findViewById(R.id.statusimage).getVisibility());
            assertTrue(tile.findViewById(R.id.relativeLayout).isEnabled());
        }
    }

    @Test
    public void refreshShowsCompletedTilesDisabled() {
        InspectionMenuActivity menu = openMenu(GREEN);
        // The two fill calls change the stub's records so that the refresh reports the sections as
        // completed.
        StubServices.fill("1001", false);
        StubServices.fill("1001", true);
        refresh(menu);
        // Only tiles 0 to 17 are checked. Tile 3 stays Not Applicable and enabled, while each
        // other tile shows Completed and is disabled; for example, i = 5 expects Completed and
        // false.
        for (int i = 0; i < 18; i++) {
            View tile = tile(menu, i);
            assertEquals("tile " + i, i == 3 ? "Not Applicable" : "Completed", text(tile, R.id.statustext));
            assertEquals("tile " + i, i == 3, tile.findViewById(R.id.relativeLayout).isEnabled());
        }
    }

    @Test
    public void digitalSignNamesTheFirstUnfilledSectionInTheGatesOrder() {
        InspectionMenuActivity menu = openMenu(GREEN);
        // Tile 18 refuses to open while a section is unfilled, and it names the first unfilled one
        // in its own order, not in tile order: Physical Equipment, not tile 0.
        tile(menu, 18).findViewById(R.id.relativeLayout).performClick();
        assertEquals("Physical Equipment Need to be Filled", dialogMessage());
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        // After fill with false, the first section still unfilled in that order is the IR summary
        // report.
        StubServices.fill("1001", false);
        refresh(menu);
        tile(menu, 18).findViewById(R.id.relativeLayout).performClick();
        assertEquals("IR Summary Report Need to be Filled", dialogMessage());
        // While sections are unfilled, tile 18 starts no screen.
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void eachTileOpensItsScreen() {
        InspectionMenuActivity menu = openMenu(GREEN);
        // Screens in tile order for tiles 0 to 17, so index i is the screen tile i must start.
        Class<?>[] screens = {GeneralInformationAcitvity.class, InfrastructureActivity.class, CurriculumActivity.class,
                FacultyInfoExisting_Activity.class, FinanceActivity.class, LibraryActivity.class,
                PhysicalEquipmentActivity.class, MiscellaneousActivity.class, KeyCheckList_Activity.class,
                BasicRecordsActivity.class, TeachingQualityActivity.class, AssesmentsActivity.class,
                ResidentialFacilitiesActivity.class, InspectioCheckListActivity.class, CourseDetails_Activity.class,
                LabInfo_Activity.class, AdvisoriesActivity.class, IRSummary_Menu_Activity.class};
        for (int i = 0; i < screens.length; i++) {
            tile(menu, i).findViewById(R.id.relativeLayout).performClick();
            assertEquals(screens[i].getName(), waitForStarted(menu).getComponent().getClassName());
        }
    }

    @Test
    public void statusIconsSurviveScrollingTheGrid() {
        InspectionMenuActivity menu = openMenu(GREEN);
        RecyclerView tiles = (RecyclerView) menu.findViewById(R.id.recyclerView);
        // Scrolling end to end twice in a 400-pixel-high grid makes tile views get recycled and
        // rebound to other positions.
        int[] stops = {18, 0, 18, 0};
        for (int stop : stops) {
            tiles.scrollToPosition(stop);
            // An exact measure gives a fixed 1080 by 400 viewport, so only some tiles are laid out
            // at each stop.
            tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            tiles.layout(0, 0, 1080, 400);
        }
        for (int i = 0; i < tiles.getChildCount(); i++) {
            View tile = tiles.getChildAt(i);
            // The expectation is taken from the status text each tile now shows, so a recycled
            // view must have its icon visibility set again from its new tile.
            boolean na = text(tile, R.id.statustext).equals("Not Applicable");
            assertEquals(text(tile, R.id.textView), na ? View.GONE : View.VISIBLE,
                    tile.findViewById(R.id.statusimage).getVisibility());
        }
    }

    @Test
    public void optionsMenuShowsTheProfileLeadsToTheDashboardOrLogsOut() {
        ListofInstitutesInspection_Activity list = openInstitutes();
        shadowOf(list).clickMenuItem(R.id.mainmenu);
        DashboardActivity dashboard = follow(list, DashboardActivity.class);
        // Going to the dashboard from the options menu also finishes the institute list.
        assertTrue(list.isFinishing());

        shadowOf(dashboard).clickMenuItem(R.id.profile);
        assertEquals("Name : Anita Rao\nUser Name : inspector1\nMobile Number : 9876543210", dialogMessage());
        clickDialog(AlertDialog.BUTTON_POSITIVE);

        shadowOf(dashboard).clickMenuItem(R.id.logout);
        assertEquals("Are you sure you want to Logout ? ", dialogMessage());
        clickDialog(AlertDialog.BUTTON_NEGATIVE);
        // The negative button closes the dialog and leaves the dashboard open, starting nothing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing() || dashboard.isFinishing());
        assertNull(shadowOf(dashboard).getNextStartedActivity());

        shadowOf(dashboard).clickMenuItem(R.id.logout);
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        follow(dashboard, Login_Activity.class);
        // Confirming logout opens the login screen and finishes the dashboard.
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void offlineAtTheMenusStartLeadsToLogin() {
        ListofInstitutesInspection_Activity list = openInstitutes();
        instituteRow(list, GREEN).findViewById(R.id.btn_submitInspection).performClick();
        // The menu's intent is taken while still online, and the menu is created from it only
        // after the network is gone.
        Intent start = waitForStarted(list);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the menu sees no connection when it starts.
        shadowOf(cm).setActiveNetworkInfo(null);
        InspectionMenuActivity menu = open(start);
        assertEquals("Please make sure you are connected to the internet and restart app", dialogMessage());
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        follow(menu, Login_Activity.class);
        // Confirming the offline dialog opens the login screen and finishes the menu.
        assertTrue(menu.isFinishing());
    }
}

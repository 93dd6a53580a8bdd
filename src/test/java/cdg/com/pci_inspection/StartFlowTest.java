package cdg.com.pci_inspection;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs of the start flow: log in, the dashboard, the institute list, the inspection menu, the options menu. */
public class StartFlowTest extends JobTestBase {

    @Test
    public void logInReachesTheDashboardGreetingTheInspector() {
        DashboardActivity dashboard = logIn(USER, PASSWORD);
        assertTrue(text(dashboard, R.id.tv_username).contains("Anita Rao"));
    }

    @Test
    public void menuShowsTheInstituteAndEachSectionsStatus() {
        cdg.com.pci_inspection.inception.InspectionMenuActivity menu = openMenu("Green Valley College of Pharmacy");
        assertTrue(text(menu, R.id.tv_institute_name).contains("Green Valley College of Pharmacy/ PCI-1001"));
        assertEquals("To be Filled", ((android.widget.TextView) tile(menu, 4).findViewById(R.id.statustext)).getText().toString());
    }
}

package cdg.com.pci_inspection;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** Jobs of the start flow: log in, the dashboard, the institute list, the inspection menu, the options menu. */
public class StartFlowTest extends JobTestBase {

    @Test
    public void logInReachesTheDashboardGreetingTheInspector() {
        DashboardActivity dashboard = logIn(USER, PASSWORD);
        assertTrue(text(dashboard, R.id.tv_username).contains("Anita Rao"));
    }
}

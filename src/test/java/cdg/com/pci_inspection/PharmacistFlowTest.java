/*
 * Covers the pharmacist digital-sign screens with Robolectric: a scan screen fed a Barcode by
 * hand, the password login it opens, the menu and the signature result, the forgot-password mail,
 * and where the arrow and back keys lead. QR values are read from the stub's seed file, so the
 * scanned code matches the data the stub serves. The helpers build on each other: scanPharmacist
 * runs a scan and follows it to the password screen, and openForgotPassword starts from that
 * screen. Each simulated action idles the main looper, so posted work runs before the assertions.
 */
package cdg.com.pci_inspection;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.vision.barcode.Barcode;
import com.icegreen.greenmail.util.GreenMailUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import javax.mail.internet.MimeMessage;

import cdg.com.pci_inspection.digital_sign.EnterPassword_Activity;
import cdg.com.pci_inspection.digital_sign.Menu_Activity;
import cdg.com.pci_inspection.digital_sign.ScanActivity;
import cdg.com.pci_inspection.digital_sign.ScanQrActivity;
import cdg.com.pci_inspection.digital_sign.SignatureResultActivity;

import stubserver.StubServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the pharmacist's digital-sign flow: scan the QR code, log in, the signature result, forgot password. */
public class PharmacistFlowTest extends JobTestBase {

    /** The QR code of pharmacist1 in the stub's seed (Base64 of its JSON). */
    private static String pharmacistQr() throws Exception {
        // The seed is read as UTF-8 JSON from the path StubServices.DATA names; the first entry of
        // its pharmacists array is the pharmacist the tests log in as.
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(Paths.get(StubServices.DATA)), StandardCharsets.UTF_8));
        return seed.getJSONArray("pharmacists").getJSONObject(0).getString("qr");
    }

    /** The scanner reports a code to the screen, as the camera library does. */
    private static void scan(ScanActivity screen, String displayValue) {
        // Only displayValue is set, and onScanned is called directly, so no camera is involved.
        Barcode code = new Barcode();
        code.displayValue = displayValue;
        screen.onScanned(code);
        // Idling lets the screen's response, a dialog or a started activity, run before the caller
        // looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scans pharmacist1's code on the scan screen and returns the password screen it opens. */
    private static EnterPassword_Activity scanPharmacist() throws Exception {
        ScanActivity screen = Robolectric.buildActivity(ScanActivity.class).setup().get();
        scan(screen, pharmacistQr());
        return follow(screen, EnterPassword_Activity.class);
    }

    /** Opens the forgot-password screen from the password screen and waits until its version check is answered. */
    private static ForgotPassword_Activity openForgotPassword() throws Exception {
        EnterPassword_Activity login = scanPharmacist();
        click(login, R.id.tv_forgotpwd);
        ForgotPassword_Activity forgot = follow(login, ForgotPassword_Activity.class);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog progress = ShadowDialog.getLatestDialog();
                // A null dialog means the request's dialog has not appeared yet; one that exists
                // but no longer shows means the answer has come, so typing cannot race it.
                return progress != null && !progress.isShowing();
            }
        });
        return forgot;
    }

    /**
     * Returns the intent that back started, or null when the screen only finished.
     */
    private static Intent back(Activity a) {
        a.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent started) {
        // Only the target class of the intent's component is compared; extras and flags are left
        // to the callers.
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    @Test
    public void pharmacistScansLogsInAndSeesTheSignatureResult() throws Exception {
        DashboardActivity dashboard = logIn(USER, PASSWORD);
        click(dashboard, R.id.btn_digital_sign);
        ScanQrActivity landing = follow(dashboard, ScanQrActivity.class);
        click(landing, R.id.btn_scan_qr);
        ScanActivity scanner = follow(landing, ScanActivity.class);
        scan(scanner, pharmacistQr());
        EnterPassword_Activity login = follow(scanner, EnterPassword_Activity.class);
        // The username field is filled from the scanned code, before anything is typed.
        assertEquals("pharmacist1", text(login, R.id.et_username));

        type(login, R.id.et_password, "Pharm@123");
        click(login, R.id.btn_login);
        Menu_Activity menu = follow(login, Menu_Activity.class);
        assertEquals("success", latestToast());

        click(menu, R.id.btn_signature);
        final SignatureResultActivity result = follow(menu, SignatureResultActivity.class);
        // The result text arrives after a request, so the test waits until it is non-empty before
        // comparing it.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(result, R.id.tv_signature_result).length() > 0;
            }
        });
        assertEquals("Digital signature of pharmacist1 (PH2001) is active", text(result, R.id.tv_signature_result));
    }

    @Test
    public void forgotPasswordMailsTheResetLinkToTheRegisteredAddress() throws Exception {
        ForgotPassword_Activity forgot = openForgotPassword();
        type(forgot, R.id.et_username, "pharmacist1@mail.example");
        click(forgot, R.id.btn_submit_forgotpassword);
        assertEquals("Mail Sent Successfully", dialogMessage());

        // The stub's mail server holds every message it received, and exactly one must exist after
        // a single request.
        MimeMessage[] mails = StubServices.mail().getReceivedMessages();
        assertEquals(1, mails.length);
        assertEquals("Reset Password-PCI", mails[0].getSubject());
        assertEquals("pharmacist1@mail.example", mails[0].getAllRecipients()[0].toString());
        // The reset link is the digital-sign base URL from the stub, followed by resetPassword.do
        // with the user as query parameter.
        assertTrue(GreenMailUtil.getBody(mails[0]).contains(StubServices.urlmainDigitalSign() + "resetPassword.do?user=pharmacist1"));
    }

    @Test
    public void anInvalidQrCodeIsRefusedOnTheScanScreen() {
        ScanActivity screen = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // A Base64 value that the screen must refuse as a pharmacist code.
        scan(screen, "bm90IGEgcGhhcm1hY2lzdA==");
        assertEquals("Invalid Qr Code", dialogMessage());
        // On a device a dialog needs an activity's window (an application context crashes the app).
        Context host = waitForDialog().getContext();
        // Dialog contexts may be wrapped; unwrapping stops at the first Activity or at a context
        // that is not a wrapper, so assertSame then shows that the dialog was built on the scan
        // screen itself.
        while (host instanceof ContextWrapper && !(host instanceof Activity)) {
            host = ((ContextWrapper) host).getBaseContext();
        }
        assertSame(screen, host);
        // A refused code opens no screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void loginNeedsAPasswordAndRefusesAWrongOne() throws Exception {
        EnterPassword_Activity login = scanPharmacist();
        // An empty password is refused on the device, before any request is made.
        assertEquals("Please Enter Password", alertOn(login, R.id.btn_login));

        type(login, R.id.et_password, "wrong");
        click(login, R.id.btn_login);
        assertEquals("login failed", dialogMessage());
        // A wrong password gives the server's failure message and leaves the login screen in
        // place.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordNeedsAnAddressAndRefusesAnUnknownUser() throws Exception {
        ForgotPassword_Activity forgot = openForgotPassword();
        assertEquals("Please Enter Your Registered e-mail id", alertOn(forgot, R.id.btn_submit_forgotpassword));

        type(forgot, R.id.et_username, "nobody@mail.example");
        click(forgot, R.id.btn_submit_forgotpassword);
        assertEquals("invalid user", dialogMessage());
        // An unknown address is refused and the mail server receives nothing.
        assertEquals(0, StubServices.mail().getReceivedMessages().length);
    }

    @Test
    public void arrowsAndBackLeadBackToTheScanLanding() throws Exception {
        ScanActivity scanner = Robolectric.buildActivity(ScanActivity.class).setup().get();
        assertOpens(ScanQrActivity.class, arrow(scanner));
        Intent fromBack = back(scanner);
        assertOpens(ScanQrActivity.class, fromBack);
        // The back intent must carry FLAG_ACTIVITY_CLEAR_TOP; masking the flags keeps any other
        // bits from mattering.
        assertTrue((fromBack.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        EnterPassword_Activity login = scanPharmacist();
        assertOpens(ScanQrActivity.class, arrow(login));
        // A password screen built without a scan still leads back to the landing.
        assertOpens(ScanQrActivity.class, back(Robolectric.buildActivity(EnterPassword_Activity.class).setup().get()));
        assertOpens(ScanQrActivity.class, arrow(Robolectric.buildActivity(Menu_Activity.class).setup().get()));

        ScanQrActivity landing = Robolectric.buildActivity(ScanQrActivity.class).setup().get();
        // The landing is one level up from the scan screens, so both its arrow and back lead to
        // the dashboard.
        assertOpens(DashboardActivity.class, arrow(landing));
        assertOpens(DashboardActivity.class, back(landing));

        SignatureResultActivity result = Robolectric.buildActivity(SignatureResultActivity.class).setup().get();
        // The result and forgot-password screens start nothing; they only finish, as the null
        // intents and isFinishing show.
        assertNull(arrow(result));
        assertTrue(result.isFinishing());
        ForgotPassword_Activity forgot = Robolectric.buildActivity(ForgotPassword_Activity.class).setup().get();
        assertNull(back(forgot));
        assertTrue(forgot.isFinishing());
    }
}

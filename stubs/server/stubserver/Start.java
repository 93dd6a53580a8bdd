/*
 * The start, not part of the app: starts the stub services on 127.0.0.1, points the app's settings at them,
 * opens the manifest's launcher activity under Robolectric (the app's host here) and prints the texts the
 * screen shows, then the mails the stub SMTP server received. README: mvn -B test -Dtest=Start ...
 */
package stubserver;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import javax.mail.internet.MimeMessage;

@RunWith(RobolectricTestRunner.class)
public class Start {
    static {
        StubServices.start();
    }

    @Test
    public void run() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        System.out.println("Stub services at " + StubServices.base() + "; screen " + screen.getClass().getSimpleName() + ":");
        print(screen.getWindow().getDecorView());
        for (MimeMessage m : StubServices.mail().getReceivedMessages()) {
            System.out.println("Mail to " + m.getAllRecipients()[0] + ": " + m.getSubject());
        }
    }

    private static void print(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String s = t.getText().length() > 0 ? t.getText().toString()
                    : v instanceof EditText && t.getHint() != null ? "[" + t.getHint() + "]" : "";
            if (!s.isEmpty()) {
                System.out.println("  " + s);
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}

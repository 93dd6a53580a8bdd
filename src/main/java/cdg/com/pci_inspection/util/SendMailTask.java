/*
 * Sends one HTML mail off the UI thread while a non-cancelable progress dialog covers the screen.
 * The caller passes five arguments in a fixed order: sender, password, recipient list, subject and
 * HTML body. doInBackground builds an SMTP session from them and returns null or the exception's
 * message. onPostExecute then closes the dialog and shows a success or failure alert on the same
 * Activity, which is held from the constructor to the end because both the dialog and the alert
 * are built on it.
 */
package cdg.com.pci_inspection.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import cdg.com.pci_inspection.utils.Utils;

import java.util.List;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends one HTML mail over SMTP: execute(from, password, List&lt;String&gt; to, subject, htmlBody).
 * The SMTP host and port come from the system properties "pci.smtp.host" and "pci.smtp.port".
 * The password is used only if the server asks for authentication.
 */
public class SendMailTask extends AsyncTask<Object, Void, String> {

    private Activity sendMailActivity;
    private ProgressDialog statusDialog;

    public SendMailTask(Activity activity) {
        sendMailActivity = activity;
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before doInBackground, so the dialog is up before the network work
        // starts; setCancelable(false) keeps the back key from dismissing it.
        statusDialog = new ProgressDialog(sendMailActivity);
        statusDialog.setMessage("Please wait...");
        statusDialog.setCancelable(false);
        statusDialog.show();
    }

    /**
     * Returns null when the mail was sent, else why not.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected String doInBackground(Object... args) {
        // The casts sit outside the try, so an argument of the wrong type or fewer than five
        // arguments throws here instead of coming back as an error message.
        final String from = (String) args[0];
        final String password = (String) args[1];
        List<String> to = (List<String>) args[2];
        String subject = (String) args[3];
        String htmlBody = (String) args[4];

        Properties props = new Properties();
        props.put("mail.smtp.host", System.getProperty("pci.smtp.host", "smtp.mail.example"));
        props.put("mail.smtp.port", System.getProperty("pci.smtp.port", "25"));
        props.put("mail.smtp.auth", "true");

        // The authenticator answers with the sender address as the user name, together with the
        // password.
        Session session = Session.getInstance(props, new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(from, password);
            }
        });

        try {
            MimeMessage message = new MimeMessage(session);
            message.setFrom(new InternetAddress(from));
            for (int i = 0; i < to.size(); i++) {
                message.addRecipient(Message.RecipientType.TO, new InternetAddress(to.get(i)));
            }
            message.setSubject(subject);
            message.setContent(htmlBody, "text/html; charset=utf-8");
            Transport.send(message);
        } catch (Exception e) {
            // Logged only when Utils.showLogs is 0; the message is returned either way and becomes
            // the text of the failure alert.
            if (Utils.showLogs == 0)
                Log.e("SendMail_Error===>", "" + e.getMessage());
            return e.getMessage();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String error) {
        if (statusDialog.isShowing())
            statusDialog.dismiss();
        if (error == null) {
            Utils.showAlertDialog(sendMailActivity, "Message", "Mail Sent Successfully", false);
        } else {
            Utils.showAlertDialog(sendMailActivity, "Alert", "Mail Not Sent: " + error, false);
        }
    }
}

/*
 * Password-reset screen that starts by posting a request for the current version string. On
 * submit, it posts the entered user name along with that version to the forgot-password endpoint.
 * A successful reply carries a reset link and one or more addresses, and the screen wraps the link
 * in an HTML message that it hands to SendMailTask. Both requests share one non-cancelable
 * progress dialog, which is shown when a request starts and hidden in both its success and error
 * callbacks. version_code_str is shared between the two requests, so the submit payload carries
 * whatever the version request last stored, or null if nothing has been stored yet.
 */
package cdg.com.pci_inspection;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cdg.com.pci_inspection.util.SendMailTask;
import cdg.com.pci_inspection.utils.AppController;
import cdg.com.pci_inspection.utils.ConnectionDetector;
import cdg.com.pci_inspection.utils.Utils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPassword_Activity extends AppCompatActivity {
    /**
     * Used only as the tag for the Volley error log of the reset request.
     */
    private static String TAG = "ForgotPassword_Activity";
    /**
     * Filled by the version request. When the response array holds several objects, the last one's
     * "version" is what gets sent.
     */
    String version_code_str;
    EditText et_username;
    AppCompatButton btn_submit_forgotpassword;
    /**
     * Filled from the reset reply; email_body_send holds the HTML built around forgoturl_fp.
     */
    String email_fp, code_fp, message_fp, email_body_send, forgoturl_fp;
    ConnectionDetector cd;
    /**
     * Connectivity snapshot taken once in onCreate. The submit button checks this stored value,
     * not the network state at the time of the tap.
     */
    Boolean isInternetPresent;

    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        findViewByIds();
        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();
        // Not cancelable, so back presses and outside taps cannot close it; only hidepDialog
        // dismisses it.
        pDialog = new ProgressDialog(ForgotPassword_Activity.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        // Posting the check to a Handler runs it on the main thread after onCreate returns, rather
        // than inside it.
        Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                // This check uses Utils.isNetworkAvaliable, which is separate from the
                // ConnectionDetector snapshot held in isInternetPresent.
                if (Utils.isNetworkAvaliable(ForgotPassword_Activity.this)) {
                    GetVersionCode_JsonArrayResponse();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ForgotPassword_Activity.this);
                    builder.setTitle("Alert");
                    builder.setIcon(R.drawable.warning);
                    // Without a network the dialog cannot be dismissed except through Ok, which
                    // opens Login_Activity and finishes this screen.
                    builder.setCancelable(false)
                            .setMessage("Please make sure you are connected to the internet and restart app")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    Intent startMain = new Intent(ForgotPassword_Activity.this, Login_Activity.class);
                                    startActivity(startMain);
                                    finish();
                                }
                            });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                }
            }
        };
        handler.post(r);

        // When Utils.showLogs is 0 the field is prefilled with a fixed address; the same flag
        // gates every log call in this class.
        if (Utils.showLogs == 0) {
            et_username.setText("tester@mail.example");
        }

        btn_submit_forgotpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.callHideKeyBoard(ForgotPassword_Activity.this);
                // Only emptiness is checked, so any non-empty text is sent as the username.
                if (et_username.getText().length() == 0) {
                    Utils.showAlertDialog(ForgotPassword_Activity.this, "Alert", "Please Enter Your Registered e-mail id", false);
                } else {
                    // When the stored snapshot is false, the app shows the error, finishes, and
                    // calls System.exit(0), which ends the whole process and not just this screen.
                    if (isInternetPresent) {
                        Utils.callHideKeyBoard(ForgotPassword_Activity.this);
                        SendEmail_JsonResponse();
                    } else {
                        Utils.Error_Msg(ForgotPassword_Activity.this, "Please make sure you are connected to the internet and restart app");
                        finish();
                        System.exit(0);
                    }
                }
            }
        });
    }

    private void findViewByIds() {
        et_username = (EditText) findViewById(R.id.et_username);
        btn_submit_forgotpassword = (AppCompatButton) findViewById(R.id.btn_submit_forgotpassword);
    }

    /**
     * Sends username and version_check by POST as a JSON object body and reads the reply as a
     * single JSON object.
     */
    private void SendEmail_JsonResponse() {
        showpDialog();
        String LoginURL = Utils.urlmain_digital_sign + Utils.forgotAuthentication;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("username", et_username.getText().toString());
        params.put("version_check", version_code_str);

        if (Utils.showLogs == 0)
            Log.e("Parameters_FP===>", "" + new JSONObject(params));

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                LoginURL, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The response carries the password reset link
                        if (Utils.showLogs == 0)
                            Log.e("Resp__FP===>", response.toString());
                        try {
                            // getString throws if a key is missing, which lands in the catch
                            // below. All four keys are read before message is checked, so even a
                            // failure reply must contain all four to reach the branches.
                            message_fp = response.getString("message");
                            code_fp = response.getString("code");
                            email_fp = response.getString("email");
                            forgoturl_fp = response.getString("forgoturl");
                            if (Utils.showLogs == 0) {
                                Log.e("With Special Chars==>", forgoturl_fp);
                                // Only for logging: removing backslashes shows the link without
                                // JSON escaping, while the unmodified forgoturl_fp goes into the
                                // mail.
                                String removebs = forgoturl_fp.replace("\\", "");
                                Log.e("WithoutSpecialChars==>", removebs);
                            }

                            // The message value chooses the branch, ignoring case: "success" mails
                            // the link, "invalid user" shows a plain alert, and any other value
                            // shows an alert whose Ok opens Login_Activity.
                            if (message_fp.equalsIgnoreCase("success")) {
                                // The link appears twice in the body: once as the href and once,
                                // in quotes, as the visible link text.
                                email_body_send = "<p>Dear User,</p>\n" +
                                        "<p>Please click on the below link to reset your password. This link will be activated only 24hrs.</p>\n" +
                                        "<p><a href=\"" + forgoturl_fp + "\">\"" + forgoturl_fp + "\"</a></p>\n" +
                                        "<p>Regards,</p>\n" +
                                        "<p>PCI Admin</p>\n" +
                                        "<p>&nbsp;</p>\n" +
                                        "<p>Please do not reply to this e-mail.This is an Auto generated Email.&nbsp;</p>\n" +
                                        "<p>&nbsp;</p>";
                                // Splits on commas with any surrounding spaces, so a value like
                                // "one , two" becomes the list [one, two]. A value with no comma
                                // gives a one-element list.
                                List<String> test = Arrays.asList(email_fp.split("\\s*,\\s*"));
                                SendMailTask s = new SendMailTask(ForgotPassword_Activity.this);
                                // Passes two fixed account strings, the recipient list, a subject
                                // and the HTML body to SendMailTask. hidepDialog below runs
                                // without waiting for this task.
                                s.execute("helpdesk@mail.example", "YOUR_MAIL_PASSWORD", test, "Reset Password-PCI", email_body_send);
                            } else if (message_fp.equalsIgnoreCase("invalid user")) {
                                Utils.showAlertDialog(ForgotPassword_Activity.this, "Alert", message_fp, false);
                            } else {
                                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(ForgotPassword_Activity.this);
                                builder.setTitle("Alert");
                                builder.setMessage(message_fp)
                                        .setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                // Unlike the no-network dialog, this one does not
                                                // finish the screen, so pressing back from
                                                // Login_Activity returns here.
                                                dialog.dismiss();
                                                Intent intent = new Intent(getApplicationContext(), Login_Activity.class);
                                                startActivity(intent);
                                            }
                                        });
                                android.support.v7.app.AlertDialog alertDialog = builder.create();
                                alertDialog.show();
                            }

                        } catch (Exception ex) {
                            // Catches any failure in parsing or building the mail, including a
                            // missing key, and shows its message as a long toast. hidepDialog
                            // still runs after the catch.
                            ex.printStackTrace();
                            Toast.makeText(getApplicationContext(),
                                    "Error_Catch: " + ex.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server failure shows Volley's message as a short toast and leaves
                // the screen open for another try.
                VolleyLog.e(TAG, "Error_Login===>: " + error.getMessage());
                Toast.makeText(getApplicationContext(),
                        error.getMessage(), Toast.LENGTH_SHORT).show();
                // hide the progress dialog
                hidepDialog();
            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }

    /**
     * Posts with no body and expects a JSON array of objects, each carrying a "version" string.
     */
    private void GetVersionCode_JsonArrayResponse() {
        showpDialog();
        String url = Utils.urlmain + Utils.GetVersionCheckfrgpwd;
        JsonArrayRequest movieReq = new JsonArrayRequest(Request.Method.POST,
                url, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Parsing json
                        if (Utils.showLogs == 0)
                            Log.e("Resp_Version_Code---->>", response.toString());

                        try {
                            // Each pass overwrites version_code_str, so with three objects only
                            // the third version is kept. An empty array leaves the field
                            // unchanged.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject obj = (JSONObject) response.get(i);
                                version_code_str = obj.getString("version");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();

                            if (Utils.showLogs == 0)
                                Log.e("RESP_CATCH-->>", response.toString());


                            // When an element cannot be read, the raw response text becomes the
                            // dialog title, and Ok returns to Login_Activity and finishes this
                            // screen.
                            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(ForgotPassword_Activity.this);
                            builder.setTitle(response.toString());
                            builder.setMessage("Server is updating,please try again...")
                                    .setCancelable(false)
                                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                            Intent intent = new Intent(getApplicationContext(), Login_Activity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    });
                            android.support.v7.app.AlertDialog alertDialog = builder.create();
                            alertDialog.show();
                        }
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (Utils.showLogs == 0)
                    VolleyLog.e("Volley_Error:===> " + error.getMessage());
                // A failed version request only shows an alert; the screen stays open and
                // version_code_str keeps its previous value.
                Utils.showAlertDialog(ForgotPassword_Activity.this, "Alert", "Server is updating,please try again....", false);
                hidepDialog();
            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(movieReq);
    }

    private void showpDialog() {
        // The isShowing guards make show and hide harmless when the dialog is already in that
        // state, which matters because both requests share one dialog.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Only closes this screen; whatever activity sits beneath it on the back stack is shown,
        // and Login_Activity is not restarted.
        finish();    // to exit from current activity.
    }
}

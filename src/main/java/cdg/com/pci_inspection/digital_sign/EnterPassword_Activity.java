/*
 * Handles the password step of the digital-signature login. It takes the username from the Intent,
 * hashes the entered password and posts both to the pharmacist authentication endpoint with
 * Volley. On success it copies the username and pharmacistId that ScanActivity stored in the
 * "Scaned_value" preferences, together with the uuid from the server, into "Login_Info", then
 * opens Menu_Activity. A non-cancellable progress dialog covers the request and is hidden on both
 * the response path and the error path. Both toolbar back and the Back key return to
 * ScanQrActivity.
 */
package cdg.com.pci_inspection.digital_sign;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cdg.com.pci_inspection.BaseActivity;
import cdg.com.pci_inspection.ForgotPassword_Activity;
import cdg.com.pci_inspection.R;
import cdg.com.pci_inspection.utils.AppController;
import cdg.com.pci_inspection.utils.ConnectionDetector;
import cdg.com.pci_inspection.utils.Utils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EnterPassword_Activity extends BaseActivity {

    //Defined Views

    EditText et_username, et_password;
    TextView tv_forgotpwd;
    AppCompatButton btn_login;

    //Defined Local Variables

    String message_lgn, uuid_lgn;

    /**
     * Tag for the Volley error log in CheckUserLogin.
     */
    private static String TAG = "EnterPassword_Activity";
    String username;
    byte[] data_password;
    ConnectionDetector cd;
    Boolean isInternetPresent;
    String sha256_password;
    Toolbar toolbar;
    SharedPreferences prefs;
    String shrd_pharmacistId, shrd_username, code_lgn;

    private ProgressDialog pDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_password);

        findViewByIds();

        //For Toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        super.setActionBar(getResources().getString(R.string.login), toolbar);
        toolbar.setNavigationIcon(R.mipmap.arrowback);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ScanQrActivity.class);
                startActivity(intent);
                finish();
            }
        });


        //Check The Connection
        cd = new ConnectionDetector(getApplicationContext());
        // Connectivity is checked only here; the login button later uses this stored result, not a
        // fresh check.
        isInternetPresent = cd.isConnectingToInternet();

        //Get SharedPreferences Data
        prefs = getSharedPreferences("Scaned_value", MODE_PRIVATE);
        // Either value is null if no scan has stored it, and it is copied unchanged into
        // Login_Info on success.
        shrd_username = prefs.getString("username", null);
        shrd_pharmacistId = prefs.getString("pharmacistId", null);

        //Get Username from Intent [(from ScanActivity)]
        username = getIntent().getStringExtra("username");

        // Without the extra, the username field is left as it is in the layout.
        if (username != null) {
            et_username.setText(username);
        }

        // When logging is on (showLogs == 0), the password field is pre-filled with a fixed value.
        if (Utils.showLogs == 0) {
            et_password.setText("YOUR_PASSWORD");
        }

        pDialog = new ProgressDialog(this);
        // Showing progress message before making http request
        pDialog.setMessage("Please wait...");
        // Not cancellable, so the user cannot dismiss it while the request is in flight; only
        // hidepDialog closes it.
        pDialog.setCancelable(false);

        tv_forgotpwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), ForgotPassword_Activity.class);
                startActivity(intent);
            }
        });

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (et_username.getText().length() == 0) {

                } else if (et_password.getText().length() == 0) {
                    Utils.showAlertDialog(EnterPassword_Activity.this, "Alert", "Please Enter Password", false);
                } else {
                    try {
                        // The password sent is the SHA-256 hex of md5(md5(text)), so the plain
                        // text never goes into the request.
                        sha256_password = encode(Utils.md5(Utils.md5(et_password.getText().toString())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // When offline, the app shows the message and then ends its whole process with
                    // System.exit(0), not just this screen.
                    if (isInternetPresent) {
                        Utils.callHideKeyBoard(EnterPassword_Activity.this);
                        CheckUserLogin();
                    } else {
                        Utils.Error_Msg(EnterPassword_Activity.this, "Please make sure you are connected to the internet and restart app");
                        finish();
                        System.exit(0);
                    }

                }
            }
        });
    }


    private void findViewByIds() {
        et_username = findViewById(R.id.et_username);
        et_password = findViewById(R.id.et_password);
        tv_forgotpwd = findViewById(R.id.tv_forgotpwd);
        btn_login = findViewById(R.id.btn_login);
    }

    /**
     * Sends username, hashed password and version_check as a JSON POST and branches on the
     * "message" field of the reply. It must run after sha256_password is set by the login click.
     */
    private void CheckUserLogin() {

        showpDialog();

        String url = Utils.urlmain_digital_sign + Utils.pharmacistAuthentication;
        Map<String, String> postParam = new HashMap<String, String>();
        postParam.put("username", et_username.getText().toString());
        postParam.put("password", sha256_password);
        // The same fixed version_check value goes with every request.
        postParam.put("version_check", "1.6");
        if (Utils.showLogs == 0) {
            Log.e("Parameters_Login===>", "" + new JSONObject(postParam));
        }

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(postParam),
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("Resp_Login===>", "" + response.toString());


                        try {
                            // getString throws when any of message, code or uuid is missing, even
                            // in a failure reply, and the catch below then shows an "Error_Catch"
                            // toast instead.
                            message_lgn = response.getString("message");
                            code_lgn = response.getString("code");
                            uuid_lgn = response.getString("uuid");

                            // The message is compared ignoring case: "success" stores the data and
                            // opens the menu, "login failed" shows a plain alert, and any other
                            // text shows an alert whose OK goes back to ScanQrActivity.
                            if (message_lgn.equalsIgnoreCase("success")) {
                                Toast.makeText(getApplicationContext(), message_lgn, Toast.LENGTH_SHORT).show();
                                //Save LoginData in Shared Preference
                                SharedPreferences.Editor editor = getSharedPreferences("Login_Info", MODE_PRIVATE).edit();
                                editor.putString("pharmacistId", shrd_pharmacistId);
                                editor.putString("username", shrd_username);
                                editor.putString("uuid", uuid_lgn);

                                editor.apply();

                                // No finish() follows, so this screen stays on the back stack
                                // beneath Menu_Activity.
                                Intent intent = new Intent(getApplicationContext(), Menu_Activity.class);
                                startActivity(intent);
                            } else if (message_lgn.equalsIgnoreCase("login failed")) {
                                Utils.showAlertDialog(EnterPassword_Activity.this, "Alert", message_lgn, false);
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(EnterPassword_Activity.this);
                                builder.setTitle("Alert");
                                builder.setMessage(message_lgn)
                                        .setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                Intent intent = new Intent(getApplicationContext(), ScanQrActivity.class);
                                                startActivity(intent);
                                            }
                                        });

                                AlertDialog alert = builder.create();
                                alert.show();
                            }


                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Error_Catch: " + ex.getMessage(), Toast.LENGTH_LONG).show();
                        }

                        // Placed after the try/catch, so the dialog closes whether parsing
                        // succeeded or threw.
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e(TAG, "Error_Login : " + error.getMessage());
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                // hide the progress dialog
                hidepDialog();
            }
        });

        // Adding request to request queue
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                60000, 1, 1));
        // The policy set above gives a 60000 ms timeout, one retry and backoff multiplier 1;
        // Volley adds timeout × multiplier on retry, so the retry may wait up to 120000 ms.
        AppController.getInstance().addToRequestQueue(jsonObjReq);

    }

    private void showpDialog() {
        // Both guards let show and hide be called again without error when the dialog is already
        // in that state.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }


    /**
     * Returns the SHA-256 digest of the text as lowercase hex, two characters per byte, so 32
     * bytes give 64 characters.
     */
    public String encode(CharSequence text) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] hash = digest.digest(String.valueOf(text).getBytes());
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < hash.length; i++) {
            // Adding 0x100 forces three hex digits and substring(1) drops the first, giving a
            // zero-padded pair: byte 0x0A gives 266, which is "10a", then "0a"; byte -1 gives 255
            // + 256 = 511, which is "1ff", then "ff".
            hexString.append(Integer.toString((hash[i] & 0xff) + 0x100, 16).substring(1));
        }

        return hexString.toString();
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(getApplicationContext(), ScanQrActivity.class);
        // With CLEAR_TOP, an existing ScanQrActivity in the task is brought forward and the
        // activities above it are closed.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        finish();
    }
}

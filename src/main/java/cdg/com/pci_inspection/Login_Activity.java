/*
 * Pressing login runs the checks in order, hashes the password into the sha256_password field, and
 * then calls CheckUserLogin_JsonArrayResponse, which reads that field. The hash step must
 * therefore come before the request. The request posts the credentials, and the reply either saves
 * five user fields and moves to the dashboard, or shows the server's message. The progress dialog
 * is shown before the request and hidden by both the success and the error listener.
 */
package cdg.com.pci_inspection;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cdg.com.pci_inspection.utils.AppController;
import cdg.com.pci_inspection.utils.Utils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher: the inspector logs in; the user's details are kept in the "login_info" preferences
 * that Utils' getters read, and the dashboard opens.
 */
public class Login_Activity extends AppCompatActivity {
    private static String TAG = "Login_Activity";
    EditText et_username, et_password;
    AppCompatButton btn_login;
    String sha256_password;

    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        findViewByIds();
        pDialog = new ProgressDialog(Login_Activity.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.callHideKeyBoard(Login_Activity.this);
                // Each check stops at the first failure: empty username, then empty password, then
                // no network. Lengths are not trimmed, so a password of spaces passes.
                if (et_username.getText().length() == 0) {
                    Utils.showAlertDialog(Login_Activity.this, "Alert", "Please Enter Username", false);
                } else if (et_password.getText().length() == 0) {
                    Utils.showAlertDialog(Login_Activity.this, "Alert", "Please Enter Password", false);
                } else if (Utils.isNetworkAvaliable(Login_Activity.this)) {
                    try {
                        // The password text goes through Utils.md5 twice and then Utils.encode. If
                        // any step throws, sha256_password keeps its earlier value (null on the
                        // first attempt) and the request is still sent.
                        sha256_password = Utils.encode(Utils.md5(Utils.md5(et_password.getText().toString())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // This must stay after the hash line, because the request body reads
                    // sha256_password.
                    CheckUserLogin_JsonArrayResponse();
                } else {
                    Utils.Error_Msg(Login_Activity.this, "Please make sure you are connected to the internet and restart app");
                }
            }
        });
    }

    private void findViewByIds() {
        et_username = (EditText) findViewById(R.id.et_username);
        et_password = (EditText) findViewById(R.id.et_password);
        btn_login = (AppCompatButton) findViewById(R.id.btn_login);
    }

    private void CheckUserLogin_JsonArrayResponse() {
        showpDialog();
        String url = Utils.urlmain + Utils.GetLoginDetails;
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("username", et_username.getText().toString());
            jsonObject.put("password", sha256_password);
            // The app's version, as given by Utils.getVersionNameCode, travels with the
            // credentials.
            jsonObject.put("version_check", Utils.getVersionNameCode(Login_Activity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The server takes a one-element array holding the credentials object, not a bare object.
        jsonArray.put(jsonObject);

        if (Utils.showLogs == 0)
            Log.e("Parameters_Login===>", jsonArray.toString());

        JsonArrayRequest loginReq = new JsonArrayRequest(Request.Method.POST, url, jsonArray,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (Utils.showLogs == 0)
                            Log.e("Resp_Login===>", response.toString());
                        // If the reply array is empty, message stays "" and obj stays null. The
                        // else branch then shows an alert with empty text and obj is never read.
                        String message = "";
                        JSONObject obj = null;
                        try {
                            // The last element's message decides; on success it also holds the user's details.
                            for (int i = 0; i < response.length(); i++) {
                                obj = (JSONObject) response.get(i);
                                message = obj.getString("message");
                            }
                            // The match ignores case, so "SUCCESS" also logs in.
                            if (message.equalsIgnoreCase("success")) {
                                SharedPreferences.Editor editor = getSharedPreferences("login_info", MODE_PRIVATE).edit();
                                editor.putString("user_name", obj.getString("user_name"));
                                editor.putString("full_name", obj.getString("full_name"));
                                editor.putString("role_id", obj.getString("role_id"));
                                editor.putString("mobile", obj.getString("mobile"));
                                editor.putString("id", obj.getString("id"));
                                // apply updates the in-memory preferences at once and writes to
                                // disk later, so the dashboard's Utils.getFullName already sees
                                // the new full_name.
                                editor.apply();

                                Intent intent = new Intent(Login_Activity.this, DashboardActivity.class);
                                startActivity(intent);
                                // Finishing takes the login screen off the back stack.
                                finish();
                            } else {
                                Utils.showAlertDialog(Login_Activity.this, "Alert", message, false);
                            }
                        } catch (JSONException e) {
                            // This is reached when a key such as full_name is missing from the
                            // reply. The editor's earlier puts are never applied, so nothing is
                            // saved, the screen stays on login, and the dialog is still hidden
                            // below.
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(),
                                    "Error_Catch: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (Utils.showLogs == 0)
                    VolleyLog.e(TAG, "Error_Login===>: " + error.getMessage());
                // Every Volley error, whether a timeout, a lost connection or an HTTP failure,
                // gets the same fixed alert.
                Utils.showAlertDialog(Login_Activity.this, "Alert", "Server is updating,please try again....", false);
                hidepDialog();
            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(loginReq);
    }

    /**
     * show and hide both check isShowing, so a repeated call does nothing.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}

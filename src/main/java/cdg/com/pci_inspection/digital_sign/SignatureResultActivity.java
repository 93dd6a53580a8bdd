/*
 * In onCreate the screen reads the pharmacist id, username and uuid from preferences, then posts
 * them once creation has returned and writes the reply's "message" into the result text. The
 * progress dialog is shown before the request and hidden by both the success and the error
 * listener. Nothing else fills the text view, so after a failure it keeps whatever the layout gave
 * it.
 */
package cdg.com.pci_inspection.digital_sign;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cdg.com.pci_inspection.BaseActivity;
import cdg.com.pci_inspection.R;
import cdg.com.pci_inspection.utils.AppController;
import cdg.com.pci_inspection.utils.Utils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The pharmacist's signature result: asks the digital-sign service with the pharmacist and the
 * session EnterPassword_Activity saved in "Login_Info", and shows the service's message.
 */
public class SignatureResultActivity extends BaseActivity {

    private static String TAG = "SignatureResultActivity";
    Toolbar toolbar;
    TextView tv_signature_result;
    SharedPreferences prefs;
    /**
     * These are copied from preferences once, in onCreate; a missing key gives null.
     */
    String shrd_pharmacistId, shrd_username, shrd_uuid, message_sign;

    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature_result);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        super.setActionBar(getResources().getString(R.string.signature_result), toolbar);
        toolbar.setNavigationIcon(R.mipmap.arrowback);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back to the Menu_Activity below.
                finish();
            }
        });

        tv_signature_result = (TextView) findViewById(R.id.tv_signature_result);

        // The preferences file is "Login_Info", a different file from the lower-case "login_info"
        // that Login_Activity writes.
        prefs = getSharedPreferences("Login_Info", MODE_PRIVATE);
        shrd_pharmacistId = prefs.getString("pharmacistId", null);
        shrd_username = prefs.getString("username", null);
        shrd_uuid = prefs.getString("uuid", null);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        // The runnable is posted, so the network check and the request run on the main thread
        // after onCreate has returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (Utils.isNetworkAvaliable(SignatureResultActivity.this)) {
                    GetSignatureResult();
                } else {
                    // Without a network the request is never sent and the result text is left as
                    // laid out.
                    Utils.Error_Msg(SignatureResultActivity.this, "Please make sure you are connected to the internet and restart app");
                }
            }
        });
    }

    private void GetSignatureResult() {

        showpDialog();

        String url = Utils.urlmain_digital_sign + Utils.pharmacistSignature;
        // The body is a flat JSON object built from these three strings.
        Map<String, String> postParam = new HashMap<String, String>();
        postParam.put("pharmacistId", shrd_pharmacistId);
        postParam.put("username", shrd_username);
        postParam.put("uuid", shrd_uuid);
        if (Utils.showLogs == 0) {
            Log.e("Parameters_Sign===>", "" + new JSONObject(postParam));
        }

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(postParam),
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        if (Utils.showLogs == 0) {
                            Log.e("Resp_Sign===>", "" + response.toString());
                        }
                        try {
                            // A reply without "message" throws here. The text keeps its earlier
                            // content and a toast shows the error instead.
                            message_sign = response.getString("message");
                            tv_signature_result.setText(message_sign);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Error_Catch: " + ex.getMessage(), Toast.LENGTH_LONG).show();
                        }

                        hidepDialog();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // This error is logged whatever Utils.showLogs holds.
                VolleyLog.e(TAG, "Error_Sign : " + error.getMessage());
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });

        // The first timeout is 60000 ms, with one retry and a backoff multiplier of 1. Volley adds
        // timeout × multiplier on each retry, so the retry waits 120000 ms. The error listener
        // runs only after both attempts fail.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                60000, 1, 1));
        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }

    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}

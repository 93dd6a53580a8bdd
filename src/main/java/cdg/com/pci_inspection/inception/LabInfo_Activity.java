/*
 * Shows the logged-in institute's labs in a list, collects an answer per lab and sends them to the
 * server, returning to the inspection menu afterwards. onCreate sets up the toolbar and progress
 * dialog, reads the device's Wi-Fi IP and location once, then posts a task that either fetches the
 * labs or, with no network, sends the user to login. A successful fetch fills getInstLabsArrayList
 * and attaches labInfo_adapter; the submit button reads that adapter's answers together with the
 * lab list to build objsend_labs, which InsertLabDetails_JsonArrayRequest then posts. Both
 * requests share pDialog through showpDialog and hidepDialog, and the insert must only run after
 * objsend_labs has been built.
 */
package cdg.com.pci_inspection.inception;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cdg.com.pci_inspection.BaseActivity;
import cdg.com.pci_inspection.Login_Activity;
import cdg.com.pci_inspection.R;
import cdg.com.pci_inspection.adapters.LabInfo_Adapter;
import cdg.com.pci_inspection.model.GetInstLabs;
import cdg.com.pci_inspection.service.LocationTrack;
import cdg.com.pci_inspection.utils.AppController;
import cdg.com.pci_inspection.utils.Utils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the institute's labs, lets the user mark each one Yes or No, and posts one object per lab
 * with device IP and location.
 */
public class LabInfo_Activity extends BaseActivity {
    /**
     * Used as the Volley log tag when the lab fetch fails.
     */
    private static final String TAG = LabInfo_Activity.class.getSimpleName();
    ListView lv_labdetails;
    LabInfo_Adapter labInfo_adapter;
    Toolbar toolbar;
    Button btn_submit_labdetails;
    /**
     * Rows from the fetch in server order, recreated on every fetch; index i here is paired with
     * answer i when the submit payload is built.
     */
    ArrayList<GetInstLabs> getInstLabsArrayList;
    /**
     * Null until the first submit; built in the submit click and read by the insert request that
     * follows it.
     */
    JSONArray objsend_labs;
    /**
     * Dotted-quad form of the Wi-Fi address, captured once in onCreate and copied into every
     * submitted object.
     */
    String ip;
    LocationTrack locationTrack;
    /**
     * Field defaults leave both at 0.0 when no location could be read, and those zeros are what
     * submit sends.
     */
    double longitude, latitude;
    /**
     * Shared by both network calls; every response and error path hides it again.
     */
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lab_info);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        super.setActionBar(getResources().getString(R.string.lab_info), toolbar);
        toolbar.setNavigationIcon(R.mipmap.arrowback);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), InspectionMenuActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // Not cancelable, so the user cannot dismiss it while a request is still in flight.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        findViewByIds();
        TextView tv = (TextView) findViewById(R.id.tv_institute_name);
        // For a stored name "ABC" and id "12" this reads "Institute Name/Institue Id : ABC/
        // PCI-12".
        tv.setText("Institute Name/Institue Id : " + Utils.getInstName(this) + "/ PCI-" + Utils.getInstid(this));
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        ip = Formatter.formatIpAddress(ipAddress);
        locationTrack = new LocationTrack(LabInfo_Activity.this);
        // Location is sampled only here; when it is unavailable the settings alert is shown and
        // the coordinates keep their 0.0 defaults.
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }
        // Posting to a Handler made on the main thread runs the network check after onCreate has
        // finished setting up the screen.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                if (Utils.isNetworkAvaliable(LabInfo_Activity.this)) {
                    GetLabDetails_JsonArrayResponse();
                } else {
                    // Without a network no fetch is made, and the only way out of this dialog is
                    // OK, which opens login and finishes this screen.
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                            LabInfo_Activity.this);
                    alertDialog.setTitle("Alert");
                    alertDialog.setIcon(R.drawable.warning);
                    alertDialog
                            .setCancelable(false)
                            .setMessage(
                                    "Please make sure you are connected to the internet and restart app")
                            .setPositiveButton("Ok",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                            Intent intent = new Intent(LabInfo_Activity.this, Login_Activity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    });
                    AlertDialog alertDialog1 = alertDialog.create();
                    alertDialog1.show();
                }
            }
        });

        btn_submit_labdetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every lab of the list loaded on this screen needs a Yes or a No.
                if (labInfo_adapter == null || labInfo_adapter.selectedAnswers.contains("")) {
                    Utils.showAlertDialog(LabInfo_Activity.this, "Message", "Please Select Lab Details", false);
                } else {
                    // A fresh array on each submit keeps a retry from appending duplicate objects.
                    objsend_labs = new JSONArray();
                    try {
                        // Pairs answer i with lab i, so the answer list and getInstLabsArrayList
                        // must keep the same order and length.
                        for (int i = 0; i < labInfo_adapter.selectedAnswers.size(); i++) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("instid", Utils.getInstid(LabInfo_Activity.this));
                            jsonObject.put("courseid", getInstLabsArrayList.get(i).getCourse_id());
                            jsonObject.put("deptid", getInstLabsArrayList.get(i).getDept_id());
                            jsonObject.put("lab_val", labInfo_adapter.selectedAnswers.get(i));
                            jsonObject.put("created_by", Utils.getUserName(LabInfo_Activity.this));
                            jsonObject.put("role_id", Utils.getRoleid(LabInfo_Activity.this));
                            jsonObject.put("ipaddress", ip);
                            // Coordinates are sent as strings, e.g. 17.385 becomes "17.385".
                            jsonObject.put("lat", String.valueOf(latitude));
                            jsonObject.put("lng", String.valueOf(longitude));
                            objsend_labs.put(jsonObject);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    InsertLabDetails_JsonArrayRequest();
                }
            }
        });
    }

    /**
     * Must run before the click listener is attached to btn_submit_labdetails.
     */
    private void findViewByIds() {
        lv_labdetails = (ListView) findViewById(R.id.lv_labdetails);
        btn_submit_labdetails = (Button) findViewById(R.id.btn_submit_labdetails);
    }

    /**
     * A new list per call keeps repeated fetches from stacking rows.
     */
    private void GetLabDetails_JsonArrayResponse() {
        getInstLabsArrayList = new ArrayList<>();
        showpDialog();
        String Url_now = Utils.urlmain + Utils.GetInstLabs;
        // The request body is a one-element array holding {"instid": <stored institute id>}.
        JSONArray paramarray = new JSONArray();
        JSONObject paramobject = new JSONObject();
        try {
            paramobject.put("instid", Utils.getInstid(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        paramarray.put(paramobject);
        JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST, Url_now, paramarray,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (Utils.showLogs == 0) {
                            Log.e("Rep_LabDetails===> ", response.toString());
                        }
                        try {
                            // getString throws when a key is missing, which jumps to the catch
                            // before the adapter is set, so submit will later see a null adapter.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jsonObject = (JSONObject) response.get(i);
                                String course_id = jsonObject.getString("course_id");
                                String labs_available = jsonObject.getString("labs_available");
                                String dept_id = jsonObject.getString("dept_id");
                                String deptname = jsonObject.getString("deptname");
                                getInstLabsArrayList.add(new GetInstLabs(course_id, labs_available, dept_id, deptname));
                            }
                            // An empty response leaves the adapter unset and the list view empty.
                            if (getInstLabsArrayList.size() > 0) {
                                labInfo_adapter = new LabInfo_Adapter(getApplicationContext(), getInstLabsArrayList);
                                lv_labdetails.setAdapter(labInfo_adapter);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(),
                                    "Error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }
                        // Reached after both a clean parse and a JSONException, so the dialog
                        // never stays up after a reply.
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                // Volley failures such as timeouts or HTTP errors end here; the list stays empty
                // and the adapter null.
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });
        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * Posts the array built on submit; the server's last "message" picks the dialog.
     */
    private void InsertLabDetails_JsonArrayRequest() {
        // Shown before queuing and hidden in both callbacks below.
        showpDialog();
        String Url_now = Utils.urlmain + Utils.LabsCheck_Insert;
        if (Utils.showLogs == 0) {
            Log.e("Prams_Labs--->", objsend_labs.toString());
        }
        JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST, Url_now, objsend_labs,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (Utils.showLogs == 0) {
                            Log.e("Resp_Labs====>", response.toString());
                        }
                        try {
                            // message keeps only the last object's value while para joins them
                            // all; for replies "success" then "failure", message ends as "failure"
                            // and para as "Message: success\n\nMessage: failure\n\n".
                            String message = "", para = "";
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jsonObject = (JSONObject) response.get(i);
                                message = jsonObject.getString("message");
                                para = para + "Message: " + message + "\n\n";
                            }
                            // Case is ignored, so "SUCCESS" also takes this branch; an empty
                            // response leaves message as "" and falls to the last branch with a
                            // blank alert.
                            if (message.equalsIgnoreCase("success")) {
                                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(LabInfo_Activity.this);
                                builder.setTitle(message);
                                builder.setMessage("Details Inserted Successfully")
                                        .setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                Intent intent = new Intent(LabInfo_Activity.this, InspectionMenuActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                android.support.v7.app.AlertDialog alert = builder.create();
                                alert.show();
                            } else if (message.equalsIgnoreCase("failure")) {
                                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(LabInfo_Activity.this);
                                builder.setTitle(message);
                                builder.setMessage("Details Are Not Inserted...Please Try again")
                                        .setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                Intent intent = new Intent(LabInfo_Activity.this, InspectionMenuActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                android.support.v7.app.AlertDialog alert = builder.create();
                                alert.show();
                            } else {
                                // Any other server text is shown as-is under an "Alert" title; OK
                                // leads to the same menu as the other two branches.
                                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(LabInfo_Activity.this);
                                builder.setTitle("Alert");
                                builder.setMessage(message)
                                        .setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                Intent intent = new Intent(LabInfo_Activity.this, InspectionMenuActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                android.support.v7.app.AlertDialog alert = builder.create();
                                alert.show();
                            }
                            // para is only used for this log, gated by the same showLogs flag as
                            // the other logs.
                            if (Utils.showLogs == 0) {
                                Log.e("Response>>>>>>", para);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A reply object without "message" ends up here, and no dialog is
                            // shown.
                            Toast.makeText(LabInfo_Activity.this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        // Dismissed whichever branch ran, including a parse failure.
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Error: " + error.getMessage());
                // On a network error the screen stays open with the answers intact, so the user
                // can press submit again.
                Toast.makeText(LabInfo_Activity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });
        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * The isShowing guard keeps a second show call from stacking the dialog.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * The guard makes the call harmless when the dialog was already dismissed or never shown.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

}

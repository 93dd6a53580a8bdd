/*
 * Records the miscellaneous compliance answer for the institute held in preferences. onCreate
 * wires the views and reads the Wi-Fi IP and a last known location once. It also tracks the radio
 * choice in selected_rg_complaint_miscellaneous. Submit sends nothing until a button is checked,
 * then calls InsertMiscellaneous_JsonArrayResponse, which POSTs one JSON object built from these
 * fields and the stored institute, user name and role. Every reply dialog, Close and the toolbar
 * arrow lead to InspectionMenuActivity.
 */
package cdg.com.pci_inspection.inception;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cdg.com.pci_inspection.BaseActivity;
import cdg.com.pci_inspection.R;
import cdg.com.pci_inspection.service.LocationTrack;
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
 * Miscellaneous inspection screen with one compliant/non-compliant answer and remarks, posted to the
 * server together with the institute, the user, the device IP and the location.
 */
public class MiscellaneousActivity extends BaseActivity {

    Toolbar toolbar;
    AppCompatButton btn_close_miscellaneous, btn_submit_miscellaneous;
    /**
     * 1 for the compliant button and 2 for the non-compliant one; 0 until the group's listener
     * fires.
     */
    int selected_rg_complaint_miscellaneous;
    RadioGroup rg_complaint_miscellaneous;
    EditText et_remarks_miscellaneous;

    private ProgressDialog pDialog;
    String ip;
    /**
     * Read only once in onCreate, so a fix obtained later, or GPS turned on from the settings
     * alert, does not change what is sent.
     */
    double longitude, latitude;
    LocationTrack locationTrack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_miscellaneous);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        super.setActionBar(getResources().getString(R.string.miscellaneous), toolbar);
        toolbar.setNavigationIcon(R.mipmap.arrowback);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), InspectionMenuActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // The modal, non-cancelable dialog covers the screen while a request runs, which stops
        // further taps on Submit until a callback hides it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        findViewByIds();

        TextView tv_institute_name = (TextView) findViewById(R.id.tv_institute_name);
        // For example, name "ABC College" and id 12 display "Institute Name/Institue Id : ABC
        // College/ PCI-12".
        tv_institute_name.setText("Institute Name/Institue Id : " + Utils.getInstName(this) + "/ PCI-" + Utils.getInstid(this));

        // The application context is used to obtain WifiManager; the address is taken once here
        // and reused for the submission.
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        ip = Formatter.formatIpAddress(ipAddress);

        // The constructor already reads the location, so canGetLocation is meaningful immediately
        // after this line.
        locationTrack = new LocationTrack(MiscellaneousActivity.this);
        // If no location can be got, latitude and longitude keep their default 0.0.
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }

        rg_complaint_miscellaneous.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checked id other than these two leaves the previous value unchanged.
                if (checkedId == R.id.rb_complaint_miscellaneous) {
                    selected_rg_complaint_miscellaneous = 1;
                } else if (checkedId == R.id.rb_noncomplaint_miscellaneous) {
                    selected_rg_complaint_miscellaneous = 2;
                }
            }
        });

        btn_submit_miscellaneous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // RadioGroup reports -1 when no button in the group is checked.
                if (rg_complaint_miscellaneous.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(MiscellaneousActivity.this, "Message", "Please Select Miscellaneous", false);
                } else {
                    InsertMiscellaneous_JsonArrayResponse();
                }
            }
        });

        btn_close_miscellaneous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close leaves without sending, discarding the answer and remarks.
                Intent intent = new Intent(getApplicationContext(), InspectionMenuActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    private void findViewByIds() {
        btn_submit_miscellaneous = (AppCompatButton) findViewById(R.id.btn_submit_miscellaneous);
        btn_close_miscellaneous = (AppCompatButton) findViewById(R.id.btn_close_miscellaneous);
        rg_complaint_miscellaneous = (RadioGroup) findViewById(R.id.rg_complaint_miscellaneous);
        et_remarks_miscellaneous = (EditText) findViewById(R.id.et_remarks_miscellaneous);
    }

    /**
     * Sends the answer and remarks as a one-element JSON array and shows a dialog chosen by the
     * server's last "message".
     */
    private void InsertMiscellaneous_JsonArrayResponse() {
        // Each tap builds and sends a fresh request from the current field values.
        showpDialog();
        String url = Utils.urlmain + Utils.Miscellaneous_Insert;
        JSONArray arr = new JSONArray();
        JSONObject jo = new JSONObject();
        try {
            jo.put("instid", Utils.getInstid(MiscellaneousActivity.this));
            // The stored choice (1 or 2) is passed through Utils.Binaryparser before it is put in
            // the body.
            jo.put("miscellaneous", Utils.Binaryparser(selected_rg_complaint_miscellaneous));
            jo.put("remarks", et_remarks_miscellaneous.getText().toString());
            // created_by carries the stored user name, whereas the institute list request sends
            // the user id.
            jo.put("created_by", Utils.getUserName(MiscellaneousActivity.this));
            jo.put("role_id", Utils.getRoleid(MiscellaneousActivity.this));
            jo.put("ipaddress", ip);
            // Coordinates are sent as strings, e.g. 17.385 becomes "17.385" and a missing fix
            // becomes "0.0".
            jo.put("lat", String.valueOf(latitude));
            jo.put("lng", String.valueOf(longitude));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The body is a one-element array holding this object, matching the array form
        // JsonArrayRequest posts.
        arr.put(jo);
        if (Utils.showLogs == 0) {
            Log.e("Req_Miscellaneous--->", arr.toString());
        }
        JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST, url, arr,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (Utils.showLogs == 0) {
                            Log.e("Insert_Miscellaneous===>", response.toString());
                        }
                        try {
                            String responseMsg = "";
                            String msg = "";
                            // Only the last element's message picks the dialog.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject obj = (JSONObject) response.get(i);
                                msg = obj.getString("message");
                                // responseMsg gathers every message only for the log, e.g. two
                                // elements give "Message: a\n\nMessage: b\n\n".
                                responseMsg += "Message: " + msg + "\n\n";
                            }
                            // The comparison ignores case, so "Success" or "SUCCESS" also take
                            // this branch.
                            if (msg.equalsIgnoreCase("success")) {
                                AlertDialog.Builder adress = new AlertDialog.Builder(MiscellaneousActivity.this);
                                // The title is the server's own text, e.g. "success" as the server
                                // sent it.
                                adress.setTitle(msg);
                                adress.setMessage("Details Inserted Successfully")
                                        .setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            // All three dialogs are non-cancelable and their Ok
                                            // opens InspectionMenuActivity, so the screen is left
                                            // whatever the server replied.
                                            public void onClick(DialogInterface dialog, int id) {
                                                Intent intent = new Intent(MiscellaneousActivity.this, InspectionMenuActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                AlertDialog alertDialog = adress.create();
                                alertDialog.show();
                            } else if (msg.equalsIgnoreCase("failure")) {
                                AlertDialog.Builder adress = new AlertDialog.Builder(MiscellaneousActivity.this);
                                adress.setTitle(msg);
                                adress.setMessage("Details Are Not Inserted...Please Try again")
                                        .setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                Intent intent = new Intent(MiscellaneousActivity.this, InspectionMenuActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                AlertDialog alertDialog = adress.create();
                                alertDialog.show();
                            } else {
                                // Any other message, including "" from an empty response array,
                                // becomes the body under an "Alert" title. This branch uses the
                                // platform AlertDialog, while the two above use the support one.
                                android.app.AlertDialog.Builder adress = new android.app.AlertDialog.Builder(MiscellaneousActivity.this);
                                adress.setTitle("Alert");
                                adress.setMessage(msg)
                                        .setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                Intent intent = new Intent(MiscellaneousActivity.this, InspectionMenuActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                android.app.AlertDialog alertDialog = adress.create();
                                alertDialog.show();
                            }
                            if (Utils.showLogs == 0) {
                                Log.e("Response>>>>>>", responseMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(MiscellaneousActivity.this,
                                    "Error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }
                        // Runs after a dialog is shown and after the JSON-error toast alike.
                        hidepDialog();
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP error only shows Volley's message in a short toast. The user
                // stays on the screen with the answer and remarks intact, so Submit can be pressed
                // again.
                VolleyLog.d("Error: " + error.getMessage());
                Toast.makeText(MiscellaneousActivity.this, error.getMessage(), Toast.LENGTH_SHORT)
                        .show();
                hidepDialog();
            }
        });
        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * The isShowing checks make repeated calls harmless.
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

/*
 * Shows the current institute's faculty list, takes one answer per member and posts the answers,
 * except for an institute of type "New", which is handed straight to FacultyInfo_Activity.
 * onCreate reads the Wi-Fi IP and the location once, then queues
 * GetFacultyDetails_JsonArrayResponse to run after setup. That method fills
 * getFacultyDetailsArrayList and builds the adapter only when at least one member came back. The
 * submit handler reads the adapter's selectedAnswers by index against that same list, builds
 * objsend_faculty, and hands it to InsertFacultyDetails_JsonArrayRequest. Both requests share
 * pDialog, shown before each call and hidden on every response and error path.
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
import cdg.com.pci_inspection.adapters.Facultinfoexisting_Adapter;
import cdg.com.pci_inspection.model.GetFacultyDetails;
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
 * Tile "Faculty Info". A "New" institute is handed on to FacultyInfo_Activity; for any other the
 * institute's faculty load, the user marks each member Yes or No, and one object per member is
 * posted with device IP and location.
 */
public class FacultyInfoExisting_Activity extends BaseActivity {
    private static final String TAG = FacultyInfoExisting_Activity.class.getSimpleName();
    ListView lv_facultydetails;
    Facultinfoexisting_Adapter facultinfoexisting_adapter;
    Toolbar toolbar;
    Button btn_submit_facultydetails;
    /**
     * Filled by the faculty load; the member at index i here is the one whose answer sits at index
     * i of the adapter's selectedAnswers, because the adapter is built from this list.
     */
    ArrayList<GetFacultyDetails> getFacultyDetailsArrayList;
    /**
     * Rebuilt from scratch on each accepted submit, one object per member, and used as the request
     * body by InsertFacultyDetails_JsonArrayRequest.
     */
    JSONArray objsend_faculty;
    /**
     * Dotted-quad Wi-Fi address taken once in onCreate and copied into every member's object.
     */
    String ip;
    LocationTrack locationTrack;
    /**
     * Both stay 0.0 when no location can be got; they are read once in onCreate and not refreshed
     * before submit.
     */
    double longitude, latitude;
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The redirect comes before setContentView, and the return stops the rest of onCreate, so
        // a New institute never gets this layout, the location lookup, the load or the submit
        // listener.
        if (Utils.getInstType(this).equalsIgnoreCase("New")) {
            Intent intent = new Intent(getApplicationContext(), FacultyInfo_Activity.class);
            startActivity(intent);
            finish();
            return;
        }
        setContentView(R.layout.activity_faculty_info_existing);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        super.setActionBar(getResources().getString(R.string.faculty_info), toolbar);
        toolbar.setNavigationIcon(R.mipmap.arrowback);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), InspectionMenuActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // Not cancelable, so the user cannot dismiss it while a request is in flight; in this
        // class only showpDialog and hidepDialog change whether it is showing.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        findViewByIds();
        TextView tv = (TextView) findViewById(R.id.tv_institute_name);
        tv.setText("Institute Name/Institue Id : " + Utils.getInstName(this) + "/ PCI-" + Utils.getInstid(this));
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        ip = Formatter.formatIpAddress(ipAddress);
        locationTrack = new LocationTrack(FacultyInfoExisting_Activity.this);
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }
        // Posting to the main-thread queue runs the check after onCreate returns, so the views and
        // the submit listener are in place before any response arrives.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                if (Utils.isNetworkAvaliable(FacultyInfoExisting_Activity.this)) {
                    GetFacultyDetails_JsonArrayResponse();
                } else {
                    // Offline at start, the screen offers no load at all, and because the dialog
                    // cannot be cancelled its only exit is back to Login_Activity.
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                            FacultyInfoExisting_Activity.this);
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
                                            Intent intent = new Intent(FacultyInfoExisting_Activity.this, Login_Activity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    });
                    AlertDialog alertDialog1 = alertDialog.create();
                    alertDialog1.show();
                }
            }
        });

        btn_submit_facultydetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every faculty member of the list loaded on this screen needs a Yes or a No.
                if (facultinfoexisting_adapter == null || facultinfoexisting_adapter.selectedAnswers.contains("")) {
                    Utils.showAlertDialog(FacultyInfoExisting_Activity.this, "Message", "Please Select Faculty Details", false);
                } else {
                    // A new array on each submit, so submitting again after a network error does
                    // not append a second copy of every object.
                    objsend_faculty = new JSONArray();
                    try {
                        // Walks selectedAnswers by position and takes the faculty id from the same
                        // position in getFacultyDetailsArrayList; two members give two objects
                        // that share instid, created_by, role_id, ipaddress, lat and lng and
                        // differ only in facultyid and faculty_val.
                        for (int i = 0; i < facultinfoexisting_adapter.selectedAnswers.size(); i++) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("instid", Utils.getInstid(FacultyInfoExisting_Activity.this));
                            jsonObject.put("facultyid", getFacultyDetailsArrayList.get(i).getFaculty_id());
                            jsonObject.put("faculty_val", facultinfoexisting_adapter.selectedAnswers.get(i));
                            jsonObject.put("created_by", Utils.getUserName(FacultyInfoExisting_Activity.this));
                            jsonObject.put("role_id", Utils.getRoleid(FacultyInfoExisting_Activity.this));
                            jsonObject.put("ipaddress", ip);
                            // Coordinates go out as strings; with no fix both are sent as "0.0".
                            jsonObject.put("lat", String.valueOf(latitude));
                            jsonObject.put("lng", String.valueOf(longitude));
                            objsend_faculty.put(jsonObject);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    InsertFacultyDetails_JsonArrayRequest();
                }
            }
        });
    }

    /**
     * Has to run after setContentView; the submit listener attached later in onCreate relies on
     * btn_submit_facultydetails being bound here.
     */
    private void findViewByIds() {
        lv_facultydetails = (ListView) findViewById(R.id.lv_facultydetails);
        btn_submit_facultydetails = (Button) findViewById(R.id.btn_submit_facultydetails);
    }

    /**
     * Loads the current institute's faculty by posting the one-element array [{"instid": ...}] and
     * turning each returned object into a GetFacultyDetails entry.
     */
    private void GetFacultyDetails_JsonArrayResponse() {
        // Reset before the load so entries never pile up across calls.
        getFacultyDetailsArrayList = new ArrayList<>();
        showpDialog();
        String Url_now = Utils.urlmain + Utils.GetFacultyDetails;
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
                            Log.e("Rep_FacultyDetails===> ", response.toString());
                        }
                        try {
                            // Each element needs all five keys; getString throws on a missing one,
                            // which jumps to the catch and skips building the adapter, so submit
                            // then reports that nothing is selected.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jsonObject = (JSONObject) response.get(i);
                                String faculty_id = jsonObject.getString("faculty_id");
                                String full_name = jsonObject.getString("full_name");
                                String desg = jsonObject.getString("desg");
                                String qualif = jsonObject.getString("qualif");
                                String image = jsonObject.getString("image");
                                getFacultyDetailsArrayList.add(new GetFacultyDetails(faculty_id, full_name, desg, qualif, image));
                            }
                            // An empty response leaves facultinfoexisting_adapter null, which the
                            // submit check treats the same as an unanswered member.
                            if (getFacultyDetailsArrayList.size() > 0) {
                                facultinfoexisting_adapter = new Facultinfoexisting_Adapter(getApplicationContext(), getFacultyDetailsArrayList);
                                lv_facultydetails.setAdapter(facultinfoexisting_adapter);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(),
                                    "Error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }
                        // Reached after both a parsed and an unparseable response, so the progress
                        // dialog does not stay up once the server has answered.
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                // On a network or HTTP error the list stays empty and the adapter is never set, so
                // submit can only show the selection alert.
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });
        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * Posts the array built on submit; the server's last "message" picks the dialog.
     */
    private void InsertFacultyDetails_JsonArrayRequest() {
        showpDialog();
        String Url_now = Utils.urlmain + Utils.Faculty_Insert;
        if (Utils.showLogs == 0) {
            Log.e("Prams_Faculty--->", objsend_faculty.toString());
        }
        JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST, Url_now, objsend_faculty,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (Utils.showLogs == 0) {
                            Log.e("Resp_Faculty====>", response.toString());
                        }
                        try {
                            String message = "", para = "";
                            // Every element's message is gathered into para for the log, but
                            // message ends up holding the last one; for
                            // [{"message":"success"},{"message":"failure"}] the failure dialog is
                            // shown.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jsonObject = (JSONObject) response.get(i);
                                message = jsonObject.getString("message");
                                para = para + "Message: " + message + "\n\n";
                            }
                            // An empty response leaves message as "", which falls through to the
                            // last branch and shows an "Alert" dialog with no text.
                            if (message.equalsIgnoreCase("success")) {
                                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(FacultyInfoExisting_Activity.this);
                                builder.setTitle(message);
                                builder.setMessage("Details Inserted Successfully")
                                        .setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                // The Ok button of each of the three dialogs returns
                                                // to InspectionMenuActivity and finishes this
                                                // screen, so no server answer keeps the user here.
                                                Intent intent = new Intent(FacultyInfoExisting_Activity.this, InspectionMenuActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                android.support.v7.app.AlertDialog alert = builder.create();
                                alert.show();
                            } else if (message.equalsIgnoreCase("failure")) {
                                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(FacultyInfoExisting_Activity.this);
                                builder.setTitle(message);
                                builder.setMessage("Details Are Not Inserted...Please Try again")
                                        .setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                Intent intent = new Intent(FacultyInfoExisting_Activity.this, InspectionMenuActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                android.support.v7.app.AlertDialog alert = builder.create();
                                alert.show();
                            } else {
                                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(FacultyInfoExisting_Activity.this);
                                builder.setTitle("Alert");
                                builder.setMessage(message)
                                        .setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                Intent intent = new Intent(FacultyInfoExisting_Activity.this, InspectionMenuActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                android.support.v7.app.AlertDialog alert = builder.create();
                                alert.show();
                            }
                            if (Utils.showLogs == 0) {
                                Log.e("Response>>>>>>", para);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(FacultyInfoExisting_Activity.this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Error: " + error.getMessage());
                // After a network or HTTP error no dialog appears; the user stays on the screen
                // with the answers kept and can submit again.
                Toast.makeText(FacultyInfoExisting_Activity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });
        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * Guarded so a second call while the dialog is up does not show it again.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Guarded so hiding a dialog that is not showing does nothing.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

}

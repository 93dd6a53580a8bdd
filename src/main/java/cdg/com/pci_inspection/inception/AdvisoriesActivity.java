/*
 * Creating the screen reads the Wi-Fi IP and location, shows the institute, and asks the server
 * for the form list that fills the spinner. Each add appends to three parallel lists and redraws
 * the list view. Submit turns all the added entries into a JSON array that
 * InsertAdvisories_JsonArrayResponse posts. Depending on the reply, a dialog sends the user back
 * to InspectionMenuActivity. The form request and the insert request share one progress dialog.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cdg.com.pci_inspection.BaseActivity;
import cdg.com.pci_inspection.R;
import cdg.com.pci_inspection.UploadAffidavit_Activity;
import cdg.com.pci_inspection.adapters.Advisories_Adapter;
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
 * Advisories screen: the inspector picks a form, types an advisory and adds the pair to the list;
 * submit posts one object per advisory with device IP and location. It also opens the affidavit
 * upload.
 */
public class AdvisoriesActivity extends BaseActivity {
    private static final String TAG = AdvisoriesActivity.class.getSimpleName();
    Toolbar toolbar;
    Spinner sp_formname;
    EditText et_advisories;
    AppCompatButton btn_add_advisories, btn_submit_advisories, btn_affidavit;
    RecyclerView recycler_view_advisories;
    /**
     * A new adapter is created on each add, over the same three lists.
     */
    Advisories_Adapter advisories_adapter;
    ArrayAdapter<String> adap_sp_formname;
    /**
     * Form names and codes from GetForms_Mst at the same index, "Select" / "0" first.
     */
    ArrayList<String> form_name_list, form_id_list;
    /**
     * The added advisories: form name, form code and text at the same index.
     */
    ArrayList<String> arr_formname = new ArrayList<>();
    ArrayList<String> arr_formid = new ArrayList<>();
    ArrayList<String> arr_remarks = new ArrayList<>();
    /**
     * This array is rebuilt from all the added advisories on every submit and is read by
     * InsertAdvisories_JsonArrayResponse.
     */
    JSONArray objsend_advisories;
    private ProgressDialog pDialog;
    String ip;
    double longitude, latitude;
    LocationTrack locationTrack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advisories);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        super.setActionBar(getResources().getString(R.string.advisories), toolbar);
        toolbar.setNavigationIcon(R.mipmap.arrowback);
        // The arrow opens a new InspectionMenuActivity and closes this screen, which drops any
        // advisories that were added but not sent.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), InspectionMenuActivity.class);
                startActivity(intent);
                finish();
            }
        });
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        findViewByIds();

        TextView tv_institute_name = (TextView) findViewById(R.id.tv_institute_name);
        tv_institute_name.setText("Institute Name/Institue Id : " + Utils.getInstName(this) + "/ PCI-" + Utils.getInstid(this));

        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        ip = Formatter.formatIpAddress(ipAddress);

        locationTrack = new LocationTrack(AdvisoriesActivity.this);
        // If no location can be got, latitude and longitude keep their default 0.0.
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }

        // The spinner gets its adapter only when this reply arrives; until then it has no items.
        GetFormsList_JsonArrayResponse();

        btn_add_advisories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position 0 is the "Select" entry and -1 means there is no adapter or selection
                // yet, so both are refused.
                if (sp_formname.getSelectedItemPosition() <= 0) {
                    Utils.showAlertDialog(AdvisoriesActivity.this, "Message", "Please Select Form Name", false);
                } else if (et_advisories.getText().toString().trim().length() == 0) {
                    Utils.showAlertDialog(AdvisoriesActivity.this, "Message", "Please Enter Advisories", false);
                } else {
                    // Spinner position p maps to the same index in both lists, because the
                    // server's item i sits at p = i + 1, after the sentinel.
                    arr_formname.add(form_name_list.get(sp_formname.getSelectedItemPosition()));
                    arr_formid.add(form_id_list.get(sp_formname.getSelectedItemPosition()));
                    // The text is stored untrimmed; only the emptiness test trims it.
                    arr_remarks.add(et_advisories.getText().toString());
                    advisories_adapter = new Advisories_Adapter(AdvisoriesActivity.this, arr_formname, arr_remarks);
                    recycler_view_advisories.setAdapter(advisories_adapter);
                    // This clears the box for the next advisory while the form choice stays as it
                    // was.
                    et_advisories.setText("");
                }
            }
        });

        btn_submit_advisories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three lists grow together, so the size of the name list is the number of
                // advisories.
                if (arr_formname.size() == 0) {
                    Utils.showAlertDialog(AdvisoriesActivity.this, "Message", "Please Add Advisories", false);
                } else {
                    // A fresh array is built each time, so a second submit sends every advisory
                    // added so far again.
                    objsend_advisories = new JSONArray();
                    try {
                        for (int i = 0; i < arr_formname.size(); i++) {
                            JSONObject obj = new JSONObject();
                            // Each object repeats the institute, user, role, IP and location; only
                            // formid and advisories differ between objects.
                            obj.put("instid", Utils.getInstid(AdvisoriesActivity.this));
                            obj.put("formid", arr_formid.get(i));
                            obj.put("advisories", arr_remarks.get(i));
                            obj.put("created_by", Utils.getUserName(AdvisoriesActivity.this));
                            obj.put("role_id", Utils.getRoleid(AdvisoriesActivity.this));
                            obj.put("ipaddress", ip);
                            // Coordinates are sent as strings, and with no location fix they read
                            // "0.0".
                            obj.put("lat", String.valueOf(latitude));
                            obj.put("lng", String.valueOf(longitude));
                            objsend_advisories.put(obj);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    InsertAdvisories_JsonArrayResponse();
                }
            }
        });

        btn_affidavit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The affidavit screen starts on top of this one, which is not finished, so coming
                // back keeps the added list.
                Intent intent = new Intent(AdvisoriesActivity.this, UploadAffidavit_Activity.class);
                startActivity(intent);
            }
        });
    }

    private void findViewByIds() {
        sp_formname = (Spinner) findViewById(R.id.sp_formname);
        et_advisories = (EditText) findViewById(R.id.et_advisories);
        btn_add_advisories = (AppCompatButton) findViewById(R.id.btn_add_advisories);
        btn_submit_advisories = (AppCompatButton) findViewById(R.id.btn_submit_advisories);
        btn_affidavit = (AppCompatButton) findViewById(R.id.btn_affidavit);
        recycler_view_advisories = (RecyclerView) findViewById(R.id.recycler_view_advisories);
        recycler_view_advisories.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
    }

    private void GetFormsList_JsonArrayResponse() {
        // Both lists are reset with the "Select"/"0" sentinel at index 0 before the request, which
        // keeps the later indexes aligned.
        form_name_list = new ArrayList<>();
        form_name_list.add("Select");
        form_id_list = new ArrayList<>();
        form_id_list.add("0");
        showpDialog();
        String url = Utils.urlmain + Utils.GetForms_Mst;
        // This is a POST with no body; the reply is an array of objects carrying "label" and
        // "code".
        JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (Utils.showLogs == 0) {
                    Log.e("Rep_FormName====>", response.toString());
                }
                try {
                    // If an element lacks a key, the loop stops with the earlier items added but
                    // the adapter is never set. The spinner then stays empty and every add is
                    // refused.
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject person = (JSONObject) response.get(i);
                        String key = person.getString("label");
                        String value = person.getString("code");
                        form_id_list.add(value);
                        form_name_list.add(key);
                    }
                    // custom_spinner_item_ lays out the closed spinner, and spinner_text lays out
                    // the drop-down rows.
                    adap_sp_formname = new ArrayAdapter<String>(AdvisoriesActivity.this, R.layout.custom_spinner_item_, form_name_list);
                    adap_sp_formname.setDropDownViewResource(R.layout.spinner_text);
                    sp_formname.setAdapter(adap_sp_formname);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),
                            "Error: " + e.getMessage(),
                            Toast.LENGTH_LONG).show();
                }
                // This runs after both the success path and the parse-failure path.
                hidepDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e(TAG, "Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });
        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * Posts the array built on submit; the server's last "message" picks the dialog.
     */
    private void InsertAdvisories_JsonArrayResponse() {
        showpDialog();
        String url = Utils.urlmain + Utils.Advisories_Insert;
        if (Utils.showLogs == 0) {
            Log.e("Req_Advisories--->", objsend_advisories.toString());
        }
        JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST, url, objsend_advisories,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (Utils.showLogs == 0) {
                            Log.e("Resp_Advisories===>", response.toString());
                        }
                        try {
                            String responseMsg = "";
                            String msg = "";
                            // All the messages are joined for the log, but msg ends as the last
                            // one. For [{"message":"success"},{"message":"failure"}] the failure
                            // dialog shows.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject obj = (JSONObject) response.get(i);
                                msg = obj.getString("message");
                                responseMsg += "Message: " + msg + "\n\n";
                            }
                            // The match ignores case. None of the three dialogs can be cancelled,
                            // and each one's Ok opens InspectionMenuActivity and finishes this
                            // screen.
                            if (msg.equalsIgnoreCase("success")) {
                                AlertDialog.Builder adress = new AlertDialog.Builder(AdvisoriesActivity.this);
                                adress.setTitle(msg);
                                adress.setMessage("Details Inserted Successfully")
                                        .setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                Intent intent = new Intent(AdvisoriesActivity.this, InspectionMenuActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                AlertDialog alertDialog = adress.create();
                                alertDialog.show();
                            } else if (msg.equalsIgnoreCase("failure")) {
                                AlertDialog.Builder adress = new AlertDialog.Builder(AdvisoriesActivity.this);
                                adress.setTitle(msg);
                                adress.setMessage("Details Are Not Inserted...Please Try again")
                                        .setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                Intent intent = new Intent(AdvisoriesActivity.this, InspectionMenuActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                AlertDialog alertDialog = adress.create();
                                alertDialog.show();
                            } else {
                                // Any other text, including "" from an empty reply, is shown as it
                                // is under the title "Alert", through the framework dialog class
                                // rather than the support one.
                                android.app.AlertDialog.Builder adress = new android.app.AlertDialog.Builder(AdvisoriesActivity.this);
                                adress.setTitle("Alert");
                                adress.setMessage(msg)
                                        .setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                Intent intent = new Intent(AdvisoriesActivity.this, InspectionMenuActivity.class);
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
                            // A reply element without "message" lands here. No dialog appears, the
                            // screen and the added list stay, and the progress dialog is hidden
                            // below.
                            e.printStackTrace();
                            Toast.makeText(AdvisoriesActivity.this,
                                    "Error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure gives only a toast, so the advisories remain and can
                // be submitted again.
                VolleyLog.d("Error: " + error.getMessage());
                Toast.makeText(AdvisoriesActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });
        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * Both requests use this one dialog, and the isShowing checks make a repeated show or hide do
     * nothing.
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

/*
 * Drives one inspection screen that records the status of each equipment item, per department, for
 * the signed-in institute. On start it reads the device's Wi-Fi IP and a one-time location, then
 * loads departments into a spinner. Picking a department fetches its equipment into a list whose
 * adapter holds one answer per row. Submit checks the form, builds one JSON object per answered
 * row from these shared fields and posts the array, and the server's reply decides which dialog
 * leads back to the inspection menu. All three requests go through the app's shared Volley queue
 * and share one progress dialog.
 */
package cdg.com.pci_inspection.inception;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cdg.com.pci_inspection.BaseActivity;
import cdg.com.pci_inspection.Login_Activity;
import cdg.com.pci_inspection.R;
import cdg.com.pci_inspection.adapters.PhysicalEquipment_Adapter;
import cdg.com.pci_inspection.model.PhysicalEquip;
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

public class PhysicalEquipmentActivity extends BaseActivity {

    private static final String TAG = PhysicalEquipmentActivity.class.getSimpleName();
    Toolbar toolbar;

    Spinner sp_department, sp_equipment;
    RadioGroup rg_asapstandards;
    RadioButton rb_asp_yes, rb_asp_no;
    EditText et_modifications;
    TextInputEditText et_remarks, et_inspecting;

    String ip;
    /**
     * One non-cancelable dialog is shared by all three requests; showpDialog and hidepDialog guard
     * it, so a repeated show or hide does nothing.
     */
    private ProgressDialog pDialog;

    //location
    LocationTrack locationTrack;
    /**
     * Both are read once in onCreate. If no location can be obtained they keep their default of
     * 0.0, and each submitted row then sends "0.0" for lat and lng.
     */
    double longitude;
    double latitude;

    /**
     * These two lists run in parallel: spinner position n maps to department_id_list entry n, and
     * index 0 holds the "Select"/"0" placeholder pair added before each fetch.
     */
    ArrayList<String> department_id_list;
    ArrayList<String> department_name_list;

    ArrayAdapter<String> adap_sp_department, adap_sp_equipment;
    /**
     * The department code is "0" for the placeholder row and otherwise the id at the chosen
     * spinner position; submit refuses "0".
     */
    String selected_sp_department_code, selected_sp_department_name, selected_sp_equipment_code, selected_sp_equipment_name;

    AppCompatButton btn_submit_physicalequit;

    /**
     * It is rebuilt on each valid submit and read by InsertPhysicalInfraStruJsonArrayRequest as
     * the request body, so it must be filled before that call.
     */
    JSONArray objsend_phy;
    PhysicalEquipment_Adapter physicalEquipment_adapter;
    /**
     * Row order matters: index i here pairs with selectedAnswers index i in the adapter when the
     * payload is built.
     */
    ArrayList<PhysicalEquip> physicalEquipArrayList;
    /**
     * It stays null until a radio button is checked. Submit only builds the payload once the group
     * has a checked button, so by then it holds "Yes" or "No".
     */
    String selected_rg_asapstandards;

    ListView recyclerview_phyequip;
    LinearLayout linear_physeuip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_physical_equipment);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        super.setActionBar(getResources().getString(R.string.physical_equipment), toolbar);
        //set the back Arrow
        toolbar.setNavigationIcon(R.mipmap.arrowback);

        // The back arrow opens the inspection menu as a new activity and finishes this one, so
        // anything entered and not yet sent is dropped.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent returnIntent = new Intent(getApplicationContext(), InspectionMenuActivity.class);
                startActivity(returnIntent);
                finish();
            }
        });
        // Progress dialog
        pDialog = new ProgressDialog(PhysicalEquipmentActivity.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        findViewByIds();

        final TextView tv_institute_name = (TextView) findViewById(R.id.tv_institute_name);
        tv_institute_name.setText("Institute Name/Institue Id" + " : " + Utils.getInstName(PhysicalEquipmentActivity.this) + "/ PCI" + "-" + Utils.getInstid(PhysicalEquipmentActivity.this));

        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        // The IP is read once at creation and copied into every submitted row as ipaddress.
        ip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());

        //get longitude,latitude
        locationTrack = new LocationTrack(PhysicalEquipmentActivity.this);
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
            // Debug-only toast: Utils.showLogs equal to 0 turns on the extra toasts and logs
            // throughout this screen.
            if (Utils.showLogs == 0) {
                Toast.makeText(getApplicationContext(), "Longitude_Track:" + Double.toString(longitude) + "\nLatitude__Track:" + Double.toString(latitude), Toast.LENGTH_SHORT).show();
            }
        } else {
            locationTrack.showSettingsAlert();
        }
        // Posting to a Handler created on the main thread defers the department fetch until after
        // onCreate returns, so every view and listener set up below is already in place when the
        // request starts.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (Utils.isNetworkAvaliable(PhysicalEquipmentActivity.this)) {
                    GetDepartmentList_JsonArrayResponse();
                } else {
                    // When the device is offline at start, Ok is the only way out of this
                    // non-cancelable alert, and it sends the user to the login screen.
                    AlertDialog.Builder builder = new AlertDialog.Builder(PhysicalEquipmentActivity.this);
                    builder.setTitle("Alert");
                    builder.setIcon(R.drawable.warning);
                    builder.setCancelable(false)
                            .setMessage("Please make sure you are connected to the internet and restart app").setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            Intent returnIntent = new Intent(PhysicalEquipmentActivity.this, Login_Activity.class);
                            startActivity(returnIntent);
                            finish();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }

            }
        });


        sp_department.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int itemPos, long id) {
                // Position 0 is the "Select" placeholder. It only resets the code to "0": any
                // equipment list from an earlier pick stays shown, but the code check then blocks
                // submit.
                if (itemPos == 0) {
                    selected_sp_department_code = "0";

                } else {
                    selected_sp_department_name = sp_department.getSelectedItem().toString();
                    selected_sp_department_code = department_id_list.get(itemPos);

                    // Each department pick fetches a new equipment list. This replaces
                    // physicalEquipArrayList, drops the old adapter and, when rows come back,
                    // builds a new adapter and its selectedAnswers.
                    GetEquipmentList_JsonArrayResponse();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // This maps the checked button to the "Yes" or "No" string that is sent as sop; any other
        // id leaves the value unchanged.
        rg_asapstandards.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                if (i == R.id.rb_asp_yes) {
                    selected_rg_asapstandards = "Yes";
                } else if (i == R.id.rb_asp_no) {
                    selected_rg_asapstandards = "No";
                }
            }
        });

        btn_submit_physicalequit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order and stop at the first failure, each showing its own
                // alert. Text fields that fail also take focus.
                if (selected_sp_department_code == "0") {
                    Utils.showAlertDialog(PhysicalEquipmentActivity.this, "Alert", "Please Select SubHead", false);
                } else if (et_modifications.getText().length() == 0) {
                    Utils.showAlertDialog(PhysicalEquipmentActivity.this, "Alert", "Please Enter No of Modifications", false);
                    et_modifications.requestFocus();
                } else if (rg_asapstandards.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(PhysicalEquipmentActivity.this, "Alert", "Please Select SOP Standards", false);
                } else if (et_remarks.getText().length() == 0) {
                    Utils.showAlertDialog(PhysicalEquipmentActivity.this, "Alert", "Please Enter Remarks of Center incharge", false);
                    et_remarks.requestFocus();
                } else if (et_inspecting.getText().length() == 0) {
                    Utils.showAlertDialog(PhysicalEquipmentActivity.this, "Alert", "Please Enter Inspecting Offical Remarks", false);
                    et_inspecting.requestFocus();
                } else if (!validselect()) {
                    Utils.showAlertDialog(PhysicalEquipmentActivity.this, "Alert", "Please Select Equipment Availability", false);
                } else {
                    if (Utils.isNetworkAvaliable(PhysicalEquipmentActivity.this)) {
                        // The payload is rebuilt from scratch on each attempt, so a retry sends
                        // the current field values.
                        objsend_phy = new JSONArray();
                        String msg = "";
                        try {
                            for (int i = 0; i < physicalEquipment_adapter.selectedAnswers.size(); i++) {

                                // Only answers longer than one character become rows: "Yes" (3)
                                // and "No" (2) pass, and shorter entries are skipped. The
                                // form-wide fields (modifications, SOP, both remarks, user, role,
                                // IP and location) are copied into every object. For example, five
                                // rows with two answered give a two-element array.
                                if (physicalEquipment_adapter.selectedAnswers.get(i).length() > 1) {
                                    msg = msg + "\n" + physicalEquipment_adapter.selectedAnswers.get(i) + "   ID   " + physicalEquipArrayList.get(i).getEquipid();

                                    JSONObject obj_n = new JSONObject();
                                    obj_n.put("instid", Utils.getInstid(PhysicalEquipmentActivity.this));
                                    obj_n.put("deptid", selected_sp_department_code);
                                    obj_n.put("equipmentid", physicalEquipArrayList.get(i).getEquipid());
                                    obj_n.put("equipstatus", physicalEquipment_adapter.selectedAnswers.get(i));
                                    obj_n.put("deviations_obsv", et_modifications.getText().toString());
                                    obj_n.put("sop", selected_rg_asapstandards);
                                    obj_n.put("centre_incharge_remarks", et_remarks.getText().toString());
                                    obj_n.put("inpecting_remarks", et_inspecting.getText().toString());
                                    obj_n.put("created_by", Utils.getUserName(PhysicalEquipmentActivity.this));
                                    obj_n.put("role_id", Utils.getRoleid(PhysicalEquipmentActivity.this));
                                    obj_n.put("ipaddress", ip);
                                    obj_n.put("lat", String.valueOf(latitude));
                                    obj_n.put("lng", String.valueOf(longitude));
                                    objsend_phy.put(obj_n);
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while building the payload aborts the submit with a
                            // toast, and nothing is sent.
                            Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (Utils.showLogs == 0) {
                            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                        }
                        InsertPhysicalInfraStruJsonArrayRequest();
                    } else {
                        // This is the same offline alert as at start; Ok leads to the login screen
                        // and finishes this activity.
                        AlertDialog.Builder builder = new AlertDialog.Builder(PhysicalEquipmentActivity.this);
                        builder.setTitle("Alert");
                        builder.setIcon(R.drawable.warning);
                        builder.setCancelable(false)
                                .setMessage("Please make sure you are connected to the internet and restart app").setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                Intent returnIntent = new Intent(PhysicalEquipmentActivity.this, Login_Activity.class);
                                startActivity(returnIntent);
                                finish();
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                }
            }
        });
    }

    /**
     * Returns true when any single equipment row is answered "Yes" or "No". Rows left unanswered
     * do not fail this check; with no equipment list shown there is nothing answered.
     */
    public boolean validselect() {
        if (physicalEquipment_adapter == null) {
            return false;
        } else if (physicalEquipment_adapter.selectedAnswers.contains("Yes")) {
            return true;
        } else if (physicalEquipment_adapter.selectedAnswers.contains("No")) {
            return true;
        }
        return false;
    }

    /**
     * This must run before any listener is attached in onCreate, because these fields are null
     * until here. The equipment section starts hidden.
     */
    private void findViewByIds() {
        sp_department = (Spinner) findViewById(R.id.sp_department);
        sp_equipment = (Spinner) findViewById(R.id.sp_equipment);
        rg_asapstandards = (RadioGroup) findViewById(R.id.rg_asapstandards);
        rb_asp_yes = (RadioButton) findViewById(R.id.rb_asp_yes);
        rb_asp_no = (RadioButton) findViewById(R.id.rb_asp_no);
        et_modifications = (EditText) findViewById(R.id.et_modifications);
        et_remarks = (TextInputEditText) findViewById(R.id.et_remarks);
        et_inspecting = (TextInputEditText) findViewById(R.id.et_inspecting);
        btn_submit_physicalequit = (AppCompatButton) findViewById(R.id.btn_submit_physicalequit);
        recyclerview_phyequip = (ListView) findViewById(R.id.recyclerview_phyequip);
        linear_physeuip = (LinearLayout) findViewById(R.id.linear_physeuip);
        linear_physeuip.setVisibility(View.GONE);
    }

    //GetDepartmentList_JsonArrayResponse
    private void GetDepartmentList_JsonArrayResponse() {
        // Both lists are recreated with the placeholder at index 0 before the request, so server
        // ids start at index 1, matching the spinner positions.
        department_name_list = new ArrayList<String>();
        department_name_list.add("Select");

        department_id_list = new ArrayList<String>();
        department_id_list.add("0");

        // Showing progress dialog before making http request
        showpDialog();
        // The POST has no body. Each response element must carry dept_name and dept_id strings; if
        // one is missing, the JSONException path shows a toast and the spinner is not filled.
        String enquiry2 = Utils.urlmain + Utils.GetDept_Mst;

        JsonArrayRequest enquiryrequst = new JsonArrayRequest(Request.Method.POST, enquiry2, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            if (Utils.showLogs == 0) {
                                Log.e("Rep_Department====>", response.toString());
                            }
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject mainobj = (JSONObject) response.get(i);

                                String dept_name = mainobj.getString("dept_name");
                                String dept_id = mainobj.getString("dept_id");

                                department_id_list.add(dept_id);
                                department_name_list.add(dept_name);

                            }
                            // The placeholder keeps the size at 1 or more, so even an empty
                            // response gives a spinner holding just "Select".
                            if (department_name_list.size() > 0) {
                                addDepartmentNameListSpinner();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        // This runs after the try, so the dialog is hidden on success and on parse
                        // errors alike.
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e(TAG, "Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                // hide the progress dialog
                hidepDialog();
            }
        });
        AppController.getInstance().addToRequestQueue(enquiryrequst);
    }

    private void addDepartmentNameListSpinner() {
        // Items come straight from department_name_list, so spinner positions line up with
        // department_id_list indexes.
        adap_sp_department = new ArrayAdapter<String>(this, R.layout.custom_spinner_item_, department_name_list);
        adap_sp_department.setDropDownViewResource(R.layout.spinner_text);
        sp_department.setAdapter(adap_sp_department);
    }

    /**
     * It is called only for real departments (position above 0) and reads
     * selected_sp_department_code, which the listener has already set.
     */
    private void GetEquipmentList_JsonArrayResponse() {
        // Showing progress dialog before making http request
        physicalEquipArrayList = new ArrayList<>();
        // The previous department's rows and answers go with its list.
        physicalEquipment_adapter = null;
        recyclerview_phyequip.setAdapter(null);
        linear_physeuip.setVisibility(View.GONE);
        showpDialog();
        String _URL = Utils.urlmain + Utils.GetEquipments;
        // The request body is a one-element array: [{"deptid": <selected code>}].
        JSONArray parms = new JSONArray();
        JSONObject obj = new JSONObject();
        try {
            obj.put("deptid", selected_sp_department_code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        parms.put(obj);
        JsonArrayRequest jsonArrayRequest2 = new JsonArrayRequest(Request.Method.POST, _URL, parms,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            if (Utils.showLogs == 0) {
                                Log.e("Rep_Equip===> ", response.toString());
                            }

                            // Each row needs sno and eqipmnt_name, and both are trimmed before the
                            // PhysicalEquip is built. A missing key jumps to the toast, and the
                            // section stays hidden because visibility is only set after the loop.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject mainobj = (JSONObject) response.get(i);
                                String sno = mainobj.getString("sno");
                                String eqipmnt_name = mainobj.getString("eqipmnt_name");

                                PhysicalEquip physicalEquip = new PhysicalEquip(sno.trim(), eqipmnt_name.trim());
                                physicalEquipArrayList.add(physicalEquip);
                            }
                            // The equipment section stays hidden (GONE, set in findViewByIds and
                            // on each pick) until a department returns at least one item.
                            if (physicalEquipArrayList.size() > 0) {
                                linear_physeuip.setVisibility(View.VISIBLE);
                                physicalEquipment_adapter = new PhysicalEquipment_Adapter(PhysicalEquipmentActivity.this, physicalEquipArrayList);
                                recyclerview_phyequip.setAdapter(physicalEquipment_adapter);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }

                        hidepDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error the section stays hidden and the adapter stays
                // null, so validselect fails until another department fetch succeeds.
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });
        AppController.getInstance().addToRequestQueue(jsonArrayRequest2);
    }


    //InsertPhysicalInfraStruJsonArrayRequest
    private void InsertPhysicalInfraStruJsonArrayRequest() {
        // Showing progress dialog before making http request
        showpDialog();
        // The body is objsend_phy, so the submit handler must build it first.
        String _URL = Utils.urlmain + Utils.PhysicalEquip_Insert;
        if (Utils.showLogs == 0) {
            Log.e("Prams_PhysicalEquip--->", objsend_phy.toString());
        }
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.POST, _URL, objsend_phy,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.e("Resp_PhysicalEquip====>", response.toString());
                        String strform_resp = "";
                        String message = "";
                        try {
                            // Every element's message is gathered for the log, but message ends up
                            // holding only the last element's value, and that value alone picks
                            // the dialog. An empty response leaves it as "" and falls through to
                            // the generic alert.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject mainobj = (JSONObject) response.get(i);
                                message = mainobj.getString("message");
                                strform_resp += "Message: " + message + "\n\n";
                            }
                            // Matching is case-insensitive, so "SUCCESS" and "Success" both count
                            // as success.
                            if (message.equalsIgnoreCase("success")) {
                                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(PhysicalEquipmentActivity.this);
                                builder.setTitle(message);
                                builder.setMessage("Details Inserted Successfully").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Every outcome's Ok, failure included, returns to the
                                        // inspection menu and finishes this screen, so a retry
                                        // starts again from the menu.
                                        Intent returnIntent = new Intent(PhysicalEquipmentActivity.this, InspectionMenuActivity.class);
                                        startActivity(returnIntent);
                                        finish();
                                    }
                                });
                                android.support.v7.app.AlertDialog alert = builder.create();
                                alert.show();
                            } else if (message.equalsIgnoreCase("failure")) {
                                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(PhysicalEquipmentActivity.this);
                                builder.setTitle(message);
                                builder.setMessage("Details Are Not Inserted..Please Insert Again").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent returnIntent = new Intent(PhysicalEquipmentActivity.this, InspectionMenuActivity.class);
                                        startActivity(returnIntent);
                                        finish();

                                    }
                                });
                                android.support.v7.app.AlertDialog alert = builder.create();
                                alert.show();
                            } else {
                                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(PhysicalEquipmentActivity.this);
                                builder.setTitle("Alert");
                                builder.setMessage(message).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent returnIntent = new Intent(PhysicalEquipmentActivity.this, InspectionMenuActivity.class);
                                        startActivity(returnIntent);
                                        finish();
                                    }
                                });
                                android.support.v7.app.AlertDialog alert = builder.create();
                                alert.show();
                            }
                            if (Utils.showLogs == 0) {
                                Log.e("Response>>>>>>", strform_resp);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(PhysicalEquipmentActivity.this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }

                        // The progress dialog is hidden while the result dialog is up. The result
                        // dialog is non-cancelable, so Ok is the only exit.
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors only show a toast and hide the dialog. The form and objsend_phy stay as
                // they were, so submit can be pressed again.
                VolleyLog.d("Error: " + error.getMessage());
                Toast.makeText(PhysicalEquipmentActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });
        AppController.getInstance().addToRequestQueue(request);
    }


    /**
     * The isShowing guards stop repeated calls from showing the dialog twice. Whichever request
     * finishes first hides the dialog for all of them.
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

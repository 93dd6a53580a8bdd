/*
 * Drives one screen of an inspection form. It posts the institute id to fetch laboratory rows and
 * four question texts (gas, electricity, water, shortcomings), collects correct/incorrect answers
 * with remarks, checks them, and posts them back. onCreate binds the views, records the Wi-Fi IP
 * and location, then queues GetIRLaboratories_JsonArrayResponse. That fetch fills
 * getInstituteIrLabratoriesArrayList, binds the list adapter and sets message_str. The submit
 * button runs validation, which builds objsend_irlab and calls
 * InsertIRSummaryLab_JsonArrayRequest; that method picks its payload from the message_str the
 * fetch left behind, so a submit only sends data after a fetch has set it.
 */
package cdg.com.pci_inspection.inception;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cdg.com.pci_inspection.BaseActivity;
import cdg.com.pci_inspection.Login_Activity;
import cdg.com.pci_inspection.R;
import cdg.com.pci_inspection.adapters.IRSummaryLaboratories_Adapter;
import cdg.com.pci_inspection.model.GetInstitute_IR_Labratories;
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
 * Activity behind the laboratory summary form; its fields hold view references, the answers picked
 * so far, values parsed from the fetch and the payload built for the insert request.
 */
public class IRSummaryLaboratories_Activity extends BaseActivity {
    ListView lv_ir_lab;
    AppCompatButton btn_submit_ir_lab;

    /**
     * Four question groups, each with a correct/incorrect RadioGroup, a TextView for the server's
     * text, a LinearLayout holding a remarks box shown only after Incorrect is picked, and the
     * remarks EditText itself.
     */
    RadioGroup rg_gassupply, rg_electricsupply, rg_watersupply, rg_shortcommings;
    RadioButton rb_gassupply_correct, rb_gassupply_incorrect, rb_electricsupply_correct, rb_electricsupply_incorrect, rb_watersupply_correct, rb_watersupply_incorrect, rb_shortcommings_correct, rb_shortcommings_incorrect;
    TextView tv_gassupply, tv_electricsupply, tv_watersupply, tv_shortcommings;
    LinearLayout linear_gassupply, linear_electricsupply, linear_watersupply, linear_shortcommings;

    EditText et_gassupplyremarks, et_electricsupplyremarks, et_watersupplyremarks, et_shortcommingsremarks;
    TextView tv_listheader;

    /**
     * Text of the chosen answer per question, "Correct" or "Incorrect"; stays empty until a radio
     * listener fires and is copied as-is into the gas_val, electricity_val, water_val and
     * shortcomings_val payload fields.
     */
    String selected_rg_gassupply = "", selected_rg_electricsupply = "", selected_rg_watersupply = "", selected_rg_shortcommings = "";

    /**
     * Scratch values parsed from each fetched JSON object; after the loop they hold the last
     * object's values, which fill the four TextViews. message_str starts as "", so a fetch that
     * never sets it matches neither "success" nor "failure".
     */
    String area_str, shortcomings_str, gas_str, name_str, no_of_labs_str, electricity_str, message_str = "", water_str;
    /**
     * Rows built from the fetch response; validation walks this list, while the insert payload
     * reads the adapter's static list of the same name.
     */
    ArrayList<GetInstitute_IR_Labratories> getInstituteIrLabratoriesArrayList;
    IRSummaryLaboratories_Adapter irSummaryLaboratories_adapter;

    /**
     * Payload for the success-path insert: one JSON object per laboratory row, rebuilt on every
     * submit that passes validation.
     */
    JSONArray objsend_irlab;
    /**
     * Dotted Wi-Fi IPv4 address taken once in onCreate and sent as ipaddress in every payload.
     */
    String ip;

    LocationTrack locationTrack;
    /**
     * Coordinates read once in onCreate; when no location is available they keep the default 0.0
     * and are sent as "0.0".
     */
    double longitude, latitude;

    private static final String TAG = IRSummaryLaboratories_Activity.class.getSimpleName();
    /**
     * Non-cancelable spinner shown during both network requests.
     */
    private ProgressDialog pDialog;

    /**
     * Flat list of every row's radio value followed by its remark, rebuilt by validation; two rows
     * give four entries.
     */
    ArrayList<String> check_lab;
    /**
     * Result of the per-row check; true only when no entry in check_lab equals "|".
     */
    Boolean ir_lab_validation = false;
    Toolbar toolbar;


    /**
     * Setup order matters. findViewByIds must run before the listeners are attached and before the
     * fetch callback touches the TextViews. The progress dialog must also exist before the posted
     * fetch calls showpDialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_irsummary_laboratories);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        super.setActionBar(getResources().getString(R.string.ir_summary_exam_lab), toolbar);
        toolbar.setNavigationIcon(R.mipmap.arrowback);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow returns to the menu screen and finishes this one, so answers
                // entered here are discarded.
                Intent existreg = new Intent(getApplicationContext(), IRSummary_Menu_Activity.class);
                startActivity(existreg);
                finish();
            }
        });

        // Also hides the four remarks panels and the list header until an answer or a successful
        // fetch reveals them.
        findViewByIds();

        // Progress dialog
        pDialog = new ProgressDialog(this);
        // Not cancelable, so the screen stays blocked until a response or error callback dismisses
        // it.
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        ip = Formatter.formatIpAddress(ipAddress);

        locationTrack = new LocationTrack(this);
        // Location is sampled once here. If it is unavailable, the settings prompt is shown and
        // latitude and longitude stay 0.0 for every later submit.
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }

        // Posting to the main thread's queue runs the connectivity check and fetch after onCreate
        // has returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {


                if (Utils.isNetworkAvaliable(IRSummaryLaboratories_Activity.this)) {
                    GetIRLaboratories_JsonArrayResponse();
                } else {
                    // Without a connection the form cannot load, so the non-cancelable alert's
                    // only exit leads to Login_Activity.
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(IRSummaryLaboratories_Activity.this);
                    alertDialog.setTitle("Alert");
                    alertDialog.setIcon(R.drawable.warning);
                    alertDialog.setCancelable(false).setMessage("Please make sure you are connected to the internet and restart app")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    Intent i = new Intent(IRSummaryLaboratories_Activity.this, Login_Activity.class);
                                    startActivity(i);
                                    finish();
                                }
                            });
                    AlertDialog alert = alertDialog.create();
                    alert.show();
                }
            }
        });

        //************Radio Click Events*********************

        rg_gassupply.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Picking Correct hides the remarks panel and Incorrect shows it. Text already typed
            // in the hidden box is not cleared and is still sent in the payload.
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_gassupply_correct) {
                    selected_rg_gassupply = "Correct";
                    linear_gassupply.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_gassupply_incorrect) {
                    selected_rg_gassupply = "Incorrect";
                    linear_gassupply.setVisibility(View.VISIBLE);
                }
            }
        });

        // Same show/hide pattern as the gas question, recording the electricity answer.
        rg_electricsupply.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_electricsupply_correct) {
                    selected_rg_electricsupply = "Correct";
                    linear_electricsupply.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_electricsupply_incorrect) {
                    selected_rg_electricsupply = "Incorrect";
                    linear_electricsupply.setVisibility(View.VISIBLE);
                }
            }
        });

        // Same pattern for the water answer.
        rg_watersupply.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_watersupply_correct) {
                    selected_rg_watersupply = "Correct";
                    linear_watersupply.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_watersupply_incorrect) {
                    selected_rg_watersupply = "Incorrect";
                    linear_watersupply.setVisibility(View.VISIBLE);
                }
            }
        });

        // Same pattern for the shortcomings answer.
        rg_shortcommings.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_shortcommings_correct) {
                    selected_rg_shortcommings = "Correct";
                    linear_shortcommings.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_shortcommings_incorrect) {
                    selected_rg_shortcommings = "Incorrect";
                    linear_shortcommings.setVisibility(View.VISIBLE);
                }
            }
        });

        //************Submit Button Click Event*********************
        btn_submit_ir_lab.setOnClickListener(new View.OnClickListener() {

            // All checks and the upload start from validation; the button keeps no state of its
            // own.
            @Override
            public void onClick(View view) {
                validation();
            }

        });
    }

    //********************Method For Validations**************************

    private void validation() {
        // Rebuilt on each press so edits made since the last attempt are read again; each row of
        // getInstituteIrLabratoriesArrayList contributes its radio value, then its remark.
        check_lab = new ArrayList<String>();
        for (int k = 0; k < getInstituteIrLabratoriesArrayList.size(); k++) {
            check_lab.add(getInstituteIrLabratoriesArrayList.get(k).getRadiobuttonValue());
            check_lab.add(getInstituteIrLabratoriesArrayList.get(k).getEditTextValue());
        }

        // contains uses equals, so only an entry that is exactly "|" fails; a value such as "a|b"
        // passes. Example: entries ["A","x","|","y"] make ir_lab_validation false.
        if (check_lab.contains("|")) {
            ir_lab_validation = false;
        } else
            ir_lab_validation = true;

        // Checks run top to bottom and stop at the first failure, so one message is shown per
        // press. Each question needs an answer, and an Incorrect answer needs non-empty remarks.
        // getCheckedRadioButtonId returns -1 when nothing in the group is selected.
        if (rg_gassupply.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(IRSummaryLaboratories_Activity.this, "Message", "Please Select Gas Supply", false);
        } else if (rb_gassupply_incorrect.isChecked() && et_gassupplyremarks.getText().length()==0) {
            Utils.showAlertDialog(IRSummaryLaboratories_Activity.this, "Message", "Please Write Remarks of Gas Supply", false);
        } else if (rg_electricsupply.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(IRSummaryLaboratories_Activity.this, "Message", "Please Select Electricity Supply", false);
        } else if (rb_electricsupply_incorrect.isChecked() && et_electricsupplyremarks.getText().length()==0) {
            Utils.showAlertDialog(IRSummaryLaboratories_Activity.this, "Message", "Please Write Remarks of Electricity Supply", false);
        } else if (rg_watersupply.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(IRSummaryLaboratories_Activity.this, "Message", "Please Select Water Supply", false);
        } else if (rb_watersupply_incorrect.isChecked() && et_watersupplyremarks.getText().length()==0) {
            Utils.showAlertDialog(IRSummaryLaboratories_Activity.this, "Message", "Please Write Remarks of Water Supply", false);
        } else if (rg_shortcommings.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(IRSummaryLaboratories_Activity.this, "Message", "Please Select Shortcommings", false);
        } else if (rb_shortcommings_incorrect.isChecked() && et_shortcommingsremarks.getText().length()==0) {
            Utils.showAlertDialog(IRSummaryLaboratories_Activity.this, "Message", "Please Write Remarks of Shortcommings", false);
        } else if (!ir_lab_validation) {
            // The per-lab check is reached only after all four questions pass, so unanswered
            // questions are reported first even when a lab row is also incomplete.
            Utils.showAlertDialog(IRSummaryLaboratories_Activity.this, "Message", "Please fill all values in Inspection for Laboratories", false);
        } else {

            // Connectivity is checked again at submit time; offline, the alert below replaces the
            // upload.
            if (Utils.isNetworkAvaliable(this)) {

                // A fresh array on each submit, so repeated presses never append to an older
                // payload.
                objsend_irlab = new JSONArray();
                //*******************Creating Json Object to Send Values to Server**********************
                try {
                    // Iterates the adapter's static list rather than the activity field. Each
                    // object repeats the four question answers and the audit fields, then adds one
                    // lab's name, no_of_labs, area, val and remarks. Three rows give an array of
                    // three objects.
                    for (int j = 0; j < IRSummaryLaboratories_Adapter.getInstituteIrLabratoriesArrayList.size(); j++) {
                        JSONObject obj_send_irlab = new JSONObject();
                        // instid, created_by and role_id are read through Utils with this context
                        // for every row.
                        obj_send_irlab.put("instid", Utils.getInstid(this));
                        obj_send_irlab.put("gas_val", selected_rg_gassupply);
                        obj_send_irlab.put("gas_remarks", et_gassupplyremarks.getText().toString());
                        obj_send_irlab.put("electricity_val", selected_rg_electricsupply);
                        obj_send_irlab.put("electricity_remarks", et_electricsupplyremarks.getText().toString());
                        obj_send_irlab.put("water_val", selected_rg_watersupply);
                        obj_send_irlab.put("water_remarks", et_watersupplyremarks.getText().toString());
                        obj_send_irlab.put("name", IRSummaryLaboratories_Adapter.getInstituteIrLabratoriesArrayList.get(j).getName());
                        obj_send_irlab.put("no_of_labs", IRSummaryLaboratories_Adapter.getInstituteIrLabratoriesArrayList.get(j).getNo_of_labs());
                        obj_send_irlab.put("area", IRSummaryLaboratories_Adapter.getInstituteIrLabratoriesArrayList.get(j).getArea());
                        // val and remarks carry the row's radio value and remark text, the same
                        // values validation inspected.
                        obj_send_irlab.put("val", IRSummaryLaboratories_Adapter.getInstituteIrLabratoriesArrayList.get(j).getRadiobuttonValue());
                        obj_send_irlab.put("remarks", IRSummaryLaboratories_Adapter.getInstituteIrLabratoriesArrayList.get(j).getEditTextValue());
                        obj_send_irlab.put("shortcomings_val", selected_rg_shortcommings);
                        obj_send_irlab.put("shortcomings_remarks", et_shortcommingsremarks.getText().toString());
                        obj_send_irlab.put("created_by", Utils.getUserName(this));
                        obj_send_irlab.put("role_id", Utils.getRoleid(this));
                        obj_send_irlab.put("ipaddress", ip);
                        // Coordinates are sent as strings made from the doubles, e.g. 12.5 becomes
                        // "12.5".
                        obj_send_irlab.put("lat", String.valueOf(latitude));
                        obj_send_irlab.put("lng", String.valueOf(longitude));

                        // The object is added only after all of its keys are put.
                        objsend_irlab.put(obj_send_irlab);
                    }

                } catch (Exception e) {
                }

                // Logs the payload only when Utils.showLogs is 0.
                if (Utils.showLogs == 0)
                    Log.e("IR_LABORATORIES--->", objsend_irlab.toString());

                // Which body is actually sent depends on message_str from the fetch, not on
                // anything checked above.
                InsertIRSummaryLab_JsonArrayRequest();

            } else {
                // Same offline alert as in onCreate: Ok leads to Login_Activity and the answers on
                // this screen are dropped.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setTitle("Alert");
                alertDialog.setIcon(R.drawable.warning);
                alertDialog.setCancelable(false).setMessage("Please make sure you are connected to the internet and restart app")
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                Intent i = new Intent(IRSummaryLaboratories_Activity.this, Login_Activity.class);
                                startActivity(i);
                                finish();
                            }
                        });
                AlertDialog alert = alertDialog.create();
                alert.show();
            }
        }
    }

    /**
     * Binds every view by id and must run after setContentView. The GONE calls set the starting
     * state that the radio listeners and the fetch later change.
     */
    private void findViewByIds() {
        lv_ir_lab = (ListView) findViewById(R.id.lv_ir_lab);
        btn_submit_ir_lab = (AppCompatButton) findViewById(R.id.btn_submit_ir_lab);

        tv_gassupply = (TextView) findViewById(R.id.tv_gassupply);
        tv_electricsupply = (TextView) findViewById(R.id.tv_electricsupply);
        tv_watersupply = (TextView) findViewById(R.id.tv_watersupply);
        tv_shortcommings = (TextView) findViewById(R.id.tv_shortcommings);

        rg_gassupply = (RadioGroup) findViewById(R.id.rg_gassupply);
        rg_electricsupply = (RadioGroup) findViewById(R.id.rg_electricsupply);
        rg_watersupply = (RadioGroup) findViewById(R.id.rg_watersupply);
        rg_shortcommings = (RadioGroup) findViewById(R.id.rg_shortcommings);

        rb_gassupply_correct = (RadioButton) findViewById(R.id.rb_gassupply_correct);
        rb_gassupply_incorrect = (RadioButton) findViewById(R.id.rb_gassupply_incorrect);
        rb_electricsupply_correct = (RadioButton) findViewById(R.id.rb_electricsupply_correct);
        rb_electricsupply_incorrect = (RadioButton) findViewById(R.id.rb_electricsupply_incorrect);
        rb_watersupply_correct = (RadioButton) findViewById(R.id.rb_watersupply_correct);
        rb_watersupply_incorrect = (RadioButton) findViewById(R.id.rb_watersupply_incorrect);
        rb_shortcommings_correct = (RadioButton) findViewById(R.id.rb_shortcommings_correct);
        rb_shortcommings_incorrect = (RadioButton) findViewById(R.id.rb_shortcommings_incorrect);

        linear_gassupply = (LinearLayout) findViewById(R.id.linear_gassupply);
        // Each remarks panel starts hidden and appears only after its Incorrect button is picked.
        linear_gassupply.setVisibility(View.GONE);
        linear_electricsupply = (LinearLayout) findViewById(R.id.linear_electricsupply);
        linear_electricsupply.setVisibility(View.GONE);
        linear_watersupply = (LinearLayout) findViewById(R.id.linear_watersupply);
        linear_watersupply.setVisibility(View.GONE);
        linear_shortcommings = (LinearLayout) findViewById(R.id.linear_shortcommings);
        linear_shortcommings.setVisibility(View.GONE);


        //********ET*************
        et_gassupplyremarks = (EditText) findViewById(R.id.et_gassupplyremarks);
        et_electricsupplyremarks = (EditText) findViewById(R.id.et_electricsupplyremarks);
        et_watersupplyremarks = (EditText) findViewById(R.id.et_watersupplyremarks);
        et_shortcommingsremarks = (EditText) findViewById(R.id.et_shortcommingsremarks);

        tv_listheader = (TextView) findViewById(R.id.tv_listheader);
        // The list header appears only when the fetch reports success.
        tv_listheader.setVisibility(View.GONE);
    }

    /**
     * Posts the institute id and turns the reply into lab rows and question texts. It also sets
     * message_str, which later decides which insert body InsertIRSummaryLab_JsonArrayRequest
     * sends.
     */
    private void GetIRLaboratories_JsonArrayResponse() {

        // The list is replaced before the request is queued, so it exists even if the request then
        // fails.
        getInstituteIrLabratoriesArrayList = new ArrayList<GetInstitute_IR_Labratories>();
        showpDialog();
        String url = Utils.urlmain + Utils.GetInstitute_IR_Labratories;

        // The request body is a one-element array holding {"id": instid}.
        JSONArray obj_irlab = new JSONArray();
        JSONObject inst_id = new JSONObject();

        try {
            inst_id.put("id", Utils.getInstid(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        obj_irlab.put(inst_id);
        // JsonArrayRequest posts the array as the body and delivers the parsed reply on the main
        // thread, so the listener updates views directly.
        JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST, url, obj_irlab, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (Utils.showLogs == 0)
                    Log.e("Rep_ExamAuth===> ", response.toString());
                try {
                    // Each object must carry all eight keys. getString throws on a missing key,
                    // which jumps to the catch: rows parsed so far stay in the list, but the
                    // adapter is not set.
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject person = (JSONObject) response.get(i);

                        area_str = person.getString("area");
                        shortcomings_str = person.getString("shortcomings");
                        gas_str = person.getString("gas");
                        name_str = person.getString("name");
                        no_of_labs_str = person.getString("no_of_labs");
                        electricity_str = person.getString("electricity");
                        // message is read per object, so the last object's value drives the
                        // success check here and the insert branch later.
                        message_str = person.getString("message");
                        water_str = person.getString("water");


                        // Constructor arguments follow the same order as the keys read above.
                        GetInstitute_IR_Labratories getInstitute_IR_Labratories = new GetInstitute_IR_Labratories(area_str, shortcomings_str, gas_str, name_str, no_of_labs_str, electricity_str, message_str, water_str);
                        getInstituteIrLabratoriesArrayList.add(getInstitute_IR_Labratories);

                    }

                    // Example: a reply of three objects whose last message is "success" puts all
                    // three rows into the adapter, and the question texts come from the third
                    // object. Any other last message hides the header and leaves the list unbound.
                    // An empty reply leaves message_str at "".
                    if (message_str.equalsIgnoreCase("success")) {
                        tv_gassupply.setText(gas_str);
                        tv_electricsupply.setText(electricity_str);
                        tv_watersupply.setText(water_str);
                        tv_shortcommings.setText(shortcomings_str);
                        tv_listheader.setVisibility(View.VISIBLE);
                        // The adapter receives the activity's list; the static list that
                        // validation's payload reads belongs to the adapter.
                        irSummaryLaboratories_adapter = new IRSummaryLaboratories_Adapter(IRSummaryLaboratories_Activity.this, getInstituteIrLabratoriesArrayList);
                        lv_ir_lab.setAdapter(irSummaryLaboratories_adapter);
                    } else
                        tv_listheader.setVisibility(View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse errors are shown as a toast; hidepDialog still runs below because the
                    // catch does not return.
                    Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
                hidepDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a request error the spinner is dismissed and no rows load. message_str stays
                // "", so a later submit that passes validation queues no insert.
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                // hide the progress dialog
                hidepDialog();
            }

        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * Sends the form in one of two shapes chosen by the fetch's message_str. "success" sends
     * objsend_irlab, with one object per lab. "failure" sends a single object whose lab fields are
     * empty strings. Any other value sends nothing and shows no spinner or dialog.
     */
    @SuppressLint("LongLogTag")
    private void InsertIRSummaryLab_JsonArrayRequest() {

        if (message_str.equalsIgnoreCase("success")) {
            showpDialog();
            // Both branches post to the same Insert_Labratories_IR endpoint; only the body
            // differs.
            String url = Utils.urlmain + Utils.Insert_Labratories_IR;
            if (Utils.showLogs == 0)
                Log.e("Final_Insert_Lab_Success--->", objsend_irlab.toString());

            JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST, url, objsend_irlab, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    Log.e("Resp_Lab_success====>", response.toString());

                    try {
                        String Str_response_lab = "", Str_message_lab = "";
                        // Str_response_lab joins every message for the log, but only the last
                        // object's message picks the dialog. For messages "success" then
                        // "failure", the failure dialog appears.
                        for (int i = 0; i < response.length(); i++) {
                            JSONObject person = (JSONObject) response.get(i);
                            Str_message_lab = person.getString("message");
                            Str_response_lab += "Message: " + Str_message_lab
                                    + "\n\n";
                        }

                        // Each dialog is non-cancelable and its Ok returns to
                        // IRSummary_Menu_Activity, so a parsed reply closes the screen whatever
                        // the server said; only the title and text differ.
                        if (Str_message_lab.equalsIgnoreCase("success")) {
                            android.support.v7.app.AlertDialog.Builder alert_irsummary = new android.support.v7.app.AlertDialog.Builder(IRSummaryLaboratories_Activity.this);
                            alert_irsummary.setTitle(Str_message_lab);
                            alert_irsummary.setMessage("Details Inserted Successfully").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent exitirsummary = new Intent(IRSummaryLaboratories_Activity.this, IRSummary_Menu_Activity.class);
                                    startActivity(exitirsummary);
                                    finish();
                                }
                            });
                            alert_irsummary.create().show();
                        } else if (Str_message_lab.equalsIgnoreCase("failure")) {
                            // A "failure" reply still leaves the screen on Ok; the text asks for a
                            // fresh entry from the menu.
                            android.support.v7.app.AlertDialog.Builder alert_irsummary = new android.support.v7.app.AlertDialog.Builder(IRSummaryLaboratories_Activity.this);
                            alert_irsummary.setTitle(Str_message_lab);
                            alert_irsummary.setMessage("Details Are Not Inserted..Please Insert Again").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent existirsummary = new Intent(IRSummaryLaboratories_Activity.this, IRSummary_Menu_Activity.class);
                                    startActivity(existirsummary);
                                    finish();
                                }
                            });
                            alert_irsummary.create().show();
                        } else {
                            // Any other message is shown verbatim under an Alert title. An empty
                            // reply leaves Str_message_lab as "" and lands here with a blank
                            // message.
                            android.support.v7.app.AlertDialog.Builder alert_irsummary = new android.support.v7.app.AlertDialog.Builder(IRSummaryLaboratories_Activity.this);
                            alert_irsummary.setTitle("Alert");
                            alert_irsummary.setMessage(Str_message_lab).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent existirsummary = new Intent(IRSummaryLaboratories_Activity.this, IRSummary_Menu_Activity.class);
                                    startActivity(existirsummary);
                                    finish();
                                }
                            });
                            alert_irsummary.create().show();
                        }
                        // The joined messages are logged only when Utils.showLogs is 0.
                        if (Utils.showLogs == 0) {
                            Log.e("Response>>>>>>", Str_response_lab);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(IRSummaryLaboratories_Activity.this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                    // Runs after both normal handling and a parse error, so the spinner closes in
                    // either case.
                    hidepDialog();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A request error only shows a toast and keeps the form open with its answers,
                    // so submit can be pressed again.
                    VolleyLog.d("Error: " + error.getMessage());
                    Toast.makeText(IRSummaryLaboratories_Activity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    hidepDialog();
                }


            });

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(req);

//***************************Condition For failure JSOn ******************************

        } else if (message_str.equalsIgnoreCase("failure")) {
            // Taken when the fetch reported failure, where no lab rows were bound; the four
            // question answers and audit fields are still sent.
            showpDialog();
            String url = Utils.urlmain + Utils.Insert_Labratories_IR;
            JSONArray obj_failure = new JSONArray();
            JSONObject failure = new JSONObject();
            try {
                failure.put("instid", Utils.getInstid(this));
                failure.put("gas_val", selected_rg_gassupply);
                failure.put("gas_remarks", et_gassupplyremarks.getText().toString());
                failure.put("electricity_val", selected_rg_electricsupply);
                failure.put("electricity_remarks", et_electricsupplyremarks.getText().toString());
                failure.put("water_val", selected_rg_watersupply);
                failure.put("water_remarks", et_watersupplyremarks.getText().toString());
                // Lab fields are sent as empty strings so this body uses the same keys as the
                // per-lab payload.
                failure.put("name", "");
                failure.put("no_of_labs", "");
                failure.put("area", "");
                failure.put("val", "");
                failure.put("remarks", "");
                failure.put("shortcomings_val", selected_rg_shortcommings);
                failure.put("shortcomings_remarks", et_shortcommingsremarks.getText().toString());
                failure.put("created_by", Utils.getUserName(this));
                failure.put("role_id", Utils.getRoleid(this));
                failure.put("ipaddress", ip);
                failure.put("lat", String.valueOf(latitude));
                failure.put("lng", String.valueOf(longitude));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // In this branch the body is a one-element array however many objects the fetch
            // returned.
            obj_failure.put(failure);
            if (Utils.showLogs == 0)
                Log.e("Final_Insert_Lab_fail--->", obj_failure.toString());

            // Reply handling matches the success branch: the last message picks the dialog, and Ok
            // returns to the menu.
            JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST, url, obj_failure, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    Log.e("Resp_Insert_lab_fail====>", response.toString());

                    try {
                        String Str_response_lab = "", Str_message_lab = "";
                        // As above, only the final object's message survives this loop to choose
                        // the dialog.
                        for (int i = 0; i < response.length(); i++) {
                            JSONObject person = (JSONObject) response.get(i);
                            Str_message_lab = person.getString("message");
                            Str_response_lab += "Message: " + Str_message_lab
                                    + "\n\n";
                        }

                        if (Str_message_lab.equalsIgnoreCase("success")) {
                            android.support.v7.app.AlertDialog.Builder alert_irsummary = new android.support.v7.app.AlertDialog.Builder(IRSummaryLaboratories_Activity.this);
                            alert_irsummary.setTitle(Str_message_lab);
                            alert_irsummary.setMessage("Details Inserted Successfully").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent exitirsummary = new Intent(IRSummaryLaboratories_Activity.this, IRSummary_Menu_Activity.class);
                                    startActivity(exitirsummary);
                                    finish();
                                }
                            });
                            alert_irsummary.create().show();
                        } else if (Str_message_lab.equalsIgnoreCase("failure")) {
                            android.support.v7.app.AlertDialog.Builder alert_irsummary = new android.support.v7.app.AlertDialog.Builder(IRSummaryLaboratories_Activity.this);
                            alert_irsummary.setTitle(Str_message_lab);
                            alert_irsummary.setMessage("Details Are Not Inserted..Please Insert Again").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent existirsummary = new Intent(IRSummaryLaboratories_Activity.this, IRSummary_Menu_Activity.class);
                                    startActivity(existirsummary);
                                    finish();
                                }
                            });
                            alert_irsummary.create().show();
                        } else {
                            android.support.v7.app.AlertDialog.Builder alert_irsummary = new android.support.v7.app.AlertDialog.Builder(IRSummaryLaboratories_Activity.this);
                            alert_irsummary.setTitle("Alert");
                            alert_irsummary.setMessage(Str_message_lab).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent existirsummary = new Intent(IRSummaryLaboratories_Activity.this, IRSummary_Menu_Activity.class);
                                    startActivity(existirsummary);
                                    finish();
                                }
                            });
                            alert_irsummary.create().show();
                        }
                        if (Utils.showLogs == 0) {
                            Log.e("Response>>>>>>", Str_response_lab);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(IRSummaryLaboratories_Activity.this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                    // Closes the spinner after both normal handling and a parse error.
                    hidepDialog();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Error handling mirrors the success branch: toast, spinner dismissed, form
                    // left open.
                    VolleyLog.d("Error: " + error.getMessage());
                    Toast.makeText(IRSummaryLaboratories_Activity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    // hide the progress dialog
                    hidepDialog();
                }

            });

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(req);
        }

    }

    /**
     * The isShowing check keeps a second call from showing the dialog again.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * The isShowing check makes dismissal harmless when the dialog is already closed.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}

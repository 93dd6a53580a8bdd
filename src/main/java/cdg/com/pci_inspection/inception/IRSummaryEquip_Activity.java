/*
 * Lets an inspector review an institute's equipment-availability summary and submit a verdict on
 * it. On start it posts the institute id to the server, builds one row object per element of the
 * returned array and shows those rows in the list. It also copies three summary texts into labels
 * beside three Correct/Incorrect questions. Validation checks the questions, their remarks and
 * every row's answers, then packs them into a JSON array. The insert step sends that array, or a
 * single row-less object, depending on the message the load step stored in message_str. The load
 * must therefore finish before a submit can send anything.
 */
package cdg.com.pci_inspection.inception;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import cdg.com.pci_inspection.adapters.IRSummaryEquip_Adapter;
import cdg.com.pci_inspection.model.GetInstitute_IR_Avalreq;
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

public class IRSummaryEquip_Activity extends BaseActivity {

    Toolbar toolbar;
    /**
     * Shared by the load and both insert paths through showpDialog and hidepDialog; it is made
     * non-cancelable in onCreate, so the screen stays blocked until a response or error listener
     * hides it.
     */
    private ProgressDialog pDialog;

    ListView lv_ir_equip;
    AppCompatButton btn_submit_ir_equip;
    TextView tv_avail_equip_norms, tv_irrectified, tv_pendingdeficiencies;
    EditText et_avail_equip_normsremarks, et_irrectifiedremarks, et_pendingdeficienciesremarks;
    RadioGroup rg_avail_equip_norms, rg_irrectified, rg_pendingdeficiencies;
    RadioButton rb_avail_equip_norms_correct, rb_avail_equip_norms_incorrect;
    RadioButton rb_irrectified_correct, rb_irrectified_incorrect;
    RadioButton rb_pendingdeficiencies_correct, rb_pendingdeficiencies_incorrect;
    /**
     * Each answer stays "" until its group's listener stores "Correct" or "Incorrect"; these
     * strings are sent as the three *_val fields.
     */
    String selected_rg_avail_equip_norms = "", selected_rg_irrectified = "", selected_rg_pendingdeficiencies = "";
    LinearLayout linear_avail_equip_norms, linear_irrectified, linear_pendingdeficiencies;
    /**
     * Overwritten for every element of the load response, so after the loop they hold the last
     * element's values. message_str stays "" until a load response is parsed, and it later selects
     * the insert branch.
     */
    String avialble_equipment_str, laboratory_str, defcny_equipnts_str, deficn_ir_rectified_str, message_str = "", pending_deficience_str;
    /**
     * Created afresh by each load before its request goes out and filled from the response;
     * validation reads it to check that every row is answered.
     */
    ArrayList<GetInstitute_IR_Avalreq> getInstituteIrAvalreqArrayList;
    IRSummaryEquip_Adapter irSummaryEquipAdapter;

    private static final String TAG = IRSummaryEquip_Activity.class.getSimpleName();
    /**
     * Built by validation from the adapter's rows and sent only by the "success" branch of the
     * insert.
     */
    JSONArray objsend_ireuip;
    /**
     * Dotted form of the Wi-Fi address, sent as ipaddress with every insert.
     */
    String ip;
    /**
     * Stay 0.0 when no location fix is available, and are then sent as "0.0".
     */
    double longitude, latitude;
    LocationTrack locationTrack;
    /**
     * Flattened answers from validation, two entries per row (radio value, then text value); for
     * example, 2 rows give [r0, e0, r1, e1].
     */
    ArrayList<String> check_equip;
    /**
     * True only when no entry in check_equip equals "|"; it is rebuilt on each submit.
     */
    Boolean ir_equip_validation = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: views are bound before the listeners are attached to them, and
        // pDialog exists before the posted load calls showpDialog.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_irsummary_equip);


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        super.setActionBar(getResources().getString(R.string.ir_summary_avail_equip), toolbar);

        toolbar.setNavigationIcon(R.mipmap.arrowback);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Back arrow returns to the summary menu and finishes this screen, so it is not
                // kept on the back stack.
                Intent i = new Intent(getApplicationContext(), IRSummary_Menu_Activity.class);
                startActivity(i);
                finish();
            }
        });

        findViewByIds();


        pDialog = new ProgressDialog(this);
        // Showing progress dialog before making http request
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);


        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        ip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());


        locationTrack = new LocationTrack(this);
        // Reads the position once here; these coordinates are not refreshed later, so every submit
        // sends the values taken at creation.
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }



        Handler han = new Handler();
        // Queues the network check and load on the main thread so they run after onCreate returns,
        // once the views and dialog are ready.
        han.post(new Runnable() {
            @Override
            public void run() {
                if (Utils.isNetworkAvaliable(IRSummaryEquip_Activity.this)) {
                    GetIRAvailEquip_JsonArrayResponse();

                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(IRSummaryEquip_Activity.this);
                    builder.setTitle("Alert");
                    builder.setIcon(R.drawable.warning);
                    // With no network the load never starts; this non-cancelable dialog leaves
                    // only the way to the login screen.
                    builder.setCancelable(false).setMessage("Please make sure you are connected to the internet and restart app").setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            Intent i = new Intent(IRSummaryEquip_Activity.this, Login_Activity.class);
                            startActivity(i);
                            finish();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        });

        // Click Function for Availability Of Equipment

        rg_avail_equip_norms.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Choosing "Incorrect" shows the remarks panel and "Correct" hides it. Hidden
                // remarks text is kept, and it is still sent with the other fields.
                if (checkedId == R.id.rb_avail_equip_norms_correct) {
                    selected_rg_avail_equip_norms = "Correct";
                    linear_avail_equip_norms.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_avail_equip_norms_incorrect) {
                    selected_rg_avail_equip_norms = "Incorrect";
                    linear_avail_equip_norms.setVisibility(View.VISIBLE);
                }
            }
        });

        // Click Function for Deficiencies Pointed In Earlier IR Rectified ?

        rg_irrectified.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_irrectified_correct) {
                    selected_rg_irrectified = "Correct";
                    linear_irrectified.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_irrectified_incorrect) {
                    selected_rg_irrectified = "Incorrect";
                    linear_irrectified.setVisibility(View.VISIBLE);
                }
            }
        });

        // Click Function for Pending Deficiencies

        rg_pendingdeficiencies.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_pendingdeficiencies_correct) {
                    selected_rg_pendingdeficiencies = "Correct";
                    linear_pendingdeficiencies.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_pendingdeficiencies_incorrect) {
                    selected_rg_pendingdeficiencies = "Incorrect";
                    linear_pendingdeficiencies.setVisibility(View.VISIBLE);
                }
            }
        });


        btn_submit_ir_equip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                validation();
            }
        });
    }

    private void findViewByIds() {

        // Every view below must exist in activity_irsummary_equip; the casts assume the view types
        // declared in that layout.
        lv_ir_equip = (ListView) findViewById(R.id.lv_ir_equip);
        btn_submit_ir_equip = (AppCompatButton) findViewById(R.id.btn_submit_ir_equip);
        tv_avail_equip_norms = (TextView) findViewById(R.id.tv_avail_equip_norms);
        tv_irrectified = (TextView) findViewById(R.id.tv_irrectified);
        tv_pendingdeficiencies = (TextView) findViewById(R.id.tv_pendingdeficiencies);

        rg_avail_equip_norms = (RadioGroup) findViewById(R.id.rg_avail_equip_norms);
        rg_irrectified = (RadioGroup) findViewById(R.id.rg_irrectified);
        rg_pendingdeficiencies = (RadioGroup) findViewById(R.id.rg_pendingdeficiencies);

        rb_avail_equip_norms_correct = (RadioButton) findViewById(R.id.rb_avail_equip_norms_correct);
        rb_avail_equip_norms_incorrect = (RadioButton) findViewById(R.id.rb_avail_equip_norms_incorrect);
        rb_irrectified_correct = (RadioButton) findViewById(R.id.rb_irrectified_correct);
        rb_irrectified_incorrect = (RadioButton) findViewById(R.id.rb_irrectified_incorrect);
        rb_pendingdeficiencies_correct = (RadioButton) findViewById(R.id.rb_pendingdeficiencies_correct);
        rb_pendingdeficiencies_incorrect = (RadioButton) findViewById(R.id.rb_pendingdeficiencies_incorrect);

        linear_avail_equip_norms = (LinearLayout) findViewById(R.id.linear_avail_equip_norms);
        // The three remark panels start hidden, which matches the empty selection in each radio
        // group.
        linear_avail_equip_norms.setVisibility(View.GONE);
        linear_irrectified = (LinearLayout) findViewById(R.id.linear_irrectified);
        linear_irrectified.setVisibility(View.GONE);
        linear_pendingdeficiencies = (LinearLayout) findViewById(R.id.linear_pendingdeficiencies);
        linear_pendingdeficiencies.setVisibility(View.GONE);

        et_avail_equip_normsremarks = (EditText) findViewById(R.id.et_avail_equip_normsremarks);
        et_irrectifiedremarks = (EditText) findViewById(R.id.et_irrectifiedremarks);
        et_pendingdeficienciesremarks = (EditText) findViewById(R.id.et_pendingdeficienciesremarks);
    }

    private void validation() {

        // Requires the row list to have been created by GetIRAvailEquip_JsonArrayResponse. If that
        // load failed, the list is empty, so the row check passes with nothing to check.
        check_equip = new ArrayList<>();

        for (int i = 0; i < getInstituteIrAvalreqArrayList.size(); i++) {

            check_equip.add(getInstituteIrAvalreqArrayList.get(i).getRadiobuttonValue());
            check_equip.add(getInstituteIrAvalreqArrayList.get(i).getEditTextValue());
        }

        // "|" marks an equipment row that has not been filled in
        if (check_equip.contains("|")) {

            ir_equip_validation = false;

        } else {
            ir_equip_validation = true;

        }


        // Checks run in on-screen order and only the first failure is shown. For example, if no
        // answer is picked for the first question, the remark checks are never reached. A remark
        // needs at least one character, and spaces count, only when its "Incorrect" button is
        // checked.
        if (rg_avail_equip_norms.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(IRSummaryEquip_Activity.this, "Message", "Please Select Availability of Equipments as per norms", false);
        } else if (rb_avail_equip_norms_incorrect.isChecked() && et_avail_equip_normsremarks.getText().length() == 0) {
            Utils.showAlertDialog(IRSummaryEquip_Activity.this, "Message", "Please Write Remarks of Availability of Equipments as per norms", false);
        } else if (rg_irrectified.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(IRSummaryEquip_Activity.this, "Message", "Please Select Whether the deficiencies pointed in earlier IR have been rectified", false);
        } else if (rb_irrectified_incorrect.isChecked() && et_irrectifiedremarks.getText().length() == 0) {
            Utils.showAlertDialog(IRSummaryEquip_Activity.this, "Message", "Please Write Remarks of Whether the deficiencies pointed in earlier IR have been rectified", false);
        } else if (rg_pendingdeficiencies.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(IRSummaryEquip_Activity.this, "Message", "Please Select Pending Deficiencies", false);
        } else if (rb_pendingdeficiencies_incorrect.isChecked() && et_pendingdeficienciesremarks.getText().length() == 0) {
            Utils.showAlertDialog(IRSummaryEquip_Activity.this, "Message", "Please Write Remarks of Pending Deficiencies", false);
        }
        else if (!ir_equip_validation) {

            Utils.showAlertDialog(IRSummaryEquip_Activity.this, "Message", "Please fill all values in Inspection for Availability of Equipment", false);
        }
        else {


            if (Utils.isNetworkAvaliable(IRSummaryEquip_Activity.this)) {

                // Sends one object per adapter row, and each object repeats the three question
                // answers and remarks. For example, 3 rows give an array of 3 objects that share
                // the same avialble_equipment_val but carry their own laboratory values.
                objsend_ireuip = new JSONArray();
                String ir_equip_avail = "";

                try {
                    // Reads the adapter's static row list rather than this activity's field, so
                    // the values sent are the ones the adapter holds.
                    for (int i = 0; i < IRSummaryEquip_Adapter.getInstituteIrAvalreqArrayList.size(); i++) {
                        // Builds numbered text from each row's toString, e.g. "\n1 <row>\n2
                        // <row>", used only for the toast below.
                        ir_equip_avail += "\n" + (i + 1) + " " + IRSummaryEquip_Adapter.getInstituteIrAvalreqArrayList.get(i);

                        JSONObject obj2 = new JSONObject();

                        obj2.put("instid", Utils.getInstid(IRSummaryEquip_Activity.this));
                        obj2.put("avialble_equipment_val", selected_rg_avail_equip_norms);
                        obj2.put("avialble_equipment_remarks", et_avail_equip_normsremarks.getText().toString());
                        obj2.put("laboratory_val", IRSummaryEquip_Adapter.getInstituteIrAvalreqArrayList.get(i).getRadiobuttonValue());
                        obj2.put("laboratory_remarks", IRSummaryEquip_Adapter.getInstituteIrAvalreqArrayList.get(i).getEditTextValue());
                        obj2.put("deficn_ir_rectified_val", selected_rg_irrectified);
                        obj2.put("deficn_ir_rectified_remarks", et_irrectifiedremarks.getText().toString());
                        obj2.put("pending_deficience_val", selected_rg_pendingdeficiencies);
                        obj2.put("pending_deficience_remarks", et_pendingdeficienciesremarks.getText().toString());
                        obj2.put("lab_name", IRSummaryEquip_Adapter.getInstituteIrAvalreqArrayList.get(i).getLaboratory());
                        obj2.put("def_name", IRSummaryEquip_Adapter.getInstituteIrAvalreqArrayList.get(i).getDefcny_equipnts());
                        obj2.put("created_by", Utils.getUserName(IRSummaryEquip_Activity.this));
                        obj2.put("role_id", Utils.getRoleid(IRSummaryEquip_Activity.this));
                        obj2.put("ipaddress", ip);
                        obj2.put("lat", String.valueOf(latitude));
                        obj2.put("lng", String.valueOf(longitude));

                        // An exception thrown while a row is being built stops the loop; the
                        // objects already added remain in the array and are still sent.
                        objsend_ireuip.put(obj2);
                    }
                } catch (Exception e) {
                }

                // showLogs == 0 is the setting under which this screen logs; here it also shows
                // the numbered row text as a long toast.
                if (Utils.showLogs == 0) {
                    Toast.makeText(getApplicationContext(), ir_equip_avail, Toast.LENGTH_LONG).show();
                }

                // The insert reads objsend_ireuip and message_str, so it must run after the
                // payload above is built.
                InsertIRSummaryAvailEquip_JsonArrayRequest();
            } else {
                // Same no-network dialog as in onCreate, which also sends the user to the login
                // screen.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Alert");
                builder.setIcon(R.drawable.warning);
                builder.setCancelable(false).setMessage("Please make sure you are connected to the internet and restart app").setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        Intent i = new Intent(IRSummaryEquip_Activity.this, Login_Activity.class);
                        startActivity(i);
                        finish();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        }
    }



    /*
    IR Summary Availability of Equipment Defficiencies Pointed Pending Response in VOLLEY
     */

    private void GetIRAvailEquip_JsonArrayResponse() {

        // The list is replaced before the request is queued, so validation finds an empty list
        // rather than null if the request fails.
        getInstituteIrAvalreqArrayList = new ArrayList<GetInstitute_IR_Avalreq>();

        showpDialog();

        // Endpoint is the base URL from Utils plus the GetInstitute_IR_Avalreq path, and the body
        // is a one-element array: [{"id": instid}].
        String url_IR_summary_equip = Utils.urlmain + Utils.GetInstitute_IR_Avalreq;

        JSONArray obj = new JSONArray();

        JSONObject obj2 = new JSONObject();
        try {
            obj2.put("id", Utils.getInstid(this));

        } catch (Exception e) {
            e.printStackTrace();
        }

        obj.put(obj2);

        /*Volley*/
        JsonArrayRequest jsonObjectRequest = new JsonArrayRequest(Request.Method.POST, url_IR_summary_equip, obj, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray ir_summary_avaliability_equipment_resp) {

                if (Utils.showLogs == 0) {
                    Log.e("Rep_ExamAuth===> ", ir_summary_avaliability_equipment_resp.toString());
                }

                try {

                    // Every element becomes one row, whatever its message. The labels and
                    // message_str end up with the last element's values. For example, with two
                    // elements that both say "success", both rows are listed and the labels show
                    // the second element's texts.
                    for (int i = 0; i < ir_summary_avaliability_equipment_resp.length(); i++) {
                        JSONObject serverResp = (JSONObject) ir_summary_avaliability_equipment_resp.get(i);

                        avialble_equipment_str = serverResp.getString("avialble_equipment");
                        laboratory_str = serverResp.getString("laboratory");
                        defcny_equipnts_str = serverResp.getString("defcny_equipnts");
                        deficn_ir_rectified_str = serverResp.getString("deficn_ir_rectified");
                        message_str = serverResp.getString("message");
                        pending_deficience_str = serverResp.getString("pending_deficience");

                        GetInstitute_IR_Avalreq getInstitute_ir_avalreq = new GetInstitute_IR_Avalreq(avialble_equipment_str, laboratory_str, defcny_equipnts_str, deficn_ir_rectified_str, message_str, pending_deficience_str);
                        getInstituteIrAvalreqArrayList.add(getInstitute_ir_avalreq);
                    }

                    // Labels and list are filled only when the last element's message is
                    // "success"; otherwise the rows are collected but not shown. An empty response
                    // leaves message_str at its earlier value.
                    if (message_str.equalsIgnoreCase("success")) {

                        tv_avail_equip_norms.setText(avialble_equipment_str);
                        tv_irrectified.setText(deficn_ir_rectified_str);
                        tv_pendingdeficiencies.setText(pending_deficience_str);

                        irSummaryEquipAdapter = new IRSummaryEquip_Adapter(IRSummaryEquip_Activity.this, getInstituteIrAvalreqArrayList);
                        lv_ir_equip.setAdapter(irSummaryEquipAdapter);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }

                // Reached after both a parsed response and a parse error, so the dialog is hidden
                // on every path through this listener.
                hidepDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                // hide the progress dialog
                hidepDialog();
            }
        });
        // Volley runs the request in the background and calls these listeners on the main thread,
        // which is why they can touch views directly.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /*
    Insert IR Summary Availability of Equipment Details in VOLLEY
     */
    @SuppressLint("LongLogTag")
    private void InsertIRSummaryAvailEquip_JsonArrayRequest() {

        // message_str comes from the load. "success" sends the per-row array built in validation;
        // "failure" sends a single object with empty lab fields; any other value sends nothing and
        // shows no dialog.
        if (message_str.equalsIgnoreCase("success")) {

            showpDialog();

            String url_insert_ir_avail_equip = Utils.urlmain + Utils.Insert_Avalreq_IR;


            if (Utils.showLogs == 0) {
                Log.e("IR_EQUIP_AVAIL--->", objsend_ireuip.toString());
            }

            JsonArrayRequest jsonObjectRequest = new JsonArrayRequest(Request.Method.POST, url_insert_ir_avail_equip, objsend_ireuip, new Response.Listener<JSONArray>() {
                @SuppressLint("LongLogTag")
                @Override
                public void onResponse(JSONArray resp) {
                    Log.e("Resp_ir_equip_avail====>", resp.toString());
                    String message = "",response="";

                    try {
                        // Only the last element's message decides the dialog, while response
                        // collects every message for the log.
                        for (int i = 0; i < resp.length(); i++) {
                            JSONObject serverResp = (JSONObject) resp.get(i);

                            message = serverResp.getString("message");
                            response = response + "Message: " + message + "\n\n";
                        }

                        // All three outcomes show a non-cancelable dialog whose Ok returns to the
                        // summary menu and finishes this screen. They differ only in title and
                        // text, and an unknown message is shown as the dialog text under an
                        // "Alert" title.
                        if (message.equalsIgnoreCase("success")) {

                            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(IRSummaryEquip_Activity.this);
                            builder.setTitle(message);
                            builder.setMessage("Details Inserted Successfully").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {

                                    Intent i = new Intent(IRSummaryEquip_Activity.this, IRSummary_Menu_Activity.class);
                                    startActivity(i);
                                    finish();
                                }
                            });
                            android.support.v7.app.AlertDialog alert = builder.create();
                            alert.show();
                        } else if (message.equalsIgnoreCase("failure")) {

                            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(IRSummaryEquip_Activity.this);
                            builder.setTitle(message);
                            builder.setMessage("Details Are Not Inserted..Please Insert Again").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    Intent i = new Intent(IRSummaryEquip_Activity.this, IRSummary_Menu_Activity.class);
                                    startActivity(i);
                                    finish();
                                }
                            });
                            android.support.v7.app.AlertDialog alert = builder.create();
                            alert.show();
                        } else {

                            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(IRSummaryEquip_Activity.this);
                            builder.setTitle("Alert");
                            builder.setMessage(message).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    Intent i = new Intent(IRSummaryEquip_Activity.this, IRSummary_Menu_Activity.class);
                                    startActivity(i);
                                    finish();
                                }
                            });
                            android.support.v7.app.AlertDialog alert = builder.create();
                            alert.show();
                        }

                        if (Utils.showLogs == 0) {
                            Log.e("Response>>>>>>", response);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(IRSummaryEquip_Activity.this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    }

                    hidepDialog();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network or server error the user stays on this screen with the entered
                    // values, so submitting again rebuilds and resends the payload.
                    VolleyLog.d("Error: " + error.getMessage());
                    Toast.makeText(IRSummaryEquip_Activity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    hidepDialog();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);

        } else if (message_str.equalsIgnoreCase("failure")) {

            // This branch ignores objsend_ireuip and builds its own payload, because the load
            // returned no usable rows.
            showpDialog();

            String url_insert_ir_summary_equipment = Utils.urlmain + Utils.Insert_Avalreq_IR;

            JSONArray textSubmit = new JSONArray();
            JSONObject objectSend = new JSONObject();

            try {

                // put replaces an existing key, so instid appears once in the object.
                objectSend.put("instid", Utils.getInstid(this));
                objectSend.put("instid", Utils.getInstid(this));
                objectSend.put("avialble_equipment_val", selected_rg_avail_equip_norms);
                objectSend.put("avialble_equipment_remarks", et_avail_equip_normsremarks.getText().toString());
                // Lab fields are sent as empty strings so that the object has the same keys as the
                // per-row objects of the other branch.
                objectSend.put("laboratory_val", "");
                objectSend.put("laboratory_remarks", "");
                objectSend.put("deficn_ir_rectified_val", selected_rg_irrectified);
                objectSend.put("deficn_ir_rectified_remarks", et_irrectifiedremarks.getText().toString());
                objectSend.put("pending_deficience_val", selected_rg_pendingdeficiencies);
                objectSend.put("pending_deficience_remarks", et_pendingdeficienciesremarks.getText().toString());
                objectSend.put("lab_name", "");
                objectSend.put("def_name", "");
                objectSend.put("created_by", Utils.getUserName(this));
                objectSend.put("role_id", Utils.getRoleid(this));
                objectSend.put("ipaddress", ip);
                objectSend.put("lat", String.valueOf(latitude));
                objectSend.put("lng", String.valueOf(longitude));

            } catch (Exception e) {
                e.printStackTrace();
            }

            textSubmit.put(objectSend);
            if (Utils.showLogs == 0) {
                Log.e("Final_Insert_Lab_fail--->", textSubmit.toString());
            }

            if (Utils.showLogs == 0) {
                Log.e("IR_EQUIP_AVAIL_FAIL--->", textSubmit.toString());
            }

            // Same endpoint as the success branch, and its response is handled the same way: the
            // last message selects one of three dialogs that each lead back to the menu.
            JsonArrayRequest jsonObjectRequest = new JsonArrayRequest(Request.Method.POST, url_insert_ir_summary_equipment, textSubmit, new Response.Listener<JSONArray>() {
                @SuppressLint("LongLogTag")
                @Override
                public void onResponse(JSONArray resp) {
                    Log.e("Resp_ir_equip_avail_FAIL====>", resp.toString());
                    String message = "",response="";

                    try {

                        for (int i = 0; i < resp.length(); i++) {
                            JSONObject serverResp = (JSONObject) resp.get(i);

                            message = serverResp.getString("message");
                            response = response + "Message: " + message + "\n\n";
                        }


                        if (message.equalsIgnoreCase("success")) {

                            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(IRSummaryEquip_Activity.this);
                            builder.setTitle(message);
                            builder.setMessage("Details Inserted Successfully").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {

                                    Intent i = new Intent(IRSummaryEquip_Activity.this, IRSummary_Menu_Activity.class);
                                    startActivity(i);
                                    finish();
                                }
                            });
                            android.support.v7.app.AlertDialog alert = builder.create();
                            alert.show();
                        } else if (message.equalsIgnoreCase("failure")) {

                            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(IRSummaryEquip_Activity.this);
                            builder.setTitle(message);
                            builder.setMessage("Details Are Not Inserted..Please Insert Again").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    Intent i = new Intent(IRSummaryEquip_Activity.this, IRSummary_Menu_Activity.class);
                                    startActivity(i);
                                    finish();
                                }
                            });
                            android.support.v7.app.AlertDialog alert = builder.create();
                            alert.show();
                        } else {

                            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(IRSummaryEquip_Activity.this);
                            builder.setTitle("Alert");
                            builder.setMessage(message).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    Intent i = new Intent(IRSummaryEquip_Activity.this, IRSummary_Menu_Activity.class);
                                    startActivity(i);
                                    finish();
                                }
                            });
                            android.support.v7.app.AlertDialog alert = builder.create();
                            alert.show();
                        }

                        if (Utils.showLogs == 0) {
                            Log.e("Response>>>>>>", response);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(IRSummaryEquip_Activity.this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                    // Hides the dialog after both a handled response and a parse error; the error
                    // listener below hides it separately.
                    hidepDialog();

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d("Error: " + error.getMessage());
                    Toast.makeText(IRSummaryEquip_Activity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    hidepDialog();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        }
    }

    private void showpDialog() {
        // The guard makes repeated calls harmless, so a second request started while one is
        // pending does not show the dialog twice.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        // Checking isShowing lets every listener call this unconditionally, even when the dialog
        // was already dismissed.
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}

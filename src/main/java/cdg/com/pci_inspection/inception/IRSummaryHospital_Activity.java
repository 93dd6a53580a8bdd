/*
 * Shows one hospital's inspection record so an inspector can confirm or dispute each item, then
 * posts the verdicts to the server. onCreate binds the views, hides every remark section, wires
 * seven Correct/Incorrect radio groups, records the device IP and location, and then queues a
 * fetch that fills the hospital labels for the stored institute id. Each radio listener writes its
 * choice into a shared Selected_rg_* string and shows or hides the matching remark box. The submit
 * button runs Validation, which calls the insert request only when every group is answered and
 * every "Incorrect" has a remark. Both requests use the shared progress dialog, and their result
 * dialogs send the user to another activity or close this one.
 */
package cdg.com.pci_inspection.inception;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cdg.com.pci_inspection.BaseActivity;
import cdg.com.pci_inspection.Login_Activity;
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
 * Builds on BaseActivity, whose setActionBar is passed the screen title and the toolbar in
 * onCreate.
 */
public class IRSummaryHospital_Activity extends BaseActivity {
    /**
     * Used only as the tag for the error log of the fetch request; the insert request logs its
     * errors without it.
     */
    private static final String TAG = IRSummaryHospital_Activity.class.getSimpleName();

    private Toolbar toolbar;
    /**
     * Shared by both network requests: each request shows it before queuing, and each response and
     * error path hides it again.
     */
    private ProgressDialog pDialog;
    /**
     * Seven groups, each with one "correct" and one "incorrect" button; Validation reads their
     * checked ids and the listeners in onCreate react to their changes.
     */
    RadioGroup rg_name, rg_bedstrength, rg_mou, rg_gov_private, rg_300bed, rg_place, rg_Location;
    RadioButton rb_name_correct, rb_name_incorrect, rb_bedstrength_correct, rb_bedstrength_incorrect, rb_mou_correct, rb_mou_incorrect, rb_gov_private_correct,
            rb_gov_private_incorrect, rb_300bed_correct, rb_300bed_incorrect, rb_Location_correct,
            rb_Location_incorrect, rb_place_correct, rb_place_incorrect;
    /**
     * Remark containers start hidden and become visible only while the matching group's
     * "incorrect" button is checked.
     */
    LinearLayout linear_bedstrength, linear_mou, linear_gov_private, linear_300bed, linear_place, linear_Location, linear_name1;
    /**
     * The text of every remark field is sent on submit whatever the choice, so text typed before
     * switching back to "Correct" is still posted even though its box is hidden.
     */
    EditText et_Locationremarks, et_placeremarks, et_300bedremarks, et_gov_privateremarks, et_mouremarks, et_bedstrengthremarks, et_name;
    AppCompatButton btn_submit;
    private TextView tv_institutename_id, tv_inst_state, tv_inst_district, tv_inst_village, tv_inst_pincode;

    TextView tv_supname, tv_name, tv_email, tv_mobile, tv_bedstrength, tv_mou, tv_gov_private, tv_300bed, tv_place, tv_Location;

    /**
     * Each holds "Correct" or "Incorrect" once its group's listener has fired, and stays "" until
     * then; these strings, not the radio buttons, are what the insert request sends as the *_val
     * fields.
     */
    String Selected_rg_name = "", Selected_rg_supname = "", Selected_rg_email = "", Selected_rg_mobile = "", Selected_rg_bedstrength = "",
            Selected_rg_mou = "", Selected_rg_gov_private = "", Selected_rg_300bed = "", Selected_rg_Location = "", Selected_rg_place = "";
    /**
     * Filled from the fetch response. Only inst_message has an initializer, so an empty response
     * array leaves it as "" and the message check falls to its last branch instead of testing a
     * null string.
     */
    String inst_hospital_name, inst_village, inst_mandal_name, inst_statename, inst_dist_name, inst_pincode, inst_medical_superndt, inst_mobileno, inst_emailid,
            inst_location, inst_place, inst_300bed, inst_govpri, inst_mou, inst_bedstrength, inst_email, inst_mobile, inst_message = "";

    /**
     * Created in onCreate and read only there; the coordinates it gives are copied into latitude
     * and longitude.
     */
    LocationTrack locationTrack;
    /**
     * Stay 0.0 when no location can be obtained, and are then posted as "0.0".
     */
    double longitude,latitude;
    /**
     * Dotted IPv4 text of the Wi-Fi connection, taken once in onCreate and sent as "ipaddress"
     * with the insert request.
     */
    String ip;

    @SuppressLint("MissingPermission")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewByIds runs, or every lookup there returns null.
        setContentView(R.layout.activity_ir_summary__hospital);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        super.setActionBar(getResources().getString(R.string.ir_summary_hospital), toolbar);
        toolbar.setNavigationIcon(R.mipmap.arrowback);

        // Back navigation explicitly starts the summary menu and finishes this screen, instead of
        // relying on whatever activity lies below in the back stack.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(IRSummaryHospital_Activity.this.getApplicationContext(), IRSummary_Menu_Activity.class);
                startActivity(intent);
                finish();
            }
        });

        // Not cancelable, so the user cannot dismiss it while a request is in flight; only
        // hidepDialog closes it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        //find ViewByIds
        findViewByIds();

        // No group is checked yet, so every remark section starts hidden; a listener reveals one
        // only when its "incorrect" button is chosen.
        linear_name1.setVisibility(View.GONE);
        linear_bedstrength.setVisibility(View.GONE);
        linear_mou.setVisibility(View.GONE);
        linear_gov_private.setVisibility(View.GONE);
        linear_300bed.setVisibility(View.GONE);
        linear_place.setVisibility(View.GONE);
        linear_Location.setVisibility(View.GONE);

        // Each listener records the choice and toggles its remark box. A cleared group reports
        // checkedId -1, which matches neither branch, so the previous choice and visibility stay
        // as they were.
        rg_name.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.rb_name_correct) {

                    Selected_rg_name = "Correct";
                    linear_name1.setVisibility(View.GONE);

                } else if (checkedId == R.id.rb_name_incorrect) {
                    Selected_rg_name = "Incorrect";
                    linear_name1.setVisibility(View.VISIBLE);
                }
            }
        });
        // Carpet-area group; its value is posted as min_carpt_val and its remark as
        // min_carpt_remarks.
        rg_place.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.rb_place_correct) {

                    Selected_rg_place = "Correct";
                    linear_place.setVisibility(View.GONE);

                } else if (checkedId == R.id.rb_place_incorrect) {
                    Selected_rg_place = "Incorrect";
                    linear_place.setVisibility(View.VISIBLE);
                }
            }
        });
        // Location group; posted as loca_hosp_details_val with loca_hosp_details_remarks.
        rg_Location.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.rb_Location_correct) {

                    Selected_rg_Location = "Correct";
                    linear_Location.setVisibility(View.GONE);

                } else if (checkedId == R.id.rb_Location_incorrect) {
                    Selected_rg_Location = "Incorrect";
                    linear_Location.setVisibility(View.VISIBLE);
                }
            }
        });
        // Teaching-facility group, shown against nature_hospital and posted as nature_hospital_val
        // with its remark.
        rg_300bed.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.rb_300bed_correct) {

                    Selected_rg_300bed = "Correct";
                    linear_300bed.setVisibility(View.GONE);

                } else if (checkedId == R.id.rb_300bed_incorrect) {
                    Selected_rg_300bed = "Incorrect";
                    linear_300bed.setVisibility(View.VISIBLE);
                }
            }
        });
        // Hospital-type group, shown against type_hospital and posted as hospital_gov_prv_val with
        // its remark.
        rg_gov_private.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.rb_gov_private_correct) {

                    Selected_rg_gov_private = "Correct";
                    linear_gov_private.setVisibility(View.GONE);

                } else if (checkedId == R.id.rb_gov_private_incorrect) {
                    Selected_rg_gov_private = "Incorrect";
                    linear_gov_private.setVisibility(View.VISIBLE);
                }
            }
        });
        // Bed-strength group, shown against bed_strength and posted as hospital_bedstr_val with
        // its remark.
        rg_bedstrength.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.rb_bedstrength_correct) {

                    Selected_rg_bedstrength = "Correct";
                    linear_bedstrength.setVisibility(View.GONE);

                } else if (checkedId == R.id.rb_bedstrength_incorrect) {
                    Selected_rg_bedstrength = "Incorrect";
                    linear_bedstrength.setVisibility(View.VISIBLE);
                }
            }
        });
        // MOU group, shown against mou_pharmd_inst and posted as hospital_mouinst_val with its
        // remark.
        rg_mou.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.rb_mou_correct) {

                    Selected_rg_mou = "Correct";
                    linear_mou.setVisibility(View.GONE);

                } else if (checkedId == R.id.rb_mou_incorrect) {
                    Selected_rg_mou = "Incorrect";
                    linear_mou.setVisibility(View.VISIBLE);
                }
            }
        });

        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        ip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
        this.locationTrack = new LocationTrack(IRSummaryHospital_Activity.this);
        // When no location is available the settings alert is shown, and latitude and longitude
        // keep their default 0.0 for the rest of this screen's life.
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }
        // A Handler built with no arguments posts to the main looper, so the fetch, or the offline
        // alert, runs after onCreate has returned and the window is being set up.
        new Handler().post(new Runnable() {
            @Override
            public void run() {

                // When offline, no request is made; the non-cancelable alert's only button leads
                // to Login_Activity and finishes this screen.
                if (Utils.isNetworkAvaliable(IRSummaryHospital_Activity.this)) {

                    GetIRSummaryReportHospital_JsonArrayResponse();

                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(IRSummaryHospital_Activity.this);
                    builder.setTitle("Alert");
                    builder.setIcon(R.drawable.warning);
                    builder.setCancelable(false)
                            .setMessage("Please make sure you are connected to the internet and restart app")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    Intent intent = new Intent(IRSummaryHospital_Activity.this, Login_Activity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                }
            }
        });


        // Submitting never posts directly; every press goes through Validation.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Validation();
            }
        });
    }

    /**
     * Checks the groups in screen order and stops at the first problem, showing one alert each
     * time. For each group it first requires a checked button, then, if "incorrect" is checked, a
     * non-empty remark. Example: name marked Incorrect with et_name empty shows the name-remarks
     * alert, and bed strength is not checked on that press. Only a length of zero fails, so a
     * remark of a single space passes. It reads the buttons directly, not the Selected_rg_*
     * strings, though both reflect the same checks.
     */
    public void Validation() {
        if (rg_name.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(IRSummaryHospital_Activity.this, "Message", "Please Select Name Details of the Hospital",
                    false);
        } else if (rb_name_incorrect.isChecked() && et_name.getText().toString().length() == 0) {
            Utils.showAlertDialog(IRSummaryHospital_Activity.this, "Message", "Please Enter remarks on Name of the Hospital",
                    false);
        } else if (rg_bedstrength.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(IRSummaryHospital_Activity.this, "Message", "Please Select Bed Strength  Details of the Hospital",
                    false);
        } else if (rb_bedstrength_incorrect.isChecked() && et_bedstrengthremarks.getText().toString().length() == 0) {
            Utils.showAlertDialog(IRSummaryHospital_Activity.this, "Message", "Please Enter remarks on  Bed Strength of the Hospital",
                    false);
        } else if (rg_mou.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(IRSummaryHospital_Activity.this, "Message", "Please Select Mou  Details of the Hospital",
                    false);
        } else if (rb_mou_incorrect.isChecked() && et_mouremarks.getText().toString().length() == 0) {
            Utils.showAlertDialog(IRSummaryHospital_Activity.this, "Message", "Please Enter remarks on  Mou of the Hospital",
                    false);
        } else if (rg_gov_private.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(IRSummaryHospital_Activity.this, "Message", "Please Select Hospital Type  Details of the Hospital",
                    false);
        } else if (rb_gov_private_incorrect.isChecked() && et_gov_privateremarks.getText().toString().length() == 0) {
            Utils.showAlertDialog(IRSummaryHospital_Activity.this, "Message", "Please Enter remarks on  Hospital type of the Hospital",
                    false);
        } else if (rg_300bed.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(IRSummaryHospital_Activity.this, "Message", "Please Select Hospital with teaching facility  Details of the Hospital",
                    false);
        } else if (rb_300bed_incorrect.isChecked() && et_300bedremarks.getText().toString().length() == 0) {
            Utils.showAlertDialog(IRSummaryHospital_Activity.this, "Message", "Please Enter remarks on  Hospital with teaching facility  of the Hospital",
                    false);
        } else if (rg_place.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(IRSummaryHospital_Activity.this, "Message", "Please Select Carpet Area  Details of the Hospital",
                    false);
        } else if (rb_place_incorrect.isChecked() && et_placeremarks.getText().toString().length() == 0) {
            Utils.showAlertDialog(IRSummaryHospital_Activity.this, "Message", "Please Enter remarks on  Carpet Area  of the Hospital",
                    false);
        } else if (rg_Location.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(IRSummaryHospital_Activity.this, "Message", "Please Select Location  Details of the Hospital",
                    false);
        } else if (rb_Location_incorrect.isChecked() && et_Locationremarks.getText().toString().length() == 0) {
            Utils.showAlertDialog(IRSummaryHospital_Activity.this, "Message", "Please Enter Location remarks  of the Hospital",
                    false);
        } else {
            // Reached only when all seven groups pass, which guarantees that every Selected_rg_*
            // value posted is "Correct" or "Incorrect", never "".
            InsertIRSummaryHospital_JSONArrayRespone();
        }
    }

    /**
     * Every cast assumes the layout declares that id with that view type; a missing id leaves the
     * field null and fails later, when it is first used.
     */
    public void findViewByIds() {
        tv_institutename_id = (TextView) findViewById(R.id.tv_institutename_id);
        tv_inst_state = (TextView) findViewById(R.id.tv_inst_state);
        tv_inst_district = (TextView) findViewById(R.id.tv_inst_district);
        tv_inst_village = (TextView) findViewById(R.id.tv_inst_village);
        tv_inst_pincode = (TextView) findViewById(R.id.tv_inst_pincode);
        tv_300bed = (TextView) findViewById(R.id.tv_300bed);
        tv_place = (TextView) findViewById(R.id.tv_place);
        tv_Location = (TextView) findViewById(R.id.tv_Location);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_supname = (TextView) findViewById(R.id.tv_supname);
        tv_email = (TextView) findViewById(R.id.tv_email);
        tv_mobile = (TextView) findViewById(R.id.tv_mobile);
        rb_name_correct = (RadioButton) findViewById(R.id.rb_name_correct);
        rb_name_incorrect = (RadioButton) findViewById(R.id.rb_name_incorrect);
        tv_bedstrength = (TextView) findViewById(R.id.tv_bedstrength);
        tv_mou = (TextView) findViewById(R.id.tv_mou);
        tv_gov_private = (TextView) findViewById(R.id.tv_gov_private);
        btn_submit = (AppCompatButton) findViewById(R.id.btn_submit);

        rg_bedstrength = (RadioGroup) findViewById(R.id.rg_bedstrength);
        rg_mou = (RadioGroup) findViewById(R.id.rg_mou);
        rg_gov_private = (RadioGroup) findViewById(R.id.rg_gov_private);
        rg_300bed = (RadioGroup) findViewById(R.id.rg_300bed);
        rg_place = (RadioGroup) findViewById(R.id.rg_place);
        rg_Location = (RadioGroup) findViewById(R.id.rg_Location);
        rg_name = (RadioGroup) findViewById(R.id.rg_name);

        rb_bedstrength_correct = (RadioButton) findViewById(R.id.rb_bedstrength_correct);
        rb_bedstrength_incorrect = (RadioButton) findViewById(R.id.rb_bedstrength_incorrect);
        rb_mou_correct = (RadioButton) findViewById(R.id.rb_mou_correct);
        rb_mou_incorrect = (RadioButton) findViewById(R.id.rb_mou_incorrect);
        rb_gov_private_correct = (RadioButton) findViewById(R.id.rb_gov_private_correct);
        rb_gov_private_incorrect = (RadioButton) findViewById(R.id.rb_gov_private_incorrect);
        rb_300bed_correct = (RadioButton) findViewById(R.id.rb_300bed_correct);
        rb_300bed_incorrect = (RadioButton) findViewById(R.id.rb_300bed_incorrect);
        rb_Location_correct = (RadioButton) findViewById(R.id.rb_Location_correct);
        rb_Location_incorrect = (RadioButton) findViewById(R.id.rb_Location_incorrect);
        rb_place_correct = (RadioButton) findViewById(R.id.rb_place_correct);
        rb_place_incorrect = (RadioButton) findViewById(R.id.rb_place_incorrect);


        linear_bedstrength = (LinearLayout) findViewById(R.id.linear_bedstrength);
        linear_mou = (LinearLayout) findViewById(R.id.linear_mou);
        linear_gov_private = (LinearLayout) findViewById(R.id.linear_gov_private);
        linear_300bed = (LinearLayout) findViewById(R.id.linear_300bed);
        linear_place = (LinearLayout) findViewById(R.id.linear_place);
        linear_Location = (LinearLayout) findViewById(R.id.linear_Location);
        linear_name1 = (LinearLayout) findViewById(R.id.linear_name1);

        et_bedstrengthremarks = (EditText) findViewById(R.id.et_bedstrengthremarks);
        et_mouremarks = (EditText) findViewById(R.id.et_mouremarks);
        et_gov_privateremarks = (EditText) findViewById(R.id.et_gov_privateremarks);
        et_300bedremarks = (EditText) findViewById(R.id.et_300bedremarks);
        et_placeremarks = (EditText) findViewById(R.id.et_placeremarks);
        et_Locationremarks = (EditText) findViewById(R.id.et_Locationremarks);
        et_name = (EditText) findViewById(R.id.et_name);
    }

    //***************************************************** INSERT IR SUMMARY HOSPITAL ******************************************************
    private void InsertIRSummaryHospital_JSONArrayRespone() {
        showpDialog();
        String url = Utils.urlmain + Utils.Insert_Hospital_IR;
        JSONArray array = new JSONArray();
        JSONObject object = new JSONObject();

        try {
            object.put("instid", Utils.getInstid(this));
            // Each *_val key carries the Selected_rg_* string and the following *_remarks key
            // carries the raw text of the matching remark field.
            object.put("hospital_addr_val", Selected_rg_name);
            object.put("hospital_addr_remarks", et_name.getText().toString());
            object.put("hospital_bedstr_val", Selected_rg_bedstrength);
            object.put("hospital_bedstr_remarks", et_bedstrengthremarks.getText().toString());
            object.put("hospital_mouinst_val", Selected_rg_mou);
            object.put("hospital_mouinst_remarks", et_mouremarks.getText().toString());
            object.put("hospital_gov_prv_val", Selected_rg_gov_private);
            object.put("hospital_gov_prv_remarks", et_gov_privateremarks.getText().toString());
            object.put("nature_hospital_val", Selected_rg_300bed);
            object.put("nature_hospital_remarks", et_300bedremarks.getText().toString());
            object.put("min_carpt_val", Selected_rg_place);
            object.put("min_carpt_remarks", et_placeremarks.getText().toString());
            object.put("loca_hosp_details_val", Selected_rg_Location);
            object.put("loca_hosp_details_remarks", et_Locationremarks.getText().toString());
            // Creator name and role id are read from Utils for this context at the moment of
            // submitting.
            object.put("created_by", Utils.getUserName(this));
            object.put("role_id", Utils.getRoleid(this));
            object.put("ipaddress",ip);
            // Coordinates are sent as strings, so a missing fix is posted as "0.0".
            object.put("lat",String.valueOf(latitude));
            object.put("lng",String.valueOf(longitude));
        } catch (Exception e) {
            e.printStackTrace();
        }
        array.put(object);
        // Request logging happens only when Utils.showLogs is 0; the response log below is written
        // regardless.
        if (Utils.showLogs == 0) {
            Log.e("Req_miscells--->", array.toString());
        }
        JsonArrayRequest jsonObjReq = new JsonArrayRequest(Request.Method.POST,
                url, array,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.e("Insert_miscells===>", response.toString());
                        String msg = "", message = "";

                        try {
                            // Every element's message is appended to message for logging, but msg
                            // keeps only the last element's value, so the last element alone
                            // decides which dialog appears. An empty array leaves msg as "", which
                            // matches neither case and shows an alert with no text.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jsonobject = (JSONObject) response.get(i);
                                msg = jsonobject.getString("message");
                                message += "Message: " + msg + "\n\n";
                            }

                            // Comparison ignores case, so "SUCCESS" and "Success" both match.
                            // Success and failure both return to the summary menu; only an
                            // unrecognised message goes to InspectionMenuActivity.
                            if (msg.equalsIgnoreCase("success")) {
                                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(
                                        IRSummaryHospital_Activity.this);
                                builder.setTitle(msg);
                                builder.setMessage("Details Inserted Successfully")
                                        .setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                Intent intent = new Intent(IRSummaryHospital_Activity.this, IRSummary_Menu_Activity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                android.support.v7.app.AlertDialog alertDialog = builder.create();
                                alertDialog.show();

                            } else if (msg.equalsIgnoreCase("failure")) {
                                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(
                                        IRSummaryHospital_Activity.this);
                                builder.setTitle(msg);
                                builder.setMessage("Details Are Not Inserted...Please Try again")
                                        .setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                Intent intent = new Intent(IRSummaryHospital_Activity.this, IRSummary_Menu_Activity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                android.support.v7.app.AlertDialog alertDialog = builder.create();
                                alertDialog.show();

                            } else {
                                // Shows the server's message text as it is, and its button takes
                                // the user to InspectionMenuActivity rather than the summary menu.
                                AlertDialog.Builder builder = new AlertDialog.Builder(IRSummaryHospital_Activity.this);
                                builder.setTitle("Alert");
                                builder.setMessage(msg).setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                Intent intent = new Intent(IRSummaryHospital_Activity.this, InspectionMenuActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                AlertDialog alertDialog = builder.create();
                                alertDialog.show();

                            }


                            if (Utils.showLogs == 0) {
                                Log.e("Response>>>>>>", message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(IRSummaryHospital_Activity.this,
                                    "Error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }

                        // Runs after any dialog has been shown and also after the JSON error path,
                        // so the progress dialog never stays open on a delivered response.
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error the form stays filled in and the progress dialog is
                // hidden, so the user can press submit again.
                VolleyLog.d("Error: " + error.getMessage());
                Toast.makeText(IRSummaryHospital_Activity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }

    /**
     * The isShowing guard makes repeated calls harmless, so each request can call it without
     * knowing the dialog's state.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Likewise safe to call when the dialog is already hidden; both request paths call it on every
     * outcome.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }


    //******************************************************** GET IR SUMMARY REPORT HOSPITAL *****************************************
    private void GetIRSummaryReportHospital_JsonArrayResponse() {
        showpDialog();
        String url = Utils.urlmain + Utils.GetHospitalInfo;
        JSONArray array = new JSONArray();
        JSONObject object = new JSONObject();
        try {
            // A failed put is only printed, and the request is still sent with an empty object.
            object.put("id", Utils.getInstid(IRSummaryHospital_Activity.this));

        } catch (Exception e) {
            e.printStackTrace();
        }
        array.put(object);
        if (Utils.showLogs == 0) {
            Log.e("kfgbkjfbwg", array.toString());
        }
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.POST, url, array,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (Utils.showLogs == 0) {
                            Log.e("Rep_CourseDetails===> ", response.toString());
                        }

                        try {
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jsonObject = (JSONObject) response.get(i);
                                // Every key is read with getString, so one missing key throws,
                                // leaves the labels unfilled and reaches the toast in the catch
                                // block.
                                inst_pincode = jsonObject.getString("pincode");
                                inst_mandal_name = jsonObject.getString("mandal_name");
                                inst_dist_name = jsonObject.getString("dist_name");
                                inst_statename = jsonObject.getString("statename");
                                inst_village = jsonObject.getString("village");
                                inst_message = jsonObject.getString("message");
                                inst_hospital_name = jsonObject.getString("hospital_name");
                                inst_medical_superndt = jsonObject.getString("medical_superndt");
                                inst_mobileno = jsonObject.getString("mobileno");
                                inst_emailid = jsonObject.getString("emailid");
                                inst_location = jsonObject.getString("loca_hosp_details");
                                inst_place = jsonObject.getString("min_carpt");
                                inst_300bed = jsonObject.getString("nature_hospital");
                                inst_govpri = jsonObject.getString("type_hospital");
                                inst_mou = jsonObject.getString("mou_pharmd_inst");
                                inst_bedstrength = jsonObject.getString("bed_strength");
                                // Reads the same keys as inst_emailid and inst_mobileno; the
                                // labels are filled from this pair.
                                inst_email = jsonObject.getString("emailid");
                                inst_mobile = jsonObject.getString("mobileno");
                            }
                            // When the array is empty, inst_message is still "" from its
                            // initializer, so the last branch shows an alert with empty text.
                            if (inst_message.equalsIgnoreCase("success")) {

                                // Combines the stored institute name with its id; a name "ABC" and
                                // id "12" would display "ABC/ PCI-12".
                                tv_institutename_id.setText(Utils.getInstName(IRSummaryHospital_Activity.this) + "/ PCI-" + Utils.getInstid(IRSummaryHospital_Activity.this));
                                tv_inst_state.setText(inst_statename);
                                tv_inst_district.setText(inst_dist_name);
                                tv_supname.setText(inst_medical_superndt);
                                tv_inst_village.setText(inst_village);
                                tv_inst_pincode.setText(inst_pincode);
                                tv_name.setText(inst_hospital_name);
                                tv_mobile.setText(inst_mobile);
                                tv_email.setText(inst_email);
                                tv_bedstrength.setText(inst_bedstrength);
                                tv_mou.setText(inst_mou);
                                tv_gov_private.setText(inst_govpri);
                                tv_300bed.setText(inst_300bed);
                                tv_place.setText(inst_place);
                                tv_Location.setText(inst_location);

                            } else if (inst_message.equalsIgnoreCase("failure")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(
                                        IRSummaryHospital_Activity.this);
                                builder.setTitle("Hospital Details Not Entered By college");
                                builder.setIcon(R.drawable.warning);

                                builder.setCancelable(false)
                                        .setMessage("Please Suggest the institute to fill Hospital Details")
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(
                                                    DialogInterface dialog, int id) {
                                                dialog.cancel();


                                                finish();


                                            }
                                        });

                                AlertDialog alertDialog = builder.create();
                                alertDialog.show();

                            } else {

                                // Any other message is shown verbatim, and pressing Ok likewise
                                // just finishes this screen.
                                AlertDialog.Builder builder = new AlertDialog.Builder(
                                        IRSummaryHospital_Activity.this);
                                builder.setTitle("Alert");
                                builder.setIcon(R.drawable.warning);

                                builder.setCancelable(false)
                                        .setMessage(inst_message)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(
                                                    DialogInterface dialog, int id) {
                                                dialog.cancel();


                                                finish();


                                            }
                                        });

                                AlertDialog alertDialog = builder.create();
                                alertDialog.show();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(IRSummaryHospital_Activity.this.getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }

                        // Runs after every branch above, including the JSON error, so the progress
                        // dialog is dismissed whichever way the response is handled.
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                Toast.makeText(IRSummaryHospital_Activity.this.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonArrayRequest);
    }
}

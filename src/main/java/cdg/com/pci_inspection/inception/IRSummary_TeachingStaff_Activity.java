/*
 * Fetches the institute's teaching staff with one POST, shows them through
 * IRSummary_TeachingStaff_Adapter, and on submit posts every row's Correct / Incorrect answer and
 * remark with user, IP and location fields. The adapter is built from this activity's list, but
 * validation and submission read rows from the adapter's static
 * getInstituteIrFacultyMpharmArrayList. A row still holding the "|" marker blocks the submit. Each
 * server reply to the post ends in a dialog whose OK returns to the IR summary menu.
 */
package cdg.com.pci_inspection.inception;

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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cdg.com.pci_inspection.BaseActivity;
import cdg.com.pci_inspection.Login_Activity;
import cdg.com.pci_inspection.R;
import cdg.com.pci_inspection.adapters.IRSummary_TeachingStaff_Adapter;
import cdg.com.pci_inspection.model.GetInstitute_IR_FacultyMpharm;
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
 * Lists the institute's teaching staff fetched for the IR summary, collects Correct / Incorrect and
 * a remark per teacher, and posts them all back in one request.
 */
public class IRSummary_TeachingStaff_Activity extends BaseActivity {

    private static final String TAG = IRSummary_TeachingStaff_Activity.class.getSimpleName();

    Toolbar toolbar;
    ListView lv_ir_teachingstaff;
    AppCompatButton btn_submit_ir_teachingstaff;
    TextView tv_norecords;

    /**
     * Filled by the fetch and handed to the adapter. Submission reads the adapter's static list,
     * not this field.
     */
    ArrayList<GetInstitute_IR_FacultyMpharm> getInstituteIrFacultyMpharmArrayList;
    IRSummary_TeachingStaff_Adapter irSummary_teachingStaff_adapter;

    /**
     * Rebuilt on each valid submit and posted by InsertIRSummaryTeachingStaff_JsonArrayRequest.
     */
    JSONArray objsend_irteachingstaff;

    /**
     * Set on every click from the marker check before it is read, so this initial false is never
     * used.
     */
    Boolean ir_teachingstaff_validation = false;
    /**
     * Holds two entries per row, answer then remark, and is rebuilt on each click. For example, 3
     * teachers give 6 entries.
     */
    ArrayList<String> check_teachingstaff;

    private ProgressDialog pDialog;

    String ip;
    LocationTrack locationTrack;
    /**
     * Both stay 0.0 unless LocationTrack could read a location in onCreate, and are not refreshed
     * before submit.
     */
    double longitude;
    double latitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_irsummary_teaching_staff);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        super.setActionBar(getResources().getString(R.string.ir_summary_teaching_staff), toolbar);
        toolbar.setNavigationIcon(R.mipmap.arrowback);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), IRSummary_Menu_Activity.class);
                startActivity(i);
                finish();
            }
        });

        findViewByIds();

        // Not cancelable, so the back key can't dismiss it mid-request. The show and hide helpers
        // check isShowing first.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        // The current Wi-Fi connection's int address, formatted once in dotted form and sent with
        // every row.
        ip = Formatter.formatIpAddress(wifiManager.getConnectionInfo().getIpAddress());

        locationTrack = new LocationTrack(IRSummary_TeachingStaff_Activity.this);

        // When no location can be read, the settings alert is shown and both coordinates keep
        // their 0.0 defaults.
        if (locationTrack.canGetLocation()) {

            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();

        } else {
            locationTrack.showSettingsAlert();
        }

        // Posted to a Handler created on the main thread, so the fetch starts after onCreate has
        // returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {

                if (Utils.isNetworkAvaliable(IRSummary_TeachingStaff_Activity.this)) {
                    GetIRTeachingStaff_JsonArrayResponse();

                } else {

                    // Can't be dismissed by back, so OK is the only way out, and it opens
                    // Login_Activity and finishes this screen.
                    final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(IRSummary_TeachingStaff_Activity.this);
                    alertDialogBuilder.setTitle("Alert");
                    alertDialogBuilder.setIcon(R.drawable.warning);
                    alertDialogBuilder
                            .setCancelable(false)
                            .setMessage("Please make sure you are connected to the internet and restart app")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    Intent toLogin = new Intent(IRSummary_TeachingStaff_Activity.this, Login_Activity.class);
                                    startActivity(toLogin);
                                    finish();
                                }
                            });
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
            }
        });

        btn_submit_ir_teachingstaff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new list per click, so entries from an earlier attempt don't linger.
                check_teachingstaff = new ArrayList<String>();

                // "|" is the adapter's mark of a row not yet answered, or answered Incorrect without a remark.
                for (int i = 0; i < IRSummary_TeachingStaff_Adapter.getInstituteIrFacultyMpharmArrayList.size(); i++) {
                    check_teachingstaff.add(IRSummary_TeachingStaff_Adapter.getInstituteIrFacultyMpharmArrayList.get(i).getRadiobuttonValue());
                    check_teachingstaff.add(IRSummary_TeachingStaff_Adapter.getInstituteIrFacultyMpharmArrayList.get(i).getEditTextValue());
                }

                // contains compares whole strings, so only an entry equal to "|" blocks the
                // submit; a remark such as "a|b" passes.
                if (check_teachingstaff.contains("|")) {
                    ir_teachingstaff_validation = false;
                } else {
                    ir_teachingstaff_validation = true;
                }

                if (!ir_teachingstaff_validation) {
                    Utils.showAlertDialog(IRSummary_TeachingStaff_Activity.this, "Message", "Please fill all values in Inspection for Teaching Staff", false);
                } else {
                    // The network is checked again at submit, and its absence sends the user to
                    // Login_Activity as at startup.
                    if (Utils.isNetworkAvaliable(IRSummary_TeachingStaff_Activity.this)) {

                        // A fresh array per submit, so repeated taps don't pile up rows.
                        objsend_irteachingstaff = new JSONArray();

                        try {
                            for (int i = 0; i < IRSummary_TeachingStaff_Adapter.getInstituteIrFacultyMpharmArrayList.size(); i++) {

                                JSONObject obj = new JSONObject();

                                // Each row repeats the institute, user and role from Utils
                                // alongside its own teacher fields.
                                obj.put("instid", Utils.getInstid(IRSummary_TeachingStaff_Activity.this));
                                obj.put("faculty_id", IRSummary_TeachingStaff_Adapter.getInstituteIrFacultyMpharmArrayList.get(i).getFaculty_id());
                                obj.put("faculty_name", IRSummary_TeachingStaff_Adapter.getInstituteIrFacultyMpharmArrayList.get(i).getFaculty_name());
                                obj.put("designation_name", IRSummary_TeachingStaff_Adapter.getInstituteIrFacultyMpharmArrayList.get(i).getDesignation_name());
                                obj.put("qualification", IRSummary_TeachingStaff_Adapter.getInstituteIrFacultyMpharmArrayList.get(i).getQualification());
                                obj.put("teaching_exp", IRSummary_TeachingStaff_Adapter.getInstituteIrFacultyMpharmArrayList.get(i).getTeaching_exp());
                                obj.put("mobile", IRSummary_TeachingStaff_Adapter.getInstituteIrFacultyMpharmArrayList.get(i).getMobile());
                                obj.put("val", IRSummary_TeachingStaff_Adapter.getInstituteIrFacultyMpharmArrayList.get(i).getRadiobuttonValue());
                                // Sent with no null check. On Android, org.json's put removes the
                                // key when the value is null.
                                obj.put("remarks", IRSummary_TeachingStaff_Adapter.getInstituteIrFacultyMpharmArrayList.get(i).getEditTextValue());
                                obj.put("created_by", Utils.getUserName(IRSummary_TeachingStaff_Activity.this));
                                obj.put("role_id", Utils.getRoleid(IRSummary_TeachingStaff_Activity.this));
                                obj.put("ipaddress", ip);
                                // Coordinates go as strings, so an unread location is sent as
                                // "0.0".
                                obj.put("lat", String.valueOf(latitude));
                                obj.put("lng", String.valueOf(longitude));

                                objsend_irteachingstaff.put(obj);
                            }

                        } catch (Exception ex) {
                        }
                        // Called after the loop even if building threw part-way, posting the rows
                        // added before that point.
                        InsertIRSummaryTeachingStaff_JsonArrayRequest();

                    } else {

                        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(IRSummary_TeachingStaff_Activity.this);
                        alertDialogBuilder.setTitle("Alert");
                        alertDialogBuilder.setIcon(R.drawable.warning);
                        alertDialogBuilder
                                .setCancelable(false)
                                .setMessage("Please make sure you are connected to the internet and restart app")
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                        Intent toLogin = new Intent(IRSummary_TeachingStaff_Activity.this, Login_Activity.class);
                                        startActivity(toLogin);
                                        finish();
                                    }
                                });
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }
                }
            }
        });
    }

    //Binding Variables With activity_irsummary_teaching_staff xml
    private void findViewByIds() {
        lv_ir_teachingstaff = (ListView) findViewById(R.id.lv_ir_teachingstaff);
        btn_submit_ir_teachingstaff = (AppCompatButton) findViewById(R.id.btn_submit_ir_teachingstaff);
        // Hidden until the fetch sees a success message, so the submit handler only runs once rows
        // exist.
        btn_submit_ir_teachingstaff.setVisibility(View.GONE);

        tv_norecords = (TextView) findViewById(R.id.tv_norecords);
        tv_norecords.setVisibility(View.GONE);
    }

    private void GetIRTeachingStaff_JsonArrayResponse() {
        // A fresh list per fetch, so rows are never doubled.
        getInstituteIrFacultyMpharmArrayList = new ArrayList<GetInstitute_IR_FacultyMpharm>();

        showpDialog();

        String url = Utils.urlmain + Utils.GetInstitute_IR_FacultyMpharm;

        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            // The request body is a one-element array holding {"id": institute id}.
            jsonObject.put("id", Utils.getInstid(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        jsonArray.put(jsonObject);

        JsonArrayRequest postJsonObjReq = new JsonArrayRequest(Request.Method.POST,
                url, jsonArray, new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {

                if (Utils.showLogs == 0) {
                    Log.e("Rep_TeachingStaff===> ", response.toString());
                }
                // Starts empty, so a response with no rows leaves it "" and shows No Records.
                String message_str = "";
                try {
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject obj = (JSONObject) response.get(i);

                        String faculty_name = obj.getString("faculty_name");
                        String qualification = obj.getString("qualification");
                        String teaching_exp = obj.getString("teaching_exp");
                        String designation_name = obj.getString("designation_name");
                        String faculty_id = obj.getString("faculty_id");
                        String mobile = obj.getString("mobile");
                        // Overwritten by each row, so the last row's message decides below whether
                        // anything is shown.
                        message_str = obj.getString("message");

                        GetInstitute_IR_FacultyMpharm getInstituteIrFacultyMpharm = new GetInstitute_IR_FacultyMpharm(faculty_name, qualification, teaching_exp, designation_name, faculty_id, mobile, message_str);

                        getInstituteIrFacultyMpharmArrayList.add(getInstituteIrFacultyMpharm);
                    }

                    // Matched ignoring case. Any other message, including "", keeps the list unset
                    // and the submit button hidden, even if rows were parsed.
                    if ("success".equalsIgnoreCase(message_str)) {
                        tv_norecords.setVisibility(View.GONE);
                        btn_submit_ir_teachingstaff.setVisibility(View.VISIBLE);
                        irSummary_teachingStaff_adapter = new IRSummary_TeachingStaff_Adapter(IRSummary_TeachingStaff_Activity.this, getInstituteIrFacultyMpharmArrayList);
                        lv_ir_teachingstaff.setAdapter(irSummary_teachingStaff_adapter);
                    } else {
                        tv_norecords.setVisibility(View.VISIBLE);
                        tv_norecords.setText("No Records Available");
                        btn_submit_ir_teachingstaff.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    // A parse error stops before the adapter is set, so the list stays empty and
                    // the button stays hidden.
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),
                            "Error: " + e.getMessage(),
                            Toast.LENGTH_LONG).show();
                }
                hidepDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });

        AppController.getInstance().addToRequestQueue(postJsonObjReq);
    }

    private void InsertIRSummaryTeachingStaff_JsonArrayRequest() {
        showpDialog();

        // Posts the array built by the submit handler, which must fill objsend_irteachingstaff
        // before calling here.
        String url = Utils.urlmain + Utils.Insert_FacultyMpharm_IR;

        if (Utils.showLogs == 0) {
            Log.e("IR_TEACHING_STAFF--->", objsend_irteachingstaff.toString());
        }

        JsonArrayRequest jsArrayRequest = new JsonArrayRequest(Request.Method.POST, url, objsend_irteachingstaff, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (Utils.showLogs == 0) {
                    Log.e("Resp_TeachingStaff====>", response.toString());
                }

                // Starts empty, so an empty reply reaches the last branch with a blank message.
                String message = "";
                try {
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject obj = (JSONObject) response.get(i);
                        // Only the last object's message is kept.
                        message = obj.getString("message");
                    }

                    // "success" and "failure" get fixed texts, and any other message is shown as
                    // it came. Every OK opens the menu and finishes this screen, so a retry means
                    // coming back to it.
                    if (message.equalsIgnoreCase("success")) {
                        android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(IRSummary_TeachingStaff_Activity.this);
                        alertDialog.setTitle(message);
                        alertDialog.setMessage("Details Inserted Successfully").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent i = new Intent(IRSummary_TeachingStaff_Activity.this, IRSummary_Menu_Activity.class);
                                startActivity(i);
                                finish();
                            }
                        });

                        android.support.v7.app.AlertDialog alertDialog1 = alertDialog.create();
                        alertDialog1.show();

                    } else if (message.equalsIgnoreCase("failure")) {
                        android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(IRSummary_TeachingStaff_Activity.this);
                        alertDialog.setTitle(message);
                        alertDialog.setMessage("Details Are Not Inserted..Please Insert Again").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent i = new Intent(IRSummary_TeachingStaff_Activity.this, IRSummary_Menu_Activity.class);
                                startActivity(i);
                                finish();
                            }
                        });

                        android.support.v7.app.AlertDialog alertDialog1 = alertDialog.create();
                        alertDialog1.show();
                    } else {
                        android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(IRSummary_TeachingStaff_Activity.this);
                        alertDialog.setTitle("Alert");
                        alertDialog.setMessage(message).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent i = new Intent(IRSummary_TeachingStaff_Activity.this, IRSummary_Menu_Activity.class);
                                startActivity(i);
                                finish();
                            }
                        });

                        android.support.v7.app.AlertDialog alertDialog1 = alertDialog.create();
                        alertDialog1.show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(IRSummary_TeachingStaff_Activity.this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
                hidepDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Error: " + error.getMessage());
                // On error the dialog is dismissed and the screen stays open, so submit can be
                // tapped again.
                Toast.makeText(IRSummary_TeachingStaff_Activity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });
        AppController.getInstance().addToRequestQueue(jsArrayRequest);
    }

    /**
     * The isShowing check makes repeated calls harmless.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Adds CLEAR_TOP and NEW_TASK, which the toolbar arrow does not, so a menu instance
        // already in the task is reused and the activities above it are cleared.
        Intent intent = new Intent(getApplicationContext(), IRSummary_Menu_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}

/*
 * Loads an institute's conducted courses, their approvals and their extensions through three
 * chained POST requests. Each request is started only from the previous one's success callback, so
 * the lists fill in that order and the conduct message is set before the last step reads it. Once
 * all three replies are in, one adapter shows the rows and the submit button appears. On submit,
 * the conducted-course rows are checked, built into one JSON array with user, IP and location
 * fields, and posted. Every server reply to that post ends in a dialog that returns to the IR
 * summary menu.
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
import cdg.com.pci_inspection.adapters.IRCurrentApproval_Adapter;
import cdg.com.pci_inspection.model.GetInstituteIRCurntextension;
import cdg.com.pci_inspection.model.GetInstituteIR_Curntapproval;
import cdg.com.pci_inspection.model.GetInstitute_IR_Curnt_conduct;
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
 * Current approval status of an existing institute: the courses as conducted, with their approval
 * and extension, fetched in a chain (conduct, then approval, then extension). Each conducted course
 * is marked Correct / Incorrect with a remark, and all rows are posted back in one request.
 */
public class IRSummaryCurrentApproval_Activity extends BaseActivity {

    private static final String TAG = IRSummaryCurrentApproval_Activity.class.getSimpleName();

    Toolbar toolbar;
    ListView lv_ir_currentapproval;
    AppCompatButton btn_submit_ir_currentapproval;
    TextView tv_norecords;
    private ProgressDialog pDialog;

    /**
     * Conducted courses from the first step. The adapter keeps each row's answer and remark on
     * these objects, and both validation and submission read them back from here.
     */
    ArrayList<GetInstitute_IR_Curnt_conduct> GetInstitute_IR_Curnt_conduct_ary;
    /**
     * The approval and extension lists are filled by the second and third steps and only handed to
     * the adapter for display. Nothing from them goes into the submitted array.
     */
    ArrayList<GetInstituteIR_Curntapproval> GetInstituteIR_Curntapproval_ary;
    ArrayList<GetInstituteIRCurntextension> GetInstituteIRCurntextension_ary;
    IRCurrentApproval_Adapter irCurrentApproval_adapter;

    /**
     * Rebuilt on every valid submit and read by InsertCurrentApproval_JsonArrayRequest, so it must
     * be filled before that call.
     */
    JSONArray objsend_currentapproval;
    /**
     * ip is formatted once in onCreate and copied into every submitted row. conduct_message holds
     * the message of the last conduct object, and the extension step uses it to decide whether the
     * list is shown.
     */
    String ip, conduct_message;

    /**
     * Read once in onCreate and not refreshed before submit. They keep their 0.0 defaults when no
     * location could be read.
     */
    double latitude, longitude;
    LocationTrack locationTrack;

    /**
     * Recomputed at the start of every submit click, so this initial false is never read.
     */
    Boolean ir_currentapproval_validation = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_irsummary_current_approval);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        super.setActionBar(getResources().getString(R.string.ir_summary_current_approval), toolbar);
        toolbar.setNavigationIcon(R.mipmap.arrowback);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), IRSummary_Menu_Activity.class);
                startActivity(i);
                finish();
            }
        });

        findViewByIds();

        // Not cancelable, so the back key can't dismiss it while a request runs. showpDialog and
        // hidepDialog check isShowing, so repeated calls from the chained steps are harmless.
        pDialog = new ProgressDialog(IRSummaryCurrentApproval_Activity.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        // formatIpAddress turns the int address of the current Wi-Fi connection into dotted form.
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        ip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());

        // Either the coordinates are read now or the settings alert is shown. In the second case
        // latitude and longitude stay 0.0 for every row sent later.
        locationTrack = new LocationTrack(IRSummaryCurrentApproval_Activity.this);
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }

        // Posting to a Handler created on the main thread runs the first fetch after onCreate has
        // returned, once the views, dialog and location have been set up.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (Utils.isNetworkAvaliable(IRSummaryCurrentApproval_Activity.this)) {
                    GetInstitute_IR_Curnt_conduct();
                } else {
                    // Without network the list can't load. The alert can't be dismissed by back or
                    // outside taps, so OK is the only way out, and it opens Login_Activity and
                    // finishes this screen.
                    AlertDialog.Builder builder = new AlertDialog.Builder(IRSummaryCurrentApproval_Activity.this);
                    builder.setTitle("Alert");
                    builder.setIcon(R.drawable.warning);
                    builder.setCancelable(false)
                            .setMessage("Please make sure you are connected to the internet and restart app")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int id) {
                                    dialog.cancel();
                                    Intent ret = new Intent(IRSummaryCurrentApproval_Activity.this, Login_Activity.class);
                                    startActivity(ret);
                                    finish();
                                }
                            });
                    final AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        });

        // The button stays hidden until the extension step sees a success message from the conduct
        // step, so by the time it can be tapped the conduct list has been filled.
        btn_submit_ir_currentapproval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Validationbtn_submit_currentapproval();
            }
        });
    }

    /**
     * Both views start hidden; the extension step's outcome decides which one becomes visible.
     */
    private void findViewByIds() {
        lv_ir_currentapproval = (ListView) findViewById(R.id.lv_ir_currentapproval);
        btn_submit_ir_currentapproval = (AppCompatButton) findViewById(R.id.btn_submit_ir_currentapproval);
        btn_submit_ir_currentapproval.setVisibility(View.GONE);

        tv_norecords = (TextView) findViewById(R.id.tv_norecords);
        tv_norecords.setVisibility(View.GONE);
    }

    /**
     * Every row must be answered (the adapter leaves the answer of an untouched row null), and an
     * Incorrect one needs a remark.
     */
    private void Validationbtn_submit_currentapproval() {

        // Starts true and can only be lowered, so one bad row is enough to block the submit, and
        // later rows can't raise it again. With an empty list it stays true and an empty array is
        // posted.
        ir_currentapproval_validation = true;
        for (int i = 0; i < GetInstitute_IR_Curnt_conduct_ary.size(); i++) {
            String remarks = GetInstitute_IR_Curnt_conduct_ary.get(i).getEditTextValue();
            // Example rows: Correct with a null remark passes; Incorrect with remark "" fails; an
            // untouched row with a null answer fails whatever its remark.
            if (GetInstitute_IR_Curnt_conduct_ary.get(i).getRadiobuttonValue() == null
                    || ("Incorrect".equals(GetInstitute_IR_Curnt_conduct_ary.get(i).getRadiobuttonValue()) && (remarks == null || remarks.length() == 0))) {
                ir_currentapproval_validation = false;
            }
        }

        if (!ir_currentapproval_validation) {
            Utils.showAlertDialog(this, "Message", "Please fill all values in Current Approval Status", false);
        } else {
            if (Utils.isNetworkAvaliable(IRSummaryCurrentApproval_Activity.this)) {

                // A new array on each submit, so a second tap doesn't append rows to those of the
                // first.
                objsend_currentapproval = new JSONArray();
                try {
                    for (int i = 0; i < GetInstitute_IR_Curnt_conduct_ary.size(); i++) {
                        // The adapter stores the remark only once something is typed.
                        String remarks = GetInstitute_IR_Curnt_conduct_ary.get(i).getEditTextValue();
                        JSONObject jsonObject = new JSONObject();
                        // Every row repeats the institute, user and role from Utils, plus the IP
                        // and coordinates captured in onCreate.
                        jsonObject.put("instid", Utils.getInstid(IRSummaryCurrentApproval_Activity.this));
                        jsonObject.put("course_id", GetInstitute_IR_Curnt_conduct_ary.get(i).getCourse_id());
                        jsonObject.put("course_name", GetInstitute_IR_Curnt_conduct_ary.get(i).getCourse_name());
                        jsonObject.put("cond_year", GetInstitute_IR_Curnt_conduct_ary.get(i).getCond_year());
                        jsonObject.put("cond_aca_session", GetInstitute_IR_Curnt_conduct_ary.get(i).getCond_aca_session());
                        jsonObject.put("cond_intake", GetInstitute_IR_Curnt_conduct_ary.get(i).getCond_intake());
                        jsonObject.put("val", GetInstitute_IR_Curnt_conduct_ary.get(i).getRadiobuttonValue());
                        // A Correct row may have no remark, so a null remark is sent as an empty
                        // string.
                        jsonObject.put("remarks", remarks == null ? "" : remarks);
                        jsonObject.put("created_by", Utils.getUserName(IRSummaryCurrentApproval_Activity.this));
                        jsonObject.put("role_id", Utils.getRoleid(IRSummaryCurrentApproval_Activity.this));
                        jsonObject.put("ipaddress", ip);
                        // Coordinates go as strings, for example 12.5 becomes "12.5" and an unread
                        // location becomes "0.0".
                        jsonObject.put("lat", String.valueOf(latitude));
                        jsonObject.put("lng", String.valueOf(longitude));
                        objsend_currentapproval.put(jsonObject);
                    }
                } catch (Exception ex) {
                }

                // Runs after the loop whether or not building the array threw, posting whatever
                // rows were added up to that point.
                InsertCurrentApproval_JsonArrayRequest();

            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(IRSummaryCurrentApproval_Activity.this);
                builder.setTitle("Alert");
                builder.setIcon(R.drawable.warning);
                builder.setCancelable(false)
                        .setMessage("Please make sure you are connected to the internet and restart app")
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                dialog.cancel();
                                Intent ret = new Intent(IRSummaryCurrentApproval_Activity.this, Login_Activity.class);
                                startActivity(ret);
                                finish();
                            }
                        });
                final AlertDialog alert = builder.create();
                alert.show();
            }
        }
    }

    /**
     * First step of the chain: the courses as conducted.
     */
    private void GetInstitute_IR_Curnt_conduct() {

        // A fresh list on each load, so rows are never doubled if this step runs again.
        GetInstitute_IR_Curnt_conduct_ary = new ArrayList<>();
        showpDialog();

        String url = Utils.urlmain + Utils.GetInstitute_IR_Curnt_conduct;
        // All three fetches post the same body, a one-element array holding {"id": institute id}.
        // Only the endpoint differs.
        JSONArray getinst_ir_req = new JSONArray();
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("id", Utils.getInstid(IRSummaryCurrentApproval_Activity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        getinst_ir_req.put(jsonObject1);

        JsonArrayRequest conduct_request = new JsonArrayRequest(Request.Method.POST, url, getinst_ir_req,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (Utils.showLogs == 0) {
                            Log.e("Rep_Curnt_conduct===> ", response.toString());
                        }
                        try {
                            // Reset before the loop, so an empty response leaves it "", which the
                            // extension step treats as no records.
                            conduct_message = "";
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject object = (JSONObject) response.get(i);
                                // Overwritten by each object, so the last object's message is what
                                // the extension step checks. Each row stores the message current
                                // at its own parse.
                                conduct_message = object.getString("message");
                                GetInstitute_IR_Curnt_conduct getInstitute_ir_curnt_conduct = new GetInstitute_IR_Curnt_conduct(object.getString("course_id"), object.getString("cond_year"),
                                        object.getString("course_name"), object.getString("approval"), object.getString("cond_aca_session"), conduct_message, object.getString("cond_intake"));
                                GetInstitute_IR_Curnt_conduct_ary.add(getInstitute_ir_curnt_conduct);
                            }
                            // The approval step starts only after every conduct object parsed. A
                            // JSONException on any object skips the rest of the chain, so the list
                            // never appears.
                            GetInstitute_IR_Curnt_approval();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }

                        // Runs after the approval request has been queued. That step's showpDialog
                        // found the dialog already showing, so this call dismisses it while the
                        // next request is still pending.
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // An error here ends the chain at this step. The later steps never run, the submit
                // button stays hidden and the dialog is dismissed.
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });

        AppController.getInstance().addToRequestQueue(conduct_request);
    }

    /**
     * Second step of the chain: the approval of each course.
     */
    private void GetInstitute_IR_Curnt_approval() {

        // Reset on each call and filled only for display.
        GetInstituteIR_Curntapproval_ary = new ArrayList<>();
        showpDialog();

        String url = Utils.urlmain + Utils.GetInstitute_IR_Curnt_approval;
        JSONArray getinst_ir_req = new JSONArray();
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("id", Utils.getInstid(IRSummaryCurrentApproval_Activity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        getinst_ir_req.put(jsonObject1);

        JsonArrayRequest approval_request = new JsonArrayRequest(Request.Method.POST, url, getinst_ir_req,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (Utils.showLogs == 0) {
                            Log.e("Rep_Curnt_approval===> ", response.toString());
                        }
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject object = (JSONObject) response.get(i);
                                GetInstituteIR_Curntapproval getInstituteIR_curntapproval = new GetInstituteIR_Curntapproval(object.getString("course_id"), object.getString("appr_aca_session"),
                                        object.getString("approval"), object.getString("appr_intake"), object.getString("message"), object.getString("course_name"));
                                GetInstituteIR_Curntapproval_ary.add(getInstituteIR_curntapproval);
                            }
                            // Chained like the conduct step: the extension fetch starts only after
                            // every approval object parsed.
                            GetInstitute_IR_Curnt_extension();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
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

        AppController.getInstance().addToRequestQueue(approval_request);
    }

    /**
     * Last step of the chain: the extensions. Then the list is shown if the conducted courses came
     * with "success".
     */
    private void GetInstitute_IR_Curnt_extension() {

        GetInstituteIRCurntextension_ary = new ArrayList<>();
        showpDialog();

        String url = Utils.urlmain + Utils.GetInstitute_IR_Curnt_extension;
        JSONArray getinst_ir_req = new JSONArray();
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("id", Utils.getInstid(IRSummaryCurrentApproval_Activity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        getinst_ir_req.put(jsonObject1);

        JsonArrayRequest extension_request = new JsonArrayRequest(Request.Method.POST, url, getinst_ir_req,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (Utils.showLogs == 0) {
                            Log.e("Rep_Curnt_extension===> ", response.toString());
                        }
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject object = (JSONObject) response.get(i);
                                GetInstituteIRCurntextension getInstituteIRCurntextension = new GetInstituteIRCurntextension(object.getString("course_id"), object.getString("course_name"),
                                        object.getString("approval"), object.getString("exte_intake"), object.getString("exte_aca_session"), object.getString("message"));
                                GetInstituteIRCurntextension_ary.add(getInstituteIRCurntextension);
                            }

                            // Matched ignoring case. For example, three conduct rows whose last
                            // message is "Success" show the list, while an empty conduct response
                            // leaves conduct_message "" and shows No Records.
                            if (conduct_message.equalsIgnoreCase("success")) {
                                tv_norecords.setVisibility(View.GONE);
                                btn_submit_ir_currentapproval.setVisibility(View.VISIBLE);
                                // The adapter gets all three lists, but the answers it collects
                                // end up on the conduct objects that validation reads.
                                irCurrentApproval_adapter = new IRCurrentApproval_Adapter(IRSummaryCurrentApproval_Activity.this, GetInstitute_IR_Curnt_conduct_ary,
                                        GetInstituteIR_Curntapproval_ary, GetInstituteIRCurntextension_ary);
                                lv_ir_currentapproval.setAdapter(irCurrentApproval_adapter);
                            } else {
                                tv_norecords.setVisibility(View.VISIBLE);
                                tv_norecords.setText("No Records Available");
                                // The button is hidden in this branch too, so nothing can be
                                // submitted when no records came back.
                                btn_submit_ir_currentapproval.setVisibility(View.GONE);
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
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });

        AppController.getInstance().addToRequestQueue(extension_request);
    }

    private void InsertCurrentApproval_JsonArrayRequest() {
        showpDialog();

        // Posts the array built in Validationbtn_submit_currentapproval, which must be filled
        // before this is called.
        String url = Utils.urlmain + Utils.Insert_CurrIntake_IR;

        if (Utils.showLogs == 0) {
            Log.e("IR_CurrentApproval--->", objsend_currentapproval.toString());
        }
        JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST, url, objsend_currentapproval,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (Utils.showLogs == 0) {
                            Log.e("Resp_CurrentApproval====>", response.toString());
                        }
                        // Starts empty, so an empty reply falls through to the last branch and
                        // shows a blank message.
                        String message = "";
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject object = (JSONObject) response.get(i);
                                // Overwritten by each object, so only the last object's message
                                // decides the dialog.
                                message = object.getString("message");
                            }
                            // "success" and "failure" are matched ignoring case and get fixed
                            // texts; any other message is shown as it came. In every branch OK
                            // opens the menu and finishes this screen, so after a failure the user
                            // has to come back here to submit again.
                            if (message.equalsIgnoreCase("success")) {

                                android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(IRSummaryCurrentApproval_Activity.this);
                                alertDialogBuilder.setTitle(message);
                                alertDialogBuilder.setMessage("Details Inserted Successfully").setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                Intent intent = new Intent(IRSummaryCurrentApproval_Activity.this, IRSummary_Menu_Activity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();
                                alertDialog.show();
                            } else if (message.equalsIgnoreCase("failure")) {

                                android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(IRSummaryCurrentApproval_Activity.this);
                                alertDialogBuilder.setTitle(message);
                                alertDialogBuilder.setMessage("Details Are Not Inserted..Please Insert Again").setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                Intent intent = new Intent(IRSummaryCurrentApproval_Activity.this, IRSummary_Menu_Activity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();
                                alertDialog.show();
                            } else {

                                android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(IRSummaryCurrentApproval_Activity.this);
                                alertDialogBuilder.setTitle("Alert");
                                alertDialogBuilder.setMessage(message).setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                Intent intent = new Intent(IRSummaryCurrentApproval_Activity.this, IRSummary_Menu_Activity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();
                                alertDialog.show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(IRSummaryCurrentApproval_Activity.this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }

                        hidepDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // An error leaves the dialog hidden and the screen open, so the user can tap
                // submit again.
                VolleyLog.d("Error: " + error.getMessage());
                Toast.makeText(IRSummaryCurrentApproval_Activity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });

        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * The check lets the chained steps call this while the dialog is already up.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Unlike the toolbar arrow, the back key adds CLEAR_TOP and NEW_TASK, so a menu instance
     * already in the task is brought forward and the activities above it are cleared.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), IRSummary_Menu_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}

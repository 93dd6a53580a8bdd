/*
 * Loads the examining-authority rows for the current institute from a web service, shows them in a
 * list for the inspector to answer, and posts the answers back. onCreate wires the toolbar, views,
 * progress dialog, device IP and location, then defers the fetch to
 * GetIRExamAuth_JsonArrayResponse. That fetch fills the row list and installs the adapter only
 * when the reply reports success. The submit button stays hidden until then; its handler checks
 * the rows, builds one JSON object per row with the IP and coordinates captured in onCreate, and
 * hands the array to InsertIRSummaryExamAuth_JsonArrayRequest. Both requests share one progress
 * dialog, and each of the three result dialogs of the insert returns to IRSummary_Menu_Activity.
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
import cdg.com.pci_inspection.adapters.IRSummaryExamAuth_Adapter;
import cdg.com.pci_inspection.model.GetInstitute_IR_Examauth;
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

public class IRSummaryExamAuth_Activity extends BaseActivity {

    private static final String TAG = IRSummaryExamAuth_Activity.class.getSimpleName();

    Toolbar toolbar;
    ListView lv_ir_examauth;
    AppCompatButton btn_submit_ir_examauth;

    TextView tv_norecords;
    /**
     * Declaring Variables
     */
    ArrayList<GetInstitute_IR_Examauth> getInstituteIrExamauthArrayList;

    /**
     * Adapter Instance Declaration
     */
    IRSummaryExamAuth_Adapter irSummaryExamAuth_adapter;

    /**
     * JSON payload sent to the insert service
     */

    JSONArray objsend_irexamauth;

    /**
     * Validation state for IR Exam auth
     */
    Boolean ir_exam_validation = false, ir_display_elegible = false;
    /**
     * Holds the "message" of the last row parsed by the fetch. It stays null when the reply array
     * is empty, so the success test fails and "No Records Available" is shown.
     */
    String message_str;
    /**
     * Rebuilt on every submit click with two entries per row, so it only reflects the values
     * present at that click.
     */
    ArrayList<String> check_exam;

    private ProgressDialog pDialog;

    /**
     * Device IP address
     */
    String ip;
     /* Location Track Object Creation*/

    LocationTrack locationTrack;
    /**
     * Variable Declaration for Latitude and Longitude
     */
    double longitude;
    /**
     * Both coordinates keep their default 0.0 when the location cannot be read, and are then sent
     * as "0.0".
     */
    double latitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_irsummary_exam_auth);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        super.setActionBar(getResources().getString(R.string.ir_summary_exam_auth), toolbar);
        // The navigation arrow starts the menu activity and finishes this one, instead of relying
        // on the back stack.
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

        // A single non-cancelable dialog is shared by both requests, so the user cannot dismiss it
        // while a request is in flight.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        ip = Formatter.formatIpAddress(wifiManager.getConnectionInfo().getIpAddress());

         /* Location track object creation for Getting Longitude and Latitude */
        locationTrack = new LocationTrack(IRSummaryExamAuth_Activity.this);

        // Coordinates are assigned only here. If location is enabled later from the settings
        // alert, the values sent still stay 0.0 until the activity is created again.
        if (locationTrack.canGetLocation()) {

            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();

        } else {
            locationTrack.showSettingsAlert();
        }

        // Posting to a Handler created on the main thread runs this block after onCreate returns,
        // so the network check and fetch start once the views and dialog are set up.
        new Handler().post(new Runnable() {
            @Override
            public void run() {

                if (Utils.isNetworkAvaliable(IRSummaryExamAuth_Activity.this)) {
                    GetIRExamAuth_JsonArrayResponse();

                } else {

                    // The offline alert cannot be cancelled. Its only button opens the login
                    // screen and finishes this activity.
                    final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(IRSummaryExamAuth_Activity.this);
                    // set title
                    alertDialogBuilder.setTitle("Alert");
                    alertDialogBuilder.setIcon(R.drawable.warning);

                    // set dialog message
                    alertDialogBuilder
                            .setCancelable(false)
                            .setMessage("Please make sure you are connected to the internet and restart app")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    Intent toLogin = new Intent(IRSummaryExamAuth_Activity.this, Login_Activity.class);
                                    startActivity(toLogin);
                                    finish();
                                }
                            });

                    // create alert dialog
                    AlertDialog alertDialog = alertDialogBuilder.create();

                    // show alert
                    alertDialog.show();
                }
            }
        });

        btn_submit_ir_examauth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each row adds its radio value and then its remarks value, so three rows give six
                // entries in this order.
                check_exam = new ArrayList<String>();

                for (int i = 0; i < getInstituteIrExamauthArrayList.size(); i++)
                {
                    check_exam.add(getInstituteIrExamauthArrayList.get(i).getRadiobuttonValue());
                    check_exam.add(getInstituteIrExamauthArrayList.get(i).getEditTextValue());
                }

                // ArrayList.contains compares with equals, so only an entry exactly equal to "|"
                // fails validation. A remark such as "a|b" passes, and null entries never match.
                if (check_exam.contains("|")) {
                    ir_exam_validation = false;

                } else {
                    ir_exam_validation = true;
                }

                if (!ir_exam_validation) {
                    Utils.showAlertDialog(IRSummaryExamAuth_Activity.this, "Message", "Please fill all values in Inspection for Examining Authority", false);
                } else {
                    if (Utils.isNetworkAvaliable(IRSummaryExamAuth_Activity.this)) {

                        // A fresh array is built for each submission, so a second click does not
                        // append to rows sent earlier.
                        objsend_irexamauth = new JSONArray();

                        try {

                            // The payload is read from the static list on the adapter class, while
                            // validation above read this activity's own list.
                            for (int i = 0; i < IRSummaryExamAuth_Adapter.getInstituteIrExamauthArrayList.size(); i++) {

                                JSONObject obj = new JSONObject();

                                // Institute id, user name, role id, IP and coordinates are
                                // repeated on every object. Only the course fields, val and
                                // remarks vary per row.
                                obj.put("instid", Utils.getInstid(IRSummaryExamAuth_Activity.this));
                                obj.put("course_id", IRSummaryExamAuth_Adapter.getInstituteIrExamauthArrayList.get(i).getCourse_id());
                                obj.put("course_name", IRSummaryExamAuth_Adapter.getInstituteIrExamauthArrayList.get(i).getCoursename());
                                obj.put("exam_authry_name", IRSummaryExamAuth_Adapter.getInstituteIrExamauthArrayList.get(i).getExam_authry_name());
                                obj.put("email_id", IRSummaryExamAuth_Adapter.getInstituteIrExamauthArrayList.get(i).getEmail_id());
                                obj.put("ph_number", IRSummaryExamAuth_Adapter.getInstituteIrExamauthArrayList.get(i).getPh_number());
                                obj.put("val", IRSummaryExamAuth_Adapter.getInstituteIrExamauthArrayList.get(i).getRadiobuttonValue());
                                obj.put("remarks", IRSummaryExamAuth_Adapter.getInstituteIrExamauthArrayList.get(i).getEditTextValue());
                                obj.put("created_by", Utils.getUserName(IRSummaryExamAuth_Activity.this));
                                obj.put("role_id", Utils.getRoleid(IRSummaryExamAuth_Activity.this));
                                obj.put("ipaddress", ip);
                                // Coordinates are sent as text; for example a latitude of 17.385
                                // becomes "17.385".
                                obj.put("lat", String.valueOf(latitude));
                                obj.put("lng", String.valueOf(longitude));

                                objsend_irexamauth.put(obj);
                            }

                        } catch (Exception ex) {
                        }
                        if (Utils.showLogs == 0) {
                            Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG).show();
                        }
                        // Must run after the loop above, because the insert request posts
                        // objsend_irexamauth as its body.
                        InsertIRSummaryExamAuth_JsonArrayRequest();

                    } else {

                        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(IRSummaryExamAuth_Activity.this);
                        // set title
                        alertDialogBuilder.setTitle("Alert");
                        alertDialogBuilder.setIcon(R.drawable.warning);

                        // set dialog message
                        alertDialogBuilder
                                .setCancelable(false)
                                .setMessage("Please make sure you are connected to the internet and restart app")
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                        Intent toLogin = new Intent(IRSummaryExamAuth_Activity.this, Login_Activity.class);
                                        startActivity(toLogin);
                                        finish();
                                    }
                                });

                        // create alert dialog
                        AlertDialog alertDialog = alertDialogBuilder.create();

                        // show alert
                        alertDialog.show();
                    }
                }
            }
        });
    }

    //Binding Variables With activity_irsummary_exam_auth xml
    private void findViewByIds() {
        // The submit button and the no-records text both start hidden. Only the fetch reply
        // decides which of them becomes visible.
        lv_ir_examauth = (ListView) findViewById(R.id.lv_ir_examauth);
        btn_submit_ir_examauth = (AppCompatButton) findViewById(R.id.btn_submit_ir_examauth);

        btn_submit_ir_examauth.setVisibility(View.GONE);

        tv_norecords = (TextView) findViewById(R.id.tv_norecords);

        tv_norecords.setVisibility(View.GONE);
    }

    /**
     * Method : GetIRExamAuth_JsonArrayResponse()
     */
    private void GetIRExamAuth_JsonArrayResponse() {
        // Creating a new ArrayList Instance
        getInstituteIrExamauthArrayList = new ArrayList<GetInstitute_IR_Examauth>();

        // Showing Progress Dialog
        showpDialog();

        // The endpoint is the base URL from Utils joined with the service path.
        String url = Utils.urlmain + Utils.GetInstitute_IR_Examauth;

        JSONArray jsonArray = new JSONArray();

        JSONObject jsonObject = new JSONObject();

        try {
            // The request body is a one-element array holding an object with the institute id
            // under "id".
            jsonObject.put("id", Utils.getInstid(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        jsonArray.put(jsonObject);

        // Volley delivers both listeners on the main thread, which lets them touch views and
        // dialogs directly.
        JsonArrayRequest postJsonObjReq = new JsonArrayRequest(Request.Method.POST,
                url, jsonArray, new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {

                if (Utils.showLogs == 0) {
                    Log.e("Rep_ExamAuth===> ", response.toString());
                }
                try {

                    for (int i = 0; i < response.length(); i++) {
                        // Every element must carry all six keys. A missing key makes getString
                        // throw, which stops the loop with a partial list and skips the adapter
                        // setup, because the success check is inside the same try.
                        JSONObject obj = (JSONObject) response.get(i);

                        String email_id = obj.getString("email_id");
                        String course_id = obj.getString("course_id");
                        String exam_authry_name = obj.getString("exam_authry_name");
                        String ph_number = obj.getString("ph_number");
                        String coursename = obj.getString("coursename");
                        message_str = obj.getString("message");

                        GetInstitute_IR_Examauth getInstituteIrExamauth = new GetInstitute_IR_Examauth(email_id, course_id, exam_authry_name, ph_number, coursename, message_str);

                        getInstituteIrExamauthArrayList.add(getInstituteIrExamauth);

                    }

                    // Only the last element's message is tested. For example, a reply whose last
                    // row says "failure" shows "No Records Available" even if earlier rows said
                    // "success".
                    if ("success".equalsIgnoreCase(message_str)) {
                        tv_norecords.setVisibility(View.GONE);
                        btn_submit_ir_examauth.setVisibility(View.VISIBLE);
                        // The button appears together with the adapter, so by the time it can be
                        // clicked the row list has been filled.
                        irSummaryExamAuth_adapter = new IRSummaryExamAuth_Adapter(IRSummaryExamAuth_Activity.this, getInstituteIrExamauthArrayList);
                        lv_ir_examauth.setAdapter(irSummaryExamAuth_adapter);
                    } else {
                        tv_norecords.setVisibility(View.VISIBLE);
                        tv_norecords.setText("No Records Available");
                        btn_submit_ir_examauth.setVisibility(View.GONE);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),
                            "Error: " + e.getMessage(),
                            Toast.LENGTH_LONG).show();
                }
                // This sits after the try/catch, so the progress dialog closes on parse errors as
                // well as on success.
                hidepDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the list stays empty and the submit button stays hidden, so
                // nothing can be submitted.
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                // hide the progress dialog
                hidepDialog();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(postJsonObjReq);

    }

    /*
      Method.InsertIRSummaryExamAuth_JsonArrayRequest()
    */

    private void InsertIRSummaryExamAuth_JsonArrayRequest() {
        showpDialog();

        // The insert endpoint is built the same way as the fetch endpoint.
        String url = Utils.urlmain + Utils.Insert_Examauth_IR;

        if (Utils.showLogs == 0) {
            Log.e("IR_EXAM_AUTH--->", objsend_irexamauth.toString());
        }

        // The body is the array assembled in the submit handler, one object per row.
        JsonArrayRequest jsArrayRequest = new JsonArrayRequest(Request.Method.POST, url, objsend_irexamauth, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.e("Resp_Course====>", response.toString());

                String message = "";
                String concatmsg = "";
                try {
                    // The loop keeps only the last message for the decision below but joins all of
                    // them for logging. Two rows reporting success give "Message:
                    // success\n\nMessage: success\n\n".
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject obj = (JSONObject) response.get(i);
                        message = obj.getString("message");

                        concatmsg = concatmsg + "Message: " + message + "\n\n";
                    }

                    // An empty reply leaves message as "", which falls through to the final branch
                    // and shows an alert with empty text.
                    if (message.equalsIgnoreCase("success")) {
                        android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(IRSummaryExamAuth_Activity.this);
                        alertDialog.setTitle(message);
                        // Message
                        alertDialog.setMessage("Details Inserted Successfully").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                Intent i = new Intent(IRSummaryExamAuth_Activity.this, IRSummary_Menu_Activity.class);
                                startActivity(i);
                                finish();
                            }
                        });

                        android.support.v7.app.AlertDialog alertDialog1 = alertDialog.create();
                        alertDialog1.show();

                    } else if (message.equalsIgnoreCase("failure")) {
                        // The failure dialog also returns to the menu, so any retry starts again
                        // from there.
                        android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(IRSummaryExamAuth_Activity.this);
                        alertDialog.setTitle(message);
                        // Message
                        alertDialog.setMessage("Details Are Not Inserted..Please Insert Again").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                Intent i = new Intent(IRSummaryExamAuth_Activity.this, IRSummary_Menu_Activity.class);
                                startActivity(i);
                                finish();
                            }
                        });

                        android.support.v7.app.AlertDialog alertDialog1 = alertDialog.create();
                        alertDialog1.show();
                    } else {
                        // Any other message is shown verbatim under an "Alert" title.
                        android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(IRSummaryExamAuth_Activity.this);
                        // Setting Dialog Title
                        alertDialog.setTitle("Alert");
                        // Message
                        alertDialog.setMessage(message).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent i = new Intent(IRSummaryExamAuth_Activity.this, IRSummary_Menu_Activity.class);
                                startActivity(i);
                                finish();
                            }
                        });

                        android.support.v7.app.AlertDialog alertDialog1 = alertDialog.create();
                        alertDialog1.show();
                    }

                    if (Utils.showLogs == 0) {
                        Log.e("Response>>>>>>", concatmsg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(IRSummaryExamAuth_Activity.this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
                // Runs whichever dialog branch was taken, and after a parse error too.
                hidepDialog();
            }
        }, new Response.ErrorListener() {
            @Override

            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Error: " + error.getMessage());
                // The error text is shown as a short toast. The activity stays open, so the user
                // can submit again.
                Toast.makeText(IRSummaryExamAuth_Activity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });
        AppController.getInstance().addToRequestQueue(jsArrayRequest);
    }

    private void showpDialog() {
        // The check avoids calling show on a dialog that is already visible when one request
        // follows another.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        // Dismissing only when showing makes a repeated hide call harmless.
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

}

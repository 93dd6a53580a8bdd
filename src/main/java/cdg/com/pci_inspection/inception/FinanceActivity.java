/*
 * Shows a finance inspection form with three yes/no radio groups, stores each choice as an int
 * code, and posts the codes with institute, user, network and location details to a server.
 * onCreate binds the views, reads the Wi-Fi address and a one-time location fix, and attaches
 * listeners. The submit button checks that every group has a selection before calling
 * InsertFinance_JsonArrayResponse. That method queues a Volley POST and shows a blocking progress
 * dialog until the response or error callback hides it. Each reply dialog and both back controls
 * reopen InspectionMenuActivity and finish this screen.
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
import android.widget.RadioButton;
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

public class FinanceActivity extends BaseActivity {

    Toolbar toolbar;
    AppCompatButton btn_close_finance, btn_submit_finance;
    /**
     * Choice codes sent to the server. Each is 0 until its group's listener fires, then 1 for the
     * compliant button or 2 for the non-compliant one.
     */
    int selected_rg_complaint_nonrecurring, selected_rg_complaint_rddetails, selected_rg_complaint_incomeexp ;
    RadioGroup rg_complaint_nonrecurring, rg_complaint_rddetails, rg_complaint_incomeexp ;

    RadioButton rb_complaint_nonrecurring , rb_noncomplaint_nonrecurring , rb_complaint_rddetails , rb_noncomplaint_rddetails ,
            rb_complaint_incomeexp , rb_noncomplaint_incomeexp;
    private static final String TAG = "FinanceActivity";

    /**
     * Created non-cancelable in onCreate, so the user cannot dismiss it while a request is
     * pending; showpDialog and hidepDialog toggle it.
     */
    private ProgressDialog pDialog;
    /**
     * Captured once in onCreate and reused for every submit, so it is not refreshed if the network
     * changes while the screen is open.
     */
    String ip;
    /**
     * These stay 0.0 when no location can be obtained, and are then sent as the strings "0.0".
     */
    double longitude, latitude;
    LocationTrack locationTrack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        super.setActionBar(getResources().getString(R.string.finance), toolbar);
        toolbar.setNavigationIcon(R.mipmap.arrowback);
        // The back arrow behaves like the close button: it starts the menu screen anew and
        // finishes this one, instead of popping the back stack.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), InspectionMenuActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // The dialog must exist before any submit, since showpDialog and hidepDialog dereference
        // it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        // Views must be bound here, before the listeners below are attached, or those calls would
        // hit null fields.
        findViewByIds();

        TextView tv_institute_name = (TextView) findViewById(R.id.tv_institute_name);
        tv_institute_name.setText("Institute Name/Institue Id : " + Utils.getInstName(this) + "/ PCI-" + Utils.getInstid(this));

        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        ip = Formatter.formatIpAddress(ipAddress);

        locationTrack = new LocationTrack(FinanceActivity.this);
        // If location is unavailable, the settings prompt is shown, but the coordinates are not
        // read again afterwards, so this screen keeps 0.0 unless it is recreated.
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }

        // Each of the three listeners maps its group's two buttons to 1 or 2. A checkedId matching
        // neither, such as -1 after a clear, leaves the previous code unchanged.
        rg_complaint_nonrecurring.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the RadioButton selected
                if (checkedId == R.id.rb_complaint_nonrecurring) {
                    selected_rg_complaint_nonrecurring = 1;
                } else if (checkedId == R.id.rb_noncomplaint_nonrecurring) {
                    selected_rg_complaint_nonrecurring = 2;
                }
            }
        });

        rg_complaint_rddetails.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the RadioButton selected
                if (checkedId == R.id.rb_complaint_rddetails) {
                    selected_rg_complaint_rddetails = 1;
                } else if (checkedId == R.id.rb_noncomplaint_rddetails) {
                    selected_rg_complaint_rddetails = 2;
                }
            }
        });

        rg_complaint_incomeexp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the RadioButton selected
                if (checkedId == R.id.rb_complaint_incomeexp) {
                    selected_rg_complaint_incomeexp = 1;
                } else if (checkedId == R.id.rb_noncomplaint_incomeexp) {
                    selected_rg_complaint_incomeexp = 2;
                }
            }
        });

        btn_submit_finance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation reads each group's checked id rather than the int codes; -1 means
                // nothing is checked. Groups are tested in screen order, so only the first missing
                // one is reported per tap.
                if (rg_complaint_nonrecurring.getCheckedRadioButtonId() == -1) {
                    // no radio buttons are checked
                    Utils.showAlertDialog(FinanceActivity.this, "Message", "Please Select Non – Recurring Budget details", false);
                } else if (rg_complaint_rddetails.getCheckedRadioButtonId() == -1) {
                    // no radio buttons are checked
                    Utils.showAlertDialog(FinanceActivity.this, "Message", "Please Select Recurring Budget details", false);
                } else if (rg_complaint_incomeexp.getCheckedRadioButtonId() == -1) {
                    // no radio buttons are checked
                    Utils.showAlertDialog(FinanceActivity.this, "Message", "Please Select Income and Expenditure details", false);
                } else {
                    // Reached only when all three groups have a selection.
                    InsertFinance_JsonArrayResponse();
                }

            }
        });

        btn_close_finance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), InspectionMenuActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Binds every view field used by onCreate's listeners; each id must exist in activity_finance,
     * or the field is null and later calls on it fail.
     */
    private void findViewByIds() {
        btn_submit_finance = (AppCompatButton) findViewById(R.id.btn_submit_finance);
        btn_close_finance = (AppCompatButton) findViewById(R.id.btn_close_finance);

        rg_complaint_nonrecurring = (RadioGroup) findViewById(R.id.rg_complaint_nonrecurring);
        rg_complaint_rddetails = (RadioGroup) findViewById(R.id.rg_complaint_rddetails);
        rg_complaint_incomeexp = (RadioGroup) findViewById(R.id.rg_complaint_incomeexp);

        rb_complaint_nonrecurring = (RadioButton) findViewById(R.id.rb_complaint_nonrecurring);
        rb_noncomplaint_nonrecurring = (RadioButton) findViewById(R.id.rb_noncomplaint_nonrecurring);

        rb_complaint_rddetails = (RadioButton) findViewById(R.id.rb_complaint_rddetails);
        rb_noncomplaint_rddetails = (RadioButton) findViewById(R.id.rb_noncomplaint_rddetails);

        rb_complaint_incomeexp = (RadioButton) findViewById(R.id.rb_complaint_incomeexp);
        rb_noncomplaint_incomeexp = (RadioButton) findViewById(R.id.rb_noncomplaint_incomeexp);

    }


    /**
     * Sends the form by POST as a JSON array holding one object and reports the server's reply in
     * a dialog. The progress dialog is shown first and hidden in both callbacks, which Volley runs
     * after this method returns.
     */
    private void InsertFinance_JsonArrayResponse() {
        showpDialog();
        String url = Utils.urlmain + Utils.Finanace_Insert;
        JSONArray arr = new JSONArray();
        JSONObject jo = new JSONObject();
        // A failure while filling the object is only printed. The object is still added and sent
        // with whatever keys were set before the failure.
        try {
            jo.put("instid", Utils.getInstid(FinanceActivity.this));
            // Each code (0, 1 or 2) passes through Utils.Binaryparser before it is sent.
            jo.put("nonrecurringbudget", Utils.Binaryparser(selected_rg_complaint_nonrecurring));
            jo.put("recurringbudget", Utils.Binaryparser(selected_rg_complaint_rddetails));
            jo.put("inc_exp", Utils.Binaryparser(selected_rg_complaint_incomeexp));
            jo.put("created_by", Utils.getUserName(FinanceActivity.this));
            jo.put("role_id", Utils.getRoleid(FinanceActivity.this));
            jo.put("ipaddress", ip);
            // Coordinates go as strings through String.valueOf, so 17.385 becomes "17.385".
            jo.put("lat", String.valueOf(latitude));
            jo.put("lng", String.valueOf(longitude));

        } catch (Exception e) {
            e.printStackTrace();
        }
        arr.put(jo);
        // Request logging runs only when Utils.showLogs is 0.
        if (Utils.showLogs == 0) {
            Log.e("Req_StockUpdate--->", arr.toString());
        }
        JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST, url, arr,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.e("Insert_BasicRecords===>", response.toString());

                        try {
                            String responseMsg = "";
                            String msg = "";

                            // Every element's message is appended to responseMsg for logging, but
                            // msg keeps only the last one, and that alone picks the dialog. For
                            // [{"message":"failure"},{"message":"success"}] the success dialog is
                            // shown. An empty array leaves msg as "", which falls to the final
                            // branch.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject obj = (JSONObject) response.get(i);
                                // A missing message key throws JSONException, which is handled
                                // below with a toast; no dialog is shown in that case.
                                msg = obj.getString("message");
                                responseMsg += "Message: " + msg + "\n\n";
                            }
                            // The comparison ignores case, so "SUCCESS" also counts.
                            if (msg.equalsIgnoreCase("success")) {

                                // The dialog is not cancelable, so Ok is the only way out, and it
                                // returns to the menu.
                                AlertDialog.Builder adress = new AlertDialog.Builder(FinanceActivity.this);
                                adress.setTitle(msg);
                                adress.setMessage("Details Inserted Successfully")
                                        .setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                Intent intent = new Intent(FinanceActivity.this, InspectionMenuActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                AlertDialog alertDialog = adress.create();
                                alertDialog.show();
                            } else if (msg.equalsIgnoreCase("failure")) {
                                AlertDialog.Builder adress = new AlertDialog.Builder(FinanceActivity.this);
                                adress.setTitle(msg);
                                adress.setMessage("Details Are Not Inserted...Please Try again")
                                        .setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                Intent intent = new Intent(FinanceActivity.this, InspectionMenuActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                AlertDialog alertDialog = adress.create();
                                alertDialog.show();
                            } else {
                                // Any other message is shown verbatim under an "Alert" title. This
                                // branch builds the framework AlertDialog rather than the support
                                // one, and it also returns to the menu on Ok.
                                android.app.AlertDialog.Builder adress = new android.app.AlertDialog.Builder(FinanceActivity.this);
                                adress.setTitle("Alert");
                                adress.setMessage(msg)
                                        .setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                Intent intent = new Intent(FinanceActivity.this, InspectionMenuActivity.class);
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
                            Toast.makeText(FinanceActivity.this,
                                    "Error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }
                        // Runs after both the handled path and the JSONException path, so the
                        // progress dialog closes in either case.
                        hidepDialog();
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Error: " + error.getMessage());
                Toast.makeText(FinanceActivity.this, error.getMessage(), Toast.LENGTH_SHORT)
                        .show();
                hidepDialog();
            }
        });
        // The request goes to the shared queue from AppController, and its callbacks run later.
        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * The isShowing check makes repeated calls harmless.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Called from both callbacks; the isShowing check makes it a no-op when the dialog is already
     * gone.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }


}

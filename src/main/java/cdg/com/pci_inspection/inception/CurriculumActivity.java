/*
 * Creating the screen shows the institute, reads the Wi-Fi IP and the location, and wires the
 * answer group, submit and close. The radio listener keeps an int code in step with the checked
 * button, and submit reads that code when building the request. One JSON object goes to the
 * server, and whatever the reply, its dialog sends the user back to InspectionMenuActivity. A
 * Volley error or a parse error shows only a toast and leaves the screen open for another try.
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
import android.widget.EditText;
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

/**
 * Curriculum inspection screen with one compliant/non-compliant answer and remarks, posted to the
 * server together with the institute, the user, the device IP and the location.
 */
public class CurriculumActivity extends BaseActivity {

    Toolbar toolbar;
    AppCompatButton btn_close_curriculum, btn_submit_curriculum;
    /**
     * 1 for the compliant button and 2 for the non-compliant one; 0 until the group's listener
     * fires.
     */
    int selected_rg_complaint_curriculum;
    RadioGroup rg_complaint_curriculum;
    /**
     * Remarks are optional and are sent as typed, empty or not.
     */
    EditText et_remarks_curriculum;

    private ProgressDialog pDialog;
    String ip;
    double longitude, latitude;
    LocationTrack locationTrack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curriculum);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        super.setActionBar(getResources().getString(R.string.curriculum), toolbar);
        toolbar.setNavigationIcon(R.mipmap.arrowback);
        // The arrow behaves like the close button: a new InspectionMenuActivity opens and this
        // screen finishes without sending.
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

        locationTrack = new LocationTrack(CurriculumActivity.this);
        // If no location can be got, latitude and longitude keep their default 0.0.
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }

        // The listener keeps the int code in step with the group; any other id leaves the code
        // unchanged.
        rg_complaint_curriculum.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_complaint_curriculum) {
                    selected_rg_complaint_curriculum = 1;
                } else if (checkedId == R.id.rb_noncomplaint_curriculum) {
                    selected_rg_complaint_curriculum = 2;
                }
            }
        });

        btn_submit_curriculum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check reads the group itself, where -1 means no button is checked. Once a
                // button is checked, the listener has already set the code to 1 or 2.
                if (rg_complaint_curriculum.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(CurriculumActivity.this, "Message", "Please Select Curriculum", false);
                } else {
                    InsertCurriculum_JsonArrayResponse();
                }
            }
        });

        // This leaves without sending, so the answer and remarks are lost.
        btn_close_curriculum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), InspectionMenuActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    private void findViewByIds() {
        btn_submit_curriculum = (AppCompatButton) findViewById(R.id.btn_submit_curriculum);
        btn_close_curriculum = (AppCompatButton) findViewById(R.id.btn_close_curriculum);
        rg_complaint_curriculum = (RadioGroup) findViewById(R.id.rg_complaint_curriculum);
        et_remarks_curriculum = (EditText) findViewById(R.id.et_remarks_curriculum);
    }

    /**
     * Sends the answer and remarks as a one-element JSON array and shows a dialog chosen by the
     * server's last "message".
     */
    private void InsertCurriculum_JsonArrayResponse() {
        showpDialog();
        String url = Utils.urlmain + Utils.Curriculum_Insert;
        // The server takes an array even for a single record.
        JSONArray arr = new JSONArray();
        JSONObject jo = new JSONObject();
        try {
            jo.put("instid", Utils.getInstid(CurriculumActivity.this));
            // The 1/2 code goes through Utils.Binaryparser, and its result is sent as
            // "curriculum".
            jo.put("curriculum", Utils.Binaryparser(selected_rg_complaint_curriculum));
            jo.put("remarks", et_remarks_curriculum.getText().toString());
            jo.put("created_by", Utils.getUserName(CurriculumActivity.this));
            jo.put("role_id", Utils.getRoleid(CurriculumActivity.this));
            jo.put("ipaddress", ip);
            // Coordinates are sent as strings and read "0.0" when no location was got.
            jo.put("lat", String.valueOf(latitude));
            jo.put("lng", String.valueOf(longitude));
        } catch (Exception e) {
            e.printStackTrace();
        }
        arr.put(jo);
        if (Utils.showLogs == 0) {
            Log.e("Req_Curriculum--->", arr.toString());
        }
        JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST, url, arr,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (Utils.showLogs == 0) {
                            Log.e("Insert_Curriculum===>", response.toString());
                        }
                        try {
                            String responseMsg = "";
                            String msg = "";
                            // Only the last element's message picks the dialog.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject obj = (JSONObject) response.get(i);
                                msg = obj.getString("message");
                                responseMsg += "Message: " + msg + "\n\n";
                            }
                            // The match ignores case. None of the three dialogs can be cancelled,
                            // and each one's Ok opens InspectionMenuActivity and finishes this
                            // screen, so a failure also leaves the form.
                            if (msg.equalsIgnoreCase("success")) {
                                AlertDialog.Builder adress = new AlertDialog.Builder(CurriculumActivity.this);
                                adress.setTitle(msg);
                                adress.setMessage("Details Inserted Successfully")
                                        .setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                Intent intent = new Intent(CurriculumActivity.this, InspectionMenuActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                AlertDialog alertDialog = adress.create();
                                alertDialog.show();
                            } else if (msg.equalsIgnoreCase("failure")) {
                                AlertDialog.Builder adress = new AlertDialog.Builder(CurriculumActivity.this);
                                adress.setTitle(msg);
                                adress.setMessage("Details Are Not Inserted...Please Try again")
                                        .setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                Intent intent = new Intent(CurriculumActivity.this, InspectionMenuActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                AlertDialog alertDialog = adress.create();
                                alertDialog.show();
                            } else {
                                // Any other message, including "" from an empty reply, is shown
                                // under "Alert" using the framework dialog class.
                                android.app.AlertDialog.Builder adress = new android.app.AlertDialog.Builder(CurriculumActivity.this);
                                adress.setTitle("Alert");
                                adress.setMessage(msg)
                                        .setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                Intent intent = new Intent(CurriculumActivity.this, InspectionMenuActivity.class);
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
                            // A reply element without "message" ends here with a toast and no
                            // dialog. The screen stays, so the answer can be sent again.
                            e.printStackTrace();
                            Toast.makeText(CurriculumActivity.this,
                                    "Error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }
                        hidepDialog();
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley failures give only a toast and leave the screen as it is for a retry.
                VolleyLog.d("Error: " + error.getMessage());
                Toast.makeText(CurriculumActivity.this, error.getMessage(), Toast.LENGTH_SHORT)
                        .show();
                hidepDialog();
            }
        });
        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * The isShowing guards make a repeated show or hide do nothing.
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

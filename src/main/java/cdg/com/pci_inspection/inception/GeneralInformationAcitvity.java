/*
 * Shows a fixed list of thirteen institute facts, takes one answer per fact and posts all of them
 * as one object. onCreate builds the adapter straight from arr_listname with no server load, reads
 * the Wi-Fi IP and the location once, and wires up the submit and close buttons. Submit is refused
 * while any answer is blank. Otherwise InsertGeneralInfo_JsonArrayResponse pairs each answer with
 * its key in arr_listkey by position. The progress dialog is shown before the post and hidden on
 * both the response and the error path.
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
import android.widget.TextView;
import android.widget.Toast;

import cdg.com.pci_inspection.BaseActivity;
import cdg.com.pci_inspection.R;
import cdg.com.pci_inspection.adapters.GeneralInformation_Adapter;
import cdg.com.pci_inspection.service.LocationTrack;
import cdg.com.pci_inspection.utils.AppController;
import cdg.com.pci_inspection.utils.Utils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * General information inspection screen: one compliant/non-compliant card per institute fact,
 * posted to the server together with the institute, the user, the device IP and the location.
 */
public class GeneralInformationAcitvity extends BaseActivity {

    Toolbar toolbar;
    AppCompatButton btn_close_generalinfo, btn_submit_generalinfo;
    RecyclerView recycler_view_generalinfo;
    GeneralInformation_Adapter generalInformation_adapter;
    /**
     * The items the IR summary's general-information check names, and the key each answer is sent
     * under, at the same index.
     */
    ArrayList<String> arr_listname = new ArrayList<>(Arrays.asList("Institute Information", "Accredited by",
            "AICTE Approval", "Own Building", "Rented Building", "No. of ClassRooms", "Museum", "Machine room",
            "Preparation room", "Store room", "Library", "Principle room", "Staff room"));
    /**
     * Must keep the same length and order as arr_listname: the answer for "Museum" at index 6 goes
     * out under "museam", and the answer for "No. of ClassRooms" at index 5 under
     * "no_of_classroms".
     */
    String[] arr_listkey = {"instaddr", "accredited_by", "aicte_approval", "own_building", "rent_building",
            "no_of_classroms", "museam", "mechine_room", "preparation_room", "store_room", "library",
            "principal_room", "staff_room"};

    /**
     * Not cancelable; it is shown and hidden only through showpDialog and hidepDialog.
     */
    private ProgressDialog pDialog;
    String ip;
    double longitude, latitude;
    LocationTrack locationTrack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_information);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        super.setActionBar(getResources().getString(R.string.general_information), toolbar);
        toolbar.setNavigationIcon(R.mipmap.arrowback);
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

        // Read once here, so every submit from this screen sends the address the device had when
        // the screen opened.
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        ip = Formatter.formatIpAddress(ipAddress);

        locationTrack = new LocationTrack(GeneralInformationAcitvity.this);
        // If no location can be got, latitude and longitude keep their default 0.0.
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }

        // The adapter gets the display names, and its selectedAnswers is read by position both by
        // the submit check and by the request builder.
        generalInformation_adapter = new GeneralInformation_Adapter(GeneralInformationAcitvity.this, arr_listname);
        recycler_view_generalinfo.setAdapter(generalInformation_adapter);

        btn_submit_generalinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first unanswered item is reported.
                int unanswered = generalInformation_adapter.selectedAnswers.indexOf("");
                // indexOf gives -1 only when no answer is blank; if Museum at index 6 is the first
                // blank, the alert reads "Please Select Museum".
                if (unanswered != -1) {
                    Utils.showAlertDialog(GeneralInformationAcitvity.this, "Message", "Please Select " + arr_listname.get(unanswered), false);
                } else {
                    InsertGeneralInfo_JsonArrayResponse();
                }
            }
        });

        // Close does the same as the toolbar back arrow and sends nothing.
        btn_close_generalinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), InspectionMenuActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Also gives the RecyclerView its vertical LinearLayoutManager, which it needs before it can
     * lay out any card.
     */
    private void findViewByIds() {
        btn_submit_generalinfo = (AppCompatButton) findViewById(R.id.btn_submit_generalinfo);
        btn_close_generalinfo = (AppCompatButton) findViewById(R.id.btn_close_generalinfo);
        recycler_view_generalinfo = (RecyclerView) findViewById(R.id.recycler_view_generalinfo);
        recycler_view_generalinfo.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
    }

    /**
     * Sends the answers ("Yes" / "No") as a one-element JSON array and shows a dialog chosen by the
     * server's last "message".
     */
    private void InsertGeneralInfo_JsonArrayResponse() {
        showpDialog();
        String url = Utils.urlmain + Utils.GeneralInfo_Insert;
        JSONArray arr = new JSONArray();
        JSONObject jo = new JSONObject();
        try {
            jo.put("instid", Utils.getInstid(GeneralInformationAcitvity.this));
            // Runs over arr_listkey, so selectedAnswers has to hold at least as many entries as
            // there are keys, thirteen here.
            for (int i = 0; i < arr_listkey.length; i++) {
                jo.put(arr_listkey[i], generalInformation_adapter.selectedAnswers.get(i));
            }
            jo.put("created_by", Utils.getUserName(GeneralInformationAcitvity.this));
            jo.put("role_id", Utils.getRoleid(GeneralInformationAcitvity.this));
            // IP and coordinates are the values read in onCreate, not at submit time; lat and lng
            // are sent as strings such as "0.0".
            jo.put("ipaddress", ip);
            jo.put("lat", String.valueOf(latitude));
            jo.put("lng", String.valueOf(longitude));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The single object is wrapped in an array because JsonArrayRequest takes a JSONArray as
        // its body.
        arr.put(jo);
        if (Utils.showLogs == 0) {
            Log.e("Req_GeneralInfo--->", arr.toString());
        }
        JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST, url, arr,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (Utils.showLogs == 0) {
                            Log.e("Insert_GeneralInfo===>", response.toString());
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
                            // An empty response leaves msg as "", which lands in the last branch
                            // and shows an "Alert" dialog with an empty message.
                            if (msg.equalsIgnoreCase("success")) {
                                AlertDialog.Builder adress = new AlertDialog.Builder(GeneralInformationAcitvity.this);
                                adress.setTitle(msg);
                                adress.setMessage("Details Inserted Successfully")
                                        .setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            // Each of the three dialogs leads back to
                                            // InspectionMenuActivity and finishes this screen,
                                            // whatever the server answered.
                                            public void onClick(DialogInterface dialog, int id) {
                                                Intent intent = new Intent(GeneralInformationAcitvity.this, InspectionMenuActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                AlertDialog alertDialog = adress.create();
                                alertDialog.show();
                            } else if (msg.equalsIgnoreCase("failure")) {
                                AlertDialog.Builder adress = new AlertDialog.Builder(GeneralInformationAcitvity.this);
                                adress.setTitle(msg);
                                adress.setMessage("Details Are Not Inserted...Please Try again")
                                        .setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                Intent intent = new Intent(GeneralInformationAcitvity.this, InspectionMenuActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                AlertDialog alertDialog = adress.create();
                                alertDialog.show();
                            } else {
                                // This branch uses the framework AlertDialog instead of the
                                // support one, with the same not-cancelable Ok-to-menu flow.
                                android.app.AlertDialog.Builder adress = new android.app.AlertDialog.Builder(GeneralInformationAcitvity.this);
                                adress.setTitle("Alert");
                                adress.setMessage(msg)
                                        .setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                Intent intent = new Intent(GeneralInformationAcitvity.this, InspectionMenuActivity.class);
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
                            Toast.makeText(GeneralInformationAcitvity.this,
                                    "Error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }
                        // Runs after both a parsed and an unparseable response, so the progress
                        // dialog is cleared either way.
                        hidepDialog();
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Error: " + error.getMessage());
                Toast.makeText(GeneralInformationAcitvity.this, error.getMessage(), Toast.LENGTH_SHORT)
                        .show();
                // After a network or HTTP error no dialog appears; the user stays on the screen
                // with the answers kept and can submit again.
                hidepDialog();
            }
        });
        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * Guarded so a call while the dialog is already up does not show it a second time.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Guarded so hiding a dialog that is not showing does nothing.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}

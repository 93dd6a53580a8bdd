/*
 * Loads the institutes assigned to the logged-in user and lists them. onCreate sets up the
 * toolbar, the list and the progress dialog, then posts a network check. With a connection,
 * GetInstituteList_JsonArrayResponse POSTs the user id through the shared Volley queue. Its reply
 * fills listOfInstituesArrayList and attaches a fresh adapter. Without a connection, an alert
 * sends the user to Login_Activity, and both the toolbar arrow and Back lead to DashboardActivity.
 */
package cdg.com.pci_inspection.inception;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cdg.com.pci_inspection.BaseActivity;
import cdg.com.pci_inspection.DashboardActivity;
import cdg.com.pci_inspection.Login_Activity;
import cdg.com.pci_inspection.R;
import cdg.com.pci_inspection.adapters.ListofInstitutesInspection_Adapter;
import cdg.com.pci_inspection.model.ListOfInstitues;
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
 * The institutes assigned to the logged-in inspector. Each row lets the inspector view the
 * institute's SIF or start its inspection (ListofInstitutesInspection_Adapter).
 */
public class ListofInstitutesInspection_Activity extends BaseActivity {

    /**
     * Keys of the "login_info" preferences under which the adapter saves the chosen institute and
     * Utils reads it back.
     */
    public static final String INSTID = "instid";
    public static final String INSTNAME = "instname";
    public static final String INSTITUE_TYPE = "institue_type";
    public static final String URL = "url";

    Toolbar toolbar;
    RecyclerView recyclerView;
    /**
     * Recreated empty at the start of each fetch, so a second fetch never appends to old rows; the
     * adapter is handed this same list object.
     */
    ArrayList<ListOfInstitues> listOfInstituesArrayList;
    ListofInstitutesInspection_Adapter listofInstitutesInspection_adapter;

    /**
     * Non-cancelable, so the user cannot dismiss it while the request is in flight; each Volley
     * callback hides it.
     */
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listof_institutes);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        super.setActionBar(getResources().getString(R.string.list_of_institutes), toolbar);
        toolbar.setNavigationIcon(R.mipmap.arrowback);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike onBackPressed, no flags are set here, so a new DashboardActivity is
                // stacked on any existing one.
                Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
                startActivity(intent);
                finish();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        // A Handler made here is bound to the main looper, so the check and whatever it starts run
        // after onCreate has returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (Utils.isNetworkAvaliable(ListofInstitutesInspection_Activity.this)) {
                    GetInstituteList_JsonArrayResponse();
                } else {
                    android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(ListofInstitutesInspection_Activity.this);
                    alert.setTitle("Alert");
                    alert.setIcon(R.drawable.warning);
                    // Not cancelable: the only way out is Ok, which opens Login_Activity and
                    // closes this screen.
                    alert.setCancelable(false).setMessage("Please make sure you are connected to the internet and restart app")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    Intent intent = new Intent(ListofInstitutesInspection_Activity.this, Login_Activity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                    android.app.AlertDialog alert11 = alert.create();
                    alert11.show();
                }
            }
        });
    }

    private void GetInstituteList_JsonArrayResponse() {
        listOfInstituesArrayList = new ArrayList<ListOfInstitues>();
        showpDialog();
        String url = Utils.urlmain + Utils.GetInstitute_InspList;
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            // The body is a one-element array holding the user id, e.g. [{"userid":"42"}].
            jsonObject.put("userid", Utils.getID(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        jsonArray.put(jsonObject);

        // Request and response are logged only while Utils.showLogs is 0.
        if (Utils.showLogs == 0) {
            Log.e("REQ_List_inst---->>", jsonArray.toString());
        }

        JsonArrayRequest jsonArrayReq = new JsonArrayRequest(Request.Method.POST, url, jsonArray,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (Utils.showLogs == 0) {
                            Log.e("Resp_List_inst---->>", response.toString());
                        }
                        String message = "";
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                // Every element must be an object with "message"; a missing key
                                // throws JSONException, caught below, and then no adapter is set.
                                JSONObject obj = (JSONObject) response.get(i);
                                message = obj.getString("message");
                                if (message.equalsIgnoreCase("success")) {
                                    // Rows are added only for elements whose message is "success".
                                    // For example, two success rows followed by a last element "No
                                    // records" leave two rows in the list, but the alert below
                                    // shows "No records".
                                    ListOfInstitues listOfInstitues = new ListOfInstitues(obj.getString("institueCode"), obj.getString("institueName"),
                                            obj.getString("url"), obj.getString("status_ws"), obj.getString("institutetype_ws"));
                                    listOfInstituesArrayList.add(listOfInstitues);
                                }
                            }

                            // Only the last element's message decides.
                            if (message.equalsIgnoreCase("success")) {
                                // A new adapter is built on each response rather than notifying an
                                // old one.
                                listofInstitutesInspection_adapter = new ListofInstitutesInspection_Adapter(ListofInstitutesInspection_Activity.this, listOfInstituesArrayList);
                                recyclerView.setAdapter(listofInstitutesInspection_adapter);
                            } else {
                                // An empty response array leaves message as "", so this alert
                                // shows an empty body.
                                Utils.showAlertDialog(ListofInstitutesInspection_Activity.this, "Alert", message, false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        // Reached after both the success branch and the JSON-error branch, so the
                        // progress dialog is hidden on either.
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (Utils.showLogs == 0) {
                    VolleyLog.e("Volley_Error:===> " + error.getMessage());
                }
                // Every Volley failure, such as a timeout or an HTTP error, shows this same fixed
                // text; the real error is only logged, and only when showLogs is 0.
                Utils.showAlertDialog(ListofInstitutesInspection_Activity.this, "Alert",
                        "Server is updating,please try again....", false);
                hidepDialog();
            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonArrayReq);
    }

    private void showpDialog() {
        // The isShowing checks make repeated show or hide calls do nothing.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
        // CLEAR_TOP brings back a DashboardActivity already on the stack and closes the activities
        // above it instead of stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}

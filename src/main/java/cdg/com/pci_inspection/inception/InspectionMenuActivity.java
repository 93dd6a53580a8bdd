/*
 * Shows the inspection menu for the institute stored in Utils as a two-column grid of module
 * tiles, whose state comes from two chained POST requests. After onCreate builds the toolbar,
 * progress dialog and tile list, a posted task checks connectivity and calls
 * GetIRCheckList_JsonArrayResponse. Its success handler stores the IR tab values and TotalIRCheck
 * in fields, then calls GetModuleInsertedList_JsonArrayResponse. That second handler reads the
 * per-module flags into fields and builds the RecyclerViewAdapter from the tile list plus those
 * fields, so the grid gets an adapter only after both requests succeed. One progress dialog spans
 * both requests, the refresh icon restarts the chain, and JSON failures or an offline start send
 * the user to Login_Activity.
 */
package cdg.com.pci_inspection.inception;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cdg.com.pci_inspection.BaseActivity;
import cdg.com.pci_inspection.Login_Activity;
import cdg.com.pci_inspection.R;
import cdg.com.pci_inspection.adapters.RecyclerViewAdapter;
import cdg.com.pci_inspection.model.Module_Check;
import cdg.com.pci_inspection.util.DataModel;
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

public class InspectionMenuActivity extends BaseActivity {

    /**
     * Shared by both requests: created non-cancelable in onCreate, opened by showpDialog and
     * closed by hidepDialog, so it must exist before either request starts.
     */
    private ProgressDialog pDialog;
    RecyclerView recyclerView;
    Toolbar toolbar;
    TextView tv_institute_name;
    /**
     * Rebuilt as an empty list on each call to GetModuleInsertedList_JsonArrayResponse and filled
     * with one Module_Check per element of that response.
     */
    ArrayList<Module_Check> module_checkArrayList;
    ImageView refresh;
    /**
     * Module flags from the CheckList response. Each response overwrites them, and they stay null
     * until the first successful one.
     */
    String Miscellaneous_check, BasicRecords_check,Residential_check,Finance_check,Inspection_check,PhysicalEquipments_check,Advisories_check;
    /**
     * TotalIRCheck comes from the IRCheckList response and is the only value from that response
     * that is passed to the adapter. The other fields on this line come from the CheckList
     * response.
     */
    String GeneralInfo_check,TrainingQuality_check,Assesment_check,Infrastructure_check,Curriculum_check,Library_check,KeyCheckList_check,CourseDetails_check,LabInfo_check,TotalIRCheck;
    /**
     * Filled from the IRCheckList response, with the last array element's values left in place.
     */
    String ir_examauth_tab,ir_inspectionfor_tab,ir_labratories_tab, ir_general_tab,ir_currintake_tab,ir_hospital_tab,ir_avalreq_tab,ir_facultympharm_tab;

    /**
     * DataModel tiles built once in onCreate and handed unchanged to each new adapter.
     */
    ArrayList arrayList ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_inspection);

        findViewByIds();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        super.setActionBar(getResources().getString(R.string.inspection), toolbar);
        refresh = (ImageView) findViewById(R.id.refresh);


        // displaying back button
        toolbar.setNavigationIcon(R.mipmap.arrowback);
        // The toolbar back arrow opens the institute list and finishes this screen. Unlike
        // onBackPressed, it adds no intent flags.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), ListofInstitutesInspection_Activity.class);
                startActivity(intent);
                finish();

            }
        });

        // progress dialog
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        // Not cancelable, so the user cannot dismiss it while a request is pending; only
        // hidepDialog closes it.
        pDialog.setCancelable(false);

        // Posted to the main thread's queue, so the connectivity check and the first request run
        // after onCreate returns, when arrayList and recyclerView are already assigned below.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (Utils.isNetworkAvaliable(InspectionMenuActivity.this)) {
                    GetIRCheckList_JsonArrayResponse();  // IR List
                } else {

                    // If the app is offline at start, nothing can load, so the only way out is the
                    // Ok button, which opens Login_Activity and finishes this screen.
                    android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(InspectionMenuActivity.this);
                    alert.setTitle("Alert");
                    alert.setIcon(R.drawable.warning);
                    alert.setCancelable(false).setMessage("Please make sure you are connected to the internet and restart app")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    Intent intent = new Intent(InspectionMenuActivity.this, Login_Activity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                    android.app.AlertDialog alert11 = alert.create();
                    alert11.show();
                }
            }
        });


        // Refresh restarts the whole two-request chain without its own connectivity check. If the
        // device is offline, the request ends in the error listener, which shows an alert and
        // hides the dialog.
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetIRCheckList_JsonArrayResponse();
            }
        });

        tv_institute_name = (TextView) findViewById(R.id.tv_institute_name);
        // For example, an institute id of 1234 makes the text end with "/ PCI-1234".
        tv_institute_name.setText("Institute Name/Institue Id : " + Utils.getInstName(this)+ "/ PCI-" + Utils.getInstid(this));


        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Two columns. The decoration below is given the same span count of 2 so that its column
        // arithmetic matches the grid.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        // dpToPx(8) converts 8 dp to pixels for the current screen, and includeEdge true also pads
        // the outer edges of the grid.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(8), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        // Nineteen tiles in display order. The adapter receives this list together with the flag
        // strings, so reordering it changes which tile appears in which grid cell.
        arrayList = new ArrayList<>();
            arrayList.add(new DataModel("General Information", R.drawable.ic_generalinformation, "#2196f3"));
            arrayList.add(new DataModel("Infrastructure", R.drawable.ic_infrastructure, "#37c4c6"));
            arrayList.add(new DataModel("Curriculum", R.drawable.ic_curriculum, "#006064"));
            arrayList.add(new DataModel("Faculty Info", R.drawable.ic_basicrecords, "#4a148c"));
            arrayList.add(new DataModel("Finance", R.drawable.ic_finance, "#417eca"));
            arrayList.add(new DataModel("Library", R.drawable.ic_library, "#3E51B1"));
            arrayList.add(new DataModel("Physical Equipment", R.drawable.ic_physicalequip, "#673ab7"));
            arrayList.add(new DataModel("Miscellaneous", R.drawable.ic_miscellaneous, "#263238"));
            arrayList.add(new DataModel("Key Checklist", R.drawable.ic_inspection, "#c51162"));
            arrayList.add(new DataModel("Basic Records Availability", R.drawable.ic_basicrecords, "#03a9f4"));
            arrayList.add(new DataModel("Teaching Quality", R.drawable.ic_teaching, "#01579b"));
            arrayList.add(new DataModel("Assessments",R.drawable.ic_assessments,"#ff9800"));
            arrayList.add(new DataModel("Residential Facilities", R.drawable.ic_residential, "#F15050"));
            arrayList.add(new DataModel("Inspection Checklist", R.drawable.ic_inspection,"#212121"));
            arrayList.add(new DataModel("Course Details",R.drawable.ic_ebook, "#1a237e"));
            arrayList.add(new DataModel("Lab Info",R.drawable.ic_microscope, "#00695c"));
        arrayList.add(new DataModel("Advisories", R.drawable.ic_advisories, "#ff5722"));
            arrayList.add(new DataModel("IR Summary Report", R.drawable.ic_ir_summary_report, "#7b1fa2"));
        arrayList.add(new DataModel("Digital Sign", R.drawable.ic_digitalsign, "#00c853"));

    }


    /**
     * Starts the chain by POSTing a one-element array [{instid}] to urlmain + IRCheckList. On a
     * parseable answer it stores the IR fields and calls GetModuleInsertedList_JsonArrayResponse.
     * The dialog stays up across that hand-off, because showpDialog in the second method does
     * nothing while the dialog is already showing.
     */
    private void GetIRCheckList_JsonArrayResponse(){
        showpDialog();
        final String requestURL = Utils.urlmain + Utils.IRCheckList;
        JSONArray jArrayinst_times = new JSONArray();
        JSONObject jsonObjinst_times = new JSONObject();

        try {
            // If put throws, the catch only logs the exception and the object is still sent,
            // possibly without instid.
            jsonObjinst_times.put("instid", Utils.getInstid(InspectionMenuActivity.this));
        }
        catch (Exception e){
            e.printStackTrace();
        }
        jArrayinst_times.put(jsonObjinst_times);

        // Logging happens only when Utils.showLogs is 0.
        if(Utils.showLogs == 0) {
            Log.e("REQ_List_inst---->>", jArrayinst_times.toString());
        }

        JsonArrayRequest jsonArrayReq = new JsonArrayRequest(Request.Method.POST, requestURL, jArrayinst_times,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray responseJson) {
                        // Parsing json array response
                        // loop through each json object
                        if(Utils.showLogs == 0) {
                            Log.e("RespJsonList---->>", responseJson.toString());
                        }
                        try {
                            // Each element overwrites the same fields, so with several elements
                            // the last one wins. An empty array skips the loop, leaves the fields
                            // as they were (null on first load) and still moves on to the second
                            // request.
                            for (int i = 0; i < responseJson.length(); i++) {

                                JSONObject itenObject = (JSONObject) responseJson.get(i);

                                // org.json getString throws JSONException when a key is missing,
                                // which jumps to the catch below before the second request is
                                // made.
                                ir_examauth_tab = itenObject.getString("ir_examauth_tab");
                                ir_inspectionfor_tab = itenObject.getString("ir_inspectionfor_tab");
                                TotalIRCheck = itenObject.getString("TotalIRCheck");
                                ir_labratories_tab = itenObject.getString("ir_labratories_tab");
                                ir_general_tab = itenObject.getString("ir_general_tab");
                                ir_currintake_tab = itenObject.getString("ir_currintake_tab");
                                ir_hospital_tab = itenObject.getString("ir_hospital_tab");
                                ir_avalreq_tab = itenObject.getString("ir_avalreq_tab");
                                ir_facultympharm_tab = itenObject.getString("ir_facultympharm_tab");


                            }

                            // Reached only after the loop finishes without an exception, so the IR
                            // values are always set before the adapter is built.
                            GetModuleInsertedList_JsonArrayResponse();

                        } catch (JSONException e) {
                            e.printStackTrace();

                            if(Utils.showLogs == 0) {
                                Log.e("RESP_CATCH-->>", responseJson.toString());
                            }

                            // The dialog title shows the raw response text. Ok opens
                            // Login_Activity and finishes this screen.
                            android.support.v7.app.AlertDialog.Builder builder3 = new android.support.v7.app.AlertDialog.Builder(InspectionMenuActivity.this);
                            builder3.setTitle(responseJson.toString());
                            builder3.setMessage("Server is updating,please try again...")
                                    .setCancelable(false)
                                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        public void onClick(final DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                            Intent intent = new Intent(getApplicationContext(), Login_Activity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    });
                            final android.support.v7.app.AlertDialog alert2 = builder3.create();
                            alert2.show();
                            // On success the second request, still pending, hides the dialog when answered.
                            hidepDialog();
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(Utils.showLogs == 0) {
                    VolleyLog.e("Volley_Error:===> " + error.getMessage());
                }
                // A network or HTTP failure gets a plain alert, and, unlike the JSON-failure path,
                // the user stays on this screen.
                Utils.showAlertDialog(InspectionMenuActivity.this, "Alert",
                        "Server is updating,please try again....", false);
                hidepDialog();
            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonArrayReq);

    }

    /**
     * Second step of the chain. If connected, it POSTs the same [{instid}] body to urlmain +
     * CheckList, turns each element into a Module_Check, then builds a fresh RecyclerViewAdapter
     * from arrayList, the module fields and the TotalIRCheck set by the first step. Every outcome
     * here (success, JSON error, network error, offline) ends with hidepDialog, which closes the
     * dialog opened by the first step.
     */
    private void GetModuleInsertedList_JsonArrayResponse(){
        if (Utils.isNetworkAvaliable(InspectionMenuActivity.this)) {

            // A new list on each call, so a refresh does not append to the previous results.
            module_checkArrayList = new ArrayList<Module_Check>();
            showpDialog();
            final String requestURL = Utils.urlmain + Utils.CheckList;
            JSONArray jArrayinst_times = new JSONArray();
            JSONObject jsonObjinst_times = new JSONObject();

            try {
                jsonObjinst_times.put("instid", Utils.getInstid(InspectionMenuActivity.this));
            }
            catch (Exception e){
                e.printStackTrace();
            }
            jArrayinst_times.put(jsonObjinst_times);

            if(Utils.showLogs == 0) {
                Log.e("REQ_List_inst---->>", jArrayinst_times.toString());
            }

            JsonArrayRequest jsonArrayReq = new JsonArrayRequest(Request.Method.POST, requestURL, jArrayinst_times,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray responseJson) {
                            // Parsing json array response
                            // loop through each json object
                            if(Utils.showLogs == 0) {
                                Log.e("RespJsonList---->>", responseJson.toString());
                            }
                            try {
                                // Same last-element rule: the fields passed to the adapter come
                                // from the final element, while module_checkArrayList gets one
                                // entry per element.
                                for (int i = 0; i < responseJson.length(); i++) {

                                    JSONObject itenObject = (JSONObject) responseJson.get(i);
                                    Miscellaneous_check = itenObject.getString("Miscellaneous");
                                    BasicRecords_check = itenObject.getString("BasicRecords");
                                    Residential_check = itenObject.getString("Residential");
                                    Finance_check = itenObject.getString("Finance");
                                    Inspection_check = itenObject.getString("Inspection");
                                    PhysicalEquipments_check = itenObject.getString("PhysicalEquipments");
                                    GeneralInfo_check=itenObject.getString("GeneralInfo");
                                    TrainingQuality_check=itenObject.getString("TrainingQuality");
                                    Assesment_check=itenObject.getString("Assesment");
                                    Infrastructure_check=itenObject.getString("Infrastructure");
                                    Curriculum_check=itenObject.getString("Curriculum");
                                    Library_check=itenObject.getString("Library");
                                    Advisories_check=itenObject.getString("Advisories");
                                    KeyCheckList_check=itenObject.getString("KeyCheckList");
                                    CourseDetails_check=itenObject.getString("CourseDetails");
                                    LabInfo_check=itenObject.getString("LabInfo");

                                    Module_Check module_check = new Module_Check(Miscellaneous_check,BasicRecords_check,Residential_check,Finance_check,Inspection_check,PhysicalEquipments_check,GeneralInfo_check,TrainingQuality_check,Assesment_check,
                                            Infrastructure_check,Curriculum_check,Library_check, Advisories_check,KeyCheckList_check,CourseDetails_check,LabInfo_check);
                                    module_checkArrayList.add(module_check);

                                }

                                // A new adapter replaces the previous one on every successful
                                // response. With an empty response, the fields keep their earlier
                                // values, which are null on first load.
                                RecyclerViewAdapter mAdapter = new RecyclerViewAdapter(InspectionMenuActivity.this, arrayList, Miscellaneous_check,BasicRecords_check,Residential_check,Finance_check,Inspection_check,PhysicalEquipments_check,
                                        GeneralInfo_check,TrainingQuality_check,Assesment_check,Infrastructure_check,Curriculum_check,Library_check, Advisories_check,KeyCheckList_check,CourseDetails_check,LabInfo_check, TotalIRCheck);
                                recyclerView.setAdapter(mAdapter);

                            } catch (JSONException e) {
                                e.printStackTrace();

                                if(Utils.showLogs == 0) {
                                    Log.e("RESP_CATCH-->>", responseJson.toString());
                                }

                                // As in the first request, Ok opens Login_Activity, so a malformed
                                // module response also ends this screen.
                                android.support.v7.app.AlertDialog.Builder builder3 = new android.support.v7.app.AlertDialog.Builder(InspectionMenuActivity.this);
                                builder3.setTitle(responseJson.toString());
                                builder3.setMessage("Server is updating,please try again...")
                                        .setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(final DialogInterface dialog, int id) {
                                                dialog.dismiss();
                                                Intent intent = new Intent(getApplicationContext(), Login_Activity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                final android.support.v7.app.AlertDialog alert2 = builder3.create();
                                alert2.show();
                            }
                            // Runs after both the success path and the JSON-error path, so the
                            // dialog shown since the first request closes either way.
                            hidepDialog();

                        }

                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if(Utils.showLogs == 0) {
                        VolleyLog.e("Volley_Error:===> " + error.getMessage());
                    }
                    Utils.showAlertDialog(InspectionMenuActivity.this, "Alert",
                            "Server is updating,please try again....", false);
                    hidepDialog();
                }
            });
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(jsonArrayReq);

        } else {

            // Dismisses the dialog still showing from the first request, because that request's
            // success path leaves it open.
            hidepDialog();
            AlertDialog.Builder alert = new AlertDialog.Builder(InspectionMenuActivity.this);
            alert.setTitle("Alert");
            alert.setCancelable(false).setMessage("Please make sure you are connected to the internet and restart app")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            Intent intent = new Intent(getApplicationContext(), Login_Activity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
            AlertDialog alert11 = alert.create();
            alert11.show();
        }
    }

    private void findViewByIds() {
        tv_institute_name = (TextView) findViewById(R.id.tv_institute_name);
    }

    /**
     * System back returns to the institute list. CLEAR_TOP closes any activities above an existing
     * copy of it in the task instead of stacking another one.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), ListofInstitutesInspection_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        finish();

    }



    /*
     * Adds even spacing between the grid items, optionally around the outer edges too.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Must equal the grid's column count, or the per-column offsets will not line up.
         */
        private int spanCount;
        /**
         * Gap size in pixels, already converted from dp by the caller.
         */
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int l_spanCount, int l_spacing, boolean l_includeEdge) {
            this.spanCount = l_spanCount;
            this.spacing = l_spacing;
            this.includeEdge = l_includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // For example, position 5 in two columns gives column 1, the right-hand column.
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With edges, column 0 gets left 16 and right 8, and column 1 gets left 8 and
                // right 16. The outer margins are therefore 16 and the middle gap is 8 + 8 = 16.
                // Integer division truncates when spacing is not a multiple of spanCount.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top padding, and every item gets bottom padding, so
                // consecutive rows are separated by exactly one gap.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, column 0 gets left 0 and right 8, and column 1 gets left 8 and
                // right 0. That gives a 16 gap between the columns and none at the sides.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // The top gap applies only from the second row on, so nothing is added above the
                // first row.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Converting dp to pixel
     */
    private int dpToPx(int dp) {
        // applyDimension multiplies the dp value by the display density. For example, 8 dp at
        // density 2.0 gives 16.0, which rounds to 16 px.
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    private void showpDialog() {
        // The guard keeps the chained requests from showing the dialog a second time.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        // Has no effect when the dialog is already closed, so each failure path can call it
        // regardless of earlier dismissals.
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}

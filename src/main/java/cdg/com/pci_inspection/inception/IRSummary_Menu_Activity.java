/*
 * Shows a menu of inspection-report sections, each row with a status text and icon, and lets the
 * user open the form for a section according to the status the server reports for it. onCreate
 * binds the views, attaches the row click listeners and posts a runnable that checks connectivity
 * and then sends one POST with the institute id. The response listener copies each section's
 * status into the String fields and repaints the rows. The same fields are read later by the click
 * listeners, so row behaviour depends on whether that response has arrived. Network failure, a
 * parse error and the offline case each end in an alert, and some of these send the user back to
 * Login_Activity.
 */
package cdg.com.pci_inspection.inception;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cdg.com.pci_inspection.BaseActivity;
import cdg.com.pci_inspection.Login_Activity;
import cdg.com.pci_inspection.R;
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
 * Screen that lists the report sections and routes each tap on a row to the form for that section,
 * based on the last statuses fetched for the current institute.
 */
public class IRSummary_Menu_Activity extends BaseActivity {
    Toolbar toolbar;

    /**
     * Status labels, one per section row; the response handler fills them with the raw status
     * string and then rewrites the two recognised values in a fixed casing.
     */
    TextView statustext_general,statustext_hospital,statustext_examingauthority,
            statustext_lab,statustext_availequip,statustext_inspection_for,statustext_teachingstaff,
            statustext_currentapproval;

    /**
     * Status icons, one per row; they are changed only when the status matches "Need to be Filled"
     * (close icon) or "Filled" (check icon), so any other status keeps the layout's own image.
     */
    ImageView statusimage_general,statusimage_hospital,statusimage_examingauthority,
            statusimage_lab,statusimage_availequip,statusimage_inspection_for,statusimage_teachingstaff,
            statusimage_currentapproval;


    /**
     * Clickable row containers; findViewByIds must assign them before onCreate attaches the
     * listeners, or setOnClickListener would throw a NullPointerException.
     */
    LinearLayout ll_generalinfo,ll_hospital,ll_examingauthority,ll_lab,ll_avail_equip,ll_inspection_for,
             ll_teachingstaff,ll_currentapproval;

    private ProgressDialog pDialog;// Progress dialog
    /**
     * Log tag built from the class name; it is not used by the Log calls shown here, which pass
     * literal tags.
     */
    private static final String TAG = IRSummary_Menu_Activity.class.getSimpleName();

    /**
     * These hold status strings from the checklist response and stay "" until it has been
     * parsed. The row click listeners branch on them.
     */
    String ir_general_tab="",ir_hospital_tab="", ir_examauth_tab="", ir_labratories_tab="", ir_avalreq_tab="",
            ir_currintake_tab="", ir_inspectionfor_tab="", ir_facultympharm_tab="", TotalIRCheck;

    /**
     * Builds the toolbar, the header and the progress dialog, binds the views, defers the network
     * check and fetch through a Handler, and then attaches one click listener per section row.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ir_summary__menu_);

        toolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // BaseActivity.setActionBar is given the menu title string and this toolbar after it has
        // been set as the support action bar.
        super.setActionBar(getResources().getString(R.string.ir_summary_menu),toolbar);
        toolbar.setNavigationIcon(R.mipmap.arrowback);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toolbar back starts InspectionMenuActivity with no intent flags and finishes
                // this screen, unlike onBackPressed, which adds NEW_TASK and CLEAR_TOP.
                Intent intent  = new Intent(getApplicationContext(),InspectionMenuActivity.class);
                startActivity(intent);
                finish();

            }
        });
        TextView tv_institute_name = (TextView) findViewById(R.id.tv_institute_name);
        // Header reads "Institute Name/Institue Id : " plus the name, then "/ PCI-" plus the id; a
        // name "ABC" with id 42 shows "Institute Name/Institue Id : ABC/ PCI-42".
        tv_institute_name.setText("Institute Name/Institue Id : " + Utils.getInstName(this) + "/ PCI-"+ Utils.getInstid(this));
        // Progress dialog
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        // Not cancelable, so the user cannot dismiss the spinner; only hidepDialog closes it, from
        // the success or error listener.
        pDialog.setCancelable(false);

        // Must run before the listeners below are attached, since every ll_ field is null until it
        // is bound here.
        findViewByIds();

        // The Handler is created on the UI thread, so the posted runnable runs on that thread only
        // after onCreate has returned and the layout is in place.
        Handler handler = new Handler();
        Runnable runn= new Runnable() {
            public void run() {

                // Online: fetch the checklist. Offline: a non-cancelable alert whose only button
                // goes to Login_Activity, so no fetch is tried and the row statuses stay "".
                if (Utils.isNetworkAvaliable(IRSummary_Menu_Activity.this)) {
                    GetIRCheckList_JsonArrayResponse();
                }
                else{
                    AlertDialog.Builder builderalert = new AlertDialog.Builder(IRSummary_Menu_Activity.this);
                    builderalert.setTitle("Alert");
                    builderalert.setIcon(R.drawable.warning);
                    builderalert.setCancelable(false);
                    builderalert.setMessage("Please make sure you are connected to the internet and restart app")
                            .setPositiveButton("Ok",  new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int arg1) {
                                    // Cancels the alert, opens the login screen and finishes this
                                    // one, so Back from login does not return to this empty menu.
                                    dialog.cancel();
                                    Intent intent = new Intent(IRSummary_Menu_Activity.this , Login_Activity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            });

                    AlertDialog alert = builderalert.create();
                    alert.show();
                }
            }
        };
        // The click listeners below are attached before this runnable runs, so a row can be tapped
        // while the statuses are still "".
        handler.post(runn);

        ll_generalinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only "Need to be Filled" opens the form and "Filled" shows a toast, compared
                // without regard to case; any other value, including "" before the response
                // arrives, makes the tap do nothing.
                if(ir_general_tab.equalsIgnoreCase("Need to be Filled")) {

                    Intent intent = new Intent(getApplicationContext(), IRSummaryGeneralInfo_Activity.class);
                    startActivity(intent);
                }else if (ir_general_tab.equalsIgnoreCase("Filled")){
                    Toast.makeText(getApplicationContext(),"Details Filled",Toast.LENGTH_SHORT).show();
                }
            }
        });

        ll_hospital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // This row checks no status: a tap always opens the hospital form, even before
                    // the checklist has loaded.
                    Intent intent = new Intent(getApplicationContext(), IRSummaryHospital_Activity.class);
                    startActivity(intent);

            }
        });

        ll_examingauthority.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both "Need to be Filled" and "Not Required" open the same exam-authority form;
                // "Filled" only shows a toast, and any other value is ignored.
                if(ir_examauth_tab.equalsIgnoreCase("Need to be Filled")) {

                    Intent intent = new Intent(getApplicationContext(), IRSummaryExamAuth_Activity.class);
                    startActivity(intent);
                }else if(ir_examauth_tab.equalsIgnoreCase("Not Required")){
                    Intent intent = new Intent(getApplicationContext(), IRSummaryExamAuth_Activity.class);
                    startActivity(intent);
                }else if (ir_examauth_tab.equalsIgnoreCase("Filled")){
                    Toast.makeText(getApplicationContext(),"Details Filled",Toast.LENGTH_SHORT).show();
                }
            }
        });

        ll_lab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as the general-info row: open on "Need to be Filled", toast on
                // "Filled", nothing otherwise.
                if(ir_labratories_tab.equalsIgnoreCase("Need to be Filled")) {

                    Intent intent = new Intent(getApplicationContext(), IRSummaryLaboratories_Activity.class);
                    startActivity(intent);
                }else if (ir_labratories_tab.equalsIgnoreCase("Filled")){
                    Toast.makeText(getApplicationContext(),"Details Filled",Toast.LENGTH_SHORT).show();
                }
            }
        });

        ll_avail_equip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the equipment form on "Need to be Filled"; the "Filled" branch is empty,
                // so a filled row gives no feedback at all.
                if(ir_avalreq_tab.equalsIgnoreCase("Need to be Filled")) {

                    Intent intent = new Intent(getApplicationContext(), IRSummaryEquip_Activity.class);
                    startActivity(intent);
                }else if (ir_avalreq_tab.equalsIgnoreCase("Filled")){
                }
            }
        });

        ll_inspection_for.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same open-or-toast rule as the general-info row, keyed on the inspection-for
                // status.
                if(ir_inspectionfor_tab.equalsIgnoreCase("Need to be Filled")) {
                    Intent intent = new Intent(getApplicationContext(), IRSummary_InspectionCategory_Activity.class);
                    startActivity(intent);
                }else if (ir_inspectionfor_tab.equalsIgnoreCase("Filled")){
                    Toast.makeText(getApplicationContext(),"Details Filled",Toast.LENGTH_SHORT).show();
                }
            }
        });

        ll_teachingstaff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Teaching staff opens the form for every status except "Filled", which only shows
                // a toast.
                if(ir_facultympharm_tab.equalsIgnoreCase("Need to be Filled")) {

                    Intent intent = new Intent(getApplicationContext(), IRSummary_TeachingStaff_Activity.class);
                    startActivity(intent);
                }else if (ir_facultympharm_tab.equalsIgnoreCase("Filled")){
                    Toast.makeText(getApplicationContext(),"Details Filled",Toast.LENGTH_SHORT).show();
                }
                else {
                    Intent intent = new Intent(getApplicationContext(), IRSummary_TeachingStaff_Activity.class);
                    startActivity(intent);
                }
            }
        });

        ll_currentapproval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Even when the status is "Need to be Filled", the form opens only for an
                // institute whose type is "existing"; "new" gets an explanatory alert, and any
                // other type does nothing.
                if(ir_currintake_tab.equalsIgnoreCase("Need to be Filled")) {

                    // Utils.getInstType is read again in the else-if rather than being stored, so
                    // the two comparisons each make a separate call.
                    if (Utils.getInstType(IRSummary_Menu_Activity.this).equalsIgnoreCase("new")) {

                        Utils.showAlertDialog(IRSummary_Menu_Activity.this, "Alert", "Current Approval Status is For Exisiting Institues Only", false);

                    } else if (Utils.getInstType(IRSummary_Menu_Activity.this).equalsIgnoreCase("existing")) {

                    Intent intent = new Intent(getApplicationContext(), IRSummaryCurrentApproval_Activity.class);
                    startActivity(intent);
                }
                }else if (ir_currintake_tab.equalsIgnoreCase("Filled")){
                    Toast.makeText(getApplicationContext(),"Details Filled",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }



    /**
     * Binds every row, status label and status icon by id; the casts assume the layout declares
     * these ids with matching view types.
     */
    private void findViewByIds() {
        ll_generalinfo = (LinearLayout) findViewById(R.id.ll_generalinfo);
        ll_hospital = (LinearLayout) findViewById(R.id.ll_hospital);
        ll_examingauthority = (LinearLayout) findViewById(R.id.ll_examingauthority);
        ll_lab = (LinearLayout) findViewById(R.id.ll_lab);
        ll_avail_equip = (LinearLayout) findViewById(R.id.ll_avail_equip);
        ll_inspection_for = (LinearLayout) findViewById(R.id.ll_inspection_for);
        ll_teachingstaff = (LinearLayout) findViewById(R.id.ll_teachingstaff);
        ll_currentapproval = (LinearLayout) findViewById(R.id.ll_currentapproval);

        statustext_general= (TextView) findViewById(R.id.statustext_general);
        statustext_hospital= (TextView) findViewById(R.id.statustext_hospital);
        statustext_examingauthority= (TextView) findViewById(R.id.statustext_examingauthority);
        statustext_lab= (TextView) findViewById(R.id.statustext_lab);
        statustext_availequip= (TextView) findViewById(R.id.statustext_availequip);
        statustext_inspection_for= (TextView) findViewById(R.id.statustext_inspection_for);
        statustext_teachingstaff= (TextView) findViewById(R.id.statustext_teachingstaff);
        statustext_currentapproval= (TextView) findViewById(R.id.statustext_currentapproval);


        statusimage_general= (ImageView) findViewById(R.id.statusimage_general);
        statusimage_hospital= (ImageView) findViewById(R.id.statusimage_hospital);
        statusimage_examingauthority= (ImageView) findViewById(R.id.statusimage_examingauthority);
        statusimage_lab= (ImageView) findViewById(R.id.statusimage_lab);
        statusimage_availequip= (ImageView) findViewById(R.id.statusimage_availequip);
        statusimage_inspection_for= (ImageView) findViewById(R.id.statusimage_inspection_for);
        statusimage_teachingstaff= (ImageView) findViewById(R.id.statusimage_teachingstaff);
        statusimage_currentapproval= (ImageView) findViewById(R.id.statusimage_currentapproval);

    }

    /**
     * Sends the institute id to the checklist endpoint, then in the success listener stores the
     * per-section statuses and repaints the rows; the error listener shows an alert instead, and
     * both listeners close the progress dialog.
     */
    private void GetIRCheckList_JsonArrayResponse() {

        // Shown before the request is queued; the response or error listener closes it, and the
        // isShowing guard avoids showing it twice.
        showpDialog();

        // Full URL is the base Utils.urlmain followed by the Utils.IRCheckList path.
        String REQ_List_inst = Utils.urlmain + Utils.IRCheckList;

        // The body is a JSON array holding one object, for example [{"instid":"42"}], because
        // JsonArrayRequest posts a JSONArray.
        JSONArray jReqList = new JSONArray();
        final JSONObject singleItemobj = new JSONObject();
        try {

            // If put throws, the stack trace is printed and the array is still sent, carrying an
            // object without "instid".
            singleItemobj.put("instid", Utils.getInstid(IRSummary_Menu_Activity.this));

        } catch (Exception e) {
            e.printStackTrace();
        }
        jReqList.put(singleItemobj);

        // Request and response bodies are logged only when Utils.showLogs is 0.
        if (Utils.showLogs == 0){
            Log.e("REQ_List_inst---->>", jReqList.toString());
        }


        // Volley delivers onResponse and onErrorResponse on the main thread, so the listeners can
        // touch views and fields directly.
        JsonArrayRequest jsonArrayReq = new JsonArrayRequest(Request.Method.POST,
                REQ_List_inst, jReqList, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {

                if (Utils.showLogs == 0){
                    Log.e("RespJsonList---->>", response.toString());
                }

                try {

                    // Parsing json array response
                    // loop through each json object
                    for (int i = 0; i < response.length(); i++) {

                        // Each element overwrites every status field, so only the last object in
                        // the array takes effect. With an empty array nothing is assigned and the
                        // fields keep their earlier values, which are "" on first load.
                        JSONObject person = (JSONObject) response.get(i);

                       // getString throws JSONException when a key is missing, which skips the
                       // remaining assignments and all repainting and jumps to the catch block.
                       ir_examauth_tab  = person.getString("ir_examauth_tab");
                         ir_inspectionfor_tab  = person.getString("ir_inspectionfor_tab");
                          // TotalIRCheck is parsed with the other keys, but it is not displayed
                          // and no branch here reads it.
                          TotalIRCheck  = person.getString("TotalIRCheck");
                       ir_labratories_tab  = person.getString("ir_labratories_tab");
                       ir_general_tab  = person.getString("ir_general_tab");
                        ir_currintake_tab  = person.getString("ir_currintake_tab");
                        ir_hospital_tab  = person.getString("ir_hospital_tab");
                         ir_avalreq_tab  = person.getString("ir_avalreq_tab");
                         ir_facultympharm_tab  = person.getString("ir_facultympharm_tab");


                    }

                    // Labels first get the raw status strings; the blocks below then rewrite only
                    // the two recognised values, so an unexpected status is shown exactly as sent.
                    statustext_general.setText(ir_general_tab);
                    statustext_hospital.setText(ir_hospital_tab);
                    statustext_examingauthority.setText(ir_examauth_tab);
                    statustext_lab.setText(ir_labratories_tab);
                    statustext_availequip.setText(ir_avalreq_tab);
                    statustext_inspection_for.setText(ir_inspectionfor_tab);
                    statustext_teachingstaff.setText(ir_facultympharm_tab);
                    statustext_currentapproval.setText(ir_currintake_tab);

                            // Matching ignores case, so "filled" from the server is shown as
                            // "Filled" with the check icon; "Need to be Filled" in any casing gets
                            // the close icon.
                            if(ir_general_tab.equalsIgnoreCase("Need to be Filled")){
                                statusimage_general.setImageResource(R.drawable.ic_close);
                                statustext_general.setText("Need to be Filled");
                            }
                            else if (ir_general_tab.equalsIgnoreCase("Filled")){
                                statusimage_general.setImageResource(R.drawable.ic_check_white);
                                statustext_general.setText("Filled");
                            }
                            if(ir_hospital_tab.equalsIgnoreCase("Need to be Filled")){
                                statusimage_hospital.setImageResource(R.drawable.ic_close);
                                statustext_hospital.setText("Need to be Filled");
                            }
                            else if (ir_hospital_tab.equalsIgnoreCase("Filled")){
                                statusimage_hospital.setImageResource(R.drawable.ic_check_white);
                                statustext_hospital.setText("Filled");
                            }
                            if(ir_examauth_tab.equalsIgnoreCase("Need to be Filled")){
                                statusimage_examingauthority.setImageResource(R.drawable.ic_close);
                                statustext_examingauthority.setText("Need to be Filled");
                            }
                            else if (ir_examauth_tab.equalsIgnoreCase("Filled")){
                                statusimage_examingauthority.setImageResource(R.drawable.ic_check_white);
                                statustext_examingauthority.setText("Filled");
                            }
                            if(ir_labratories_tab.equalsIgnoreCase("Need to be Filled")){
                                statusimage_lab.setImageResource(R.drawable.ic_close);
                                statustext_lab.setText("Need to be Filled");
                            }
                            else if (ir_labratories_tab.equalsIgnoreCase("Filled")){
                                statusimage_lab.setImageResource(R.drawable.ic_check_white);
                                statustext_lab.setText("Filled");
                            }
                            if(ir_avalreq_tab.equalsIgnoreCase("Need to be Filled")){
                                statusimage_availequip.setImageResource(R.drawable.ic_close);
                                statustext_availequip.setText("Need to be Filled");
                            }
                            else if (ir_avalreq_tab.equalsIgnoreCase("Filled")){
                                statusimage_availequip.setImageResource(R.drawable.ic_check_white);
                                statustext_availequip.setText("Filled");
                            }

                            if(ir_inspectionfor_tab.equalsIgnoreCase("Need to be Filled")){
                                statusimage_inspection_for.setImageResource(R.drawable.ic_close);
                                statustext_inspection_for.setText("Need to be Filled");
                            }
                            else if (ir_inspectionfor_tab.equalsIgnoreCase("Filled")){
                                statusimage_inspection_for.setImageResource(R.drawable.ic_check_white);
                                statustext_inspection_for.setText("Filled");
                            }
                            if(ir_facultympharm_tab.equalsIgnoreCase("Need to be Filled")){
                                statusimage_teachingstaff.setImageResource(R.drawable.ic_close);
                                statustext_teachingstaff.setText("Need to be Filled");
                            }
                            else if (ir_facultympharm_tab.equalsIgnoreCase("Filled")){
                                statusimage_teachingstaff.setImageResource(R.drawable.ic_check_white);
                                statustext_teachingstaff.setText("Filled");
                            }
                            if(ir_currintake_tab.equalsIgnoreCase("Need to be Filled")){
                                statusimage_currentapproval.setImageResource(R.drawable.ic_close);
                                statustext_currentapproval.setText("Need to be Filled");
                            }
                            else if (ir_currintake_tab.equalsIgnoreCase("Filled")){
                                statusimage_currentapproval.setImageResource(R.drawable.ic_check_white);
                                statustext_currentapproval.setText("Filled");
                            }



                } catch (JSONException e) {
                    // A parse failure falls through to the dialog below, and hidepDialog still
                    // runs after it, because the catch does not return or rethrow.
                    e.printStackTrace();

                    if (Utils.showLogs == 0){
                        Log.e("RESP_CATCH-->>", response.toString());
                    }

                    // Uses the support-library AlertDialog, unlike the offline alert in onCreate,
                    // which uses android.app.AlertDialog.
                    android.support.v7.app.AlertDialog.Builder errorbuilder = new android.support.v7.app.AlertDialog.Builder(IRSummary_Menu_Activity.this);
                    // The dialog title is the whole raw response text, so a large array makes a
                    // long title.
                    errorbuilder.setTitle(response.toString());
                    errorbuilder.setMessage("Server is updating,please try again...")
                            .setCancelable(false)
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                    // Acknowledging the parse error sends the user to the login
                                    // screen and finishes this menu.
                                    Intent intent = new Intent(getApplicationContext(), Login_Activity.class);

                                    startActivity(intent);
                                    finish();

                                }
                            });

                    android.support.v7.app.AlertDialog res = errorbuilder.create();
                    res.show();
                }
                // Runs after both a successful parse and a handled JSONException, so the spinner
                // closes either way.
                hidepDialog();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (Utils.showLogs == 0){
                    VolleyLog.e("Volley_Error:===> " + error.getMessage());
                }
                // Unlike the parse-error path, this alert does not navigate away, so the menu
                // stays open with unfilled statuses.
                Utils.showAlertDialog(IRSummary_Menu_Activity.this, "Alert", "Server is updating,please try again....", false);

                hidepDialog();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonArrayReq);

    }

    /**
     * Back returns to InspectionMenuActivity; CLEAR_TOP removes any activities above an existing
     * instance of it in the task, and finish drops this menu.
     */
    @Override
    public void onBackPressed() {

            Intent i = new Intent(getApplicationContext(),InspectionMenuActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();

    }

    /**
     * The isShowing check avoids calling show on a dialog that is already visible.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * The isShowing check makes a second dismiss harmless when both paths try to close the dialog.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    // Enables or disables the view and, recursively, all of its children
    private void enableDisableViewGroup(View view, boolean enabled) {
        view.setEnabled(enabled);
        // Recursion walks the subtree depth-first through ViewGroup children, so a container and
        // every nested view get the same enabled state.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                enableDisableViewGroup(viewGroup.getChildAt(i), enabled);
            }
        }
    }
}

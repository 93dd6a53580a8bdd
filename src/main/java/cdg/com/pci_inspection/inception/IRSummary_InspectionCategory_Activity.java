/*
 * Runs an inspection summary screen with three course sections: extension of approval, increase of
 * intake and introduction of a new course. After onCreate, one deferred call starts a chain of
 * three POSTs that run one after another: extension, then intake, then new course. Each response
 * fills a list model, sets that section's eligibility flag and shows its list and submit button.
 * Each submit button checks its adapter's static row list for blanks. If the section is eligible,
 * it builds a JSONArray of rows stamped with the institute id, user, role, IP and GPS fix, then
 * posts it to one shared insert endpoint. The last element's "message" in the reply chooses the
 * result dialog.
 */
package cdg.com.pci_inspection.inception;

import android.annotation.SuppressLint;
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
import android.widget.Toast;

import cdg.com.pci_inspection.BaseActivity;
import cdg.com.pci_inspection.Login_Activity;
import cdg.com.pci_inspection.R;
import cdg.com.pci_inspection.adapters.IRSummaryextention_Adapter;
import cdg.com.pci_inspection.adapters.IRSummaryintake_Adapter;
import cdg.com.pci_inspection.adapters.IRSummarynewcourse_Adapter;
import cdg.com.pci_inspection.model.GetInstitute_IR_Extapprovl;
import cdg.com.pci_inspection.model.GetInstitute_IR_intake;
import cdg.com.pci_inspection.model.GetInstitute_IR_newcourse;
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

public class IRSummary_InspectionCategory_Activity extends BaseActivity {

    /**
     * Log tag passed to VolleyLog in the three fetch error listeners. The insert error listeners
     * call VolleyLog.d without it.
     */
    private static final String TAG = IRSummaryLaboratories_Activity.class.getSimpleName();
    /**
     * lv_ir_raise shows the new-course adapter, and lv_ir_intake and lv_ir_extention show the
     * intake and extension adapters. All three are bound in findViewByIds before any fetch runs.
     */
    ListView lv_ir_extention,lv_ir_raise,lv_ir_intake;
    /**
     * These are looked up again in onCreate. The click listeners are attached through findViewById
     * on the same ids, so both refer to the same views.
     */
    AppCompatButton btn_submit_newcourse,btn_submit_intake,btn_submit_extention;
    Toolbar toolbar;
    private ProgressDialog pDialog;
    /**
     * Each list is replaced with a new empty list at the start of its fetch, so a repeated fetch
     * does not add rows on top of the old ones.
     */
    ArrayList<GetInstitute_IR_Extapprovl> GetInstitute_IR_Extapprovl_ary;
    ArrayList<GetInstitute_IR_newcourse> GetInstitute_IR_newcourse_ary;
    ArrayList<GetInstitute_IR_intake> GetInstitute_IR_intake_ary;
    IRSummaryextention_Adapter irSummaryextentionAdapter;
    IRSummarynewcourse_Adapter irSummarynewcourse_adapter;
    IRSummaryintake_Adapter irSummaryintakeAdapter;

    /**
     * Each array is built by its Validationbtn_submit_* method and then read by the matching
     * Insert* method. It must be assigned before that insert runs, or the toString logging and the
     * request body would see null.
     */
    JSONArray objsend_newcourse,objsend_intake,objsend_extention;
    /**
     * These hold the current row while a fetch response is parsed and are overwritten on each row.
     * The three *_message fields start as "". When a response array is empty they keep that value
     * (or whatever an earlier fetch left), so the "success" check fails and the section is marked
     * not eligible.
     */
    String ip,newcourse_value,newcourse_apprvd_upto,newcourse_course_name,newcourse_message="",newcourse_course_id,
            intake_value,intake_apprvd_upto,intake_course_name,intake_message="",intake_course_id,
            extension_approval_str,extension_apprvd_upto,extension_course_name,extension_message="",extension_course_id;

    //GPS Coordinates
    double latitude,longitude;
    LocationTrack locationTrack;

    /**
     * The *_elegible flags are set only by the fetch responses and decide whether a submit does
     * anything. The *_validation flags are recomputed on every click from the adapter rows.
     */
    Boolean ir_extention_elegible= false,ir_extention_elegible_validation= false,
            ir_intake_elegible= false,ir_intake_elegible_validation= false,
            ir_new_elegible= false,ir_new_elegible_validation= false;

    /**
     * Each click rebuilds its list from scratch, holding two entries per row: the radio value and
     * then the remarks text.
     */
    ArrayList<String> check_extention,check_intake,check_new;
    boolean check1= false,check2= false,check3= false;

    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before findViewByIds and the button lookups, because those need the
        // inflated views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_category_);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        super.setActionBar(getResources().getString(R.string.ir_summary_exam_cat),toolbar);
        // The back arrow goes to InspectionMenuActivity and finishes this screen, so this screen
        // is not left on the back stack behind it.
        toolbar.setNavigationIcon(R.mipmap.arrowback);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(),InspectionMenuActivity.class);
                startActivity(intent);
                finish();
            }
        });
        findViewByIds();
        // One non-cancellable dialog is shared by every fetch and insert. showpDialog and
        // hidepDialog keep it from being shown twice or dismissed when it is not showing.
        pDialog = new ProgressDialog(IRSummary_InspectionCategory_Activity.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        ip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
        btn_submit_newcourse = (AppCompatButton) findViewById(R.id.btn_submit_newcourse);
        btn_submit_intake = (AppCompatButton) findViewById(R.id.btn_submit_intake);
        btn_submit_extention = (AppCompatButton) findViewById(R.id.btn_submit_extention);
        locationTrack = new LocationTrack(IRSummary_InspectionCategory_Activity.this);
        // When no location is available, only the settings alert is shown. Latitude and longitude
        // keep 0.0, and submits still go through with "0.0" values.
        if(locationTrack.canGetLocation()){
            longitude =locationTrack.getLongitude();
            latitude =locationTrack.getLatitude();
        }
        else {
            locationTrack.showSettingsAlert();
        }

        // Posting to a Handler created on the main thread defers the first fetch until onCreate
        // has returned. The progress dialog and any alert are then shown on a fully created
        // activity.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Only the extension fetch starts here. Its success handler starts the intake
                // fetch, and the intake handler starts the new-course fetch.
                if (Utils.isNetworkAvaliable(IRSummary_InspectionCategory_Activity.this)) {
                    GetGetInstitute_IR_Extapprovl();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(IRSummary_InspectionCategory_Activity.this);
                    builder.setTitle("Alert");
                    builder.setIcon(R.drawable.warning);
                    builder.setCancelable(false)
                            .setMessage("Please make sure you are connected to the internet and restart app")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int id) {

                                    dialog.cancel();
                                    // With no network the user can only go back to Login_Activity.
                                    // This screen finishes, so nothing is loaded or retried in
                                    // place.
                                    Intent ret = new Intent(IRSummary_InspectionCategory_Activity.this, Login_Activity.class);
                                    startActivity(ret);
                                    finish();
                                }
                            });
                    final AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        });

        // Each button sends its click to its own validation method. Those methods check
        // eligibility and network before anything is posted.
        findViewById(R.id.btn_submit_newcourse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Validationbtn_submit_newcourse();

            }
        });
        findViewById(R.id.btn_submit_intake).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Validationbtn_submit_intake();
            }

        });
        findViewById(R.id.btn_submit_extention).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Validationbtn_submit_extention();

            }
        });

    }

    /**
     * Validates and submits the extension rows held in
     * IRSummaryextention_Adapter.getInstituteIrextention. That static list is presumably edited by
     * the adapter's rows.
     */
    private void Validationbtn_submit_extention() {

        check_extention = new ArrayList<>();
        // Both the radio value and the remarks are collected, so a blank in either field blocks
        // the submit. With 3 courses the list holds 6 entries.
        for(int i=0;i<IRSummaryextention_Adapter.getInstituteIrextention.size();i++) {
            check_extention.add(IRSummaryextention_Adapter.getInstituteIrextention.get(i).getRadiobuttonValue());
            check_extention.add(IRSummaryextention_Adapter.getInstituteIrextention.get(i).getEditTextValue());
        }

        // A row counts as unfilled when its value equals exactly "|". Only a whole-entry match
        // trips this check, so a remark that merely contains the character does not.
        if(check_extention.contains("|")){
            ir_extention_elegible_validation = false;
        }
        else{
            ir_extention_elegible_validation = true;
        }

        // When the extension fetch did not return "success", the click does nothing: no alert and
        // no request.
        if (ir_extention_elegible) {
            if(!ir_extention_elegible_validation){
                Utils.showAlertDialog(this, "Message", "Please fill all values in Inspection for extension of Approval", false);
            }
            else if(ir_extention_elegible_validation){
                if (Utils.isNetworkAvaliable(IRSummary_InspectionCategory_Activity.this)) {

                    // A new array is built on each click, so a resubmit sends only the current row
                    // values.
                    objsend_extention  = new JSONArray();
                    try {
                        for(int i=0;i<IRSummaryextention_Adapter.getInstituteIrextention.size();i++) {
                            JSONObject jsonObject = new JSONObject();
                            // Every row repeats the same institute, user, role, IP and GPS values.
                            // Only the course fields, val and remarks differ between rows.
                            jsonObject.put("instid", Utils.getInstid(IRSummary_InspectionCategory_Activity.this));
                            jsonObject.put("course_id",IRSummaryextention_Adapter.getInstituteIrextention.get(i).getCourse_id());
                            jsonObject.put("course_name",IRSummaryextention_Adapter.getInstituteIrextention.get(i).getCourse_name());
                            // All three sections post to one endpoint. This "optedfor" value is
                            // what marks these rows as extension rows.
                            jsonObject.put("optedfor","extension_approval");
                            jsonObject.put("val",IRSummaryextention_Adapter.getInstituteIrextention.get(i).getRadiobuttonValue());
                            jsonObject.put("remarks",IRSummaryextention_Adapter.getInstituteIrextention.get(i).getEditTextValue());
                            // Extension rows carry the approved-upto value and send prop_intake
                            // empty. The intake and new-course builders do the reverse.
                            jsonObject.put("apprvd_upto",IRSummaryextention_Adapter.getInstituteIrextention.get(i).getApprvd_upto());
                            jsonObject.put("prop_intake","");
                            jsonObject.put("created_by", Utils.getUserName(IRSummary_InspectionCategory_Activity.this));
                            jsonObject.put("role_id", Utils.getRoleid(IRSummary_InspectionCategory_Activity.this));
                            jsonObject.put("ipaddress",ip);
                            jsonObject.put("lat",String.valueOf(latitude));
                            jsonObject.put("lng",String.valueOf(longitude));
                            objsend_extention.put(jsonObject);
                        }
                    } catch (Exception ex) {
                    }

                    // If any put above throws, the empty catch lets the array keep the rows
                    // already added, and that partial array is still posted.
                    InsertCourseExtension_JsonArrayRequest();

                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(IRSummary_InspectionCategory_Activity.this);
                    builder.setTitle("Alert");
                    builder.setIcon(R.drawable.warning);
                    builder.setCancelable(false)
                            .setMessage("Please make sure you are connected to the internet and restart app")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int id) {

                                    dialog.cancel();
                                    Intent ret = new Intent(IRSummary_InspectionCategory_Activity.this, Login_Activity.class);
                                    startActivity(ret);
                                    finish();
                                }
                            });
                    final AlertDialog alert = builder.create();
                    alert.show();
                }
            }

        }
    }

    /**
     * This is the intake counterpart of Validationbtn_submit_extention, with the same checks and
     * order. It reads rows from IRSummaryintake_Adapter.getInstituteIrintake.
     */
    private void Validationbtn_submit_intake() {


        check_intake = new ArrayList<>();
        for(int i=0;i<IRSummaryintake_Adapter.getInstituteIrintake.size();i++) {
            check_intake.add(IRSummaryintake_Adapter.getInstituteIrintake.get(i).getRadiobuttonValue());
            check_intake.add(IRSummaryintake_Adapter.getInstituteIrintake.get(i).getEditTextValue());
        }

        // Intake rows are incomplete when any radio or remarks entry equals exactly "|".
        if(check_intake.contains("|")){
            ir_intake_elegible_validation = false;
        }
        else{
            ir_intake_elegible_validation = true;
        }

        // The intake button is hidden when its fetch fails. If a click still arrives while the
        // flag is false, nothing happens.
        if (ir_intake_elegible) {
            if(!ir_intake_elegible_validation){
                // check2 is cleared only on this failed-validation path.
                check2 = false;
                Utils.showAlertDialog(this, "Message", "Please fill all values in Inspection for Raise  of Admissions", false);
            }
            else if(ir_intake_elegible_validation){
                if (Utils.isNetworkAvaliable(IRSummary_InspectionCategory_Activity.this)) {

                    objsend_intake  = new JSONArray();
                    try {
                        for(int i=0;i<IRSummaryintake_Adapter.getInstituteIrintake.size();i++) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("instid", Utils.getInstid(IRSummary_InspectionCategory_Activity.this));
                            jsonObject.put("course_id",IRSummaryintake_Adapter.getInstituteIrintake.get(i).getCourse_id());
                            jsonObject.put("course_name",IRSummaryintake_Adapter.getInstituteIrintake.get(i).getCourse_name());
                            // "increase_intake" tells the shared insert endpoint that these rows
                            // belong to the intake section.
                            jsonObject.put("optedfor","increase_intake");
                            jsonObject.put("val",IRSummaryintake_Adapter.getInstituteIrintake.get(i).getRadiobuttonValue());
                            jsonObject.put("remarks",IRSummaryintake_Adapter.getInstituteIrintake.get(i).getEditTextValue());
                            // apprvd_upto is sent empty. The model's getApprvd_upto value goes
                            // into prop_intake, because the intake fetch filled that model slot
                            // from the response's "prop_intake" field.
                            jsonObject.put("apprvd_upto","");
                            jsonObject.put("prop_intake",IRSummaryintake_Adapter.getInstituteIrintake.get(i).getApprvd_upto());
                            jsonObject.put("created_by", Utils.getUserName(IRSummary_InspectionCategory_Activity.this));
                            jsonObject.put("role_id", Utils.getRoleid(IRSummary_InspectionCategory_Activity.this));
                            jsonObject.put("ipaddress",ip);
                            jsonObject.put("lat",String.valueOf(latitude));
                            jsonObject.put("lng",String.valueOf(longitude));
                            objsend_intake.put(jsonObject);
                        }
                    } catch (Exception ex) {
                    }

                    // As in the extension submit, an exception while building rows still posts
                    // whatever was added before it.
                    InsertCourseIntake_JsonArrayRequest();

                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(IRSummary_InspectionCategory_Activity.this);
                    builder.setTitle("Alert");
                    builder.setIcon(R.drawable.warning);
                    builder.setCancelable(false)
                            .setMessage("Please make sure you are connected to the internet and restart app")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int id) {

                                    dialog.cancel();
                                    Intent ret = new Intent(IRSummary_InspectionCategory_Activity.this, Login_Activity.class);
                                    startActivity(ret);
                                    finish();
                                }
                            });
                    final AlertDialog alert = builder.create();
                    alert.show();
                }
            }

        }
    }

    /**
     * Validates and submits the new-course rows from
     * IRSummarynewcourse_Adapter.getInstituteIrnewcourse. It follows the same steps as the other
     * two submits and adds debug logging.
     */
    private void Validationbtn_submit_newcourse() {

        check_new = new ArrayList<>();
        for(int i=0;i<IRSummarynewcourse_Adapter.getInstituteIrnewcourse.size();i++) {
            check_new.add(IRSummarynewcourse_Adapter.getInstituteIrnewcourse.get(i).getRadiobuttonValue());
            check_new.add(IRSummarynewcourse_Adapter.getInstituteIrnewcourse.get(i).getEditTextValue());
        }

        // A single "|" entry in any radio or remarks value marks the new-course form incomplete.
        if(check_new.contains("|")){
            ir_new_elegible_validation = false;
        }
        else{
            ir_new_elegible_validation = true;
        }

        // Every debug log in this class is gated on Utils.showLogs being 0.
        if(Utils.showLogs ==0) {
            Log.e("edkjfkegjb lis ", ir_new_elegible_validation.toString());
        }

        // The new-course button stays visible even when its fetch fails. In that case the flag is
        // false and a click stops here without feedback.
        if (ir_new_elegible) {
            if(!ir_new_elegible_validation){
                Utils.showAlertDialog(this, "Message", "Please fill all values in Inspection for Introduction of new course", false);
            }
            else if(ir_new_elegible_validation){
                if(Utils.showLogs ==0) {
                    Log.e("edkjfkegjb lis ", "hereeeee");
                }
                if (Utils.isNetworkAvaliable(IRSummary_InspectionCategory_Activity.this)) {

                    objsend_newcourse  = new JSONArray();
                    try {

                        for(int i=0;i<IRSummarynewcourse_Adapter.getInstituteIrnewcourse.size();i++) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("instid", Utils.getInstid(IRSummary_InspectionCategory_Activity.this));
                            jsonObject.put("course_id",IRSummarynewcourse_Adapter.getInstituteIrnewcourse.get(i).getCourse_id());
                            jsonObject.put("course_name",IRSummarynewcourse_Adapter.getInstituteIrnewcourse.get(i).getCourse_name());
                            // "intr_new_course" marks these rows for the shared endpoint.
                            jsonObject.put("optedfor","intr_new_course");
                            jsonObject.put("val",IRSummarynewcourse_Adapter.getInstituteIrnewcourse.get(i).getRadiobuttonValue());
                            jsonObject.put("remarks",IRSummarynewcourse_Adapter.getInstituteIrnewcourse.get(i).getEditTextValue());
                            jsonObject.put("apprvd_upto","");
                            // As with intake, the model's apprvd_upto slot holds the "prop_intake"
                            // value from the fetch, so it is sent under prop_intake.
                            jsonObject.put("prop_intake",IRSummarynewcourse_Adapter.getInstituteIrnewcourse.get(i).getApprvd_upto());
                            jsonObject.put("created_by", Utils.getUserName(IRSummary_InspectionCategory_Activity.this));
                            jsonObject.put("role_id", Utils.getRoleid(IRSummary_InspectionCategory_Activity.this));
                            jsonObject.put("ipaddress",ip);
                            jsonObject.put("lat",String.valueOf(latitude));
                            jsonObject.put("lng",String.valueOf(longitude));
                            objsend_newcourse.put(jsonObject);

                            if(Utils.showLogs ==0) {
                                Log.e("edkjfkegjb lis  ", jsonObject.toString() + i);
                            }
                        }

                        if(Utils.showLogs ==0) {
                            Log.e("edkjfkegjb obj ", objsend_newcourse.toString());
                        }
                    } catch (Exception ex) {
                        // Unlike the other two builders, a failure while building rows is logged,
                        // when logging is on. The partial array is still posted.
                        if(Utils.showLogs ==0) {
                            Log.e("edkjfkegjb", ex.toString());
                        }
                    }

                    InsertNewCourse_JsonArrayResponse();

                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(IRSummary_InspectionCategory_Activity.this);
                    builder.setTitle("Alert");
                    builder.setIcon(R.drawable.warning);
                    builder.setCancelable(false)
                            .setMessage("Please make sure you are connected to the internet and restart app")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int id) {

                                    dialog.cancel();
                                    Intent ret = new Intent(IRSummary_InspectionCategory_Activity.this, Login_Activity.class);
                                    startActivity(ret);
                                    finish();
                                }
                            });
                    final AlertDialog alert = builder.create();
                    alert.show();
                }
            }

        }
    }


    /**
     * The isShowing guard makes nested calls harmless. A fetch started from inside another fetch's
     * response finds the dialog already up and does not show it again.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * The guard keeps a second hide from dismissing a dialog that is not showing. A second hide
     * can happen after an error listener has already closed it.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Binds the three list views. It must run before any fetch response calls setAdapter on them.
     */
    public void findViewByIds() {

        lv_ir_extention=(ListView) findViewById(R.id.lv_ir_extention);
        lv_ir_raise=(ListView) findViewById(R.id.lv_ir_raise);
        lv_ir_intake=(ListView) findViewById(R.id.lv_ir_intake);

    }


    /**
     * This is the last fetch in the chain, started from the intake fetch's response. It loads the
     * new-course rows for the institute and starts nothing after it.
     */
    private void GetGetInstitute_IR_newCourse() {

        GetInstitute_IR_newcourse_ary = new ArrayList<>();
        showpDialog();

        String url = Utils.urlmain + Utils.GetInstitute_IR_NewCourse;
        // The request body is a one-element array holding {"id": institute id}. The other two
        // fetches use the same body shape.
        JSONArray getinst_ir_req = new JSONArray();

        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("id", Utils.getInstid(IRSummary_InspectionCategory_Activity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        getinst_ir_req.put(jsonObject1);

        JsonArrayRequest approval_request = new JsonArrayRequest(Request.Method.POST, url, getinst_ir_req,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if(Utils.showLogs ==0) {
                            Log.e("Rep_ExamAuth===> ", response.toString());
                        }
                        try {

                            // Each element becomes one model built from course_id, prop_intake,
                            // course_name, intr_new_course and message. If a key is missing,
                            // getString throws a JSONException and the rest of the parse is
                            // skipped.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject object = (JSONObject) response.get(i);
                                newcourse_course_id = object.getString("course_id");
                                newcourse_apprvd_upto = object.getString("prop_intake");
                                newcourse_course_name = object.getString("course_name");
                                newcourse_value = object.getString("intr_new_course");
                                newcourse_message=object.getString("message");
                                GetInstitute_IR_newcourse getInstitute_ir_newcourse = new GetInstitute_IR_newcourse(newcourse_course_id,newcourse_apprvd_upto,newcourse_course_name,newcourse_value,newcourse_message);
                                GetInstitute_IR_newcourse_ary.add(getInstitute_ir_newcourse);
                            }

                            // Only the last row's message decides eligibility. For example, rows
                            // with messages "success" then "no data" leave newcourse_message as
                            // "no data", so no adapter is set and submits are ignored.
                            if(newcourse_message.equalsIgnoreCase("success")){
                                ir_new_elegible = true;
                                irSummarynewcourse_adapter = new IRSummarynewcourse_Adapter(IRSummary_InspectionCategory_Activity.this, GetInstitute_IR_newcourse_ary);
                                lv_ir_raise.setAdapter(irSummarynewcourse_adapter);
                                btn_submit_newcourse.setVisibility(View.VISIBLE);
                            }
                            else{
                                ir_new_elegible = false;
                                // Unlike the intake and extension fetches, the new-course button
                                // stays visible when the fetch does not return "success".
                                btn_submit_newcourse.setVisibility(View.VISIBLE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // On a parse error the user sees a toast. The flag and list keep their
                            // earlier values, and the dialog is still hidden below.
                            Toast.makeText(getApplicationContext(),"Error: " + e.getMessage(),Toast.LENGTH_LONG).show();
                        }

                        // This runs on both the success path and the JSONException path, so the
                        // shared dialog does not stay up after the final fetch.
                        hidepDialog();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(),error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });

        // The request is queued on the app-wide Volley queue from AppController. The response
        // listeners run later on the main thread, so the UI can be changed there directly.
        AppController.getInstance().addToRequestQueue(approval_request);

    }

    /**
     * This is the second fetch in the chain, started from the extension response. It loads the
     * intake rows and then triggers the new-course fetch.
     */
    private void GetGetInstitute_IR_intake() {

        GetInstitute_IR_intake_ary = new ArrayList<>();
        showpDialog();

        String url = Utils.urlmain + Utils.GetInstitute_IR_intake;
        JSONArray getinst_ir_req = new JSONArray();

        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("id", Utils.getInstid(IRSummary_InspectionCategory_Activity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        getinst_ir_req.put(jsonObject1);

        JsonArrayRequest approval_request = new JsonArrayRequest(Request.Method.POST, url, getinst_ir_req,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if(Utils.showLogs ==0) {
                            Log.e("Rep_ExamAuth===> ", response.toString());
                        }
                        try {

                            // Each element maps course_id, prop_intake, course_name,
                            // increase_intake and message into one intake model.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject object = (JSONObject) response.get(i);
                                intake_course_id = object.getString("course_id");
                                intake_apprvd_upto = object.getString("prop_intake");
                                intake_course_name = object.getString("course_name");
                                intake_value = object.getString("increase_intake");
                                intake_message=object.getString("message");
                                GetInstitute_IR_intake getInstitute_ir_intake = new GetInstitute_IR_intake(intake_course_id, intake_apprvd_upto, intake_course_name, intake_value,intake_message);
                                GetInstitute_IR_intake_ary.add(getInstitute_ir_intake);
                            }

                            // As with the other fetches, only the message of the last row decides
                            // eligibility. An empty array leaves intake_message as "", which fails
                            // the check.
                            if(intake_message.equalsIgnoreCase("success")){
                                ir_intake_elegible = true;
                                irSummaryintakeAdapter = new IRSummaryintake_Adapter(IRSummary_InspectionCategory_Activity.this, GetInstitute_IR_intake_ary);
                                lv_ir_intake.setAdapter(irSummaryintakeAdapter);
                                btn_submit_intake.setVisibility(View.VISIBLE);
                            }
                            else{
                                // A section that is not eligible has its submit button removed
                                // from the layout. Its list keeps no adapter.
                                btn_submit_intake.setVisibility(View.GONE);
                                ir_intake_elegible = false;
                            }
                            // The new-course fetch is started only after this response parses. An
                            // error here or in the error listener stops the chain, so the
                            // new-course section never loads.
                            GetGetInstitute_IR_newCourse();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(),"Error: " + e.getMessage(),Toast.LENGTH_LONG).show();
                        }

                        // The next fetch has already called showpDialog, which did nothing because
                        // the dialog was up. This call therefore dismisses the shared dialog while
                        // that next fetch is still pending.
                        hidepDialog();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(),error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });

        AppController.getInstance().addToRequestQueue(approval_request);

    }

    /**
     * This is the first fetch, started from the deferred runnable in onCreate. It loads the
     * extension-of-approval rows and then triggers the intake fetch.
     */
    private void GetGetInstitute_IR_Extapprovl() {

        GetInstitute_IR_Extapprovl_ary = new ArrayList<>();
        showpDialog();

        String url = Utils.urlmain + Utils.GetInstitute_IR_Extapprovl;
        JSONArray getinst_ir_req = new JSONArray();

        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("id", Utils.getInstid(IRSummary_InspectionCategory_Activity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        getinst_ir_req.put(jsonObject1);

        JsonArrayRequest approval_request = new JsonArrayRequest(Request.Method.POST, url, getinst_ir_req,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if(Utils.showLogs ==0) {
                            Log.e("Rep_ExamAuth===> ", response.toString());
                        }
                        try {

                            for (int i = 0; i < response.length(); i++) {
                                // Each element maps course_id, apprvd_upto, course_name,
                                // extension_approval and message into one extension model. This is
                                // the only fetch that reads "apprvd_upto" rather than
                                // "prop_intake".
                                JSONObject object = (JSONObject) response.get(i);
                                extension_course_id = object.getString("course_id");
                                extension_apprvd_upto = object.getString("apprvd_upto");
                                extension_course_name = object.getString("course_name");
                                extension_approval_str = object.getString("extension_approval");
                                extension_message = object.getString("message");
                                GetInstitute_IR_Extapprovl getInstitute_ir_extapprovl = new GetInstitute_IR_Extapprovl(extension_course_id, extension_apprvd_upto, extension_course_name, extension_approval_str,extension_message);
                                GetInstitute_IR_Extapprovl_ary.add(getInstitute_ir_extapprovl);
                            }

                            // "success" in the last row's message enables submitting. It shows the
                            // button and binds the adapter to lv_ir_extention, which publishes the
                            // rows the validation step reads.
                            if(extension_message.equalsIgnoreCase("success")){
                                ir_extention_elegible = true;
                                btn_submit_extention.setVisibility(View.VISIBLE);
                                irSummaryextentionAdapter = new IRSummaryextention_Adapter(IRSummary_InspectionCategory_Activity.this, GetInstitute_IR_Extapprovl_ary);
                                lv_ir_extention.setAdapter(irSummaryextentionAdapter);
                            }
                            else{
                                btn_submit_extention.setVisibility(View.GONE);
                                ir_extention_elegible = false;
                            }
                            // The intake fetch is chained only after this response parses. A
                            // JSONException skips it, and so does the error listener, leaving the
                            // intake and new-course sections unloaded.
                            GetGetInstitute_IR_intake();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(),"Error: " + e.getMessage(),Toast.LENGTH_LONG).show();
                        }

                        hidepDialog();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(),error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });

        AppController.getInstance().addToRequestQueue(approval_request);

    }

    /**
     * Posts the array built by Validationbtn_submit_newcourse and reports the result. On success
     * the user stays on this screen; on "failure" or any other message the dialog leads to
     * IRSummary_Menu_Activity.
     */
    private void InsertNewCourse_JsonArrayResponse() {
        showpDialog();

        // All three submits use this one endpoint. The server can tell the sections apart only by
        // each row's "optedfor" value.
        String url = Utils.urlmain + Utils.Insert_Inspectionfor_IR;

        if(Utils.showLogs ==0) {
            Log.e("IR_New_Course--->", objsend_newcourse.toString());
        }
        JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST, url, objsend_newcourse,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        // This response log is not gated on Utils.showLogs, unlike the request log
                        // above it.
                        Log.e("Resp_New_Course====>",response.toString());
                        String message = "";
                        try {
                            String msg = "";
                            // msg collects every row's message for logging, while message keeps
                            // only the last one. For example, replies of "success" then "failure"
                            // give the "failure" dialog.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject object = (JSONObject) response.get(i);
                                message = object.getString("message");
                                msg = msg + "Message: " + message + "\n\n";
                            }
                            // An empty reply leaves message as "". That matches neither branch, so
                            // the generic "Alert" dialog shows an empty message.
                            if(message.equalsIgnoreCase("success")){

                                android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(IRSummary_InspectionCategory_Activity.this);
                                alertDialogBuilder.setTitle(message);
                                alertDialogBuilder.setMessage("Details Inserted Successfully").setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            // For a new-course success the OK button does nothing,
                                            // so the user stays here and can submit another
                                            // section.
                                            public void onClick(DialogInterface dialog, int id) {
                                            }
                                        });
                                android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();
                                alertDialog.show();
                            }
                            else if(message.equalsIgnoreCase("failure")){

                                android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(IRSummary_InspectionCategory_Activity.this);
                                alertDialogBuilder.setTitle(message);
                                alertDialogBuilder.setMessage("Details Are Not Inserted..Please Insert Again").setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                // A failed insert leaves this screen, so the entered
                                                // values are not kept for a retry.
                                                Intent intent = new Intent(IRSummary_InspectionCategory_Activity.this, IRSummary_Menu_Activity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();
                                alertDialog.show();
                            }
                            else{

                                android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(IRSummary_InspectionCategory_Activity.this);
                                alertDialogBuilder.setTitle("Alert");
                                alertDialogBuilder.setMessage(message).setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                Intent intent = new Intent(IRSummary_InspectionCategory_Activity.this, IRSummary_Menu_Activity.class);
                                                startActivity(intent);
                                                finish();

                                            }
                                        });
                                android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();
                                alertDialog.show();

                            }

                            if(Utils.showLogs ==0) {
                                Log.e("Response>>>>>>", msg);
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(IRSummary_InspectionCategory_Activity.this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }

                        // The dialog is hidden after the result dialog has been created, including
                        // when parsing fails.
                        hidepDialog();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A transport error only shows a toast. The user stays on the screen with the rows
                // still filled in and can tap submit again, which rebuilds objsend_newcourse.
                VolleyLog.d("Error: " + error.getMessage());
                Toast.makeText(IRSummary_InspectionCategory_Activity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                // hide the progress dialog
                hidepDialog();
            }
        });

        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * Posts objsend_intake and handles the reply the same way as the new-course insert. On success
     * the user stays; on "failure" or any other message the dialog goes to
     * IRSummary_Menu_Activity.
     */
    private void InsertCourseIntake_JsonArrayRequest() {
        showpDialog();

        String url = Utils.urlmain + Utils.Insert_Inspectionfor_IR;

        if(Utils.showLogs ==0) {
            Log.e("IR_Intake--->", objsend_intake.toString());
        }
        // The body is the intake payload as built at click time. It has one object per adapter
        // row, each tagged "increase_intake".
        JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST, url, objsend_intake,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        Log.e("Resp_Intake====>",response.toString());
                        String message = "";
                        try {
                            String msg = "";
                            // Only the last element's message chooses the dialog. All messages are
                            // joined into msg, which is used only for logging.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject object = (JSONObject) response.get(i);
                                message = object.getString("message");
                                msg = msg + "Message: " + message + "\n\n";
                            }
                            if(message.equalsIgnoreCase("success")){

                                android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(IRSummary_InspectionCategory_Activity.this);
                                alertDialogBuilder.setTitle(message);
                                alertDialogBuilder.setMessage("Details Inserted Successfully").setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            // For an intake success, OK only closes the dialog and
                                            // the screen stays open.
                                            public void onClick(DialogInterface dialog, int id) {
                                            }
                                        });
                                android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();
                                alertDialog.show();
                            }
                            else if(message.equalsIgnoreCase("failure")){

                                android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(IRSummary_InspectionCategory_Activity.this);
                                alertDialogBuilder.setTitle(message);
                                alertDialogBuilder.setMessage("Details Are Not Inserted..Please Insert Again").setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                // Both the failure dialog and the generic one leave
                                                // for IRSummary_Menu_Activity and finish this
                                                // activity.
                                                Intent intent = new Intent(IRSummary_InspectionCategory_Activity.this, IRSummary_Menu_Activity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();
                                alertDialog.show();
                            }
                            else{

                                android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(IRSummary_InspectionCategory_Activity.this);
                                alertDialogBuilder.setTitle("Alert");
                                alertDialogBuilder.setMessage(message).setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                Intent intent = new Intent(IRSummary_InspectionCategory_Activity.this, IRSummary_Menu_Activity.class);
                                                startActivity(intent);
                                                finish();

                                            }
                                        });
                                android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();
                                alertDialog.show();

                            }

                            if(Utils.showLogs ==0) {
                                Log.e("Response>>>>>>", msg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(IRSummary_InspectionCategory_Activity.this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }

                        // This runs after any dialog is shown, whatever path the parse took.
                        hidepDialog();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A transport error only shows a toast and keeps the user on the screen. A later
                // tap rebuilds and resends the payload.
                VolleyLog.d("Error: " + error.getMessage());
                Toast.makeText(IRSummary_InspectionCategory_Activity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                // hide the progress dialog
                hidepDialog();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * Posts objsend_extention to the same endpoint. Unlike the other two submits, every outcome,
     * success included, leaves for IRSummary_Menu_Activity.
     */
    private void InsertCourseExtension_JsonArrayRequest() {
        // The dialog goes up before the request is queued and comes down in both listeners.
        showpDialog();

        String url = Utils.urlmain + Utils.Insert_Inspectionfor_IR;

        if(Utils.showLogs ==0) {
            // The "IR_Equip" log tags here and in the response log name the extension payload,
            // even though the strings differ from the method name.
            Log.e("IR_Equip--->", objsend_extention.toString());
        }
        JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST, url, objsend_extention,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        Log.e("Resp_Equip====>",response.toString());
                        String message = "";
                        try {
                            String msg = "";
                            // The result is chosen by the last element's "message", the same as in
                            // the other inserts. An empty reply gives the generic alert with empty
                            // text.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject object = (JSONObject) response.get(i);
                                message = object.getString("message");
                                msg = msg + "Message: " + message + "\n\n";
                            }
                            if(message.equalsIgnoreCase("success")){

                                android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(IRSummary_InspectionCategory_Activity.this);
                                alertDialogBuilder.setTitle(message);
                                alertDialogBuilder.setMessage("Details Inserted Successfully").setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {

                                                // Here even a success returns to
                                                // IRSummary_Menu_Activity. The extension section
                                                // therefore cannot be followed by another submit on
                                                // this screen instance.
                                                Intent intent = new Intent(IRSummary_InspectionCategory_Activity.this, IRSummary_Menu_Activity.class);
                                                startActivity(intent);
                                                finish();

                                            }
                                        });
                                android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();
                                alertDialog.show();
                            }
                            else if(message.equalsIgnoreCase("failure")){

                                android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(IRSummary_InspectionCategory_Activity.this);
                                alertDialogBuilder.setTitle(message);
                                alertDialogBuilder.setMessage("Details Are Not Inserted..Please Insert Again").setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                Intent intent = new Intent(IRSummary_InspectionCategory_Activity.this, IRSummary_Menu_Activity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();
                                alertDialog.show();
                            }
                            else{

                                android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(IRSummary_InspectionCategory_Activity.this);
                                alertDialogBuilder.setTitle("Alert");
                                alertDialogBuilder.setMessage(message).setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                Intent intent = new Intent(IRSummary_InspectionCategory_Activity.this, IRSummary_Menu_Activity.class);
                                                startActivity(intent);
                                                finish();

                                            }
                                        });
                                android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();
                                alertDialog.show();

                            }

                            if(Utils.showLogs ==0) {
                                Log.e("Response>>>>>>", msg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(IRSummary_InspectionCategory_Activity.this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }

                        // The progress dialog is closed after the response is handled on every
                        // parse path.
                        hidepDialog();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error the user sees a toast and stays. objsend_extention
                // is rebuilt on the next tap.
                VolleyLog.d("Error: " + error.getMessage());
                Toast.makeText(IRSummary_InspectionCategory_Activity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                // hide the progress dialog
                hidepDialog();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(req);
    }



}

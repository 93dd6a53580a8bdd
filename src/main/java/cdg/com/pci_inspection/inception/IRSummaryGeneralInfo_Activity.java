/*
 * Shows an institute's address and facility details fetched from the server, and collects an
 * inspector's Correct or Incorrect verdict, with remarks where needed, for thirteen items before
 * posting them back. onCreate binds the views, reads the Wi-Fi IP address and the location once,
 * and posts a task that either starts the fetch or, with no network, sends the user to the login
 * screen. Each RadioGroup listener stores its verdict string in a selected_rg_* field and shows or
 * hides that item's remarks container. The submit button runs validation, which on success builds
 * the insert request from those fields, the remarks text, the IP and the coordinates. Both
 * requests share one non-cancelable progress dialog that their listeners hide, and the insert
 * reply decides which menu screen opens next.
 */
package cdg.com.pci_inspection.inception;

import android.app.AlertDialog;
import android.app.ProgressDialog;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cdg.com.pci_inspection.BaseActivity;
import cdg.com.pci_inspection.Login_Activity;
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
 * Every view of the form is kept as a field so that the listeners, validation and the request
 * builder can read it. All of them are assigned in findViewByIds, which onCreate calls before any
 * listener is attached, so they are null until then.
 */
public class IRSummaryGeneralInfo_Activity extends BaseActivity {
    /**
     * Log tag, used only by the fetch error listener when it writes through VolleyLog.
     */
    private static final String TAG = IRSummaryGeneralInfo_Activity.class.getSimpleName();
    /**
     * One progress dialog shared by the fetch and the insert; it is created in onCreate before
     * either request can start, so showpDialog and hidepDialog never see it null.
     */
    private ProgressDialog pDialog;
    Toolbar toolbar;

    /**
     * Display-only views for the institute heading, state, district, village and pincode; they are
     * filled only when the fetch reply's message is success.
     */
    TextView tv_institutename_id,tv_inst_state,tv_inst_district,tv_inst_village,tv_inst_pincode;
    /**
     * One group per reviewed item, thirteen in all; validation checks them in this same order and
     * the insert sends one _val key per group.
     */
    RadioGroup rg_inst_info,rg_accreditedby,rg_aicteapproval,rg_ownbuilding,rg_rentedbuilding,rg_noofclassroom,rg_museum,
            rg_machineroom,rg_preparationroom,rg_storeroom,
            rg_library,rg_principalroom,rg_staffroom;
    /**
     * Each item has a Correct and an Incorrect button; validation reads the Incorrect one of each
     * pair to decide whether remarks are required.
     */
    RadioButton rb_inst_info_correct,rb_inst_info_incorrect;
    RadioButton rb_accreditedby_correct,rb_accreditedby_incorrect;
    RadioButton rb_aicteapproval_correct,rb_aicteapproval_incorrect;
    RadioButton rb_ownbuilding_correct,rb_ownbuilding_incorrect;
    RadioButton rb_rentedbuilding_correct,rb_rentedbuilding_incorrect;
    RadioButton rb_noofclassroom_correct,rb_noofclassroom_incorrect;
    RadioButton rb_museum_correct,rb_museum_incorrect;
    RadioButton rb_machineroom_correct,rb_machineroom_incorrect;
    RadioButton rb_preparationroom_correct,rb_preparationroom_incorrect;
    RadioButton rb_storeroom_correct,rb_storeroom_incorrect;
    RadioButton rb_library_correct,rb_library_incorrect;
    RadioButton rb_principalroom_correct,rb_principalroom_incorrect;
    RadioButton rb_staffroom_correct,rb_staffroom_incorrect;
    /**
     * Show the fetched accreditation flags and the AICTE value beside their groups; their text
     * comes from the fetch reply, not from user input.
     */
    TextView tv_accreditedbynba,tv_accreditedbynaac,tv_accreditedbyna,tv_aicteapproval;
    /**
     * Remarks containers for accreditation and AICTE, hidden in findViewByIds and shown only by
     * their group's listener on Incorrect.
     */
    LinearLayout linear_accreditedby,linear_aicteapproval;
    /**
     * Remarks containers for the ten facility items, handled the same way as the two above.
     */
    LinearLayout linear_ownbuilding,linear_rentedbuilding,linear_noofclassroom,linear_museum,
            linear_machineroom,linear_preparationroom,linear_storeroom,
            linear_library,linear_principalroom,linear_staffroom;
    /**
     * Remarks container for the institute-information item, hidden until Incorrect is checked in
     * rg_inst_info.
     */
    LinearLayout linear_remarks_inst_info;
    /**
     * Remarks inputs, one per item. Each input's text is sent on submit whether or not its
     * container is visible, so text typed before switching back to Correct still goes out with the
     * request.
     */
    EditText et_instinforemarks;
    EditText et_accreditedbyremarks;
    EditText et_aicteapprovalremarks;
    EditText et_ownbuildingremarks;
    EditText et_rentedbuildingremarks;
    EditText et_noofclassroomremarks;
    EditText et_museumremarks;
    EditText et_machineroomremarks;
    EditText et_preparationroomremarks;
    EditText et_storeroomremarks;
    EditText et_libraryremarks;
    EditText et_principalroomremarks;
    EditText et_staffroomremarks;
    /**
     * Show the fetched value of each facility item exactly as the server returned it.
     */
    TextView tv_ownbuilding,tv_rentedbuilding,tv_noofclassroom,tv_museum,tv_machineroom,tv_preparationroom,tv_storeroom,tv_library,tv_principalroom,tv_staffroom;
    /**
     * The only trigger for validation and, through it, for the insert request.
     */
    AppCompatButton btn_submit_generalinfo;

    /**
     * The selected_rg_* values start as "" and change only in the radio listeners. The address
     * fields stay null, and inst_message "", until a fetch response arrives.
     */
    String selected_rg_inst_info="",inst_statename,inst_dist_name,inst_mandal_name,inst_village,inst_pincode,inst_message="";
    String selected_rg_accreditedby="";
    String selected_rg_aicteapproval="";
    String selected_rg_ownbuilding="";
    String selected_rg_rentedbuilding="";
    String selected_rg_noofclassroom="";
    String selected_rg_museum="";
    String selected_rg_machineroom="";

    String selected_rg_preparationroom="";
    String selected_rg_storeroom="";
    String selected_rg_library="";
    String selected_rg_principalroom="";
    String selected_rg_staffroom="";

    /**
     * Dotted IPv4 address of the current Wi-Fi connection, read once in onCreate and sent as
     * ipaddress.
     */
    String ip;
    /**
     * Location helper created in onCreate; only its values at creation time are used.
     */
    LocationTrack locationTrack;
    /**
     * Captured once in onCreate. When no location is available they keep Java's default of 0.0,
     * and String.valueOf sends them as "0.0".
     */
    double longitude,latitude;


    /**
     * Raw strings from the fetch reply, twelve facility or approval values plus two accreditation
     * flags and not_applicable. When the reply has several elements each one overwrites these, so
     * the last element's values win; they feed only the display views.
     */
    String aicte_approval,accredited_by_naac,not_applicable,accredited_by_nba,own_building,rent_building,
            no_of_classroms,museam,mechine_room,preparation_room,store_room,library,
            principal_room,staff_room;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view looked up in findViewByIds must exist in this layout, or the casts and
        // setVisibility calls there fail.
        setContentView(R.layout.activity_irsummary_report);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        super.setActionBar(getResources().getString(R.string.ir_summary_general), toolbar);
        // The toolbar's back arrow opens the IR summary menu and finishes this screen; unlike
        // onBackPressed it adds no intent flags.
        toolbar.setNavigationIcon(R.mipmap.arrowback);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), IRSummary_Menu_Activity.class);
                startActivity(intent);
                finish();
            }
        });

        // Not cancelable, so the user cannot dismiss it while a request is pending; only
        // hidepDialog, called from every response and error listener, removes it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        findViewByIds();

        // The Wi-Fi service is taken from the application context; formatIpAddress turns the
        // integer address of the current connection into dotted form.
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        ip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());

        // Location is read only here, so a fix that becomes available later is not picked up, and
        // the submit sends whatever was known at creation. When canGetLocation is false the
        // tracker's settings prompt is shown and both coordinates stay at 0.0.
        locationTrack = new LocationTrack(IRSummaryGeneralInfo_Activity.this);
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }

        // A Handler built with no arguments uses the current thread's looper, here the main one,
        // so the posted task runs on the UI thread after the current message, onCreate, finishes.
        Handler handler = new Handler();
        handler.post(new Runnable() {

            @Override
            public void run() {
                // Only this network check decides between fetching and the blocking alert. With no
                // network the form stays unfilled, and the alert's single Ok button is the way
                // out: it opens the login screen and finishes this activity.
                if (Utils.isNetworkAvaliable(IRSummaryGeneralInfo_Activity.this)) {

                    GetIRSummaryReport_JsonArrayResponse();
                } else {

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(IRSummaryGeneralInfo_Activity.this);
                    alertDialogBuilder.setTitle("Alert");
                    alertDialogBuilder.setIcon(R.drawable.warning);
                    alertDialogBuilder.setCancelable(false)
                            .setMessage("Please make sure you are connected to the internet and restart app")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    Intent intent = new Intent(IRSummaryGeneralInfo_Activity.this, Login_Activity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
            }
        });


        rg_inst_info.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every group listener follows this pattern: the checked id selects the verdict
                // string stored for submission and sets that item's remarks container, GONE for
                // Correct and VISIBLE for Incorrect. Any other id, such as -1 when a group is
                // cleared, changes neither the string nor the container.
                if (checkedId == R.id.rb_inst_info_correct) {
                    selected_rg_inst_info="Correct";
                    linear_remarks_inst_info.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_inst_info_incorrect) {
                    selected_rg_inst_info="Incorrect";
                    linear_remarks_inst_info.setVisibility(View.VISIBLE);
                }
            }
        });

        rg_accreditedby.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The accreditation group toggles linear_accreditedby; the AICTE group below
                // toggles linear_aicteapproval the same way.
                if (checkedId == R.id.rb_accreditedby_correct) {
                    selected_rg_accreditedby="Correct";
                    linear_accreditedby.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_accreditedby_incorrect) {
                    selected_rg_accreditedby="Incorrect";
                    linear_accreditedby.setVisibility(View.VISIBLE);
                }
            }
        });
        rg_aicteapproval.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_aicteapproval_correct) {
                    selected_rg_aicteapproval="Correct";
                    linear_aicteapproval.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_aicteapproval_incorrect) {
                    selected_rg_aicteapproval="Incorrect";
                    linear_aicteapproval.setVisibility(View.VISIBLE);
                }
            }
        });


        // The ten facility groups from here down repeat the same mapping, each with its own
        // container. Adding an item therefore takes a field set, view bindings, a listener, a
        // validation pair, and a _val and _remarks key in the insert.
        rg_ownbuilding.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_ownbuilding_correct) {
                    selected_rg_ownbuilding="Correct";
                    linear_ownbuilding.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_ownbuilding_incorrect) {
                    selected_rg_ownbuilding="Incorrect";
                    linear_ownbuilding.setVisibility(View.VISIBLE);
                }
            }
        });
        rg_rentedbuilding.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Correct hides the remarks box without clearing its text; the text is still sent
                // with the insert.
                if (checkedId == R.id.rb_rentedbuilding_correct) {
                    selected_rg_rentedbuilding="Correct";
                    linear_rentedbuilding.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_rentedbuilding_incorrect) {
                    selected_rg_rentedbuilding="Incorrect";
                    linear_rentedbuilding.setVisibility(View.VISIBLE);
                }
            }
        });
        rg_noofclassroom.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_noofclassroom_correct) {
                    selected_rg_noofclassroom="Correct";
                    linear_noofclassroom.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_noofclassroom_incorrect) {
                    selected_rg_noofclassroom="Incorrect";
                    linear_noofclassroom.setVisibility(View.VISIBLE);
                }
            }
        });
        rg_museum.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_museum_correct) {
                    selected_rg_museum="Correct";
                    linear_museum.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_museum_incorrect) {
                    selected_rg_museum="Incorrect";
                    linear_museum.setVisibility(View.VISIBLE);
                }
            }
        });
        rg_machineroom.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_machineroom_correct) {
                    selected_rg_machineroom="Correct";
                    linear_machineroom.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_machineroom_incorrect) {
                    selected_rg_machineroom="Incorrect";
                    linear_machineroom.setVisibility(View.VISIBLE);
                }
            }
        });

        rg_preparationroom.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_preparationroom_correct) {
                    selected_rg_preparationroom="Correct";
                    linear_preparationroom.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_preparationroom_incorrect) {
                    selected_rg_preparationroom="Incorrect";
                    linear_preparationroom.setVisibility(View.VISIBLE);
                }
            }
        });

        rg_storeroom.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_storeroom_correct) {
                    selected_rg_storeroom="Correct";
                    linear_storeroom.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_storeroom_incorrect) {
                    selected_rg_storeroom="Incorrect";
                    linear_storeroom.setVisibility(View.VISIBLE);
                }
            }
        });

        rg_library.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_library_correct) {
                    selected_rg_library="Correct";
                    linear_library.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_library_incorrect) {
                    selected_rg_library="Incorrect";
                    linear_library.setVisibility(View.VISIBLE);
                }
            }
        });
        rg_principalroom.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_principalroom_correct) {
                    selected_rg_principalroom="Correct";
                    linear_principalroom.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_principalroom_incorrect) {
                    selected_rg_principalroom="Incorrect";
                    linear_principalroom.setVisibility(View.VISIBLE);
                }
            }
        });
        rg_staffroom.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_staffroom_correct) {
                    selected_rg_staffroom="Correct";
                    linear_staffroom.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_staffroom_incorrect) {
                    selected_rg_staffroom="Incorrect";
                    linear_staffroom.setVisibility(View.VISIBLE);
                }
            }
        });



        // Submission goes only through validation. When a check fails, a message is shown and no
        // request is sent; the button can be pressed again after the input is corrected.
        btn_submit_generalinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                validation();

            }
        });

    }

    /**
     * Binds every field to its layout view and hides all thirteen remarks containers, so a remarks
     * input appears only after its item's Incorrect choice. It has to run before any listener is
     * attached or any field is used.
     */
    private void findViewByIds() {

        tv_institutename_id=(TextView)findViewById(R.id.tv_institutename_id);
        tv_inst_state=(TextView)findViewById(R.id.tv_inst_state);
        tv_inst_district=(TextView)findViewById(R.id.tv_inst_district);
        tv_inst_village=(TextView)findViewById(R.id.tv_inst_village);
        tv_inst_pincode=(TextView)findViewById(R.id.tv_inst_pincode);
        rg_inst_info=(RadioGroup)findViewById(R.id.rg_inst_info);
        rb_inst_info_correct=(RadioButton)findViewById(R.id.rb_inst_info_correct);
        rb_inst_info_incorrect=(RadioButton)findViewById(R.id.rb_inst_info_incorrect);
        linear_remarks_inst_info=(LinearLayout)findViewById(R.id.linear_remarks_inst_info);
        // Hidden at start; the rg_inst_info listener is the only code that shows it again.
        linear_remarks_inst_info.setVisibility(View.GONE);
        et_instinforemarks=(EditText) findViewById(R.id.et_instinforemarks);

        // The three accreditation views receive their text from the fetch reply; the user never
        // edits them.
        tv_accreditedbynba=(TextView)findViewById(R.id.tv_accreditedbynba);
        tv_accreditedbynaac=(TextView)findViewById(R.id.tv_accreditedbynaac);
        tv_accreditedbyna=(TextView)findViewById(R.id.tv_accreditedbyna);
        rg_accreditedby=(RadioGroup)findViewById(R.id.rg_accreditedby);
        rb_accreditedby_correct=(RadioButton)findViewById(R.id.rb_accreditedby_correct);
        rb_accreditedby_incorrect=(RadioButton)findViewById(R.id.rb_accreditedby_incorrect);
        linear_accreditedby=(LinearLayout)findViewById(R.id.linear_accreditedby);
        linear_accreditedby.setVisibility(View.GONE);
        et_accreditedbyremarks=(EditText) findViewById(R.id.et_accreditedbyremarks);

        tv_aicteapproval=(TextView)findViewById(R.id.tv_aicteapproval);
        rg_aicteapproval=(RadioGroup)findViewById(R.id.rg_aicteapproval);
        rb_aicteapproval_correct=(RadioButton)findViewById(R.id.rb_aicteapproval_correct);
        rb_aicteapproval_incorrect=(RadioButton)findViewById(R.id.rb_aicteapproval_incorrect);
        linear_aicteapproval=(LinearLayout)findViewById(R.id.linear_aicteapproval);
        linear_aicteapproval.setVisibility(View.GONE);
        et_aicteapprovalremarks=(EditText) findViewById(R.id.et_aicteapprovalremarks);

        // The ten facility value views, filled from the fetch reply in the same order as their
        // groups below.
        tv_ownbuilding=(TextView)findViewById(R.id.tv_ownbuilding);
        tv_rentedbuilding=(TextView)findViewById(R.id.tv_rentedbuilding);
        tv_noofclassroom=(TextView)findViewById(R.id.tv_noofclassroom);
        tv_museum=(TextView)findViewById(R.id.tv_museum);
        tv_machineroom=(TextView)findViewById(R.id.tv_machineroom);
        tv_preparationroom=(TextView)findViewById(R.id.tv_preparationroom);
        tv_storeroom=(TextView)findViewById(R.id.tv_storeroom);
        tv_library=(TextView)findViewById(R.id.tv_library);
        tv_principalroom=(TextView)findViewById(R.id.tv_principalroom);
        tv_staffroom=(TextView)findViewById(R.id.tv_staffroom);
        rg_ownbuilding=(RadioGroup)findViewById(R.id.rg_ownbuilding);
        rg_rentedbuilding=(RadioGroup)findViewById(R.id.rg_rentedbuilding);
        rg_noofclassroom=(RadioGroup)findViewById(R.id.rg_noofclassroom);
        rg_museum=(RadioGroup)findViewById(R.id.rg_museum);
        rg_machineroom=(RadioGroup)findViewById(R.id.rg_machineroom);
        rg_preparationroom=(RadioGroup)findViewById(R.id.rg_preparationroom);
        rg_storeroom=(RadioGroup)findViewById(R.id.rg_storeroom);
        rg_library=(RadioGroup)findViewById(R.id.rg_library);
        rg_principalroom=(RadioGroup)findViewById(R.id.rg_principalroom);
        rg_staffroom=(RadioGroup)findViewById(R.id.rg_staffroom);
        rb_ownbuilding_correct=(RadioButton)findViewById(R.id.rb_ownbuilding_correct);
        rb_ownbuilding_incorrect=(RadioButton)findViewById(R.id.rb_ownbuilding_incorrect);
        rb_rentedbuilding_correct=(RadioButton)findViewById(R.id.rb_rentedbuilding_correct);
        rb_rentedbuilding_incorrect=(RadioButton)findViewById(R.id.rb_rentedbuilding_incorrect);
        rb_noofclassroom_correct=(RadioButton)findViewById(R.id.rb_noofclassroom_correct);
        rb_noofclassroom_incorrect=(RadioButton)findViewById(R.id.rb_noofclassroom_incorrect);
        rb_museum_correct=(RadioButton)findViewById(R.id.rb_museum_correct);
        rb_museum_incorrect=(RadioButton)findViewById(R.id.rb_museum_incorrect);
        rb_machineroom_correct=(RadioButton)findViewById(R.id.rb_machineroom_correct);
        rb_machineroom_incorrect=(RadioButton)findViewById(R.id.rb_machineroom_incorrect);
        rb_preparationroom_correct=(RadioButton)findViewById(R.id.rb_preparationroom_correct);
        rb_preparationroom_incorrect=(RadioButton)findViewById(R.id.rb_preparationroom_incorrect);
        rb_storeroom_correct=(RadioButton)findViewById(R.id.rb_storeroom_correct);
        rb_storeroom_incorrect=(RadioButton)findViewById(R.id.rb_storeroom_incorrect);
        rb_library_correct=(RadioButton)findViewById(R.id.rb_library_correct);
        rb_library_incorrect=(RadioButton)findViewById(R.id.rb_library_incorrect);
        rb_principalroom_correct=(RadioButton)findViewById(R.id.rb_principalroom_correct);
        rb_principalroom_incorrect=(RadioButton)findViewById(R.id.rb_principalroom_incorrect);
        rb_staffroom_correct=(RadioButton)findViewById(R.id.rb_staffroom_correct);
        rb_staffroom_incorrect=(RadioButton)findViewById(R.id.rb_staffroom_incorrect);
        // Each facility container is hidden right after lookup, matching the state its listener
        // sets for Correct.
        linear_ownbuilding=(LinearLayout)findViewById(R.id.linear_ownbuilding);
        linear_ownbuilding.setVisibility(View.GONE);
        linear_rentedbuilding=(LinearLayout)findViewById(R.id.linear_rentedbuilding);
        linear_rentedbuilding.setVisibility(View.GONE);
        linear_noofclassroom=(LinearLayout)findViewById(R.id.linear_noofclassroom);
        linear_noofclassroom.setVisibility(View.GONE);
        linear_museum=(LinearLayout)findViewById(R.id.linear_museum);
        linear_museum.setVisibility(View.GONE);
        linear_machineroom=(LinearLayout)findViewById(R.id.linear_machineroom);
        linear_machineroom.setVisibility(View.GONE);
        linear_preparationroom=(LinearLayout)findViewById(R.id.linear_preparationroom);
        linear_preparationroom.setVisibility(View.GONE);
        linear_storeroom=(LinearLayout)findViewById(R.id.linear_storeroom);
        linear_storeroom.setVisibility(View.GONE);
        linear_library=(LinearLayout)findViewById(R.id.linear_library);
        linear_library.setVisibility(View.GONE);
        linear_principalroom=(LinearLayout)findViewById(R.id.linear_principalroom);
        linear_principalroom.setVisibility(View.GONE);
        linear_staffroom=(LinearLayout)findViewById(R.id.linear_staffroom);
        linear_staffroom.setVisibility(View.GONE);

        // Remarks inputs for the ten facility items, read by validation and by the insert builder.
        et_ownbuildingremarks=(EditText) findViewById(R.id.et_ownbuildingremarks);
        et_rentedbuildingremarks=(EditText) findViewById(R.id.et_rentedbuildingremarks);
        et_noofclassroomremarks=(EditText) findViewById(R.id.et_noofclassroomremarks);
        et_museumremarks=(EditText) findViewById(R.id.et_museumremarks);
        et_machineroomremarks=(EditText) findViewById(R.id.et_machineroomremarks);
        et_preparationroomremarks=(EditText) findViewById(R.id.et_preparationroomremarks);
        et_storeroomremarks=(EditText) findViewById(R.id.et_storeroomremarks);
        et_libraryremarks=(EditText) findViewById(R.id.et_libraryremarks);
        et_principalroomremarks=(EditText) findViewById(R.id.et_principalroomremarks);
        et_staffroomremarks=(EditText) findViewById(R.id.et_staffroomremarks);
        btn_submit_generalinfo=(AppCompatButton)findViewById(R.id.btn_submit_generalinfo);

    }
    /**
     * Walks the thirteen items from top to bottom and stops at the first problem, showing one
     * message. For each item it first requires a choice, then, if Incorrect is checked, requires
     * non-empty remarks. Example: museum unanswered and library Incorrect without remarks shows
     * only the museum message. Length 0 is the only emptiness test, so remarks made only of spaces
     * pass.
     */
    private void validation() {

        // getCheckedRadioButtonId returns -1 when no button in the group is checked.
        if (rg_inst_info.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(IRSummaryGeneralInfo_Activity.this, "Message", "Please Select Institute Information", false);
        }else if(rb_inst_info_incorrect.isChecked() && et_instinforemarks.getText().length()==0){
            Utils.showAlertDialog(IRSummaryGeneralInfo_Activity.this, "Message", "Please Write Remarks of Institute Information", false);
        } else if (rg_accreditedby.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(IRSummaryGeneralInfo_Activity.this, "Message", "Please Select Accredited by", false);
        }else if(rb_accreditedby_incorrect.isChecked() && et_accreditedbyremarks.getText().length()==0){
            Utils.showAlertDialog(IRSummaryGeneralInfo_Activity.this, "Message", "Please Write Remarks of Accredited by", false);
        } else if (rg_aicteapproval.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(IRSummaryGeneralInfo_Activity.this, "Message", "Please Select AICTE Approval ", false);
        }else if(rb_aicteapproval_incorrect.isChecked() && et_aicteapprovalremarks.getText().length()==0){
            Utils.showAlertDialog(IRSummaryGeneralInfo_Activity.this, "Message", "Please Write Remarks of AICTE Approval ", false);
        } else if (rg_ownbuilding.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(IRSummaryGeneralInfo_Activity.this, "Message", "Please Select Own Building", false);
        }else if(rb_ownbuilding_incorrect.isChecked() && et_ownbuildingremarks.getText().length()==0){
            Utils.showAlertDialog(IRSummaryGeneralInfo_Activity.this, "Message", "Please Write Remarks of Own Building ", false);
        }
        else if (rg_rentedbuilding.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(IRSummaryGeneralInfo_Activity.this, "Message", "Please Select Rented Building", false);
        }else if(rb_rentedbuilding_incorrect.isChecked() && et_rentedbuildingremarks.getText().length()==0){
            Utils.showAlertDialog(IRSummaryGeneralInfo_Activity.this, "Message", "Please Write Remarks of Rented Building ", false);
        }
        else if (rg_noofclassroom.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(IRSummaryGeneralInfo_Activity.this, "Message", "Please Select No. of ClassRooms", false);
        }else if(rb_noofclassroom_incorrect.isChecked() && et_noofclassroomremarks.getText().length()==0){
            Utils.showAlertDialog(IRSummaryGeneralInfo_Activity.this, "Message", "Please Write Remarks of No. of ClassRooms", false);
        }
        else if (rg_museum.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(IRSummaryGeneralInfo_Activity.this, "Message", "Please Select Museum", false);
        }else if(rb_museum_incorrect.isChecked() && et_museumremarks.getText().length()==0){
            Utils.showAlertDialog(IRSummaryGeneralInfo_Activity.this, "Message", "Please Write Remarks of Museum", false);
        }
        else if (rg_machineroom.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(IRSummaryGeneralInfo_Activity.this, "Message", "Please Select Machine room", false);
        }else if(rb_machineroom_incorrect.isChecked() && et_machineroomremarks.getText().length()==0){
            Utils.showAlertDialog(IRSummaryGeneralInfo_Activity.this, "Message", "Please Write Remarks of Machine room", false);
        }
        else if (rg_preparationroom.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(IRSummaryGeneralInfo_Activity.this, "Message", "Please Select Preparation room", false);
        }else if(rb_preparationroom_incorrect.isChecked() && et_preparationroomremarks.getText().length()==0){
            Utils.showAlertDialog(IRSummaryGeneralInfo_Activity.this, "Message", "Please Write Remarks of Preparation room", false);
        }
        else if (rg_storeroom.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(IRSummaryGeneralInfo_Activity.this, "Message", "Please Select Store room", false);
        }else if(rb_storeroom_incorrect.isChecked() && et_storeroomremarks.getText().length()==0){
            Utils.showAlertDialog(IRSummaryGeneralInfo_Activity.this, "Message", "Please Write Remarks of Store room", false);
        }
        else if (rg_library.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(IRSummaryGeneralInfo_Activity.this, "Message", "Please Select Library", false);
        }else if(rb_library_incorrect.isChecked() && et_libraryremarks.getText().length()==0){
            Utils.showAlertDialog(IRSummaryGeneralInfo_Activity.this, "Message", "Please Write Remarks of Library", false);
        }
        else if (rg_principalroom.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(IRSummaryGeneralInfo_Activity.this, "Message", "Please Select Principle room", false);
        }else if(rb_principalroom_incorrect.isChecked() && et_principalroomremarks.getText().length()==0){
            Utils.showAlertDialog(IRSummaryGeneralInfo_Activity.this, "Message", "Please Write Remarks of Principle room", false);
        }
        else if (rg_staffroom.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(IRSummaryGeneralInfo_Activity.this, "Message", "Please Select Staff room", false);
        }else if(rb_staffroom_incorrect.isChecked() && et_staffroomremarks.getText().length()==0){
            Utils.showAlertDialog(IRSummaryGeneralInfo_Activity.this, "Message", "Please Write Remarks of Staff room", false);
        } else {

            // Reached only when all twenty-six conditions pass, thirteen choices and thirteen
            // remarks checks.
            InsertIRSummaryReportGeneralInfo_JSONArrayResponse();

        }
    }


    /*GetInstitute_Addr-----------------------------------------------*/
    private void GetIRSummaryReport_JsonArrayResponse() {
        showpDialog();
        // The endpoint path is appended to the shared base URL held in Utils.
        String url = Utils.urlmain + Utils.GetInstitute_Addr;
        JSONArray json = new JSONArray();
        JSONObject jsonobj1 = new JSONObject();
        try {
            // An exception while adding the id is only printed, and the request is still sent with
            // whatever the object holds.
            jsonobj1.put("id", Utils.getInstid(IRSummaryGeneralInfo_Activity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        json.put(jsonobj1);
        // Logs the request only when Utils.showLogs is 0.
        if (Utils.showLogs == 0)

        {
            Log.e("kfgbkjfbwg", json.toString());
        }

        // Volley serialises the array as the POST body and parses the reply as a JSON array.
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(
                Request.Method.POST, url, json,
                new Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(JSONArray response) {
                        if (Utils.showLogs == 0) {
                            Log.e("Rep_CourseDetails===> ", response.toString());
                        }
                        try {
                            // getString throws JSONException for a missing key, which jumps to the
                            // catch. Fields assigned before the missing key keep their new values,
                            // no view is filled, and a toast shows the error text.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject obj = (JSONObject) response.get(i);
                                inst_pincode = obj.getString("pincode");
                                inst_mandal_name = obj.getString("mandal_name");
                                inst_dist_name = obj.getString("dist_name");
                                inst_statename = obj.getString("statename");
                                inst_village = obj.getString("village");
                                inst_message = obj.getString("message");

                                // Three accreditation flags are read as strings and compared with
                                // "true" or "" below, not parsed as booleans.
                                accredited_by_naac = obj.getString("accredited_by_naac");
                                not_applicable = obj.getString("not_applicable");
                                accredited_by_nba = obj.getString("accredited_by_nba");
                                aicte_approval = obj.getString("aicte_approval");
                                rent_building = obj.getString("rent_building");
                                museam = obj.getString("museam");
                                no_of_classroms = obj.getString("no_of_classroms");
                                preparation_room = obj.getString("preparation_room");
                                store_room = obj.getString("store_room");
                                own_building = obj.getString("own_building");
                                mechine_room = obj.getString("mechine_room");
                                library = obj.getString("library");
                                staff_room = obj.getString("staff_room");
                                principal_room = obj.getString("principal_room");

                            }

                            // inst_message starts as "", so an empty reply array matches neither
                            // branch and leaves the screen with its layout text. A failure message
                            // also leaves every view unchanged.
                            if(inst_message.equalsIgnoreCase("success")) {
                                // Heading joins the name and id returned by Utils; for example a
                                // name of Govt College with id 12 gives "Govt College/ PCI-12".
                                tv_institutename_id.setText(Utils.getInstName(IRSummaryGeneralInfo_Activity.this) + "/ PCI-" + Utils.getInstid(IRSummaryGeneralInfo_Activity.this));
                                tv_inst_state.setText(inst_statename);
                                tv_inst_district.setText(inst_dist_name);
                                tv_inst_village.setText(inst_village);
                                tv_inst_pincode.setText(inst_pincode);
                                // Each accreditation flag is shown as Yes only for "true", in any
                                // letter case, and with an empty value for "". Any other value,
                                // such as "false", leaves that view's existing text unchanged.
                                if(accredited_by_naac.equalsIgnoreCase("true")){
                                    tv_accreditedbynaac.setText("NAAC : Yes");
                                }else if(accredited_by_naac.equalsIgnoreCase("")){
                                    tv_accreditedbynaac.setText("NAAC : ");
                                }
                                if(not_applicable.equalsIgnoreCase("true")){
                                    tv_accreditedbyna.setText("Not Applicable : Yes");
                                }else if(not_applicable.equalsIgnoreCase("")){
                                    tv_accreditedbyna.setText("Not Applicable : ");
                                }
                                if(accredited_by_nba.equalsIgnoreCase("true")){
                                    tv_accreditedbynba.setText("NBA : Yes");
                                }else if(accredited_by_nba.equalsIgnoreCase("")){
                                    tv_accreditedbynba.setText("NBA : ");
                                }
                                // The remaining values are shown exactly as received, with no
                                // conversion.
                                tv_aicteapproval.setText(aicte_approval);
                                tv_ownbuilding.setText(own_building);
                                tv_rentedbuilding.setText(rent_building);
                                tv_noofclassroom.setText(no_of_classroms);
                                tv_museum.setText(museam);
                                tv_machineroom.setText(mechine_room);
                                tv_preparationroom.setText(preparation_room);
                                tv_storeroom.setText(store_room);
                                tv_library.setText(library);
                                tv_principalroom.setText(principal_room);
                                tv_staffroom.setText(staff_room);
                            }else if(inst_message.equalsIgnoreCase("failure")){

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        // Runs after both the normal path and the JSONException catch, so the
                        // dialog is hidden in either case.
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
        // Hands the request to AppController's queue. Volley delivers the reply or error to the
        // listeners above on the main thread, so they can update views directly.
        AppController.getInstance().addToRequestQueue(jsonArrayRequest);
    }


    /*Insert Inspection------------------------------------------------------*/
    private void InsertIRSummaryReportGeneralInfo_JSONArrayResponse() {
        showpDialog();
        // Same base URL as the fetch, with the insert path appended.
        String url = Utils.urlmain + Utils.Insert_IR;
        JSONArray json = new JSONArray();
        JSONObject jsonobj1 = new JSONObject();
        try {

            jsonobj1.put("instid", Utils.getInstid(IRSummaryGeneralInfo_Activity.this));
            // Keys use the spellings shown, such as museam, mechine_room and no_of_classroms,
            // which are also the spellings the fetch reads back.
            jsonobj1.put("instaddr_val", selected_rg_inst_info);
            // Remarks are sent for every item, so a Correct item carries whatever its hidden input
            // holds, usually an empty string.
            jsonobj1.put("instaddr_remarks", et_instinforemarks.getText().toString());
            jsonobj1.put("accredited_by_val", selected_rg_accreditedby);
            jsonobj1.put("accredited_by_remarks", et_accreditedbyremarks.getText().toString());
            jsonobj1.put("aicte_approval_val",selected_rg_aicteapproval);
            jsonobj1.put("aicte_approval_remarks",et_aicteapprovalremarks.getText().toString());
            jsonobj1.put("own_building_val", selected_rg_ownbuilding);
            jsonobj1.put("own_building_remarks", et_ownbuildingremarks.getText().toString());
            jsonobj1.put("rent_building_val", selected_rg_rentedbuilding);
            jsonobj1.put("rent_building_remarks",et_rentedbuildingremarks.getText().toString());
            jsonobj1.put("no_of_classroms_val", selected_rg_noofclassroom);
            jsonobj1.put("no_of_classroms_remarks", et_noofclassroomremarks.getText().toString());
            jsonobj1.put("museam_val",selected_rg_museum);
            jsonobj1.put("museam_remarks",et_museumremarks.getText().toString());
            jsonobj1.put("mechine_room_val", selected_rg_machineroom);
            jsonobj1.put("mechine_room_remarks", et_machineroomremarks.getText().toString());

            jsonobj1.put("preparation_room_val",selected_rg_preparationroom);
            jsonobj1.put("preparation_room_remarks",et_preparationroomremarks.getText().toString());
            jsonobj1.put("store_room_val", selected_rg_storeroom);
            jsonobj1.put("store_room_remarks",et_storeroomremarks.getText().toString());
            jsonobj1.put("library_val",selected_rg_library);
            jsonobj1.put("library_remarks",et_libraryremarks.getText().toString());
            jsonobj1.put("principal_room_val", selected_rg_principalroom);
            jsonobj1.put("principal_room_remarks", et_principalroomremarks.getText().toString());
            jsonobj1.put("staff_room_val",selected_rg_staffroom);
            jsonobj1.put("staff_room_remarks", et_staffroomremarks.getText().toString());
            // The user name and role id come from Utils at submit time and are sent as created_by
            // and role_id.
            jsonobj1.put("created_by",Utils.getUserName(IRSummaryGeneralInfo_Activity.this));
            jsonobj1.put("role_id",Utils.getRoleid(IRSummaryGeneralInfo_Activity.this));
            // The IP and the coordinates are the values captured in onCreate, not re-read now; an
            // unavailable location goes out as "0.0".
            jsonobj1.put("ipaddress", ip);
            jsonobj1.put("lat", String.valueOf(latitude));
            jsonobj1.put("lng", String.valueOf(longitude));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The object is wrapped in an array because the request type sends and expects arrays; its
        // thirty-two keys go in one element.
        json.put(jsonobj1);
        if (Utils.showLogs == 0)

        {
            Log.e("Req_miscells--->", json.toString());
        }

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(
                Request.Method.POST, url, json,
                new Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(JSONArray response) {
                        // This reply log runs regardless of Utils.showLogs, unlike the request log
                        // above.
                        Log.e("Insert_miscells===>", response.toString());
                        String Message = "";
                        String text = "";

                        try {
                            // Message is overwritten for each element, so the branch below uses
                            // the last one, while text collects every message for the debug log.
                            // Example: elements carrying success then failure give Message
                            // "failure", and text holds both lines.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject obj = (JSONObject) response.get(i);
                                Message = obj.getString("message");
                                text += "Message: " + Message + "\n\n";
                            }


                            // Success and failure both end on the IR summary menu after Ok. Any
                            // other message, including "" from an empty array, is shown in a plain
                            // alert whose Ok opens InspectionMenuActivity instead.
                            if (Message.equalsIgnoreCase("success")) {

                                android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(
                                        IRSummaryGeneralInfo_Activity.this);
                                // The title shows the server's message as received, while the
                                // comparison above ignores letter case.
                                alertDialog.setTitle(Message);
                                alertDialog.setMessage("Details Inserted Successfully");
                                alertDialog.setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Ok opens the IR summary menu and finishes this screen,
                                        // so the back stack does not return to a submitted form.
                                        Intent intent = new Intent(IRSummaryGeneralInfo_Activity.this, IRSummary_Menu_Activity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                                android.support.v7.app.AlertDialog alertDialog1 = alertDialog.create();
                                alertDialog1.show();
                            } else if (Message.equalsIgnoreCase("failure")) {

                                android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(
                                        IRSummaryGeneralInfo_Activity.this);
                                alertDialog.setTitle(Message);
                                // Failure also finishes this screen after Ok, so the entered
                                // verdicts and remarks are discarded and the form has to be filled
                                // again from the menu.
                                alertDialog.setMessage("Details Are Not Inserted...Please Try again").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(IRSummaryGeneralInfo_Activity.this, IRSummary_Menu_Activity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                                android.support.v7.app.AlertDialog alertDialog1 = alertDialog.create();
                                alertDialog1.show();

                            }else{

                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(IRSummaryGeneralInfo_Activity.this);

                                alertDialogBuilder.setTitle("Alert");
                                // The unexpected server message itself becomes the alert body, so
                                // an empty reply shows an alert with no message text.
                                alertDialogBuilder.setMessage(Message)
                                        .setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                // This branch leads to the inspection menu, not the
                                                // IR summary menu used by the two branches above.
                                                Intent intent = new Intent(IRSummaryGeneralInfo_Activity.this , InspectionMenuActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                AlertDialog alertDialog = alertDialogBuilder.create();
                                alertDialog.show();


                            }


                            // Joined messages are logged only when Utils.showLogs is 0.
                            if (Utils.showLogs == 0) {
                                Log.e("Response>>>>>>", text);
                            }

                        } catch (JSONException e) {
                            // Reached when a reply element has no message key. No dialog is shown,
                            // so the user stays on the form with its input intact and can submit
                            // again.
                            e.printStackTrace();
                            Toast.makeText(IRSummaryGeneralInfo_Activity.this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }

                        // Runs after the branch dialogs are shown and after the catch, so the
                        // progress dialog is hidden in every reply case.
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Called when no usable reply arrives. The toast and the hidden dialog leave the
                // form and its input in place for another submit.
                VolleyLog.d("Error: " + error.getMessage());
                Toast.makeText(IRSummaryGeneralInfo_Activity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();

            }
        });
        AppController.getInstance().addToRequestQueue(jsonArrayRequest);
    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), IRSummary_Menu_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();

    }

    /**
     * Guarded so a second show while a request is pending does nothing; the fetch and the insert
     * both call it as their first step.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Guarded the same way, so every listener can call it without checking whether the dialog is
     * currently up.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}

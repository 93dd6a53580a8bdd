/*
 * Drives a basic-records inspection form. It loads the course list from the server, fetches
 * year/semester choices whenever a course is picked, records Yes/No answers for eight document
 * checks, and lets the inspector photograph each document marked Yes. Each photo is stamped with
 * the capture time and the coordinates read in onCreate, shown in its preview and kept as a Base64
 * JPEG string in a per-document field. The camera request code TAKE_PICTURE_ONE is the shared
 * state that routes a returned photo to the right document, so a button sets it before the camera
 * opens. On submit the screen checks the course, the year and five of the document answers in a
 * fixed order, then posts one JSON object with every answer, remark, image and user detail.
 */
package cdg.com.pci_inspection.inception;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.IdRes;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.format.Formatter;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cdg.com.pci_inspection.BaseActivity;
import cdg.com.pci_inspection.Login_Activity;
import cdg.com.pci_inspection.R;
import cdg.com.pci_inspection.service.LocationTrack;
import cdg.com.pci_inspection.utils.AppController;
import cdg.com.pci_inspection.utils.Utils;
import cdg.com.pci_inspection.utils.ViewFullScreenImage;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity whose form state lives in fields: widgets bound in findViewByIds, answers kept as
 * strings, and the parallel id/name lists behind the two spinners. All three network calls go
 * through the shared Volley queue and share the single progress dialog pDialog, and every path
 * that leaves the screen opens InspectionMenuActivity (or the login screen when offline) and
 * finishes this one.
 */
public class BasicRecordsActivity extends BaseActivity {

    /**
     * Tag used in the Volley error logs of the course and year requests.
     */
    private static final String TAG = BasicRecordsActivity.class.getSimpleName();
    Toolbar toolbar;
    AppCompatButton btn_submit_basicrecords,btn_close;
    LocationTrack locationTrack;
    /**
     * Read once in onCreate. If location is unavailable they keep the Java default 0.0, which is
     * then both stamped on every photo and sent as lat/lng.
     */
    double longitude, latitude;
    Geocoder geocoder;
    List<Address> addresses;
    /**
     * The user name and role id are read through Utils in onCreate and sent as created_by and
     * role_id in the insert request.
     */
    String current_address, shrd_username, shrd_roleid;
    private ProgressDialog pDialog;
    /**
     * Free-text inputs. The candidate name and each remark are sent as typed, and submit validates
     * none of them.
     */
    EditText et_select_candidate,et_others1,et_admission_formremarks,et_photoidremarks,et_ageproofremarks,et_proofofpoorremarks,et_categoryproofremarks,et_proofforminorityremarks,et_proofforpwdremarks,et_enrolmentremarks;
    /**
     * Each holds "" until its radio group is answered, then "Yes" or "No". The string is sent as
     * is, so a group that submit does not check can go out as an empty string.
     */
    String selected_rg_admission="",selected_rg_photoid="",selected_rg_ageproof="",selected_rg_proofofpoor="",selected_rg_proofforcategory="",selected_rg_proofforminority="",selected_rg_proofforpwd="",selected_rg_enrolment="";
    /**
     * Wi-Fi address of the device in dotted form, sent as ipaddress.
     */
    String ip, jsonResponse_course;
    /**
     * Parallel lists. Index 0 holds the placeholder pair "Select"/"0", and the name at index i
     * belongs to the id at index i, so a spinner position maps straight to an id.
     */
    ArrayList<String> course_name_list, course_id_list;
    /**
     * Same layout as the course lists: the codes come from each response object's "code" field and
     * the labels from its "semester" field, after the "Select"/"0" placeholder.
     */
    ArrayList<String> yearsemid_list, yearsemname_list;
    /**
     * The course code is "0" for the placeholder and null before any selection. The year code is
     * "select" for the placeholder and null before the year spinner ever reports a position.
     * Submit treats all of these as not selected.
     */
    String selected_sp_course_name, selected_sp_semyear_name, selected_sp_course_code, selected_sp_semyear_code;
    ArrayAdapter<String> adap_sp_course, adap_sp_semyear;
    ArrayList<String> arr_im_admission_form_image;
    /**
     * Base64 JPEG of each stamped photo, "" until a capture succeeds for that document. Each is
     * passed to the full-screen viewer and sent in the insert request.
     */
    String encoded_im_admission_form_image="",encoded_im_photoid_image="",encoded_im_ageproof_image="",encoded_im_proofofpoor_image="",encoded_im_categoryproof_image="",encoded_im_proofforminority_image="",encoded_im_proofforpwd_image="",encoded_im_parent_image="",encoded_im_enrolment_image="";
    ArrayList<String> arr_im_photoid_image,arr_im_ageproof_image,
            arr_im_parent_image, arr_im_proofofpoor_image, arr_im_categoryproof_image, arr_im_proofforminority_image,
            arr_im_enrolment_image, arr_im_proofforpwd_image;


    /**
     * The eight yes/no checks. Each listener set in onCreate writes the matching selected_rg_
     * string and shows or hides the matching picture panel.
     */
    RadioGroup rg_admission, rg_photoid, rg_ageproof, rg_proofofpoor, rg_proofforcategory, rg_proofforminority, rg_proofforpwd, rg_enrolment;
    /**
     * Yes buttons are read by submit to decide whether a picture is required.
     */
    RadioButton rb_admissionyes, rb_admissionno, rb_photoidyes, rb_photoidno, rb_ageproofyes, rb_ageproofno, rb_proofofpooryes, rb_proofofpoorno,
            rb_proofforcategoryyes, rb_proofforcategoryno, rb_proofforminorityyes, rb_proofforminorityno, rb_proofforpwdyes, rb_proofforpwdno,
            rb_enrolmentyes, rb_enrolmentno;
    /**
     * Picture panels, hidden in findViewByIds and shown only while the matching answer is Yes.
     */
    LinearLayout ln_pic_admission_form, ln_pic_photoid, ln_pic_ageproof, ln_pic_proofofpoor, ln_pic_categoryproof, ln_pic_proofforminority, ln_pic_proofforpwd, ln_pic_enrolment;
    /**
     * Camera buttons. Each stores its document index, 0 to 7, in TAKE_PICTURE_ONE before opening
     * the camera.
     */
    ImageView btn_take_pic_admission_form, btn_take_pic_photoid, btn_take_pic_ageproof, btn_take_pic_proofofpoor, btn_take_pic_categoryproof,
            btn_take_pic_proofforminority, btn_take_pic_proofforpwd, btn_take_pic_enrolment;
    /**
     * Previews of the stamped photos. A non-null drawable here is what submit and the viewer treat
     * as a captured picture.
     */
    ImageView im_admission_form_image, im_photoid_image, im_ageproof_image, im_proofofpoor_image,
            im_categoryproof_image, im_proofforminority_image, im_proofforpwd_image, im_enrolment_image;
    /**
     * Course spinner and year/semester spinner. The second is refilled each time a real course is
     * chosen on the first.
     */
    Spinner sp_course, sp_semyear;

    /**
     * Builds the screen in a fixed order: layout, toolbar, dialog, widget binding, then user data,
     * device address and location, and finally the listeners, which need the widgets bound by
     * findViewByIds. The course request is posted through a Handler, so the listeners below are
     * already attached when the first course adapter is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the document index the camera was opened for. After a recreation,
        // onActivityResult then still sees a request code equal to TAKE_PICTURE_ONE and routes the
        // photo to the same document.
        if (savedInstanceState != null) {
            TAKE_PICTURE_ONE = savedInstanceState.getInt("TAKE_PICTURE_ONE");
        }
        // Must come before any findViewById call, since the views exist only after the layout is
        // inflated.
        setContentView(R.layout.activity_basic_records);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Title comes from the basic_records string resource and is set through BaseActivity's
        // helper.
        super.setActionBar(getResources().getString(R.string.basic_records), toolbar);

        toolbar.setNavigationIcon(R.mipmap.arrowback);
        // The back arrow opens the inspection menu and finishes this screen. Answers and photos
        // not yet submitted are dropped.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), InspectionMenuActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // One non-cancelable dialog is shared by all three requests. showpDialog and hidepDialog
        // check isShowing, so overlapping requests show it once, and whichever response arrives
        // first dismisses it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        // Every widget field is null until this call, so it must precede all the listener setup
        // below.
        findViewByIds();

        TextView tv_inst_name = (TextView) findViewById(R.id.tv_institute_name);
        // For an institute whose id is 12, the header ends in "/ PCI-12" after the institute name.
        String top_str = "Institute Name/Institue Id : " + Utils.getInstName(BasicRecordsActivity.this) + "/ PCI-" + Utils.getInstid(BasicRecordsActivity.this);
        tv_inst_name.setText(top_str);

        shrd_username = Utils.getUserName(BasicRecordsActivity.this);
        shrd_roleid = Utils.getRoleid(BasicRecordsActivity.this);

        // Formatter.formatIpAddress turns the int address from WifiInfo into dotted text.
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        ip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());

        // Location is sampled only here, so photos taken later still carry these coordinates. When
        // no location can be read, the settings prompt is shown and both values stay 0.0.
        locationTrack = new LocationTrack(BasicRecordsActivity.this);
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }

        // The post defers the network check and the course request to a later turn of the main
        // thread's message loop, after onCreate has returned.
        Handler h = new Handler();
        h.post(new Runnable() {
            @Override
            public void run() {
                // Without a network the course spinner cannot be filled. The non-cancelable
                // dialog's only button sends the user to the login screen and finishes this one.
                if (Utils.isNetworkAvaliable(BasicRecordsActivity.this)) {
                    GetCourseList_JsonArrayResponse();
                } else {
                    AlertDialog.Builder builder_nw = new AlertDialog.Builder(BasicRecordsActivity.this);
                    builder_nw.setTitle("Alert");
                    builder_nw.setIcon(R.drawable.warning);
                    builder_nw.setCancelable(false)
                            .setMessage("Please make sure you are connected to the internet and restart app")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    Intent intent = new Intent(BasicRecordsActivity.this, Login_Activity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                    android.app.AlertDialog alert = builder_nw.create();
                    alert.show();
                }
            }
        });

        // The spinner reports position 0 once an adapter is set, so every rebuild of the course
        // list resets the stored course to the placeholder code "0".
        sp_course.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the "Select" placeholder. "0" is the value submit rejects as no
                // course.
                if (i == 0) {
                    selected_sp_course_name = "0";
                    selected_sp_course_code = "0";
                } else {
                    selected_sp_course_name = sp_course.getSelectedItem().toString();
                    // Works because course_id_list shares the placeholder at index 0 with the
                    // spinner's names. For a response holding one course with id "7", the lists
                    // are ["Select", name] and ["0", "7"], and position 1 yields "7".
                    selected_sp_course_code = course_id_list.get(i);
                    // Every real course selection refetches the year/semester list for that
                    // course, replacing both lists and the spinner adapter, whose placeholder then
                    // resets selected_sp_semyear_code.
                    GetYearSemList_JsonArrayResponse();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Year positions map to codes the same way, through yearsemid_list.
        sp_semyear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The placeholder sets "select", which submit compares against "Select" ignoring
                // case. selected_sp_semyear_name keeps its previous value here.
                if (i == 0) {
                    selected_sp_semyear_code = "select";
                } else {
                    selected_sp_semyear_name = sp_semyear.getSelectedItem().toString();
                    // For a response with one entry whose code is "S1", the lists are ["Select",
                    // label] and ["0", "S1"], and position 1 yields "S1".
                    selected_sp_semyear_code = yearsemid_list.get(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The eight radio listeners share one pattern: Yes stores "Yes" and shows the picture
        // panel, No stores "No" and hides it. Hiding keeps the preview and its Base64 string, so a
        // photo taken before switching to No is still sent with the record.
        rg_admission.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId)
            {
                // R.id values are compared rather than reading the buttons, so only these two ids
                // change the state and any other id leaves it untouched.
                if(checkedId == R.id.rb_admissionyes){
                    selected_rg_admission = "Yes";
                    ln_pic_admission_form.setVisibility(View.VISIBLE);
                }else if(checkedId == R.id.rb_admissionno){
                    selected_rg_admission = "No";
                    ln_pic_admission_form.setVisibility(View.GONE);
                }
            }
        });
        rg_photoid.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId)
            {
                if(checkedId == R.id.rb_photoidyes){
                    selected_rg_photoid = "Yes";
                    ln_pic_photoid.setVisibility(View.VISIBLE);
                }else if(checkedId == R.id.rb_photoidno){
                    selected_rg_photoid = "No";
                    ln_pic_photoid.setVisibility(View.GONE);
                }
            }
        });
        rg_ageproof.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.rb_ageproofyes) {
                    selected_rg_ageproof = "Yes";
                    ln_pic_ageproof.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rb_ageproofno) {
                    selected_rg_ageproof = "No";
                    ln_pic_ageproof.setVisibility(View.GONE);
                }
            }
        });

        // The proof-of-poor, category and minority answers are not checked on submit. These three
        // groups may stay unanswered and are then sent as "".
        rg_proofofpoor.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.rb_proofofpooryes) {
                    selected_rg_proofofpoor = "Yes";
                    ln_pic_proofofpoor.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rb_proofofpoorno) {
                    selected_rg_proofofpoor = "No";
                    ln_pic_proofofpoor.setVisibility(View.GONE);
                }
            }
        });

        rg_proofforcategory.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.rb_proofforcategoryyes) {
                    selected_rg_proofforcategory = "Yes";
                    ln_pic_categoryproof.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rb_proofforcategoryno) {
                    selected_rg_proofforcategory = "No";
                    ln_pic_categoryproof.setVisibility(View.GONE);
                }
            }
        });

        rg_proofforminority.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.rb_proofforminorityyes) {
                    selected_rg_proofforminority = "Yes";
                    ln_pic_proofforminority.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rb_proofforminorityno) {
                    selected_rg_proofforminority = "No";
                    ln_pic_proofforminority.setVisibility(View.GONE);
                }
            }
        });

        rg_proofforpwd.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.rb_proofforpwdyes) {
                    selected_rg_proofforpwd = "Yes";
                    ln_pic_proofforpwd.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rb_proofforpwdno) {
                    selected_rg_proofforpwd = "No";
                    ln_pic_proofforpwd.setVisibility(View.GONE);
                }
            }
        });

        rg_enrolment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.rb_enrolmentyes) {
                    selected_rg_enrolment = "Yes";
                    ln_pic_enrolment.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rb_enrolmentno) {
                    selected_rg_enrolment = "No";
                    ln_pic_enrolment.setVisibility(View.GONE);
                }
            }
        });

        // Each camera button writes its document index before opening the camera, and
        // onActivityResult reads the same field to choose the preview and string to fill. For the
        // latest launch, the index and the request code therefore match.
        btn_take_pic_admission_form.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TAKE_PICTURE_ONE = 0;
                FirstTakePic();
            }
        });
        btn_take_pic_photoid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TAKE_PICTURE_ONE = 1;
                FirstTakePic();
            }
        });
        btn_take_pic_ageproof.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TAKE_PICTURE_ONE = 2;
                FirstTakePic();
            }
        });
        btn_take_pic_proofofpoor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TAKE_PICTURE_ONE = 3;
                FirstTakePic();
            }
        });
        btn_take_pic_categoryproof.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TAKE_PICTURE_ONE = 4;
                FirstTakePic();
            }
        });
        btn_take_pic_proofforminority.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TAKE_PICTURE_ONE = 5;
                FirstTakePic();
            }
        });
        btn_take_pic_proofforpwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TAKE_PICTURE_ONE = 6;
                FirstTakePic();
            }
        });
        btn_take_pic_enrolment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TAKE_PICTURE_ONE = 7;
                FirstTakePic();
            }
        });

        // Each preview opens the full-screen viewer with that document's Base64 string as the
        // "imgURL" extra. Taps are ignored while the view holds no drawable.
        im_admission_form_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (im_admission_form_image.getDrawable() != null){

                    Intent i = new Intent(BasicRecordsActivity.this, ViewFullScreenImage.class);
                    i.putExtra("imgURL", encoded_im_admission_form_image);
                    startActivity(i);
                }
            }
        });
        im_photoid_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (im_photoid_image.getDrawable() != null){

                    Intent i = new Intent(BasicRecordsActivity.this, ViewFullScreenImage.class);
                    i.putExtra("imgURL", encoded_im_photoid_image);
                    startActivity(i);
                }
            }
        });
        im_ageproof_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (im_ageproof_image.getDrawable() != null){

                    Intent i = new Intent(BasicRecordsActivity.this, ViewFullScreenImage.class);
                    i.putExtra("imgURL", encoded_im_ageproof_image);
                    startActivity(i);
                }
            }
        });
        im_proofofpoor_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (im_proofofpoor_image.getDrawable() != null){

                    Intent i = new Intent(BasicRecordsActivity.this, ViewFullScreenImage.class);
                    i.putExtra("imgURL", encoded_im_proofofpoor_image);
                    startActivity(i);
                }
            }
        });
        im_categoryproof_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (im_categoryproof_image.getDrawable() != null){

                    Intent i = new Intent(BasicRecordsActivity.this, ViewFullScreenImage.class);
                    i.putExtra("imgURL", encoded_im_categoryproof_image);
                    startActivity(i);
                }
            }
        });
        im_proofforminority_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (im_proofforminority_image.getDrawable() != null){

                    Intent i = new Intent(BasicRecordsActivity.this, ViewFullScreenImage.class);
                    i.putExtra("imgURL", encoded_im_proofforminority_image);
                    startActivity(i);
                }
            }
        });
        im_proofforpwd_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (im_proofforpwd_image.getDrawable() != null){

                    Intent i = new Intent(BasicRecordsActivity.this, ViewFullScreenImage.class);
                    i.putExtra("imgURL", encoded_im_proofforpwd_image);
                    startActivity(i);
                }
            }
        });
        im_enrolment_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (im_enrolment_image.getDrawable() != null){

                    Intent i = new Intent(BasicRecordsActivity.this, ViewFullScreenImage.class);
                    i.putExtra("imgURL", encoded_im_enrolment_image);
                    startActivity(i);
                }
            }
        });

        // Checks run top to bottom and stop at the first failure, so one message shows per tap.
        // The order is course, year, then admission, photo id, age, PWD and enrolment, each first
        // needing an answer and then, if the answer is Yes, a picture in its preview.
        btn_submit_basicrecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // null means the course spinner never reported a position. "0" is the placeholder.
                if (selected_sp_course_code == null || selected_sp_course_code.equals("0")) {
                    Utils.showAlertDialog(BasicRecordsActivity.this, "Message", "Please Select Course", false);
                }else if (selected_sp_semyear_code == null || selected_sp_semyear_code.equalsIgnoreCase("Select")) {
                    Utils.showAlertDialog(BasicRecordsActivity.this, "Message", "Please Select Year/Semester", false);
                }else if (rg_admission.getCheckedRadioButtonId()==-1){
                    Utils.showAlertDialog(BasicRecordsActivity.this, "Message", "Please Select Admission Form" , false);
                }else if (rb_admissionyes.isChecked() && im_admission_form_image.getDrawable() == null){
                    Utils.showAlertDialog(BasicRecordsActivity.this, "Message", "Please Capture Admission Form" , false);
                }else if (rg_photoid.getCheckedRadioButtonId()==-1){
                    Utils.showAlertDialog(BasicRecordsActivity.this, "Message", "Please Select Photo Id Proof", false);
                }else if (rb_photoidyes.isChecked() && im_photoid_image.getDrawable() == null){
                    Utils.showAlertDialog(BasicRecordsActivity.this, "Message", "Please Capture Photo Id Proof" , false);
                }else if (rg_ageproof.getCheckedRadioButtonId()==-1){
                    Utils.showAlertDialog(BasicRecordsActivity.this, "Message", "Please Select Age Proof" , false);
                }else if (rb_ageproofyes.isChecked() && im_ageproof_image.getDrawable() == null){
                    Utils.showAlertDialog(BasicRecordsActivity.this, "Message", "Please Capture Age Proof" , false);
                }else if (rg_proofforpwd.getCheckedRadioButtonId()==-1){
                    Utils.showAlertDialog(BasicRecordsActivity.this, "Message", "Please Select Proof For PWD" , false);
                }else if (rb_proofforpwdyes.isChecked() && im_proofforpwd_image.getDrawable() == null){
                    Utils.showAlertDialog(BasicRecordsActivity.this, "Message", "Please Capture Proof For PWD" , false);
                }else if (rg_enrolment.getCheckedRadioButtonId()==-1){
                    Utils.showAlertDialog(BasicRecordsActivity.this, "Message", "Please Select Enrolment Application Form SF-5.1E4" , false);
                }else if (rb_enrolmentyes.isChecked() && im_enrolment_image.getDrawable() == null){
                    Utils.showAlertDialog(BasicRecordsActivity.this, "Message", "Please Capture Enrolment Application Form SF-5.1E4" , false);
                }else {
                    InsertBasicRecords_JsonArrayRequest();
                }
            }
        });

        // Same exit as the toolbar arrow: open the inspection menu and finish without saving.
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), InspectionMenuActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }




    //---------------------------- FirstTakePic ----------------------------
    // Request code of the camera intent; also tells which document the photo is for
    int TAKE_PICTURE_ONE = 0;
    /**
     * Opens the system camera with no output file, so the result carries only a small bitmap in
     * the "data" extra, which onActivityResult reads. The request code is the document index, so
     * the result can be matched to the button that started it.
     */
    private void FirstTakePic() {
        Intent takePictureOne = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(takePictureOne, TAKE_PICTURE_ONE);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the item the camera was opened for, should the screen be recreated meanwhile.
        outState.putInt("TAKE_PICTURE_ONE", TAKE_PICTURE_ONE);
    }

    /**
     * Acts only on a successful result whose request code equals the stored index, so a cancelled
     * camera changes nothing. Each of the eight branches does the same work for a different
     * document: copy the bitmap, stamp it, compress it to JPEG, show it and keep its Base64
     * string.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == TAKE_PICTURE_ONE && resultCode == Activity.RESULT_OK) {
            if (requestCode == TAKE_PICTURE_ONE && resultCode == Activity.RESULT_OK) {
                // Any exception during decoding, drawing or encoding is told to the user and
                // nothing changes. A null data intent or a missing "data" extra leaves the slot
                // uncaptured, and submit validation then asks for the picture again.
                try {
                    Bitmap bm = (Bitmap) data.getExtras().get("data");

                    // Index 0 is the admission form. The branches after it differ only in the
                    // preview and string field they fill, in the same order as the buttons, 1 to
                    // 7.
                    if (TAKE_PICTURE_ONE == 0){

                        // Day, abbreviated month name, four-digit year, then 12-hour time with an
                        // AM/PM marker, formatted in the device's default locale at the moment of
                        // the result.
                        String currentDateandTime = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();

                        Canvas canvas = null;
                        // A Canvas needs a mutable bitmap, so the photo is copied into a new
                        // ARGB_8888 bitmap of the same size before any text is drawn.
                        Bitmap alteredBitmap = Bitmap.createBitmap(bm.getWidth(),
                                bm.getHeight(), Bitmap.Config.ARGB_8888);
                        canvas = new Canvas(alteredBitmap);
                        canvas.drawBitmap(bm, 0, 0, null);
                        Paint paint = new Paint();
                        // Size 8 is in pixels of the bitmap, which stays small because the camera
                        // extra is a thumbnail.
                        paint.setTextSize(8f);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        paint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);
                        // measureText returns the width of "yY", which serves here as the line
                        // offset. If it measures 9 px, the time's baseline sits at 10 + 9 = 19 px
                        // and the coordinates at 29 px from the top, both 8 px from the left edge.
                        float textHeight = paint.measureText("yY");
                        float x = 8, y = 10f;
                        // Stamp date/time and location onto the photo
                        canvas.drawText(currentDateandTime + "", x, y + textHeight, paint);
                        // Coordinates print as Java doubles, so with no location the second line
                        // reads "0.0,0.0".
                        canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), x, y + textHeight + 10, paint);
                        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();

                        // Quality 100 is the highest JPEG setting. The byte array holds the whole
                        // encoded file.
                        alteredBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytearrayoutputstream);
                        byte[] bytearray = bytearrayoutputstream.toByteArray();

                        // The preview shows the stamped copy, and setting it is what lets submit
                        // treat this document as captured.
                        im_admission_form_image.setImageBitmap(alteredBitmap);

                        // Base64.DEFAULT wraps its output with line breaks, and the string goes
                        // into the insert payload unchanged.
                        String encoded_photo_str = Base64.encodeToString(bytearray, Base64.DEFAULT);

                        encoded_im_admission_form_image = encoded_photo_str;

                    }else if (TAKE_PICTURE_ONE == 1){

                        String currentDateandTime = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();

                        Canvas canvas = null;
                        Bitmap alteredBitmap = Bitmap.createBitmap(bm.getWidth(),
                                bm.getHeight(), Bitmap.Config.ARGB_8888);
                        canvas = new Canvas(alteredBitmap);
                        canvas.drawBitmap(bm, 0, 0, null);
                        Paint paint = new Paint();
                        paint.setTextSize(8f);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        paint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);
                        float textHeight = paint.measureText("yY");
                        float x = 8, y = 10f;
                        canvas.drawText(currentDateandTime + "", x, y + textHeight, paint);
                        canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), x, y + textHeight + 10, paint);
                        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();

                        alteredBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytearrayoutputstream);
                        byte[] bytearray = bytearrayoutputstream.toByteArray();

                        im_photoid_image.setImageBitmap(alteredBitmap);

                        String encoded_photo_str = Base64.encodeToString(bytearray, Base64.DEFAULT);

                        encoded_im_photoid_image = encoded_photo_str;

                    }else if (TAKE_PICTURE_ONE == 2){

                        String currentDateandTime = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();

                        Canvas canvas = null;
                        Bitmap alteredBitmap = Bitmap.createBitmap(bm.getWidth(),
                                bm.getHeight(), Bitmap.Config.ARGB_8888);
                        canvas = new Canvas(alteredBitmap);
                        canvas.drawBitmap(bm, 0, 0, null);
                        Paint paint = new Paint();
                        paint.setTextSize(8f);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        paint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);
                        float textHeight = paint.measureText("yY");
                        float x = 8, y = 10f;
                        canvas.drawText(currentDateandTime + "", x, y + textHeight, paint);
                        canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), x, y + textHeight + 10, paint);
                        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();

                        alteredBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytearrayoutputstream);
                        byte[] bytearray = bytearrayoutputstream.toByteArray();

                        im_ageproof_image.setImageBitmap(alteredBitmap);

                        String encoded_photo_str = Base64.encodeToString(bytearray, Base64.DEFAULT);

                        encoded_im_ageproof_image = encoded_photo_str;

                    }else if (TAKE_PICTURE_ONE == 3){

                        String currentDateandTime = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();

                        Canvas canvas = null;
                        Bitmap alteredBitmap = Bitmap.createBitmap(bm.getWidth(),
                                bm.getHeight(), Bitmap.Config.ARGB_8888);
                        canvas = new Canvas(alteredBitmap);
                        canvas.drawBitmap(bm, 0, 0, null);
                        Paint paint = new Paint();
                        paint.setTextSize(8f);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        paint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);
                        float textHeight = paint.measureText("yY");
                        float x = 8, y = 10f;
                        canvas.drawText(currentDateandTime + "", x, y + textHeight, paint);
                        canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), x, y + textHeight + 10, paint);
                        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();

                        alteredBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytearrayoutputstream);
                        byte[] bytearray = bytearrayoutputstream.toByteArray();

                        // Proof of poor (index 3) is not checked on submit, so a missing picture
                        // here never blocks sending.
                        im_proofofpoor_image.setImageBitmap(alteredBitmap);

                        String encoded_photo_str = Base64.encodeToString(bytearray, Base64.DEFAULT);

                        encoded_im_proofofpoor_image = encoded_photo_str;

                    }else if (TAKE_PICTURE_ONE == 4){

                        String currentDateandTime = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();

                        Canvas canvas = null;
                        Bitmap alteredBitmap = Bitmap.createBitmap(bm.getWidth(),
                                bm.getHeight(), Bitmap.Config.ARGB_8888);
                        canvas = new Canvas(alteredBitmap);
                        canvas.drawBitmap(bm, 0, 0, null);
                        Paint paint = new Paint();
                        paint.setTextSize(8f);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        paint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);
                        float textHeight = paint.measureText("yY");
                        float x = 8, y = 10f;
                        canvas.drawText(currentDateandTime + "", x, y + textHeight, paint);
                        canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), x, y + textHeight + 10, paint);
                        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();

                        alteredBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytearrayoutputstream);
                        byte[] bytearray = bytearrayoutputstream.toByteArray();

                        // Category proof (index 4) is also unchecked on submit.
                        im_categoryproof_image.setImageBitmap(alteredBitmap);

                        String encoded_photo_str = Base64.encodeToString(bytearray, Base64.DEFAULT);

                        encoded_im_categoryproof_image = encoded_photo_str;

                    }else if (TAKE_PICTURE_ONE == 5){

                        String currentDateandTime = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();

                        Canvas canvas = null;
                        Bitmap alteredBitmap = Bitmap.createBitmap(bm.getWidth(),
                                bm.getHeight(), Bitmap.Config.ARGB_8888);
                        canvas = new Canvas(alteredBitmap);
                        canvas.drawBitmap(bm, 0, 0, null);
                        Paint paint = new Paint();
                        paint.setTextSize(8f);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        paint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);
                        float textHeight = paint.measureText("yY");
                        float x = 8, y = 10f;
                        canvas.drawText(currentDateandTime + "", x, y + textHeight, paint);
                        canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), x, y + textHeight + 10, paint);
                        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();

                        alteredBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytearrayoutputstream);
                        byte[] bytearray = bytearrayoutputstream.toByteArray();

                        // Minority proof (index 5) is also unchecked on submit.
                        im_proofforminority_image.setImageBitmap(alteredBitmap);

                        String encoded_photo_str = Base64.encodeToString(bytearray, Base64.DEFAULT);

                        encoded_im_proofforminority_image = encoded_photo_str;

                    }else if (TAKE_PICTURE_ONE == 6){

                        String currentDateandTime = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();

                        Canvas canvas = null;
                        Bitmap alteredBitmap = Bitmap.createBitmap(bm.getWidth(),
                                bm.getHeight(), Bitmap.Config.ARGB_8888);
                        canvas = new Canvas(alteredBitmap);
                        canvas.drawBitmap(bm, 0, 0, null);
                        Paint paint = new Paint();
                        paint.setTextSize(8f);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        paint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);
                        float textHeight = paint.measureText("yY");
                        float x = 8, y = 10f;
                        canvas.drawText(currentDateandTime + "", x, y + textHeight, paint);
                        canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), x, y + textHeight + 10, paint);
                        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();

                        alteredBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytearrayoutputstream);
                        byte[] bytearray = bytearrayoutputstream.toByteArray();

                        // PWD proof (index 6) is one of the pictures submit requires when its
                        // answer is Yes.
                        im_proofforpwd_image.setImageBitmap(alteredBitmap);

                        String encoded_photo_str = Base64.encodeToString(bytearray, Base64.DEFAULT);

                        encoded_im_proofforpwd_image = encoded_photo_str;

                    }else if (TAKE_PICTURE_ONE == 7){

                        String currentDateandTime = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();

                        Canvas canvas = null;
                        Bitmap alteredBitmap = Bitmap.createBitmap(bm.getWidth(),
                                bm.getHeight(), Bitmap.Config.ARGB_8888);
                        canvas = new Canvas(alteredBitmap);
                        canvas.drawBitmap(bm, 0, 0, null);
                        Paint paint = new Paint();
                        paint.setTextSize(8f);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        paint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);
                        float textHeight = paint.measureText("yY");
                        float x = 8, y = 10f;
                        canvas.drawText(currentDateandTime + "", x, y + textHeight, paint);
                        canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), x, y + textHeight + 10, paint);
                        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();

                        alteredBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytearrayoutputstream);
                        byte[] bytearray = bytearrayoutputstream.toByteArray();

                        // Enrolment form (index 7) is also required on submit when its answer is
                        // Yes.
                        im_enrolment_image.setImageBitmap(alteredBitmap);

                        String encoded_photo_str = Base64.encodeToString(bytearray, Base64.DEFAULT);

                        encoded_im_enrolment_image = encoded_photo_str;

                    }

                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Unable to capture the image, please try again", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Binds every widget field from the layout by id and hides all eight picture panels. A panel
     * appears only after its Yes button fires the listener set in onCreate.
     */
    private void findViewByIds() {
        btn_submit_basicrecords = (AppCompatButton) findViewById(R.id.btn_submit_basicrecords);
        btn_close = (AppCompatButton) findViewById(R.id.btn_close);
        et_select_candidate = (EditText) findViewById(R.id.et_select_candidate);
        sp_course = (Spinner) findViewById(R.id.sp_course);
        sp_semyear = (Spinner) findViewById(R.id.sp_semyear);

        rg_admission = (RadioGroup) findViewById(R.id.rg_admission);
        rg_photoid = (RadioGroup) findViewById(R.id.rg_photoid);
        rg_ageproof = (RadioGroup) findViewById(R.id.rg_ageproof);
        rg_proofofpoor = (RadioGroup) findViewById(R.id.rg_proofofpoor);
        rg_proofforcategory = (RadioGroup) findViewById(R.id.rg_proofforcategory);
        rg_proofforminority = (RadioGroup) findViewById(R.id.rg_proofforminority);
        rg_proofforpwd = (RadioGroup) findViewById(R.id.rg_proofforpwd);
        rg_enrolment = (RadioGroup) findViewById(R.id.rg_enrolment);

        rb_admissionyes = (RadioButton) findViewById(R.id.rb_admissionyes);
        rb_admissionno = (RadioButton) findViewById(R.id.rb_admissionno);
        rb_photoidyes = (RadioButton) findViewById(R.id.rb_photoidyes);
        rb_photoidno = (RadioButton) findViewById(R.id.rb_photoidno);
        rb_ageproofyes = (RadioButton) findViewById(R.id.rb_ageproofyes);
        rb_ageproofno = (RadioButton) findViewById(R.id.rb_ageproofno);
        rb_proofofpooryes = (RadioButton) findViewById(R.id.rb_proofofpooryes);
        rb_proofofpoorno = (RadioButton) findViewById(R.id.rb_proofofpoorno);
        rb_proofforcategoryyes = (RadioButton) findViewById(R.id.rb_proofforcategoryyes);
        rb_proofforcategoryno = (RadioButton) findViewById(R.id.rb_proofforcategoryno);
        rb_proofforminorityyes = (RadioButton) findViewById(R.id.rb_proofforminorityyes);
        rb_proofforminorityno = (RadioButton) findViewById(R.id.rb_proofforminorityno);
        rb_proofforpwdyes = (RadioButton) findViewById(R.id.rb_proofforpwdyes);
        rb_proofforpwdno = (RadioButton) findViewById(R.id.rb_proofforpwdno);
        rb_enrolmentyes = (RadioButton) findViewById(R.id.rb_enrolmentyes);
        rb_enrolmentno = (RadioButton) findViewById(R.id.rb_enrolmentno);

        // Free-text field sent as "others" in the insert request.
        et_others1 = (EditText) findViewById(R.id.et_others1);

        ln_pic_admission_form = (LinearLayout) findViewById(R.id.ln_pic_admission_form);
        ln_pic_photoid = (LinearLayout) findViewById(R.id.ln_pic_photoid);
        ln_pic_ageproof = (LinearLayout) findViewById(R.id.ln_pic_ageproof);
        ln_pic_proofofpoor = (LinearLayout) findViewById(R.id.ln_pic_proofofpoor);
        ln_pic_categoryproof = (LinearLayout) findViewById(R.id.ln_pic_categoryproof);
        ln_pic_proofforminority = (LinearLayout) findViewById(R.id.ln_pic_proofforminority);
        ln_pic_proofforpwd = (LinearLayout) findViewById(R.id.ln_pic_proofforpwd);
        ln_pic_enrolment = (LinearLayout) findViewById(R.id.ln_pic_enrolment);

        im_admission_form_image = (ImageView) findViewById(R.id.im_admission_form_image);
        im_photoid_image = (ImageView) findViewById(R.id.im_photoid_image);
        im_ageproof_image = (ImageView) findViewById(R.id.im_ageproof_image);
        im_proofofpoor_image = (ImageView) findViewById(R.id.im_proofofpoor_image);
        im_categoryproof_image = (ImageView) findViewById(R.id.im_categoryproof_image);
        im_proofforminority_image = (ImageView) findViewById(R.id.im_proofforminority_image);
        im_proofforpwd_image = (ImageView) findViewById(R.id.im_proofforpwd_image);
        im_enrolment_image = (ImageView) findViewById(R.id.im_enrolment_image);

        btn_take_pic_admission_form = (ImageView) findViewById(R.id.btn_take_pic_admission_form);
        btn_take_pic_photoid = (ImageView) findViewById(R.id.btn_take_pic_photoid);
        btn_take_pic_ageproof = (ImageView) findViewById(R.id.btn_take_pic_ageproof);
        btn_take_pic_proofofpoor = (ImageView) findViewById(R.id.btn_take_pic_proofofpoor);
        btn_take_pic_categoryproof = (ImageView) findViewById(R.id.btn_take_pic_categoryproof);
        btn_take_pic_proofforminority = (ImageView) findViewById(R.id.btn_take_pic_proofforminority);
        btn_take_pic_proofforpwd = (ImageView) findViewById(R.id.btn_take_pic_proofforpwd);
        btn_take_pic_enrolment = (ImageView) findViewById(R.id.btn_take_pic_enrolment);

        // Remark fields, one per document, each sent under the document's "_remarks" key.
        et_admission_formremarks = (EditText) findViewById(R.id.et_admission_formremarks);
        et_photoidremarks = (EditText) findViewById(R.id.et_photoidremarks);
        et_ageproofremarks = (EditText) findViewById(R.id.et_ageproofremarks);
        et_proofofpoorremarks = (EditText) findViewById(R.id.et_proofofpoorremarks);
        et_categoryproofremarks = (EditText) findViewById(R.id.et_categoryproofremarks);
        et_proofforminorityremarks = (EditText) findViewById(R.id.et_proofforminorityremarks);
        et_proofforpwdremarks = (EditText) findViewById(R.id.et_proofforpwdremarks);
        et_enrolmentremarks = (EditText) findViewById(R.id.et_enrolmentremarks);

        // Panels start hidden whatever the layout itself sets, so an unanswered document shows no
        // camera button.
        ln_pic_admission_form.setVisibility(View.GONE);
        ln_pic_photoid.setVisibility(View.GONE);
        ln_pic_ageproof.setVisibility(View.GONE);
        ln_pic_proofofpoor.setVisibility(View.GONE);
        ln_pic_categoryproof.setVisibility(View.GONE);
        ln_pic_proofforminority.setVisibility(View.GONE);
        ln_pic_proofforpwd.setVisibility(View.GONE);
        ln_pic_enrolment.setVisibility(View.GONE);
    }

    /**
     * Rebuilds both course lists with the placeholder first, then posts the institute id and
     * appends each returned course_name/course_id pair in response order. The spinner gets a new
     * adapter only after a parsed response. On a network error it keeps whatever adapter it had,
     * which is none on first load.
     */
    private void GetCourseList_JsonArrayResponse() {
        // New lists on each call, so a repeated call never keeps stale entries.
        course_name_list = new ArrayList<>();
        course_name_list.add("Select");
        course_id_list = new ArrayList<>();
        course_id_list.add("0");
        showpDialog();

        String getcourseurl = Utils.urlmain + Utils.GetCourses;

        // The server takes a JSON array holding one object, here carrying only instid.
        JSONArray GetCourseList_JsonArray = new JSONArray();
        JSONObject GetCourseList_JsonObj = new JSONObject();

        try {
            GetCourseList_JsonObj.put("instid", Utils.getInstid(BasicRecordsActivity.this));

        } catch (Exception e) {
            e.printStackTrace();
        }

        GetCourseList_JsonArray.put(GetCourseList_JsonObj);

        JsonArrayRequest insert_json_request = new JsonArrayRequest(Request.Method.POST, getcourseurl, GetCourseList_JsonArray,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // These debug logs run only while Utils.showLogs is 0.
                        if (Utils.showLogs == 0) {
                            Log.e("Rep_Course====>", response.toString());
                        }

                        try {
                            jsonResponse_course = "";

                            // A missing course_name or course_id throws JSONException and stops
                            // the loop. Entries added before it stay in the lists, but no adapter
                            // is set and the error is shown in a toast.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject coursesobject = (JSONObject) response.get(i);
                                String course_name = coursesobject.getString("course_name");
                                String course_id = coursesobject.getString("course_id");

                                course_id_list.add(course_id);
                                course_name_list.add(course_name);

                            }
                            if (Utils.showLogs == 0) {
                                Log.e("jsonResponse_Course=>", jsonResponse_course);
                            }
                            // The placeholder makes the size at least 1, so even an empty response
                            // produces a spinner holding only "Select".
                            if (course_name_list.size() > 0) {
                                addCourseNameListSpinner();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(),
                                    "Error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }

                        // Placed after the try block so the dialog closes whether parsing worked
                        // or failed.
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error the course spinner stays empty, and submit keeps
                // rejecting the course.
                VolleyLog.e(TAG, "Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(),
                        error.getMessage(), Toast.LENGTH_SHORT).show();

                // hide the progress dialog
                hidepDialog();
            }
        });

        // Adding request to volley request queue
        AppController.getInstance().addToRequestQueue(insert_json_request);
    }
    /**
     * Wraps course_name_list itself, with item and drop-down layouts from resources. Setting it
     * resets the selection as described at the course listener.
     */
    private void addCourseNameListSpinner() {
        adap_sp_course = new ArrayAdapter<String>(BasicRecordsActivity.this, R.layout.custom_spinner_item_, course_name_list);
        adap_sp_course.setDropDownViewResource(R.layout.spinner_text);
        sp_course.setAdapter(adap_sp_course);
    }

    /**
     * Called from the course listener after selected_sp_course_code is set, and that code is the
     * only value it sends. The lists are replaced before the request, so the year spinner never
     * mixes entries from two courses.
     */
    private void GetYearSemList_JsonArrayResponse() {
        yearsemname_list = new ArrayList<>();
        yearsemname_list.add("Select");
        yearsemid_list = new ArrayList<>();
        yearsemid_list.add("0");
        // The spinner shows the placeholder alone until the response arrives, so no year of the
        // previous course can be picked if the request fails.
        addYearListSpinner();
        // Shown after the placeholder adapter is set, so the spinner is already reset while the
        // request runs.
        showpDialog();

        String yearsemurl = Utils.urlmain + Utils.GetSemesters;

        JSONArray GetYearSemList_JsonArray = new JSONArray();
        JSONObject GetYearSemList_JsonObj = new JSONObject();

        try {
            // course_id is the code picked on the course spinner, never the placeholder "0",
            // because the listener skips position 0.
            GetYearSemList_JsonObj.put("course_id", selected_sp_course_code);

        } catch (Exception e) {
            e.printStackTrace();
        }

        GetYearSemList_JsonArray.put(GetYearSemList_JsonObj);

        JsonArrayRequest insert_json_request = new JsonArrayRequest(Request.Method.POST, yearsemurl, GetYearSemList_JsonArray,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (Utils.showLogs == 0) {
                            Log.e("Rep_Year===> ", response.toString());
                        }

                        try {
                            // A missing "code" or "semester" field throws JSONException, leaving
                            // the placeholder-only adapter in place with any partly appended
                            // entries unseen.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject yearsobject = (JSONObject) response.get(i);
                                String semester = yearsobject.getString("code");
                                String semestername = yearsobject.getString("semester");


                                // Code and label are appended after the placeholder, so spinner
                                // positions match list indexes.
                                yearsemid_list.add(semester);
                                yearsemname_list.add(semestername);

                            }
                            if (yearsemname_list.size() > 0) {
                                // A second adapter over the full list replaces the
                                // placeholder-only one, sending the year spinner back to position
                                // 0 and the code back to "select".
                                addYearListSpinner();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(),
                                    "Error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }

                        // Closes the dialog after success or a parse error alike.
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the placeholder-only adapter stays, so submit keeps rejecting the
                // year until a course is chosen again.
                VolleyLog.d(TAG, "Error: " + error.getMessage());

                Toast.makeText(getApplicationContext(),
                        error.getMessage(), Toast.LENGTH_SHORT).show();

                // hide the progress dialog
                hidepDialog();
            }
        });

        // Adding request to volley request queue
        AppController.getInstance().addToRequestQueue(insert_json_request);
    }
    /**
     * Wraps yearsemname_list itself. It is called once with the placeholder alone and again after
     * the response.
     */
    private void addYearListSpinner() {
        adap_sp_semyear = new ArrayAdapter<String>(BasicRecordsActivity.this, R.layout.custom_spinner_item_, yearsemname_list);
        adap_sp_semyear.setDropDownViewResource(R.layout.spinner_text);
        sp_semyear.setAdapter(adap_sp_semyear);
    }

    /**
     * Builds one JSON object from the current field values and widget texts and posts it inside a
     * one-element array. Answers never given and images never captured go out as "", and remarks
     * are read straight from their EditTexts.
     */
    private void InsertBasicRecords_JsonArrayRequest() {
        showpDialog();

        String insertbasicrecordsurl = Utils.urlmain + Utils.BasicRecords_Insert;

        JSONArray InsertBasicRecords_JsonArray = new JSONArray();
        JSONObject InsertBasicRecords_JsonObj = new JSONObject();

        try {
            // instid comes from Utils. courseid and semester are the codes kept by the spinner
            // listeners, already checked by submit.
            InsertBasicRecords_JsonObj.put("instid", Utils.getInstid(BasicRecordsActivity.this));
            InsertBasicRecords_JsonObj.put("courseid", selected_sp_course_code);
            InsertBasicRecords_JsonObj.put("semester", selected_sp_semyear_code);
            InsertBasicRecords_JsonObj.put("candname", et_select_candidate.getText().toString());
            // Each document sends three keys: its Yes/No answer, its remark text and its Base64
            // image.
            InsertBasicRecords_JsonObj.put("adminst_form", selected_rg_admission);
            InsertBasicRecords_JsonObj.put("adminst_form_remarks", et_admission_formremarks.getText().toString());
            InsertBasicRecords_JsonObj.put("adminst_form_img", encoded_im_admission_form_image);
            InsertBasicRecords_JsonObj.put("photo_proof", selected_rg_photoid);
            InsertBasicRecords_JsonObj.put("photo_proof_remarks", et_photoidremarks.getText().toString());
            InsertBasicRecords_JsonObj.put("photo_proof_img", encoded_im_photoid_image);
            InsertBasicRecords_JsonObj.put("age_proof", selected_rg_ageproof);
            InsertBasicRecords_JsonObj.put("age_proof_remarks", et_ageproofremarks.getText().toString());
            InsertBasicRecords_JsonObj.put("age_proof_img", encoded_im_ageproof_image);
            InsertBasicRecords_JsonObj.put("poor_proof", selected_rg_proofofpoor);
            InsertBasicRecords_JsonObj.put("poor_proof_remarks", et_proofofpoorremarks.getText().toString());
            InsertBasicRecords_JsonObj.put("poor_proof_img", encoded_im_proofofpoor_image);
            InsertBasicRecords_JsonObj.put("catg_proof", selected_rg_proofforcategory);
            InsertBasicRecords_JsonObj.put("catg_proof_remarks", et_categoryproofremarks.getText().toString());
            InsertBasicRecords_JsonObj.put("catg_proof_img", encoded_im_categoryproof_image);
            InsertBasicRecords_JsonObj.put("minority_proof", selected_rg_proofforminority);
            InsertBasicRecords_JsonObj.put("minority_proof_remarks", et_proofforminorityremarks.getText().toString());
            InsertBasicRecords_JsonObj.put("minority_proof_img", encoded_im_proofforminority_image);
            InsertBasicRecords_JsonObj.put("pwd_proof", selected_rg_proofforpwd);
            InsertBasicRecords_JsonObj.put("pwd_proof_remarks", et_proofforpwdremarks.getText().toString());
            InsertBasicRecords_JsonObj.put("pwd_proof_img", encoded_im_proofforpwd_image);
            InsertBasicRecords_JsonObj.put("enrollment", selected_rg_enrolment);
            InsertBasicRecords_JsonObj.put("enrollment_remarks", et_enrolmentremarks.getText().toString());
            InsertBasicRecords_JsonObj.put("enrollment_img", encoded_im_enrolment_image);
            InsertBasicRecords_JsonObj.put("others", et_others1.getText().toString());
            // The user name and role id are the values read through Utils when the screen was
            // created.
            InsertBasicRecords_JsonObj.put("created_by", shrd_username);
            InsertBasicRecords_JsonObj.put("role_id", shrd_roleid);
            // The address and coordinates are those captured once in onCreate, not read again at
            // submit time.
            InsertBasicRecords_JsonObj.put("ipaddress", ip);
            // Coordinates go as strings such as "0.0" rather than JSON numbers.
            InsertBasicRecords_JsonObj.put("lat", String.valueOf(latitude));
            InsertBasicRecords_JsonObj.put("lng", String.valueOf(longitude));

        } catch (Exception e) {
            e.printStackTrace();
        }

        InsertBasicRecords_JsonArray.put(InsertBasicRecords_JsonObj);
        // When enabled, this log prints the whole request, every Base64 image included.
        if (Utils.showLogs == 0) {
            Log.e("Req_BasicRecord--->", InsertBasicRecords_JsonArray.toString());
        }

        JsonArrayRequest insert_json_request = new JsonArrayRequest(Request.Method.POST, insertbasicrecordsurl, InsertBasicRecords_JsonArray,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                    // This response log runs whatever Utils.showLogs holds.
                    Log.e("Insert_BasicRecords===>", response.toString());
                    String message = "";
                    try {
                        String jsonResponse = "";

                        // Only the last object's message decides the dialog. Earlier messages
                        // appear only in the jsonResponse log text, and an empty array leaves
                        // message as "" so the last branch handles it.
                        for (int i = 0; i < response.length(); i++) {
                            JSONObject resp = (JSONObject) response.get(i);
                            message = resp.getString("message");

                            jsonResponse += "Message: " + message + "\n\n";
                        }

                        // The comparison ignores case, so "Success" and "SUCCESS" also match.
                        if (message.equalsIgnoreCase("success")) {
                            android.support.v7.app.AlertDialog.Builder builder_log = new android.support.v7.app.AlertDialog.Builder(BasicRecordsActivity.this);
                            // The title shows the server's own message text, and the body is
                            // fixed.
                            builder_log.setTitle(message);
                            builder_log.setMessage("Details Inserted Successfully").setCancelable(false)
                                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            Intent intent = new Intent(BasicRecordsActivity.this, InspectionMenuActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    });

                            android.support.v7.app.AlertDialog alert = builder_log.create();
                            alert.show();
                        } else if (message.equalsIgnoreCase("failure")) {
                            android.support.v7.app.AlertDialog.Builder builder_log = new android.support.v7.app.AlertDialog.Builder(BasicRecordsActivity.this);
                            builder_log.setTitle(message);
                            builder_log.setMessage("Details Are Not Inserted...Please Try again").setCancelable(false)
                                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            Intent intent = new Intent(BasicRecordsActivity.this, InspectionMenuActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    });

                            android.support.v7.app.AlertDialog alert = builder_log.create();
                            alert.show();
                        } else {
                            // Any other message, including an empty one, becomes the dialog body
                            // under an "Alert" title with the warning icon.
                            android.support.v7.app.AlertDialog.Builder builder_log = new android.support.v7.app.AlertDialog.Builder(BasicRecordsActivity.this);
                            builder_log.setTitle("Alert");
                            builder_log.setMessage(message).setIcon(R.drawable.warning).setCancelable(false)
                                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            Intent intent = new Intent(BasicRecordsActivity.this, InspectionMenuActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    });

                            android.support.v7.app.AlertDialog alert = builder_log.create();
                            alert.show();
                        }
                        if (Utils.showLogs == 0) {
                            Log.e("Response>>>>>>", jsonResponse);
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(BasicRecordsActivity.this,
                                "Error: " + e.getMessage(),
                                Toast.LENGTH_LONG).show();
                    }

                    // Outside the try block, so the dialog closes even when the response cannot be
                    // parsed.
                    hidepDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP error only shows a toast and leaves the form filled in, so the
                // user can submit again, unlike the response branches, which all leave the screen.
                VolleyLog.d("Error: " + error.getMessage());
                Toast.makeText(BasicRecordsActivity.this,
                        error.getMessage(), Toast.LENGTH_SHORT).show();

                // hide the progress dialog
                hidepDialog();
            }
        });

        // Adding request to volley request queue
        AppController.getInstance().addToRequestQueue(insert_json_request);
    }

    /**
     * The check skips show when another request has already made the dialog visible.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }
    /**
     * The check makes a late second response a no-op once the first has dismissed the dialog.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}

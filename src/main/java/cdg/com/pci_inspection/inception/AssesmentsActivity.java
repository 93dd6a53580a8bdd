/*
 * Runs a one-screen assessment inspection form. The user picks a course and a year/semester loaded
 * from web services, enters a candidate name and answers six yes/no questions; each yes needs a
 * camera photo stamped with the time and the device coordinates. onCreate finds every view and
 * attaches every listener. Choosing a course starts the year/semester request, and each camera
 * result comes back through onActivityResult, which uses the shared TAKE_PICTURE_ONE index to
 * decide which question it belongs to. Once the validation chain passes, submit posts the answers,
 * remarks, Base64 photos, location, Wi-Fi IP and stored user data as one JSON object. All three
 * Volley requests share one progress dialog, and every exit returns to InspectionMenuActivity, or
 * to Login_Activity when no network is found at start.
 */
package cdg.com.pci_inspection.inception;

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
 * The fields hold both the views and the form state that submit reads. Only TAKE_PICTURE_ONE is
 * kept in the saved instance state; every other answer, photo and spinner list lives in these
 * fields for the life of the instance.
 */
public class AssesmentsActivity extends BaseActivity {

    String[] course_names = {"Select","Pharm D", "B Pharm"};
    String[] sem_names = {"Select","1st", "2nd", "3rd","4th"};
    /**
     * The course code "0" and the year/semester code "Select" are the unset values the submit
     * checks look for. The spinner listeners put them back whenever the placeholder at position 0
     * is chosen, so the form can't be sent without real picks.
     */
    String selected_sp_course_names,selected_sp_course_code = "0", selected_sp_yearsem_names,selected_sp_yearsem_code = "Select";
    /**
     * Serves as both the camera request code and the index of the question the photo belongs to: 0
     * candidate present, 1 CCTV review, 2 seriously writing, 3 malpractices, 4 actual marks, 5
     * marks obtained. Each capture button sets it before the camera opens, and onActivityResult
     * compares the returned request code with it.
     */
    int TAKE_PICTURE_ONE = 0;

    /**
     * Holds the Base64 JPEG of each question's stamped photo. Each is "" until a photo is taken
     * for that question. These strings are what submit sends and what the full-screen viewer
     * receives.
     */
    String encoded_im_candidatepresent_image = "", encoded_im_reviewcctv_image="", encoded_im_candidateseriously_image="",
            encoded_im_malpractices_image="", encoded_im_actualmarks_image="", encoded_im_marksobtained_image="";

    private static final String TAG = AssesmentsActivity.class.getSimpleName();
    Spinner sp_course, sp_yearsem;

    Toolbar toolbar;

    EditText et_candidatename, et_candidatepresentremarks, et_reviewcctvremarks,
            et_candidateseriouslyremarks, et_malpracticesremarks, et_actualmarksremarks,
            et_marksobtainedremarks;

    RadioGroup rg_candidatepresent, rg_reviewcctv,
            rg_candidateseriously, rg_malpractices, rg_actualmarks, rg_marksobtained;

    RadioButton rb_candidatepresentyes, rb_candidatepresentno,
            rb_reviewcctvyes,rb_reviewcctvno,
            rb_rg_candidateseriouslyyes, rb_candidateseriouslyno,
            rb_malpracticesyes, rb_malpracticesno,
            rb_actualmarksyes, rb_actualmarksno,
            rb_marksobtainedyes, rb_marksobtainedno;

    LinearLayout ln_pic_candidatepresent, ln_pic_reviewcctv,
            ln_pic_candidateseriously, ln_pic_malpractices,
            ln_pic_actualmarks, ln_pic_marksobtained;

    ImageView  im_candidatepresent_image, im_reviewcctv_image,
            im_candidateseriously_image, im_malpractices_image, im_actualmarks_image,
            im_marksobtained_image;

    ImageView btn_take_pic_candidatepresent, btn_take_pic_reviewcctv,
            btn_take_pic_candidateseriously, btn_take_pic_malpractices,
            btn_take_pic_actualmarks, btn_take_pic_marksobtained;

    AppCompatButton btn_close_assessments, btn_submit_assessments;

    /**
     * Answer codes written by the radio listeners: 1 for yes, 2 for no, and the int default 0
     * while unanswered. Submit passes each through Utils.Binaryparser before putting it in the
     * request.
     */
    int selected_rg_candidatepresent, selected_rg_reviewcctv,
            selected_rg_candidateseriously, selected_rg_malpractices,
            selected_rg_actualmarks, selected_rg_marksobtained;
    ArrayAdapter<String> adap_sp_course,adap_sp_yearsem;
    Geocoder geocoder;
    List<Address> addresses;
    /**
     * Parallel lists: index i of an id list belongs to index i of its name list. Index 0 holds the
     * placeholder pair ("0", "Select"), so a spinner position can be used directly as a list
     * index.
     */
    ArrayList<String> course_id_list, course_name_list, yearsemid_list,
            yearsemname_list;
    /**
     * Device IP on the Wi-Fi connection. It is read once in onCreate and sent with the record.
     */
    String ip;
    String jsonResponse_course;
    //Progressdialog
    private ProgressDialog pDialog;

    LocationTrack locationTrack;
    /**
     * Read once in onCreate and never refreshed. When no location is available they stay 0.0, and
     * that value is stamped onto every photo and submitted as "0.0".
     */
    double latitude, longitude;
    String current_address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the pending photo index. A camera result that arrives after the activity
            // was recreated then still matches its request code and lands on the right question.
            TAKE_PICTURE_ONE = savedInstanceState.getInt("TAKE_PICTURE_ONE");
        }
        setContentView(R.layout.activity_assesments);


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //setting tool bar
        super.setActionBar(getResources().getString(R.string.assessments), toolbar);
        toolbar.setNavigationIcon(R.mipmap.arrowback);
        // The toolbar back arrow leaves the form without saving anything. It opens the menu screen
        // and finishes this one, the same as the close button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), InspectionMenuActivity.class);
                startActivity(intent);
                finish();
            }
        });

        //progress dialog initialize
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        // Non-cancelable, so a back press can't dismiss it while a request is pending. Only
        // hidepDialog closes it, and every request callback calls hidepDialog on both success and
        // error.
        pDialog.setCancelable(false);
        // Must run before any listener below is attached, because those calls use the view fields
        // this method fills.
        findViewByIds();
        TextView tv_instname = (TextView) findViewById(R.id.tv_institute_name);
        // The header text is built from the institute name and id kept by Utils, with "PCI-"
        // before the id.
        tv_instname.setText("Institute Name/Institue Id : "+Utils.getInstName(AssesmentsActivity.this)+"/" +" PCI-"+Utils.getInstid(AssesmentsActivity.this));

        //get ip address
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        ip = Formatter.formatIpAddress(wifiManager.getConnectionInfo().getIpAddress());

        locationTrack = new LocationTrack(AssesmentsActivity.this);

        // The coordinates are taken only at this point. They are not read again when a photo is
        // captured or when the form is submitted.
        if (locationTrack.canGetLocation()) {

            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {

            // Shows the settings prompt from LocationTrack. Latitude and longitude keep their 0.0
            // defaults in this branch.
            locationTrack.showSettingsAlert();
        }

        //Initialize course spinner
        Handler handler = new Handler();
        // The posted runnable runs on the main thread after onCreate returns. The network check,
        // the alert and the course request therefore start only once the layout and listeners are
        // in place.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (Utils.isNetworkAvaliable(AssesmentsActivity.this)) {
                    // load data to spinner
                    GetCourseList_JsonArrayResponse();
                } else {
                    // No network: tell the user and go back to login
                    AlertDialog.Builder builder = new AlertDialog.Builder(AssesmentsActivity.this);
                    builder.setTitle("Alert");
                    builder.setIcon(R.drawable.warning);
                    // Non-cancelable, so only Ok dismisses it. Ok always leaves for the login
                    // screen and finishes this activity, so the form can't be used without a
                    // network at start.
                    builder.setCancelable(false)
                            .setMessage("Please make sure you are connected to the internet and restart app")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    Intent intent = new Intent(AssesmentsActivity.this, Login_Activity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            });

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            }
        });

        //course spinner item selected
        sp_course.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Position 0 is the "Select" placeholder. Resetting the code to "0" makes submit
                // reject the form until a real course is chosen. Attaching a new adapter also
                // reports the initial selection, which lands in this branch.
                if (position == 0) {
                    selected_sp_course_names = "0";
                    selected_sp_course_code = "0";
                } else {
                    selected_sp_course_names = sp_course.getSelectedItem().toString();
                    // The position indexes course_id_list directly because both lists start with
                    // the placeholder. For example, with two courses returned the lists hold three
                    // entries, and position 2 gives the second course's id.
                    selected_sp_course_code = course_id_list.get(position);
                    //load year/sem list for the selected course
                    GetYearSemList_JsonArrayResponse();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        //Year spinner item selected
        sp_yearsem.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                if (position == 0) {
                    // Puts back the "Select" sentinel that submit checks with equalsIgnoreCase.
                    selected_sp_yearsem_code = "Select";
                } else {
                    selected_sp_yearsem_names = sp_yearsem.getSelectedItem().toString();
                    // Position maps onto yearsemid_list the same way as the course spinner: index
                    // 0 is the placeholder and index n is the nth entry of the response.
                    selected_sp_yearsem_code = yearsemid_list.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        //yes/no radio groups: yes shows the photo section
        rg_candidatepresent.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // Yes records 1 and shows this question's photo section; no records 2 and hides
                // it. Hiding the section does not clear the stored photo or its Base64 string. A
                // photo taken before the answer changes to no is still sent.
                if (i == R.id.rb_candidatepresentyes) {
                    selected_rg_candidatepresent = 1;
                    ln_pic_candidatepresent.setVisibility(View.VISIBLE);
                } else if (i == R.id.rb_candidatepresentno) {
                    selected_rg_candidatepresent = 2;
                    ln_pic_candidatepresent.setVisibility(View.GONE);
                }
            }
        });

        // Same pattern for the CCTV question: yes stores 1 and shows the photo section, no stores
        // 2 and hides it.
        rg_reviewcctv.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {

                if (i == R.id.rb_reviewcctvyes) {
                    selected_rg_reviewcctv = 1;
                    ln_pic_reviewcctv.setVisibility(View.VISIBLE);
                } else if (i == R.id.rb_reviewcctvno) {
                    selected_rg_reviewcctv = 2;
                    ln_pic_reviewcctv.setVisibility(View.GONE);
                }
            }
        });

        // Same yes/no pattern for whether candidates were writing seriously. The yes button id
        // carries an extra "rg_" in its name, which must match the layout.
        rg_candidateseriously.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {

                if (i == R.id.rb_rg_candidateseriouslyyes) {
                    selected_rg_candidateseriously = 1;
                    ln_pic_candidateseriously.setVisibility(View.VISIBLE);
                } else if (i == R.id.rb_candidateseriouslyno) {
                    selected_rg_candidateseriously = 2;
                    ln_pic_candidateseriously.setVisibility(View.GONE);
                }
            }
        });

        // Same yes/no pattern for the malpractice question.
        rg_malpractices.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {

                if (i == R.id.rb_malpracticesyes) {
                    selected_rg_malpractices = 1;
                    ln_pic_malpractices.setVisibility(View.VISIBLE);
                } else if (i == R.id.rb_malpracticesno) {
                    selected_rg_malpractices = 2;
                    ln_pic_malpractices.setVisibility(View.GONE);
                }
            }
        });
        // Same yes/no pattern for the question on actual versus revaluation marks.
        rg_actualmarks.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {

                if (i == R.id.rb_actualmarksyes) {
                    selected_rg_actualmarks = 1;
                    ln_pic_actualmarks.setVisibility(View.VISIBLE);
                } else if (i == R.id.rb_actualmarksno) {
                    selected_rg_actualmarks = 2;
                    ln_pic_actualmarks.setVisibility(View.GONE);
                }
            }
        });
        // Same yes/no pattern for the retest marks question.
        rg_marksobtained.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {

                if (i == R.id.rb_marksobtainedyes) {
                    selected_rg_marksobtained = 1;
                    ln_pic_marksobtained.setVisibility(View.VISIBLE);
                } else if (i == R.id.rb_marksobtainedno) {
                    selected_rg_marksobtained = 2;
                    ln_pic_marksobtained.setVisibility(View.GONE);
                }
            }
        });

        //capture photo
        btn_take_pic_candidatepresent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index must be written before FirstTakePic. onActivityResult decides where
                // the photo goes from this field, not from which view was clicked.
                TAKE_PICTURE_ONE = 0;
                FirstTakePic();
            }
        });
        btn_take_pic_reviewcctv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 1 routes the result to the CCTV image and its encoded string.
                TAKE_PICTURE_ONE = 1;
                FirstTakePic();
            }
        });

        btn_take_pic_candidateseriously.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 2 routes the result to the seriously-writing image.
                TAKE_PICTURE_ONE = 2;
                FirstTakePic();
            }
        });
        btn_take_pic_malpractices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 3 routes the result to the malpractices image.
                TAKE_PICTURE_ONE = 3;
                FirstTakePic();
            }
        });

        btn_take_pic_actualmarks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 4 routes the result to the actual-marks image.
                TAKE_PICTURE_ONE = 4;
                FirstTakePic();
            }
        });
        btn_take_pic_marksobtained.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 5 routes the result to the marks-obtained image.
                TAKE_PICTURE_ONE = 5;
                FirstTakePic();
            }
        });

        //view Full screent image
        im_candidatepresent_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the viewer only when the image view has a drawable. The extra named
                // "imgURL" carries the Base64 string, not a link.
                if (im_candidatepresent_image.getDrawable() != null) {
                    Intent intent = new Intent(AssesmentsActivity.this, ViewFullScreenImage.class);
                    intent.putExtra("imgURL", encoded_im_candidatepresent_image);
                    startActivity(intent);
                }
            }
        });
        im_reviewcctv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same viewer launch for the CCTV photo.
                if (im_reviewcctv_image.getDrawable() != null) {
                    Intent intent = new Intent(AssesmentsActivity.this, ViewFullScreenImage.class);
                    intent.putExtra("imgURL", encoded_im_reviewcctv_image);
                    startActivity(intent);
                }
            }
        });
        im_candidateseriously_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same viewer launch for the seriously-writing photo.
                if (im_candidateseriously_image.getDrawable() != null) {
                    Intent intent = new Intent(AssesmentsActivity.this, ViewFullScreenImage.class);
                    intent.putExtra("imgURL", encoded_im_candidateseriously_image);
                    startActivity(intent);
                }
            }
        });
        im_malpractices_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same viewer launch for the malpractices photo.
                if (im_malpractices_image.getDrawable() != null) {
                    Intent intent = new Intent(AssesmentsActivity.this, ViewFullScreenImage.class);
                    intent.putExtra("imgURL", encoded_im_malpractices_image);
                    startActivity(intent);
                }
            }
        });
        im_actualmarks_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same viewer launch for the actual-marks photo.
                if (im_actualmarks_image.getDrawable() != null) {
                    Intent intent = new Intent(AssesmentsActivity.this, ViewFullScreenImage.class);
                    intent.putExtra("imgURL", encoded_im_actualmarks_image);
                    startActivity(intent);
                }
            }
        });
        im_marksobtained_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same viewer launch for the marks-obtained photo.
                if (im_marksobtained_image.getDrawable() != null) {
                    Intent intent = new Intent(AssesmentsActivity.this, ViewFullScreenImage.class);
                    intent.putExtra("imgURL", encoded_im_marksobtained_image);
                    startActivity(intent);
                }
            }
        });

        //Insert Details
        btn_submit_assessments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Validation runs as one chain, and only the first failing check shows its alert,
                // so the user fixes one problem per press. The test compares references, so it
                // matches while the field holds the "0" literal set at declaration or by the
                // placeholder branch.
                if (selected_sp_course_code == "0") {
                    Utils.showAlertDialog(AssesmentsActivity.this, "Message", "Please Select Course", false);
                } else if (selected_sp_yearsem_code.equalsIgnoreCase("Select")) {
                    Utils.showAlertDialog(AssesmentsActivity.this, "Message", "Please Select Year/Semester", false);
                } else if (et_candidatename.getText().length() == 0) {
                    Utils.showAlertDialog(AssesmentsActivity.this, "Message", "Please Enter Candidate Name", false);
                } else if ((rg_candidatepresent.getCheckedRadioButtonId() == -1)) {
                    Utils.showAlertDialog(AssesmentsActivity.this, "Message", "Please Select Was the candidate present on the day of assessment", false);
                } else if ((rb_candidatepresentyes.isChecked() && (im_candidatepresent_image.getDrawable()) == null)) {
                    Utils.showAlertDialog(AssesmentsActivity.this, "Message", "Please Capture Of Was the candidate present on the day of assessment", false);
                } else if ((rg_reviewcctv.getCheckedRadioButtonId() == -1)) {
                    Utils.showAlertDialog(AssesmentsActivity.this, "Message", "Please Select Review the CCTV footage and state whether candidate was present in the test", false);
                } else if ((rb_reviewcctvyes.isChecked() && (im_reviewcctv_image.getDrawable()) == null)) {
                    Utils.showAlertDialog(AssesmentsActivity.this, "Message", "Please Capture Of Review the CCTV footage and state whether candidate was present in the test", false);
                } else if ((rg_candidateseriously.getCheckedRadioButtonId() == -1)) {
                    Utils.showAlertDialog(AssesmentsActivity.this, "Message", "Please Select Were candidates seriously writing the test", false);
                } else if ((rb_rg_candidateseriouslyyes.isChecked() && (im_candidateseriously_image.getDrawable()) == null)) {
                    Utils.showAlertDialog(AssesmentsActivity.this, "Message", "Please Capture Of Were candidates seriously writing the test", false);
                } else if ((rg_malpractices.getCheckedRadioButtonId() == -1)) {
                    Utils.showAlertDialog(AssesmentsActivity.this, "Message", "Please Select Was there any malpractices noticed during the test", false);
                } else if ((rb_malpracticesyes.isChecked() && (im_malpractices_image.getDrawable()) == null)) {
                    Utils.showAlertDialog(AssesmentsActivity.this, "Message", "Please Capture Of Was there any malpractices noticed during the test", false);
                } else if ((rg_actualmarks.getCheckedRadioButtonId() == -1)) {
                    Utils.showAlertDialog(AssesmentsActivity.this, "Message", "Please Select Did the actual marks and revaluation marks (using model answer papers) differ by more than 10%", false);
                } else if ((rb_actualmarksyes.isChecked() && (im_actualmarks_image.getDrawable()) == null)) {
                    Utils.showAlertDialog(AssesmentsActivity.this, "Message", "Please Capture Of Did the actual marks and revaluation marks (using model answer papers) differ by more than 10%", false);
                } else if ((rg_marksobtained.getCheckedRadioButtonId() == -1)) {
                    Utils.showAlertDialog(AssesmentsActivity.this, "Message", "Please Select Were the marks obtained in retest less by more than 20%", false);
                } else if ((rb_marksobtainedyes.isChecked() && (im_marksobtained_image.getDrawable()) == null)) {
                    Utils.showAlertDialog(AssesmentsActivity.this, "Message", "Please Capture Of Were the marks obtained in retest less by more than 20%", false);
                } else {
                    // load data to online
                    InsertAssesments_JsonArrayResponse();
                }
            }
        });

        //close form
        btn_close_assessments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Close discards the form and returns to the menu, the same as the toolbar arrow.
                Intent intent = new Intent(getApplicationContext(), InspectionMenuActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }




    /**
     * find views by ids
     */
    private void findViewByIds() {
        //Spinners
        sp_course = (Spinner) findViewById(R.id.sp_course);
        // Each lookup casts to the type the fields declare. A view id of another type in the
        // layout would fail here with a ClassCastException.
        sp_yearsem = (Spinner) findViewById(R.id.sp_yearsem);

        //Button's
        btn_close_assessments = (AppCompatButton) findViewById(R.id.btn_close_assessments);
        btn_submit_assessments = (AppCompatButton) findViewById(R.id.btn_submit_assessments);

        //Edittext
        et_candidatename = (EditText) findViewById(R.id.et_candidatename);

        //RadioGroup
        rg_candidatepresent = (RadioGroup) findViewById(R.id.rg_candidatepresent);
        rg_reviewcctv = (RadioGroup) findViewById(R.id.rg_reviewcctv);
        rg_candidateseriously = (RadioGroup) findViewById(R.id.rg_candidateseriously);
        rg_malpractices = (RadioGroup) findViewById(R.id.rg_malpractices);
        rg_actualmarks = (RadioGroup) findViewById(R.id.rg_actualmarks);
        rg_marksobtained = (RadioGroup) findViewById(R.id.rg_marksobtained);

        //RadioButton
        rb_candidatepresentyes = (RadioButton) findViewById(R.id.rb_candidatepresentyes);
        rb_candidatepresentno = (RadioButton) findViewById(R.id.rb_candidatepresentno);
        rb_reviewcctvyes = (RadioButton) findViewById(R.id.rb_reviewcctvyes);
        rb_reviewcctvno = (RadioButton) findViewById(R.id.rb_reviewcctvno);
        rb_rg_candidateseriouslyyes = (RadioButton) findViewById(R.id.rb_rg_candidateseriouslyyes);
        rb_candidateseriouslyno = (RadioButton) findViewById(R.id.rb_candidateseriouslyno);
        rb_malpracticesyes = (RadioButton) findViewById(R.id.rb_malpracticesyes);
        rb_malpracticesno = (RadioButton) findViewById(R.id.rb_malpracticesno);
        rb_actualmarksyes = (RadioButton) findViewById(R.id.rb_actualmarksyes);
        rb_actualmarksno = (RadioButton) findViewById(R.id.rb_actualmarksno);
        rb_marksobtainedyes = (RadioButton) findViewById(R.id.rb_marksobtainedyes);
        rb_marksobtainedno = (RadioButton) findViewById(R.id.rb_marksobtainedno);

        //LinearLayout
        ln_pic_candidatepresent = (LinearLayout) findViewById(R.id.ln_pic_candidatepresent);
        // Every photo section starts hidden and appears only after its yes button is checked.
        ln_pic_candidatepresent.setVisibility(View.GONE);
        ln_pic_reviewcctv = (LinearLayout) findViewById(R.id.ln_pic_reviewcctv);
        ln_pic_reviewcctv.setVisibility(View.GONE);
        ln_pic_candidateseriously = (LinearLayout) findViewById(R.id.ln_pic_candidateseriously);
        ln_pic_candidateseriously.setVisibility(View.GONE);
        ln_pic_malpractices = (LinearLayout) findViewById(R.id.ln_pic_malpractices);
        ln_pic_malpractices.setVisibility(View.GONE);
        ln_pic_actualmarks = (LinearLayout) findViewById(R.id.ln_pic_actualmarks);
        ln_pic_actualmarks.setVisibility(View.GONE);
        ln_pic_marksobtained = (LinearLayout) findViewById(R.id.ln_pic_marksobtained);
        ln_pic_marksobtained.setVisibility(View.GONE);

        //ImageView
        im_candidatepresent_image = (ImageView) findViewById(R.id.im_candidatepresent_image);
        im_reviewcctv_image = (ImageView) findViewById(R.id.im_reviewcctv_image);
        im_candidateseriously_image = (ImageView) findViewById(R.id.im_candidateseriously_image);
        im_malpractices_image = (ImageView) findViewById(R.id.im_malpractices_image);
        im_actualmarks_image = (ImageView) findViewById(R.id.im_actualmarks_image);
        im_marksobtained_image = (ImageView) findViewById(R.id.im_marksobtained_image);
        //capture image button
        btn_take_pic_candidatepresent = (ImageView) findViewById(R.id.btn_take_pic_candidatepresent);
        btn_take_pic_reviewcctv = (ImageView) findViewById(R.id.btn_take_pic_reviewcctv);
        btn_take_pic_candidateseriously = (ImageView) findViewById(R.id.btn_take_pic_candidateseriously);
        btn_take_pic_malpractices = (ImageView) findViewById(R.id.btn_take_pic_malpractices);
        btn_take_pic_actualmarks = (ImageView) findViewById(R.id.btn_take_pic_actualmarks);
        btn_take_pic_marksobtained = (ImageView) findViewById(R.id.btn_take_pic_marksobtained);

        //Edit text
        et_candidatepresentremarks = (EditText) findViewById(R.id.et_candidatepresentremarks);
        et_reviewcctvremarks = (EditText) findViewById(R.id.et_reviewcctvremarks);
        et_candidateseriouslyremarks = (EditText) findViewById(R.id.et_candidateseriouslyremarks);
        et_malpracticesremarks = (EditText) findViewById(R.id.et_malpracticesremarks);
        et_actualmarksremarks = (EditText) findViewById(R.id.et_actualmarksremarks);
        et_marksobtainedremarks = (EditText) findViewById(R.id.et_marksobtainedremarks);

    }
    // first take image camera
    private void FirstTakePic() {
        // No output location is given, so the camera returns a thumbnail in the result extras.
        Intent first_tpic = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // No output location is passed, so the result intent carries the image in its extras. The
        // request code is the current question index, read back in onActivityResult.
        startActivityForResult(first_tpic, TAKE_PICTURE_ONE);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the item the camera was opened for, should the screen be recreated meanwhile.
        outState.putInt("TAKE_PICTURE_ONE", TAKE_PICTURE_ONE);
    }

    // startactivityforresult method
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only a successful result whose request code equals the current index is handled. A
        // cancelled capture leaves the question's existing photo and encoded string unchanged.
        if (requestCode == TAKE_PICTURE_ONE && resultCode == RESULT_OK)
            if (requestCode == TAKE_PICTURE_ONE && resultCode == RESULT_OK)
                try {
                    String imageDay = null;

                    Bitmap bmp = null;
                    Bundle extras = intent.getExtras();
                    // The image comes from the "data" extra of the result bundle as a Bitmap.
                    bmp = (Bitmap) extras.get("data");
                    // The six branches run the same steps and differ only in the image view and
                    // encoded field they write, chosen by the index the capture button stored.
                    if (TAKE_PICTURE_ONE == 0) {
                        SimpleDateFormat toddmmmyyyy = new SimpleDateFormat(
                                "dd-MMM-yyyy hh:mm:ss aa");
                        // The stamp uses day, abbreviated month, four-digit year, then a 12-hour
                        // time with seconds and the AM/PM marker, in the device's default locale.
                        imageDay = toddmmmyyyy.format(new Date()).toString();
                        // Canvas needs a mutable bitmap, and createBitmap with a config returns
                        // one. The camera image is drawn onto this same-size copy, and the text
                        // goes over it.
                        Bitmap alteredBitmap = Bitmap.createBitmap(
                                bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(alteredBitmap);
                        canvas.drawBitmap(bmp, 0, 0, null);
                        Paint paint = new Paint();
                        // Size 8 is in pixels, so the stamp stays small on the thumbnail whatever
                        // the screen density.
                        paint.setTextSize(8);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        paint.setTypeface(Typeface.create("Arial",
                                Typeface.NORMAL));
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);
                        // The width of "yY" serves as the vertical offset for both lines. For
                        // example, if it measures 7, the date baseline is at y=17 and the
                        // coordinates line at y=27, both starting at x=8.
                        float height = paint.measureText("yY");
                        canvas.drawText(imageDay, 8, height + 10, paint);
                        // Coordinates are joined as "latitude,longitude" from the values read in
                        // onCreate, so every photo from one visit to the screen carries the same
                        // pair.
                        canvas.drawText(
                                String.valueOf(latitude) + ","
                                        + String.valueOf(longitude), 8,
                                height + 20, paint);
                        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();

                        // JPEG at quality 100 drops the alpha channel and keeps as much detail as
                        // JPEG allows. These bytes are what get encoded and uploaded.
                        alteredBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytearrayoutputstream);
                        byte[] arrayofbyte1 = bytearrayoutputstream.toByteArray();

                        im_candidatepresent_image.setImageBitmap(alteredBitmap);
                        // Base64.DEFAULT inserts line breaks into the output. The server and the
                        // full-screen viewer receive the string in that form.
                        encoded_im_candidatepresent_image = Base64.encodeToString(arrayofbyte1, Base64.DEFAULT);
                    } else if (TAKE_PICTURE_ONE == 1) {
                        SimpleDateFormat toddmmmyyyy = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa");
                        imageDay = toddmmmyyyy.format(new Date()).toString();
                        Bitmap alteredBitmap = Bitmap.createBitmap(
                                bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(alteredBitmap);
                        canvas.drawBitmap(bmp, 0, 0, null);
                        Paint paint = new Paint();
                        paint.setTextSize(8);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        paint.setTypeface(Typeface.create("Arial",
                                Typeface.NORMAL));
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);
                        float height = paint.measureText("yY");
                        canvas.drawText(imageDay, 8, height + 10, paint);
                        canvas.drawText(
                                String.valueOf(latitude) + ","
                                        + String.valueOf(longitude), 8,
                                height + 20, paint);
                        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();

                        alteredBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytearrayoutputstream);
                        byte[] arrayofbyte1 = bytearrayoutputstream.toByteArray();

                        im_reviewcctv_image.setImageBitmap(alteredBitmap);
                        // Stores the CCTV photo; the steps above are the same as for index 0.
                        encoded_im_reviewcctv_image = Base64.encodeToString(arrayofbyte1, Base64.DEFAULT);
                    } else if (TAKE_PICTURE_ONE == 2) {
                        SimpleDateFormat toddmmmyyyy = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa");
                        imageDay = toddmmmyyyy.format(new Date()).toString();
                        Bitmap alteredBitmap = Bitmap.createBitmap(
                                bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(alteredBitmap);
                        canvas.drawBitmap(bmp, 0, 0, null);
                        Paint paint = new Paint();
                        paint.setTextSize(8);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        paint.setTypeface(Typeface.create("Arial",
                                Typeface.NORMAL));
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);
                        float height = paint.measureText("yY");
                        canvas.drawText(imageDay, 8, height + 10, paint);
                        canvas.drawText(
                                String.valueOf(latitude) + ","
                                        + String.valueOf(longitude), 8,
                                height + 20, paint);
                        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();

                        alteredBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytearrayoutputstream);
                        byte[] arrayofbyte1 = bytearrayoutputstream.toByteArray();
                        im_candidateseriously_image.setImageBitmap(alteredBitmap);
                        // Stores the seriously-writing photo from the same stamping steps.
                        encoded_im_candidateseriously_image = Base64.encodeToString(arrayofbyte1, Base64.DEFAULT);
                    } else if (TAKE_PICTURE_ONE == 3) {
                        SimpleDateFormat toddmmmyyyy = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa");
                        imageDay = toddmmmyyyy.format(new Date()).toString();
                        Bitmap alteredBitmap = Bitmap.createBitmap(
                                bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(alteredBitmap);
                        canvas.drawBitmap(bmp, 0, 0, null);
                        Paint paint = new Paint();
                        paint.setTextSize(8);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        paint.setTypeface(Typeface.create("Arial",
                                Typeface.NORMAL));
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);
                        float height = paint.measureText("yY");
                        canvas.drawText(imageDay, 8, height + 10, paint);
                        canvas.drawText(
                                String.valueOf(latitude) + ","
                                        + String.valueOf(longitude), 8,
                                height + 20, paint);
                        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();

                        alteredBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytearrayoutputstream);
                        byte[] arrayofbyte1 = bytearrayoutputstream.toByteArray();
                        im_malpractices_image.setImageBitmap(alteredBitmap);
                        // Stores the malpractices photo from the same stamping steps.
                        encoded_im_malpractices_image = Base64.encodeToString(arrayofbyte1, Base64.DEFAULT);
                    } else if (TAKE_PICTURE_ONE == 4) {
                        SimpleDateFormat toddmmmyyyy = new SimpleDateFormat(
                                "dd-MMM-yyyy hh:mm:ss aa");
                        imageDay = toddmmmyyyy.format(new Date()).toString();
                        Bitmap alteredBitmap = Bitmap.createBitmap(
                                bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(alteredBitmap);
                        canvas.drawBitmap(bmp, 0, 0, null);
                        Paint paint = new Paint();
                        paint.setTextSize(8);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        paint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);
                        float height = paint.measureText("yY");
                        canvas.drawText(imageDay, 8, height + 10, paint);
                        canvas.drawText(
                                String.valueOf(latitude) + ","
                                        + String.valueOf(longitude), 8, height + 20, paint);
                        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
                        alteredBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytearrayoutputstream);
                        byte[] arrayofbyte1 = bytearrayoutputstream.toByteArray();
                        im_actualmarks_image.setImageBitmap(alteredBitmap);
                        // Stores the actual-marks photo from the same stamping steps.
                        encoded_im_actualmarks_image = Base64.encodeToString(arrayofbyte1, Base64.DEFAULT);
                    } else if (TAKE_PICTURE_ONE == 5) {
                        SimpleDateFormat toddmmmyyyy = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa");
                        imageDay = toddmmmyyyy.format(new Date()).toString();
                        Bitmap alteredBitmap = Bitmap.createBitmap(
                                bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(alteredBitmap);
                        canvas.drawBitmap(bmp, 0, 0, null);
                        Paint paint = new Paint();
                        paint.setTextSize(8);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        paint.setTypeface(Typeface.create("Arial",
                                Typeface.NORMAL));
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);
                        float height = paint.measureText("yY");
                        canvas.drawText(imageDay, 8, height + 10, paint);
                        canvas.drawText(
                                String.valueOf(latitude) + ","
                                        + String.valueOf(longitude), 8,
                                height + 20, paint);
                        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();

                        alteredBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytearrayoutputstream);
                        byte[] arrayofbyte1 = bytearrayoutputstream.toByteArray();
                        im_marksobtained_image.setImageBitmap(alteredBitmap);
                        // Stores the marks-obtained photo from the same stamping steps.
                        encoded_im_marksobtained_image = Base64.encodeToString(arrayofbyte1, Base64.DEFAULT);
                    }
                } catch (Exception localException) {
                    // Any exception in the branch, for example a missing extras bundle, ends here
                    // with a toast. Steps already done before the failure are not undone.
                    Toast.makeText(getApplicationContext(), "Unable to capture the image, please try again", Toast.LENGTH_SHORT).show();
                }
    }

    /**
     * Calling webservice for course list spinner. requesting associated course's JSONArray and put
     * course names and id into spinner.
     */
    private void GetCourseList_JsonArrayResponse() {

        // The lists are rebuilt on each call and seeded with the placeholder pair, so a repeated
        // load can't duplicate courses.
        course_name_list = new ArrayList<String>();
        course_name_list.add("Select");
        course_id_list = new ArrayList<String>();
        course_id_list.add("0");

        //progress
        showpDialog();
        // if webservice call success it give output as jsonArray
        /**
         * Creating a json array request to get the json from our api with
         * parameters we created. for this clling json array request and passing all details we needed
         * and getting the output from online into array list.
         * */
        // here Utils class implemented for base url
        String new_url = Utils.urlmain + Utils.GetCourses;
        /**
         * creating JSONArray for request parameters
         */
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            // The course request is filtered by the institute id Utils holds. If the put fails,
            // the request is sent with an empty object.
            jsonObject.put("instid", Utils.getInstid(AssesmentsActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The server takes its parameters as an array holding one object, which is why the body is
        // a JSONArray.
        jsonArray.put(jsonObject);
        JsonArrayRequest req_course = new JsonArrayRequest(Request.Method.POST,
                new_url, jsonArray, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // Logging is on only when Utils.showLogs is 0.
                if (Utils.showLogs == 0) {
                    Log.e("Rep_Course====>", response.toString());
                }
                try {
                    // Parsing json array response
                    // loop through each json object
                    jsonResponse_course = "";
                    // Every element must have course_name and course_id. A missing key throws
                    // JSONException, which skips the spinner update, so the spinner keeps its
                    // previous adapter.
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject jsonObject = (JSONObject) response.get(i);
                        String course_name = jsonObject.getString("course_name");
                        String course_id = jsonObject.getString("course_id");
                        course_id_list.add( course_id);
                        course_name_list.add(course_name);
                    }
                    if (Utils.showLogs == 0) {
                        Log.e("jsonResponse_Course=>", jsonResponse_course);
                    }
                    // The placeholder makes the size at least 1, so this always fills the spinner
                    // after a parse with no error, even when the response is empty.
                    if (course_name_list.size() > 0) {
                        addCourseNameListSpinner();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),
                            "Error: " + e.getMessage(),
                            Toast.LENGTH_LONG).show();
                }
                //Hide progress
                hidepDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e(TAG, "Error: " + error.getMessage());
                // Network or server errors show Volley's message, and the course spinner is left
                // unfilled.
                Toast.makeText(getApplicationContext(),
                        error.getMessage(), Toast.LENGTH_SHORT).show();

                // hide the progress
                hidepDialog();
            }
        });
        // Adds the request to the queue held by AppController. Volley delivers both callbacks on
        // the main thread, so they can update views directly.
        AppController.getInstance().addToRequestQueue(req_course);
    }


    /**
     * after getting course names from online pass  and set this array list into spinner course spinner.
     */
    private void addCourseNameListSpinner() {
        // A new adapter is built over the filled lists each time; the spinner shows
        // course_name_list and the listener maps positions onto course_id_list.
        adap_sp_course = new ArrayAdapter<String>(this, R.layout.custom_spinner_item_, course_name_list);
        adap_sp_course.setDropDownViewResource(R.layout.spinner_text);
        sp_course.setAdapter(adap_sp_course);
    }

    /**
     * got course details from  web service and passing details to get the year sem list from online.
     * Here calling another webservice for getting the year/sem from online for selected course as json array.
     */
    private void GetYearSemList_JsonArrayResponse() {
        // Both year/semester lists are rebuilt with only the placeholder before the request, so
        // the previous course's years disappear at once.
        yearsemname_list = new ArrayList<String>();
        yearsemname_list.add("Select");
        yearsemid_list = new ArrayList<String>();
        yearsemid_list.add("0");
        // The spinner shows the placeholder alone until the response arrives, so no year of the
        // previous course can be picked if the request fails.
        addYearListSpinner();
        //progress
        showpDialog();
        // if webservice call success it give output as jsonArray
        /**
         * Creating a json array request to get the json from our api with
         * parameters we created. for this clling json array request and passing all details we needed
         * and getting the output from online into array list.
         * */
        // here Utils class implemented for base url
        String new_url_cycle = Utils.urlmain + Utils.GetSemesters;
        JSONArray jsonarray_yearsem = new JSONArray();
        JSONObject jsonobject_yearsem = new JSONObject();

        try {
            // Sends the code of the course just selected, read from the field the course listener
            // set before calling here.
            jsonobject_yearsem.put("course_id", selected_sp_course_code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        jsonarray_yearsem.put(jsonobject_yearsem);

        JsonArrayRequest req_cycle = new JsonArrayRequest(Request.Method.POST, new_url_cycle, jsonarray_yearsem,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (Utils.showLogs == 0) {
                            Log.e("Rep_Year===> ", response.toString());
                        }

                        try {
                            // Parsing json array response
                            // loop through each json object
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject yearsemObject = (JSONObject) response
                                        .get(i);
                                // The year/semester id comes from the "code" key and the label
                                // from "semester"; the listener reads yearsemid_list, so these two
                                // keys feed what submit sends.
                                String year_id = yearsemObject.getString("code");
                                String year_name = yearsemObject.getString("semester");
                                yearsemid_list.add(year_id);
                                yearsemname_list.add(year_name);
                            }
                            // Always true because of the placeholder, so the spinner gets a fresh
                            // adapter after every parse with no error.
                            if (yearsemname_list.size() > 0) {
                                //add year list to spinner
                                addYearListSpinner();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }
                        // Hide the dialog
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                // On failure the spinner keeps only the placeholder set before the request, so
                // submit stays blocked until a retry succeeds.
                Toast.makeText(getApplicationContext(),
                        error.getMessage(), Toast.LENGTH_SHORT).show();
                // Hide the dialog
                hidepDialog();
            }
        });
        // Sent through the same shared queue as the course request. If both are pending, the first
        // to finish closes the shared dialog.
        AppController.getInstance().addToRequestQueue(req_cycle);
    }


    /**
     * after getting year details from  onlineand set this array list into  year spinner.
     */
    private void addYearListSpinner() {

        // Rebuilding the adapter resets the spinner, so its listener fires again and position 0
        // puts the "Select" sentinel back.
        adap_sp_yearsem = new ArrayAdapter<String>(this, R.layout.custom_spinner_item_, yearsemname_list);
        adap_sp_yearsem.setDropDownViewResource(R.layout.spinner_text);
        sp_yearsem.setAdapter(adap_sp_yearsem);
    }

    /**
     * After filling all details and insert details into online. here calling insert webservice and inserting all values into db table.
     */
    private void InsertAssesments_JsonArrayResponse() {

        // The dialog blocks a second submit press while the insert is pending.
        showpDialog();
        // if webservice call success it give output as jsonArray.
        /**
         * Creating a json array request to get the json from our api with
         * parameters we created. for this clling json array request and passing all details we needed
         * for added as json array to online.
         * */
        // here Utils class implemented for base url
        String new_URL = Utils.urlmain + Utils.AssessmentInspec_Insert;
        /**
         * Create JSONArray for request parameters
         */
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {

            // Every value is put as a string or int under a fixed key. The key names must match
            // what the insert service reads.
            jsonObject.put("instid", Utils.getInstid(this));
            jsonObject.put("candidate_name", et_candidatename.getText().toString());
            // Each answer is sent as Utils.Binaryparser's result for the 1/2 code, next to its
            // remarks and photo string.
            jsonObject.put("candidate_present", Utils.Binaryparser(selected_rg_candidatepresent));
            // Remarks fields are optional and are sent as "" when left empty.
            jsonObject.put("candidate_present_remarks", et_candidatepresentremarks.getText().toString());
            // The photo string is "" when no photo was taken for this question.
            jsonObject.put("candidate_present_img", encoded_im_candidatepresent_image);
            jsonObject.put("cctv_footage", Utils.Binaryparser(selected_rg_reviewcctv));
            jsonObject.put("cctv_footage_remarks", et_reviewcctvremarks.getText().toString());
            jsonObject.put("cctv_footage_img", encoded_im_reviewcctv_image);
            jsonObject.put("cand_test_writing", Utils.Binaryparser(selected_rg_candidateseriously));
            jsonObject.put("cand_test_writing_remarks", et_candidateseriouslyremarks.getText().toString());
            jsonObject.put("cand_test_writing_img", encoded_im_candidateseriously_image);
            jsonObject.put("malpractices", Utils.Binaryparser(selected_rg_malpractices));
            jsonObject.put("malpractices_remarks", et_malpracticesremarks.getText().toString());
            jsonObject.put("malpractices_img", encoded_im_malpractices_image);
            jsonObject.put("markstenperc", Utils.Binaryparser(selected_rg_actualmarks));
            jsonObject.put("markstenperc_remarks", et_actualmarksremarks.getText().toString());
            jsonObject.put("markstenperc_img", encoded_im_actualmarks_image);
            jsonObject.put("markstwentyperc", Utils.Binaryparser(selected_rg_marksobtained));
            jsonObject.put("markstwentyperc_remarks", et_marksobtainedremarks.getText().toString());
            jsonObject.put("markstwentyperc_img", encoded_im_marksobtained_image);
            // Creator and role come from the values Utils holds for the signed-in user.
            jsonObject.put("created_by", Utils.getUserName(AssesmentsActivity.this));
            jsonObject.put("role_id", Utils.getRoleid(AssesmentsActivity.this));
            jsonObject.put("ipaddress", ip);
            // Coordinates go as strings, so a missing location is sent as "0.0".
            jsonObject.put("lat", String.valueOf(latitude));
            jsonObject.put("lng", String.valueOf(longitude));
            // Sends the year/semester code, not its label, and the course code chosen in the
            // spinners.
            jsonObject.put("semester", selected_sp_yearsem_code);
            jsonObject.put("courseid", selected_sp_course_code);

        } catch (Exception e) {
            // If any put throws, the object keeps the keys added before it and is still sent.
            e.printStackTrace();
        }
        jsonArray.put(jsonObject);
        if (Utils.showLogs == 0) {
            Log.e("Req_StockUpdate--->", jsonArray.toString());
        }
        JsonArrayRequest new_req = new JsonArrayRequest(Request.Method.POST,
                new_URL, jsonArray, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.e("Insert_BasicRecords===>", response.toString());
                String message = "";
                try {
                    String jsonobjectstring = "";
                    // Only the last element's message is kept for the decision below, though every
                    // message is collected into the logged text. An empty response leaves message
                    // as "".
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject details = (JSONObject) response.get(i);
                        message = details.getString("message");
                        jsonobjectstring = jsonobjectstring + "Message: "
                                + message + "\n\n";
                    }


                    // Matching ignores case, so "Success" and "SUCCESS" also count as success.
                    if (message.equalsIgnoreCase("success")) {
                        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(
                                AssesmentsActivity.this);
                        builder.setTitle(message);
                        builder.setMessage("Details Inserted Successfully")
                                .setCancelable(false)
                                .setPositiveButton("Ok",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(
                                                    DialogInterface dialog, int id) {
                                                // Ok on any of the three outcomes leaves the form
                                                // for the menu. A failed insert therefore doesn't
                                                // keep the entered data for a retry.
                                                Intent goto_intent = new Intent(
                                                        AssesmentsActivity.this,
                                                        InspectionMenuActivity.class);
                                                startActivity(goto_intent);
                                                finish();
                                            }
                                        });
                        android.support.v7.app.AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    } else if (message.equalsIgnoreCase("failure")) {
                        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(
                                AssesmentsActivity.this);
                        // On failure the dialog title is the server's own word, with a fixed retry
                        // message.
                        builder.setTitle(message);
                        builder.setMessage(
                                "Details Are Not Inserted...Please Try again")
                                .setCancelable(false)
                                .setPositiveButton("Ok",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(
                                                    DialogInterface dialog, int id) {
                                                Intent goto_intent = new Intent(
                                                        AssesmentsActivity.this,
                                                        InspectionMenuActivity.class);
                                                startActivity(goto_intent);
                                                finish();
                                            }
                                        });
                        android.support.v7.app.AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    } else {

                        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(
                                AssesmentsActivity.this);
                        // Any other reply shows the server text as is; with an empty response the
                        // alert has an empty message.
                        builder.setTitle("Alert");
                        builder.setMessage(message)
                                .setCancelable(false)
                                .setPositiveButton("Ok",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(
                                                    DialogInterface dialog, int id) {
                                                Intent goto_intent = new Intent(
                                                        AssesmentsActivity.this,
                                                        InspectionMenuActivity.class);
                                                startActivity(goto_intent);
                                                finish();
                                            }
                                        });
                        android.support.v7.app.AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }
                    if (Utils.showLogs == 0) {
                        Log.e("Response>>>>>>", jsonobjectstring);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse error shows a toast and leaves the form open with its data intact,
                    // since no dialog that navigates away is shown.
                    Toast.makeText(AssesmentsActivity.this,
                            "Error: " + e.getMessage(), Toast.LENGTH_LONG)
                            .show();
                }
                //Hide progress
                hidepDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Error: " + error.getMessage());
                // On a network or server error the user stays on the filled form and can press
                // submit again.
                Toast.makeText(AssesmentsActivity.this, error.getMessage(),
                        Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });

        AppController.getInstance().addToRequestQueue(new_req);
    }

    /**
     * method for show the progress state
     */
    private void showpDialog() {
        // The guard keeps a second request from calling show on a dialog that is already showing.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * method for hide the progress state
     */
    private void hidepDialog() {
        // Dismissing only when it is showing lets every callback call this without checking
        // whether another request already closed the shared dialog.
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}

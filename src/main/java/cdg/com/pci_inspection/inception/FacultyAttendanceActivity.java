/*
 * Builds a faculty-attendance inspection screen where the user picks a course from a server list
 * and answers three yes/no questions, each with a remarks field and a photo. Each photo button
 * stores its slot number in TAKE_PICTURE_ONE and starts the camera with that number as the request
 * code. onActivityResult then stamps the time and coordinates onto the returned thumbnail, shows
 * it, and keeps a Base64 JPEG string for that slot. Tapping a thumbnail opens a full-screen viewer
 * with that string. Location and the Wi-Fi IP are read once in onCreate. The course list arrives
 * through a Volley request, and a shared progress dialog covers the wait.
 */
package cdg.com.pci_inspection.inception;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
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

public class FacultyAttendanceActivity extends BaseActivity {


    /**
     * These lists run in parallel: index i of both belongs to one course. Index 0 holds the
     * placeholder pair "Select"/"0", so a spinner position maps directly to an index in
     * course_id_list.
     */
    ArrayList<String> course_name_list,course_id_list;
    /**
     * Both hold "0" while the placeholder is selected, and stay null until the spinner listener
     * first fires.
     */
    String selected_sp_course_code,selected_sp_course_name;
    ArrayAdapter<String> adap_sp_course;

    Spinner sp_course;
    RadioGroup rg_attendancesummary, rg_arragements, rg_attendancelessthan;
    RadioButton rb_attendancesummaryyes, rb_attendancesummaryno,
            rb_arragementsyes, rb_arragementsno, rb_attendancelessthanyes, rb_attendancelessthanno;

    /**
     * Answer codes set by the radio group listeners: 0 means unanswered, 1 means yes, 2 means no.
     */
    int selected_rg_attendancesummary = 0;
    int selected_rg_arragements = 0;
    int selected_rg_attendancelessthan = 0;

    /**
     * Photo sections, hidden in findViewByIds and shown once their question gets either answer.
     */
    LinearLayout ln_pic_attendancesummary, ln_pic_arragements, ln_pic_attendancelessthan;

    EditText et_attendancesummaryremarks, et_arragementsremarks, et_attendancelessthanremarks;

    ImageView im_attendancesummary_image, im_arragements_image, im_attendancelessthan_image;

    ImageView btn_take_pic_attendancesummary,
            btn_take_pic_arragements, btn_take_pic_attendancelessthan;

    /**
     * Base64 JPEG of the stamped photo for each question. Each stays empty until a capture for its
     * slot succeeds, and each new capture replaces it.
     */
    String encoded_im_attendancesummary_image = "";
    String encoded_im_arragements_image = "";
    String encoded_im_attendancelessthan_image = "";

    /**
     * Slot the camera was last started for: 0 is attendance summary, 1 is arrangements, 2 is
     * attendance-less-than. It also serves as the camera request code and is saved across
     * recreation.
     */
    int TAKE_PICTURE_ONE = 0;

    private ProgressDialog pDialog;
    String ip;
    /**
     * Set once in onCreate from LocationTrack. They stay 0.0 when location is unavailable, and
     * those zeros are what gets stamped on photos.
     */
    double longitude;
    double latitude;
    List<Address> addresses;
    Geocoder geocoder;
    String current_address;
    private static final String TAG = FacultyAttendanceActivity.class.getSimpleName();

    LocationTrack locationTrack;

    String[] course_names = {
            "Select",
            "Pharm D",
            "B Pharm"
    };


    Toolbar toolbar;

    String jsonResponse_course;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A screen recreated while the camera was open gets back the slot the camera was started for.
        if (savedInstanceState != null) {
            TAKE_PICTURE_ONE = savedInstanceState.getInt("TAKE_PICTURE_ONE");
        }
        setContentView(R.layout.activity_faculty_attendance);
        // The toolbar must be found before setSupportActionBar and before the navigation listener
        // below is attached.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        super.setActionBar(getResources().getString(R.string.faculty_attendance), toolbar);

        toolbar.setNavigationIcon(R.mipmap.arrowback);
        // The back arrow opens the inspection menu and finishes this screen, so the screen is not
        // left underneath on the back stack.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(getApplicationContext(), InspectionMenuActivity.class);
                startActivity(intent);
                finish();

            }
        });

        findViewByIds();

        // One dialog is shared by showpDialog and hidepDialog. Because it is not cancelable, the
        // user waits until the course request succeeds or fails.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        final WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        ip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());

        locationTrack = new LocationTrack(FacultyAttendanceActivity.this);
        // Coordinates are read only here. If location can't be obtained, the settings alert is
        // shown and the coordinates stay 0.0 for this instance.
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();

        } else {
            locationTrack.showSettingsAlert();
        }

        Handler handler = new Handler();
        // Posting to a main-thread Handler runs the network check and the request after onCreate
        // returns, on the UI thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (Utils.isNetworkAvaliable(FacultyAttendanceActivity.this)) {
                    GetCourseList_JsonArrayResponse();
                } else {
                    // With no network, the only way out of this non-cancelable dialog is back to
                    // the login screen; this screen finishes.
                    AlertDialog.Builder builder = new AlertDialog.Builder(FacultyAttendanceActivity.this);
                    builder.setTitle("Alert");
                    builder.setIcon(R.drawable.warning);
                    builder.setCancelable(false)
                            .setMessage("Please make sure you are connected to the internet and restart app")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    Intent intent = new Intent(FacultyAttendanceActivity.this,Login_Activity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                    builder.create().show();

                }

            }
        });

        // findViewByIds must already have run, because this listener and the ones below
        // dereference the fields it sets.
        sp_course.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder. For example, choosing position 2 takes the name
                // from the spinner and the code from course_id_list.get(2), which is the second
                // course row from the server.
                if (position == 0) {
                    selected_sp_course_name = "0";
                    selected_sp_course_code = "0";
                } else {
                    selected_sp_course_name = sp_course.getSelectedItem().toString();
                    // Positions above 0 exist only after addCourseNameListSpinner has installed
                    // the parsed list, so course_id_list is filled by then.
                    selected_sp_course_code = course_id_list.get(position);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        rg_attendancesummary
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                        // Both answers reveal the same photo section; only the stored code
                        // differs. Nothing here hides the section again.
                        switch (checkedId) {
                            case R.id.rb_attendancesummaryyes:

                                selected_rg_attendancesummary = 1;
                                ln_pic_attendancesummary
                                        .setVisibility(View.VISIBLE);
                                break;

                            case R.id.rb_attendancesummaryno:

                                selected_rg_attendancesummary = 2;
                                ln_pic_attendancesummary
                                        .setVisibility(View.VISIBLE);
                                break;
                        }

                    }
                });

        // Same pattern for the arrangements question: 1 for yes, 2 for no, and the photo section
        // is shown in both cases.
        rg_arragements
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                        switch (checkedId) {
                            case R.id.rb_arragementsyes:

                                selected_rg_arragements = 1;
                                ln_pic_arragements
                                        .setVisibility(View.VISIBLE);

                                break;

                            case R.id.rb_arragementsno:

                                selected_rg_arragements = 2;
                                ln_pic_arragements
                                        .setVisibility(View.VISIBLE);

                                break;
                        }

                    }
                });

        // Same pattern for the attendance-less-than question, writing
        // selected_rg_attendancelessthan.
        rg_attendancelessthan
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                        switch (checkedId) {
                            case R.id.rb_attendancelessthanyes:

                                selected_rg_attendancelessthan = 1;
                                ln_pic_attendancelessthan
                                        .setVisibility(View.VISIBLE);

                                break;

                            case R.id.rb_attendancelessthanno:

                                selected_rg_attendancelessthan = 2;
                                ln_pic_attendancelessthan
                                        .setVisibility(View.VISIBLE);

                                break;
                        }

                    }
                });

        btn_take_pic_attendancesummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The slot has to be set before the camera starts, because onActivityResult uses
                // it both to match the request code and to pick which image and string to fill.
                TAKE_PICTURE_ONE = 0;

                        FirstTakePic();


            }
        });


        btn_take_pic_arragements.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                        // Slot 1 routes the next camera result to the arrangements image and
                        // encoded_im_arragements_image.
                        TAKE_PICTURE_ONE = 1;

                        FirstTakePic();


            }
        });


        btn_take_pic_attendancelessthan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Slot 2 routes the next camera result to the attendance-less-than image and its
                // encoded string.
                TAKE_PICTURE_ONE = 2;

                        FirstTakePic();



            }
        });

        im_attendancesummary_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The viewer opens only when the image view has a drawable. It is passed the
                // Base64 string under "imgURL", not the bitmap.
                if (im_attendancesummary_image.getDrawable() != null) {
                    Intent intent = new Intent(FacultyAttendanceActivity.this, ViewFullScreenImage.class);
                    intent.putExtra("imgURL", encoded_im_attendancesummary_image);
                    startActivity(intent);
                }
            }
        });

        im_arragements_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (im_arragements_image.getDrawable() != null) {
                    Intent intent = new Intent(FacultyAttendanceActivity.this, ViewFullScreenImage.class);
                    intent.putExtra("imgURL", encoded_im_arragements_image);
                    startActivity(intent);
                }
            }
        });

        im_attendancelessthan_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (im_attendancelessthan_image.getDrawable() != null) {
                    Intent intent = new Intent(FacultyAttendanceActivity.this, ViewFullScreenImage.class);
                    intent.putExtra("imgURL", encoded_im_attendancelessthan_image);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Looks up every view this screen uses and hides the three photo sections, so each section
     * appears only after its question is answered.
     */
    private void findViewByIds() {

        sp_course=(Spinner)findViewById(R.id.sp_course);
        rg_attendancesummary = (RadioGroup) findViewById(R.id.rg_attendancesummary);
        rg_arragements = (RadioGroup) findViewById(R.id.rg_arragements);
        rg_attendancelessthan = (RadioGroup) findViewById(R.id.rg_attendancelessthan);
        rb_attendancesummaryyes = (RadioButton) findViewById(R.id.rb_attendancesummaryyes);
        rb_attendancesummaryno = (RadioButton) findViewById(R.id.rb_attendancesummaryno);
        rb_arragementsyes = (RadioButton) findViewById(R.id.rb_arragementsyes);
        rb_arragementsno = (RadioButton) findViewById(R.id.rb_arragementsno);

        rb_attendancelessthanyes = (RadioButton) findViewById(R.id.rb_attendancelessthanyes);
        rb_attendancelessthanno = (RadioButton) findViewById(R.id.rb_attendancelessthanno);


        ln_pic_attendancesummary = (LinearLayout) findViewById(R.id.ln_pic_attendancesummary);
        ln_pic_arragements = (LinearLayout) findViewById(R.id.ln_pic_arragements);
        ln_pic_attendancelessthan = (LinearLayout) findViewById(R.id.ln_pic_attendancelessthan);

        ln_pic_attendancesummary.setVisibility(View.GONE);
        ln_pic_arragements.setVisibility(View.GONE);
        ln_pic_attendancelessthan.setVisibility(View.GONE);

        im_attendancesummary_image = (ImageView) findViewById(R.id.im_attendancesummary_image);
        im_arragements_image = (ImageView) findViewById(R.id.im_arragements_image);
        im_attendancelessthan_image = (ImageView) findViewById(R.id.im_attendancelessthan_image);
        btn_take_pic_attendancesummary = (ImageView) findViewById(R.id.btn_take_pic_attendancesummary);
        btn_take_pic_arragements = (ImageView) findViewById(R.id.btn_take_pic_arragements);
        btn_take_pic_attendancelessthan = (ImageView) findViewById(R.id.btn_take_pic_attendancelessthan);

        et_attendancesummaryremarks = (EditText) findViewById(R.id.et_attendancesummaryremarks);
        et_arragementsremarks = (EditText) findViewById(R.id.et_arragementsremarks);
        et_attendancelessthanremarks = (EditText) findViewById(R.id.et_attendancelessthanremarks);

    }

    /**
     * Starts the camera app with no output URI, using the current slot as the request code so the
     * result can be matched to it.
     */
    private void FirstTakePic() {
        Intent takePictureIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(takePictureIntent, TAKE_PICTURE_ONE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the slot so that a recreated screen, restored in onCreate, still matches the
        // request code the camera returns with.
        outState.putInt("TAKE_PICTURE_ONE", TAKE_PICTURE_ONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled capture or a request code for another slot falls through silently. Nothing
        // changes in that case.
        if (requestCode == TAKE_PICTURE_ONE && resultCode == RESULT_OK) {
            try {
                Bundle extras = data.getExtras();
                // With no output URI on the capture intent, the camera returns only a small
                // thumbnail bitmap under "data". Any failure here, including a null intent or
                // missing extra, lands in the catch below, which asks the user to try again and
                // leaves the slot's previous photo and encoded string unchanged.
                Bitmap photo = (Bitmap) extras.get("data");

                // All three branches do the same thing; they differ only in which ImageView and
                // which encoded string receive the result.
                if (TAKE_PICTURE_ONE==0){

                    // The pattern gives a two-digit day, a short month name, a four-digit year,
                    // and a 12-hour time with an AM/PM marker, in the device's default locale.
                    String date_time = new SimpleDateFormat( "dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();

                    Bitmap src =photo;
                    // Canvas needs a mutable bitmap, and createBitmap with a width, height and
                    // config returns one. The thumbnail is then drawn onto it at the origin, same
                    // size.
                    Bitmap dest = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);

                    Canvas cs = new Canvas(dest);
                    Paint tPaint = new Paint();
                    cs.drawBitmap(src, 0f, 0f, null);

                    // A text size of 8 is in pixels, so the stamp is small on the low-resolution
                    // thumbnail.
                    tPaint.setTextSize(8);
                    tPaint.setStyle(Paint.Style.FILL);
                    tPaint.setTextAlign(Paint.Align.LEFT);
                    tPaint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));

                    tPaint.setColor(Color.YELLOW);
                    tPaint.setAntiAlias(true);
                    // measureText returns the advance width of "yY" at this size, and that width
                    // is used as the vertical offset: the date baseline sits at width+10 and the
                    // coordinate line at width+20, both 8 px from the left edge.
                    float height = tPaint.measureText("yY");
                    cs.drawText(date_time, 8f, height + 10f, tPaint);
                    // Writes the coordinates as "latitude,longitude" from onCreate, for example
                    // "0.0,0.0" when location was unavailable.
                    cs.drawText(String.valueOf(latitude)+","+String.valueOf(longitude), 8f, height + 20f, tPaint);

                    ByteArrayOutputStream bs = new ByteArrayOutputStream();
                    // JPEG at quality 100. Base64.DEFAULT then wraps the output into lines of 76
                    // characters with newlines.
                    dest.compress(Bitmap.CompressFormat.JPEG, 100, bs);
                    byte[] byteArray_im_attendancesummary_image = bs.toByteArray();

                    // The view shows the stamped copy, so what the user sees matches the encoded
                    // string stored on the next line.
                    im_attendancesummary_image.setImageBitmap(dest);
                    encoded_im_attendancesummary_image = Base64.encodeToString(byteArray_im_attendancesummary_image, Base64.DEFAULT);


                }else if (TAKE_PICTURE_ONE==1){


                    String date_time = new SimpleDateFormat( "dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();

                    Bitmap src =photo;
                    Bitmap dest = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);

                    Canvas cs = new Canvas(dest);
                    Paint tPaint = new Paint();
                    cs.drawBitmap(src, 0f, 0f, null);

                    tPaint.setTextSize(8);
                    tPaint.setStyle(Paint.Style.FILL);
                    tPaint.setTextAlign(Paint.Align.LEFT);
                    tPaint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));

                    tPaint.setColor(Color.YELLOW);
                    tPaint.setAntiAlias(true);
                    float height = tPaint.measureText("yY");
                    cs.drawText(date_time, 8f, height + 10f, tPaint);
                    cs.drawText(String.valueOf(latitude)+","+String.valueOf(longitude), 8f, height + 20f, tPaint);

                    ByteArrayOutputStream bs = new ByteArrayOutputStream();
                    dest.compress(Bitmap.CompressFormat.JPEG, 100, bs);
                    byte[] byteArray_im_arragements_image = bs.toByteArray();

                    im_arragements_image.setImageBitmap(dest);
                    encoded_im_arragements_image = Base64.encodeToString(byteArray_im_arragements_image, Base64.DEFAULT);


                }else if (TAKE_PICTURE_ONE==2){

                    String date_time = new SimpleDateFormat( "dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();

                    Bitmap src =photo;
                    Bitmap dest = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);

                    Canvas cs = new Canvas(dest);
                    Paint tPaint = new Paint();
                    cs.drawBitmap(src, 0f, 0f, null);

                    tPaint.setTextSize(8);
                    tPaint.setStyle(Paint.Style.FILL);
                    tPaint.setTextAlign(Paint.Align.LEFT);
                    tPaint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));

                    tPaint.setColor(Color.YELLOW);
                    tPaint.setAntiAlias(true);
                    float height = tPaint.measureText("yY");
                    cs.drawText(date_time, 8f, height + 10f, tPaint);
                    cs.drawText(String.valueOf(latitude)+","+String.valueOf(longitude), 8f, height + 20f, tPaint);

                    ByteArrayOutputStream bs = new ByteArrayOutputStream();
                    dest.compress(Bitmap.CompressFormat.JPEG, 100, bs);
                    byte[] byteArray_im_attendancelessthan_image = bs.toByteArray();

                    im_attendancelessthan_image.setImageBitmap(dest);
                    encoded_im_attendancelessthan_image = Base64.encodeToString(byteArray_im_attendancelessthan_image, Base64.DEFAULT);


                }


            } catch (Exception e) {
                // A missing intent, a missing "data" extra, or any drawing or encoding failure
                // ends up here. The slot's earlier photo and string remain.
                Toast.makeText(getApplicationContext(), "Unable to capture the image, please try again", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Both lists are rebuilt from scratch with only the placeholder on each call, so calling this
     * again does not duplicate entries. The request is a POST with no body, and the reply is an
     * array of objects carrying string fields course_name and course_id.
     */
    private void GetCourseList_JsonArrayResponse() {
        course_name_list=new ArrayList<String >();
        course_name_list.add("Select");

        course_id_list=new ArrayList<String >();
        course_id_list.add("0");

        // The dialog is dismissed on every exit: after parsing, after a JSON error, and in the
        // error listener.
        showpDialog();
        String url = Utils.urlmain + Utils.GetCourses;

        com.android.volley.toolbox.JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST, url,null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Logs are written only when Utils.showLogs is 0.
                        if (Utils.showLogs == 0) {
                            Log.e("Rep_Course====>", response.toString());
                        }
                        try {
                            // Parsing json array response
                            // loop through each json object
                            jsonResponse_course = "";
                            // Rows are appended in server order after the placeholder. If
                            // getString finds a key missing, it throws and jumps to the catch;
                            // rows added before that stay in the lists but the spinner is not
                            // rebuilt.
                            for (int i = 0; i < response.length(); i++) {

                                JSONObject person = (JSONObject) response.get(i);

                                String course_name = person.getString("course_name");
                                String course_id = person.getString("course_id");



                                course_id_list.add(course_id);
                                course_name_list.add(course_name);



                            }

                            if (Utils.showLogs == 0) {
                                Log.e("jsonResponse_Course=>", jsonResponse_course);
                            }



                            // The placeholder alone makes the size at least 1, so the spinner is
                            // rebuilt after every successful parse. An empty array leaves only
                            // "Select".
                            if (course_name_list.size()>0){
                                addCourseNameListSpinner();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(),
                                    "Error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }
                        // Runs after both the success path and the JSONException path, so the
                        // dialog never stays up after a reply.
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP failure, the lists hold only the placeholder and the
                // spinner keeps whatever adapter it had before.
                VolleyLog.e(TAG, "Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        }
        );
        // The request goes onto the app-wide Volley queue, and its listeners run on the main
        // thread.
        AppController.getInstance().addToRequestQueue(req);
    }


    private void addCourseNameListSpinner() {

        // The adapter wraps course_name_list itself, so spinner positions line up with indices in
        // both parallel lists.
        adap_sp_course= new ArrayAdapter<String>(this,
                R.layout.custom_spinner_item_,course_name_list);

        adap_sp_course
                .setDropDownViewResource(R.layout.spinner_text);

        sp_course.setAdapter(adap_sp_course);

    }


    private void showpDialog() {
        // The isShowing check keeps a repeated call from showing the dialog twice.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        // The isShowing check keeps the success and error paths from dismissing a dialog that is
        // already gone.
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}

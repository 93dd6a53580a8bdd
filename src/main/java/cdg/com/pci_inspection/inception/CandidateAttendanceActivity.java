/*
 * Records a candidate attendance check during an inspection. A course list is loaded from the
 * server into the first spinner, and picking a course fetches that course's year/semester list
 * into the second. Each of two yes/no radio groups reveals a photo panel. A camera button stores
 * its slot (0 or 1) in TAKE_PICTURE_ONE and uses it as the request code, so the returned
 * thumbnail, stamped with time and coordinates, lands in the matching ImageView and Base64 field.
 * One shared progress dialog covers both network calls.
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
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form state lives in fields written by listeners and network callbacks, all of which run on the
 * main thread.
 */
public class CandidateAttendanceActivity extends BaseActivity {
    /**
     * Tag used for the Volley error logs in both request callbacks.
     */
    private static final String TAG = CandidateAttendanceActivity.class.getSimpleName();
    Toolbar toolbar;

    Spinner sp_course, sp_yearsem;
    EditText et_candidatename, et_attendancelessthannoremarks, et_attendancesummaryremarks;
    RadioGroup rg_attendancesummary, rg_attendancelessthan;
    RadioButton rb_attendancesummaryyes, rb_attendancesummaryno, rb_rg_attendancelessthanyes, rb_rg_attendancelessthanno;
    LinearLayout ln_pic_attendancesummary, ln_pic_attendancelessthanno;
    ImageView im_attendancesummary_image, im_attendancelessthanno_image, btn_take_pic_attendancesummary, btn_take_pic_attendancelessthanno;

    /**
     * Wi-Fi IPv4 address of the device as dotted text, read once in onCreate.
     */
    String ip;
    String jsonResponse_course;
    /**
     * The code fields hold "0" while the spinner sits on its "Select" placeholder, otherwise the
     * id found at the same position in the matching id list.
     */
    String selected_sp_course_names, selected_sp_yearsem_names, selected_sp_course_code, selected_sp_yearsem_code;
    /**
     * Base64 JPEG of each stamped photo; it stays empty until a capture for that slot succeeds and
     * is handed to the full-screen viewer.
     */
    String encoded_im_attendancesummary_image = "", encoded_im_attendancelessthanno_image = "";
    /**
     * Radio selections are 0 until answered, then 1 for yes and 2 for no; TAKE_PICTURE_ONE is both
     * the active photo slot and the camera request code.
     */
    int selected_rg_attendancesummary, selected_rg_attendancelessthan, TAKE_PICTURE_ONE = 0;
    /**
     * Name and id lists are parallel: index i of a name list matches index i of its id list, and
     * index 0 is the "Select"/"0" placeholder in each.
     */
    ArrayList<String> course_name_list, course_id_list, yearsemname_list, yearsemid_list;
    ArrayAdapter<String> adap_sp_course, adap_sp_yearsem;
    private ProgressDialog pDialog;
    LocationTrack locationTrack;
    /**
     * Read only once at creation; if location is unavailable they keep the double default 0.0, and
     * that is what gets stamped on photos.
     */
    double longitude, latitude;
    String current_address;
    Geocoder geocoder;
    List<Address> addresses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A screen recreated while the camera was open gets back the slot the camera was started for.
        if (savedInstanceState != null) {
            TAKE_PICTURE_ONE = savedInstanceState.getInt("TAKE_PICTURE_ONE");
        }
        setContentView(R.layout.activity_candidate_attendance);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The base class receives the localized screen title together with the toolbar it should
        // use.
        super.setActionBar(getResources().getString(R.string.candidate_attendance), toolbar);
        toolbar.setNavigationIcon(R.mipmap.arrowback);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar arrow opens the inspection menu and closes this screen, like
                // onBackPressed below but without the task flags.
                Intent isnpendnmenu =  new Intent(getApplicationContext(), InspectionMenuActivity.class);
                startActivity(isnpendnmenu);
                finish();
            }
        });
        findViewByIds();
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        // getIpAddress returns an int, and Formatter turns it into the usual four-part dotted
        // form.
        ip = Formatter.formatIpAddress(((WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE)).getConnectionInfo().getIpAddress());
        locationTrack = new LocationTrack(this);
        // If no location is available, the settings prompt is shown, and the coordinates stay 0.0
        // unless the screen is created again.
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }
        Handler handler = new Handler();
        // Posting defers the connectivity check and course fetch until onCreate has returned, so
        // any dialog is shown on a fully created activity.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (Utils.isNetworkAvaliable(CandidateAttendanceActivity.this)) {
                    GetCourseList_JsonArrayResponse();
                } else {
                    // Offline case: the dialog cannot be dismissed except through Ok, which sends
                    // the user to the login screen and ends this one.
                    AlertDialog.Builder builder = new AlertDialog.Builder(CandidateAttendanceActivity.this);
                    builder.setTitle("Alert");
                    builder.setIcon(R.drawable.warning);
                    builder.setCancelable(false).setMessage("Please make sure you are connected to the internet and restart app")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    Intent intent = new Intent(CandidateAttendanceActivity.this, Login_Activity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                    builder.create().show();
                }
            }
        });
        sp_course.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the "Select" placeholder, so both course values fall back to "0"
                // and no year/semester request is made.
                if (position == 0) {
                    selected_sp_course_code = "0";
                    selected_sp_course_names = "0";
                } else {
                    selected_sp_course_names = sp_course.getSelectedItem().toString();
                    // Lookup by spinner position works because course_id_list and course_name_list
                    // were filled in the same order, each starting with a placeholder.
                    selected_sp_course_code = course_id_list.get(position);
                    // Each real course pick rebuilds the year/semester lists and replaces the
                    // second spinner's adapter.
                    GetYearSemList_JsonArrayResponse();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        sp_yearsem.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the code is reset here; selected_sp_yearsem_names keeps whatever name was
                // picked before.
                if (position == 0) {
                    selected_sp_yearsem_code = "0";
                } else {
                    selected_sp_yearsem_names = sp_yearsem.getSelectedItem().toString();
                    selected_sp_yearsem_code = yearsemid_list.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        rg_attendancesummary.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Either answer reveals the same photo panel; only the stored value 1 or 2 tells
                // them apart.
                if (checkedId == R.id.rb_attendancesummaryyes) {
                    selected_rg_attendancesummary = 1;
                    ln_pic_attendancesummary.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rb_attendancesummaryno) {
                    selected_rg_attendancesummary = 2; // No
                    ln_pic_attendancesummary.setVisibility(View.VISIBLE);
                }
            }
        });
        rg_attendancelessthan.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Same pattern as the summary group: yes stores 1, no stores 2, and both reveal
                // the second photo panel.
                if (checkedId == R.id.rb_rg_attendancelessthanyes) {
                    selected_rg_attendancelessthan = 1;
                    ln_pic_attendancelessthanno.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rb_rg_attendancelessthanno) {
                    selected_rg_attendancelessthan = 2; // No
                    ln_pic_attendancelessthanno.setVisibility(View.VISIBLE);
                }
            }
        });
        btn_take_pic_attendancesummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The slot must be set before launching, because FirstTakePic uses it as the
                // request code and onActivityResult routes by it.
                TAKE_PICTURE_ONE = 0;
                FirstTakePic();
            }
        });
        btn_take_pic_attendancelessthanno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TAKE_PICTURE_ONE = 1;
                FirstTakePic();
            }
        });
        im_attendancesummary_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The viewer is opened only once a bitmap has been shown, and it receives the
                // Base64 text under the "imgURL" key, not a URL.
                if (im_attendancesummary_image.getDrawable() != null) {
                    Intent viewFullScreenImage = new Intent(CandidateAttendanceActivity.this, ViewFullScreenImage.class);
                    viewFullScreenImage.putExtra("imgURL", encoded_im_attendancesummary_image);
                    startActivity(viewFullScreenImage);
                }
            }
        });
        im_attendancelessthanno_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (im_attendancelessthanno_image.getDrawable() != null) {
                    Intent viewFullScreenImage = new Intent(CandidateAttendanceActivity.this, ViewFullScreenImage.class);
                    viewFullScreenImage.putExtra("imgURL", encoded_im_attendancelessthanno_image);
                    startActivity(viewFullScreenImage);
                }
            }
        });
    }

    /**
     * Binds every view this screen uses; this must run before any listener is attached in
     * onCreate.
     */
    private void findViewByIds() {
        sp_course = (Spinner) findViewById(R.id.sp_course);
        sp_yearsem = (Spinner) findViewById(R.id.sp_yearsem);
        et_candidatename = (EditText) findViewById(R.id.et_candidatename);
        rg_attendancesummary = (RadioGroup) findViewById(R.id.rg_attendancesummary);
        rg_attendancelessthan = (RadioGroup) findViewById(R.id.rg_attendancelessthan);
        rb_attendancesummaryyes = (RadioButton) findViewById(R.id.rb_attendancesummaryyes);
        rb_attendancesummaryno = (RadioButton) findViewById(R.id.rb_attendancesummaryno);
        rb_rg_attendancelessthanyes = (RadioButton) findViewById(R.id.rb_rg_attendancelessthanyes);
        rb_rg_attendancelessthanno = (RadioButton) findViewById(R.id.rb_rg_attendancelessthanno);
        ln_pic_attendancesummary = (LinearLayout) findViewById(R.id.ln_pic_attendancesummary);
        ln_pic_attendancelessthanno = (LinearLayout) findViewById(R.id.ln_pic_attendancelessthanno);
        // Both photo panels start hidden and are revealed only by a radio answer.
        ln_pic_attendancesummary.setVisibility(View.GONE);
        ln_pic_attendancelessthanno.setVisibility(View.GONE);
        im_attendancesummary_image = (ImageView) findViewById(R.id.im_attendancesummary_image);
        im_attendancelessthanno_image = (ImageView) findViewById(R.id.im_attendancelessthanno_image);
        btn_take_pic_attendancesummary = (ImageView) findViewById(R.id.btn_take_pic_attendancesummary);
        btn_take_pic_attendancelessthanno = (ImageView) findViewById(R.id.btn_take_pic_attendancelessthanno);
        et_attendancesummaryremarks = (EditText) findViewById(R.id.et_attendancesummaryremarks);
        et_attendancelessthannoremarks = (EditText) findViewById(R.id.et_attendancelessthannoremarks);
    }

    /**
     * No output file is given to the capture intent, so the camera app returns only a small
     * thumbnail bitmap in the result extras.
     */
    private void FirstTakePic() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, TAKE_PICTURE_ONE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the slot lets a recreated activity route a late camera result to the right image.
        outState.putInt("TAKE_PICTURE_ONE", TAKE_PICTURE_ONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code equals the slot that was current at launch, so this check passes for a
        // successful capture of the current slot; a cancelled capture does nothing.
        if (requestCode == TAKE_PICTURE_ONE && resultCode == RESULT_OK) {
            if (requestCode == TAKE_PICTURE_ONE && resultCode == RESULT_OK) {
                try {
                    // The thumbnail comes back under the "data" extra; missing data or extras
                    // throws here and ends in the toast below.
                    Bitmap captureBmp = (Bitmap) data.getExtras().get("data");
                    if (TAKE_PICTURE_ONE == 0) {
                        DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa");
                        Date date = new Date();
                        String currentTime = dateFormat.format(date).toString();
                        // The thumbnail is copied onto a new ARGB_8888 bitmap because Canvas can
                        // only draw into a mutable bitmap.
                        Bitmap capturebmp_no_rotate = Bitmap.createBitmap(captureBmp.getWidth(), captureBmp.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(capturebmp_no_rotate);
                        canvas.drawBitmap(captureBmp, 0f, 0f, null);
                        Paint paint = new Paint();
                        // Text size 8 is in pixels and is drawn straight onto the thumbnail, so
                        // the stamp stays small and in proportion to it.
                        paint.setTextSize(8);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        paint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);
                        // The width of "yY" at this size serves as a baseline offset: the time
                        // goes at that offset plus 10 px, and the coordinates 10 px lower, both 8
                        // px from the left edge.
                        float height = paint.measureText("yY");
                        canvas.drawText(currentTime, 8f, height + 10f, paint);
                        // Coordinates are printed as latitude then longitude, for example
                        // "0.0,0.0" when no location could be read.
                        canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), 8f, height + 20f, paint); // 8f is x and height + 20f is y
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // Full-quality JPEG bytes are shown as the stamped bitmap and also kept as
                        // Base64; Base64.DEFAULT wraps its output with line breaks.
                        capturebmp_no_rotate.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        byte[] byteArray = stream.toByteArray();
                        im_attendancesummary_image.setImageBitmap(capturebmp_no_rotate);
                        encoded_im_attendancesummary_image = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    } else if (TAKE_PICTURE_ONE == 1) {
                        DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa");
                        Date date = new Date();
                        String currentTime = dateFormat.format(date).toString();
                        Bitmap capturebmp_no_rotate = Bitmap.createBitmap(captureBmp.getWidth(), captureBmp.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(capturebmp_no_rotate);
                        canvas.drawBitmap(captureBmp, 0f, 0f, null);
                        Paint paint = new Paint();
                        paint.setTextSize(8);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        paint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);
                        float height = paint.measureText("yY");
                        canvas.drawText(currentTime, 8f, height + 10f, paint);
                        canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), 8f, height + 20f, paint); // 8f is x and height + 20f is y
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        capturebmp_no_rotate.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        byte[] byteArray = stream.toByteArray();
                        im_attendancelessthanno_image.setImageBitmap(capturebmp_no_rotate);
                        encoded_im_attendancelessthanno_image = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    }
                } catch (Exception e) {
                    // Any failure in decoding, stamping or encoding leaves the previous image and
                    // string for that slot unchanged.
                    Toast.makeText(getApplicationContext(), "Unable to capture the image, please try again", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Both lists are rebuilt on every call, so a repeat fetch never appends to stale entries; the
     * placeholder always sits at index 0.
     */
    private void GetCourseList_JsonArrayResponse() {
        course_name_list = new ArrayList<>();
        course_name_list.add("Select");
        course_id_list = new ArrayList<>();
        course_id_list.add("0");
        showpDialog();
        String url = Utils.urlmain + Utils.GetCourses;
        // The course list is fetched by POST with no request body; the response must be a JSON
        // array of objects.
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.POST, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (Utils.showLogs == 0) {
                    Log.e("Rep_Course====>", response.toString());
                }
                try {
                    jsonResponse_course = "";
                    // Each element needs "course_name" and "course_id"; a missing key throws,
                    // stops the loop, and leaves only the entries added before it.
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject person = (JSONObject) response.get(i);
                        String course_names = person.getString("course_name");
                        String course_id = person.getString("course_id");
                        course_id_list.add(course_id);
                        course_name_list.add(course_names);
                    }
                    if (Utils.showLogs == 0) {
                        Log.e("jsonResponse_Course=>", jsonResponse_course);
                    }
                    // The placeholder makes the size at least 1, so the adapter is set even when
                    // the server returns an empty array.
                    if (course_name_list.size() > 0) {
                        addCourseNameListSpinner();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
                // The dialog is hidden after both a parse success and a parse failure; network
                // errors hide it in the error listener.
                hidepDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e(TAG, "Error: " + error.getMessage());
                // The Volley error message is shown as-is and may be null for some error types.
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });
        // The request runs on the app-wide Volley queue, and its callbacks are delivered back on
        // the main thread.
        AppController.getInstance().addToRequestQueue(jsonArrayRequest);
    }

    /**
     * Setting a new adapter resets the course spinner to position 0, the placeholder.
     */
    private void addCourseNameListSpinner() {
        adap_sp_course = new ArrayAdapter<String>(this, R.layout.custom_spinner_item_, course_name_list);
        adap_sp_course.setDropDownViewResource(R.layout.spinner_text);
        sp_course.setAdapter(adap_sp_course);
    }

    /**
     * Called on each course selection; the year/semester lists are replaced so entries from the
     * previous course do not remain.
     */
    private void GetYearSemList_JsonArrayResponse() {
        yearsemname_list = new ArrayList<>();
        yearsemname_list.add("Select");
        yearsemid_list = new ArrayList<>();
        yearsemid_list.add("0");
        showpDialog();
        String url = Utils.urlmain + Utils.GetSemesters;
        // The body is a one-element JSON array holding {"course_id": selected code}, read when the
        // request is built.
        JSONArray postData = new JSONArray();
        JSONObject json = new JSONObject();
        try {
            // JSONObject.put with a String value does not fail on a non-null key, so the catch
            // only logs.
            json.put("course_id", selected_sp_course_code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postData.put(json);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.POST, url, postData, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (Utils.showLogs == 0) {
                    Log.e("Rep_Year===> ", response.toString());
                }
                try {
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject person = (JSONObject) response.get(i);
                        // Each element supplies "code" for the id list and "semester" for the
                        // visible name, kept at the same index.
                        String code = person.getString("code");
                        String yearsem = person.getString("semester");
                        yearsemid_list.add(code);
                        yearsemname_list.add(yearsem);
                    }
                    // As with courses, the placeholder keeps this true, so the spinner is always
                    // refreshed after a parse without error.
                    if (yearsemname_list.size() > 0) {
                        addYearListSpinner();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
                // Because the dialog is shared, whichever request finishes first hides it even if
                // the other is still pending.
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
        AppController.getInstance().addToRequestQueue(jsonArrayRequest);
    }

    /**
     * Replacing the adapter returns the year/semester spinner to its placeholder, so a new course
     * choice needs a new year/semester choice.
     */
    private void addYearListSpinner() {
        adap_sp_yearsem = new ArrayAdapter<String>(this, R.layout.custom_spinner_item_, yearsemname_list);
        adap_sp_yearsem.setDropDownViewResource(R.layout.spinner_text);
        sp_yearsem.setAdapter(adap_sp_yearsem);
    }

    /**
     * Back always goes to the inspection menu rather than the previous screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), InspectionMenuActivity.class);
        // CLEAR_TOP removes activities above an existing menu instance instead of stacking a new
        // copy on them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * The isShowing guard keeps a second request from calling show on a dialog that is already
     * visible.
     */
    private void showpDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
    }

    /**
     * Dismiss is guarded so callbacks arriving after the dialog was hidden do nothing.
     */
    private void hidepDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }
}

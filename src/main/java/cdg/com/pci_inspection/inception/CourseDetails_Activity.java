/*
 * Fetches the institute's courses from a server into a list, lets the user answer each course, and
 * posts the answered courses back. onCreate sets up the toolbar and a progress dialog, reads the
 * Wi-Fi IP address and the location once, and then posts the fetch to a Handler. The fetch
 * callback creates courseDetails_adapter only if at least one course arrives, and validselect and
 * the submit code depend on that adapter. On submit, objsend_course pairs each answer in
 * selectedAnswers with the course at the same index. InsertCourseDetails_JsonArrayRequest then
 * posts the array and shows a dialog chosen by the server's message. Both requests go through the
 * AppController queue and share pDialog, which is shown before each request and hidden in each
 * callback.
 */
package cdg.com.pci_inspection.inception;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cdg.com.pci_inspection.BaseActivity;
import cdg.com.pci_inspection.Login_Activity;
import cdg.com.pci_inspection.R;
import cdg.com.pci_inspection.adapters.CourseDetails_Adapter;
import cdg.com.pci_inspection.model.GetInstCourses;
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

public class CourseDetails_Activity extends BaseActivity {
    private static final String TAG = CourseDetails_Activity.class.getSimpleName();
    ListView lv_coursedetails;
    CourseDetails_Adapter courseDetails_adapter;
    Toolbar toolbar;
    Button btn_submit_coursedetails;
    /**
     * Filled by the fetch callback. At submit, entry i is read alongside selectedAnswers entry i,
     * so the two must line up by position.
     */
    ArrayList<GetInstCourses> getInstCoursesArrayList;
    /**
     * Request body for the insert call. It is rebuilt from scratch on every valid submit tap.
     */
    JSONArray objsend_course;
    /**
     * Dotted form of the Wi-Fi address. When the device is not connected over Wi-Fi, the address
     * read is 0 and formats as 0.0.0.0.
     */
    String ip;
    LocationTrack locationTrack;
    /**
     * Read only once in onCreate. If location is unavailable they keep their default of 0.0, and
     * that value is what gets sent.
     */
    double longitude, latitude;
    /**
     * One dialog shared by both network calls. showpDialog and hidepDialog guard it so overlapping
     * calls neither show nor dismiss it twice.
     */
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_details);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        super.setActionBar(getResources().getString(R.string.course_details), toolbar);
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
        // Not cancelable, so the user cannot close the wait dialog while a request is still
        // running.
        pDialog.setCancelable(false);
        // Must come before the submit listener is attached below, because btn_submit_coursedetails
        // is assigned here.
        findViewByIds();
        TextView tv = (TextView) findViewById(R.id.tv_institute_name);
        tv.setText("Institute Name/Institue Id : " + Utils.getInstName(this) + "/ PCI-" + Utils.getInstid(this));
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        ip = Formatter.formatIpAddress(ipAddress);
        // The position is taken once at creation. If it cannot be obtained, only the settings
        // alert is shown, and nothing reads the coordinates again later.
        locationTrack = new LocationTrack(CourseDetails_Activity.this);
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }
        // Posting the fetch defers it to a later pass of this thread's message loop, after
        // onCreate has finished.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                // Without a network, the user gets a non-cancelable alert whose Ok button goes to
                // Login_Activity and closes this screen.
                if (Utils.isNetworkAvaliable(CourseDetails_Activity.this)) {
                    GetCourseDetails_JsonArrayResponse();
                } else {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                            CourseDetails_Activity.this);
                    alertDialog.setTitle("Alert");
                    alertDialog.setIcon(R.drawable.warning);
                    alertDialog
                            .setCancelable(false)
                            .setMessage(
                                    "Please make sure you are connected to the internet and restart app")
                            .setPositiveButton("Ok",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // cancel the dialog box
                                            dialog.cancel();
                                            Intent intent = new Intent(CourseDetails_Activity.this, Login_Activity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    });
                    AlertDialog alertDialog1 = alertDialog.create();
                    alertDialog1.show();
                }
            }
        });

        btn_submit_coursedetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // validselect is false until the course list has loaded and at least one answer is
                // exactly "Yes" or "No".
                if (!validselect()) {
                    Utils.showAlertDialog(CourseDetails_Activity.this, "Alert", "Please Select Course Details", false);
                } else {
                    if (Utils.isNetworkAvaliable(CourseDetails_Activity.this)) {
                        // Starting a new array on each tap keeps entries from earlier taps from
                        // being sent again.
                        objsend_course = new JSONArray();
                        String str = "";
                        // Any exception inside the loop ends it with nothing reported. The request
                        // below is still sent with the objects built so far.
                        try {
                            for (int i = 0; i < courseDetails_adapter.selectedAnswers.size(); i++) {
                                // Answers of length 0 or 1 are skipped, while "Yes" (3 characters)
                                // and "No" (2 characters) pass. Because validselect found one of
                                // these, at least one object is normally added.
                                if (courseDetails_adapter.selectedAnswers.get(i).length() > 1) {
                                    // Builds a numbered summary that counts from 1. For example,
                                    // the answers "Yes", "", "No" give "\n1 Yes\n3 No", because
                                    // index 1 is skipped.
                                    str = str + "\n" + (i + 1) + " " + courseDetails_adapter.selectedAnswers.get(i);
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("instid", Utils.getInstid(CourseDetails_Activity.this));
                                    // The same index i chooses the course, which is why the answer
                                    // list and the course list must stay aligned.
                                    jsonObject.put("courseid", getInstCoursesArrayList.get(i).getCourse_id());
                                    jsonObject.put("course_val", courseDetails_adapter.selectedAnswers.get(i));
                                    jsonObject.put("created_by", Utils.getUserName(CourseDetails_Activity.this));
                                    jsonObject.put("role_id", Utils.getRoleid(CourseDetails_Activity.this));
                                    jsonObject.put("ipaddress", ip);
                                    // The coordinates are sent as strings, so an unavailable
                                    // location is sent as "0.0".
                                    jsonObject.put("lat", String.valueOf(latitude));
                                    jsonObject.put("lng", String.valueOf(longitude));
                                    objsend_course.put(jsonObject);
                                }
                            }
                        } catch (Exception e) {
                        }
                        // A showLogs value of 0 turns on the debug toast and log output in this
                        // class.
                        if (Utils.showLogs == 0) {
                            Toast.makeText(getApplicationContext(), str, Toast.LENGTH_LONG).show();
                        }
                        InsertCourseDetails_JsonArrayRequest();
                    } else {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(CourseDetails_Activity.this);
                        alertDialog.setTitle("Alert");
                        alertDialog.setIcon(R.drawable.warning);
                        alertDialog
                                .setCancelable(false)
                                .setMessage("Please make sure you are connected to the internet and restart app")
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // cancel the dialog box
                                        dialog.cancel();
                                        Intent intent = new Intent(CourseDetails_Activity.this, Login_Activity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                        AlertDialog alertDialog1 = alertDialog.create();
                        alertDialog1.show();
                    }

                }
            }
        });
    }

    /**
     * Binds the list and the submit button. It must run before anything in onCreate touches them.
     */
    private void findViewByIds() {
        lv_coursedetails = (ListView) findViewById(R.id.lv_coursedetails);
        btn_submit_coursedetails = (Button) findViewById(R.id.btn_submit_coursedetails);
    }

    /**
     * contains compares with equals, so the match is case-sensitive: "yes" or "NO" would not
     * count. With no course list shown there is nothing selected.
     */
    public boolean validselect() {
        return (courseDetails_adapter != null && (courseDetails_adapter.selectedAnswers.contains("Yes") ||
                courseDetails_adapter.selectedAnswers.contains("No")) ? true : false);
    }

    /**
     * Posts a one-element JSON array holding {instid} to GetInstCourses. It expects back an array
     * of course objects, each with five string fields.
     */
    private void GetCourseDetails_JsonArrayResponse() {
        // A new list on each call, so courses from any earlier fetch are not kept.
        getInstCoursesArrayList = new ArrayList<>();
        showpDialog();
        String Url_now = Utils.urlmain + Utils.GetInstCourses;
        JSONArray paramarray = new JSONArray();
        JSONObject paramobject = new JSONObject();
        try {
            paramobject.put("instid", Utils.getInstid(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        paramarray.put(paramobject);
        JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST, Url_now, paramarray,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (Utils.showLogs == 0) {
                            Log.e("Rep_CourseDetails===> ", response.toString());
                        }
                        try {
                            // If any element lacks one of the five keys, getString throws, the
                            // loop stops, and the catch shows an error toast. The adapter is then
                            // never created, so submit keeps showing the selection alert.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jsonObject = (JSONObject) response.get(i);
                                // Values from Json Array
                                String course_id = jsonObject.getString("course_id");
                                String course_type = jsonObject.getString("course_type");
                                String apprvd_upto = jsonObject.getString("apprvd_upto");
                                String course_name = jsonObject.getString("course_name");
                                String apprvd_intake = jsonObject.getString("apprvd_intake");
                                // Creating GetInstCourses Object to hold one course
                                GetInstCourses getInstCourses = new GetInstCourses(course_id, course_type, apprvd_upto, course_name, apprvd_intake);
                                // Adding all values from Json Array to Array List
                                getInstCoursesArrayList.add(getInstCourses);
                            }
                            // An empty response leaves courseDetails_adapter null, so validselect
                            // stays false.
                            if (getInstCoursesArrayList.size() > 0) {
                                courseDetails_adapter = new CourseDetails_Adapter(getApplicationContext(), getInstCoursesArrayList);
                                lv_coursedetails.setAdapter(courseDetails_adapter);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(),
                                    "Error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }
                        // Reached after both a successful parse and a JSON error, so the wait
                        // dialog is always closed on a response.
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                // A network or server error only shows a toast. The course list stays empty and
                // the adapter stays unset.
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * Posts objsend_course to CourseCheck_Insert. Each reply element must carry a "message" field,
     * and only the last one decides which dialog is shown.
     */
    private void InsertCourseDetails_JsonArrayRequest() {
        showpDialog();
        String Url_now = Utils.urlmain + Utils.CourseCheck_Insert;
        if (Utils.showLogs == 0) {
            Log.e("Prams_Course--->", objsend_course.toString());
        }
        JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST, Url_now, objsend_course,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Unlike the other logs in this class, this one is written whatever
                        // showLogs is set to.
                        Log.e("Resp_Course====>", response.toString());
                        try {
                            String message = "", para = "";
                            // message keeps only the last element's value, while para collects
                            // every one. For example, replies of "success" then "failure" show the
                            // failure dialog, and para holds both lines.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jsonObject = (JSONObject) response.get(i);
                                message = jsonObject.getString("message");
                                para = para + "Message: " + message + "\n\n";
                            }
                            // The comparison ignores case, so "SUCCESS" also matches. An empty
                            // reply array leaves message as "", which falls to the final else and
                            // shows an alert with an empty message.
                            if (message.equalsIgnoreCase("success")) {
                                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(CourseDetails_Activity.this);
                                builder.setTitle(message);
                                builder.setMessage("Details Inserted Successfully")
                                        .setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                // Whichever dialog appears, its Ok button returns to
                                                // InspectionMenuActivity and finishes this screen.
                                                Intent intent = new Intent(CourseDetails_Activity.this, InspectionMenuActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                android.support.v7.app.AlertDialog alert = builder.create();
                                alert.show();
                            } else if (message.equalsIgnoreCase("failure")) {
                                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(CourseDetails_Activity.this);
                                builder.setTitle(message);
                                builder.setMessage("Details Are Not Inserted..Please Insert Again")
                                        .setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                Intent intent = new Intent(CourseDetails_Activity.this, InspectionMenuActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                android.support.v7.app.AlertDialog alert = builder.create();
                                alert.show();
                            } else {
                                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(CourseDetails_Activity.this);
                                builder.setTitle("Alert");
                                builder.setMessage(message)
                                        .setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                Intent intent = new Intent(CourseDetails_Activity.this, InspectionMenuActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                android.support.v7.app.AlertDialog alert = builder.create();
                                alert.show();
                            }
                            if (Utils.showLogs == 0) {
                                Log.e("Response>>>>>>", para);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(CourseDetails_Activity.this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        // Called after the result dialog is built, so the wait dialog closes
                        // whether parsing succeeded or failed.
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Error: " + error.getMessage());
                Toast.makeText(CourseDetails_Activity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(req);
    }

    /*
  Show Progress Dilog
  */
    private void showpDialog() {
        // The isShowing check means a second show call while the dialog is already visible does
        // nothing.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /*
    Dismiss Progress Dialog
     */
    private void hidepDialog() {
        // Dismiss runs only when the dialog is visible, so calling this after an earlier hide does
        // nothing.
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

}

/*
 * Collects faculty entries for an inspection. For institutes of type "New", the inspector types a
 * name and takes two camera photos, each stamped with the time and location and kept as Base64
 * JPEG text. Add appends the entry to parallel lists shown in a RecyclerView. Submit turns those
 * lists into a JSON array, one object per entry carrying institute, user, IP and coordinates, and
 * posts it with Volley; the last "message" the server returns picks the dialog, and every dialog
 * leads back to the inspection menu. TAKE_PICTURE_ONE links the two capture buttons to
 * onActivityResult and is kept across recreation through the saved state.
 */
package cdg.com.pci_inspection.inception;

import android.annotation.SuppressLint;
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
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.format.Formatter;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cdg.com.pci_inspection.BaseActivity;
import cdg.com.pci_inspection.Login_Activity;
import cdg.com.pci_inspection.R;
import cdg.com.pci_inspection.adapters.FacultyInfo_Adapter;
import cdg.com.pci_inspection.service.LocationTrack;
import cdg.com.pci_inspection.utils.AppController;
import cdg.com.pci_inspection.utils.MyDividerItemDecoration;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacultyInfo_Activity extends BaseActivity {

    /**
     * The two "btn_" ImageViews start the camera; the other two show the stamped photos and open
     * them full screen when tapped.
     */
    ImageView im_faculty_image, btn_take_pic_faculty, btn_take_pic_consent, im_consent_image;
    AppCompatButton btn_add_faculty;
    LinearLayout linear_recyclerview, linear_edittext;
    LinearLayout ln_pic_consent;

    /**
     * Base64 JPEG text of the latest faculty and consent captures. Both start empty and each
     * capture of that kind replaces its string, so an added entry takes whatever was captured
     * last.
     */
    String encoded_im_faculty_image = "";
    String encoded_im_consent_image = "";
    RecyclerView recycler_view_faculty;
    FacultyInfo_Adapter facultyInfo_adapter;
    AppCompatButton btn_submit_faculty;
    TextView tv_faculty_header;
    EditText et_facultyName;

    /**
     * Parallel lists with one slot per added entry. Only AddDataToRecyclerView fills them, always
     * all four together, and submit reads them by a shared index.
     */
    ArrayList<String> arr_facultyname;
    ArrayList<String> arr_facultyid;
    ArrayList<String> arr_facultypic;
    ArrayList<String> arr_facultyconsent;
    /**
     * Filled only by GetFormsList_JsonArrayResponse, where index 0 holds the "Select"/"0"
     * placeholder pair.
     */
    ArrayList<String> faculty_name_list;
    ArrayList<String> faculty_id_list;
    /**
     * Rebuilt on every submit and sent as the body of the insert request.
     */
    JSONArray objsend_faculty;
    String ip;
    LocationTrack locationTrack;
    Toolbar toolbar;
    /**
     * Read once in onCreate and never refreshed. If location is unavailable they keep the default
     * 0.0, so both the payload and the photo stamps read 0.0,0.0.
     */
    double longitude, latitude;
    private ProgressDialog pDialog;
    private static final String TAG = FacultyInfo_Activity.class.getSimpleName();

    /**
     * Builds the screen, reads IP and location once, then wires the camera, preview, add and
     * submit handlers; findViewByIds must run before any of the code that touches views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A screen recreated while the camera was open gets back the slot the camera was started for.
        if (savedInstanceState != null) {
            TAKE_PICTURE_ONE = savedInstanceState.getInt("TAKE_PICTURE_ONE");
        }
        setContentView(R.layout.activity_faculty_info);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        super.setActionBar(getResources().getString(R.string.faculty_info), toolbar);
        toolbar.setNavigationIcon(R.mipmap.arrowback);

        // Back opens the menu as a new screen and finishes this one, so entries added but not
        // submitted are lost.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(getApplicationContext(),InspectionMenuActivity.class);
                startActivity(it);
                finish();
            }
        });

        // Not cancelable, so the user waits until hidepDialog closes it after a request ends.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        findViewByIds();

        arr_facultyname = new ArrayList<String>();
        arr_facultyid = new ArrayList<String>();
        arr_facultypic = new ArrayList<String>();
        arr_facultyconsent = new ArrayList<String>();

        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        ip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());

        locationTrack = new LocationTrack(this);
        // Coordinates are taken only when LocationTrack reports them available; otherwise the
        // settings prompt appears and latitude/longitude stay 0.0.
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }


        TextView tv_institute_name = (TextView) findViewById(R.id.tv_institute_name);
        // With name ABC and id 12 this reads "Institute Name/Institue Id : ABC/ PCI-12".
        tv_institute_name.setText("Institute Name/Institue Id : " + Utils.getInstName(this) + "/ PCI-" + Utils.getInstid(this));

        Handler handler = new Handler();
        // The posted runnable runs on the main thread after onCreate returns. Only when the
        // network is up and the type is "New" (any case) does it reveal the name field and consent
        // row; in every other case they stay hidden as findViewByIds left them.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (Utils.isNetworkAvaliable(FacultyInfo_Activity.this)) {
                    if (Utils.getInstType(FacultyInfo_Activity.this).equalsIgnoreCase("New")) {
                        linear_edittext.setVisibility(View.VISIBLE);
                        ln_pic_consent.setVisibility(View.VISIBLE);
                        tv_faculty_header.setText("Upload Appointment Letter");
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(FacultyInfo_Activity.this);

                    builder.setTitle("Alert");
                    builder.setIcon(R.drawable.warning);
                    // Without a network the alert cannot be dismissed except through Ok, which
                    // goes to login and closes this screen.
                    builder.setCancelable(false)
                            .setMessage("Please make sure you are connected to the internet and restart app")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    Intent it = new Intent(FacultyInfo_Activity.this, Login_Activity.class);
                                    startActivity(it);
                                    finish();
                                }
                            });

                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        });

        btn_take_pic_faculty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Slot 0 is set before launching because the same value is the request code, and
                // onActivityResult uses it to choose the faculty image.
                TAKE_PICTURE_ONE = 0;
                FacultyInfo_Activity.this.FirstTakePic();
            }
        });

        btn_take_pic_consent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Slot 1 sends the result to the consent image instead.
                TAKE_PICTURE_ONE = 1;
                FacultyInfo_Activity.this.FirstTakePic();
            }
        });


        im_faculty_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty view opens nothing. After an Add the faculty view is cleared, so
                // tapping it does nothing until the next capture.
                if (im_faculty_image.getDrawable() != null) {
                    Intent it = new Intent(FacultyInfo_Activity.this,ViewFullScreenImage.class);
                    // The extra named "imgURL" carries the Base64 JPEG text itself, not a link.
                    it.putExtra("imgURL", encoded_im_faculty_image);
                    startActivity(it);
                }
            }
        });


        im_consent_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (im_consent_image.getDrawable() != null) {
                    Intent it = new Intent(FacultyInfo_Activity.this,ViewFullScreenImage.class);
                    it.putExtra("imgURL", encoded_im_consent_image);
                    startActivity(it);
                }
            }
        });


        btn_add_faculty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only "New" institutes can add; for any other type the tap does nothing. Checks
                // run in order name, faculty photo, consent photo, and the first missing one shows
                // an alert and stops.
                if (Utils.getInstType(FacultyInfo_Activity.this).equalsIgnoreCase("New")) {
                    // Only an empty field is rejected; a name of spaces passes.
                    if (et_facultyName.getText().length() == 0) {
                        Utils.showAlertDialog(FacultyInfo_Activity.this, "Alert",
                                "Please Enter Name of Faculty", false);
                    } else if (im_faculty_image.getDrawable() == null) {
                        Utils.showAlertDialog(FacultyInfo_Activity.this, "Alert",
                                "Please Capture Faculty Image", false);
                    } else if(im_consent_image.getDrawable() == null){
                        // The check is on the view's drawable, not the encoded string, so a
                        // consent photo still shown from an earlier entry satisfies it.
                        Utils.showAlertDialog(FacultyInfo_Activity.this, "Alert",
                                "Please Upload Consent Letters", false);
                    } else {
                        AddDataToRecyclerView();
                    }

                }
            }
        });

        btn_submit_faculty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs at least one added entry, otherwise the tap does nothing. Since the lists
                // grow together, checking two of them is the same as checking any.
                if (arr_facultyname.size() > 0 && arr_facultypic.size() > 0) {

                    objsend_faculty = new JSONArray();
                    try {
                        // One JSON object per added entry. Index z reads arr_facultyid,
                        // arr_facultypic and arr_facultyconsent in step with arr_facultyname, which
                        // AddDataToRecyclerView guarantees.
                        for (int z = 0; z < arr_facultyname.size(); z++) {
                            JSONObject obj = new JSONObject();

                            // Every object repeats institute, user, role, IP and coordinates; only
                            // id, name and the two images vary. Two added entries give an array of
                            // two objects.
                            obj.put("instid", Utils.getInstid(FacultyInfo_Activity.this));
                            obj.put("facultyid", arr_facultyid.get(z));
                            obj.put("faculty_name", arr_facultyname.get(z));
                            obj.put("advisories", arr_facultypic.get(z));
                            obj.put("consent_img", arr_facultyconsent.get(z));
                            obj.put("created_by", Utils.getUserName(FacultyInfo_Activity.this));
                            obj.put("role_id", Utils.getRoleid(FacultyInfo_Activity.this));
                            obj.put("ipaddress", ip);
                            obj.put("lat", String.valueOf(latitude));
                            obj.put("lng", String.valueOf(longitude));
                            // Sent as the text "yes" for every entry.
                            obj.put("faculty_consent_new","yes");

                            objsend_faculty.put(obj);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Logging happens only when showLogs is 0.
                    if(Utils.showLogs==0){
                    Log.e("JSON_ARRAY_Advise==>> ", "" + objsend_faculty);
                    }
                    InsertFacultyInfo_JsonArrayResponse();

                }
            }
        });

    }

    private void findViewByIds() {
        im_faculty_image = (ImageView) findViewById(R.id.im_faculty_image);
        btn_take_pic_faculty = (ImageView) findViewById(R.id.btn_take_pic_faculty);

        recycler_view_faculty = (RecyclerView) findViewById(R.id.recycler_view_faculty);
        // Fixed size lets the RecyclerView skip relayout of itself when items change.
        recycler_view_faculty.setHasFixedSize(true);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view_faculty.setLayoutManager(mLayoutManager);
        recycler_view_faculty.setItemAnimator(new DefaultItemAnimator());
        recycler_view_faculty.addItemDecoration(new MyDividerItemDecoration(this, DividerItemDecoration.VERTICAL, 16));

        linear_recyclerview = (LinearLayout) findViewById(R.id.linear_recyclerview);
        // The list stays hidden until the first Add.
        linear_recyclerview.setVisibility(View.GONE);

        btn_add_faculty = (AppCompatButton) findViewById(R.id.btn_add_faculty);
        btn_submit_faculty = (AppCompatButton) findViewById(R.id.btn_submit_faculty);

        tv_faculty_header = (TextView) findViewById(R.id.tv_faculty_header);
        linear_edittext = (LinearLayout) findViewById(R.id.linear_edittext);
        // Name field and consent row stay hidden unless the posted runnable in onCreate reveals
        // them.
        linear_edittext.setVisibility(View.GONE);
        et_facultyName = (EditText) findViewById(R.id.et_facultyName);

        ln_pic_consent = (LinearLayout) findViewById(R.id.ln_pic_consent);
        ln_pic_consent.setVisibility(View.GONE);

        im_consent_image = (ImageView) findViewById(R.id.im_consent_image);
        btn_take_pic_consent = (ImageView) findViewById(R.id.btn_take_pic_consent);


    }

    /**
     * Appends one entry to the four parallel lists, which must always stay the same length, since
     * submit reads them by a shared index. New-type entries have no server id, so an empty id is
     * stored.
     */
    private void AddDataToRecyclerView() {
        linear_recyclerview.setVisibility(View.VISIBLE);
        if (Utils.getInstType(FacultyInfo_Activity.this).equalsIgnoreCase("New")) {
            arr_facultyname.add(et_facultyName.getText().toString());
            arr_facultyid.add("");
            arr_facultypic.add(encoded_im_faculty_image);
            arr_facultyconsent.add(encoded_im_consent_image);
        }
        // A new adapter over the same name and photo lists is set on every Add, so the whole list
        // rebinds; ids and consent images are not given to the adapter.
        facultyInfo_adapter = new FacultyInfo_Adapter(FacultyInfo_Activity.this, arr_facultyname, arr_facultypic);
        recycler_view_faculty.setAdapter(facultyInfo_adapter);
        facultyInfo_adapter.notifyDataSetChanged();


        // Only the name and faculty image are cleared. The consent image, its drawable and both
        // encoded strings stay, so the next entry needs a fresh faculty photo but reuses the
        // consent photo unless it is retaken.
        if (Utils.getInstType(FacultyInfo_Activity.this).equalsIgnoreCase("New")) {
            et_facultyName.setText("");
            im_faculty_image.setImageDrawable(null);
        }
    }


    /**
     * No output file is given, so the camera returns only a small thumbnail in the "data" extra.
     * The current slot is the request code.
     */
    private void FirstTakePic() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, TAKE_PICTURE_ONE);
    }


    /**
     * ****************Code for Take Photo's*********************
     */
    int TAKE_PICTURE_ONE = 0;

    /**
     * Stores the slot so a screen recreated while the camera app is open still routes the result
     * to the right image.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("TAKE_PICTURE_ONE", TAKE_PICTURE_ONE);
    }

    /**
     * Stamps the returned thumbnail with time and coordinates, shows it, and stores it as Base64
     * JPEG text for the slot chosen at launch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only an OK result for the current slot is used; a cancelled or mismatched result leaves
        // the existing image and string untouched.
        if (requestCode == TAKE_PICTURE_ONE && resultCode == Activity.RESULT_OK) {
            if (requestCode == TAKE_PICTURE_ONE && resultCode == Activity.RESULT_OK) {
                try {
                    // A null Intent, no extras or a missing thumbnail throws here and ends in the
                    // toast below, keeping the previous image.
                    Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
                    if (TAKE_PICTURE_ONE == 0) {

                        // Day, short month name, year, then a 12-hour time with an AM/PM marker.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa");
                        String currentDateandTime = sdf.format(new Date()).toString();
                        // A Canvas needs a mutable bitmap, so the thumbnail is drawn onto a fresh
                        // ARGB_8888 copy of the same size.
                        Bitmap dest = Bitmap.createBitmap(thumbnail.getWidth(), thumbnail.getHeight(), Bitmap.Config.ARGB_8888);

                        Canvas cs = new Canvas(dest);
                        cs.drawBitmap(thumbnail, 0f, 0f, null);

                        Paint tPaint = new Paint();
                        tPaint.setTextSize(8);
                        tPaint.setStyle(Paint.Style.FILL);
                        tPaint.setTextAlign(Paint.Align.LEFT);
                        Typeface tp = Typeface.create("Arial", Typeface.NORMAL);
                        tPaint.setTypeface(tp);
                        tPaint.setColor(Color.YELLOW);
                        tPaint.setAntiAlias(true);
                        // measureText gives the pixel width of "yY", used here as the vertical
                        // offset. If it measures 9, the time baseline sits at 19 and the
                        // coordinates at 29, both 8 px from the left.
                        float height = tPaint.measureText("yY");
                        cs.drawText(currentDateandTime, 8, height + 10f, tPaint);
                        // Written as "lat,lng", for example 0.0,0.0 when location was unavailable.
                        cs.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), 8, (height + 20f), tPaint);

                        ByteArrayOutputStream bs1 = new ByteArrayOutputStream();
                        // Quality 100 JPEG; Base64.DEFAULT wraps the text in lines, and this text
                        // is what both the server and the full-screen viewer receive.
                        dest.compress(Bitmap.CompressFormat.JPEG, 100, bs1);
                        byte[] b1 = bs1.toByteArray();

                        im_faculty_image.setImageBitmap(dest);
                        encoded_im_faculty_image = Base64.encodeToString(b1, Base64.DEFAULT);

                    } else if (TAKE_PICTURE_ONE == 1) {

                        // Same stamping as the faculty branch, differing only in the target view
                        // and string; a change to one branch needs the same change here.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa");
                        String currentDateandTime = sdf.format(new Date()).toString();
                        Bitmap dest = Bitmap.createBitmap(thumbnail.getWidth(), thumbnail.getHeight(), Bitmap.Config.ARGB_8888);

                        Canvas cs = new Canvas(dest);
                        cs.drawBitmap(thumbnail, 0f, 0f, null);

                        Paint tPaint = new Paint();
                        tPaint.setTextSize(8);
                        tPaint.setStyle(Paint.Style.FILL);
                        tPaint.setTextAlign(Paint.Align.LEFT);
                        Typeface tp = Typeface.create("Arial", Typeface.NORMAL);
                        tPaint.setTypeface(tp);
                        tPaint.setColor(Color.YELLOW);
                        tPaint.setAntiAlias(true);
                        float height = tPaint.measureText("yY");
                        cs.drawText(currentDateandTime, 8, height + 10f, tPaint);
                        cs.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), 8, (height + 20f), tPaint);

                        ByteArrayOutputStream bs1 = new ByteArrayOutputStream();
                        dest.compress(Bitmap.CompressFormat.JPEG, 100, bs1);
                        byte[] b1 = bs1.toByteArray();

                        im_consent_image.setImageBitmap(dest);
                        // Each Add keeps the consent image of that moment beside the faculty photo.
                        encoded_im_consent_image = Base64.encodeToString(b1, Base64.DEFAULT);
                    }
                } catch (Exception e) {
                    // Any failure while decoding, drawing or encoding ends here, and the previous
                    // image and string stay as they were.
                    Toast.makeText(getApplicationContext(), "Unable to capture the image, please try again", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    /**
     * Loads label/code pairs into the two lists, which are recreated on each call. The placeholder
     * at index 0 means response element i lands at index i+1.
     */
    private void GetFormsList_JsonArrayResponse() {
        faculty_name_list = new ArrayList<>();
        faculty_name_list.add("Select");
        faculty_id_list = new ArrayList<>();
        faculty_id_list.add("0");
        // Showing progress dialog before making http request
        showpDialog();

        String url = Utils.urlmain + Utils.GetForms_Mst;

        // POST with no body; the listener runs on the main thread.
        JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if(Utils.showLogs==0){
                Log.e("Rep_FormName====>", response.toString());
                }
                try {
                    // Parsing json array response
                    // loop through each json object
                    for (int i = 0; i < response.length(); i++) {

                        JSONObject person = (JSONObject) response.get(i);
                        // A missing "label" or "code" throws JSONException; pairs read before it
                        // stay in the lists and the rest are skipped.
                        String key = person.getString("label");
                        String value = person.getString("code");

                        faculty_id_list.add(value);
                        faculty_name_list.add(key);

                    }

                    int fac_size = faculty_name_list.size();

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),
                            "Error: " + e.getMessage(),
                            Toast.LENGTH_LONG).show();
                }
                // Runs after both a full parse and a parse error, so the dialog always closes once
                // a response arrives.
                hidepDialog();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e(TAG, "Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                // On a network error the lists keep only the placeholder pair.
                hidepDialog();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(req);

    }


    /**
     * Posts objsend_faculty, so the array must already be built, as the submit handler does just
     * before calling this. The server's last "message" picks the dialog.
     */
    private void InsertFacultyInfo_JsonArrayResponse() {

        // Showing progress dialog before making http request
        showpDialog();

        String url = Utils.urlmain + Utils.Faculty_Insert;

        if (Utils.showLogs == 0) {
            Log.e("Req_Params_Faculty", "" + objsend_faculty);
        }

        JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST, url, objsend_faculty,
                new Response.Listener<JSONArray>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(JSONArray response) {
                        if (Utils.showLogs == 0) {
                            Log.e("Resp_Insert_Faculty===>", response.toString());
                        }
                        String Message = "";
                        try {
                            // Parsing json array response
                            // loop through each json object
                            String jsonResponse = "";
                            // Each element overwrites Message, so only the last one decides;
                            // jsonResponse collects all for the log. A response of "success" then
                            // "failure" shows the failure dialog.
                            for (int i = 0; i < response.length(); i++) {

                                JSONObject person = (JSONObject) response.get(i);

                                Message = person.getString("message");
                                jsonResponse += "Message: " + Message + "\n\n";

                            }
                            // Compared ignoring case. An empty array leaves Message as "", which
                            // falls through to the generic alert with no text.
                            if (Message.equalsIgnoreCase("success")) {
                                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(FacultyInfo_Activity.this);
                                builder.setTitle(Message);
                                builder.setMessage("Details Inserted Successfully")
                                        .setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                Intent it = new Intent(FacultyInfo_Activity.this, InspectionMenuActivity.class);
                                                startActivity(it);
                                                finish();
                                            }
                                        });
                                android.support.v7.app.AlertDialog alert = builder.create();
                                alert.show();
                            } else if (Message.equalsIgnoreCase("failure")) {
                                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(FacultyInfo_Activity.this);
                                builder.setTitle(Message);
                                builder.setMessage("Details Are Not Inserted...Please Try again")
                                        .setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                Intent it = new Intent(FacultyInfo_Activity.this, InspectionMenuActivity.class);
                                                startActivity(it);
                                                finish();
                                            }
                                        });


                                android.support.v7.app.AlertDialog alert = builder.create();
                                alert.show();
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(FacultyInfo_Activity.this);

                                builder.setTitle("Alert");
                                builder.setMessage(Message)
                                        .setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                // All three dialogs open the menu and finish this
                                                // screen, so the added entries are dropped whether
                                                // or not the insert worked.
                                                Intent it = new Intent(FacultyInfo_Activity.this, InspectionMenuActivity.class);
                                                startActivity(it);
                                                finish();
                                            }
                                        });

                                AlertDialog alert = builder.create();
                                alert.show();
                            }

                            if (Utils.showLogs == 0) {
                                Log.e("Response>>>>>>", jsonResponse);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(FacultyInfo_Activity.this,
                                    "Error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }
                        // Runs after both the dialog path and the parse-error path.
                        hidepDialog();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error a toast appears and the entries stay, so Submit can be
                // retried.
                VolleyLog.d("Error: " + error.getMessage());
                Toast.makeText(FacultyInfo_Activity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(req);


    }


    /**
     * Guarded so a second request does not show the dialog twice.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Guarded so it is harmless when no request is pending.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

}

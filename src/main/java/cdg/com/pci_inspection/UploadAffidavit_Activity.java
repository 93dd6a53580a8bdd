/*
 * Captures up to four camera photos, stamps each with the capture time, shows them as thumbnails
 * and sends them to the server with the user's identifiers, Wi-Fi IP and location. Each capture
 * goes through onActivityResult, which stamps the image and appends it to imagebitmap;
 * addImageView then fills the next free slot, recording the slot's PNG Base64 string and marking
 * the slot flag. The IP and coordinates are read once in onCreate. The upload button posts
 * whatever encoded strings exist at that moment, so unfilled slots go out as empty strings. The
 * server's message then picks a dialog that leads back to InspectionMenuActivity.
 */
package cdg.com.pci_inspection;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.format.Formatter;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cdg.com.pci_inspection.inception.InspectionMenuActivity;
import cdg.com.pci_inspection.service.LocationTrack;
import cdg.com.pci_inspection.utils.AppController;
import cdg.com.pci_inspection.utils.Utils;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadAffidavit_Activity extends BaseActivity {

    ImageView im_cam_gallery,im1, im2, im3, im4;
    /**
     * Base64 PNG data for each slot; each stays "" until its slot is filled and is sent unchanged,
     * empty or not.
     */
    String encoded_im1 = "", encoded_im2 = "", encoded_im3 = "", encoded_im4 = "";
    Bitmap bm1,bm2,bm3,bm4;
    /**
     * Request code for the camera intent; it is reset to 0 before each launch, and
     * onActivityResult only handles results carrying this code.
     */
    int TAKE_PICTURE_ONE = 0;
    /**
     * Every stamped capture is appended here in order, and its size tells addImageView which slot
     * the newest image belongs to.
     */
    ArrayList<Bitmap> imagebitmap = new ArrayList<Bitmap>();
    /**
     * Slot-filled flags; addImageView fills slots strictly in order 1 to 4 by checking the earlier
     * flags are set and the later ones are not.
     */
    boolean im1_b, im2_b, im3_b, im4_b;
    LinearLayout ll_imageview;
    AppCompatButton btn_upload_affidavit;
    /**
     * Non-cancelable progress dialog shown from the start of the upload until a response or error
     * arrives.
     */
    private ProgressDialog pDialog;
    String ip;
    HorizontalScrollView hsv;
    Toolbar toolbar;
    LocationTrack locationTrack;
    /**
     * Coordinates captured once in onCreate; if location is unavailable they keep Java's default
     * 0.0 and are sent as "0.0".
     */
    double longitude, latitude;

    private static final String TAG = UploadAffidavit_Activity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_affidavit);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        super.setActionBar(getResources().getString(R.string.affidavit), toolbar);
        toolbar.setNavigationIcon(R.mipmap.arrowback);
        // Going back opens InspectionMenuActivity and finishes this screen, so any captured but
        // unsent images are dropped.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext(), InspectionMenuActivity.class);
                startActivity(i);
                finish();
            }
        });

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        findViewByIds();
        // call WIfi Manager to get Ip Address
        WifiManager wifiMgr = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
        ip = Formatter.formatIpAddress(wifiInfo.getIpAddress());
        //For Getting Location
        locationTrack = new LocationTrack(UploadAffidavit_Activity.this);
        // The coordinates are not read again after the settings alert, so they stay 0.0 for this
        // screen's lifetime unless location was available at start.
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }
        //onClickListener
        im_cam_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TAKE_PICTURE_ONE = 0;
                FirstTakePic();
            }
        });
        // Upload is not gated on any image being present; with no captures all four image fields
        // are sent as "".
        btn_upload_affidavit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InsertAdvisories_JsonArrayResponse();
            }
        });
    }

    private void findViewByIds() {
        im_cam_gallery = (ImageView) findViewById(R.id.im_cam_gallery);
        im1 = (ImageView) findViewById(R.id.im1);
        im2 = (ImageView) findViewById(R.id.im2);
        im3 = (ImageView) findViewById(R.id.im3);
        im4 = (ImageView) findViewById(R.id.im4);
        ll_imageview = (LinearLayout) findViewById(R.id.ll_imageview);
        btn_upload_affidavit = (AppCompatButton) findViewById(R.id.btn_upload_affidavit);
        hsv = (HorizontalScrollView) findViewById(R.id.xml_full_img_hor_below_view);
        // The thumbnail strip stays hidden until addImageView shows it after the first capture.
        hsv.setVisibility(View.GONE);
    }

    private void FirstTakePic() {
        // Without an output URI the camera returns only a small bitmap in the "data" extra, which
        // is what onActivityResult reads.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, TAKE_PICTURE_ONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == TAKE_PICTURE_ONE && resultCode == RESULT_OK) {
            if (requestCode == TAKE_PICTURE_ONE && resultCode == RESULT_OK) {
                try {
                    // A null intent or missing extras throws here and is caught below, showing the
                    // retry toast instead of crashing.
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    if (TAKE_PICTURE_ONE == 0) {
                        DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa");
                        Date date = new Date();
                        String date1 = dateFormat.format(date).toString();
                        // Drawing text needs a mutable bitmap, so the camera bitmap is copied onto
                        // a new ARGB_8888 bitmap of the same size before stamping.
                        Bitmap mutableBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(mutableBitmap);
                        canvas.drawBitmap(bitmap, 0, 0, null);
                        Paint paint = new Paint();
                        paint.setTextSize(8);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        paint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);
                        // The width of "yY" at text size 8 serves as the line height; the baseline
                        // is that value plus 10 px down, with the text starting 8 px from the left
                        // edge.
                        float height = paint.measureText("yY");
                        canvas.drawText(date1, 8, height + 10f, paint);
                        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
                        mutableBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytearrayoutputstream);
                        byte[] byteArrayimage = bytearrayoutputstream.toByteArray();
                        // The stamped copy, not the original camera bitmap, is what gets stored
                        // and later encoded.
                        imagebitmap.add(mutableBitmap);
                        addImageView(ll_imageview);
                    }
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Unable to capture the image, please try again", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * All four thumbnails are first made visible, then the matching branch hides the slots after
     * the one it fills, so only filled slots plus the newest show.
     */
    private void addImageView(LinearLayout parent) {
        hsv.setVisibility(View.VISIBLE);
        im1.setVisibility(View.VISIBLE);
        im2.setVisibility(View.VISIBLE);
        im3.setVisibility(View.VISIBLE);
        im4.setVisibility(View.VISIBLE);
        // Trace: after the first capture the size is 1 and no flag is set, so slot 1 fills and
        // im1_b becomes true. The following if/else chain then needs size 2, so nothing else runs
        // on that call. If the list size and the flags ever disagree, no branch matches and the
        // image is kept in the list but not shown or encoded.
        if (im1_b == false && im2_b == false && im3_b == false && im4_b == false && imagebitmap.size() == 1) {
            bm1 = imagebitmap.get((imagebitmap.size() - 1));
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bm1.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            // Base64.DEFAULT breaks the output into lines, so the encoded string contains newline
            // characters.
            encoded_im1 = Base64.encodeToString(byteArray, Base64.DEFAULT);
            // Logging only happens when Utils.showLogs equals 0.
            if (Utils.showLogs == 0) {
                Log.e("Image_1-->", encoded_im1);
            }
            im1.setImageBitmap(imagebitmap.get((imagebitmap.size() - 1)));
            im2.setVisibility(View.GONE);
            im3.setVisibility(View.GONE);
            im4.setVisibility(View.GONE);
            im1_b = true;
        }
        // This starts a separate if/else chain, so at most one of slots 2 to 4 fills per call,
        // chosen by the list size of 2, 3 or 4.
        if (im1_b == true && im2_b == false && im3_b == false && im4_b == false && imagebitmap.size() == 2) {
            bm2 = imagebitmap.get((imagebitmap.size() - 1));
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bm2.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            encoded_im2 = Base64.encodeToString(byteArray, Base64.DEFAULT);
            if (Utils.showLogs == 0) {
                Log.e("Image_2-->", encoded_im2);
            }
            im2.setImageBitmap(imagebitmap.get((imagebitmap.size() - 1)));
            im2.setVisibility(View.VISIBLE);
            im3.setVisibility(View.GONE);
            im4.setVisibility(View.GONE);
            im2_b = true;
        } else if (im1_b == true && im2_b == true && im3_b == false && im4_b == false && imagebitmap.size() == 3) {
            bm3 = imagebitmap.get((imagebitmap.size() - 1));
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bm3.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            encoded_im3 = Base64.encodeToString(byteArray, Base64.DEFAULT);
            if (Utils.showLogs == 0) {
                Log.e("Image_3-->", encoded_im3);
            }
            im3.setImageBitmap(imagebitmap.get((imagebitmap.size() - 1)));
            im2.setVisibility(View.VISIBLE);
            im3.setVisibility(View.VISIBLE);
            im4.setVisibility(View.GONE);
            im3_b = true;
        } else if (im1_b == true && im2_b == true && im3_b == true && im4_b == false && imagebitmap.size() == 4) {
            bm4 = imagebitmap.get((imagebitmap.size() - 1));
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bm4.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            encoded_im4 = Base64.encodeToString(byteArray, Base64.DEFAULT);
            if (Utils.showLogs == 0) {
                Log.e("Image_4-->", encoded_im4);
            }
            im4.setImageBitmap(imagebitmap.get((imagebitmap.size() - 1)));
            im2.setVisibility(View.VISIBLE);
            im3.setVisibility(View.VISIBLE);
            im4.setVisibility(View.VISIBLE);
            im4_b = true;
            // Once the fourth slot is filled the camera control is hidden, so no further captures
            // can be started from this screen.
            im_cam_gallery.setVisibility(View.GONE);
        }
    }

    /* Posts the encoded images with location and IP details to the server. */
    private void InsertAdvisories_JsonArrayResponse() {
        // The dialog is shown before the request is built and is hidden in both the response and
        // the error callbacks.
        showpDialog();
        String url = Utils.urlmain + Utils.Advisories_Insert;
        JSONArray array = new JSONArray();
        JSONObject ob = new JSONObject();
        // If any put fails, the exception is only printed; the object is still sent with the
        // fields added up to that point.
        try {
            ob.put("instid", Utils.getInstid(UploadAffidavit_Activity.this));
            ob.put("affifavit_1", encoded_im1);
            ob.put("otherfacilities", encoded_im2);
            ob.put("r_d", encoded_im3);
            ob.put("no_teachingstaff", encoded_im4);
            ob.put("created_by", Utils.getUserName(UploadAffidavit_Activity.this));
            ob.put("role_id", Utils.getRoleid(UploadAffidavit_Activity.this));
            ob.put("ipaddress",ip);
            ob.put("lat",String.valueOf(latitude));
            ob.put("lng",String.valueOf(longitude));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The single record is wrapped in a JSONArray because JsonArrayRequest sends an array body
        // and expects an array back.
        array.put(ob);
        if (Utils.showLogs == 0) {
            Log.e("Req_StockUpdate--->", array.toString());
        }
        // Volley runs these callbacks on the main thread, so they can show dialogs and toasts
        // directly.
        JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST, url, array, new Response.Listener<JSONArray>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(JSONArray response) {
                if (Utils.showLogs == 0) {
                    Log.e("Resp_Insert_Advisories===>", response.toString());
                }
                String message = "";
                try {
                    // Parsing json array response
                    String responseMsg = "";

                    // loop through each json object
                    for (int i = 0; i < response.length(); i++) {

                        JSONObject person = (JSONObject) response.get(i);
                        // getString throws JSONException if "message" is absent, which skips the
                        // dialogs and shows the error toast instead.
                        message = person.getString("message");
                        responseMsg += "Message: " + message + "\n\n";


                    }
                    // The match ignores case. Success, failure and any other text each get their
                    // own dialog, and every dialog's OK returns to InspectionMenuActivity and
                    // finishes this screen.
                    if (message.equalsIgnoreCase("success")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(UploadAffidavit_Activity.this);
                        builder.setTitle(message);
                        builder.setMessage("Details Inserted Successfully").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                Intent intent = new Intent(UploadAffidavit_Activity.this, InspectionMenuActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                    } else if (message.equalsIgnoreCase("failure")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(UploadAffidavit_Activity.this);
                        builder.setTitle(message);
                        builder.setMessage("Details Are Not Inserted...Please Try again").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                Intent intent = new Intent(UploadAffidavit_Activity.this, InspectionMenuActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                    } else {
                        // The fallback dialog uses the framework AlertDialog with the server's
                        // message as its body, titled "Alert".
                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(UploadAffidavit_Activity.this);
                        builder.setTitle("Alert");
                        builder.setMessage(message).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                Intent intent = new Intent(UploadAffidavit_Activity.this, InspectionMenuActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                        android.app.AlertDialog alert = builder.create();
                        alert.show();
                    }
                    if (Utils.showLogs == 0) {
                        Log.e("Response>>>>>>", responseMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(UploadAffidavit_Activity.this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
                // Runs after both the dialog path and the JSON-error path, so the progress dialog
                // never stays up after a response.
                hidepDialog();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Error: " + error.getMessage());
                // The toast shows the Volley error message directly; the screen stays open so the
                // user can retry the upload.
                Toast.makeText(UploadAffidavit_Activity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                // hide the progress dialog
                hidepDialog();
            }
        });

        // The request runs asynchronously on the app-wide queue; this method returns right away
        // with the progress dialog still showing.
        AppController.getInstance().addToRequestQueue(req);
    }

    private void showpDialog() {
        // The isShowing check keeps repeated upload taps from showing the dialog twice.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        // The isShowing check makes dismissing harmless when the dialog is already gone.
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}

/*
 * Collects an inspector's photo and signature for an institute inspection and posts them, with
 * location and device details, to the server. onCreate gathers device identity and a single
 * location fix, shows any Base64 signature and photo passed in through the intent, and wires the
 * buttons. The camera button leads to onActivityResult, which stamps the thumbnail with the time
 * and coordinates and stores it as Base64. The signature button opens the signature screen and
 * carries that photo along. Submit needs both Base64 fields before
 * SubmitDigitalSign_JsonArrayResponse sends them in a one-element JSON array and sends the user on
 * according to the server's message.
 */
package cdg.com.pci_inspection.inception;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cdg.com.pci_inspection.BaseActivity;
import cdg.com.pci_inspection.R;
import cdg.com.pci_inspection.service.LocationTrack;
import cdg.com.pci_inspection.utils.AppController;
import cdg.com.pci_inspection.utils.Utils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DigitalSign_Activity extends BaseActivity {
    private static final String TAG = DigitalSign_Activity.class.getSimpleName();

    /**
     * Device identity strings are filled once in onCreate. In the shown code only ip leaves the
     * device, in the submit request; the rest only feed the debug log.
     */
    String buildid, manufacturer, serial, model, ip, timeh,brand,device;
    private TelephonyManager mTelephonyManager;
    private ProgressDialog pDialog;
    Toolbar toolbar;
    /**
     * Stays null unless READ_PHONE_STATE was already granted when the screen opened, because
     * nothing here asks for the permission.
     */
    String imei;
    /**
     * Request code for the camera. It is only ever set to 0, so onActivityResult matches results
     * against 0.
     */
    int TAKE_PICTURE_ONE = 0;
    /**
     * Set once in onCreate from LocationTrack and never refreshed. If no location was available
     * they keep their default 0.0, and that value is both stamped on the photo and submitted.
     */
    double latitude, longitude;
    /**
     * image_base64 holds the signature and image_base64_inspector holds the inspector photo; both
     * must be non-null before submission. encoded_im_inspector keeps the last photo taken on this
     * screen.
     */
    String image_base64,image_base64_inspector,encoded_im_inspector;
    LocationTrack locationTrack;
    Date currentTime;
    TextView  tv_username, tv_institute_name;
    ImageView im_inspector;
    Button btn_take_pic_inspector;
    Button signatureButton;
    ImageView signImage;
    AppCompatButton  btn_submit_sign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_digital_sign);
        toolbar = (Toolbar)
                findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        super.setActionBar(getResources().getString(R.string.digital_sign), toolbar);

        toolbar.setNavigationIcon(R.mipmap.arrowback);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getApplicationContext(), InspectionMenuActivity.class);
                startActivity(in);
                finish();
            }
        });

        // Created once and reused. showpDialog and hidepDialog only toggle it, and because it
        // cannot be cancelled, only the request callbacks close it.
        pDialog = new ProgressDialog(DigitalSign_Activity.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        findViewByIds();
        mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);


        // getDeviceId needs this permission, so the call is skipped when the permission is missing
        // instead of letting it throw.
        if (ActivityCompat.checkSelfPermission(DigitalSign_Activity.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            imei = mTelephonyManager.getDeviceId(); }
        brand = Build.BRAND;
        device = Build.DEVICE;
        buildid = Build.ID;
        manufacturer = Build.MANUFACTURER;
        model = Build.MODEL;
        serial = Build.SERIAL;
        timeh = String.valueOf(Build.TIME);
        // Reads the Wi-Fi interface address as an int and formats it in dotted form; it is later
        // sent as ipaddress on submit.
        ip = Formatter.formatIpAddress(((WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE)).getConnectionInfo().getIpAddress());
        currentTime = Calendar.getInstance().getTime();
        // Logging on this screen runs only when Utils.showLogs equals 0.
        if(Utils.showLogs==0) {
            Log.e("Device_ID==>", "\nBrand == " + brand + "\nIMEI=> " + imei + "\nDevice = " + device + "\nBulidID = " + buildid + "\nManufacturer = " + manufacturer + "\nModel = " + model + "\nSerial = " + serial + "\nTime = " + timeh + "\nip = " + ip + "\nTime Stamp =" + currentTime);
        }
        locationTrack = new LocationTrack(DigitalSign_Activity.this);
        // When location cannot be read, the settings prompt is shown and the coordinates stay at
        // 0.0. They are not read again after the user returns from settings.
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }

        tv_username.setText(Utils.getUserName(this));
        tv_institute_name.setText(Utils.getInstName(this));

        btn_take_pic_inspector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset before each capture so that the result is matched against request code 0.
                TAKE_PICTURE_ONE=0;
                FirstTakePic();
            }
        });

        // The signature and inspector photo arrive as Base64 extras. Submission reads these two
        // fields; a photo taken on this screen replaces the photo field.
        image_base64=getIntent().getStringExtra("imagePath_base64_inspection");
        // BitmapFactory.decodeByteArray returns null for bytes that are not an image. The view
        // then stays blank, but the string itself is still the one submitted.
        if(image_base64!=null) {
            byte[] decodedString = Base64.decode(image_base64, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            signImage.setImageBitmap(decodedByte);
        }

        image_base64_inspector=getIntent().getStringExtra("inspector_base64_inspection");
        if(image_base64_inspector!=null) {
            byte[] decodedString1 = Base64.decode(image_base64_inspector, Base64.DEFAULT);
            Bitmap decodedByte1 = BitmapFactory.decodeByteArray(decodedString1, 0, decodedString1.length);
            im_inspector.setImageBitmap(decodedByte1);
        }


        btn_submit_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The photo is checked before the signature, so with both missing only the photo
                // prompt appears. The request is sent only when both are present.
                if(image_base64_inspector==null){
                    Utils.showAlertDialog(DigitalSign_Activity.this, "Message", "Please Take Your Image ", false);

                }
                else if(image_base64==null){
                    Utils.showAlertDialog(DigitalSign_Activity.this, "Message", "Please Sign your Signature ", false);
                }
                else{
                    SubmitDigitalSign_JsonArrayResponse();
                }

            }
        });

    }

    /**
     * find views by ids
     */
    private void findViewByIds() {
        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_institute_name = (TextView) findViewById(R.id.tv_institute_name);
        im_inspector = (ImageView) findViewById(R.id.im_inspector);
        btn_take_pic_inspector = (Button) findViewById(R.id.btn_take_pic_inspector);
        signatureButton = (Button) findViewById(R.id.getSign);
        signImage = (ImageView) findViewById(R.id.imageView1);
        // The signature button uses the onButtonClick field as its listener, attached here once
        // the view is found.
        signatureButton.setOnClickListener(onButtonClick);
        btn_submit_sign = (AppCompatButton) findViewById(R.id.btn_submit_sign);
    }

    /**
     * This method for takes pic for Inspector
     */
    private void FirstTakePic() {

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A hint extra that only camera apps which read it will act on; the standard capture
        // contract does not define it.
        cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        // The result returns to onActivityResult with this same request code.
        startActivityForResult(cameraIntent, TAKE_PICTURE_ONE);

    }
    /** onActivity Result Method **/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //result code must be RESULT_OK, request code should be the same from first to second
        if (requestCode == TAKE_PICTURE_ONE && resultCode == RESULT_OK) {

            try {
                // With no output file given, the capture result carries only a small thumbnail
                // bitmap in "data". If data or its extras are missing, the exception is caught, the
                // user is told and nothing else changes.
                Bitmap bmp = (Bitmap) data.getExtras().get("data"); // You will get picture in 'bmp' object, no need to store in file

                // Always true with the request codes used here. The block stamps the thumbnail and
                // replaces the stored photo.
                if (TAKE_PICTURE_ONE == 0) {


                    // Formats as day, short month name, year and 12-hour time with an AM/PM
                    // marker, using the device's default locale and time zone.
                    String timestamp = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();

                    // Bitmap.createBitmap with a config returns a new mutable bitmap. The camera
                    // thumbnail may be immutable, and Canvas needs a mutable bitmap to draw text
                    // on.
                    Bitmap result = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(result);
                    canvas.drawBitmap(bmp, 0, 0, null);
                    Paint paint = new Paint();
                    // The size is in pixels of the thumbnail bitmap and is not scaled for screen
                    // density.
                    paint.setTextSize(8); // Text Size
                    paint.setStyle(Paint.Style.FILL);
                    paint.setTextAlign(Paint.Align.LEFT);
                    Typeface typeFace = Typeface.create("Arial", Typeface.NORMAL);
                    paint.setTypeface(typeFace);
                    paint.setColor(Color.YELLOW); // Text Color
                    paint.setAntiAlias(true);

                    // The horizontal width of "yY" serves as the vertical offset. The time
                    // baseline sits at y = 10 + width and the coordinate line at 20 + width, 10
                    // pixels lower, both starting at x = 8.
                    float height = paint.measureText("yY");
                    canvas.drawText(timestamp, 8,10 + height, paint);

                    // Example: latitude 17.385 and longitude 78.4867 are drawn as
                    // "17.385,78.4867"; with no location fix the line reads "0.0,0.0".
                    canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude),8, 20 + height, paint);


                    ByteArrayOutputStream baos_inspector = new ByteArrayOutputStream();
                    // Quality 100 keeps JPEG loss as small as possible, which makes the Base64
                    // string sent on submit larger.
                    result.compress(Bitmap.CompressFormat.JPEG, 100, baos_inspector);
                    byte[] b = baos_inspector.toByteArray();

                    im_inspector.setImageBitmap(result);
                    // This encoded, stamped photo is forwarded to the signature screen and is the
                    // photo submitted from here.
                    encoded_im_inspector = Base64.encodeToString(b, Base64.DEFAULT);
                    // Submission reads image_base64_inspector, so a new photo taken here overrides
                    // any photo that came in through the intent.
                    image_base64_inspector = encoded_im_inspector;

                }
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Unable to capture the image, please try again", Toast.LENGTH_SHORT).show();
            }
        }
    }




    /**
     * Held in a field so that findViewByIds can attach it. The signature screen is started without
     * finishing this one.
     */
    View.OnClickListener onButtonClick = new View.OnClickListener() {

        public void onClick(View v) {
            // Opens the signature pad and passes along the photo this screen holds, taken here or
            // handed back by the pad. It may be null if no picture has been taken yet.
            Intent mainIntent = new Intent(DigitalSign_Activity.this,SignatureActivity_Inspection.class);
            mainIntent.putExtra("inspector_image",image_base64_inspector);
            startActivity(mainIntent);
        }
    };


    /**
     * Method to make json array request where response starts with [
     **/

    private void SubmitDigitalSign_JsonArrayResponse() {
        // Shown before the request is queued; the success and error callbacks dismiss it.
        showpDialog();
        // The endpoint is the base URL from Utils joined with its digital-sign path.
        String url = Utils.urlmain + Utils.DigitalSign;
        JSONArray jsonArray = new JSONArray();
        JSONObject res = new JSONObject();
        // put throws JSONException only for invalid values such as non-finite doubles. If that
        // happens, the object is still sent with whatever keys were added before the failure.
        try {

            res.put("instid", Utils.getInstid(DigitalSign_Activity.this));
            res.put("inspectid", Utils.getID(DigitalSign_Activity.this));
            res.put("digital_photo", image_base64_inspector);
            res.put("digital_sign", image_base64);
            res.put("created_by", Utils.getUserName(DigitalSign_Activity.this));
            res.put("role_id", Utils.getRoleid(DigitalSign_Activity.this));
            res.put("ipaddress", ip);
            // Coordinates go as strings rather than numbers, for example "17.385".
            res.put("lat", String.valueOf(latitude));
            res.put("lng", String.valueOf(longitude));

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request body is an array, so the single object is wrapped. JsonArrayRequest also
        // expects an array in the response.
        jsonArray.put(res);
        if(Utils.showLogs==0) {
            Log.e("Req_InsertDigital--->", jsonArray.toString());
        }
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.POST, url, jsonArray,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.e("Insert_digitalsign===>", response.toString());
                        String msg = "";
                        String Mess = "";
                        try {
                            // Every entry's message is appended to Mess for the log, but msg ends
                            // up holding only the last entry's message, and that alone decides the
                            // dialog. Example: [{message: failure}, {message: success}] shows the
                            // success dialog. An empty array leaves msg as "" and falls through to
                            // the generic alert.
                            for (int i = 0; i < response.length(); i++) {
                                // getString throws JSONException when "message" is absent, and
                                // that exception is caught below.
                                JSONObject person = (JSONObject) response.get(i);
                                msg = person.getString("message");
                                Mess += "Message: " + msg + "\n\n";
                            }
                            // The comparison ignores case, so "Success" and "SUCCESS" also match.
                            if (msg.equalsIgnoreCase("success")) {
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DigitalSign_Activity.this);
                                alertDialogBuilder.setTitle(msg);
                                alertDialogBuilder.setIcon(R.drawable.success);
                                alertDialogBuilder.setMessage("Congratulations! You Have Submitted Inspection Report Successfully.")
                                        .setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                // On success the user goes to the institutes list
                                                // and this screen finishes.
                                                Intent in = new Intent(DigitalSign_Activity.this, ListofInstitutesInspection_Activity.class);
                                                startActivity(in);
                                                finish();

                                            }
                                        });
                                AlertDialog alertDialog = alertDialogBuilder.create();
                                alertDialog.show();
                            } else if (msg.equalsIgnoreCase("failure")) {

                                // Failure and any other message both return to the inspection
                                // menu, where the user can start again.
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DigitalSign_Activity.this);
                                alertDialogBuilder.setTitle(msg);
                                alertDialogBuilder.setMessage("Details Are Not Inserted...Please Try again")
                                        .setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                Intent in = new Intent(DigitalSign_Activity.this, InspectionMenuActivity.class);
                                                startActivity(in);
                                                finish();

                                            }
                                        });
                                AlertDialog alertDialog = alertDialogBuilder.create();
                                alertDialog.show();
                            } else {
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DigitalSign_Activity.this);

                                // For any other message, the server's own text is shown as the
                                // dialog body.
                                alertDialogBuilder.setTitle("Alert");
                                alertDialogBuilder.setMessage(msg)
                                        .setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                Intent in = new Intent(DigitalSign_Activity.this, InspectionMenuActivity.class);
                                                startActivity(in);
                                                finish();
                                            }
                                        });

                                AlertDialog alertDialog = alertDialogBuilder.create();

                                alertDialog.show();
                            }
                            if(Utils.showLogs==0) {
                                Log.e("Response>>>>>>", Mess);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A parse error shows no dialog and navigates nowhere, so the user
                            // stays here and may submit again.
                            Toast.makeText(DigitalSign_Activity.this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        // Runs both after normal completion and after a caught JSONException.
                        hidepDialog();
                    }

                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The user stays on this screen with the photo and signature still held,
                        // so Submit can be pressed again.
                        VolleyLog.d("Error: " + error.getMessage());
                        Toast.makeText(DigitalSign_Activity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                        hidepDialog();

                    }
                });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonArrayRequest);
    }
    /**
     * The guard avoids calling show on a dialog that is already visible.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * The guard makes this call harmless when the dialog is already closed.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}

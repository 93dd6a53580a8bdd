/*
 * Runs one inspection form screen in which the user answers a fixed set of yes/no infrastructure
 * questions through radio groups, optionally photographs two items, and posts the answers to a
 * server. Each radio group's listener writes 1 or 2 into a matching int field, and Validation
 * walks the groups in screen order before InsertInfra_JsonArrayRequest packs those ints, the user,
 * role, IP address, GPS coordinates and two Base64 photos into one JSON object. The
 * TAKE_PICTURE_ONE field is shared between the camera buttons, FirstTakePic, onSaveInstanceState
 * and onActivityResult, so the button tapped decides which image view and encoded string a
 * returning photo fills. Every server reply ends in a dialog whose OK button returns to
 * InspectionMenuActivity and closes this screen.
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
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.IdRes;
import android.support.v7.widget.Toolbar;
import android.text.format.Formatter;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cdg.com.pci_inspection.BaseActivity;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds every answer in its own field rather than reading the radio groups at send time, so the
 * ints set by the listeners are what the server receives.
 */
public class InfrastructureActivity extends BaseActivity {
    private static final String TAG = TeachingQualityActivity.class.getSimpleName();
    Toolbar toolbar;
    /**
     * Read once in onCreate and never refreshed; both stay 0.0 when location is unavailable, and
     * that 0.0 is then both sent and stamped on photos.
     */
    double latitude, longitude;
    LocationTrack locationTrack;
    TextView tv_institute_name;
    /**
     * Dotted IPv4 string of the Wi-Fi interface, filled once in onCreate and sent as "ipaddress".
     */
    String ip;
    private ProgressDialog pDialog;
    ArrayList<String> arr_listname;
    /**
     * One group per question, each with two buttons; the first button id of each pair maps to 1
     * and the second to 2 in the listeners set in onCreate.
     */
    private RadioGroup rg_independent, rg_seperate, rg_land, rg_building, rg_approved, rg_Instructional, rg_Store1, rg_Store2, rg_First, rg_Museum, rg_Animal, rg_Auditorium,
            rg_Seminar, rg_Herbal, rg_Girl, rg_Boy, rg_Toilet_b, rg_Toilet_g, rg_Drinking, rg_Boy_hostel, rg_Girl_hostel, rg_Power, rg_Computer, rg_Amenities, rg_classroom,
            rg_principalstaff;
    /**
     * Each value starts at 0, becomes 1 or 2 once its group is answered, and is passed through
     * Utils.Binaryparser when the request is built; Validation makes sure none is still 0 at send
     * time.
     */
    int selected_rg_independent, selected_rg_seperate, selected_rg_land, selected_rg_building, selected_rg_approved, selected_rg_Instructional, selected_rg_Store1,
            selected_rg_Store2, selected_rg_First, selected_rg_Museum, selected_rg_Animal, selected_rg_Auditorium, selected_rg_Seminar,
            selected_rg_Herbal, selected_rg_Girl, selected_rg_Boy, selected_rg_Toilet_b, selected_rg_Toilet_g, selected_rg_Drinking,
            selected_rg_Boy_hostel, selected_rg_Girl_hostel, selected_rg_Power, selected_rg_Computer, selected_rg_Amenities, selected_rg_classroom, selected_rg_principalstaff;
    /**
     * The two btn_ views start the camera and the two im_ views show the stamped result, which
     * also opens full screen on tap.
     */
    ImageView btn_take_pic_approvedbuildplan, btn_take_pic_classroom, im_approvedbuildplan_image, im_classroom_image;
    /**
     * Empty until a photo is taken for that slot; after that each holds the Base64 JPEG sent as
     * "buildingplanimg" or "classroomimg".
     */
    String encoded_im_approvedbuildplan_image = "", encoded_im_classroom_image = "";
    RadioButton rb_complaint_approved, rb_noncomplaint_approved, rb_complaint_classroom, rb_noncomplaint_classroom;
    LinearLayout ln_pic_approvedbuildplan, ln_pic_classroom;
    /**
     * Photo slot currently being captured: 0 is the building plan, 1 the classroom. It doubles as
     * the startActivityForResult request code and is saved across recreation.
     */
    int TAKE_PICTURE_ONE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A screen recreated while the camera was open gets back the slot the camera was started for.
        if (savedInstanceState != null) {
            TAKE_PICTURE_ONE = savedInstanceState.getInt("TAKE_PICTURE_ONE");
        }
        setContentView(R.layout.activity_infrastructure);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Passes the screen title and toolbar to BaseActivity after setSupportActionBar has
        // installed the toolbar.
        super.setActionBar(getResources().getString(R.string.infrastructure_), toolbar);
        toolbar.setNavigationIcon(R.mipmap.arrowback);
        // Back arrow opens the inspection menu and finishes this screen; answers and photos not
        // yet submitted are dropped.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(InfrastructureActivity.this.getApplicationContext(), InspectionMenuActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // Must run before the listener setup below, since every listener is attached to a field
        // that findViewByIds assigns.
        findViewByIds();
        // Coordinates are taken once here; if LocationTrack reports no location the settings alert
        // is shown and latitude and longitude stay at 0.0 for the whole screen.
        locationTrack = new LocationTrack(InfrastructureActivity.this);
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }
        tv_institute_name = (TextView) findViewById(R.id.tv_institute_name);
        tv_institute_name.setText("Institute Name/Institue Id : " + Utils.getInstName(InfrastructureActivity.this) + "/ PCI-" + Utils.getInstid(InfrastructureActivity.this));
        // Non-cancelable dialog shown while the insert request is in flight, so the form cannot be
        // changed or resubmitted until a reply or an error arrives.
        pDialog = new ProgressDialog(InfrastructureActivity.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        ip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());

        // Same pattern for every group: the first button sets the field to 1, the second to 2, and
        // any other id leaves the field as it was.
        rg_independent.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                if (checkedId == R.id.rb_complaint_independent) {
                    selected_rg_independent = 1;
                } else if (checkedId == R.id.rb_noncomplaint_independent) {
                    selected_rg_independent = 2;
                }
            }
        });

        rg_seperate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                if (checkedId == R.id.rb_complaint_seperate) {
                    selected_rg_seperate = 1;
                } else if (checkedId == R.id.rb_noncomplaint_seperate) {
                    selected_rg_seperate = 2;
                }
            }
        });
        rg_land.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                if (checkedId == R.id.rb_complaint_land) {
                    selected_rg_land = 1;
                } else if (checkedId == R.id.rb_noncomplaint_land) {
                    selected_rg_land = 2;
                }
            }
        });
        rg_building.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                if (checkedId == R.id.rb_complaint_building) {
                    selected_rg_building = 1;
                } else if (checkedId == R.id.rb_noncomplaint_building) {
                    selected_rg_building = 2;
                }
            }
        });
        // Besides recording 1 or 2, this group shows the building-plan photo section only for the
        // first answer; hiding it does not clear a photo already taken, and that encoded string is
        // still sent.
        rg_approved.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                if (checkedId == R.id.rb_complaint_approved) {
                    selected_rg_approved = 1;
                    ln_pic_approvedbuildplan.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rb_noncomplaint_approved) {
                    selected_rg_approved = 2;
                    ln_pic_approvedbuildplan.setVisibility(View.GONE);
                }
            }
        });
        rg_Instructional.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                if (checkedId == R.id.rb_complaint_Instructional) {
                    selected_rg_Instructional = 1;
                } else if (checkedId == R.id.rb_noncomplaint_Instructional) {
                    selected_rg_Instructional = 2;
                }
            }
        });
        rg_Store1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                if (checkedId == R.id.rb_complaint_Store1) {
                    selected_rg_Store1 = 1;
                } else if (checkedId == R.id.rb_noncomplaint_Store1) {
                    selected_rg_Store1 = 2;
                }
            }
        });
        rg_Store2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                if (checkedId == R.id.rb_complaint_Store2) {
                    selected_rg_Store2 = 1;
                } else if (checkedId == R.id.rb_noncomplaint_Store2) {
                    selected_rg_Store2 = 2;
                }
            }
        });
        rg_First.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                if (checkedId == R.id.rb_complaint_First) {
                    selected_rg_First = 1;
                } else if (checkedId == R.id.rb_noncomplaint_First) {
                    selected_rg_First = 2;
                }
            }
        });
        rg_Museum.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                if (checkedId == R.id.rb_complaint_Museum) {
                    selected_rg_Museum = 1;
                } else if (checkedId == R.id.rb_noncomplaint_Museum) {
                    selected_rg_Museum = 2;
                }
            }
        });
        rg_Animal.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                if (checkedId == R.id.rb_complaint_Animal) {
                    selected_rg_Animal = 1;
                } else if (checkedId == R.id.rb_noncomplaint_Animal) {
                    selected_rg_Animal = 2;
                }
            }
        });
        rg_Auditorium.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                if (checkedId == R.id.rb_complaint_Auditorium) {
                    selected_rg_Auditorium = 1;
                } else if (checkedId == R.id.rb_noncomplaint_Auditorium) {
                    selected_rg_Auditorium = 2;
                }
            }
        });
        rg_Seminar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                if (checkedId == R.id.rb_complaint_Seminar) {
                    selected_rg_Seminar = 1;
                } else if (checkedId == R.id.rb_noncomplaint_Seminar) {
                    selected_rg_Seminar = 2;
                }
            }
        });
        rg_Herbal.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                if (checkedId == R.id.rb_complaint_Herbal) {
                    selected_rg_Herbal = 1;
                } else if (checkedId == R.id.rb_noncomplaint_Herbal) {
                    selected_rg_Herbal = 2;
                }
            }
        });
        rg_Girl.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                if (checkedId == R.id.rb_complaint_Girl) {
                    selected_rg_Girl = 1;
                } else if (checkedId == R.id.rb_noncomplaint_Girl) {
                    selected_rg_Girl = 2;
                }
            }
        });
        rg_Boy.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                if (checkedId == R.id.rb_complaint_Boy) {
                    selected_rg_Boy = 1;
                } else if (checkedId == R.id.rb_noncomplaint_Boy) {
                    selected_rg_Boy = 2;
                }
            }
        });
        rg_Toilet_b.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                if (checkedId == R.id.rb_complaint_Toilet_b) {
                    selected_rg_Toilet_b = 1;
                } else if (checkedId == R.id.rb_noncomplaint_Toilet_b) {
                    selected_rg_Toilet_b = 2;
                }
            }
        });
        rg_Toilet_g.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                if (checkedId == R.id.rb_complaint_Toilet_g) {
                    selected_rg_Toilet_g = 1;
                } else if (checkedId == R.id.rb_noncomplaint_Toilet_g) {
                    selected_rg_Toilet_g = 2;
                }
            }
        });
        rg_Drinking.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                if (checkedId == R.id.rb_complaint_Drinking) {
                    selected_rg_Drinking = 1;
                } else if (checkedId == R.id.rb_noncomplaint_Drinking) {
                    selected_rg_Drinking = 2;
                }
            }
        });
        rg_Boy_hostel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                if (checkedId == R.id.rb_complaint_Boy_hostel) {
                    selected_rg_Boy_hostel = 1;
                } else if (checkedId == R.id.rb_noncomplaint_Boy_hostel) {
                    selected_rg_Boy_hostel = 2;
                }
            }
        });
        rg_Girl_hostel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                if (checkedId == R.id.rb_complaint_Girl_hostel) {
                    selected_rg_Girl_hostel = 1;
                } else if (checkedId == R.id.rb_noncomplaint_Girl_hostel) {
                    selected_rg_Girl_hostel = 2;
                }
            }
        });
        rg_Power.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                if (checkedId == R.id.rb_complaint_Power) {
                    selected_rg_Power = 1;
                } else if (checkedId == R.id.rb_noncomplaint_Power) {
                    selected_rg_Power = 2;
                }
            }
        });
        rg_Computer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                if (checkedId == R.id.rb_complaint_Computer) {
                    selected_rg_Computer = 1;
                } else if (checkedId == R.id.rb_noncomplaint_Computer) {
                    selected_rg_Computer = 2;
                }
            }
        });
        rg_Amenities.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                if (checkedId == R.id.rb_complaint_Amenities) {
                    selected_rg_Amenities = 1;
                } else if (checkedId == R.id.rb_noncomplaint_Amenities) {
                    selected_rg_Amenities = 2;
                }
            }
        });
        // Like the approved-plan group, this one toggles the classroom photo section; switching to
        // the second answer hides it but keeps any captured image and its encoded string.
        rg_classroom.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                if (checkedId == R.id.rb_complaint_classroom) {
                    selected_rg_classroom = 1;
                    ln_pic_classroom.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rb_noncomplaint_classroom) {
                    selected_rg_classroom = 2;
                    ln_pic_classroom.setVisibility(View.GONE);
                }
            }
        });
        rg_principalstaff.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                if (checkedId == R.id.rb_complaint_principalstaff) {
                    selected_rg_principalstaff = 1;
                } else if (checkedId == R.id.rb_noncomplaint_principalstaff) {
                    selected_rg_principalstaff = 2;
                }
            }
        });

        // Slot must be set before FirstTakePic, because it becomes the request code that
        // onActivityResult checks and uses to pick the target view.
        btn_take_pic_approvedbuildplan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                TAKE_PICTURE_ONE = 0;
                FirstTakePic();

            }
        });
        btn_take_pic_classroom.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                TAKE_PICTURE_ONE = 1;
                FirstTakePic();

            }
        });

        // Tapping opens ViewFullScreenImage only once a photo is shown; it is handed the Base64
        // string, not a URL, under the "imgURL" key.
        im_classroom_image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (im_classroom_image.getDrawable() != null) {
                    Intent intent = new Intent(InfrastructureActivity.this, ViewFullScreenImage.class);
                    intent.putExtra("imgURL", encoded_im_classroom_image);
                    startActivity(intent);
                }

            }
        });
        im_approvedbuildplan_image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (im_approvedbuildplan_image.getDrawable() != null) {
                    Intent intent = new Intent(InfrastructureActivity.this, ViewFullScreenImage.class);
                    intent.putExtra("imgURL", encoded_im_approvedbuildplan_image);
                    startActivity(intent);

                }

            }
        });

        // Submit runs Validation, which sends the request only when every check passes.
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                Validation();
            }
        });

    }

    /**
     * Checks the questions in screen order and stops at the first gap, showing one alert per tap;
     * the two photo checks sit right after their own question, so a missing building-plan photo is
     * reported before any later unanswered group. Only when all pass is the request sent.
     */
    private void Validation() {
        if (rg_independent.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(InfrastructureActivity.this, "Message", "Please Select Independent Building", false);
        } else if (rg_seperate.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(InfrastructureActivity.this, "Message", "Please Select Separate Campus", false);
        } else if (rg_land.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(InfrastructureActivity.this, "Message", "Please Select Availability of Land", false);
        } else if (rg_building.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(InfrastructureActivity.this, "Message", "Please Select Building", false);
        } else if (rg_approved.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(InfrastructureActivity.this, "Message", "Please Select Approved Building plan", false);
        } else if (rb_complaint_approved.isChecked() && im_approvedbuildplan_image.getDrawable() == null) {
            Utils.showAlertDialog(InfrastructureActivity.this, "Message", "Please Capture Approved Building Plan", false);
        } else if (rg_Instructional.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(InfrastructureActivity.this, "Message", "Please Select Instructional area", false);
        } else if (rg_Store1.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(InfrastructureActivity.this, "Message", "Please Select Store Room – I", false);
        } else if (rg_Store2.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(InfrastructureActivity.this, "Message", "Please Select Store Room - 2", false);
        } else if (rg_First.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(InfrastructureActivity.this, "Message", "Please Select First aid room", false);
        } else if (rg_Museum.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(InfrastructureActivity.this, "Message", "Please Select Museum", false);
        } else if (rg_Animal.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(InfrastructureActivity.this, "Message", "Please Select Animal house", false);
        } else if (rg_Auditorium.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(InfrastructureActivity.this, "Message", "Please Select Auditorium", false);
        } else if (rg_Seminar.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(InfrastructureActivity.this, "Message", "Please Select Seminar hall", false);
        } else if (rg_Herbal.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(InfrastructureActivity.this, "Message", "Please Select Herbal Garden (Desirable)", false);
        } else if (rg_Girl.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(InfrastructureActivity.this, "Message", "Please Select Girl’s Common Room (Essential)", false);
        } else if (rg_Boy.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(InfrastructureActivity.this, "Message", "Please Select Boy’s Common Room Essential)", false);
        } else if (rg_Toilet_b.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(InfrastructureActivity.this, "Message", "Please Select Toilet Blocks for Boys", false);
        } else if (rg_Toilet_g.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(InfrastructureActivity.this, "Message", "Please Select Toilet Blocks for Girls", false);
        } else if (rg_Drinking.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(InfrastructureActivity.this, "Message", "Please Select Drinking Water facility Water Cooler (Essential)", false);
        } else if (rg_Boy_hostel.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(InfrastructureActivity.this, "Message", "Please Select Boy’s Hostel (Desirable)", false);
        } else if (rg_Girl_hostel.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(InfrastructureActivity.this, "Message", "Please Select Girl’s Hostel (Desirable)", false);
        } else if (rg_Power.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(InfrastructureActivity.this, "Message", "Please Select Power Backup Provision", false);
        } else if (rg_Computer.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(InfrastructureActivity.this, "Message", "Please Select Computer and other Facilities", false);
        } else if (rg_Amenities.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(InfrastructureActivity.this, "Message", "Please Select Amenities", false);
        } else if (rg_classroom.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(InfrastructureActivity.this, "Message", "Please Select Class room", false);
        } else if (rb_complaint_classroom.isChecked() && im_classroom_image.getDrawable() == null) {
            Utils.showAlertDialog(InfrastructureActivity.this, "Message", "Please Capture Atleast One Classroom Image", false);
        } else if (rg_principalstaff.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(InfrastructureActivity.this, "Message", "Please Select Principal/Staff room etc.", false);
        } else {

            InsertInfra_JsonArrayRequest();
        }
    }

    /**
     * Builds a one-element JSON array holding a single object with all answers and metadata and
     * posts it; the reply is expected as a JSON array of objects that each carry a "message" key.
     */
    private void InsertInfra_JsonArrayRequest() {
        // Dialog goes up before the body is built and comes down in either the success or the
        // error callback.
        showpDialog();
        String url = Utils.urlmain + Utils.InfraStructure_Insert;
        JSONArray array = new JSONArray();
        JSONObject object = new JSONObject();
        // Any exception while filling the object is only printed, so the request still goes out
        // with whatever keys were put before the failure.
        try {
            object.put("instid", Utils.getInstid(InfrastructureActivity.this));
            // Each answer goes through Utils.Binaryparser with its 1 or 2 value; the JSON key
            // names are the server's field names and must match it exactly.
            object.put("indp_building", Utils.Binaryparser(selected_rg_independent));
            object.put("seperate_campus", Utils.Binaryparser(selected_rg_seperate));
            object.put("aval_land", Utils.Binaryparser(selected_rg_land));
            object.put("building", Utils.Binaryparser(selected_rg_building));
            object.put("building_plan", Utils.Binaryparser(selected_rg_approved));
            object.put("instr_area", Utils.Binaryparser(selected_rg_Instructional));
            object.put("storeroom_one", Utils.Binaryparser(selected_rg_Store1));
            object.put("storeroom_two", Utils.Binaryparser(selected_rg_Store2));
            object.put("firstaid_room", Utils.Binaryparser(selected_rg_First));
            object.put("museum", Utils.Binaryparser(selected_rg_Museum));
            object.put("animal_house", Utils.Binaryparser(selected_rg_Animal));
            object.put("auditorium", Utils.Binaryparser(selected_rg_Auditorium));
            object.put("seminarhall", Utils.Binaryparser(selected_rg_Seminar));
            object.put("herbalgarden", Utils.Binaryparser(selected_rg_Herbal));
            object.put("girls_common_room", Utils.Binaryparser(selected_rg_Girl));
            object.put("boys_common_room", Utils.Binaryparser(selected_rg_Boy));
            object.put("boys_toiletblocks", Utils.Binaryparser(selected_rg_Toilet_b));
            object.put("girls_toiletblocks", Utils.Binaryparser(selected_rg_Toilet_g));
            object.put("waterfacility", Utils.Binaryparser(selected_rg_Drinking));
            object.put("boyshostel", Utils.Binaryparser(selected_rg_Boy_hostel));
            object.put("girlshostel", Utils.Binaryparser(selected_rg_Girl_hostel));
            object.put("powerbackup", Utils.Binaryparser(selected_rg_Power));
            object.put("comp_other_facl", Utils.Binaryparser(selected_rg_Computer));
            object.put("aminities", Utils.Binaryparser(selected_rg_Amenities));

            // Creator, role and network metadata follow the answers; coordinates are sent as
            // strings built from the doubles, so an unknown location is sent as "0.0".
            object.put("created_by", Utils.getUserName(InfrastructureActivity.this));
            object.put("role_id", Utils.getRoleid(InfrastructureActivity.this));
            object.put("ipaddress", ip);
            object.put("lat", String.valueOf(latitude));
            object.put("lng", String.valueOf(longitude));
            // The classroom and principal/staff answers are put after the metadata, out of screen
            // order; key order in the object does not affect the server's reading of it.
            object.put("classroom", Utils.Binaryparser(selected_rg_classroom));
            object.put("principal_room", Utils.Binaryparser(selected_rg_principalstaff));

            // Both image keys are always present, holding an empty string for any slot with no
            // photo.
            object.put("classroomimg", encoded_im_classroom_image);
            object.put("buildingplanimg", encoded_im_approvedbuildplan_image);

        } catch (Exception e) {
            e.printStackTrace();
        }
        array.put(object);
        // The request body, including the full Base64 photos, is logged only when Utils.showLogs
        // equals 0.
        if (Utils.showLogs == 0) {
            Log.e("Req_StockUpdate--->", array.toString());
        }
        // POST with the JSON array as body; Volley calls the listener with the parsed response
        // array on success and the error listener on network, HTTP or parse failure.
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.POST, url,
                array, new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {
                Log.e("Insert_BasicRecords===>", response.toString());
                String message = "", builtMsg = "";
                try {
                    // message is overwritten on each pass while builtMsg collects all of them, so
                    // the dialog choice rests on the last element; for a reply of two objects with
                    // "failure" then "success", the success dialog is shown. An empty array leaves
                    // message as "" and falls to the final branch.
                    for (int i = 0; i < response.length(); i++) {

                        JSONObject jsonObject = (JSONObject) response.get(i);
                        message = jsonObject.getString("message");
                        builtMsg = builtMsg + "Message: " + message + "\n\n";
                    }
                    // Comparison ignores case, so "Success" or "SUCCESS" also count; all three
                    // branches end with an OK button that returns to the inspection menu and
                    // finishes this screen.
                    if (message.equalsIgnoreCase("success")) {
                        AlertDialog.Builder builders = new AlertDialog.Builder(InfrastructureActivity.this);
                        builders.setTitle(message);
                        builders.setMessage("Details Inserted Successfully").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent intent = new Intent(InfrastructureActivity.this, InspectionMenuActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                        AlertDialog alertDialog1 = builders.create();
                        alertDialog1.show();
                    } else if (message.equalsIgnoreCase("failure")) {

                        AlertDialog.Builder builders = new AlertDialog.Builder(InfrastructureActivity.this);
                        builders.setTitle(message);
                        builders.setMessage("Details Are Not Inserted...Please Try again").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent intent = new Intent(InfrastructureActivity.this, InspectionMenuActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                        AlertDialog alertDialog1 = builders.create();
                        alertDialog1.show();
                    } else {
                        AlertDialog.Builder builders = new AlertDialog.Builder(InfrastructureActivity.this);
                        builders.setTitle("Alert");
                        builders.setMessage(message).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent intent = new Intent(InfrastructureActivity.this, InspectionMenuActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                        AlertDialog alertDialog1 = builders.create();
                        alertDialog1.show();
                    }
                    // The collected messages are logged after the dialog is built, under the same
                    // showLogs condition as the request log.
                    if (Utils.showLogs == 0) {
                        Log.e("Response>>>>>>", builtMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(InfrastructureActivity.this,
                            "Error: " + e.getMessage(),
                            Toast.LENGTH_LONG).show();
                }
                // Runs after both the dialog path and the exception path, so the progress dialog
                // never stays up after a parsed reply.
                hidepDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Error: " + error.getMessage());
                Toast.makeText(InfrastructureActivity.this,
                        error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });
        // The request runs on the app-wide queue held by AppController, so its callbacks can
        // arrive after the user has left the screen.
        AppController.getInstance().addToRequestQueue(jsonArrayRequest);
    }

    /**
     * Guarded so a second call while showing does nothing.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Guarded so dismissing an already hidden dialog does nothing.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Binds every view field used by onCreate and Validation; both photo sections start hidden and
     * only the first answer of their group makes them visible.
     */
    private void findViewByIds() {
        rg_independent = (RadioGroup) findViewById(R.id.rg_independent);
        rg_seperate = (RadioGroup) findViewById(R.id.rg_seperate);
        rg_land = (RadioGroup) findViewById(R.id.rg_land);
        rg_building = (RadioGroup) findViewById(R.id.rg_building);

        rg_Instructional = (RadioGroup) findViewById(R.id.rg_Instructional);
        rg_Store1 = (RadioGroup) findViewById(R.id.rg_Store1);
        rg_Store2 = (RadioGroup) findViewById(R.id.rg_Store2);
        rg_First = (RadioGroup) findViewById(R.id.rg_First);
        rg_Museum = (RadioGroup) findViewById(R.id.rg_Museum);

        rg_Animal = (RadioGroup) findViewById(R.id.rg_Animal);
        rg_Auditorium = (RadioGroup) findViewById(R.id.rg_Auditorium);
        rg_Seminar = (RadioGroup) findViewById(R.id.rg_Seminar);
        rg_Herbal = (RadioGroup) findViewById(R.id.rg_Herbal);
        rg_Girl = (RadioGroup) findViewById(R.id.rg_Girl);

        rg_Toilet_b = (RadioGroup) findViewById(R.id.rg_Toilet_b);
        rg_Boy = (RadioGroup) findViewById(R.id.rg_Boy);
        rg_Toilet_g = (RadioGroup) findViewById(R.id.rg_Toilet_g);
        rg_Drinking = (RadioGroup) findViewById(R.id.rg_Drinking);

        rg_approved = (RadioGroup) findViewById(R.id.rg_approved);
        rb_complaint_approved = (RadioButton) findViewById(R.id.rb_complaint_approved);
        rb_noncomplaint_approved = (RadioButton) findViewById(R.id.rb_noncomplaint_approved);
        ln_pic_approvedbuildplan = (LinearLayout) findViewById(R.id.ln_pic_approvedbuildplan);
        ln_pic_approvedbuildplan.setVisibility(View.GONE);
        im_approvedbuildplan_image = (ImageView) findViewById(R.id.im_approvedbuildplan_image);
        btn_take_pic_approvedbuildplan = (ImageView) findViewById(R.id.btn_take_pic_approvedbuildplan);

        rg_Boy_hostel = (RadioGroup) findViewById(R.id.rg_Boy_hostel);
        rg_Girl_hostel = (RadioGroup) findViewById(R.id.rg_Girl_hostel);
        rg_Power = (RadioGroup) findViewById(R.id.rg_Power);

        rg_Computer = (RadioGroup) findViewById(R.id.rg_Computer);
        rg_Amenities = (RadioGroup) findViewById(R.id.rg_Amenities);
        rg_classroom = (RadioGroup) findViewById(R.id.rg_classroom);
        rb_complaint_classroom = (RadioButton) findViewById(R.id.rb_complaint_classroom);
        rb_noncomplaint_classroom = (RadioButton) findViewById(R.id.rb_noncomplaint_classroom);

        ln_pic_classroom = (LinearLayout) findViewById(R.id.ln_pic_classroom);
        ln_pic_classroom.setVisibility(View.GONE);
        im_classroom_image = (ImageView) findViewById(R.id.im_classroom_image);
        btn_take_pic_classroom = (ImageView) findViewById(R.id.btn_take_pic_classroom);

        rg_principalstaff = (RadioGroup) findViewById(R.id.rg_principalstaff);
    }

    /**
     * Launches the system camera with no output URI, using the current slot (0 or 1) as the
     * request code; any camera app that handles ACTION_IMAGE_CAPTURE may answer.
     */
    private void FirstTakePic() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(takePictureIntent, TAKE_PICTURE_ONE);
    }

    /**
     * Keeps the pending slot across recreation, which can happen while the camera app is in front,
     * so the returned photo still lands in the slot it was taken for.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("TAKE_PICTURE_ONE", TAKE_PICTURE_ONE);
    }

    /**
     * Acts only when the returned code equals the current slot and the camera reported success; a
     * cancelled capture changes nothing, leaving any earlier photo and encoded string in place.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == TAKE_PICTURE_ONE && resultCode == RESULT_OK) {
            if (requestCode == TAKE_PICTURE_ONE && resultCode == RESULT_OK) {
                try {
                    // Without an output URI the camera app returns only a small thumbnail bitmap
                    // in the "data" extra. Any exception in this block, including a missing extra,
                    // asks the user to try again and leaves the previous photo in place.
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    // Slot 0 fills the building-plan view; slot 1 below runs the same stamping and
                    // encoding for the classroom view.
                    if (TAKE_PICTURE_ONE == 0) {
                        // Pattern gives day, short month name, four-digit year and 12-hour time
                        // with an AM/PM marker, formatted in the device's default locale and time
                        // zone.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa");
                        Date myDate = new Date();
                        String date = sdf.format(myDate).toString();

                        // Left margin, top offset and text size are in pixels of the thumbnail
                        // itself, so the stamp scales with whatever size the camera returns.
                        int left = 8, top = 10, textSize = 8;
                        // Canvas needs a mutable bitmap, so the returned image is drawn onto a
                        // fresh ARGB_8888 bitmap of the same size before text goes on it.
                        Bitmap alteredBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(alteredBitmap);
                        canvas.drawBitmap(bitmap, 0, 0, null);
                        Paint paint = new Paint();
                        paint.setTextSize(textSize);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        paint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);

                        // Stamp the capture time and location onto the photo
                        float textWidth = paint.measureText("yY");
                        // Baselines are derived from the width of "yY": if that width is 9 px, the
                        // date sits at y = 10 + 9 = 19 and the coordinates at y = 9 + 20 = 29, so
                        // the two lines are always 10 px apart.
                        canvas.drawText(date, left, top + textWidth, paint);
                        canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), left, textWidth + 20, paint);
                        ByteArrayOutputStream image_stream = new ByteArrayOutputStream();
                        // Quality 100 keeps JPEG loss lowest; Base64.DEFAULT wraps the output with
                        // line breaks, and that wrapped string is what is sent and passed to the
                        // full-screen viewer.
                        alteredBitmap.compress(Bitmap.CompressFormat.JPEG, 100, image_stream);
                        byte[] b = image_stream.toByteArray();
                        // Shows the stamped copy, which makes Validation's drawable check pass,
                        // and replaces the slot's earlier encoded string, so a retake overwrites
                        // the previous photo.
                        im_approvedbuildplan_image.setImageBitmap(alteredBitmap);
                        encoded_im_approvedbuildplan_image = Base64.encodeToString(b, Base64.DEFAULT);


                    } else if (TAKE_PICTURE_ONE == 1) {
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa");
                        Date myDate = new Date();
                        String date = sdf.format(myDate).toString();

                        // Same pixel offsets and text size as the building-plan stamp, measured on
                        // the classroom thumbnail.
                        int left = 8, top = 10, textSize = 8;
                        Bitmap alteredBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(alteredBitmap);
                        canvas.drawBitmap(bitmap, 0, 0, null);
                        Paint paint = new Paint();
                        paint.setTextSize(textSize);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        paint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);

                        // Stamp the capture time and location onto the photo
                        float textWidth = paint.measureText("yY");
                        // Same baseline rule as slot 0: date at 10 plus the width of "yY",
                        // coordinates at 20 plus that width.
                        canvas.drawText(date, left, top + textWidth, paint);
                        canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), left, textWidth + 20, paint);
                        ByteArrayOutputStream image_stream = new ByteArrayOutputStream();
                        alteredBitmap.compress(Bitmap.CompressFormat.JPEG, 100, image_stream);
                        byte[] b = image_stream.toByteArray();
                        // Setting the drawable here satisfies the classroom photo check in
                        // Validation and overwrites any earlier classroom image and its encoded
                        // string.
                        im_classroom_image.setImageBitmap(alteredBitmap);
                        encoded_im_classroom_image = Base64.encodeToString(b, Base64.DEFAULT);


                    }
                } catch (Exception e) {
                    // Shown for any failure in reading, stamping or encoding; neither image view
                    // nor encoded string is changed on this path.
                    Toast.makeText(getApplicationContext(), "Unable to capture the image, please try again", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}

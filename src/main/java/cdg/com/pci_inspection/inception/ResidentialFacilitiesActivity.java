/*
 * Runs a residential-facilities inspection form. It loads the institute's courses, then the
 * year/semester list for the chosen course, and collects a candidate name plus nine yes/no
 * questions, each with remarks and an optional photo. When the user submits, the form is posted to
 * the server together with the coordinates and the Wi-Fi IP address. A yes answer reveals that
 * question's photo row. The camera button stores its slot number (0–8) in TAKE_PICTURE_ONE, and
 * that number is also the request code, so onActivityResult knows which preview and Base64 field
 * to fill with the time- and location-stamped thumbnail. The submit handler checks the fields in a
 * fixed order and only then starts the insert request, whose reply leads back to the inspection
 * menu. One progress dialog is shared by all three Volley requests.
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
 * All form state lives in instance fields that the listeners write and the submit path reads.
 * Apart from the framework's own view state, only TAKE_PICTURE_ONE is saved across recreation. The
 * selected codes, answer values, coordinates and encoded photos start over when the activity is
 * rebuilt.
 */
public class ResidentialFacilitiesActivity extends BaseActivity {

    /**
     * Used as the tag for Volley error logs in the course request and the year/semester request.
     */
    private static final String TAG = ResidentialFacilitiesActivity.class.getSimpleName();
    AppCompatButton btn_submit_resfac, btn_close_resfac;
    EditText et_candidatename;
    Spinner sp_course, sp_yearsem;
    /**
     * One group per question. Its listener copies the choice into the matching selected_rg_ field
     * and toggles the matching ln_pic_ row.
     */
    RadioGroup rg_separatehostels, rg_grievancesregister, rg_prominentplace, rg_grievancesaddressed, rg_seperatecot, rg_qualityfood, rg_hygieniccondition, rg_drinkingwateravail, rg_toiletshygienic;
    RadioButton rb_separatehostelsyes, rb_separatehostelsno, rb_grievancesregisteryes, rb_grievancesregisterno, rb_prominentplaceyes, rb_prominentplaceyno, rb_grievancesaddressedyes, rb_grievancesaddressedno, rb_seperatecotyes;
    RadioButton rb_seperatecotno, rb_qualityfoodyes, rb_qualityfoodno, rb_hygienicconditionyes, rb_hygienicconditionno, rb_drinkingwateravailyes, rb_drinkingwateravailno, rb_toiletshygienicyes, rb_toiletshygienicno;
    /**
     * Photo rows. findViewByIds hides all of them, and each is shown only after its question's yes
     * button is checked.
     */
    LinearLayout ln_pic_separatehostels, ln_pic_grievancesregister, ln_pic_prominentplace, ln_pic_grievancesaddressed, ln_pic_seperatecot, ln_pic_qualityfood, ln_pic_hygieniccondition, ln_pic_drinkingwateravail, ln_pic_toiletshygienic;
    /**
     * Previews of the captured photos. Submit treats a null drawable as "no photo taken", and
     * tapping a preview that has a drawable opens the full-screen viewer.
     */
    ImageView im_separatehostels_image, im_grievancesregister_image, im_prominentplace_image, im_grievancesaddressed_image, im_seperatecot_image, im_qualityfood_image, im_hygieniccondition_image, im_drinkingwateravail_image, im_toiletshygienic_image;
    ImageView btn_take_pic_separatehostels, btn_take_pic_grievancesregister, btn_take_pic_prominentplace, btn_take_pic_grievancesaddressed, btn_take_pic_seperatecot, btn_take_pic_qualityfood, btn_take_pic_hygieniccondition, btn_take_pic_drinkingwateravail, btn_take_pic_toiletshygienic;
    EditText et_separatehostelsremarks, et_grievancesregisterremarks, et_prominentplaceremarks, et_grievancesaddressedremarks, et_seperatecotremarks, et_qualityfoodremarks, et_hygienicconditionremarks, et_drinkingwateravailremarks, et_toiletshygienicremarks;
    ArrayAdapter<String> adap_sp_candidatenames;
    private ProgressDialog pDialog;
    String jsonResponse_course;
    /**
     * course_name_list and course_id_list are parallel: index i of the id list belongs to the name
     * at index i. Both start with a placeholder ("Select" and "0"), so a spinner position can
     * index the id list directly.
     */
    ArrayList<String> course_name_list;
    ArrayList<String> course_id_list;
    ArrayAdapter<String> adap_sp_course;
    ArrayAdapter<String> adap_sp_yearsem;
    String[] candidate_names = {"Select", "Candidate_One", "Candidate_Two", "Candidate_Three", "Candidate_Four", "Candidate_Five"};
    String[] course_names = {"Select", "Pharm D", "B Pharm"};
    String[] sem_names = {"Select", "1st", "2nd", "3rd", "4th"};
    /**
     * Slot of the photo being captured, numbered 0 for separate hostels through 8 for toilets in
     * question order. It is also passed to startActivityForResult as the request code, so
     * onActivityResult only accepts the result of the most recent camera launch.
     */
    int TAKE_PICTURE_ONE = 0;
    /**
     * Read once in onCreate. If LocationTrack cannot supply a location, both stay 0.0, and that
     * value is stamped on photos and posted as "0.0".
     */
    double latitude, longitude;
    LocationTrack locationTrack;
    List<Address> addresses;
    Geocoder geocoder;
    String current_address;
    /**
     * Parallel year/semester id and name lists with a leading placeholder ("0" / "Select"). They
     * are rebuilt every time a course is chosen.
     */
    ArrayList<String> yearsemid_list;
    ArrayList<String> yearsemname_list;
    /**
     * Wi-Fi IPv4 address in dotted form, posted as "ipaddress".
     */
    String ip;
    String selected_sp_candidatenames_code, selected_sp_candidatenames_name;
    /**
     * Both are set to "0" when the course placeholder is chosen. Submit rejects a null or "0"
     * code.
     */
    String selected_sp_course_code, selected_sp_course_names;
    /**
     * The code is set to "Select" at the placeholder, which submit tests case-insensitively. It
     * stays null until the spinner reports a selection. The name is not reset at the placeholder.
     */
    String selected_sp_yearsem_code, selected_sp_yearsem_names;
    /**
     * Answer per question: 0 until the group's listener fires, then 1 for yes and 2 for no. Each
     * value goes through Utils.Binaryparser before it is posted.
     */
    int selected_rg_separatehostels, selected_rg_grievancesregister, selected_rg_prominentplace, selected_rg_grievancesaddressed, selected_rg_seperatecot, selected_rg_qualityfood, selected_rg_hygieniccondition, selected_rg_drinkingwateravail, selected_rg_toiletshygienic;

    /**
     * Base64 JPEG for each photo slot. Each stays an empty string until a capture succeeds for
     * that slot, and is posted as it is, so a question without a photo sends "".
     */
    String encoded_im_separatehostels_image = "";
    String encoded_im_grievancesregister_image = "";
    String encoded_im_prominentplace_image = "";
    String encoded_im_grievancesaddressed_image = "";
    String encoded_im_seperatecot_image = "";
    String encoded_im_qualityfood_image = "";
    String encoded_im_hygieniccondition_image = "";
    String encoded_im_drinkingwateravail_image = "";
    String encoded_im_toiletshygienic_image = "";

    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Restored before the layout is built, so a camera result delivered after recreation is
        // compared with the slot that launched the camera.
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            TAKE_PICTURE_ONE = savedInstanceState.getInt("TAKE_PICTURE_ONE");
        }
        setContentView(R.layout.activity_residential_facilities);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Title text comes from the residential_facilities string resource, passed through
        // BaseActivity.setActionBar together with the toolbar.
        super.setActionBar(this.getResources().getString(R.string.residential_facilities), toolbar);
        toolbar.setNavigationIcon(R.mipmap.arrowback);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow starts the inspection menu and finishes this screen, so unsent
                // answers and photos are discarded.
                Intent mainpage = new Intent(getApplicationContext(), InspectionMenuActivity.class);
                startActivity(mainpage);
                finish();
            }
        });

        // Must run before any listener below is attached, because every setOn... call dereferences
        // a field that findViewByIds fills.
        findViewByIds();
        TextView tv_institute_name = (TextView) findViewById(R.id.tv_institute_name);
        // Header text combines the stored institute name and id from Utils, with the id prefixed
        // by "PCI-".
        tv_institute_name.setText("Institute Name/Institue Id : " + Utils.getInstName(this) + "/ PCI-" + Utils.getInstid(this));

        // Not cancelable, so the user cannot dismiss it while a request is in flight. It is opened
        // and closed only through showpDialog and hidepDialog.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        // getIpAddress returns the address packed in an int, and formatIpAddress turns that into
        // dotted text. With no Wi-Fi address the int is 0, and the text becomes 0.0.0.0.
        ip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());

        locationTrack = new LocationTrack(this);
        // Coordinates are sampled only here. If no location is available, the settings alert is
        // shown and the coordinates remain 0.0 for the rest of this screen's life.
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }

        // A Handler created on the main thread posts to the main looper. The network check and the
        // course request therefore run after onCreate has returned and every listener is attached.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                if (Utils.isNetworkAvaliable(ResidentialFacilitiesActivity.this)) {
                    // Online: load the course spinner. The year/semester list is only requested
                    // later, from the course listener.
                    GetCourseList_JsonArrayResponse();
                } else {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(ResidentialFacilitiesActivity.this);
                    alertDialog.setTitle("Alert");
                    alertDialog.setIcon(R.drawable.warning);
                    // Offline: show a non-cancelable alert whose only button closes it, opens
                    // Login_Activity and finishes this screen. No course request is made.
                    alertDialog.setCancelable(false).setMessage("Please make sure you are connected to the internet and restart app").
                            setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    Intent intent = new Intent(ResidentialFacilitiesActivity.this, Login_Activity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                    AlertDialog alert = alertDialog.create();
                    alert.show();
                }
            }
        });

        //OnItemSelected Listners for Spinners
        sp_course.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Placeholder chosen: both course fields become "0" so submit rejects them. The
                // year/semester list is not reloaded or cleared here.
                if (position == 0) {
                    selected_sp_course_code = "0";
                    selected_sp_course_names = "0";
                } else {
                    selected_sp_course_names = sp_course.getSelectedItem().toString();
                    // The position indexes course_id_list directly because both lists share the
                    // leading placeholder. For example, a reply of course A with id 7 and course B
                    // with id 9 gives names [Select, A, B] and ids [0, 7, 9], so position 2 yields
                    // "9".
                    selected_sp_course_code = course_id_list.get(position);
                    // Any real course selection reloads the year/semester list for the course code
                    // just stored. The request body reads selected_sp_course_code, so that
                    // assignment must come first.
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
                if (position == 0) {
                    // "Select" is the sentinel that submit checks. The previously chosen name is
                    // left in selected_sp_yearsem_names.
                    selected_sp_yearsem_code = "Select";
                } else {
                    selected_sp_yearsem_names = sp_yearsem.getSelectedItem().toString();
                    // Same placeholder alignment as the course list: position n maps to
                    // yearsemid_list index n, whose element 0 is "0".
                    selected_sp_yearsem_code = yearsemid_list.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        rg_separatehostels.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radiogroup, @IdRes int id) {
                // Yes stores 1 and reveals the photo row; no stores 2 and hides it. Hiding does
                // not clear a photo already captured: the preview and
                // encoded_im_separatehostels_image keep it, and it is still posted. The other
                // eight listeners below follow this same pattern.
                if (id == R.id.rb_separatehostelsyes) {
                    selected_rg_separatehostels = 1;
                    ln_pic_separatehostels.setVisibility(View.VISIBLE);
                } else if (id == R.id.rb_separatehostelsno) {
                    selected_rg_separatehostels = 2;
                    ln_pic_separatehostels.setVisibility(View.GONE);
                }
            }
        });
        rg_grievancesregister.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radiogroup, @IdRes int id) {
                if (id == R.id.rb_grievancesregisteryes) {
                    selected_rg_grievancesregister = 1;
                    ln_pic_grievancesregister.setVisibility(View.VISIBLE);
                } else if (id == R.id.rb_grievancesregisterno) {
                    selected_rg_grievancesregister = 2;
                    ln_pic_grievancesregister.setVisibility(View.GONE);
                }
            }
        });
        rg_prominentplace.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radiogroup, @IdRes int id) {
                // The no button for this question has the id rb_prominentplaceyno, and the branch
                // must use that exact id to store 2.
                if (id == R.id.rb_prominentplaceyes) {
                    selected_rg_prominentplace = 1;
                    ln_pic_prominentplace.setVisibility(View.VISIBLE);
                } else if (id == R.id.rb_prominentplaceyno) {
                    selected_rg_prominentplace = 2;
                    ln_pic_prominentplace.setVisibility(View.GONE);
                }
            }
        });
        rg_grievancesaddressed.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radiogroup, @IdRes int id) {
                if (id == R.id.rb_grievancesaddressedyes) {
                    selected_rg_grievancesaddressed = 1;
                    ln_pic_grievancesaddressed.setVisibility(View.VISIBLE);
                } else if (id == R.id.rb_grievancesaddressedno) {
                    selected_rg_grievancesaddressed = 2;
                    ln_pic_grievancesaddressed.setVisibility(View.GONE);
                }
            }
        });
        rg_seperatecot.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radiogroup, @IdRes int id) {
                if (id == R.id.rb_seperatecotyes) {
                    selected_rg_seperatecot = 1;
                    ln_pic_seperatecot.setVisibility(View.VISIBLE);
                } else if (id == R.id.rb_seperatecotno) {
                    selected_rg_seperatecot = 2;
                    ln_pic_seperatecot.setVisibility(View.GONE);
                }
            }
        });
        rg_qualityfood.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radiogroup, @IdRes int id) {
                if (id == R.id.rb_qualityfoodyes) {
                    selected_rg_qualityfood = 1;
                    ln_pic_qualityfood.setVisibility(View.VISIBLE);
                } else if (id == R.id.rb_qualityfoodno) {
                    selected_rg_qualityfood = 2;
                    ln_pic_qualityfood.setVisibility(View.GONE);
                }
            }
        });
        rg_hygieniccondition.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radiogroup, @IdRes int id) {
                if (id == R.id.rb_hygienicconditionyes) {
                    selected_rg_hygieniccondition = 1;
                    ln_pic_hygieniccondition.setVisibility(View.VISIBLE);
                } else if (id == R.id.rb_hygienicconditionno) {
                    selected_rg_hygieniccondition = 2;
                    ln_pic_hygieniccondition.setVisibility(View.GONE);
                }
            }
        });
        rg_drinkingwateravail.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radiogroup, @IdRes int id) {
                if (id == R.id.rb_drinkingwateravailyes) {
                    selected_rg_drinkingwateravail = 1;
                    ln_pic_drinkingwateravail.setVisibility(View.VISIBLE);
                } else if (id == R.id.rb_drinkingwateravailno) {
                    selected_rg_drinkingwateravail = 2;
                    ln_pic_drinkingwateravail.setVisibility(View.GONE);
                }
            }
        });
        rg_toiletshygienic.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radiogroup, @IdRes int id) {
                if (id == R.id.rb_toiletshygienicyes) {
                    selected_rg_toiletshygienic = 1;
                    ln_pic_toiletshygienic.setVisibility(View.VISIBLE);
                } else if (id == R.id.rb_toiletshygienicno) {
                    selected_rg_toiletshygienic = 2;
                    ln_pic_toiletshygienic.setVisibility(View.GONE);
                }
            }
        });

        btn_take_pic_separatehostels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each camera button sets its slot before launching: 0 here, then 1 through 8 for
                // the following buttons in question order. onActivityResult uses this number to
                // pick the preview and encoded field to fill.
                TAKE_PICTURE_ONE = 0;
                FirstTakePic();
            }
        });
        btn_take_pic_grievancesregister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TAKE_PICTURE_ONE = 1;
                FirstTakePic();
            }
        });
        btn_take_pic_prominentplace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TAKE_PICTURE_ONE = 2;
                FirstTakePic();
            }
        });
        btn_take_pic_grievancesaddressed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TAKE_PICTURE_ONE = 3;
                FirstTakePic();
            }
        });
        btn_take_pic_seperatecot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TAKE_PICTURE_ONE = 4;
                FirstTakePic();
            }
        });
        btn_take_pic_qualityfood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TAKE_PICTURE_ONE = 5;
                FirstTakePic();
            }
        });
        btn_take_pic_hygieniccondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TAKE_PICTURE_ONE = 6;
                FirstTakePic();
            }
        });
        btn_take_pic_drinkingwateravail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TAKE_PICTURE_ONE = 7;
                FirstTakePic();
            }
        });
        btn_take_pic_toiletshygienic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TAKE_PICTURE_ONE = 8;
                FirstTakePic();
            }
        });

        im_separatehostels_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only opens the viewer once a photo has been set. The viewer receives the slot's
                // Base64 JPEG string under the extra key "imgURL". The other eight preview
                // listeners below do the same with their own slot's field.
                if (im_separatehostels_image.getDrawable() != null) {
                    Intent in = new Intent(ResidentialFacilitiesActivity.this, ViewFullScreenImage.class);
                    in.putExtra("imgURL", encoded_im_separatehostels_image);
                    startActivity(in);
                }
            }
        });

        im_grievancesregister_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (im_grievancesregister_image.getDrawable() != null) {
                    Intent in = new Intent(ResidentialFacilitiesActivity.this, ViewFullScreenImage.class);
                    in.putExtra("imgURL", encoded_im_grievancesregister_image);
                    startActivity(in);
                }
            }
        });

        im_prominentplace_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (im_prominentplace_image.getDrawable() != null) {
                    Intent in = new Intent(ResidentialFacilitiesActivity.this, ViewFullScreenImage.class);
                    in.putExtra("imgURL", encoded_im_prominentplace_image);
                    startActivity(in);
                }
            }
        });

        im_grievancesaddressed_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (im_grievancesaddressed_image.getDrawable() != null) {
                    Intent in = new Intent(ResidentialFacilitiesActivity.this, ViewFullScreenImage.class);
                    in.putExtra("imgURL", encoded_im_grievancesaddressed_image);
                    startActivity(in);
                }
            }
        });

        im_seperatecot_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (im_seperatecot_image.getDrawable() != null) {
                    Intent in = new Intent(ResidentialFacilitiesActivity.this, ViewFullScreenImage.class);
                    in.putExtra("imgURL", encoded_im_seperatecot_image);
                    startActivity(in);
                }
            }
        });

        im_qualityfood_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (im_qualityfood_image.getDrawable() != null) {
                    Intent in = new Intent(ResidentialFacilitiesActivity.this, ViewFullScreenImage.class);
                    in.putExtra("imgURL", encoded_im_qualityfood_image);
                    startActivity(in);
                }
            }
        });

        im_hygieniccondition_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (im_hygieniccondition_image.getDrawable() != null) {
                    Intent in = new Intent(ResidentialFacilitiesActivity.this, ViewFullScreenImage.class);
                    in.putExtra("imgURL", encoded_im_hygieniccondition_image);
                    startActivity(in);
                }
            }
        });

        im_drinkingwateravail_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (im_drinkingwateravail_image.getDrawable() != null) {
                    Intent in = new Intent(ResidentialFacilitiesActivity.this, ViewFullScreenImage.class);
                    in.putExtra("imgURL", encoded_im_drinkingwateravail_image);
                    startActivity(in);
                }
            }
        });

        im_toiletshygienic_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (im_toiletshygienic_image.getDrawable() != null) {
                    Intent in = new Intent(ResidentialFacilitiesActivity.this, ViewFullScreenImage.class);
                    in.putExtra("imgURL", encoded_im_toiletshygienic_image);
                    startActivity(in);
                }
            }
        });

        btn_submit_resfac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order, and the first one that fails shows a dialog and stops:
                // course, year/semester, non-empty candidate name, then for each of the nine
                // questions an answer, and for a yes answer a photo. A no answer needs no photo.
                if (selected_sp_course_code == null || selected_sp_course_code.equals("0")) {
                    Utils.showAlertDialog(ResidentialFacilitiesActivity.this, "Message", "Please Select Course", false);
                } else if (selected_sp_yearsem_code == null || selected_sp_yearsem_code.equalsIgnoreCase("Select")) {
                    Utils.showAlertDialog(ResidentialFacilitiesActivity.this, "Message", "Please Select Year/Semester", false);
                } else if (et_candidatename.getText().length() == 0) {
                    Utils.showAlertDialog(ResidentialFacilitiesActivity.this, "Message", "Please Enter Candidate Name", false);
                } else if (rg_separatehostels.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(ResidentialFacilitiesActivity.this, "Message", "Please Select Are separate hostels being provided for male and female candidates", false);
                } else if (rb_separatehostelsyes.isChecked() && im_separatehostels_image.getDrawable() == null) {
                    Utils.showAlertDialog(ResidentialFacilitiesActivity.this, "Message", "Please Capture Of Are separate hostels being provided for male and female candidates", false);
                } else if (rg_grievancesregister.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(ResidentialFacilitiesActivity.this, "Message", "Please Select Is the grievances register being maintained", false);
                } else if (rb_grievancesregisteryes.isChecked() && im_grievancesregister_image.getDrawable() == null) {
                    Utils.showAlertDialog(ResidentialFacilitiesActivity.this, "Message", "Please Capture Of Is the grievances register being maintained", false);
                } else if (rg_prominentplace.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(ResidentialFacilitiesActivity.this, "Message", "Please Select Is the grievances register kept in prominent place which is easily accessible by the candidates", false);
                } else if (rb_prominentplaceyes.isChecked() && im_prominentplace_image.getDrawable() == null) {
                    Utils.showAlertDialog(ResidentialFacilitiesActivity.this, "Message", "Please Capture Of Is the grievances register kept in prominent place which is easily accessible by the candidates", false);
                } else if (rg_grievancesaddressed.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(ResidentialFacilitiesActivity.this, "Message", "Please Select Are grievances being addressed properly", false);
                } else if (rb_grievancesaddressedyes.isChecked() && im_grievancesaddressed_image.getDrawable() == null) {
                    Utils.showAlertDialog(ResidentialFacilitiesActivity.this, "Message", "Please Capture Of Are grievances being addressed properly", false);
                } else if (rg_seperatecot.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(ResidentialFacilitiesActivity.this, "Message", "Please Select Does each candidate have a separate cot/bed/mat/bed sheet", false);
                } else if (rb_seperatecotyes.isChecked() && im_seperatecot_image.getDrawable() == null) {
                    Utils.showAlertDialog(ResidentialFacilitiesActivity.this, "Message", "Please Capture Does each candidate have a separate cot/bed/mat/bed sheet", false);
                } else if (rg_qualityfood.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(ResidentialFacilitiesActivity.this, "Message", "Please Select Is good quality food being provided", false);
                } else if (rb_qualityfoodyes.isChecked() && im_qualityfood_image.getDrawable() == null) {
                    Utils.showAlertDialog(ResidentialFacilitiesActivity.this, "Message", "Please Capture Is good quality food being provided", false);
                } else if (rg_hygieniccondition.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(ResidentialFacilitiesActivity.this, "Message", "Please Select Are hygienic conditions being maintained in the hostel", false);
                } else if (rb_hygienicconditionyes.isChecked() && im_hygieniccondition_image.getDrawable() == null) {
                    Utils.showAlertDialog(ResidentialFacilitiesActivity.this, "Message", "Please Capture Are hygienic conditions being maintained in the hostel", false);
                } else if (rg_drinkingwateravail.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(ResidentialFacilitiesActivity.this, "Message", "Please Select Is drinking water available", false);
                } else if (rb_drinkingwateravailyes.isChecked() && im_drinkingwateravail_image.getDrawable() == null) {
                    Utils.showAlertDialog(ResidentialFacilitiesActivity.this, "Message", "Please Capture Is drinking water available", false);
                } else if (rg_toiletshygienic.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(ResidentialFacilitiesActivity.this, "Message", "Please Select Are toilets being maintained in a hygienic condition", false);
                } else if (rb_toiletshygienicyes.isChecked() && im_toiletshygienic_image.getDrawable() == null) {
                    Utils.showAlertDialog(ResidentialFacilitiesActivity.this, "Message", "Please Capture Are toilets being maintained in a hygienic condition", false);
                } else {
                    // Reached only when every check above has passed. Remarks fields are optional
                    // and are sent even if empty.
                    InsertResidentialFacilities_JsonArrayResponse();
                }
            }
        });
        btn_close_resfac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same exit as the toolbar arrow: start the inspection menu and finish, dropping
                // the form.
                Intent mainpage = new Intent(getApplicationContext(), InspectionMenuActivity.class);
                startActivity(mainpage);
                finish();
            }
        });
    }

    /**
     * Binds every view field to the layout. The layout must contain each of these ids with the
     * cast type shown; a missing id leaves a field null and crashes the listener setup in
     * onCreate.
     */
    private void findViewByIds() {
        btn_close_resfac = (AppCompatButton) findViewById(R.id.btn_close_resfac);
        btn_submit_resfac = (AppCompatButton) findViewById(R.id.btn_submit_resfac);
        et_candidatename = (EditText) findViewById(R.id.et_candidatename);

        sp_course = (Spinner) findViewById(R.id.sp_course);
        sp_yearsem = (Spinner) findViewById(R.id.sp_yearsem);
        rg_separatehostels = (RadioGroup) findViewById(R.id.rg_separatehostels);
        rg_grievancesregister = (RadioGroup) findViewById(R.id.rg_grievancesregister);
        rg_prominentplace = (RadioGroup) findViewById(R.id.rg_prominentplace);
        rg_grievancesaddressed = (RadioGroup) findViewById(R.id.rg_grievancesaddressed);
        rg_seperatecot = (RadioGroup) findViewById(R.id.rg_seperatecot);
        rg_qualityfood = (RadioGroup) findViewById(R.id.rg_qualityfood);
        rg_hygieniccondition = (RadioGroup) findViewById(R.id.rg_hygieniccondition);
        rg_drinkingwateravail = (RadioGroup) findViewById(R.id.rg_drinkingwateravail);
        rg_toiletshygienic = (RadioGroup) findViewById(R.id.rg_toiletshygienic);

        rb_separatehostelsyes = (RadioButton) findViewById(R.id.rb_separatehostelsyes);
        rb_separatehostelsno = (RadioButton) findViewById(R.id.rb_separatehostelsno);
        rb_grievancesregisteryes = (RadioButton) findViewById(R.id.rb_grievancesregisteryes);
        rb_grievancesregisterno = (RadioButton) findViewById(R.id.rb_grievancesregisterno);
        rb_prominentplaceyes = (RadioButton) findViewById(R.id.rb_prominentplaceyes);
        rb_prominentplaceyno = (RadioButton) findViewById(R.id.rb_prominentplaceyno);
        rb_grievancesaddressedyes = (RadioButton) findViewById(R.id.rb_grievancesaddressedyes);
        rb_grievancesaddressedno = (RadioButton) findViewById(R.id.rb_grievancesaddressedno);
        rb_seperatecotyes = (RadioButton) findViewById(R.id.rb_seperatecotyes);
        rb_seperatecotno = (RadioButton) findViewById(R.id.rb_seperatecotno);
        rb_qualityfoodyes = (RadioButton) findViewById(R.id.rb_qualityfoodyes);
        rb_qualityfoodno = (RadioButton) findViewById(R.id.rb_qualityfoodno);
        rb_hygienicconditionyes = (RadioButton) findViewById(R.id.rb_hygienicconditionyes);
        rb_hygienicconditionno = (RadioButton) findViewById(R.id.rb_hygienicconditionno);
        rb_drinkingwateravailyes = (RadioButton) findViewById(R.id.rb_drinkingwateravailyes);
        rb_drinkingwateravailno = (RadioButton) findViewById(R.id.rb_drinkingwateravailno);
        rb_toiletshygienicyes = (RadioButton) findViewById(R.id.rb_toiletshygienicyes);
        rb_toiletshygienicno = (RadioButton) findViewById(R.id.rb_toiletshygienicno);

        ln_pic_separatehostels = (LinearLayout) findViewById((R.id.ln_pic_separatehostels));
        ln_pic_grievancesregister = (LinearLayout) findViewById((R.id.ln_pic_grievancesregister));
        ln_pic_prominentplace = (LinearLayout) findViewById((R.id.ln_pic_prominentplace));
        ln_pic_grievancesaddressed = (LinearLayout) findViewById(R.id.ln_pic_grievancesaddressed);
        ln_pic_seperatecot = (LinearLayout) findViewById((R.id.ln_pic_seperatecot));
        ln_pic_qualityfood = (LinearLayout) findViewById(R.id.ln_pic_qualityfood);
        ln_pic_hygieniccondition = (LinearLayout) findViewById((R.id.ln_pic_hygieniccondition));
        ln_pic_drinkingwateravail = (LinearLayout) findViewById(R.id.ln_pic_drinkingwateravail);
        ln_pic_toiletshygienic = (LinearLayout) findViewById((R.id.ln_pic_toiletshygienic));

        // All photo rows start hidden. The radio listeners are the only code that shows them
        // again, on a yes answer.
        ln_pic_separatehostels.setVisibility(View.GONE);
        ln_pic_grievancesregister.setVisibility(View.GONE);
        ln_pic_prominentplace.setVisibility(View.GONE);
        ln_pic_grievancesaddressed.setVisibility(View.GONE);
        ln_pic_seperatecot.setVisibility(View.GONE);
        ln_pic_qualityfood.setVisibility(View.GONE);
        ln_pic_hygieniccondition.setVisibility(View.GONE);
        ln_pic_drinkingwateravail.setVisibility(View.GONE);
        ln_pic_toiletshygienic.setVisibility(View.GONE);

        im_separatehostels_image = (ImageView) findViewById((R.id.im_separatehostels_image));
        im_grievancesregister_image = (ImageView) findViewById((R.id.im_grievancesregister_image));
        im_prominentplace_image = (ImageView) findViewById((R.id.im_prominentplace_image));
        im_grievancesaddressed_image = (ImageView) findViewById((R.id.im_grievancesaddressed_image));
        im_seperatecot_image = (ImageView) findViewById((R.id.im_seperatecot_image));
        im_qualityfood_image = (ImageView) findViewById((R.id.im_qualityfood_image));
        im_hygieniccondition_image = (ImageView) findViewById(R.id.im_hygieniccondition_image);
        im_drinkingwateravail_image = (ImageView) findViewById(R.id.im_drinkingwateravail_image);
        im_toiletshygienic_image = (ImageView) findViewById((R.id.im_toiletshygienic_image));

        btn_take_pic_separatehostels = (ImageView) findViewById(R.id.btn_take_pic_separatehostels);
        btn_take_pic_grievancesregister = (ImageView) findViewById(R.id.btn_take_pic_grievancesregister);
        btn_take_pic_prominentplace = (ImageView) findViewById(R.id.btn_take_pic_prominentplace);
        btn_take_pic_grievancesaddressed = (ImageView) findViewById(R.id.btn_take_pic_grievancesaddressed);
        btn_take_pic_seperatecot = (ImageView) findViewById(R.id.btn_take_pic_seperatecot);
        btn_take_pic_qualityfood = (ImageView) findViewById(R.id.btn_take_pic_qualityfood);
        btn_take_pic_hygieniccondition = (ImageView) findViewById(R.id.btn_take_pic_hygieniccondition);
        btn_take_pic_drinkingwateravail = (ImageView) findViewById(R.id.btn_take_pic_drinkingwateravail);
        btn_take_pic_toiletshygienic = (ImageView) findViewById(R.id.btn_take_pic_toiletshygienic);

        et_separatehostelsremarks = (EditText) findViewById(R.id.et_separatehostelsremarks);
        et_grievancesregisterremarks = (EditText) findViewById(R.id.et_grievancesregisterremarks);
        et_prominentplaceremarks = (EditText) findViewById(R.id.et_prominentplaceremarks);
        et_grievancesaddressedremarks = (EditText) findViewById(R.id.et_grievancesaddressedremarks);
        et_seperatecotremarks = (EditText) findViewById(R.id.et_seperatecotremarks);
        et_qualityfoodremarks = (EditText) findViewById(R.id.et_qualityfoodremarks);
        et_hygienicconditionremarks = (EditText) findViewById(R.id.et_hygienicconditionremarks);
        et_drinkingwateravailremarks = (EditText) findViewById(R.id.et_drinkingwateravailremarks);
        et_toiletshygienicremarks = (EditText) findViewById(R.id.et_toiletshygienicremarks);
    }

    /**
     * Launches the camera with ACTION_IMAGE_CAPTURE and no EXTRA_OUTPUT. In that mode the camera
     * app returns only a small thumbnail Bitmap under the "data" extra. TAKE_PICTURE_ONE must
     * already hold the target slot, since it doubles as the request code.
     */
    private void FirstTakePic() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, TAKE_PICTURE_ONE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the item the camera was opened for, should the screen be recreated meanwhile.
        outState.putInt("TAKE_PICTURE_ONE", TAKE_PICTURE_ONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled capture, a failed capture, or a result for another request code is ignored,
        // leaving that slot's preview and encoding unchanged.
        if (requestCode == TAKE_PICTURE_ONE && resultCode == Activity.RESULT_OK) {
            // Get captured image as byte array
            if (requestCode == TAKE_PICTURE_ONE && resultCode == Activity.RESULT_OK) {
                try {
                    // A null intent or missing extras throws here. The catch below tells the user
                    // and leaves the slot's image and encoding unchanged.
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    // One branch per slot 0–8. Every branch stamps, compresses and encodes in the
                    // same way and differs only in the target ImageView and encoded field. A value
                    // outside 0–8 matches no branch and the result is dropped.
                    if (TAKE_PICTURE_ONE == 0) {
                        // Timestamp in the device's default locale and time zone: two-digit day,
                        // abbreviated month name, four-digit year, then 12-hour time with an AM/PM
                        // marker.
                        String timeStamp = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();
                        // createBitmap with a config returns a new mutable bitmap of the
                        // thumbnail's size, which a Canvas can draw on. The thumbnail is then
                        // copied in at the top-left corner.
                        Bitmap bmOverlay = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bmOverlay);
                        canvas.drawBitmap(bitmap, 0, 0, null);
                        Paint paint = new Paint();
                        // Text size 8 pixels, yellow, anti-aliased, left-aligned from the x
                        // position given to drawText.
                        paint.setTextSize(8);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        paint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);

                        // measureText returns the width of "yY" in pixels, and that width is used
                        // as the vertical offset. If it measures 9, the timestamp baseline sits at
                        // y 19 and the coordinates at y 29, both starting 8 pixels from the left
                        // edge.
                        float height = paint.measureText("yY");
                        float padding = 8;
                        canvas.drawText(timeStamp, padding, height + 10, paint);
                        // Coordinates are written as Double.toString values joined by a comma, for
                        // example "0.0,0.0" when no location was obtained.
                        canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), padding, height + 20, paint);

                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // Compresses the stamped bitmap to JPEG at quality 100 in memory. The
                        // resulting bytes are what gets encoded and posted.
                        bmOverlay.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        byte[] byteArray = stream.toByteArray();
                        // The preview shows the stamped bitmap. Base64.DEFAULT wraps the output
                        // with line breaks, and that wrapped text is both posted and handed to the
                        // full-screen viewer.
                        im_separatehostels_image.setImageBitmap(bmOverlay);
                        encoded_im_separatehostels_image = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    } else if (TAKE_PICTURE_ONE == 1) {
                        String timeStamp = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();
                        Bitmap bmOverlay = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bmOverlay);
                        canvas.drawBitmap(bitmap, 0, 0, null);
                        Paint paint = new Paint();
                        paint.setTextSize(8);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        paint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);

                        float height = paint.measureText("yY");
                        float padding = 8;
                        canvas.drawText(timeStamp, padding, height + 10, paint);
                        canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), padding, height + 20, paint);

                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bmOverlay.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        byte[] byteArray = stream.toByteArray();
                        // Slot 1: same stamping as slot 0, stored in the grievance-register
                        // preview and field.
                        im_grievancesregister_image.setImageBitmap(bmOverlay);
                        encoded_im_grievancesregister_image = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    } else if (TAKE_PICTURE_ONE == 2) {
                        String timeStamp = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();
                        Bitmap bmOverlay = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bmOverlay);
                        canvas.drawBitmap(bitmap, 0, 0, null);
                        Paint paint = new Paint();
                        paint.setTextSize(8);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        paint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);

                        float height = paint.measureText("yY");
                        float padding = 8;
                        canvas.drawText(timeStamp, padding, height + 10, paint);
                        canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), padding, height + 20, paint);

                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bmOverlay.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        byte[] byteArray = stream.toByteArray();
                        // Slot 2: same stamping, stored in the prominent-place preview and field.
                        im_prominentplace_image.setImageBitmap(bmOverlay);
                        encoded_im_prominentplace_image = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    } else if (TAKE_PICTURE_ONE == 3) {
                        String timeStamp = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();
                        Bitmap bmOverlay = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bmOverlay);
                        canvas.drawBitmap(bitmap, 0, 0, null);
                        Paint paint = new Paint();
                        paint.setTextSize(8);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        paint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);

                        float height = paint.measureText("yY");
                        float padding = 8;
                        canvas.drawText(timeStamp, padding, height + 10, paint);
                        canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), padding, height + 20, paint);

                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bmOverlay.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        byte[] byteArray = stream.toByteArray();
                        // Slot 3: same stamping, stored in the grievances-addressed preview and
                        // field.
                        im_grievancesaddressed_image.setImageBitmap(bmOverlay);
                        encoded_im_grievancesaddressed_image = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    } else if (TAKE_PICTURE_ONE == 4) {
                        String timeStamp = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();
                        Bitmap bmOverlay = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bmOverlay);
                        canvas.drawBitmap(bitmap, 0, 0, null);
                        Paint paint = new Paint();
                        paint.setTextSize(8);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        paint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);

                        float height = paint.measureText("yY");
                        float padding = 8;
                        canvas.drawText(timeStamp, padding, height + 10, paint);
                        canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), padding, height + 20, paint);

                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bmOverlay.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        byte[] byteArray = stream.toByteArray();
                        // Slot 4: same stamping, stored in the separate-cot preview and field.
                        im_seperatecot_image.setImageBitmap(bmOverlay);
                        encoded_im_seperatecot_image = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    } else if (TAKE_PICTURE_ONE == 5) {
                        String timeStamp = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();
                        Bitmap bmOverlay = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bmOverlay);
                        canvas.drawBitmap(bitmap, 0, 0, null);
                        Paint paint = new Paint();
                        paint.setTextSize(8);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        paint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);

                        float height = paint.measureText("yY");
                        float padding = 8;
                        canvas.drawText(timeStamp, padding, height + 10, paint);
                        canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), padding, height + 20, paint);

                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bmOverlay.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        byte[] byteArray = stream.toByteArray();
                        // Slot 5: same stamping, stored in the food-quality preview and field.
                        im_qualityfood_image.setImageBitmap(bmOverlay);
                        encoded_im_qualityfood_image = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    } else if (TAKE_PICTURE_ONE == 6) {
                        String timeStamp = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();
                        Bitmap bmOverlay = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bmOverlay);
                        canvas.drawBitmap(bitmap, 0, 0, null);
                        Paint paint = new Paint();
                        paint.setTextSize(8);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        paint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);

                        float height = paint.measureText("yY");
                        float padding = 8;
                        canvas.drawText(timeStamp, padding, height + 10, paint);
                        canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), padding, height + 20, paint);

                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bmOverlay.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        byte[] byteArray = stream.toByteArray();
                        // Slot 6: same stamping, stored in the hygienic-condition preview and
                        // field.
                        im_hygieniccondition_image.setImageBitmap(bmOverlay);
                        encoded_im_hygieniccondition_image = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    } else if (TAKE_PICTURE_ONE == 7) {
                        String timeStamp = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();
                        Bitmap bmOverlay = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bmOverlay);
                        canvas.drawBitmap(bitmap, 0, 0, null);
                        Paint paint = new Paint();
                        paint.setTextSize(8);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        paint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);

                        float height = paint.measureText("yY");
                        float padding = 8;
                        canvas.drawText(timeStamp, padding, height + 10, paint);
                        canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), padding, height + 20, paint);

                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bmOverlay.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        byte[] byteArray = stream.toByteArray();
                        // Slot 7: same stamping, stored in the drinking-water preview and field.
                        im_drinkingwateravail_image.setImageBitmap(bmOverlay);
                        encoded_im_drinkingwateravail_image = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    } else if (TAKE_PICTURE_ONE == 8) {
                        String timeStamp = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();
                        Bitmap bmOverlay = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bmOverlay);
                        canvas.drawBitmap(bitmap, 0, 0, null);
                        Paint paint = new Paint();
                        paint.setTextSize(8);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        paint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);

                        float height = paint.measureText("yY");
                        float padding = 8;
                        canvas.drawText(timeStamp, padding, height + 10, paint);
                        canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), padding, height + 20, paint);

                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bmOverlay.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        byte[] byteArray = stream.toByteArray();
                        // Slot 8: same stamping, stored in the toilets preview and field.
                        im_toiletshygienic_image.setImageBitmap(bmOverlay);
                        encoded_im_toiletshygienic_image = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    }
                } catch (Exception e) {
                    // Any exception in the steps above, such as a missing "data" extra, ends up
                    // here. Only a toast is shown, and the slot keeps whatever it held before.
                    Toast.makeText(getApplicationContext(), "Unable to capture the image, please try again", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    //Get Courses List
    private void GetCourseList_JsonArrayResponse() {
        // Both lists are recreated with their placeholder on every call, so a repeated load never
        // appends to an older set.
        course_name_list = new ArrayList<String>();
        course_name_list.add("Select");
        course_id_list = new ArrayList<String>();
        course_id_list.add("0");
        showpDialog();
        // Endpoint is the shared base URL plus the course path, both taken from Utils.
        String urlJsonArray = Utils.urlmain + Utils.GetCourses;
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            // The body is a one-element JSON array holding {"instid": <stored institute id>}.
            jsonObject.put("instid", Utils.getInstid(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        jsonArray.put(jsonObject);

        // Volley POST whose request body and expected reply are both JSON arrays. Volley delivers
        // both callbacks on the main thread, so they can update views directly.
        JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST, urlJsonArray, jsonArray,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (Utils.showLogs == 0) {
                            Log.e("Rep_Course====>", response.toString());
                        }
                        try {
                            jsonResponse_course = "";
                            // Each element must carry course_name and course_id strings. A missing
                            // key throws JSONException, which ends the loop, skips the adapter
                            // update and shows a toast. Items parsed before the failure stay in
                            // the lists.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject person = (JSONObject) response.get(i);
                                String course = person.getString("course_name");
                                String id = person.getString("course_id");
                                course_id_list.add(id);
                                course_name_list.add(course);
                            }
                            if (Utils.showLogs == 0) {
                                Log.e("jsonResponse_Course=>", jsonResponse_course);
                            }
                            // The list always holds the placeholder, so this passes even for an
                            // empty reply, and the spinner then offers only "Select".
                            if (course_name_list.size() > 0) {
                                addCourseNameListSpinner();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        // Runs after both successful parsing and a JSON error, so the dialog
                        // closes either way.
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e(TAG, "Error: " + error.getMessage());
                // A network or server failure shows Volley's message, hides the dialog and leaves
                // the course spinner without loaded items.
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });
        // Queued on the application-wide Volley queue that AppController provides.
        AppController.getInstance().addToRequestQueue(req);
    }

    private void addCourseNameListSpinner() {
        // The adapter is built on course_name_list itself. It uses custom_spinner_item_ for the
        // closed spinner and spinner_text for the drop-down rows.
        adap_sp_course = new ArrayAdapter<String>(this, R.layout.custom_spinner_item_, course_name_list);
        adap_sp_course.setDropDownViewResource(R.layout.spinner_text);
        sp_course.setAdapter(adap_sp_course);
    }

    //Get Years Or Semesters List
    private void GetYearSemList_JsonArrayResponse() {
        // Both year/semester lists are rebuilt with their placeholder for the newly chosen course,
        // dropping the previous course's entries.
        yearsemname_list = new ArrayList<String>();
        yearsemname_list.add("Select");
        yearsemid_list = new ArrayList<String>();
        yearsemid_list.add("0");
        // The spinner shows the placeholder alone until the response arrives, so no year of the
        // previous course can be picked if the request fails.
        addYearListSpinner();
        showpDialog();
        String urlJsonArray = Utils.urlmain + Utils.GetSemesters;
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            // Uses the course code the spinner listener stored just before calling this method.
            jsonObject.put("course_id", selected_sp_course_code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        jsonArray.put(jsonObject);

        // Same POST pattern as the course request. The reply is an array of objects, each holding
        // a "code" and a "semester" value.
        JsonArrayRequest req1 = new JsonArrayRequest(Request.Method.POST, urlJsonArray, jsonArray, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (Utils.showLogs == 0) {
                    Log.e("Rep_Year===> ", response.toString());
                }
                try {
                    // The ids come from "code" and the names from "semester", appended in reply
                    // order after the placeholder. A missing key stops parsing and shows a toast.
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject person = (JSONObject) response.get(i);
                        String id = person.getString("code");
                        String yearsem = person.getString("semester");
                        yearsemid_list.add(id);
                        yearsemname_list.add(yearsem);
                    }
                    if (yearsemname_list.size() > 0) {
                        // Rebinds the spinner so the loaded entries replace the placeholder-only
                        // list set before the request.
                        addYearListSpinner();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),
                            "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
                hidepDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                // On failure the spinner keeps only the placeholder, so the year/semester check on
                // submit cannot pass until a reload succeeds.
                hidepDialog();
            }
        });
        AppController.getInstance().addToRequestQueue(req1);
    }

    private void addYearListSpinner() {
        // Builds a fresh adapter over yearsemname_list with the same item layouts as the course
        // spinner. It is called both before the request and after a successful reply.
        adap_sp_yearsem = new ArrayAdapter<String>(this, R.layout.custom_spinner_item_, yearsemname_list);
        adap_sp_yearsem.setDropDownViewResource(R.layout.spinner_text);
        sp_yearsem.setAdapter(adap_sp_yearsem);
    }

    //Insert Residential Facilities Details
    private void InsertResidentialFacilities_JsonArrayResponse() {
        // The dialog stays up until the reply or error arrives. Submit can be pressed again
        // meanwhile, but showpDialog will not show a second dialog.
        showpDialog();
        // Endpoint for inserting a residential inspection record, built from Utils constants.
        String urlJsonArray = Utils.urlmain + Utils.ResidentialInspec_Insert;
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("instid", Utils.getInstid(this));
            // Sends the ids, not the display names, for course and year/semester.
            jsonObject.put("courseid", selected_sp_course_code);
            jsonObject.put("semester", selected_sp_yearsem_code);
            // Each question sends three keys: the answer (1 or 2 passed through
            // Utils.Binaryparser), the remarks text (possibly empty) and the Base64 photo (empty
            // if none was captured). The key spellings are the ones the server receives and must
            // be kept as written.
            jsonObject.put("seperatehostels", Utils.Binaryparser(selected_rg_separatehostels));
            jsonObject.put("seperatehostels_remarks", et_separatehostelsremarks.getText().toString());
            jsonObject.put("seperatehostels_img", encoded_im_separatehostels_image);
            jsonObject.put("grievance_register", Utils.Binaryparser(selected_rg_grievancesregister));
            jsonObject.put("grievance_register_remarks", et_grievancesregisterremarks.getText().toString());
            jsonObject.put("grievance_register_img", encoded_im_grievancesregister_image);
            jsonObject.put("register_place", Utils.Binaryparser(selected_rg_prominentplace));
            jsonObject.put("register_place_remarks", et_prominentplaceremarks.getText().toString());
            jsonObject.put("register_place_img", encoded_im_prominentplace_image);
            jsonObject.put("grievance_addrrsd", Utils.Binaryparser(selected_rg_grievancesaddressed));
            jsonObject.put("grievance_addrrsd_remarks", et_grievancesaddressedremarks.getText().toString());
            jsonObject.put("grievance_addrrsd_img", encoded_im_grievancesaddressed_image);
            jsonObject.put("seperatecot", Utils.Binaryparser(selected_rg_seperatecot));
            jsonObject.put("seperatecot_remarks", et_seperatecotremarks.getText().toString());
            jsonObject.put("seperatecot_img", encoded_im_seperatecot_image);
            jsonObject.put("foodquality", Utils.Binaryparser(selected_rg_qualityfood));
            jsonObject.put("foodquality_remarks", et_qualityfoodremarks.getText().toString());
            jsonObject.put("foodquality_img", encoded_im_qualityfood_image);
            jsonObject.put("hygienic", Utils.Binaryparser(selected_rg_hygieniccondition));
            jsonObject.put("hygienic_remarks", et_hygienicconditionremarks.getText().toString());
            jsonObject.put("hygienic_img", encoded_im_hygieniccondition_image);
            jsonObject.put("drinikingwater", Utils.Binaryparser(selected_rg_drinkingwateravail));
            jsonObject.put("drinikingwater_remarks", et_drinkingwateravailremarks.getText().toString());
            jsonObject.put("drinikingwater_img", encoded_im_drinkingwateravail_image);
            jsonObject.put("toiletsmaintain", Utils.Binaryparser(selected_rg_toiletshygienic));
            jsonObject.put("toiletsmaintain_remarks", et_toiletshygienicremarks.getText().toString());
            jsonObject.put("toiletsmaintain_img", encoded_im_toiletshygienic_image);
            // User name and role id come from Utils, alongside the Wi-Fi IP and the coordinates
            // read in onCreate.
            jsonObject.put("created_by", Utils.getUserName(this));
            jsonObject.put("role_id", Utils.getRoleid(this));
            jsonObject.put("ipaddress", ip);
            // Coordinates are sent as strings, "0.0" when no location was obtained.
            jsonObject.put("lat", String.valueOf(latitude));
            jsonObject.put("lng", String.valueOf(longitude));
            jsonObject.put("candname", et_candidatename.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        jsonArray.put(jsonObject);
        if (Utils.showLogs == 0) {
            // With Utils.showLogs at 0, the full request is logged, including every Base64 photo
            // string.
            Log.e("Req_StockUpdate--->", jsonArray.toString());
        }
        JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST, urlJsonArray, jsonArray,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // The raw reply is logged whatever the value of Utils.showLogs.
                        Log.e("Insert_BasicRecords===>", response.toString());
                        String str = "";
                        try {
                            String str1 = "";
                            // str ends as the last element's "message", and str1 collects every
                            // message for the log. For a reply of [{"message":"success"}], str is
                            // "success". An empty reply leaves str as "".
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject person = (JSONObject) response.get(i);
                                String message = person.getString("message");
                                str = message;
                                str1 += "Message: " + message + "\n\n";
                            }
                            // The reply is matched case-insensitively. Success, failure and any
                            // other text each open a non-cancelable dialog whose OK button returns
                            // to the inspection menu and finishes this screen.
                            if (str.equalsIgnoreCase("success")) {
                                android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(ResidentialFacilitiesActivity.this);
                                alertDialog.setTitle(str);
                                alertDialog.setMessage("Details Inserted Successfully").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent mainpage = new Intent(ResidentialFacilitiesActivity.this, InspectionMenuActivity.class);
                                        startActivity(mainpage);
                                        finish();
                                    }
                                });
                                android.support.v7.app.AlertDialog alert = alertDialog.create();
                                alert.show();
                            } else if (str.equalsIgnoreCase("failure")) {
                                android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(ResidentialFacilitiesActivity.this);
                                alertDialog.setTitle(str);
                                alertDialog.setMessage("Details Are Not Inserted...Please Try again").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent mainpage = new Intent(ResidentialFacilitiesActivity.this, InspectionMenuActivity.class);
                                        startActivity(mainpage);
                                        finish();
                                    }
                                });
                                android.support.v7.app.AlertDialog alert = alertDialog.create();
                                alert.show();
                            } else {
                                android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(ResidentialFacilitiesActivity.this);
                                alertDialog.setTitle("Alert");
                                alertDialog.setMessage(str).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent mainpage = new Intent(ResidentialFacilitiesActivity.this, InspectionMenuActivity.class);
                                        startActivity(mainpage);
                                        finish();
                                    }
                                });
                                android.support.v7.app.AlertDialog alert = alertDialog.create();
                                alert.show();
                            }
                            if (Utils.showLogs == 0) {
                                Log.e("Response>>>>>>", str1);
                            }
                        } catch (JSONException e) {
                            // A missing "message" key lands here: only a toast is shown, no dialog
                            // opens, and the user stays on the form.
                            e.printStackTrace();
                            Toast.makeText(ResidentialFacilitiesActivity.this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        // Closes the dialog after both the parsed and the JSON-error path.
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Error: " + error.getMessage());
                // Network or server errors keep the user on the form with all answers intact, so
                // submit can be pressed again.
                Toast.makeText(ResidentialFacilitiesActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });
        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * The isShowing guard avoids showing the shared dialog twice when a request starts while
     * another is still open.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Any finishing request closes the shared dialog, even if another request started later is
     * still pending.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}

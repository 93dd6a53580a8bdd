/*
 * Drives a teaching-quality inspection form: the user picks a course, answers eleven yes/no
 * questions, attaches a stamped camera photo for each yes, and posts everything to a server.
 * onCreate wires the views, reads the Wi-Fi IP and the location once, and defers the course-list
 * fetch through a Handler; the spinner, radio groups and photo handlers write into shared fields.
 * A photo capture passes the question's index in TAKE_PICTURE_ONE to the camera as the request
 * code, and onActivityResult reads the same field to choose which preview and Base64 string to
 * fill. Submit checks the form top to bottom, then sends one JSON object with the answers,
 * remarks, photos, location and user details, and each parsed reply ends in a dialog that returns
 * to the inspection menu.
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
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All form state lives in instance fields that the listeners set up in onCreate, onActivityResult
 * and the two request methods read and write, so nothing is passed between methods as arguments.
 * The eleven questions share one pattern: a RadioGroup with yes and no buttons, a hidden photo
 * panel with a capture button and a preview, a remarks box, an int answer code and a Base64 photo
 * string. A change to one question usually has to be repeated in each of the eleven groups.
 */
public class TeachingQualityActivity extends BaseActivity {

    Toolbar toolbar;
    AppCompatButton btn_submit_teachingqualiy, btn_close_teachingqualiy;
    /**
     * Previews for the eleven photos. Whether a preview's drawable is null is how submit
     * validation decides that a yes answer still lacks a photo, and how the tap handlers decide
     * whether there is anything to enlarge. Both checks depend on a preview holding no drawable
     * until onActivityResult sets one.
     */
    ImageView im_trainerfacing_image, im_traineraddressing_image,
            im_trainercovering_image, im_trainermaintaingclass_image,
            im_trainerconfident_image, im_trainerteachingwithout_image,
            im_trainerusingvisual_image, im_trainermakingsession_image,
            im_trainerallowing_image, im_traineranswering_image, im_trainerusing_image;
    /**
     * Capture buttons, declared as ImageViews. Each click stores its question's index, 0 to 10 in
     * the order declared here, in TAKE_PICTURE_ONE before opening the camera.
     */
    ImageView btn_take_pic_trainerfacing, btn_take_pic_traineraddressing,
            btn_take_pic_trainercovering, btn_take_pic_trainermaintaingclass,
            btn_take_pic_trainerconfident, btn_take_pic_trainerteachingwithout,
            btn_take_pic_trainerusingvisual, btn_take_pic_trainermakingsession,
            btn_take_pic_trainerallowing, btn_take_pic_traineranswering, btn_take_pic_trainerusing;
    /**
     * Photo panels, one per question. findViewByIds hides all of them, and each group's check
     * listener shows its panel on yes and hides it again on no.
     */
    LinearLayout ln_pic_trainerfacing, ln_pic_traineraddressing,
            ln_pic_trainercovering, ln_pic_trainermaintaingclass,
            ln_pic_trainerconfident, ln_pic_trainerteachingwithout,
            ln_pic_trainerusingvisual, ln_pic_trainermakingsession,
            ln_pic_trainerallowing, ln_pic_traineranswering, ln_pic_trainerusing;
    /**
     * Remarks boxes. None of them is validated; their text is read only at submit time and sent as
     * typed, so an empty box goes out as an empty string.
     */
    EditText et_trainerfacingremarks, et_traineraddressingremarks,
            et_trainercoveringremarks, et_trainermaintaingclassremarks,
            et_trainerconfidentremarks, et_trainerteachingwithoutremarks,
            et_trainerusingvisualremarks, et_trainermakingsessionremarks,
            et_trainerallowingremarks, et_traineransweringremarks, et_trainerusingremarks;
    /**
     * Yes and no buttons for each question. Only the yes buttons are read directly, by submit
     * validation, to decide whether that question needs a photo; the no buttons are looked up but
     * are otherwise reached only through their group's checked id.
     */
    RadioButton rb_rg_trainerfacingyes, rb_rg_trainerfacingno;
    RadioButton rb_traineraddressingyes, rb_traineraddressingno;
    RadioButton rb_trainercoveringyes, rb_trainercoveringno;
    RadioButton rb_trainermaintaingclassyes, rb_trainermaintaingclassno;
    RadioButton rb_ttrainerconfidentyes, rb_trainerconfidentno;
    RadioButton rb_trainerteachingwithoutyes, rb_trainerteachingwithoutno,
            rb_trainerusingvisualyes, rb_trainerusingvisualno;
    RadioButton rb_trainermakingsessionyes, rb_trainermakingsessionno;
    RadioButton rb_trainerallowingyes, rb_trainerallowingno;
    RadioButton rb_traineransweringyes, rb_traineransweringno;
    RadioButton rb_trainerusingyes, rb_trainerusingno;

    Spinner sp_course;
    /**
     * Parallel lists filled by the course request: index i of course_id_list holds the id for the
     * name at index i of course_name_list. Both start with a placeholder at index 0 (name Select,
     * id "0"), so spinner positions line up with list indexes.
     */
    ArrayList<String> course_id_list, course_name_list;
    ArrayAdapter<String> adap_sp_course;
    /**
     * Shared progress dialog for both network requests; it is built once in onCreate and toggled
     * by showpDialog and hidepDialog.
     */
    private ProgressDialog pDialog;
    /**
     * Log tag used when the course request reports a Volley error.
     */
    private static final String TAG = TeachingQualityActivity.class.getSimpleName();
    /**
     * selected_sp_course_code holds the id of the chosen course and is set back to "0" whenever
     * the placeholder is picked; submit's first check tests it against "0".
     * selected_sp_course_name is set only for real courses and is not part of the insert payload.
     */
    String selected_sp_course_name, selected_sp_course_code = "0";
    String jsonResponse_course;
    /**
     * Device IP as dotted text, read once in onCreate and sent as ipaddress with the insert.
     */
    String ip;
    LocationTrack locationTrack;
    /**
     * Location read once in onCreate. When no location can be obtained these keep Java's default
     * 0.0, so photos are stamped 0.0,0.0 and the insert sends lat and lng as "0.0". They are not
     * refreshed later, so a photo taken long after the screen opened still carries the position
     * from the moment it opened.
     */
    double longitude, latitude;
    List<Address> addresses;
    Geocoder geocoder;
    String current_address;

    /**
     * Answer codes per question: 1 for yes and 2 for no, stored by each group's listener, with the
     * int default 0 before any answer. Validation requires every group to have a checked button
     * before the insert runs, and checking a button is what makes the listener store 1 or 2.
     */
    int selected_rg_trainerfacing, selected_rg_traineraddressing,
            selected_rg_trainercovering, selected_rg_trainermaintaingclass,
            selected_rg_trainerconfident, selected_rg_trainerteachingwithout,
            selected_rg_trainerusingvisual, selected_rg_trainermakingsession,
            selected_rg_trainerallowing, selected_rg_traineranswering, selected_rg_trainerusing;

    RadioGroup rg_trainerfacing, rg_traineraddressing,
            rg_trainercovering, rg_trainermaintaingclass,
            rg_trainerconfident, rg_trainerteachingwithout,
            rg_trainerusingvisual, rg_trainermakingsession,
            rg_trainerallowing, rg_traineranswering, rg_trainerusing;


    /**
     * Base64 JPEG text for each question's photo, filled only by onActivityResult. They start
     * empty, so a question answered no without a photo sends an empty string; the same text is
     * handed to the full-screen viewer when its preview is tapped.
     */
    String encoded_im_trainerfacing_image = "", encoded_im_traineraddressing_image = "", encoded_im_trainercovering_image = "",
            encoded_im_trainermaintaingclass_image = "", encoded_im_trainerconfident_image = "", encoded_im_trainerteachingwithout_image = "",
            encoded_im_trainerusingvisual_image = "", encoded_im_trainermakingsession_image = "", encoded_im_trainerallowing_image = "",
            encoded_im_traineranswering_image = "", encoded_im_trainerusing_image = "";
    /**
     * Index of the question whose photo is being taken, 0 to 10. It doubles as the camera request
     * code, and onActivityResult uses it both to accept the result and to pick which preview and
     * string to fill, so between launching the camera and receiving the result it must keep its
     * value, carried over recreation by the save and restore below.
     */
    int TAKE_PICTURE_ONE = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is rebuilt while the camera is open, this brings back the index saved
        // in onSaveInstanceState so the pending camera result still matches it.
        if (savedInstanceState != null) {
            TAKE_PICTURE_ONE = savedInstanceState.getInt("TAKE_PICTURE_ONE");
        }
        // The layout has to be set before any findViewById call, including the ones in
        // findViewByIds below, or every lookup would return null.
        setContentView(R.layout.activity_teaching_quality);
        //Setting toolbar as the ActionBar with setSupportActionBar() call
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        super.setActionBar(getResources().getString(R.string.teaching_quality), toolbar);
        toolbar.setNavigationIcon(R.mipmap.arrowback);
        // Toolbar back arrow: opens the inspection menu as a new activity and finishes this one,
        // so any answers and photos on the form are discarded without being sent.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in=new Intent(TeachingQualityActivity.this.getApplicationContext(), InspectionMenuActivity.class);
                startActivity(in);
                finish();
            }
        });
        /******************************
         * Find views by id
         * *********************
         */
        findViewByIds();
        // The header shows the institute name and id read from Utils; the id gets a fixed prefix
        // in the displayed text only, while the requests send the bare value from Utils.getInstid.
        TextView tv_institute_name = (TextView) findViewById(R.id.tv_institute_name);
        tv_institute_name.setText("Institute Name/Institue Id : " + Utils.getInstName(TeachingQualityActivity.this) + "/ PCI-" + Utils.getInstid(TeachingQualityActivity.this));

        // Created here, before any request can start, because showpDialog and hidepDialog assume
        // it already exists.
        pDialog = new ProgressDialog(this);
        // Progress dialog shown while making http requests
        pDialog.setMessage("Please wait...");
        // Not cancelable, so the user cannot dismiss it with back while a request is pending; only
        // the response and error listeners hide it.
        pDialog.setCancelable(false);

        /******************************
         * To get the ip address of device
         * *********************
         */
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        ip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());

        /******************************
         * To get the current location of the device (Lat/Lng)
         * *********************
         */
        locationTrack = new LocationTrack(this);

        // Only one reading is taken, here. When location is unavailable the settings prompt from
        // LocationTrack is shown, and latitude and longitude stay 0.0 for the life of this screen
        // even if location is switched on afterwards.
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }

        /******************************
         * calling method to show course name list on spinner
         * *********************
         */
        Handler handler = new Handler();
        // Wraps the network check and course fetch so that they run from the main thread's message
        // queue after onCreate has returned, by which time the view fields and all listeners are
        // set up.
        final Runnable r = new Runnable() {
            public void run() {
                /******************************
                 * To check if internet is working or not
                 * *********************
                 */
                if (Utils.isNetworkAvaliable(TeachingQualityActivity.this)) {
                    // Loads the course list into the spinner; until it returns the spinner has no
                    // adapter, and submit keeps failing its course check.
                    GetCourseList_JsonArrayResponse();
                } else {
                    // With no network the user cannot go on here: the dialog cannot be dismissed
                    // without pressing Ok.
                    AlertDialog.Builder builder = new AlertDialog.Builder(TeachingQualityActivity.this);
                    builder.setTitle("Alert");
                    builder.setIcon(R.drawable.warning);
                    builder.setCancelable(false)
                            .setMessage("Please make sure you are connected to the internet and restart app")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    // Goes to the login screen rather than retrying; this screen
                                    // is finished, so a later return starts it afresh with an
                                    // empty form.
                                    Intent in=new Intent(TeachingQualityActivity.this,Login_Activity.class);
                                    startActivity(in);
                                    finish();
                                }
                            });
                    builder.create().show();
                }
            }
        };

        // Queues the runnable instead of running it inline, so the check and any dialog start only
        // once the activity has finished creating.
        handler.post(r);

        /******************************
         * On_Item_Select listener for course spinner
         * *********************
         */
        sp_course.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the Select placeholder, so choosing it sets the course back to
                // "0". Any other position reads the id at the same index of course_id_list; with
                // two courses returned the lists have three entries, and position 2 yields the
                // second course's id.
                if (position == 0) {
                    selected_sp_course_code = "0";
                } else {
                    // The name comes from the spinner and the id from the list at the same
                    // position, so the two lists have to stay aligned for the right id to be
                    // picked.
                    selected_sp_course_name = sp_course.getSelectedItem().toString();
                    selected_sp_course_code = course_id_list.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        /******************************
         * On_Check_Changed listener for is_the_faculty_facing_the_class_rg radiogroup
         * *********************
         */
        rg_trainerfacing.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Answer handler for the facing-the-class question (photo index 0; sent as
            // trainer_facing, trainer_facing_remarks and trainer_facing_img). Yes stores 1 and
            // shows the photo panel; no stores 2 and hides it. Hiding does not clear a photo
            // already taken, so its preview and encoded string remain and are still sent. The ten
            // handlers below follow the same scheme, each comparing against its own layout ids.
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.rb_rg_trainerfacingyes) {
                    selected_rg_trainerfacing = 1;
                    ln_pic_trainerfacing.setVisibility(View.VISIBLE);

                } else if (checkedId == R.id.rb_rg_trainerfacingno) {
                    selected_rg_trainerfacing = 2;
                    ln_pic_trainerfacing.setVisibility(View.GONE);
                }
            }
        });

        /******************************
         * On_Check_Changed listener for is_the_faculty_addressing_every_candidate_rg radiogroup
         * *********************
         */
        rg_traineraddressing.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Addressing-every-candidate question: its code goes out as trainer_addrssing, and its
            // photo uses index 1.
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.rb_traineraddressingyes) {
                    selected_rg_traineraddressing = 1;
                    ln_pic_traineraddressing.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rb_traineraddressingno) {
                    selected_rg_traineraddressing = 2;
                    ln_pic_traineraddressing.setVisibility(View.GONE);
                }
            }
        });

        /******************************
         * On_Check_Changed listener for is_the_faculty_covering_the_entire_session_rg radiogroup
         * *********************
         */
        rg_trainercovering.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Covering-the-session question: sent as trainer_covering, photo index 2.
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.rb_trainercoveringyes) {
                    selected_rg_trainercovering = 1;
                    ln_pic_trainercovering.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rb_trainercoveringno) {
                    selected_rg_trainercovering = 2;
                    ln_pic_trainercovering.setVisibility(View.GONE);
                }
            }
        });

        /******************************
         * On_Check_Changed listener for is_the_faculty_maintaining_class_discipline_rg radiogroup
         * *********************
         */
        rg_trainermaintaingclass.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Class-discipline question: sent as trainer_maintaining, photo index 3.
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.rb_trainermaintaingclassyes) {
                    selected_rg_trainermaintaingclass = 1;
                    ln_pic_trainermaintaingclass.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rb_trainermaintaingclassno) {
                    selected_rg_trainermaintaingclass = 2;
                    ln_pic_trainermaintaingclass.setVisibility(View.GONE);
                }
            }
        });

        /******************************
         * On_Check_Changed listener for is_the_faculty_confident_while_communicating_to_the_class_rg radiogroup
         * *********************
         */
        rg_trainerconfident.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Confidence question: the yes id compared here is rb_ttrainerconfidentyes, the same
            // id findViewByIds uses for the field that validation reads. Sent as
            // trainer_confident, photo index 4.
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.rb_ttrainerconfidentyes) {
                    selected_rg_trainerconfident = 1;
                    ln_pic_trainerconfident.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rb_trainerconfidentno) {
                    selected_rg_trainerconfident = 2;
                    ln_pic_trainerconfident.setVisibility(View.GONE);
                }
            }
        });

        /******************************
         * On_Check_Changed listener for is_the_faculty_teaching_without_referring_to_the_teaching_material_every_time_rg radiogroup
         * *********************
         */
        rg_trainerteachingwithout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Teaching-without-material question: sent as trainer_teaching, photo index 5.
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.rb_trainerteachingwithoutyes) {
                    selected_rg_trainerteachingwithout = 1;
                    ln_pic_trainerteachingwithout.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rb_trainerteachingwithoutno) {
                    selected_rg_trainerteachingwithout = 2;
                    ln_pic_trainerteachingwithout.setVisibility(View.GONE);
                }
            }
        });

        /******************************
         * On_Check_Changed listener for is_the_faculty_using_audio_visual_aids_rg radiogroup
         * *********************
         */
        rg_trainerusingvisual.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Audio-visual aids question: sent as trainer_visual, photo index 6.
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.rb_trainerusingvisualyes) {
                    selected_rg_trainerusingvisual = 1;
                    ln_pic_trainerusingvisual.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rb_trainerusingvisualno) {
                    selected_rg_trainerusingvisual = 2;
                    ln_pic_trainerusingvisual.setVisibility(View.GONE);
                }
            }
        });

        /******************************
         * On_Check_Changed listener for is_the_faculty_making_the_session_interactive_rg radiogroup
         * *********************
         */
        rg_trainermakingsession.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Interactive-session question: sent as trainer_session, photo index 7.
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.rb_trainermakingsessionyes) {
                    selected_rg_trainermakingsession = 1;
                    ln_pic_trainermakingsession.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rb_trainermakingsessionno) {
                    selected_rg_trainermakingsession = 2;
                    ln_pic_trainermakingsession.setVisibility(View.GONE);
                }
            }
        });

        /******************************
         * On_Check_Changed listener for is_the_faculty_allowing_candidates_to_ask_questions_rg radiogroup
         * *********************
         */
        rg_trainerallowing.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Allowing-questions question: sent as trainer_allowing, photo index 8.
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.rb_trainerallowingyes) {
                    selected_rg_trainerallowing = 1;
                    ln_pic_trainerallowing.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rb_trainerallowingno) {
                    selected_rg_trainerallowing = 2;
                    ln_pic_trainerallowing.setVisibility(View.GONE);
                }
            }
        });

        /******************************
         * On_Check_Changed listener for is_the_faculty_answering_the_queries_clearly_rg radiogroup
         * *********************
         */
        rg_traineranswering.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Answering-clearly question: sent as trainer_answering, photo index 9.
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.rb_traineransweringyes) {
                    selected_rg_traineranswering = 1;
                    ln_pic_traineranswering.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rb_traineransweringno) {
                    selected_rg_traineranswering = 2;
                    ln_pic_traineranswering.setVisibility(View.GONE);
                }
            }
        });

        /******************************
         * On_Check_Changed listener for is_faculty_using_stories_pictures_role_plays_and_examples_rg radiogroup
         * *********************
         */
        rg_trainerusing.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Stories, pictures and role plays question: sent as trainer_pictures, photo index 10.
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.rb_trainerusingyes) {
                    selected_rg_trainerusing = 1;
                    ln_pic_trainerusing.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rb_trainerusingno) {
                    selected_rg_trainerusing = 2;
                    ln_pic_trainerusing.setVisibility(View.GONE);
                }
            }
        });

        /******************************
         * Onclick listener for btn_take_pic_trainerfacing
         * *********************
         */
        btn_take_pic_trainerfacing.setOnClickListener(new View.OnClickListener() {
            // Capture for photo index 0. The index is set first because FirstTakePic passes it as
            // the request code, and onActivityResult reads it again to choose the facing preview
            // and string.
            @Override
            public void onClick(View v) {
                TAKE_PICTURE_ONE = 0;
                FirstTakePic();
            }
        });

        /******************************
         * Onclick listener for btn_take_pic_traineraddressing
         * *********************
         */
        btn_take_pic_traineraddressing.setOnClickListener(new View.OnClickListener() {
            // Index 1: when the camera returns, fills im_traineraddressing_image and
            // encoded_im_traineraddressing_image.
            @Override
            public void onClick(View v) {
                TAKE_PICTURE_ONE = 1;
                FirstTakePic();
            }
        });

        /******************************
         * Onclick listener for btn_take_pic_trainercovering
         * *********************
         */
        btn_take_pic_trainercovering.setOnClickListener(new View.OnClickListener() {
            // Index 2: fills the covering preview and encoded_im_trainercovering_image.
            @Override
            public void onClick(View v) {
                TAKE_PICTURE_ONE = 2;
                FirstTakePic();
            }
        });

        /******************************
         * Onclick listener for btn_take_pic_trainermaintaingclass
         * *********************
         */
        btn_take_pic_trainermaintaingclass.setOnClickListener(new View.OnClickListener() {
            // Index 3: fills the class-discipline preview and
            // encoded_im_trainermaintaingclass_image.
            @Override
            public void onClick(View v) {
                TAKE_PICTURE_ONE = 3;
                FirstTakePic();
            }
        });

        /******************************
         * Onclick listener for btn_take_pic_trainerconfident
         * *********************
         */
        btn_take_pic_trainerconfident.setOnClickListener(new View.OnClickListener() {
            // Index 4: fills the confidence preview and encoded_im_trainerconfident_image.
            @Override
            public void onClick(View v) {
                TAKE_PICTURE_ONE = 4;
                FirstTakePic();
            }
        });

        /******************************
         * Onclick listener for btn_take_pic_trainerteachingwithout
         * *********************
         */
        btn_take_pic_trainerteachingwithout.setOnClickListener(new View.OnClickListener() {
            // Index 5: fills the teaching-without preview and
            // encoded_im_trainerteachingwithout_image.
            @Override
            public void onClick(View v) {
                TAKE_PICTURE_ONE = 5;
                FirstTakePic();
            }
        });

        /******************************
         * Onclick listener for btn_take_pic_trainerusingvisual
         * *********************
         */
        btn_take_pic_trainerusingvisual.setOnClickListener(new View.OnClickListener() {
            // Index 6: fills the audio-visual preview and encoded_im_trainerusingvisual_image.
            @Override
            public void onClick(View v) {
                TAKE_PICTURE_ONE = 6;
                FirstTakePic();
            }
        });

        /******************************
         * Onclick listener for btn_take_pic_trainermakingsession
         * *********************
         */
        btn_take_pic_trainermakingsession.setOnClickListener(new View.OnClickListener() {
            // Index 7: fills the session preview and encoded_im_trainermakingsession_image.
            @Override
            public void onClick(View v) {
                TAKE_PICTURE_ONE = 7;
                FirstTakePic();
            }
        });

        /******************************
         * Onclick listener for btn_take_pic_trainerallowing
         * *********************
         */
        btn_take_pic_trainerallowing.setOnClickListener(new View.OnClickListener() {
            // Index 8: fills the allowing preview and encoded_im_trainerallowing_image.
            @Override
            public void onClick(View v) {
                TAKE_PICTURE_ONE = 8;
                FirstTakePic();
            }
        });

        /******************************
         * Onclick listener for btn_take_pic_traineranswering
         * *********************
         */
        btn_take_pic_traineranswering.setOnClickListener(new View.OnClickListener() {
            // Index 9: fills the answering preview and encoded_im_traineranswering_image.
            @Override
            public void onClick(View v) {
                TAKE_PICTURE_ONE = 9;
                FirstTakePic();
            }
        });

        /******************************
         * Onclick listener for btn_take_pic_trainerusing
         * *********************
         */
        btn_take_pic_trainerusing.setOnClickListener(new View.OnClickListener() {
            // Index 10, the last: fills im_trainerusing_image and encoded_im_trainerusing_image.
            @Override
            public void onClick(View v) {
                TAKE_PICTURE_ONE = 10;
                FirstTakePic();
            }
        });

        /******************************
         * Onclick listener for im_trainerfacing_image
         * *********************
         */
        im_trainerfacing_image.setOnClickListener(new View.OnClickListener() {
            // Tap to enlarge, only when the preview holds a drawable. The viewer receives the
            // Base64 JPEG text under the extra named imgURL, and the same handler pattern repeats
            // for the other ten previews.
            @Override
            public void onClick(View v) {
                if (im_trainerfacing_image.getDrawable() != null) {
                    Intent in = new Intent(TeachingQualityActivity.this, ViewFullScreenImage.class);
                    in.putExtra("imgURL", encoded_im_trainerfacing_image);
                    startActivity(in);
                }
            }
        });

        /******************************
         * Onclick listener for im_traineraddressing_image
         * *********************
         */
        im_traineraddressing_image.setOnClickListener(new View.OnClickListener() {
            // Each preview passes the string filled in the same onActivityResult branch that set
            // its bitmap, so the preview and the enlarged image come from the same capture.
            @Override
            public void onClick(View v) {
                if (im_traineraddressing_image.getDrawable() != null) {
                    Intent in = new Intent(TeachingQualityActivity.this, ViewFullScreenImage.class);
                    in.putExtra("imgURL", encoded_im_traineraddressing_image);
                    startActivity(in);
                }
            }
        });

        /******************************
         * Onclick listener for im_trainercovering_image
         * *********************
         */
        im_trainercovering_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (im_trainercovering_image.getDrawable() != null) {
                    Intent in = new Intent(TeachingQualityActivity.this, ViewFullScreenImage.class);
                    in.putExtra("imgURL", encoded_im_trainercovering_image);
                    startActivity(in);
                }
            }
        });

        /******************************
         * Onclick listener for im_trainermaintaingclass_image
         * *********************
         */
        im_trainermaintaingclass_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (im_trainermaintaingclass_image.getDrawable() != null) {
                    Intent in = new Intent(TeachingQualityActivity.this, ViewFullScreenImage.class);
                    in.putExtra("imgURL", encoded_im_trainermaintaingclass_image);
                    startActivity(in);
                }
            }
        });

        /******************************
         * Onclick listener for im_trainerconfident_image
         * *********************
         */
        im_trainerconfident_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (im_trainerconfident_image.getDrawable() != null) {
                    Intent in = new Intent(TeachingQualityActivity.this, ViewFullScreenImage.class);
                    in.putExtra("imgURL", encoded_im_trainerconfident_image);
                    startActivity(in);
                }
            }
        });

        /******************************
         * Onclick listener for im_trainerteachingwithout_image
         * *********************
         */
        im_trainerteachingwithout_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (im_trainerteachingwithout_image.getDrawable() != null) {
                    Intent in = new Intent(TeachingQualityActivity.this, ViewFullScreenImage.class);
                    in.putExtra("imgURL", encoded_im_trainerteachingwithout_image);
                    startActivity(in);
                }
            }
        });

        /******************************
         * Onclick listener for im_trainerusingvisual_image
         * *********************
         */
        im_trainerusingvisual_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (im_trainerusingvisual_image.getDrawable() != null) {
                    Intent in = new Intent(TeachingQualityActivity.this, ViewFullScreenImage.class);
                    in.putExtra("imgURL", encoded_im_trainerusingvisual_image);
                    startActivity(in);
                }
            }
        });

        /******************************
         * Onclick listener for im_trainermakingsession_image
         * *********************
         */
        im_trainermakingsession_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (im_trainermakingsession_image.getDrawable() != null) {
                    Intent in = new Intent(TeachingQualityActivity.this, ViewFullScreenImage.class);
                    in.putExtra("imgURL", encoded_im_trainermakingsession_image);
                    startActivity(in);
                }
            }
        });

        /******************************
         * Onclick listener for im_trainerallowing_image
         * *********************
         */
        im_trainerallowing_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (im_trainerallowing_image.getDrawable() != null) {
                    Intent in = new Intent(TeachingQualityActivity.this, ViewFullScreenImage.class);
                    in.putExtra("imgURL", encoded_im_trainerallowing_image);
                    startActivity(in);
                }
            }
        });

        /******************************
         * Onclick listener for im_traineranswering_image
         * *********************
         */
        im_traineranswering_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (im_traineranswering_image.getDrawable() != null) {
                    Intent in = new Intent(TeachingQualityActivity.this, ViewFullScreenImage.class);
                    in.putExtra("imgURL", encoded_im_traineranswering_image);
                    startActivity(in);
                }
            }
        });

        /******************************
         * Onclick listener for im_trainerusing_image
         * *********************
         */
        im_trainerusing_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (im_trainerusing_image.getDrawable() != null) {
                    Intent in = new Intent(TeachingQualityActivity.this, ViewFullScreenImage.class);
                    in.putExtra("imgURL", encoded_im_trainerusing_image);
                    startActivity(in);
                }
            }
        });

        /******************************
         * Onclick listener for btn_submit_teachingqualiy
         * To Validate all the required fields and method to insert teaching quality inspection details
         * *********************
         */
        btn_submit_teachingqualiy.setOnClickListener(new View.OnClickListener() {
            // Checks run top to bottom in screen order and stop at the first failure, so only one
            // message shows at a time: the course first, then for each question an answer, then a
            // photo if that answer is yes. Remarks are never checked. Only when all 23 checks pass
            // is the insert sent.
            @Override
            public void onClick(View v) {
                /******************************
                 * To Check whether any course is selected from course dropdown or not
                 * *********************
                 */
                if (selected_sp_course_code == "0") {
                    Utils.showAlertDialog(TeachingQualityActivity.this, "Message", "Please Select Course", false);
                } else if (rg_trainerfacing.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(TeachingQualityActivity.this, "Message", "Please Select Is the faculty facing the class", false);
                } else if (rb_rg_trainerfacingyes.isChecked() && im_trainerfacing_image.getDrawable() == null) {
                    // A yes answer needs a photo: the test is whether the preview has a drawable,
                    // which only a successful capture sets. A no answer skips the photo check
                    // entirely.
                    Utils.showAlertDialog(TeachingQualityActivity.this, "Message", "Please Capture Of Is the faculty facing the class", false);
                } else if (rg_traineraddressing.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(TeachingQualityActivity.this, "Message", "Please Select Is the faculty addressing every candidate", false);
                } else if (rb_traineraddressingyes.isChecked() && im_traineraddressing_image.getDrawable() == null) {
                    Utils.showAlertDialog(TeachingQualityActivity.this, "Message", "Please Capture Of Is the faculty addressing every candidate", false);
                } else if (rg_trainercovering.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(TeachingQualityActivity.this, "Message", "Please Select Is the faculty covering the entire session as per activity cum lesson planner", false);
                } else if (rb_trainercoveringyes.isChecked() && im_trainercovering_image.getDrawable() == null) {
                    Utils.showAlertDialog(TeachingQualityActivity.this, "Message", "Please Capture Of Is the faculty covering the entire session as per activity cum lesson planner", false);
                } else if (rg_trainermaintaingclass.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(TeachingQualityActivity.this, "Message", "Please Select Is the faculty maintaining class discipline", false);
                } else if (rb_trainermaintaingclassyes.isChecked() && im_trainermaintaingclass_image.getDrawable() == null) {
                    Utils.showAlertDialog(TeachingQualityActivity.this, "Message", "Please Capture Of Is the faculty maintaining class discipline", false);
                } else if (rg_trainerconfident.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(TeachingQualityActivity.this, "Message", "Please Select Is the faculty confident while communicating to the class", false);
                } else if (rb_ttrainerconfidentyes.isChecked() && im_trainerconfident_image.getDrawable() == null) {
                    Utils.showAlertDialog(TeachingQualityActivity.this, "Message", "Please Capture Of Is the faculty confident while communicating to the class", false);
                } else if (rg_trainerteachingwithout.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(TeachingQualityActivity.this, "Message", "Please Select Is the faculty teaching without referring to the teaching material every time", false);
                } else if (rb_trainerteachingwithoutyes.isChecked() && im_trainerteachingwithout_image.getDrawable() == null) {
                    Utils.showAlertDialog(TeachingQualityActivity.this, "Message", "Please Capture Of Is the faculty teaching without referring to the teaching material every time", false);
                } else if (rg_trainerusingvisual.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(TeachingQualityActivity.this, "Message", "Please Select Is the faculty using audio- visual aids", false);
                } else if (rb_trainerusingvisualyes.isChecked() && im_trainerusingvisual_image.getDrawable() == null) {
                    Utils.showAlertDialog(TeachingQualityActivity.this, "Message", "Please Capture Of Is the faculty using audio- visual aids", false);
                } else if (rg_trainermakingsession.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(TeachingQualityActivity.this, "Message", "Please Select Is the faculty making the session interactive/ participatory", false);
                } else if (rb_trainermakingsessionyes.isChecked() && im_trainermakingsession_image.getDrawable() == null) {
                    Utils.showAlertDialog(TeachingQualityActivity.this, "Message", "Please Capture Of Is the faculty making the session interactive/ participatory", false);
                } else if (rg_trainerallowing.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(TeachingQualityActivity.this, "Message", "Please Select Is the faculty allowing candidates to ask questions", false);
                } else if (rb_trainerallowingyes.isChecked() && im_trainerallowing_image.getDrawable() == null) {
                    Utils.showAlertDialog(TeachingQualityActivity.this, "Message", "Please Capture Of Is the faculty allowing candidates to ask questions", false);
                } else if (rg_traineranswering.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(TeachingQualityActivity.this, "Message", "Please Select Is the faculty answering the queries clearly", false);
                } else if (rb_traineransweringyes.isChecked() && im_traineranswering_image.getDrawable() == null) {
                    Utils.showAlertDialog(TeachingQualityActivity.this, "Message", "Please Capture Of Is the faculty answering the queries clearly", false);
                } else if (rg_trainerusing.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(TeachingQualityActivity.this, "Message", "Please Select Is faculty using stories, pictures, role plays and examples", false);
                } else if (rb_trainerusingyes.isChecked() && im_trainerusing_image.getDrawable() == null) {
                    Utils.showAlertDialog(TeachingQualityActivity.this, "Message", "Please Capture Of Is faculty using stories, pictures, role plays and examples", false);
                } else {
                    // Reached only when every check passed. The request shows the modal progress
                    // dialog first, which covers the form while the insert is pending.
                    InsertTeachingQuality_JsonArrayRequest();
                }
            }
        });

        /******************************
         * Onclick listener to close activity
         * *********************
         */
        btn_close_teachingqualiy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close does the same as the toolbar back arrow: reopens the inspection menu and
                // finishes this screen without sending anything.
                Intent in1=new Intent(TeachingQualityActivity.this.getApplicationContext(), InspectionMenuActivity.class);
                startActivity(in1);
                finish();
            }
        });

    } //end of OncreateMethod

    /******************************
     * method to find views by Ids
     * *********************
     */
    private void findViewByIds() {
        // Has to run after setContentView and before any listener is attached in onCreate, since
        // those calls dereference the fields set here.
        btn_submit_teachingqualiy = (AppCompatButton) findViewById(R.id.btn_submit_teachingqualiy);
        btn_close_teachingqualiy = (AppCompatButton) findViewById(R.id.btn_close_teachingqualiy);
        sp_course = (Spinner) findViewById(R.id.sp_course);
        rg_trainerfacing = (RadioGroup) findViewById(R.id.rg_trainerfacing);
        rg_traineraddressing = (RadioGroup) findViewById(R.id.rg_traineraddressing);
        rg_trainercovering = (RadioGroup) findViewById(R.id.rg_trainercovering);
        rg_trainermaintaingclass = (RadioGroup) findViewById(R.id.rg_trainermaintaingclass);
        rg_trainerconfident = (RadioGroup) findViewById(R.id.rg_trainerconfident);
        rg_trainerteachingwithout = (RadioGroup) findViewById(R.id.rg_trainerteachingwithout);
        rg_trainerusingvisual = (RadioGroup) findViewById(R.id.rg_trainerusingvisual);
        rg_trainermakingsession = (RadioGroup) findViewById(R.id.rg_trainermakingsession);
        rg_trainerallowing = (RadioGroup) findViewById(R.id.rg_trainerallowing);
        rg_traineranswering = (RadioGroup) findViewById(R.id.rg_traineranswering);
        rg_trainerusing = (RadioGroup) findViewById(R.id.rg_trainerusing);
        rb_rg_trainerfacingyes = (RadioButton) findViewById(R.id.rb_rg_trainerfacingyes);
        rb_rg_trainerfacingno = (RadioButton) findViewById(R.id.rb_rg_trainerfacingno);
        rb_traineraddressingyes = (RadioButton) findViewById(R.id.rb_traineraddressingyes);
        rb_traineraddressingno = (RadioButton) findViewById(R.id.rb_traineraddressingno);
        rb_trainercoveringyes = (RadioButton) findViewById(R.id.rb_trainercoveringyes);
        rb_trainercoveringno = (RadioButton) findViewById(R.id.rb_trainercoveringno);
        rb_trainermaintaingclassyes = (RadioButton) findViewById(R.id.rb_trainermaintaingclassyes);
        rb_trainermaintaingclassno = (RadioButton) findViewById(R.id.rb_trainermaintaingclassno);
        rb_ttrainerconfidentyes = (RadioButton) findViewById(R.id.rb_ttrainerconfidentyes);
        rb_trainerconfidentno = (RadioButton) findViewById(R.id.rb_trainerconfidentno);
        rb_trainerteachingwithoutyes = (RadioButton) findViewById(R.id.rb_trainerteachingwithoutyes);
        rb_trainerteachingwithoutno = (RadioButton) findViewById(R.id.rb_trainerteachingwithoutno);
        rb_trainerusingvisualyes = (RadioButton) findViewById(R.id.rb_trainerusingvisualyes);
        rb_trainerusingvisualno = (RadioButton) findViewById(R.id.rb_trainerusingvisualno);
        rb_rg_trainerfacingyes = (RadioButton) findViewById(R.id.rb_rg_trainerfacingyes);
        rb_trainerusingvisualno = (RadioButton) findViewById(R.id.rb_trainerusingvisualno);
        rb_trainermakingsessionyes = (RadioButton) findViewById(R.id.rb_trainermakingsessionyes);
        rb_trainermakingsessionno = (RadioButton) findViewById(R.id.rb_trainermakingsessionno);
        rb_trainerallowingyes = (RadioButton) findViewById(R.id.rb_trainerallowingyes);
        rb_trainerallowingno = (RadioButton) findViewById(R.id.rb_trainerallowingno);
        rb_traineransweringyes = (RadioButton) findViewById(R.id.rb_traineransweringyes);
        rb_traineransweringno = (RadioButton) findViewById(R.id.rb_traineransweringno);
        rb_trainerusingyes = (RadioButton) findViewById(R.id.rb_trainerusingyes);
        rb_trainerusingno = (RadioButton) findViewById(R.id.rb_trainerusingno);
        ln_pic_trainerfacing = (LinearLayout) findViewById(R.id.ln_pic_trainerfacing);
        ln_pic_traineraddressing = (LinearLayout) findViewById(R.id.ln_pic_traineraddressing);
        ln_pic_trainercovering = (LinearLayout) findViewById(R.id.ln_pic_trainercovering);
        ln_pic_trainermaintaingclass = (LinearLayout) findViewById(R.id.ln_pic_trainermaintaingclass);
        ln_pic_trainerconfident = (LinearLayout) findViewById(R.id.ln_pic_trainerconfident);
        ln_pic_trainerteachingwithout = (LinearLayout) findViewById(R.id.ln_pic_trainerteachingwithout);
        ln_pic_trainerusingvisual = (LinearLayout) findViewById(R.id.ln_pic_trainerusingvisual);
        ln_pic_trainermakingsession = (LinearLayout) findViewById(R.id.ln_pic_trainermakingsession);
        ln_pic_trainerallowing = (LinearLayout) findViewById(R.id.ln_pic_trainerallowing);
        ln_pic_traineranswering = (LinearLayout) findViewById(R.id.ln_pic_traineranswering);
        ln_pic_trainerusing = (LinearLayout) findViewById(R.id.ln_pic_trainerusing);
        // All photo panels start hidden; they appear only once their question is answered yes.
        ln_pic_trainerfacing.setVisibility(View.GONE);
        ln_pic_traineraddressing.setVisibility(View.GONE);
        ln_pic_trainercovering.setVisibility(View.GONE);
        ln_pic_trainermaintaingclass.setVisibility(View.GONE);
        ln_pic_trainerconfident.setVisibility(View.GONE);
        ln_pic_trainerteachingwithout.setVisibility(View.GONE);
        ln_pic_trainerusingvisual.setVisibility(View.GONE);
        ln_pic_trainermakingsession.setVisibility(View.GONE);
        ln_pic_trainerallowing.setVisibility(View.GONE);
        ln_pic_traineranswering.setVisibility(View.GONE);
        ln_pic_trainerusing.setVisibility(View.GONE);
        im_trainerfacing_image = (ImageView) findViewById(R.id.im_trainerfacing_image);
        im_traineraddressing_image = (ImageView) findViewById(R.id.im_traineraddressing_image);
        im_trainercovering_image = (ImageView) findViewById(R.id.im_trainercovering_image);
        im_trainermaintaingclass_image = (ImageView) findViewById(R.id.im_trainermaintaingclass_image);
        im_trainerconfident_image = (ImageView) findViewById(R.id.im_trainerconfident_image);
        im_trainerteachingwithout_image = (ImageView) findViewById(R.id.im_trainerteachingwithout_image);
        im_trainerusingvisual_image = (ImageView) findViewById(R.id.im_trainerusingvisual_image);
        im_trainermakingsession_image = (ImageView) findViewById(R.id.im_trainermakingsession_image);
        im_trainerallowing_image = (ImageView) findViewById(R.id.im_trainerallowing_image);
        im_traineranswering_image = (ImageView) findViewById(R.id.im_traineranswering_image);
        im_trainerusing_image = (ImageView) findViewById(R.id.im_trainerusing_image);
        btn_take_pic_trainerfacing = (ImageView) findViewById(R.id.btn_take_pic_trainerfacing);
        btn_take_pic_traineraddressing = (ImageView) findViewById(R.id.btn_take_pic_traineraddressing);
        btn_take_pic_trainercovering = (ImageView) findViewById(R.id.btn_take_pic_trainercovering);
        btn_take_pic_trainermaintaingclass = (ImageView) findViewById(R.id.btn_take_pic_trainermaintaingclass);
        btn_take_pic_trainerconfident = (ImageView) findViewById(R.id.btn_take_pic_trainerconfident);
        btn_take_pic_trainerteachingwithout = (ImageView) findViewById(R.id.btn_take_pic_trainerteachingwithout);
        btn_take_pic_trainerusingvisual = (ImageView) findViewById(R.id.btn_take_pic_trainerusingvisual);
        btn_take_pic_trainermakingsession = (ImageView) findViewById(R.id.btn_take_pic_trainermakingsession);
        btn_take_pic_trainerallowing = (ImageView) findViewById(R.id.btn_take_pic_trainerallowing);
        btn_take_pic_traineranswering = (ImageView) findViewById(R.id.btn_take_pic_traineranswering);
        btn_take_pic_trainerusing = (ImageView) findViewById(R.id.btn_take_pic_trainerusing);
        et_trainerfacingremarks = (EditText) findViewById(R.id.et_trainerfacingremarks);
        et_traineraddressingremarks = (EditText) findViewById(R.id.et_traineraddressingremarks);
        et_trainercoveringremarks = (EditText) findViewById(R.id.et_trainercoveringremarks);
        et_trainermaintaingclassremarks = (EditText) findViewById(R.id.et_trainermaintaingclassremarks);
        et_trainerconfidentremarks = (EditText) findViewById(R.id.et_trainerconfidentremarks);
        et_trainerteachingwithoutremarks = (EditText) findViewById(R.id.et_trainerteachingwithoutremarks);
        et_trainerusingvisualremarks = (EditText) findViewById(R.id.et_trainerusingvisualremarks);
        et_trainermakingsessionremarks = (EditText) findViewById(R.id.et_trainermakingsessionremarks);
        et_trainerallowingremarks = (EditText) findViewById(R.id.et_trainerallowingremarks);
        et_traineransweringremarks = (EditText) findViewById(R.id.et_traineransweringremarks);
        et_trainerusingremarks = (EditText) findViewById(R.id.et_trainerusingremarks);
    } // end of findViewbyId Method

    /******************************
     * method to Capture photo of any param using camera
     * *********************
     */
    private void FirstTakePic() {
        // Uses the system image-capture intent with no output location, so the result comes back
        // as the small bitmap in the data extra that onActivityResult reads.
        Intent intent = new Intent(
                android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        // The request code is the current question index, 0 to 10, which ties each capture to its
        // question when the result comes back.
        startActivityForResult(intent, TAKE_PICTURE_ONE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The framework's own state is saved first, then the index is added to the same bundle
        // that onCreate reads on recreation.
        super.onSaveInstanceState(outState);
        // Keeps the item the camera was opened for, should the screen be recreated meanwhile.
        outState.putInt("TAKE_PICTURE_ONE", TAKE_PICTURE_ONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A result is accepted only if its request code still equals TAKE_PICTURE_ONE and the user
        // confirmed the shot. A cancelled capture leaves the preview and string untouched, so an
        // earlier photo for that question survives.
        if (requestCode == TAKE_PICTURE_ONE && resultCode == RESULT_OK) {

            if (requestCode == TAKE_PICTURE_ONE && resultCode == RESULT_OK) {
                try {
                    // Without an output URI the camera returns only a small thumbnail under the
                    // "data" extra. Any exception from here on, including a missing extra, lands
                    // in the catch below, which tells the user and leaves the slot unchanged.
                    Bitmap bm = (Bitmap) intent.getExtras().get("data");
                    // Each branch does the same work for one question: copy the thumbnail into a
                    // new ARGB_8888 bitmap, stamp the time and coordinates on it, encode it as
                    // JPEG and Base64, then set the preview and the matching string. Taking a new
                    // photo for the same question replaces both.
                    if (TAKE_PICTURE_ONE == 0) {
                        // The pattern gives day, short month name, four-digit year and 12-hour
                        // time with an AM/PM marker, formatted in the device's default locale and
                        // time zone.
                        DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa");
                        Date date = new Date();
                        String date_str = dateFormat.format(date).toString();
                        Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
                        // A fresh bitmap of the thumbnail's size is drawn into instead of the
                        // camera bitmap itself, because a Canvas needs a mutable bitmap and the
                        // returned one is not guaranteed to be mutable.
                        Bitmap bitmap = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), bitmapConfig);
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawBitmap(bm, 0, 0, null);
                        Paint paint = new Paint();
                        // Text size 8 in pixels, suited to a thumbnail-sized image; the stamp is
                        // yellow, anti-aliased and left aligned.
                        paint.setTextSize(8);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        Typeface tf = Typeface.create("Arial", Typeface.NORMAL);
                        paint.setTypeface(tf);
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);
                        // measureText returns the width of yY, not a height; that width serves as
                        // the top margin. If it measures 9, the date's baseline sits at y 19 and
                        // the coordinates' at y 29, both 8 px from the left edge.
                        float height = paint.measureText("yY");
                        canvas.drawText(date_str, 8, height + 10, paint);
                        // The coordinates are those read in onCreate, printed with full double
                        // precision, for example 0.0,0.0 when no location was obtained.
                        canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), 8, height + 20, paint);
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        // Quality 100 gives the largest JPEG for this bitmap; the bytes are held
                        // in memory only and not written to a file.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        byte[] byte_arr = out.toByteArray();
                        // Base64.DEFAULT wraps the output into lines. This string
                        // is both what the insert request sends and what the full-screen viewer
                        // receives.
                        String encoded_photo_str = Base64.encodeToString(byte_arr, Base64.DEFAULT);

                        // The preview shows the stamped copy, so what the user sees is what gets
                        // uploaded.
                        im_trainerfacing_image.setImageBitmap(bitmap);
                        encoded_im_trainerfacing_image = encoded_photo_str;
                    } else if (TAKE_PICTURE_ONE == 1) {
                        // Index 1, addressing: the same stamping and encoding, ending in the
                        // addressing preview and string.
                        DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa");
                        Date date = new Date();
                        String date_str = dateFormat.format(date).toString();
                        Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

                        Bitmap bitmap = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), bitmapConfig);
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawBitmap(bm, 0, 0, null);
                        Paint paint = new Paint();
                        paint.setTextSize(8);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        Typeface tf = Typeface.create("Arial", Typeface.NORMAL);
                        paint.setTypeface(tf);
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);
                        float height = paint.measureText("yY");
                        canvas.drawText(date_str, 8, height + 10, paint);
                        canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), 8, height + 20, paint);
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        byte[] byte_arr = out.toByteArray();
                        String encoded_photo_str = Base64.encodeToString(byte_arr, Base64.DEFAULT);

                        im_traineraddressing_image.setImageBitmap(bitmap);
                        encoded_im_traineraddressing_image = encoded_photo_str;
                    } else if (TAKE_PICTURE_ONE == 2) {
                        // Index 2, covering: same steps, filling the covering preview and string.
                        DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa");
                        Date date = new Date();
                        String date_str = dateFormat.format(date).toString();
                        Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

                        Bitmap bitmap = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), bitmapConfig);
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawBitmap(bm, 0, 0, null);
                        Paint paint = new Paint();
                        paint.setTextSize(8);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        Typeface tf = Typeface.create("Arial", Typeface.NORMAL);
                        paint.setTypeface(tf);
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);
                        float height = paint.measureText("yY");
                        canvas.drawText(date_str, 8, height + 10, paint);
                        canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), 8, height + 20, paint);
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        byte[] byte_arr = out.toByteArray();
                        String encoded_photo_str = Base64.encodeToString(byte_arr, Base64.DEFAULT);

                        im_trainercovering_image.setImageBitmap(bitmap);
                        encoded_im_trainercovering_image = encoded_photo_str;
                    } else if (TAKE_PICTURE_ONE == 3) {
                        // Index 3, class discipline: same steps, filling the maintaingclass
                        // preview and string.
                        DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa");
                        Date date = new Date();
                        String date_str = dateFormat.format(date).toString();
                        Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

                        Bitmap bitmap = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), bitmapConfig);
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawBitmap(bm, 0, 0, null);
                        Paint paint = new Paint();
                        paint.setTextSize(8);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        Typeface tf = Typeface.create("Arial", Typeface.NORMAL);
                        paint.setTypeface(tf);
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);
                        float height = paint.measureText("yY");
                        canvas.drawText(date_str, 8, height + 10, paint);
                        canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), 8, height + 20, paint);
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        byte[] byte_arr = out.toByteArray();
                        String encoded_photo_str = Base64.encodeToString(byte_arr, Base64.DEFAULT);

                        im_trainermaintaingclass_image.setImageBitmap(bitmap);
                        encoded_im_trainermaintaingclass_image = encoded_photo_str;
                    } else if (TAKE_PICTURE_ONE == 4) {
                        // Index 4, confidence: same steps, filling the confident preview and
                        // string.
                        DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa");
                        Date date = new Date();
                        String date_str = dateFormat.format(date).toString();
                        Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

                        Bitmap bitmap = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), bitmapConfig);
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawBitmap(bm, 0, 0, null);
                        Paint paint = new Paint();
                        paint.setTextSize(8);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        Typeface tf = Typeface.create("Arial", Typeface.NORMAL);
                        paint.setTypeface(tf);
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);
                        float height = paint.measureText("yY");
                        canvas.drawText(date_str, 8, height + 10, paint);
                        canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), 8, height + 20, paint);
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        byte[] byte_arr = out.toByteArray();
                        String encoded_photo_str = Base64.encodeToString(byte_arr, Base64.DEFAULT);

                        im_trainerconfident_image.setImageBitmap(bitmap);
                        encoded_im_trainerconfident_image = encoded_photo_str;
                    } else if (TAKE_PICTURE_ONE == 5) {
                        // Index 5, teaching without material: same steps, filling the
                        // teachingwithout preview and string.
                        DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa");
                        Date date = new Date();
                        String date_str = dateFormat.format(date).toString();
                        Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

                        Bitmap bitmap = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), bitmapConfig);
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawBitmap(bm, 0, 0, null);
                        Paint paint = new Paint();
                        paint.setTextSize(8);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        Typeface tf = Typeface.create("Arial", Typeface.NORMAL);
                        paint.setTypeface(tf);
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);
                        float height = paint.measureText("yY");
                        canvas.drawText(date_str, 8, height + 10, paint);
                        canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), 8, height + 20, paint);
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        byte[] byte_arr = out.toByteArray();
                        String encoded_photo_str = Base64.encodeToString(byte_arr, Base64.DEFAULT);

                        im_trainerteachingwithout_image.setImageBitmap(bitmap);
                        encoded_im_trainerteachingwithout_image = encoded_photo_str;
                    } else if (TAKE_PICTURE_ONE == 6) {
                        // Index 6, audio-visual aids: same steps, filling the usingvisual preview
                        // and string.
                        DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa");
                        Date date = new Date();
                        String date_str = dateFormat.format(date).toString();
                        Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

                        Bitmap bitmap = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), bitmapConfig);
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawBitmap(bm, 0, 0, null);
                        Paint paint = new Paint();
                        paint.setTextSize(8);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        Typeface tf = Typeface.create("Arial", Typeface.NORMAL);
                        paint.setTypeface(tf);
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);
                        float height = paint.measureText("yY");
                        canvas.drawText(date_str, 8, height + 10, paint);
                        canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), 8, height + 20, paint);
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        byte[] byte_arr = out.toByteArray();
                        String encoded_photo_str = Base64.encodeToString(byte_arr, Base64.DEFAULT);

                        im_trainerusingvisual_image.setImageBitmap(bitmap);
                        encoded_im_trainerusingvisual_image = encoded_photo_str;
                    } else if (TAKE_PICTURE_ONE == 7) {
                        // Index 7, interactive session: same steps, filling the makingsession
                        // preview and string.
                        DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa");
                        Date date = new Date();
                        String date_str = dateFormat.format(date).toString();
                        Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

                        Bitmap bitmap = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), bitmapConfig);
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawBitmap(bm, 0, 0, null);
                        Paint paint = new Paint();
                        paint.setTextSize(8);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        Typeface tf = Typeface.create("Arial", Typeface.NORMAL);
                        paint.setTypeface(tf);
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);
                        float height = paint.measureText("yY");
                        canvas.drawText(date_str, 8, height + 10, paint);
                        canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), 8, height + 20, paint);
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        byte[] byte_arr = out.toByteArray();
                        String encoded_photo_str = Base64.encodeToString(byte_arr, Base64.DEFAULT);

                        im_trainermakingsession_image.setImageBitmap(bitmap);
                        encoded_im_trainermakingsession_image = encoded_photo_str;
                    } else if (TAKE_PICTURE_ONE == 8) {
                        // Index 8, allowing questions: same steps, filling the allowing preview
                        // and string.
                        DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa");
                        Date date = new Date();
                        String date_str = dateFormat.format(date).toString();
                        Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

                        Bitmap bitmap = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), bitmapConfig);
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawBitmap(bm, 0, 0, null);
                        Paint paint = new Paint();
                        paint.setTextSize(8);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        Typeface tf = Typeface.create("Arial", Typeface.NORMAL);
                        paint.setTypeface(tf);
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);
                        float height = paint.measureText("yY");
                        canvas.drawText(date_str, 8, height + 10, paint);
                        canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), 8, height + 20, paint);
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        byte[] byte_arr = out.toByteArray();
                        String encoded_photo_str = Base64.encodeToString(byte_arr, Base64.DEFAULT);

                        im_trainerallowing_image.setImageBitmap(bitmap);
                        encoded_im_trainerallowing_image = encoded_photo_str;
                    } else if (TAKE_PICTURE_ONE == 9) {
                        // Index 9, answering queries: same steps, filling the answering preview
                        // and string.
                        DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa");
                        Date date = new Date();
                        String date_str = dateFormat.format(date).toString();
                        Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

                        Bitmap bitmap = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), bitmapConfig);
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawBitmap(bm, 0, 0, null);
                        Paint paint = new Paint();
                        paint.setTextSize(8);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        Typeface tf = Typeface.create("Arial", Typeface.NORMAL);
                        paint.setTypeface(tf);
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);
                        float height = paint.measureText("yY");
                        canvas.drawText(date_str, 8, height + 10, paint);
                        canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), 8, height + 20, paint);
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        byte[] byte_arr = out.toByteArray();
                        String encoded_photo_str = Base64.encodeToString(byte_arr, Base64.DEFAULT);

                        im_traineranswering_image.setImageBitmap(bitmap);
                        encoded_im_traineranswering_image = encoded_photo_str;
                    } else if (TAKE_PICTURE_ONE == 10) {
                        // Index 10, stories and role plays: same steps, filling the using preview
                        // and string. An index outside 0 to 10 matches no branch and changes
                        // nothing.
                        DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa");
                        Date date = new Date();
                        String date_str = dateFormat.format(date).toString();
                        Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

                        Bitmap bitmap = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), bitmapConfig);
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawBitmap(bm, 0, 0, null);
                        Paint paint = new Paint();
                        paint.setTextSize(8);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        Typeface tf = Typeface.create("Arial", Typeface.NORMAL);
                        paint.setTypeface(tf);
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);
                        float height = paint.measureText("yY");
                        canvas.drawText(date_str, 8, height + 10, paint);
                        canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), 8, height + 20, paint);
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        byte[] byte_arr = out.toByteArray();
                        String encoded_photo_str = Base64.encodeToString(byte_arr, Base64.DEFAULT);

                        im_trainerusing_image.setImageBitmap(bitmap);
                        encoded_im_trainerusing_image = encoded_photo_str;
                    }
                } catch (Exception exe) {
                    // Any failure in the try, such as a missing data extra, only shows this toast.
                    // The index stays as it was, so pressing the same capture button again retries
                    // the same question.
                    Toast.makeText(getApplicationContext(), "Unable to capture the image, please try again", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /******************************
     * method call to show Course name list using json array request
     * *********************
     */
    private void GetCourseList_JsonArrayResponse() {
        // Both lists are rebuilt on each call with the placeholder at index 0, so the spinner
        // opens on Select and position 0 maps to course id "0".
        course_name_list = new ArrayList<String>();
        course_name_list.add("Select");
        course_id_list = new ArrayList<String>();
        course_id_list.add("0");
        // Shown before the request is queued; both listeners hide it again.
        showpDialog();
        // The base URL and the endpoint path both come from Utils constants.
        String urlForDetails = Utils.urlmain + Utils.GetCourses;
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            // The body is a one-element JSON array holding an object with the institute id, the
            // shape JsonArrayRequest posts.
            jsonObject.put("instid", Utils.getInstid(TeachingQualityActivity.this));

        } catch (Exception e) {
            e.printStackTrace();
        }
        jsonArray.put(jsonObject);
        // A POST with a JSON array body that expects a JSON array back; a reply that does not
        // parse as an array goes to the error listener instead.
        JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST,
                urlForDetails, jsonArray,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Logging runs only while Utils.showLogs is 0.
                        if (Utils.showLogs == 0) {
                            Log.e("Rep_Course====>", response.toString());
                        }
                        try {
                            jsonResponse_course = "";
                            // Each element has to be an object with string fields course_name and
                            // course_id. A missing field throws JSONException, which stops the
                            // loop, leaves the entries added so far in the lists without setting
                            // the adapter, and shows the error toast.
                            for (int i = 0; i < response.length(); i++) {

                                JSONObject person = (JSONObject) response
                                        .get(i);

                                String strcourse_name = person
                                        .getString("course_name");
                                String strcourse_id = person
                                        .getString("course_id");
                                // Id and name are appended together, keeping the two lists the
                                // same length and in step.
                                course_id_list.add(strcourse_id);
                                course_name_list.add(strcourse_name);
                            }
                            if (Utils.showLogs == 0) {
                                Log.e("jsonResponse_Course=>",
                                        jsonResponse_course);
                            }
                            // The placeholder alone makes the size at least 1, so any reply that
                            // parses, even an empty array, sets an adapter offering Select.
                            if (course_name_list.size() > 0) {
                                addCourseNameListSpinner();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(),
                                    "Error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }
                        // Runs after both the parsed and the JSON-error path, so the dialog is
                        // hidden whichever way the reply is handled.
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure leaves the spinner without an adapter; the user sees
                // only the toast and cannot pass the course check.
                VolleyLog.e(TAG, "Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(),
                        error.getMessage(), Toast.LENGTH_SHORT).show();
                // Needed here too, since the non-cancelable dialog would otherwise cover the
                // screen for good.
                hidepDialog();
            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(req);
    }

    /******************************
     * method to show course name list on spinner
     * *********************
     */
    private void addCourseNameListSpinner() {
        // The adapter wraps course_name_list, and the selection listener reads ids from
        // course_id_list by the same position.
        adap_sp_course = new ArrayAdapter<String>(this, R.layout.custom_spinner_item_,
                course_name_list);
        adap_sp_course.setDropDownViewResource(R.layout.spinner_text);
        sp_course.setAdapter(adap_sp_course);
    }

    /******************************
     * method to Insert teaching quality Inspection details using json array request
     * *********************
     */
    private void InsertTeachingQuality_JsonArrayRequest() {
        // Shown before the payload is built; hidden in both listeners.
        showpDialog();
        String urlForDetails = Utils.urlmain + Utils.TrainingQualityInspec_Insert;
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            // One flat object: for each question the answer code run through Utils.Binaryparser,
            // the remarks text and the Base64 photo, followed by user, role, IP, location and
            // course id. Key spellings such as trainer_addrssing are sent exactly as written.
            jsonObject.put("instid", Utils.getInstid(TeachingQualityActivity.this));
            jsonObject.put("trainer_facing", Utils.Binaryparser(selected_rg_trainerfacing));
            jsonObject.put("trainer_facing_remarks", et_trainerfacingremarks.getText().toString());
            jsonObject.put("trainer_facing_img", encoded_im_trainerfacing_image);
            jsonObject.put("trainer_addrssing", Utils.Binaryparser(selected_rg_traineraddressing));
            jsonObject.put("trainer_addrssing_remarks", et_traineraddressingremarks.getText().toString());
            jsonObject.put("trainer_addrssing_img", encoded_im_traineraddressing_image);
            jsonObject.put("trainer_covering", Utils.Binaryparser(selected_rg_trainercovering));
            jsonObject.put("trainer_covering_remarks", et_trainercoveringremarks.getText().toString());
            jsonObject.put("trainer_covering_img", encoded_im_trainercovering_image);
            jsonObject.put("trainer_maintaining", Utils.Binaryparser(selected_rg_trainermaintaingclass));
            jsonObject.put("trainer_maintaining_remarks", et_trainermaintaingclassremarks.getText().toString());
            jsonObject.put("trainer_maintaining_img", encoded_im_trainermaintaingclass_image);
            jsonObject.put("trainer_confident", Utils.Binaryparser(selected_rg_trainerconfident));
            jsonObject.put("trainer_confident_remarks", et_trainerconfidentremarks.getText().toString());
            jsonObject.put("trainer_confident_img", encoded_im_trainerconfident_image);
            jsonObject.put("trainer_teaching", Utils.Binaryparser(selected_rg_trainerteachingwithout));
            jsonObject.put("trainer_teaching_remarks", et_trainerteachingwithoutremarks.getText().toString());
            jsonObject.put("trainer_teaching_img", encoded_im_trainerteachingwithout_image);
            jsonObject.put("trainer_visual", Utils.Binaryparser(selected_rg_trainerusingvisual));
            jsonObject.put("trainer_visual_remarks", et_trainerusingvisualremarks.getText().toString());
            jsonObject.put("trainer_visual_img", encoded_im_trainerusingvisual_image);
            jsonObject.put("trainer_session", Utils.Binaryparser(selected_rg_trainermakingsession));
            jsonObject.put("trainer_session_remarks", et_trainermakingsessionremarks.getText().toString());
            jsonObject.put("trainer_session_img", encoded_im_trainermakingsession_image);
            jsonObject.put("trainer_allowing", Utils.Binaryparser(selected_rg_trainerallowing));
            jsonObject.put("trainer_allowing_remarks", et_trainerallowingremarks.getText().toString());
            jsonObject.put("trainer_allowing_img", encoded_im_trainerallowing_image);
            jsonObject.put("trainer_answering", Utils.Binaryparser(selected_rg_traineranswering));
            jsonObject.put("trainer_answering_remarks", et_traineransweringremarks.getText().toString());
            jsonObject.put("trainer_answering_img", encoded_im_traineranswering_image);
            jsonObject.put("trainer_pictures", Utils.Binaryparser(selected_rg_trainerusing));
            jsonObject.put("trainer_pictures_remarks", et_trainerusingremarks.getText().toString());
            jsonObject.put("trainer_pictures_img", encoded_im_trainerusing_image);
            // User name and role id come from Utils, read at submit time.
            jsonObject.put("created_by", Utils.getUserName(TeachingQualityActivity.this));
            jsonObject.put("role_id", Utils.getRoleid(TeachingQualityActivity.this));
            jsonObject.put("ipaddress", ip);
            // Coordinates go out as text, from the single reading taken in onCreate.
            jsonObject.put("lat", String.valueOf(latitude));
            jsonObject.put("lng", String.valueOf(longitude));
            // Course id from the spinner, which validation has already checked against "0".
            jsonObject.put("courseid", selected_sp_course_code);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Wrapped in a one-element array as JsonArrayRequest expects; with up to eleven embedded
        // JPEGs this body can be large.
        jsonArray.put(jsonObject);
        if (Utils.showLogs == 0) {
            Log.e("Req_TeachingQuality--->", jsonArray.toString());
        }
        // Volley calls these listeners on the main thread, which is what lets them show dialogs
        // and start activities directly.
        JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST,
                urlForDetails, jsonArray,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.e("Insert_TeachingQty===>", response.toString());
                        try {
                            String msg = "", code = "";
                            // Every element's message is collected, but only the last one decides
                            // the outcome. With messages x then success, msg ends as success and
                            // code holds Message: x and Message: success, each followed by a blank
                            // line. An empty array leaves msg empty.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject person = (JSONObject) response.get(i);
                                msg = person.getString("message");
                                code = code + "Message: " + msg + "\n\n";
                            }
                            // Compared ignoring case, so SUCCESS also counts. The dialog cannot be
                            // dismissed except by Ok, which returns to the inspection menu and
                            // closes this form.
                            if (msg.equalsIgnoreCase("success")) {
                                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(TeachingQualityActivity.this);
                                builder.setTitle(msg);
                                builder.setMessage("Details Inserted Successfully")
                                        .setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent in = new Intent(TeachingQualityActivity.this, InspectionMenuActivity.class);
                                                startActivity(in);
                                                finish();
                                            }
                                        });
                                builder.create().show();

                            } else if (msg.equalsIgnoreCase("failure")) {
                                // Failure also leaves the form on Ok, so the answers and photos
                                // entered here are discarded and have to be entered again from the
                                // menu.
                                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(TeachingQualityActivity.this);
                                builder.setTitle(msg);
                                builder.setMessage("Details Are Not Inserted...Please Try again")
                                        .setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent in = new Intent(TeachingQualityActivity.this, InspectionMenuActivity.class);
                                                startActivity(in);
                                                finish();
                                            }
                                        });
                                builder.create().show();

                            } else {
                                // Any other message, including the empty one from an empty reply,
                                // is shown as it is under an Alert title, with the same return to
                                // the menu.
                                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(TeachingQualityActivity.this);
                                builder.setTitle("Alert");
                                builder.setMessage(msg)
                                        .setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent in = new Intent(TeachingQualityActivity.this, InspectionMenuActivity.class);
                                                startActivity(in);
                                                finish();
                                            }
                                        });
                                builder.create().show();

                            }

                            if (Utils.showLogs == 0) {
                                // The joined messages are only logged, and only while
                                // Utils.showLogs is 0; they are never shown to the user.
                                Log.e("Response>>>>>>", code);
                            }

                        } catch (JSONException e) {
                            // An element without a message string ends here: a toast, no dialog,
                            // and the form stays open with its data, so the user can submit again.
                            e.printStackTrace();
                            Toast.makeText(TeachingQualityActivity.this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        // Hidden after the result dialog has been built, on both the parsed and
                        // the JSON-error path.
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP failure nothing but the toast is shown; the form keeps its
                // data and can be submitted again.
                VolleyLog.d("Error: " + error.getMessage());
                Toast.makeText(TeachingQualityActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                // Without this the non-cancelable dialog would stay over the form after a failed
                // insert.
                hidepDialog();
            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(req);
    }

    /******************************
     * method to show progress Dialog
     * *********************
     */
    private void showpDialog() {
        // Guarded so that a second call while the dialog is already showing does nothing.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /******************************
     * method to hide progress Dialog
     * *********************
     */
    private void hidepDialog() {
        // Guarded so that a call when the dialog is not showing does nothing.
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

}  // end of TeachingQualityActivity

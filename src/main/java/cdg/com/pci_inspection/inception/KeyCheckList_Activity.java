/*
 * Drives a key-checklist form: yes/no answers, remarks and camera photos stamped with time and
 * location are gathered and posted in one request. onCreate binds the views, reads the Wi-Fi IP
 * and a one-time location fix, and wires listeners that store each answer as "Yes" or "No" and
 * show or hide the matching rows. Each camera button stores a slot number in TAKE_PICTURE_ONE
 * before FirstTakePic runs, and onActivityResult reads that field to pick which ImageView and
 * Base64 field to fill. Submit runs Validation, which stops at the first gap; only a full pass
 * calls InsertKeyCheckList_JsonArrayRequest.
 */
package cdg.com.pci_inspection.inception;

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
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.format.Formatter;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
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
 * Every form value lives in instance fields that the anonymous listeners write and the submit path
 * reads: the String answers, the Base64 picture strings, the location pair and the pending camera
 * slot. Nothing is reset after a reply arrives, because each reply dialog's Ok button finishes the
 * activity. The next visit therefore starts again from the field initialisers below.
 */
public class KeyCheckList_Activity extends BaseActivity {
    private static final String TAG = KeyCheckList_Activity.class.getSimpleName();
    AppCompatButton  btn_submit_keychecklist;
    /**
     * Camera triggers and preview slots for the document and principal photos. Each btn_take_pic_*
     * only stores its slot number and opens the camera. The matching im_* view is filled in
     * onActivityResult, and Validation tests that view through getDrawable(), so a slot counts as
     * done once a bitmap has been set on it.
     */
    ImageView btn_take_pic_principal,btn_take_pic_affidavit,btn_take_pic_consent,btn_take_pic_affidavitstate,
            btn_take_pic_statenoc,im_principal_image,im_principalperson_image,im_principal_chamber,im_affidavit_image,im_consent_image,
            im_affidavitstate_image,im_statenoc_image,im_governingbody_image,btn_take_pic_governingbody,btn_take_pic_principalperson,
            btn_take_pic_principalchamber,btn_take_pic_accession,btn_take_pic_grouppicture;
    /**
     * Inspector camera triggers, slots 10 to 14 in onActivityResult. Four of them are checked
     * unconditionally at the top of Validation. btn_take_pic_inspector_princp sits inside
     * ln_pic_inspector_princp, and its picture is demanded only when the principal answer is Yes.
     */
    ImageView btn_take_pic_inspector,btn_take_pic_inspectorlab,btn_take_pic_inspectorlib,
            btn_take_pic_inspector_princp,btn_take_pic_inspector_higherauth;
    /**
     * Preview views for the group picture (slot 9) and the five inspector pictures (slots 10 to
     * 14). Tapping one that holds a bitmap opens ViewFullScreenImage with its Base64 string.
     */
    ImageView im_grouppicture_image,im_inspector_image,im_inspector_imagelab,im_inspectorlib_image,
            im_inspector_princp_image,im_inspector_higherauth_image;
    /**
     * Yes/No buttons that Validation reads directly through isChecked(); for example,
     * rb_principalyes decides whether the four principal pictures are required. The answer sent to
     * the server comes from the selected_* strings instead, which the group listeners set when a
     * button becomes checked.
     */
    RadioButton rb_principalyes,rb_principalno,rb_affidavityes,rb_affidavitno,rb_consentyes,rb_consentno,rb_affidavitstateyes,
            rb_affidavitstateno,rb_statenocyes,rb_statenocno,rb_governingbodyyes,rb_governingbodyno,
            rb_affiliationexaminingyes,rb_affiliationexaminingno,rb_affiliationexaminingnotyes,rb_affiliationexaminingnotno,
            rb_instituterunningyes,rb_instituterunningno;
    /**
     * Each group gets a listener in onCreate. Validation treats getCheckedRadioButtonId() == -1,
     * the value RadioGroup returns when none of its buttons is checked, as an unanswered question.
     */
    RadioGroup rg_principal,rg_affidavit,rg_consent,rg_affidavitstate,rg_statenoc,rg_governingbody,rg_affiliationexamining,
            rg_affiliationexaminingnot,rg_instituterunning;
    /**
     * Rows shown or hidden by the answer listeners. findViewByIds hides each of these at start, so
     * a row appears only after the answer that opens it: Yes for the principal and document rows,
     * No for ln_pic_instituerunning, ln_pic_Availability and ln_pic_IR.
     */
    LinearLayout ln_pic_principal,ln_pic_affidavit,ln_pic_consent,ln_pic_affidavitstate,ln_pic_statenoc,ln_pic_governingbody,
            ln_pic_instituerunning,ln_pic_principalphoto,ln_pic_principalchamber,ln_pic_inspector_princp,
            ln_pic_Availability,ln_pic_IR;
    /**
     * Free-text inputs sent exactly as typed. Validation checks only et_Availability and et_IR,
     * and only when their question is answered No. The remarks, staff number and workload fields
     * may be left empty and are then posted as empty strings.
     */
    EditText et_principalremarks,et_affidavitremarks,et_consentremarks,et_affidavitstateremarks,
            et_statenocremarks,et_governingbodyremarks,et_staffno,et_workload;
    EditText et_Availability,et_IR;

    /**
     * Second block of checklist buttons. Validation reads only rb_Availabilityno and rb_IRno from
     * it, to decide whether the deficiency text is required.
     */
    RadioButton rb_300yes,rb_300no,rb_mouyes,rb_mouno,rb_teachyes,rb_teachno,rb_govtyes,rb_govtno,rb_Corporateyes,
            rb_Corporateno,rb_locationyes,rb_locationno,rb_Availabilityyes,rb_Availabilityno,rb_IRyes,rb_IRno,rb_insurnacestuyes,
            rb_insurnacestuno,rb_facilityphcyes,rb_facilityphcno,rb_websitedetailsyes,rb_websitedetailsno;
    /**
     * Groups for the hospital, equipment, IR, insurance, facility and website questions. Every one
     * of them needs a checked button before Validation lets the request go out.
     */
    RadioGroup rg_300,rg_mou,rg_teach,rg_govt,rg_Corporate,rg_location,rg_Availability,rg_IR,rg_insurnacestu,
            rg_facilityphc,rg_websitedetails;

    /**
     * Answers posted to the server. Each holds "" until its group's listener fires, then "Yes" or
     * "No". A later tap on the other button overwrites the value, so the last choice wins.
     */
    String selected_rg_principal="",selected_rg_affidavit="",selected_rg_consent="",selected_rg_affidavitstate="",
            selected_rg_statenoc="",selected_rg_affiliationexamining="",selected_rg_affiliationexaminingnot="",
            selected_rg_instituterunning="";
    /**
     * Same scheme for the later questions. selectedrg_teach and selected_rg_governingbody belong
     * to this set as well, and the MOU answer is posted under the key proff_manpower.
     */
    String selected_rg_300="",selected_rg_mou="",selectedrg_teach="",selected_rg_govt="",selected_rg_Corporate=""
            ,selected_rg_location="",selected_rg_Availability="",
            selected_rg_IR="",selected_rg_governingbody="",selected_rg_insurnacestu="",selected_rg_facilityphc="",
            selected_rg_websitedetails="";

    /**
     * Base64 text of each captured picture, built from a JPEG at quality 100. A newer capture for
     * the same slot overwrites the string, and a slot never filled is posted as "".
     * ViewFullScreenImage receives the same string under "imgURL".
     */
    String encoded_im_principal_image="",encoded_im_principalperson_image="",encoded_im_principal_chamber="",
            encoded_im_affidavit_image="",encoded_im_consent_image="",encoded_im_affidavitstate_image="",
            encoded_im_statenoc_image="",encoded_im_governingbody_image="",encoded_im_grouppicture_image="",
            encoded_im_inspector_image="",encoded_im_inspector_imagelab="",encoded_im_inspectorlib_image="",
            encoded_im_inspector_princp_image="",encoded_im_inspector_higherauth_image="";

    /**
     * Asked for a fix once, in onCreate, and not consulted again. Every photo stamp and the posted
     * lat/lng therefore carry the position known when the screen opened.
     */
    LocationTrack locationTrack;
    /**
     * Both stay at 0.0 when canGetLocation() is false. In that case a photo stamp reads "0.0,0.0"
     * and the request posts "0.0" for lat and lng.
     */
    double longitude,latitude;
    /**
     * Dotted address of the Wi-Fi connection read in onCreate, posted as ipaddress.
     */
    String ip;
    /**
     * Slot of the camera capture in flight: 0 im_principal_image, 1 im_affidavit_image, 2
     * im_consent_image, 3 im_affidavitstate_image, 4 im_statenoc_image, 5
     * im_principalperson_image, 6 im_principal_chamber, 7 im_governingbody_image, 8 accession
     * previews, 9 im_grouppicture_image, 10 to 14 the inspector images in field order. It doubles
     * as the request code passed to startActivityForResult.
     */
    int TAKE_PICTURE_ONE=0;
    /**
     * Progress dialog
     */
    private ProgressDialog pDialog;
    /**
     *  ToolBar
     */
    Toolbar toolbar;

    /**
     * Scroll row holding the two accession previews. It stays hidden until the first accession
     * capture reaches addImageView_accession.
     */
    HorizontalScrollView hsv_accession;
    ImageView im1_accession,im2_accession;
    /**
     * Base64 strings built from PNG data for the first and second accession captures, posted as
     * accession_photo and stock_register_photo in capture order.
     */
    String encoded_im1_accession="",encoded_im2_accession="";
    LinearLayout ll_imageview_accession;
    /**
     * Fill flags for the first and second accession slots. addImageView_accession sets them in
     * order, first then second; the second block also requires im1_baccession, so it cannot run
     * before the first.
     */
    boolean im1_baccession, im2_baccession,im3_baccession;
    /**
     * Every accession capture is appended here, and addImageView_accession uses the list size (1
     * or 2) to decide which slot the newest bitmap belongs to. The list is never trimmed, so a
     * third entry would match neither block.
     */
    ArrayList<Bitmap> imagebitmap_accession = new ArrayList<Bitmap>();
    Bitmap bm1_accession, bm2_accession, bm3_accession;

    /**
     * Builds the screen in a fixed order: restore the pending camera slot, inflate the layout, set
     * up the toolbar and progress dialog, then bind views before any listener is attached. Every
     * setOn...Listener call below dereferences a field that findViewByIds assigns, so moving that
     * call after them would throw a NullPointerException.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the system recreates the activity while the camera is open, the result arrives after
        // this onCreate. Restoring the slot here lets onActivityResult match requestCode against
        // TAKE_PICTURE_ONE and write into the right view. Without it the field would be back at 0,
        // and only a slot-0 capture would be accepted.
        if (savedInstanceState != null) {
            TAKE_PICTURE_ONE = savedInstanceState.getInt("TAKE_PICTURE_ONE");
        }
        setContentView(R.layout.activity_key_check_list_);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        super.setActionBar(getResources().getString(R.string.key_check),toolbar);
        toolbar.setNavigationIcon(R.mipmap.arrowback);
        // The navigation arrow opens InspectionMenuActivity and finishes this screen. All unsent
        // answers and pictures are discarded.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(), InspectionMenuActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // Shared by showpDialog and hidepDialog around the upload. It is not cancelable, so Back
        // cannot dismiss it while the request is pending; only the response or error callback
        // closes it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        //Find View by Ids
        findViewByIds();

        TextView tv_institute_name= (TextView) findViewById(R.id.tv_institute_name);
        // Header built from the institute name and id read through Utils. For example, name ABC
        // and id 12 give "Institute Name/Institue Id : ABC/ PCI-12".
        tv_institute_name.setText("Institute Name/Institue Id : " + Utils.getInstName(KeyCheckList_Activity.this) +
                "/" + " PCI-"+Utils.getInstid(KeyCheckList_Activity.this));

        // getIpAddress() packs the four address bytes into an int with the first byte lowest, and
        // Formatter.formatIpAddress prints them back in dotted order. The value is read once here
        // and reused for the submit.
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
        ip = Formatter.formatIpAddress(ipAddress);

        // Takes a single reading. If location is unavailable, it only shows the settings prompt.
        // latitude and longitude then keep 0.0 for the rest of this screen, even if the user
        // enables location afterwards.
        locationTrack = new LocationTrack(KeyCheckList_Activity.this);
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }

        /*************************************
         *
         * 1.Principal Appointed or Not
         */
        rg_principal.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Yes reveals four rows at once: the appointment-letter photo, the principal
                // photo, the chamber photo and the inspector-with-principal photo. Validation
                // requires all four pictures only while rb_principalyes is checked.
                if (i == R.id.rb_principalyes) {
                    selected_rg_principal = "Yes";
                    ln_pic_principal.setVisibility(View.VISIBLE);
                    ln_pic_principalphoto.setVisibility(View.VISIBLE);
                    ln_pic_principalchamber.setVisibility(View.VISIBLE);
                    ln_pic_inspector_princp.setVisibility(View.VISIBLE);

                } else if (i == R.id.rb_principalno) {
                    // No hides those rows but keeps any pictures already taken and their encoded
                    // strings. InsertKeyCheckList_JsonArrayRequest sends every encoded field
                    // regardless of the answer, so those earlier pictures still go out.
                    selected_rg_principal = "No";
                    ln_pic_principal.setVisibility(View.GONE);
                    ln_pic_principalphoto.setVisibility(View.GONE);
                    ln_pic_principalchamber.setVisibility(View.GONE);
                    ln_pic_inspector_princp.setVisibility(View.GONE);
                }
            }
        });

        /*************************************************************
         * 2.Affidavit reg.EA
         */
        rg_affidavit.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Yes shows the affidavit photo row, which Validation then requires. No hides the
                // row without clearing im_affidavit_image or encoded_im_affidavit_image.
                if (i == R.id.rb_affidavityes) {
                    selected_rg_affidavit="Yes";
                    ln_pic_affidavit.setVisibility(View.VISIBLE);

                } else if (i == R.id.rb_affidavitno) {
                    selected_rg_affidavit="No";
                    ln_pic_affidavit.setVisibility(View.GONE);
                }
            }
        });

        /*************************************************************
         * 3.Consent/EA
         */
        rg_consent.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Same pattern as the affidavit group: Yes makes the consent picture mandatory,
                // and No only hides its row.
                if (i == R.id.rb_consentyes) {
                    selected_rg_consent="Yes";
                    ln_pic_consent.setVisibility(View.VISIBLE);

                } else if (i == R.id.rb_consentno) {
                    selected_rg_consent="No";
                    ln_pic_consent.setVisibility(View.GONE);
                }
            }
        });

        /*************************************************************
         * 4.Affidavit reg.State Govt.
         */
        rg_affidavitstate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Yes requires im_affidavitstate_image at submit. No hides the row and leaves any
                // earlier picture in place.
                if (i == R.id.rb_affidavitstateyes) {
                    selected_rg_affidavitstate="Yes";
                    ln_pic_affidavitstate.setVisibility(View.VISIBLE);

                } else if (i == R.id.rb_affidavitstateno) {
                    selected_rg_affidavitstate="No";
                    ln_pic_affidavitstate.setVisibility(View.GONE);
                }
            }
        });

        /*************************************************************
         * 5.State Govt. NOC
         */
        rg_statenoc.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Yes requires the state NOC picture at submit, and No hides its row. The answer
                // is posted as state_govt_noc.
                if (i == R.id.rb_statenocyes) {
                    selected_rg_statenoc="Yes";
                    ln_pic_statenoc.setVisibility(View.VISIBLE);

                } else if (i == R.id.rb_statenocno) {
                    selected_rg_statenoc="No";
                    ln_pic_statenoc.setVisibility(View.GONE);
                }
            }
        });

        /*************************************************************
         * 6.Governing Body
         */
        rg_governingbody.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Yes shows and requires the governing body picture. The answer is posted as
                // govbody and the remarks as govbody_remarks, whichever button is chosen.
                if (i == R.id.rb_governingbodyyes) {
                    selected_rg_governingbody="Yes";
                    ln_pic_governingbody.setVisibility(View.VISIBLE);

                } else if (i == R.id.rb_governingbodyno) {
                    selected_rg_governingbody="No";
                    ln_pic_governingbody.setVisibility(View.GONE);
                }
            }
        });

        /*************************************************************
         * 7.Affiliation of examining authority
         */
        rg_affiliationexamining.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Records the answer only. No row depends on it, and Validation just checks that
                // one of the two buttons is checked.
                if (i == R.id.rb_affiliationexaminingyes) {
                    selected_rg_affiliationexamining = "Yes";
                } else if (i == R.id.rb_affiliationexaminingno) {
                    selected_rg_affiliationexamining = "No";
                }
            }
        });

        /*************************************************************
         * 8.If Affiliation of the examining authority not obtained
         */
        rg_affiliationexaminingnot.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Answered independently of the group above. Validation requires a choice here
                // even when the affiliation question is Yes.
                if (i == R.id.rb_affiliationexaminingnotyes) {
                    selected_rg_affiliationexaminingnot = "Yes";
                } else if (i == R.id.rb_affiliationexaminingnotno) {
                    selected_rg_affiliationexaminingnot = "No";
                }
            }
        });

        /*************************************************************
         * 9.Whether the institute running as per norms with necessary staff position and workload
         */
        rg_instituterunning.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Inverse of the document groups: Yes hides ln_pic_instituerunning and No shows
                // it. The staff number and workload inside that row are posted in both cases, and
                // Validation does not check them.
                if (i == R.id.rb_instituterunningyes) {
                    selected_rg_instituterunning = "Yes";
                    ln_pic_instituerunning.setVisibility(View.GONE);

                } else if (i == R.id.rb_instituterunningno) {
                    selected_rg_instituterunning = "No";
                    ln_pic_instituerunning.setVisibility(View.VISIBLE);
                }
            }
        });

        //own minimum 300 bedded hospital
        rg_300.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // This listener and the hospital listeners after it only store the answer; none of
                // these questions has a dependent row. The value is posted as bedded_300.
                if (i == R.id.rb_300yes) {
                    selected_rg_300 = "Yes";
                } else if (i == R.id.rb_300no) {
                    selected_rg_300 = "No";
                }
            }
        });
        //MOU/Govt. order
        rg_mou.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Stored in selected_rg_mou, which the request posts under proff_manpower.
                if (i == R.id.rb_mouyes) {
                    selected_rg_mou = "Yes";
                } else if (i == R.id.rb_mouno) {
                    selected_rg_mou = "No";
                }
            }
        });
        //Teaching Hospital
        rg_teach.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rb_teachyes) {
                    // Written to selectedrg_teach, which is posted as teach_hosp_recog.
                    selectedrg_teach = "Yes";
                } else if (i == R.id.rb_teachno) {
                    selectedrg_teach = "No";
                }
            }
        });
        //Govt. hospital
        rg_govt.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rb_govtyes) {
                    selected_rg_govt = "Yes";
                } else if (i == R.id.rb_govtno) {
                    selected_rg_govt = "No";
                }
            }
        });
        //Corporate Hospital
        rg_Corporate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rb_Corporateyes) {
                    selected_rg_Corporate = "Yes";
                } else if (i == R.id.rb_Corporateno) {
                    selected_rg_Corporate = "No";
                }
            }
        });
        //Whether the location of the hospital is within the same limits of ..
        rg_location.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Posted as loc_hosp; like its neighbours, it only needs a checked button to pass
                // Validation.
                if (i == R.id.rb_locationyes) {
                    selected_rg_location = "Yes";
                } else if (i == R.id.rb_locationno) {
                    selected_rg_location = "No";
                }
            }
        });
        //Availability of equipments as per norms
        rg_Availability.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Yes hides the deficiency row. No shows it and makes et_Availability mandatory in
                // Validation. Text typed before switching back to Yes is still posted as
                // equip_defc.
                if (i == R.id.rb_Availabilityyes) {
                    selected_rg_Availability = "Yes";
                    ln_pic_Availability.setVisibility(View.GONE);

                } else if (i == R.id.rb_Availabilityno) {
                    selected_rg_Availability = "No";
                    ln_pic_Availability.setVisibility(View.VISIBLE);
                }
            }
        });
        // No shows ln_pic_IR, and Validation then needs et_IR filled; Yes hides the row. The
        // answer and the text go out as earlier_ir_defc and ir_pending_defc.
        rg_IR.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rb_IRyes) {
                    selected_rg_IR = "Yes";
                    ln_pic_IR.setVisibility(View.GONE);

                } else if (i == R.id.rb_IRno) {
                    selected_rg_IR = "No";
                    ln_pic_IR.setVisibility(View.VISIBLE);
                }
            }
        });

        //Insurance of Students,Employees and Building
        rg_insurnacestu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Posted as insr_build.
                if (i == R.id.rb_insurnacestuyes) {
                    selected_rg_insurnacestu = "Yes";
                }  else if (i == R.id.rb_insurnacestuno) {
                    selected_rg_insurnacestu = "No";
                }
            }
        });
        //facility for physical challened candidates
        rg_facilityphc.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Posted as physc_chln.
                if (i == R.id.rb_facilityphcyes) {
                    selected_rg_facilityphc = "Yes";
                } else if (i == R.id.rb_facilityphcno) {
                    selected_rg_facilityphc = "No";
                }
            }
        });

        //Website details must be crosschecked with SIF
        rg_websitedetails.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Posted as websitedtls_checked, the last answer Validation checks before the
                // pictures.
                if (i == R.id.rb_websitedetailsyes) {
                    selected_rg_websitedetails= "Yes";
                }  else if (i == R.id.rb_websitedetailsno) {
                    selected_rg_websitedetails = "No";
                }
            }
        });

        //Take Picture at a time
        btn_take_pic_principal.setOnClickListener(new View.OnClickListener() {
            // Each camera button sets its slot before launching the capture, and the order
            // matters. FirstTakePic uses the field as the request code, and onActivityResult reads
            // it again to choose the target view. Slot 0 fills im_principal_image.
            @Override
            public void onClick(View v) {
                TAKE_PICTURE_ONE=0;
                FirstTakePic();
            }
        });
        // Slot 1: the result lands in im_affidavit_image. The remaining buttons follow the same
        // two steps with their own slot numbers.
        btn_take_pic_affidavit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TAKE_PICTURE_ONE=1;
                FirstTakePic();
            }
        });
        btn_take_pic_consent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TAKE_PICTURE_ONE=2;
                FirstTakePic();
            }
        });
        btn_take_pic_affidavitstate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TAKE_PICTURE_ONE=3;
                FirstTakePic();
            }
        });
        btn_take_pic_statenoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TAKE_PICTURE_ONE=4;
                FirstTakePic();
            }
        });
        btn_take_pic_principalperson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TAKE_PICTURE_ONE=5;
                FirstTakePic();
            }
        });
        btn_take_pic_principalchamber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TAKE_PICTURE_ONE=6;
                FirstTakePic();
            }
        });
        btn_take_pic_governingbody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TAKE_PICTURE_ONE=7;
                FirstTakePic();
            }
        });
        // Slot 8 does not target a single view. Each result is appended to imagebitmap_accession
        // and placed by addImageView_accession, which hides this button after the second picture.
        btn_take_pic_accession.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TAKE_PICTURE_ONE=8;
                FirstTakePic();
            }
        });
        // Slot 9 fills im_grouppicture_image, which Validation requires regardless of the other
        // answers.
        btn_take_pic_grouppicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TAKE_PICTURE_ONE=9;
                FirstTakePic();
            }
        });
        //Inspector Pic At College Entrance 
        btn_take_pic_inspector.setOnClickListener(new View.OnClickListener() {
            // Slots 10 to 14 are the inspector pictures. Slots 10, 11, 12 and 14 are required
            // unconditionally; slot 13 is required only when the principal answer is Yes.
            @Override
            public void onClick(View v) {
                TAKE_PICTURE_ONE=10;
                FirstTakePic();
            }
        });
        //Inspector Pic At Lab(Atleast One Lab)
        btn_take_pic_inspectorlab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TAKE_PICTURE_ONE=11;
                FirstTakePic();
            }
        });
        //Inspector Pic At Library
        btn_take_pic_inspectorlib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TAKE_PICTURE_ONE=12;
                FirstTakePic();
            }
        });
        //Inspector Pic Along With Principal
        btn_take_pic_inspector_princp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TAKE_PICTURE_ONE=13;
                FirstTakePic();
            }
        });
        //Inspector Pic With Higher Authority
        btn_take_pic_inspector_higherauth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TAKE_PICTURE_ONE=14;
                FirstTakePic();
            }
        });


        // Every preview gets the same kind of tap handler, paired with the Base64 field of its
        // slot.
        im_principal_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty slot ignores the tap. The viewer is handed the Base64 string, not the
                // bitmap, under the extra key "imgURL".
                if (im_principal_image.getDrawable() != null) {
                    Intent intent = new Intent(KeyCheckList_Activity.this, ViewFullScreenImage.class);
                    intent.putExtra("imgURL", encoded_im_principal_image);
                    startActivity(intent);
                }
            }
        });
        im_principalperson_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (im_principalperson_image.getDrawable() != null) {
                    Intent intent = new Intent(KeyCheckList_Activity.this, ViewFullScreenImage.class);
                    intent.putExtra("imgURL", encoded_im_principalperson_image);
                    startActivity(intent);
                }
            }
        });
        im_principal_chamber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (im_principal_chamber.getDrawable() != null) {
                    Intent intent = new Intent(KeyCheckList_Activity.this, ViewFullScreenImage.class);
                    intent.putExtra("imgURL", encoded_im_principal_chamber);
                    startActivity(intent);
                }
            }
        });
        im_affidavit_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (im_affidavit_image.getDrawable() != null) {
                    Intent intent = new Intent(KeyCheckList_Activity.this, ViewFullScreenImage.class);
                    intent.putExtra("imgURL", encoded_im_affidavit_image);
                    startActivity(intent);
                }
            }
        });
        im_consent_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (im_consent_image.getDrawable() != null) {
                    Intent intent = new Intent(KeyCheckList_Activity.this, ViewFullScreenImage.class);
                    intent.putExtra("imgURL", encoded_im_consent_image);
                    startActivity(intent);
                }
            }
        });
        im_affidavitstate_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (im_affidavitstate_image.getDrawable() != null) {
                    Intent intent = new Intent(KeyCheckList_Activity.this, ViewFullScreenImage.class);
                    intent.putExtra("imgURL", encoded_im_affidavitstate_image);
                    startActivity(intent);
                }
            }
        });
        im_statenoc_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (im_statenoc_image.getDrawable() != null) {
                    Intent intent = new Intent(KeyCheckList_Activity.this, ViewFullScreenImage.class);
                    intent.putExtra("imgURL", encoded_im_statenoc_image);
                    startActivity(intent);
                }
            }
        });
        im_governingbody_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (im_governingbody_image.getDrawable() != null) {
                    Intent intent = new Intent(KeyCheckList_Activity.this, ViewFullScreenImage.class);
                    intent.putExtra("imgURL", encoded_im_governingbody_image);
                    startActivity(intent);
                }
            }
        });
        im_grouppicture_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (im_grouppicture_image.getDrawable() != null) {
                    Intent intent = new Intent(KeyCheckList_Activity.this, ViewFullScreenImage.class);
                    intent.putExtra("imgURL", encoded_im_grouppicture_image);
                    startActivity(intent);
                }
            }
        });
        // The accession previews pass strings built from PNG data, while the other previews pass
        // strings built from JPEG data.
        im1_accession.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (im1_accession.getDrawable() != null) {
                    Intent intent = new Intent(KeyCheckList_Activity.this, ViewFullScreenImage.class);
                    intent.putExtra("imgURL", encoded_im1_accession);
                    startActivity(intent);
                }
            }
        });
        im2_accession.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (im2_accession.getDrawable() != null) {
                    Intent intent = new Intent(KeyCheckList_Activity.this, ViewFullScreenImage.class);
                    intent.putExtra("imgURL", encoded_im2_accession);
                    startActivity(intent);
                }
            }
        });
//Inspector Images
        im_inspector_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (im_inspector_image.getDrawable() != null) {
                    Intent intent = new Intent(KeyCheckList_Activity.this, ViewFullScreenImage.class);
                    intent.putExtra("imgURL", encoded_im_inspector_image);
                    startActivity(intent);
                }
            }
        });
        im_inspector_imagelab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (im_inspector_imagelab.getDrawable() != null) {
                    Intent intent = new Intent(KeyCheckList_Activity.this, ViewFullScreenImage.class);
                    intent.putExtra("imgURL", encoded_im_inspector_imagelab);
                    startActivity(intent);
                }
            }
        });
        im_inspectorlib_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (im_inspectorlib_image.getDrawable() != null) {
                    Intent intent = new Intent(KeyCheckList_Activity.this, ViewFullScreenImage.class);
                    intent.putExtra("imgURL", encoded_im_inspectorlib_image);
                    startActivity(intent);
                }
            }
        });
        im_inspector_princp_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (im_inspector_princp_image.getDrawable() != null) {
                    Intent intent = new Intent(KeyCheckList_Activity.this, ViewFullScreenImage.class);
                    intent.putExtra("imgURL", encoded_im_inspector_princp_image);
                    startActivity(intent);
                }
            }
        });
        im_inspector_higherauth_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (im_inspector_higherauth_image.getDrawable() != null) {
                    Intent intent = new Intent(KeyCheckList_Activity.this, ViewFullScreenImage.class);
                    intent.putExtra("imgURL", encoded_im_inspector_higherauth_image);
                    startActivity(intent);
                }
            }
        });

        //Submit Button
        btn_submit_keychecklist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Validation method
                Validation();

            }
        });

    }

    /**
     *
     * Find View by ids
     */
    private void findViewByIds() {
       // Binds every view field and sets the starting visibility. Each conditional row is hidden
       // so that only a radio answer can reveal it, and the accession scroll row stays hidden
       // until a capture exists. This must run before onCreate attaches its listeners.
       rg_principal=(RadioGroup) findViewById(R.id.rg_principal);
       rb_principalyes=(RadioButton) findViewById(R.id.rb_principalyes);
       rb_principalno=(RadioButton) findViewById(R.id.rb_principalno);

        im_principal_image=(ImageView)findViewById(R.id.im_principal_image);
        im_principalperson_image=(ImageView)findViewById(R.id.im_principalperson_image);
        im_principal_chamber=(ImageView)findViewById(R.id.im_principal_chamber);
        btn_take_pic_principal=(ImageView) findViewById(R.id.btn_take_pic_principal);
        btn_take_pic_principalperson=(ImageView) findViewById(R.id.btn_take_pic_principalperson);
        btn_take_pic_principalchamber=(ImageView) findViewById(R.id.btn_take_pic_principalchamber);
        et_principalremarks=(EditText) findViewById(R.id.et_principalremarks);

        ln_pic_principal=(LinearLayout) findViewById(R.id.ln_pic_principal);
        // Hidden in code, so the principal rows start closed whatever visibility the layout gives
        // them.
        ln_pic_principal.setVisibility(View.GONE);
        ln_pic_principalphoto=(LinearLayout) findViewById(R.id.ln_pic_principalphoto);
        ln_pic_principalphoto.setVisibility(View.GONE);
        ln_pic_principalchamber=(LinearLayout) findViewById(R.id.ln_pic_principalchamber);
        ln_pic_principalchamber.setVisibility(View.GONE);


       rg_affidavit=(RadioGroup)findViewById(R.id.rg_affidavit);
        rb_affidavityes=(RadioButton)findViewById(R.id.rb_affidavityes);
        rb_affidavitno=(RadioButton)findViewById(R.id.rb_affidavitno);
        im_affidavit_image=(ImageView)findViewById(R.id.im_affidavit_image);
        btn_take_pic_affidavit=(ImageView)findViewById(R.id.btn_take_pic_affidavit);
        et_affidavitremarks=(EditText) findViewById(R.id.et_affidavitremarks);
        ln_pic_affidavit=(LinearLayout) findViewById(R.id.ln_pic_affidavit);
        ln_pic_affidavit.setVisibility(View.GONE);


        rg_consent=(RadioGroup)findViewById(R.id.rg_consent);
        rb_consentyes=(RadioButton)findViewById(R.id.rb_consentyes);
        rb_consentno=(RadioButton)findViewById(R.id.rb_consentno);
        im_consent_image=(ImageView)findViewById(R.id.im_consent_image);
        btn_take_pic_consent=(ImageView)findViewById(R.id.btn_take_pic_consent);
        et_consentremarks=(EditText) findViewById(R.id.et_consentremarks);
        ln_pic_consent=(LinearLayout) findViewById(R.id.ln_pic_consent);
        ln_pic_consent.setVisibility(View.GONE);


        rg_affidavitstate=(RadioGroup) findViewById(R.id.rg_affidavitstate);
        rb_affidavitstateyes=(RadioButton) findViewById(R.id.rb_affidavitstateyes);
        rb_affidavitstateno=(RadioButton) findViewById(R.id.rb_affidavitstateno);
        im_affidavitstate_image=(ImageView)findViewById(R.id.im_affidavitstate_image);
        btn_take_pic_affidavitstate=(ImageView)findViewById(R.id.btn_take_pic_affidavitstate);
        et_affidavitstateremarks=(EditText) findViewById(R.id.et_affidavitstateremarks);
        ln_pic_affidavitstate=(LinearLayout) findViewById(R.id.ln_pic_affidavitstate);
        ln_pic_affidavitstate.setVisibility(View.GONE);


        rg_statenoc=(RadioGroup) findViewById(R.id.rg_statenoc);
        rb_statenocyes=(RadioButton)findViewById(R.id.rb_statenocyes);
        rb_statenocno=(RadioButton)findViewById(R.id.rb_statenocno);
        im_statenoc_image=(ImageView)findViewById(R.id.im_statenoc_image);
        btn_take_pic_statenoc=(ImageView)findViewById(R.id.btn_take_pic_statenoc);
        et_statenocremarks=(EditText) findViewById(R.id.et_statenocremarks);
        ln_pic_statenoc=(LinearLayout) findViewById(R.id.ln_pic_statenoc);
        ln_pic_statenoc.setVisibility(View.GONE);


        rg_governingbody=(RadioGroup) findViewById(R.id.rg_governingbody);
        rb_governingbodyyes=(RadioButton) findViewById(R.id.rb_governingbodyyes);
        rb_governingbodyno=(RadioButton) findViewById(R.id.rb_governingbodyno);
        ln_pic_governingbody=(LinearLayout) findViewById(R.id.ln_pic_governingbody);
        ln_pic_governingbody.setVisibility(View.GONE);
        im_governingbody_image=(ImageView)findViewById(R.id.im_governingbody_image);
        btn_take_pic_governingbody=(ImageView) findViewById(R.id.btn_take_pic_governingbody);
        et_governingbodyremarks=(EditText) findViewById(R.id.et_governingbodyremarks);
        // The submit button is bound among the governing body views. Its listener in onCreate
        // calls Validation.
        btn_submit_keychecklist=(AppCompatButton) findViewById(R.id.btn_submit_keychecklist);

        rg_affiliationexamining=(RadioGroup) findViewById(R.id.rg_affiliationexamining);
        rg_affiliationexaminingnot=(RadioGroup) findViewById(R.id.rg_affiliationexaminingnot);
        rg_instituterunning=(RadioGroup) findViewById(R.id.rg_instituterunning);
        rb_affiliationexaminingyes=(RadioButton) findViewById(R.id.rb_affiliationexaminingyes);
        rb_affiliationexaminingno=(RadioButton) findViewById(R.id.rb_affiliationexaminingno);
        rb_affiliationexaminingnotyes=(RadioButton) findViewById(R.id.rb_affiliationexaminingnotyes);
        rb_affiliationexaminingnotno=(RadioButton) findViewById(R.id.rb_affiliationexaminingnotno);
        rb_instituterunningyes=(RadioButton) findViewById(R.id.rb_instituterunningyes);
        rb_instituterunningno=(RadioButton) findViewById(R.id.rb_instituterunningno);
        ln_pic_instituerunning=(LinearLayout) findViewById(R.id.ln_pic_instituerunning);
        ln_pic_instituerunning.setVisibility(View.GONE);
        et_staffno=(EditText) findViewById(R.id.et_staffno);
        et_workload=(EditText) findViewById(R.id.et_workload);




        rg_300=(RadioGroup) findViewById(R.id.rg_300);
        rg_mou=(RadioGroup) findViewById(R.id.rg_mou);
        rg_teach=(RadioGroup) findViewById(R.id.rg_teach);
        rg_govt=(RadioGroup) findViewById(R.id.rg_govt);
        rg_Corporate=(RadioGroup) findViewById(R.id.rg_Corporate);
        rg_location=(RadioGroup) findViewById(R.id.rg_location);
        rg_Availability=(RadioGroup) findViewById(R.id.rg_Availability);
        rg_IR=(RadioGroup) findViewById(R.id.rg_IR);
        rb_300yes=(RadioButton) findViewById(R.id.rb_300yes);
        rb_300no=(RadioButton) findViewById(R.id.rb_300no);
        rb_mouyes=(RadioButton) findViewById(R.id.rb_mouyes);
        rb_mouno=(RadioButton) findViewById(R.id.rb_mouno);
        rb_teachyes=(RadioButton) findViewById(R.id.rb_teachyes);
        rb_teachno=(RadioButton) findViewById(R.id.rb_teachno);
        rb_govtyes=(RadioButton) findViewById(R.id.rb_govtyes);
        rb_govtno=(RadioButton) findViewById(R.id.rb_govtno);
        rb_Corporateyes=(RadioButton) findViewById(R.id.rb_Corporateyes);
        rb_Corporateno=(RadioButton) findViewById(R.id.rb_Corporateno);
        rb_locationyes=(RadioButton) findViewById(R.id.rb_locationyes);
        rb_locationno=(RadioButton) findViewById(R.id.rb_locationno);
        rb_Availabilityyes=(RadioButton) findViewById(R.id.rb_Availabilityyes);
        rb_Availabilityno=(RadioButton) findViewById(R.id.rb_Availabilityno);
        ln_pic_Availability=(LinearLayout) findViewById(R.id.ln_pic_Availability);
        ln_pic_Availability.setVisibility(View.GONE);
        ln_pic_IR=(LinearLayout) findViewById(R.id.ln_pic_IR);
        ln_pic_IR.setVisibility(View.GONE);
        et_Availability=(EditText) findViewById(R.id.et_Availability);
        et_IR=(EditText)findViewById(R.id.et_IR);
        rb_IRyes=(RadioButton)findViewById(R.id.rb_IRyes);
        rb_IRno=(RadioButton)findViewById(R.id.rb_IRno);
        hsv_accession=(HorizontalScrollView)findViewById(R.id.hsv_accession);
        // The scroll row reappears in addImageView_accession. Until then, the accession camera
        // button is the only visible accession control.
        hsv_accession.setVisibility(View.GONE);

        btn_take_pic_accession=(ImageView)findViewById(R.id.btn_take_pic_accession);
        im1_accession = (ImageView) findViewById(R.id.im1_accession);
        im2_accession = (ImageView) findViewById(R.id.im2_accession);
        ll_imageview_accession = (LinearLayout) findViewById(R.id.ll_imageview_accession);

        rg_insurnacestu=(RadioGroup) findViewById(R.id.rg_insurnacestu);
        rb_insurnacestuyes=(RadioButton) findViewById(R.id.rb_insurnacestuyes);
        rb_insurnacestuno=(RadioButton) findViewById(R.id.rb_insurnacestuno);
        im_grouppicture_image=(ImageView) findViewById(R.id.im_grouppicture_image);
        btn_take_pic_grouppicture=(ImageView)findViewById(R.id.btn_take_pic_grouppicture);
        rg_facilityphc=(RadioGroup) findViewById(R.id.rg_facilityphc);
        rb_facilityphcyes=(RadioButton) findViewById(R.id.rb_facilityphcyes);
        rb_facilityphcno=(RadioButton) findViewById(R.id.rb_facilityphcno);
        rg_websitedetails=(RadioGroup) findViewById(R.id.rg_websitedetails);
        rb_websitedetailsyes=(RadioButton) findViewById(R.id.rb_websitedetailsyes);
        rb_websitedetailsno=(RadioButton) findViewById(R.id.rb_websitedetailsno);

//Inspector Images
        im_inspector_image=(ImageView) findViewById(R.id.im_inspector_image);
        im_inspector_imagelab=(ImageView) findViewById(R.id.im_inspector_imagelab);
        im_inspectorlib_image=(ImageView) findViewById(R.id.im_inspectorlib_image);
        im_inspector_princp_image=(ImageView) findViewById(R.id.im_inspector_princp_image);
        im_inspector_higherauth_image=(ImageView)findViewById(R.id.im_inspector_higherauth_image);

        btn_take_pic_inspector=(ImageView)findViewById(R.id.btn_take_pic_inspector);
        btn_take_pic_inspectorlab=(ImageView)findViewById(R.id.btn_take_pic_inspectorlab);
        btn_take_pic_inspectorlib=(ImageView)findViewById(R.id.btn_take_pic_inspectorlib);
        btn_take_pic_inspector_princp=(ImageView)findViewById(R.id.btn_take_pic_inspector_princp);
        btn_take_pic_inspector_higherauth=(ImageView)findViewById(R.id.btn_take_pic_inspector_higherauth);

        ln_pic_inspector_princp=(LinearLayout)findViewById(R.id.ln_pic_inspector_princp);
        // Hidden like the three principal rows, because the listener on rg_principal reveals all
        // four together.
        ln_pic_inspector_princp.setVisibility(View.GONE);


    }

    /**
     *  Validation Control
     *
     */
    private void Validation() {
        // Walks the checks in screen order and shows an alert for the first one that fails, then
        // returns without sending. The inspector pictures come first, then each question with any
        // picture or text its answer makes mandatory, then the group and accession pictures.
        // Pictures are tested through getDrawable() on their ImageView, answers through the
        // checked button id. Only when every branch passes does the final else send the request.
        if(im_inspector_image.getDrawable()==null){
            Utils.showAlertDialog(KeyCheckList_Activity.this, "Message", "Please Capture Inspector Pic At College Entrance", false);

        } else if(im_inspector_imagelab.getDrawable()==null){
            Utils.showAlertDialog(KeyCheckList_Activity.this, "Message", "Please Capture Inspector Pic At Lab(Atleast One Lab)", false);

        } else if(im_inspectorlib_image.getDrawable()==null){
            Utils.showAlertDialog(KeyCheckList_Activity.this, "Message", "Please Capture Inspector Pic At Library", false);

        } else if(im_inspector_higherauth_image.getDrawable()==null){
            Utils.showAlertDialog(KeyCheckList_Activity.this, "Message", "Please Capture Inspector Pic With Higher Authority", false);

        }
        else if(rg_principal.getCheckedRadioButtonId() == -1){
            // A group with no checked button reports -1, so an untouched question stops the submit
            // here.
            Utils.showAlertDialog(KeyCheckList_Activity.this, "Message", "Please Select Principal Appointed or Not", false);

        }else if(rb_principalyes.isChecked() && im_principal_image.getDrawable() == null) {
            // The next four checks apply only while rb_principalyes is checked, in this order:
            // appointment letter, principal, chamber, then inspector with principal. With No
            // selected, all four are skipped.
            Utils.showAlertDialog(KeyCheckList_Activity.this, "Message", "Please Upload Photo of Appointment Letter", false);

        }else if(rb_principalyes.isChecked() && im_principalperson_image.getDrawable() == null) {
            Utils.showAlertDialog(KeyCheckList_Activity.this, "Message", "Please Capture Photo of Principal", false);

        }
        else if(rb_principalyes.isChecked() && im_principal_chamber.getDrawable() == null) {
            Utils.showAlertDialog(KeyCheckList_Activity.this, "Message", "Please Capture Photo of Principal Chamber", false);

        }
        else if(rb_principalyes.isChecked() && im_inspector_princp_image.getDrawable() == null) {
            Utils.showAlertDialog(KeyCheckList_Activity.this, "Message", "Please Capture Inspector Pic Along With Principal", false);

        }
        else if(rg_affidavit.getCheckedRadioButtonId() == -1){
            Utils.showAlertDialog(KeyCheckList_Activity.this, "Message", "Please Select Affidavit reg.EA", false);

        }else if(rb_affidavityes.isChecked() && im_affidavit_image.getDrawable() == null) {
            Utils.showAlertDialog(KeyCheckList_Activity.this, "Message", "PleaseUpload Photo of Affidavit reg.EA", false);

        }
        else if(rg_consent.getCheckedRadioButtonId() == -1){
            Utils.showAlertDialog(KeyCheckList_Activity.this, "Message", "Please Select Consent/EA", false);

        }else if(rb_consentyes.isChecked() && im_consent_image.getDrawable() == null) {
            Utils.showAlertDialog(KeyCheckList_Activity.this, "Message", "Please Upload Photo of Consent/EA Letter", false);

        }
        else if(rg_affidavitstate.getCheckedRadioButtonId() == -1){
            Utils.showAlertDialog(KeyCheckList_Activity.this, "Message", "Please Select Affidavit reg.State Govt.", false);

        }else if(rb_affidavitstateyes.isChecked() && im_affidavitstate_image.getDrawable() == null) {
            Utils.showAlertDialog(KeyCheckList_Activity.this, "Message", "Please Upload Photo of Affidavit reg.State Govt.", false);

        }
        else if(rg_statenoc.getCheckedRadioButtonId() == -1){
            Utils.showAlertDialog(KeyCheckList_Activity.this, "Message", "Please Select State Govt. NOC", false);

        }else if(rb_statenocyes.isChecked() && im_statenoc_image.getDrawable() == null) {
            Utils.showAlertDialog(KeyCheckList_Activity.this, "Message", "Please Upload Photo State Govt. NOC.", false);

        }
        else if(rg_governingbody.getCheckedRadioButtonId() == -1){
            Utils.showAlertDialog(KeyCheckList_Activity.this, "Message", "Please Select Governing Body", false);

        }else if(rb_governingbodyyes.isChecked() && im_governingbody_image.getDrawable() == null) {
            Utils.showAlertDialog(KeyCheckList_Activity.this, "Message", "Please Upload Photo of Governing Body", false);

        }


        else if(rg_affiliationexamining.getCheckedRadioButtonId() == -1){
            // The two affiliation groups and the staff group need only an answer; no picture or
            // text depends on them.
            Utils.showAlertDialog(KeyCheckList_Activity.this, "Message", "Please Select Affiliation of examination authority", false);

        }else if(rg_affiliationexaminingnot.getCheckedRadioButtonId() == -1) {
            Utils.showAlertDialog(KeyCheckList_Activity.this, "Message", "Please Select If Affiliation of the examining authority if not obtained,affidavit", false);

        }
        else if(rg_instituterunning.getCheckedRadioButtonId() == -1){
            Utils.showAlertDialog(KeyCheckList_Activity.this, "Message", "Please Select staff position and workload as per norms", false);

        }
        else if(rg_300.getCheckedRadioButtonId() == -1){
            Utils.showAlertDialog(KeyCheckList_Activity.this, "Message", "Please Select Own minimum 300 bedded hospital", false);

        }
        else if(rg_mou.getCheckedRadioButtonId() == -1){
            Utils.showAlertDialog(KeyCheckList_Activity.this, "Message", "Please Select MOU/Govt. order with minimum 300 bedded hospital", false);

        }
        else if(rg_teach.getCheckedRadioButtonId() == -1){
            Utils.showAlertDialog(KeyCheckList_Activity.this, "Message", "Please Select Teaching hospital recognized by MCI or University", false);

        }
        else if(rg_govt.getCheckedRadioButtonId() == -1){
            Utils.showAlertDialog(KeyCheckList_Activity.this, "Message", "Please Select Govt. hospital not below the level of district Head Quarter hospital", false);

        }
        else if(rg_Corporate.getCheckedRadioButtonId() == -1){
            Utils.showAlertDialog(KeyCheckList_Activity.this, "Message", "Please Select Corporate hospital", false);

        }
        else if(rg_location.getCheckedRadioButtonId() == -1){
            Utils.showAlertDialog(KeyCheckList_Activity.this, "Message", "Please Select Whether the location of the hospital is within the same limits of Corporation or Municipality or Campus", false);

        }
        else if(rg_Availability.getCheckedRadioButtonId() == -1){
            Utils.showAlertDialog(KeyCheckList_Activity.this, "Message", "Please Select Availability of equipments as per norms", false);

        }
        else if(rb_Availabilityno.isChecked() && et_Availability.getText().toString().length() == 0){
            // Text is required only for a No answer. Because the test is length() == 0, a field
            // holding only spaces counts as filled.
            Utils.showAlertDialog(KeyCheckList_Activity.this, "Message", "Please Enter Deficiency of Equipments", false);

        }
        else if(rg_IR.getCheckedRadioButtonId() == -1){
            Utils.showAlertDialog(KeyCheckList_Activity.this, "Message", "Please Select Whether the deficiencies pointed in earlier IR have been rectified", false);
        }
        else if(rb_IRno.isChecked() && et_IR.getText().toString().length() == 0){
            // The same rule applies to the IR deficiency text, which is required only when rb_IRno
            // is checked.
            Utils.showAlertDialog(KeyCheckList_Activity.this, "Message", "Please Enter Pending Deficiency in brief", false);

        }
        else if(rg_insurnacestu.getCheckedRadioButtonId() == -1){
            Utils.showAlertDialog(KeyCheckList_Activity.this, "Message", "Please Select Insurance of Students,Employees and Building", false);
        }
        else if(rg_facilityphc.getCheckedRadioButtonId() == -1){
            Utils.showAlertDialog(KeyCheckList_Activity.this, "Message", "Please Select Do the Institue have facility for physical challened candidates", false);
        }
        else if(rg_websitedetails.getCheckedRadioButtonId() == -1){
            Utils.showAlertDialog(KeyCheckList_Activity.this, "Message", "Please Select Website details must be crosschecked with SIF", false);

        }
        else if(im_grouppicture_image.getDrawable() == null){
            Utils.showAlertDialog(KeyCheckList_Activity.this, "Message", "Please Capture Group Picture of Faculty", false);

        }
        else if(im1_accession.getDrawable() == null && im2_accession.getDrawable() == null)
        {
            // Passes when at least one accession slot holds a bitmap. With only the first picture
            // taken, stock_register_photo is posted as an empty string.
            Utils.showAlertDialog(KeyCheckList_Activity.this, "Message","Please Upload Pics of Accession Register,Stock Register Signed by inspectors (Max 2 Images)" , false);

        }
        else{
           //Method to call insert Keychecklist
            InsertKeyCheckList_JsonArrayRequest();
        }
    }

    /**
     *  Take Pic at a Time for all images base64 string
     */
    private void FirstTakePic() {
        // Opens a camera app for a still photo without EXTRA_OUTPUT, so the result returns in the
        // reply Intent. The request code is the current slot, 0 to 14. startActivityForResult
        // delivers a result only for a non-negative code, and these codes are all non-negative.
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent, TAKE_PICTURE_ONE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the item the camera was opened for, should the screen be recreated meanwhile.
        outState.putInt("TAKE_PICTURE_ONE", TAKE_PICTURE_ONE);
    }

    /**
     * Turns a camera thumbnail into a stamped bitmap for the pending slot. In every slot except 8,
     * the branch copies the thumbnail onto a new bitmap and writes the date-time and the
     * latitude,longitude pair on it in yellow. It then shows that bitmap in the slot's ImageView
     * and stores its JPEG bytes as Base64 in the slot's field. Slot 8 copies the thumbnail without
     * text and passes it to addImageView_accession.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is compared with the current value of TAKE_PICTURE_ONE, which also
        // picks the slot below. A result is handled only when no other camera button changed that
        // field between launch and return, and only for RESULT_OK. A cancelled capture leaves the
        // slot's earlier image and encoded string as they were.
        if (requestCode == TAKE_PICTURE_ONE && resultCode == RESULT_OK) {
           if(requestCode == TAKE_PICTURE_ONE && resultCode == RESULT_OK){
                try {
                    // Without EXTRA_OUTPUT the camera returns only a small thumbnail under the
                    // "data" extra, so every slot works at thumbnail size. If data or its extras
                    // are null, or the cast fails, the catch at the end of this block tells the
                    // user and the slot stays unchanged.
                    Bitmap photo = (Bitmap) data.getExtras().get("data");

                    // Slot 0 holds the appointment-letter picture for im_principal_image. The
                    // steps below repeat in the other branches; only the target view and field
                    // change.
                    if(TAKE_PICTURE_ONE==0) {
                        // Formatted with the device's default locale and time zone as day,
                        // abbreviated month, four-digit year and 12-hour time with seconds and an
                        // AM/PM marker. The time is taken when the result arrives, not when the
                        // shutter fired.
                        String datetime = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();

                        // The camera's bitmap may be immutable, and new Canvas(bitmap) needs a
                        // mutable one. The thumbnail is therefore copied onto a fresh ARGB_8888
                        // bitmap of the same width and height before any text is drawn.
                        Bitmap bitmap = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawBitmap(photo, 0f, 0f, null);
                        Paint paint = new Paint();
                        // Size 8 is in pixels of the thumbnail and is not scaled by screen
                        // density, so the stamp covers the same share of the picture on every
                        // device.
                        paint.setTextSize(8);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        // If no font named Arial exists, Typeface.create falls back to the default
                        // family with the normal style.
                        Typeface normal = Typeface.create("Arial", Typeface.NORMAL);
                        paint.setTypeface(normal);
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);
                        // measureText returns the width of "yY", which serves as the vertical
                        // offset of the first baseline. If it measures 9 pixels, the date's
                        // baseline sits at y = 19 and the coordinates' at y = 29, which is 10
                        // pixels lower and enough for text of size 8.
                        float height = paint.measureText("yY");
                        canvas.drawText(datetime, 8, height + 10f, paint);
                        // String.valueOf(double) prints the shortest exact form; for example,
                        // latitude 12.5 and longitude 77.25 give "12.5,77.25". Without a fix, the
                        // line reads "0.0,0.0".
                        canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), 8, (height + 20f), paint);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // Quality 100 gives the largest JPEG, and Base64 adds a third on top. For
                        // example, 30,000 bytes become 40,000 characters, which Base64.DEFAULT
                        // splits into 527 lines of at most 76.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        byte[] byteArray = stream.toByteArray();
                        // The view gets the stamped bitmap, so the preview and the uploaded JPEG
                        // show the same text. Setting it is also what makes Validation count this
                        // slot as captured.
                        im_principal_image.setImageBitmap(bitmap);
                        // Encoded from the same bytes just compressed, so the string the viewer
                        // and the server receive matches the bitmap now on screen.
                        encoded_im_principal_image = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    }
                    else if(TAKE_PICTURE_ONE==1) {
                        // Slot 1 runs the same steps into im_affidavit_image and
                        // encoded_im_affidavit_image, which is posted as aff_reg_ea_photo.
                        String datetime = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();

                        Bitmap bitmap = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawBitmap(photo, 0f, 0f, null);
                        Paint paint = new Paint();
                        paint.setTextSize(8);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        Typeface normal = Typeface.create("Arial", Typeface.NORMAL);
                        paint.setTypeface(normal);
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);
                        float height = paint.measureText("yY");
                        canvas.drawText(datetime, 8, height + 10f, paint);
                        canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), 8, (height + 20f), paint);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        byte[] byteArray = stream.toByteArray();
                        im_affidavit_image.setImageBitmap(bitmap);
                        encoded_im_affidavit_image = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    }
                    else if(TAKE_PICTURE_ONE==2) {
                        // Slot 2 is the consent picture, posted as consent_ea_photo.
                        String datetime = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();

                        Bitmap bitmap = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawBitmap(photo, 0f, 0f, null);
                        Paint paint = new Paint();
                        paint.setTextSize(8);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        Typeface normal = Typeface.create("Arial", Typeface.NORMAL);
                        paint.setTypeface(normal);
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);
                        float height = paint.measureText("yY");
                        canvas.drawText(datetime, 8, height + 10f, paint);
                        canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), 8, (height + 20f), paint);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        byte[] byteArray = stream.toByteArray();
                        im_consent_image.setImageBitmap(bitmap);
                        encoded_im_consent_image = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    }
                    else if(TAKE_PICTURE_ONE==3) {
                        // Slot 3 is the state affidavit picture, posted as
                        // aff_reg_state_govt_photo.
                        String datetime = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();

                        Bitmap bitmap = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawBitmap(photo, 0f, 0f, null);
                        Paint paint = new Paint();
                        paint.setTextSize(8);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        Typeface normal = Typeface.create("Arial", Typeface.NORMAL);
                        paint.setTypeface(normal);
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);
                        float height = paint.measureText("yY");
                        canvas.drawText(datetime, 8, height + 10f, paint);
                        canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), 8, (height + 20f), paint);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        byte[] byteArray = stream.toByteArray();
                        im_affidavitstate_image.setImageBitmap(bitmap);
                        encoded_im_affidavitstate_image = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    }
                    else if(TAKE_PICTURE_ONE==4) {
                        // Slot 4 is the state NOC picture, posted as state_govt_noc_photo.
                        String datetime = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();

                        Bitmap bitmap = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawBitmap(photo, 0f, 0f, null);
                        Paint paint = new Paint();
                        paint.setTextSize(8);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        Typeface normal = Typeface.create("Arial", Typeface.NORMAL);
                        paint.setTypeface(normal);
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);
                        float height = paint.measureText("yY");
                        canvas.drawText(datetime, 8, height + 10f, paint);
                        canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), 8, (height + 20f), paint);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        byte[] byteArray = stream.toByteArray();
                        im_statenoc_image.setImageBitmap(bitmap);
                        encoded_im_statenoc_image = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    }

                    else if(TAKE_PICTURE_ONE==5) {
                        // Slot 5 is the principal's own photo, posted as principal_photo.
                        String datetime = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();

                        Bitmap bitmap = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawBitmap(photo, 0f, 0f, null);
                        Paint paint = new Paint();
                        paint.setTextSize(8);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        Typeface normal = Typeface.create("Arial", Typeface.NORMAL);
                        paint.setTypeface(normal);
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);
                        float height = paint.measureText("yY");
                        canvas.drawText(datetime, 8, height + 10f, paint);
                        canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), 8, (height + 20f), paint);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        byte[] byteArray = stream.toByteArray();
                        im_principalperson_image.setImageBitmap(bitmap);
                        encoded_im_principalperson_image = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    }
                    else if(TAKE_PICTURE_ONE==6) {
                        // Slot 6 is the chamber photo, posted as principal_chamber_photo.
                        String datetime = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();

                        Bitmap bitmap = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawBitmap(photo, 0f, 0f, null);
                        Paint paint = new Paint();
                        paint.setTextSize(8);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        Typeface normal = Typeface.create("Arial", Typeface.NORMAL);
                        paint.setTypeface(normal);
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);
                        float height = paint.measureText("yY");
                        canvas.drawText(datetime, 8, height + 10f, paint);
                        canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), 8, (height + 20f), paint);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        byte[] byteArray = stream.toByteArray();
                        im_principal_chamber.setImageBitmap(bitmap);
                        encoded_im_principal_chamber = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    }
                    else if(TAKE_PICTURE_ONE==7) {
                        // Slot 7 is the governing body picture, posted as govbody_photo.
                        String datetime = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();

                        Bitmap bitmap = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawBitmap(photo, 0f, 0f, null);
                        Paint paint = new Paint();
                        paint.setTextSize(8);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        Typeface normal = Typeface.create("Arial", Typeface.NORMAL);
                        paint.setTypeface(normal);
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);
                        float height = paint.measureText("yY");
                        canvas.drawText(datetime, 8, height + 10f, paint);
                        canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), 8, (height + 20f), paint);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        byte[] byteArray = stream.toByteArray();
                        im_governingbody_image.setImageBitmap(bitmap);
                        encoded_im_governingbody_image = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    }
                    else if(TAKE_PICTURE_ONE==8) {
                        // Slot 8 is an accession capture. No canvas.drawText call runs in this
                        // branch, so the accession copy carries no date or coordinates.
                        String datetime = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();

                        Bitmap bitmap = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawBitmap(photo, 0f, 0f, null);
                        Paint paint = new Paint();
                        paint.setTextSize(8);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        Typeface normal = Typeface.create("Arial", Typeface.NORMAL);
                        paint.setTypeface(normal);
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);
                        float height = paint.measureText("yY");
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        byte[] byteArray = stream.toByteArray();
                        // The copy is appended before the call below, which relies on the list
                        // size to choose the slot: size 1 fills the first preview, size 2 the
                        // second.
                        imagebitmap_accession.add(bitmap);

                        addImageView_accession(ll_imageview_accession);
                    }
                    else if(TAKE_PICTURE_ONE==9) {
                        // Slot 9 is the group picture, posted as grouppic_photo.
                        String datetime = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();

                        Bitmap bitmap = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawBitmap(photo, 0f, 0f, null);
                        Paint paint = new Paint();
                        paint.setTextSize(8);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        Typeface normal = Typeface.create("Arial", Typeface.NORMAL);
                        paint.setTypeface(normal);
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);
                        float height = paint.measureText("yY");
                        canvas.drawText(datetime, 8, height + 10f, paint);
                        canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), 8, (height + 20f), paint);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        byte[] byteArray = stream.toByteArray();
                        im_grouppicture_image.setImageBitmap(bitmap);
                        encoded_im_grouppicture_image = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    }

                    else if(TAKE_PICTURE_ONE==10) {
                        // Slot 10 is the inspector at the entrance, posted as
                        // collg_entrance_photo.
                        String datetime = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();

                        Bitmap bitmap = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawBitmap(photo, 0f, 0f, null);
                        Paint paint = new Paint();
                        paint.setTextSize(8);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        Typeface normal = Typeface.create("Arial", Typeface.NORMAL);
                        paint.setTypeface(normal);
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);
                        float height = paint.measureText("yY");
                        canvas.drawText(datetime, 8, height + 10f, paint);
                        canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), 8, (height + 20f), paint);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        byte[] byteArray = stream.toByteArray();
                        im_inspector_image.setImageBitmap(bitmap);
                        encoded_im_inspector_image = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    }

                    else if(TAKE_PICTURE_ONE==11) {
                        // Slot 11 is the lab picture, posted as collg_lab_photo.
                        String datetime = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();

                        Bitmap bitmap = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawBitmap(photo, 0f, 0f, null);
                        Paint paint = new Paint();
                        paint.setTextSize(8);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        Typeface normal = Typeface.create("Arial", Typeface.NORMAL);
                        paint.setTypeface(normal);
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);
                        float height = paint.measureText("yY");
                        canvas.drawText(datetime, 8, height + 10f, paint);
                        canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), 8, (height + 20f), paint);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        byte[] byteArray = stream.toByteArray();
                        im_inspector_imagelab.setImageBitmap(bitmap);
                        encoded_im_inspector_imagelab = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    }
                    else if(TAKE_PICTURE_ONE==12) {
                        // Slot 12 is the library picture, posted as collg_lib_photo.
                        String datetime = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();

                        Bitmap bitmap = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawBitmap(photo, 0f, 0f, null);
                        Paint paint = new Paint();
                        paint.setTextSize(8);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        Typeface normal = Typeface.create("Arial", Typeface.NORMAL);
                        paint.setTypeface(normal);
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);
                        float height = paint.measureText("yY");
                        canvas.drawText(datetime, 8, height + 10f, paint);
                        canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), 8, (height + 20f), paint);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        byte[] byteArray = stream.toByteArray();
                        im_inspectorlib_image.setImageBitmap(bitmap);
                        encoded_im_inspectorlib_image = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    }
                    else if(TAKE_PICTURE_ONE==13) {
                        // Slot 13 is the picture with the principal, posted as collg_princ_photo.
                        // Validation needs it only when the principal answer is Yes.
                        String datetime = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();

                        Bitmap bitmap = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawBitmap(photo, 0f, 0f, null);
                        Paint paint = new Paint();
                        paint.setTextSize(8);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        Typeface normal = Typeface.create("Arial", Typeface.NORMAL);
                        paint.setTypeface(normal);
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);
                        float height = paint.measureText("yY");
                        canvas.drawText(datetime, 8, height + 10f, paint);
                        canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), 8, (height + 20f), paint);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        byte[] byteArray = stream.toByteArray();
                        im_inspector_princp_image.setImageBitmap(bitmap);
                        encoded_im_inspector_princp_image = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    }
                    else if(TAKE_PICTURE_ONE==14) {
                        // Slot 14 is the higher-authority picture, posted as collg_highauth_photo.
                        String datetime = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();

                        Bitmap bitmap = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawBitmap(photo, 0f, 0f, null);
                        Paint paint = new Paint();
                        paint.setTextSize(8);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setTextAlign(Paint.Align.LEFT);
                        Typeface normal = Typeface.create("Arial", Typeface.NORMAL);
                        paint.setTypeface(normal);
                        paint.setColor(Color.YELLOW);
                        paint.setAntiAlias(true);
                        float height = paint.measureText("yY");
                        canvas.drawText(datetime, 8, height + 10f, paint);
                        canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), 8, (height + 20f), paint);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        byte[] byteArray = stream.toByteArray();
                        im_inspector_higherauth_image.setImageBitmap(bitmap);
                        encoded_im_inspector_higherauth_image = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    }
                }catch (Exception e){
                    // The toast is the only trace of the failure; nothing is logged.
                    // TAKE_PICTURE_ONE keeps its value, and a retry from any button simply
                    // overwrites it.
                    Toast.makeText(getApplicationContext(), "Unable to capture the image, please try again", Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    //Insert Keycheck List Array String Data Function.............
    private void InsertKeyCheckList_JsonArrayRequest() {
        // Builds one JSON object from every answer, remark and picture string plus the device
        // data, wraps it in a one-element array and POSTs it with Volley. The progress dialog
        // shows first and is hidden by whichever callback runs. A parsed reply ends in a dialog
        // whose Ok button returns to InspectionMenuActivity; parse and network errors show only a
        // toast and keep the form open.
        showpDialog();
        // The endpoint is the base address from Utils joined with its key-checklist path.
        String url = Utils.urlmain + Utils.KeyCheckList;
        JSONArray array = new JSONArray();
        JSONObject obj = new JSONObject();

        try {
            // Institute and inspector ids come from Utils, the same source as the header text.
            obj.put("instid", Utils.getInstid(KeyCheckList_Activity.this));
            obj.put("inspectid", Utils.getID(KeyCheckList_Activity.this));
            // Principal answer, its remarks and the appointment-letter picture. The picture key
            // carries an earlier capture even when the answer is now No.
            obj.put("principal_appnt", selected_rg_principal);
            obj.put("principal_appnt_remarks", et_principalremarks.getText().toString());
            obj.put("principal_appnt_photo", encoded_im_principal_image);
            obj.put("aff_reg_ea", selected_rg_affidavit);
            obj.put("aff_reg_ea_remarks", et_affidavitremarks.getText().toString());
            obj.put("aff_reg_ea_photo", encoded_im_affidavit_image);
            obj.put("consent_ea", selected_rg_consent);
            obj.put("consent_ea_remarks", et_consentremarks.getText().toString());
            obj.put("consent_ea_photo", encoded_im_consent_image);
            obj.put("aff_reg_state_govt", selected_rg_affidavitstate);
            obj.put("aff_reg_state_govt_remarks", et_affidavitstateremarks.getText().toString());
            obj.put("aff_reg_state_govt_photo", encoded_im_affidavitstate_image);
            obj.put("state_govt_noc", selected_rg_statenoc);
            obj.put("state_govt_noc_remarks", et_statenocremarks.getText().toString());
            obj.put("state_govt_noc_photo", encoded_im_statenoc_image);
            // created_by and role_id identify the submitting user. ipaddress, lat and lng are the
            // values read in onCreate; lat and lng are sent as strings.
            obj.put("created_by", Utils.getUserName(KeyCheckList_Activity.this));
            obj.put("role_id", Utils.getRoleid(KeyCheckList_Activity.this));
            obj.put("ipaddress", ip);
            obj.put("lat", String.valueOf(latitude));
            obj.put("lng", String.valueOf(longitude));
            obj.put("exam_auth", selected_rg_affiliationexamining);
            obj.put("exam_auth_affd", selected_rg_affiliationexaminingnot);
            // workload_norms carries the staff-position answer, with staff_no and workload exactly
            // as typed.
            obj.put("workload_norms", selected_rg_instituterunning);
            obj.put("staff_no", et_staffno.getText().toString());
            obj.put("workload", et_workload.getText().toString());
            // The hospital answers follow under keys that differ from the field names; for
            // example, the MOU answer goes out as proff_manpower.
            obj.put("bedded_300", selected_rg_300);
            obj.put("proff_manpower", selected_rg_mou);
            obj.put("teach_hosp_recog", selectedrg_teach);
            obj.put("govt_hosp_dist", selected_rg_govt);
            obj.put("corp_hosp", selected_rg_Corporate);
            obj.put("loc_hosp", selected_rg_location);
            obj.put("equip_norms", selected_rg_Availability);
            obj.put("earlier_ir_defc", selected_rg_IR);

            // Both deficiency texts are sent even when their question is Yes and the row is
            // hidden.
            obj.put("equip_defc", et_Availability.getText().toString());
            obj.put("ir_pending_defc", et_IR.getText().toString());

            obj.put("principal_photo", encoded_im_principalperson_image);
            obj.put("principal_chamber_photo", encoded_im_principal_chamber);
            // Accession pictures go out in capture order: the first one taken becomes
            // accession_photo, the second stock_register_photo.
            obj.put("accession_photo", encoded_im1_accession);
            obj.put("stock_register_photo", encoded_im2_accession);
            obj.put("grouppic_photo", encoded_im_grouppicture_image);
            obj.put("physc_chln", selected_rg_facilityphc);
            obj.put("insr_build", selected_rg_insurnacestu);
            obj.put("websitedtls_checked", selected_rg_websitedetails);
            obj.put("govbody", selected_rg_governingbody);
            obj.put("govbody_photo", encoded_im_governingbody_image);
            obj.put("govbody_remarks", et_governingbodyremarks.getText().toString());

            //inspector Images
            obj.put("collg_entrance_photo", encoded_im_inspector_image);
            // After Validation, the entrance, lab and library strings are non-empty.
            // collg_princ_photo is "" when the principal answer is No and no such picture was
            // taken.
            obj.put("collg_lab_photo", encoded_im_inspector_imagelab);
            obj.put("collg_lib_photo", encoded_im_inspectorlib_image);
            obj.put("collg_princ_photo", encoded_im_inspector_princp_image);
            obj.put("collg_highauth_photo", encoded_im_inspector_higherauth_image);



        } catch (Exception e) {
            // A failed put leaves the object holding only the keys added before it, and the
            // request is still sent.
            e.printStackTrace();
        }
        // The server receives a JSON array holding this single object.
        array.put(obj);

        // With showLogs at 0, the whole request, every Base64 picture included, goes to the error
        // log.
        if (Utils.showLogs == 0) {
            Log.e("Req_KeyCheckList--->", array.toString());
        }

        // Volley sends the array as the POST body and delivers both callbacks on the main thread,
        // so they can touch views and dialogs directly. The request is queued through
        // AppController right after construction.
        JsonArrayRequest jsonObjReq = new JsonArrayRequest(
                Request.Method.POST, url, array,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // The reply is logged whatever the value of showLogs.
                        Log.e("Insert_KeyCheckList===>", response.toString());
                        String Msg = "", result = "";
                        try {
                            // Each element must be a JSONObject with a "message" key; a missing
                            // key throws JSONException to the catch below. Msg keeps only the last
                            // element's message, and that one chooses the dialog.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject obj = (JSONObject) response.get(i);
                                Msg = obj.getString("message");
                                result += "Message: " + Msg + "\n\n";
                            }
                            // The match ignores case, so "Success" also gives the success dialog.
                            // An empty array leaves Msg as "" and falls to the last branch, an
                            // Alert with no message text.
                            if (Msg.equalsIgnoreCase("success")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(
                                        KeyCheckList_Activity.this);
                                builder.setTitle(Msg);
                                builder.setMessage(
                                        "Details Inserted Successfully")
                                        .setCancelable(false)
                                        .setPositiveButton(
                                                "Ok",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(
                                                            DialogInterface dialog,
                                                            int which) {
                                                        // Ok returns to the menu and finishes this screen,
                                                        // so its form state is dropped.
                                                        Intent intent=new Intent(KeyCheckList_Activity.this, InspectionMenuActivity.class);
                                                        startActivity(intent);
                                                        finish();

                                                    }
                                                });
                                AlertDialog alert = builder.create();
                                alert.show();
                            } else if (Msg.equalsIgnoreCase("failure")) {
                                // On "failure" the dialog reports that nothing was inserted, yet
                                // Ok still leaves the screen. Retrying means filling the form
                                // again.
                                AlertDialog.Builder builder = new AlertDialog.Builder(
                                        KeyCheckList_Activity.this);
                                builder.setTitle(Msg);
                                builder.setMessage(
                                        "Details Are Not Inserted...Please Try again")
                                        .setCancelable(false)
                                        .setPositiveButton(
                                                "Ok",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(
                                                            DialogInterface dialog,
                                                            int which) {
                                                        Intent intent=new Intent(KeyCheckList_Activity.this, InspectionMenuActivity.class);
                                                        startActivity(intent);
                                                        finish();

                                                    }
                                                });
                                AlertDialog alert = builder.create();
                                alert.show();
                            }else {
                                // Any other message is shown as-is under the title Alert, with the
                                // same exit on Ok.
                                AlertDialog.Builder builder = new AlertDialog.Builder(
                                        KeyCheckList_Activity.this);
                                builder.setTitle("Alert");
                                builder.setMessage(Msg).setCancelable(false)
                                        .setPositiveButton("Ok",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(
                                                            DialogInterface dialog,
                                                            int which) {
                                                        Intent intent=new Intent(KeyCheckList_Activity.this, InspectionMenuActivity.class);
                                                        startActivity(intent);
                                                        finish();
                                                    }
                                                });
                                AlertDialog alert = builder.create();
                                alert.show();
                            }
                        } catch (JSONException e) {
                            // A malformed reply shows the exception text in a toast and keeps the
                            // form open, so the user can submit again.
                            e.printStackTrace();
                            Toast.makeText(KeyCheckList_Activity.this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        // Reached after both the parsed and the malformed path, so the progress
                        // dialog closes once the reply has been handled.
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors land here. The toast shows the error's message, the
                // progress dialog closes, and the form stays open for another submit.
                VolleyLog.d("Error: " + error.getMessage());
                Toast.makeText(KeyCheckList_Activity.this, error.getMessage(),
                        Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });

        // Adding request to volley request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }

    //Add one by one Image View
    private void addImageView_accession(LinearLayout view) {

        // Places the newest accession bitmap into the first or second preview, based on the list
        // size and the two fill flags. On the first capture, size is 1 and both flags are false:
        // im1 is filled and im2 hidden. On the second capture, size is 2 and im1_baccession is
        // true: im2 is filled and shown, and the camera button is hidden so no third capture can
        // be started from it.
        hsv_accession.setVisibility(View.VISIBLE);

        // Both previews are made visible on each call. The first block then hides im2 again while
        // only one picture exists.
        im1_accession.setVisibility(View.VISIBLE);
        im2_accession.setVisibility(View.VISIBLE);


        if (im1_baccession == false && im2_baccession == false && imagebitmap_accession.size() == 1) {

            bm1_accession = imagebitmap_accession.get(0);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Compressed from the unstamped copy made in slot 8. PNG is lossless, so the quality
            // value of 100 has no effect.
            bm1_accession.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byte_arr = stream.toByteArray();
            // With Base64.DEFAULT this string is line-wrapped like the other slots, but
            // it holds PNG data rather than JPEG.
            encoded_im1_accession = Base64.encodeToString(byte_arr, Base64.DEFAULT);

            // With showLogs at 0, the full encoded first image is logged.
            if (Utils.showLogs == 0) {
                Log.e("Image_1-->", encoded_im1_accession);
            }

            im1_accession.setImageBitmap(imagebitmap_accession.get(0));
            im2_accession.setVisibility(View.GONE);

            // Set last, so the second block below cannot match in the same call. That block also
            // needs size 2, which a single capture cannot produce.
            im1_baccession = true;
        }

        // Runs only for the second capture, once the first slot is marked filled.
        if (im1_baccession == true && im2_baccession == false && imagebitmap_accession.size() == 2) {

            bm2_accession = imagebitmap_accession.get(1);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bm2_accession.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byte_arr = stream.toByteArray();
            encoded_im2_accession = Base64.encodeToString(byte_arr, Base64.DEFAULT);

            if (Utils.showLogs == 0) {
                Log.e("Image_2-->", encoded_im2_accession);
            }

            im2_accession.setImageBitmap(imagebitmap_accession.get(1));

            im2_accession.setVisibility(View.VISIBLE);
            im2_baccession = true;

            // Hiding the button caps accession captures at two. The previews stay tappable for
            // full-screen viewing.
            btn_take_pic_accession.setVisibility(View.GONE);
        }
    }

    /**
     * Progress dialog
     **/
    private void showpDialog() {
        // The guard keeps a repeated call from showing the dialog a second time.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        // The guard makes a callback that arrives after the dialog has closed do nothing.
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}

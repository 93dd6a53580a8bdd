/*
 * Drives a 21-item inspection checklist screen: each item pairs a yes/no radio group with a
 * remarks field and a photo row that a yes answer reveals and a no answer hides. A camera button
 * records its item's index, 0 to 20, in TAKE_PICTURE_ONE and starts the camera with that index as
 * request code. onActivityResult then stamps the returned thumbnail with the current time and the
 * position read in onCreate, previews it and keeps it as a Base64 JPEG string. Submit walks the
 * items in screen order and stops at the first one that is unanswered or answered yes without a
 * photo. When every item passes, one JSON object with all answers, remarks, photos and user and
 * device details is posted inside a one-element array through the app's Volley queue, and the
 * reply decides which dialog leads back to InspectionMenuActivity.
 */
package cdg.com.pci_inspection.inception;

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
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.format.Formatter;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Per-item state is spread over parallel field sets that share one suffix, for example
 * rg_booksavail, rb_booksavailyes, et_booksavailremarks, im_booksavail_b, im_booksavail_v,
 * ln_pic_booksavail, selected_rg_booksavail and encode_im_booksavail_v. Adding, removing or
 * reordering an item means changing every set together with its radio listener, camera index,
 * preview listener, validation pair, onActivityResult branch and JSON keys, because only matching
 * names and numbers tie these pieces together.
 */
public class InspectioCheckListActivity extends BaseActivity {

    private static final String TAG = InspectioCheckListActivity.class.getSimpleName();
    Toolbar toolbar;
    /**
     * Progress indicator for the insert request. It is built non-cancelable in onCreate, so
     * neither back nor outside taps close it. It stays up from showpDialog until a Volley listener
     * calls hidepDialog, which also keeps the submit button from being pressed again while a
     * request is running.
     */
    private ProgressDialog pDialog;
    /**
     * Submit runs the validation chain and, when every item passes, the insert request. Close
     * starts InspectionMenuActivity and finishes this activity without sending anything, the same
     * as the toolbar arrow.
     */
    AppCompatButton btn_submit_inspcheck, btn_close_inspcheck;
    /**
     * One yes/no group per checklist item, 21 in all, listed in the same order the submit handler
     * checks them. A group with no button checked reports -1 from getCheckedRadioButtonId, which
     * is how an unanswered item is detected.
     */
    RadioGroup rg_labarefurnished, rg_labequipmentfun, rg_equpimentarrge, rg_booksavail, rg_shortcomings, rg_facilitiesforconduct, rg_clssrmfurn, rg_labventilated, rg_basicamenities, rg_watertabs, rg_balrmavail, rg_workbenchessmooth, rg_toiletscomm, rg_chemicalsavail, rg_eachfacultyund, rg_echfacusemnar, rg_sopsdisp, rg_saftyequip, rg_proptaxes, rg_elecbills, rg_museumavail;
    /**
     * The yes buttons are read with isChecked during validation to decide whether the item needs a
     * photo. The group listeners compare the checked id with R.id values rather than with these
     * fields.
     */
    RadioButton rb_labarefurnishedyes, rb_labarefurnishedno, rb_labequipmentfunyes, rb_labequipmentfunno, rb_equpimentarrgeyes, rb_equpimentarrgeno, rb_booksavailyes, rb_booksavailno, rb_shortcomingsyes, rb_shortcomingsno, rb_facilitiesforconductyes, rb_facilitiesforconductno, rb_clssrmfurnyes, rb_clssrmfurnno, rb_labventilatedyes, rb_labventilatedno, rb_basicamenitiesyes, rb_basicamenitiesno, rb_watertabsyes, rb_watertabsno, rb_balrmavailyes, rb_balrmavailno, rb_workbenchessmoothyes, rb_workbenchessmoothno, rb_toiletscommyes, rb_toiletscommno, rb_chemicalsavailyes, rb_chemicalsavailno, rb_eachfacultyundyes, rb_eachfacultyundno, rb_echfacusemnaryes, rb_echfacusemnarno, rb_sopsdispyes, rb_sopsdispno, rb_saftyequipyes, rb_saftyequipno, rb_proptaxesyes, rb_proptaxesno, rb_elecbillsyes, rb_elecbillsno, rb_museumavailyes, rb_museumavailno;
    /**
     * Remarks per item, read with getText().toString() when the JSON is built. Validation never
     * looks at them, so an empty field is sent as an empty string under the item's *_remarks key.
     */
    EditText et_labarefurnishedremarks, et_labequipmentfunremarks, et_equpimentarrgeremarks, et_booksavailremarks, et_shortcomingsremarks, et_facilitiesforconductremarks, et_clssrmfurnremarks, et_labventilatedremarks, et_basicamenitiesremarks, et_watertabsremarks, et_balrmavailremarks, et_workbenchessmoothremarks, et_toiletscommremarks, et_chemicalsavailremarks, et_eachfacultyundremarks, et_echfacusemnarremarks, et_sopsdispremarks, et_saftyequipremarks, et_proptaxesremarks, et_elecbillsremarks, et_museumavailremarks;
    /**
     * Camera buttons. Each click handler writes a fixed index into TAKE_PICTURE_ONE, from 0 for
     * im_labarefurnished_b to 20 for im_museumavail_b. That index is the only link between the
     * button pressed and the branch of onActivityResult that stores the photo.
     */
    ImageView im_labarefurnished_b, im_labequipmentfun_b, im_equpimentarrge_b, im_booksavail_b, im_shortcomings_b, im_facilitiesforconduct_b, im_clssrmfurn_b, im_labventilated_b, im_basicamenities_b, im_watertabs_b, im_balrmavail_b, im_workbenchessmooth_b, im_toiletscomm_b, im_chemicalsavail_b, im_eachfacultyund_b, im_echfacusemnar_b, im_sopsdisp_b, im_saftyequip_b, im_proptaxes_b, im_elecbills_b, im_museumavail_b;
    /**
     * Previews of captured photos. A drawable is set on these only by onActivityResult, so
     * getDrawable() returning null means the item has no photo yet. Validation and the full-screen
     * listeners rely on that test, not on the encoded strings.
     */
    ImageView im_labarefurnished_v, im_labequipmentfun_v, im_equpimentarrge_v, im_booksavail_v, im_shortcomings_v, im_facilitiesforconduct_v, im_clssrmfurn_v, im_labventilated_v, im_basicamenities_v, im_watertabs_v, im_balrmavail_v, im_workbenchessmooth_v, im_toiletscomm_v, im_chemicalsavail_v, im_eachfacultyund_v, im_echfacusemnar_v, im_sopsdisp_v, im_saftyequip_v, im_proptaxes_v, im_elecbills_v, im_museumavail_v;
    /**
     * Photo rows. findViewByIds hides every row at startup, and each radio listener shows its row
     * on yes and hides it on no, which is how a yes answer brings up the capture controls.
     */
    LinearLayout ln_pic_labarefurnished, ln_pic_labequipmentfun, ln_pic_equpimentarrge, ln_pic_booksavail, ln_pic_shortcomings, ln_pic_facilitiesforconduct, ln_pic_clssrmfurn, ln_pic_labventilated, ln_pic_basicamenities, ln_pic_watertabs, ln_pic_balrmavail, ln_pic_workbenchessmooth, ln_pic_toiletscomm, ln_pic_chemicalsavail, ln_pic_eachfacultyund, ln_pic_echfacusemnar, ln_pic_sopsdisp, ln_pic_saftyequip, ln_pic_proptaxes, ln_pic_elecbills, ln_pic_museumavail;
    /**
     * Answer codes written by the radio listeners: "1" for yes and "2" for no. They stay null
     * until a button of the group is checked. They are passed to Utils.Binaryparser_String when
     * the JSON is built, and that happens only after validation has found every group checked.
     */
    String selected_rg_labarefurnished, selected_rg_labequipmentfun, selected_rg_equpimentarrge, selected_rg_booksavail, selected_rg_shortcomings, selected_rg_facilitiesforconduct, selected_rg_clssrmfurn, selected_rg_labventilated, selected_rg_basicamenities, selected_rg_watertabs, selected_rg_balrmavail, selected_rg_workbenchessmooth, selected_rg_toiletscomm, selected_rg_chemicalsavail, selected_rg_eachfacultyund, selected_rg_echfacusemnar, selected_rg_sopsdisp, selected_rg_saftyequip, selected_rg_proptaxes, selected_rg_elecbills, selected_rg_museumavail;
    /**
     * Base64 JPEG text of each stamped photo, sent under the item's *_img key and passed to the
     * full-screen viewer. Because they start as empty strings, an item answered no with no capture
     * still sends an image value. With a null value, JSONObject.put would drop the key instead.
     */
    String encode_im_labarefurnished_v = "", encode_im_labequipmentfun_v = "", encode_im_equpimentarrge_v = "", encode_im_booksavail_v = "", encode_im_shortcomings_v = "", encode_im_facilitiesforconduct_v = "", encode_im_clssrmfurn_v = "", encode_im_labventilated_v = "", encode_im_basicamenities_v = "", encode_im_watertabs_v = "", encode_im_balrmavail_v = "", encode_im_workbenchessmooth_v = "", encode_im_toiletscomm_v = "", encode_im_chemicalsavail_v = "", encode_im_eachfacultyund_v = "", encode_im_echfacusemnar_v = "", encode_im_sopsdisp_v = "", encode_im_saftyequip_v = "", encode_im_proptaxes_v = "", encode_im_elecbills_v = "", encode_im_museumavail_v = "";
    /**
     * Created once in onCreate and asked for a position only there. Its readings are copied into
     * longitude and latitude, which the photo stamps and the request use afterwards.
     */
    LocationTrack locationTrack;
    /**
     * Both stay 0.0 when canGetLocation returns false. In that case every photo is stamped
     * "0.0,0.0" and the request carries "0.0" for lat and lng.
     */
    double longitude, latitude;
    //Img_Capture
    int TAKE_PICTURE_ONE = 0;
    /**
     * Dotted IPv4 text of the Wi-Fi connection, worked out once in onCreate and sent as the
     * ipaddress value.
     */
    String ip;
    //Map_Address
    Geocoder geocoder;
    List<Address> addresses;
    String current_address;


    /**
     * Setup order matters: restore the camera index, inflate the layout, bind the views, read the
     * network address and position, then attach listeners. The listeners are anonymous classes
     * that read fields when they fire, so they always see the latest answers, photos and location
     * values rather than copies taken here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera is another activity, so this one may be destroyed and rebuilt before the
        // photo returns. Reading the saved index before anything else lets onActivityResult on the
        // new instance still pick the right item. On a first start the bundle is null and the
        // field keeps 0.
        if (savedInstanceState != null) {
            TAKE_PICTURE_ONE = savedInstanceState.getInt("TAKE_PICTURE_ONE");
        }
        // Must come before findViewByIds. findViewById searches the inflated layout and would
        // otherwise return null for every id, making the listener calls below throw.
        setContentView(R.layout.activity_inspectio_check_list);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // BaseActivity receives the checklist title from string resources together with the
        // toolbar just set as the support action bar.
        super.setActionBar(getResources().getString(R.string.inspection_checklist), toolbar);

        toolbar.setNavigationIcon(R.mipmap.arrowback);
        // The arrow opens a new InspectionMenuActivity and finishes this one, so answers and
        // photos on screen are discarded without a prompt.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getApplicationContext(), InspectionMenuActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // Progress dialog
        pDialog = new ProgressDialog(this);
        // Built once here and reused for every submit. With setCancelable(false), only hidepDialog
        // removes it.
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        // Binds every view field and hides all photo rows. Everything below dereferences those
        // fields, so this call has to stay ahead of the listener setup.
        findViewByIds();
        TextView txt = (TextView) findViewById(R.id.tv_institute_name);
        // The header joins the institute name and id stored by Utils. For a name N and id 12 it
        // reads "Institute Name/Institue Id : N/ PCI-12".
        txt.setText("Institute Name/Institue Id : " + Utils.getInstName(this) + "/ PCI-" + Utils.getInstid(this));

        ip = Formatter.formatIpAddress(((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getIpAddress());
        locationTrack = new LocationTrack(this);
        // The coordinates are copied only when a position is available. Otherwise LocationTrack's
        // settings prompt appears, and since nothing in this class reads the position again, both
        // values stay 0.0 even if the user turns location on afterwards.
        if (locationTrack.canGetLocation()) {
            longitude = locationTrack.getLongitude();
            latitude = locationTrack.getLatitude();
        } else {
            locationTrack.showSettingsAlert();
        }

        //Rdio_Group_Inspcheck
        rg_labarefurnished.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedid) {
                // All 21 radio listeners follow this pattern: the yes id stores "1" and shows the
                // photo row, and the no id stores "2" and hides it. Hiding the row does not clear
                // an earlier capture, so its preview and encode_im_labarefurnished_v remain and
                // are still sent under labt_furn_img. An id that matches neither branch, such as
                // -1 after clearCheck, leaves the code and the row as they were.
                if (checkedid == R.id.rb_labarefurnishedyes) {
                    selected_rg_labarefurnished = "1";
                    ln_pic_labarefurnished.setVisibility(View.VISIBLE);
                } else if (checkedid == R.id.rb_labarefurnishedno) {
                    selected_rg_labarefurnished = "2";
                    ln_pic_labarefurnished.setVisibility(View.GONE);
                }
            }
        });
        rg_labequipmentfun.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedid) {
                // Same mapping for rg_labequipmentfun. The photo row shown here is filled by
                // capture index 1, and the answer is sent under the lab_equ key; its alerts call
                // it "Lab equipment is functional".
                if (checkedid == R.id.rb_labequipmentfunyes) {
                    selected_rg_labequipmentfun = "1";
                    ln_pic_labequipmentfun.setVisibility(View.VISIBLE);
                } else if (checkedid == R.id.rb_labequipmentfunno) {
                    selected_rg_labequipmentfun = "2";
                    ln_pic_labequipmentfun.setVisibility(View.GONE);
                }
            }
        });
        rg_equpimentarrge.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedid) {
                // rg_equpimentarrge follows the same rule, with photo index 2 and JSON key
                // equp_arrn. The validation alerts for it use the text "Equipments are arranged
                // properly".
                if (checkedid == R.id.rb_equpimentarrgeyes) {
                    selected_rg_equpimentarrge = "1";
                    ln_pic_equpimentarrge.setVisibility(View.VISIBLE);
                } else if (checkedid == R.id.rb_equpimentarrgeno) {
                    selected_rg_equpimentarrge = "2";
                    ln_pic_equpimentarrge.setVisibility(View.GONE);
                }
            }
        });
        rg_booksavail.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedid) {
                // rg_booksavail uses photo index 3 and JSON key books_lib. Its alerts read "Books
                // are available in the library for each course".
                if (checkedid == R.id.rb_booksavailyes) {
                    selected_rg_booksavail = "1";
                    ln_pic_booksavail.setVisibility(View.VISIBLE);
                } else if (checkedid == R.id.rb_booksavailno) {
                    selected_rg_booksavail = "2";
                    ln_pic_booksavail.setVisibility(View.GONE);
                }
            }
        });
        rg_shortcomings.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedid) {
                // rg_shortcomings uses photo index 4. Its JSON keys keep the same stem:
                // shortcomings, shortcomings_remarks, shortcomings_img.
                if (checkedid == R.id.rb_shortcomingsyes) {
                    selected_rg_shortcomings = "1";
                    ln_pic_shortcomings.setVisibility(View.VISIBLE);
                } else if (checkedid == R.id.rb_shortcomingsno) {
                    selected_rg_shortcomings = "2";
                    ln_pic_shortcomings.setVisibility(View.GONE);
                }
            }
        });
        rg_facilitiesforconduct.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedid) {
                // rg_facilitiesforconduct uses photo index 5 and is sent as facl_practical, so the
                // field name and the key differ.
                if (checkedid == R.id.rb_facilitiesforconductyes) {
                    selected_rg_facilitiesforconduct = "1";
                    ln_pic_facilitiesforconduct.setVisibility(View.VISIBLE);
                } else if (checkedid == R.id.rb_facilitiesforconductno) {
                    selected_rg_facilitiesforconduct = "2";
                    ln_pic_facilitiesforconduct.setVisibility(View.GONE);
                }
            }
        });
        rg_clssrmfurn.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedid) {
                // rg_clssrmfurn uses photo index 6 and JSON key classroom_furn. Its alerts call it
                // "Class Rooms  Furnished".
                if (checkedid == R.id.rb_clssrmfurnyes) {
                    selected_rg_clssrmfurn = "1";
                    ln_pic_clssrmfurn.setVisibility(View.VISIBLE);
                } else if (checkedid == R.id.rb_clssrmfurnno) {
                    selected_rg_clssrmfurn = "2";
                    ln_pic_clssrmfurn.setVisibility(View.GONE);
                }
            }
        });
        rg_labventilated.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedid) {
                // rg_labventilated uses photo index 7 and JSON key lab_ventl.
                if (checkedid == R.id.rb_labventilatedyes) {
                    selected_rg_labventilated = "1";
                    ln_pic_labventilated.setVisibility(View.VISIBLE);
                } else if (checkedid == R.id.rb_labventilatedno) {
                    selected_rg_labventilated = "2";
                    ln_pic_labventilated.setVisibility(View.GONE);
                }
            }
        });
        rg_basicamenities.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedid) {
                // rg_basicamenities uses photo index 8. The request key is spelled basicaminities,
                // and that spelling has to stay as it is for the key the server receives to stay
                // the same.
                if (checkedid == R.id.rb_basicamenitiesyes) {
                    selected_rg_basicamenities = "1";
                    ln_pic_basicamenities.setVisibility(View.VISIBLE);
                } else if (checkedid == R.id.rb_basicamenitiesno) {
                    selected_rg_basicamenities = "2";
                    ln_pic_basicamenities.setVisibility(View.GONE);
                }
            }
        });
        rg_watertabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedid) {
                // rg_watertabs uses photo index 9. Its request key is spelled watertaps, unlike
                // the field suffix.
                if (checkedid == R.id.rb_watertabsyes) {
                    selected_rg_watertabs = "1";
                    ln_pic_watertabs.setVisibility(View.VISIBLE);
                } else if (checkedid == R.id.rb_watertabsno) {
                    selected_rg_watertabs = "2";
                    ln_pic_watertabs.setVisibility(View.GONE);
                }
            }
        });
        rg_balrmavail.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedid) {
                // rg_balrmavail uses photo index 10 and JSON key balanceroom. Its alerts read
                // "Balance room available and attached to the laboratories".
                if (checkedid == R.id.rb_balrmavailyes) {
                    selected_rg_balrmavail = "1";
                    ln_pic_balrmavail.setVisibility(View.VISIBLE);
                } else if (checkedid == R.id.rb_balrmavailno) {
                    selected_rg_balrmavail = "2";
                    ln_pic_balrmavail.setVisibility(View.GONE);
                }
            }
        });
        rg_workbenchessmooth.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedid) {
                // rg_workbenchessmooth uses photo index 11 and JSON key workbenches.
                if (checkedid == R.id.rb_workbenchessmoothyes) {
                    selected_rg_workbenchessmooth = "1";
                    ln_pic_workbenchessmooth.setVisibility(View.VISIBLE);
                } else if (checkedid == R.id.rb_workbenchessmoothno) {
                    selected_rg_workbenchessmooth = "2";
                    ln_pic_workbenchessmooth.setVisibility(View.GONE);
                }
            }
        });
        rg_toiletscomm.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedid) {
                // rg_toiletscomm uses photo index 12. Its answer is sent under playarea, so the
                // field and key names share nothing and are easy to mismatch when editing.
                if (checkedid == R.id.rb_toiletscommyes) {
                    selected_rg_toiletscomm = "1";
                    ln_pic_toiletscomm.setVisibility(View.VISIBLE);
                } else if (checkedid == R.id.rb_toiletscommno) {
                    selected_rg_toiletscomm = "2";
                    ln_pic_toiletscomm.setVisibility(View.GONE);
                }
            }
        });
        rg_chemicalsavail.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedid) {
                // rg_chemicalsavail uses photo index 13 and JSON key chemicals.
                if (checkedid == R.id.rb_chemicalsavailyes) {
                    selected_rg_chemicalsavail = "1";
                    ln_pic_chemicalsavail.setVisibility(View.VISIBLE);
                } else if (checkedid == R.id.rb_chemicalsavailno) {
                    selected_rg_chemicalsavail = "2";
                    ln_pic_chemicalsavail.setVisibility(View.GONE);
                }
            }
        });
        rg_eachfacultyund.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedid) {
                // rg_eachfacultyund uses photo index 14 and is sent under pharmedu.
                if (checkedid == R.id.rb_eachfacultyundyes) {
                    selected_rg_eachfacultyund = "1";
                    ln_pic_eachfacultyund.setVisibility(View.VISIBLE);
                } else if (checkedid == R.id.rb_eachfacultyundno) {
                    selected_rg_eachfacultyund = "2";
                    ln_pic_eachfacultyund.setVisibility(View.GONE);
                }
            }
        });
        rg_echfacusemnar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedid) {
                // rg_echfacusemnar uses photo index 15 and is sent under fac_seminar.
                if (checkedid == R.id.rb_echfacusemnaryes) {
                    selected_rg_echfacusemnar = "1";
                    ln_pic_echfacusemnar.setVisibility(View.VISIBLE);
                } else if (checkedid == R.id.rb_echfacusemnarno) {
                    selected_rg_echfacusemnar = "2";
                    ln_pic_echfacusemnar.setVisibility(View.GONE);
                }
            }
        });
        rg_sopsdisp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedid) {
                // rg_sopsdisp uses photo index 16 and JSON key sop.
                if (checkedid == R.id.rb_sopsdispyes) {
                    selected_rg_sopsdisp = "1";
                    ln_pic_sopsdisp.setVisibility(View.VISIBLE);
                } else if (checkedid == R.id.rb_sopsdispno) {
                    selected_rg_sopsdisp = "2";
                    ln_pic_sopsdisp.setVisibility(View.GONE);
                }
            }
        });
        rg_saftyequip.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedid) {
                // rg_saftyequip uses photo index 17 and JSON key safetyequp.
                if (checkedid == R.id.rb_saftyequipyes) {
                    selected_rg_saftyequip = "1";
                    ln_pic_saftyequip.setVisibility(View.VISIBLE);
                } else if (checkedid == R.id.rb_saftyequipno) {
                    selected_rg_saftyequip = "2";
                    ln_pic_saftyequip.setVisibility(View.GONE);
                }
            }
        });
        rg_proptaxes.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedid) {
                // rg_proptaxes uses photo index 18 and JSON key property_taxes.
                if (checkedid == R.id.rb_proptaxesyes) {
                    selected_rg_proptaxes = "1";
                    ln_pic_proptaxes.setVisibility(View.VISIBLE);
                } else if (checkedid == R.id.rb_proptaxesno) {
                    selected_rg_proptaxes = "2";
                    ln_pic_proptaxes.setVisibility(View.GONE);
                }
            }
        });
        rg_elecbills.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedid) {
                // rg_elecbills uses photo index 19 and JSON key elec_bills.
                if (checkedid == R.id.rb_elecbillsyes) {
                    selected_rg_elecbills = "1";
                    ln_pic_elecbills.setVisibility(View.VISIBLE);
                } else if (checkedid == R.id.rb_elecbillsno) {
                    selected_rg_elecbills = "2";
                    ln_pic_elecbills.setVisibility(View.GONE);
                }
            }
        });
        rg_museumavail.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedid) {
                // rg_museumavail is the last group. It uses photo index 20 and JSON key museum,
                // and it is also the last pair the submit handler checks before sending.
                if (checkedid == R.id.rb_museumavailyes) {
                    selected_rg_museumavail = "1";
                    ln_pic_museumavail.setVisibility(View.VISIBLE);
                } else if (checkedid == R.id.rb_museumavailno) {
                    selected_rg_museumavail = "2";
                    ln_pic_museumavail.setVisibility(View.GONE);
                }
            }
        });
        //Image_Capture_Local
        im_labarefurnished_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each camera handler sets the index first and only then calls FirstTakePic,
                // because FirstTakePic passes the current TAKE_PICTURE_ONE as the request code.
                // Here index 0 routes the returned photo into im_labarefurnished_v and
                // encode_im_labarefurnished_v. The indices are positional: they must match the if
                // chain in onActivityResult, not the order in which the fields are declared.
                TAKE_PICTURE_ONE = 0;
                FirstTakePic();
            }
        });
        im_labequipmentfun_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 1 selects the second branch in onActivityResult, which writes
                // im_labequipmentfun_v.
                TAKE_PICTURE_ONE = 1;
                FirstTakePic();
            }
        });
        im_equpimentarrge_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TAKE_PICTURE_ONE = 2;
                FirstTakePic();
            }
        });
        im_booksavail_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 3 ties this button to im_booksavail_v; pressing it again after a capture
                // replaces the earlier photo.
                TAKE_PICTURE_ONE = 3;
                FirstTakePic();
            }
        });
        im_shortcomings_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TAKE_PICTURE_ONE = 4;
                FirstTakePic();
            }
        });
        im_facilitiesforconduct_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 5 is handled by the branch that fills im_facilitiesforconduct_v and
                // encode_im_facilitiesforconduct_v.
                TAKE_PICTURE_ONE = 5;
                FirstTakePic();
            }
        });
        im_clssrmfurn_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TAKE_PICTURE_ONE = 6;
                FirstTakePic();
            }
        });
        im_labventilated_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 7 belongs to the rg_labventilated item.
                TAKE_PICTURE_ONE = 7;
                FirstTakePic();
            }
        });
        im_basicamenities_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TAKE_PICTURE_ONE = 8;
                FirstTakePic();
            }
        });
        im_watertabs_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TAKE_PICTURE_ONE = 9;
                FirstTakePic();
            }
        });
        im_balrmavail_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 10; the matching branch writes im_balrmavail_v, whose drawable then
                // satisfies the "Please Capture Balance room..." check.
                TAKE_PICTURE_ONE = 10;
                FirstTakePic();
            }
        });
        im_workbenchessmooth_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TAKE_PICTURE_ONE = 11;
                FirstTakePic();
            }
        });
        im_toiletscomm_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 12 feeds the preview of the rg_toiletscomm item, whose photo goes out as
                // playarea_img.
                TAKE_PICTURE_ONE = 12;
                FirstTakePic();
            }
        });
        im_chemicalsavail_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TAKE_PICTURE_ONE = 13;
                FirstTakePic();
            }
        });
        im_eachfacultyund_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 14 belongs to the rg_eachfacultyund item, sent as pharmedu_img.
                TAKE_PICTURE_ONE = 14;
                FirstTakePic();
            }
        });

        im_echfacusemnar_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 15 belongs to rg_echfacusemnar, sent as fac_seminar_img.
                TAKE_PICTURE_ONE = 15;
                FirstTakePic();
            }
        });
        im_sopsdisp_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TAKE_PICTURE_ONE = 16;
                FirstTakePic();
            }
        });
        im_saftyequip_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 17 lands in im_saftyequip_v, the preview that findViewByIds binds among
                // the camera buttons.
                TAKE_PICTURE_ONE = 17;
                FirstTakePic();
            }
        });
        im_proptaxes_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TAKE_PICTURE_ONE = 18;
                FirstTakePic();
            }
        });
        im_elecbills_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 19 belongs to rg_elecbills.
                TAKE_PICTURE_ONE = 19;
                FirstTakePic();
            }
        });
        im_museumavail_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 20 is the highest value any handler sets, matching the last branch of
                // onActivityResult.
                TAKE_PICTURE_ONE = 20;
                FirstTakePic();
            }
        });
        //Image_Preview_FullScreen
        im_labarefurnished_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens ViewFullScreenImage with the Base64 JPEG text under the extra name imgURL,
                // which holds image data and not a URL. The drawable check skips items with no
                // capture, whose encoded string would still be empty. Once a photo exists,
                // onActivityResult sets the drawable and the string in the same branch, so they
                // stay in step.
                if (im_labarefurnished_v.getDrawable() != null) {
                    Intent intent = new Intent(InspectioCheckListActivity.this, ViewFullScreenImage.class);
                    intent.putExtra("imgURL", encode_im_labarefurnished_v);
                    startActivity(intent);
                }
            }
        });
        im_labequipmentfun_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same viewer call for the rg_labequipmentfun photo; a tap before any capture does
                // nothing.
                if (im_labequipmentfun_v.getDrawable() != null) {
                    Intent intent = new Intent(InspectioCheckListActivity.this, ViewFullScreenImage.class);
                    intent.putExtra("imgURL", encode_im_labequipmentfun_v);
                    startActivity(intent);
                }
            }
        });
        im_equpimentarrge_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (im_equpimentarrge_v.getDrawable() != null) {
                    Intent intent = new Intent(InspectioCheckListActivity.this, ViewFullScreenImage.class);
                    intent.putExtra("imgURL", encode_im_equpimentarrge_v);
                    startActivity(intent);
                }
            }
        });
        im_booksavail_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the stamped books photo, the same bytes that are sent under books_lib_img.
                if (im_booksavail_v.getDrawable() != null) {
                    Intent intent = new Intent(InspectioCheckListActivity.this, ViewFullScreenImage.class);
                    intent.putExtra("imgURL", encode_im_booksavail_v);
                    startActivity(intent);
                }
            }
        });
        im_shortcomings_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (im_shortcomings_v.getDrawable() != null) {
                    Intent intent = new Intent(InspectioCheckListActivity.this, ViewFullScreenImage.class);
                    intent.putExtra("imgURL", encode_im_shortcomings_v);
                    startActivity(intent);
                }
            }
        });
        im_facilitiesforconduct_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (im_facilitiesforconduct_v.getDrawable() != null) {
                    Intent intent = new Intent(InspectioCheckListActivity.this, ViewFullScreenImage.class);
                    intent.putExtra("imgURL", encode_im_facilitiesforconduct_v);
                    startActivity(intent);
                }
            }
        });
        im_clssrmfurn_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (im_clssrmfurn_v.getDrawable() != null) {
                    Intent intent = new Intent(InspectioCheckListActivity.this, ViewFullScreenImage.class);
                    intent.putExtra("imgURL", encode_im_clssrmfurn_v);
                    startActivity(intent);
                }
            }
        });
        im_labventilated_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (im_labventilated_v.getDrawable() != null) {
                    Intent intent = new Intent(InspectioCheckListActivity.this, ViewFullScreenImage.class);
                    intent.putExtra("imgURL", encode_im_labventilated_v);
                    startActivity(intent);
                }
            }
        });
        im_basicamenities_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (im_basicamenities_v.getDrawable() != null) {
                    Intent intent = new Intent(InspectioCheckListActivity.this, ViewFullScreenImage.class);
                    intent.putExtra("imgURL", encode_im_basicamenities_v);
                    startActivity(intent);
                }
            }
        });
        im_watertabs_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (im_watertabs_v.getDrawable() != null) {
                    Intent intent = new Intent(InspectioCheckListActivity.this, ViewFullScreenImage.class);
                    intent.putExtra("imgURL", encode_im_watertabs_v);
                    startActivity(intent);
                }
            }
        });
        im_balrmavail_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (im_balrmavail_v.getDrawable() != null) {
                    Intent intent = new Intent(InspectioCheckListActivity.this, ViewFullScreenImage.class);
                    intent.putExtra("imgURL", encode_im_balrmavail_v);
                    startActivity(intent);
                }
            }
        });
        im_workbenchessmooth_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (im_workbenchessmooth_v.getDrawable() != null) {
                    Intent intent = new Intent(InspectioCheckListActivity.this, ViewFullScreenImage.class);
                    intent.putExtra("imgURL", encode_im_workbenchessmooth_v);
                    startActivity(intent);
                }
            }
        });
        im_toiletscomm_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preview for index 12, the rg_toiletscomm item.
                if (im_toiletscomm_v.getDrawable() != null) {
                    Intent intent = new Intent(InspectioCheckListActivity.this, ViewFullScreenImage.class);
                    intent.putExtra("imgURL", encode_im_toiletscomm_v);
                    startActivity(intent);
                }
            }
        });
        im_chemicalsavail_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (im_chemicalsavail_v.getDrawable() != null) {
                    Intent intent = new Intent(InspectioCheckListActivity.this, ViewFullScreenImage.class);
                    intent.putExtra("imgURL", encode_im_chemicalsavail_v);
                    startActivity(intent);
                }
            }
        });
        im_eachfacultyund_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (im_eachfacultyund_v.getDrawable() != null) {
                    Intent intent = new Intent(InspectioCheckListActivity.this, ViewFullScreenImage.class);
                    intent.putExtra("imgURL", encode_im_eachfacultyund_v);
                    startActivity(intent);
                }
            }
        });
        im_echfacusemnar_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (im_echfacusemnar_v.getDrawable() != null) {
                    Intent intent = new Intent(InspectioCheckListActivity.this, ViewFullScreenImage.class);
                    intent.putExtra("imgURL", encode_im_echfacusemnar_v);
                    startActivity(intent);
                }
            }
        });
        im_sopsdisp_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (im_sopsdisp_v.getDrawable() != null) {
                    Intent intent = new Intent(InspectioCheckListActivity.this, ViewFullScreenImage.class);
                    intent.putExtra("imgURL", encode_im_sopsdisp_v);
                    startActivity(intent);
                }
            }
        });
        im_saftyequip_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // im_saftyequip_v is bound later than the other previews in findViewByIds, but
                // before this listener is attached, so this works like the rest.
                if (im_saftyequip_v.getDrawable() != null) {
                    Intent intent = new Intent(InspectioCheckListActivity.this, ViewFullScreenImage.class);
                    intent.putExtra("imgURL", encode_im_saftyequip_v);
                    startActivity(intent);
                }
            }
        });
        im_proptaxes_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (im_proptaxes_v.getDrawable() != null) {
                    Intent intent = new Intent(InspectioCheckListActivity.this, ViewFullScreenImage.class);
                    intent.putExtra("imgURL", encode_im_proptaxes_v);
                    startActivity(intent);
                }
            }
        });
        im_elecbills_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (im_elecbills_v.getDrawable() != null) {
                    Intent intent = new Intent(InspectioCheckListActivity.this, ViewFullScreenImage.class);
                    intent.putExtra("imgURL", encode_im_elecbills_v);
                    startActivity(intent);
                }
            }
        });
        im_museumavail_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Last preview listener; like the others, it opens nothing until the item has a
                // capture.
                if (im_museumavail_v.getDrawable() != null) {
                    Intent intent = new Intent(InspectioCheckListActivity.this, ViewFullScreenImage.class);
                    intent.putExtra("imgURL", encode_im_museumavail_v);
                    startActivity(intent);
                }
            }
        });
        //Submit
        btn_submit_inspcheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Debug logging here and elsewhere in this class runs only when Utils.showLogs
                // equals 0.
                if (Utils.showLogs == 0) {
                    Log.e("testradio", rb_labarefurnishedyes.isChecked() + "");
                }

                // Validation is one if/else-if chain in screen order with two tests per item:
                // first whether the group is answered, then whether a yes answer has a preview
                // drawable. The first failing test shows its alert and ends the click, so only one
                // message appears at a time. For example, with the first three items complete and
                // rg_booksavail empty, the user sees "Please Select Books are available..." and
                // nothing is sent. Answering no satisfies an item without a photo.
                if (rg_labarefurnished.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(InspectioCheckListActivity.this, "Message", "Please Select Laboratories are furnished", false);
                } else if (rb_labarefurnishedyes.isChecked() == true && im_labarefurnished_v.getDrawable() == null) {
                    // Extra debug line for the first item only. It runs when its yes button is
                    // checked without a photo and Utils.showLogs is 0.
                    if (Utils.showLogs == 0) {
                        Log.e("testradio fere", rb_labarefurnishedyes.isChecked() + "");
                    }
                    Utils.showAlertDialog(InspectioCheckListActivity.this, "Message", "Please Capture Laboratories are furnished", false);

                } else if (rg_labequipmentfun.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(InspectioCheckListActivity.this, "Message", "Please Select Lab equipment is functional", false);
                } else if (rb_labequipmentfunyes.isChecked() == true && im_labequipmentfun_v.getDrawable() == null) {
                    // Yes on rg_labequipmentfun with no preview fails here even when remarks are
                    // filled, because remarks are never required.
                    Utils.showAlertDialog(InspectioCheckListActivity.this, "Message", "Please Capture Lab equipment is functional", false);
                } else if (rg_equpimentarrge.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(InspectioCheckListActivity.this, "Message", "Please Select Equipments are arranged  properly", false);
                } else if (rb_equpimentarrgeyes.isChecked() == true && im_equpimentarrge_v.getDrawable() == null) {
                    Utils.showAlertDialog(InspectioCheckListActivity.this, "Message", "Please Capture Equipments are arranged  properly", false);
                } else if (rg_booksavail.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(InspectioCheckListActivity.this, "Message", "Please Select Books are available in the library for each course", false);
                } else if (rb_booksavailyes.isChecked() == true && im_booksavail_v.getDrawable() == null) {
                    Utils.showAlertDialog(InspectioCheckListActivity.this, "Message", "Please Capture Books are available in the library for each course", false);
                } else if (rg_shortcomings.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(InspectioCheckListActivity.this, "Message", "Please Select Shortcomings reflected in the last inspection  are  complied", false);
                } else if (rb_shortcomingsyes.isChecked() == true && im_shortcomings_v.getDrawable() == null) {
                    Utils.showAlertDialog(InspectioCheckListActivity.this, "Message", "Please Capture Shortcomings reflected in the last inspection  are  complied", false);
                } else if (rg_facilitiesforconduct.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(InspectioCheckListActivity.this, "Message", "Please Select Facilities for conducting the practicals are available", false);
                } else if (rb_facilitiesforconductyes.isChecked() == true && im_facilitiesforconduct_v.getDrawable() == null) {
                    Utils.showAlertDialog(InspectioCheckListActivity.this, "Message", "Please Capture Facilities for conducting the practicals are available", false);
                } else if (rg_clssrmfurn.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(InspectioCheckListActivity.this, "Message", "Please Select Class Rooms  Furnished", false);
                } else if (rb_clssrmfurnyes.isChecked() == true && im_clssrmfurn_v.getDrawable() == null) {
                    Utils.showAlertDialog(InspectioCheckListActivity.this, "Message", "Please Capture  Class Rooms  Furnished", false);
                } else if (rg_labventilated.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(InspectioCheckListActivity.this, "Message", "Please Select Laboratories are well lit and ventilated", false);
                } else if (rb_labventilatedyes.isChecked() == true && im_labventilated_v.getDrawable() == null) {
                    Utils.showAlertDialog(InspectioCheckListActivity.this, "Message", "Please Capture   Laboratories are well lit and ventilated", false);
                } else if (rg_basicamenities.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(InspectioCheckListActivity.this, "Message", "Please Select Basic amenities ", false);
                } else if (rb_basicamenitiesyes.isChecked() == true && im_basicamenities_v.getDrawable() == null) {
                    Utils.showAlertDialog(InspectioCheckListActivity.this, "Message", "Please Capture Basic amenities", false);
                } else if (rg_watertabs.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(InspectioCheckListActivity.this, "Message", "Please Select Water tabs and drainage facilities  available", false);
                } else if (rb_watertabsyes.isChecked() == true && im_watertabs_v.getDrawable() == null) {
                    Utils.showAlertDialog(InspectioCheckListActivity.this, "Message", "Please Capture Water tabs and drainage facilities  available", false);
                } else if (rg_balrmavail.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(InspectioCheckListActivity.this, "Message", "Please Select Balance room available and attached to the laboratories", false);
                } else if (rb_balrmavailyes.isChecked() == true && im_balrmavail_v.getDrawable() == null) {
                    Utils.showAlertDialog(InspectioCheckListActivity.this, "Message", "Please Capture Balance room available and attached to the laboratories", false);
                } else if (rg_workbenchessmooth.getCheckedRadioButtonId() == -1) {
                    // The "Select" and "Capture" alerts for each item share the same item text and
                    // differ only in the leading verb, which tells the user which of the two tests
                    // failed.
                    Utils.showAlertDialog(InspectioCheckListActivity.this, "Message", "Please Select Workbenches smooth and easily cleanable preferably made of non- absorbent material", false);
                } else if (rb_workbenchessmoothyes.isChecked() == true && im_workbenchessmooth_v.getDrawable() == null) {
                    Utils.showAlertDialog(InspectioCheckListActivity.this, "Message", "Please Capture Workbenches smooth and easily cleanable preferably made of non- absorbent material", false);
                } else if (rg_toiletscomm.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(InspectioCheckListActivity.this, "Message", "Please Select Toilets,Common facilities play area ", false);
                } else if (rb_toiletscommyes.isChecked() == true && im_toiletscomm_v.getDrawable() == null) {
                    Utils.showAlertDialog(InspectioCheckListActivity.this, "Message", "Please Capture Toilets,Common facilities play area", false);
                } else if (rg_chemicalsavail.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(InspectioCheckListActivity.this, "Message", "Please Select Chemicals and Glassware available", false);
                } else if (rb_chemicalsavailyes.isChecked() == true && im_chemicalsavail_v.getDrawable() == null) {
                    Utils.showAlertDialog(InspectioCheckListActivity.this, "Message", "Please Capture Chemicals and Glassware available", false);
                } else if (rg_eachfacultyund.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(InspectioCheckListActivity.this, "Message", "Please Select Each faculty undergone Continuous Pharmacy Education of 3 days", false);
                } else if (rb_eachfacultyundyes.isChecked() == true && im_eachfacultyund_v.getDrawable() == null) {
                    Utils.showAlertDialog(InspectioCheckListActivity.this, "Message", "Please Capture Each faculty undergone Continuous Pharmacy Education of 3 days", false);
                } else if (rg_echfacusemnar.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(InspectioCheckListActivity.this, "Message", "Please Select Each faculty attended seminar", false);
                } else if (rb_echfacusemnaryes.isChecked() == true && im_echfacusemnar_v.getDrawable() == null) {
                    Utils.showAlertDialog(InspectioCheckListActivity.this, "Message", "Please Capture  Each faculty attended seminar", false);
                } else if (rg_sopsdisp.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(InspectioCheckListActivity.this, "Message", "Please Select SOPs displayed", false);
                } else if (rb_sopsdispyes.isChecked() == true && im_sopsdisp_v.getDrawable() == null) {
                    Utils.showAlertDialog(InspectioCheckListActivity.this, "Message", "Please Capture SOPs displayed", false);
                } else if (rg_saftyequip.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(InspectioCheckListActivity.this, "Message", "Please Select Safety Equipment Available", false);
                } else if (rb_saftyequipyes.isChecked() == true && im_saftyequip_v.getDrawable() == null) {
                    Utils.showAlertDialog(InspectioCheckListActivity.this, "Message", "Please Capture Safety Equipment Available", false);
                } else if (rg_proptaxes.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(InspectioCheckListActivity.this, "Message", "Please Select Property Taxes to local bodies paid", false);
                } else if (rb_proptaxesyes.isChecked() == true && im_proptaxes_v.getDrawable() == null) {
                    Utils.showAlertDialog(InspectioCheckListActivity.this, "Message", "Please Capture Property Taxes to local bodies paid", false);
                } else if (rg_elecbills.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(InspectioCheckListActivity.this, "Message", "Please Select Electricity bills paid", false);
                } else if (rb_elecbillsyes.isChecked() == true && im_elecbills_v.getDrawable() == null) {
                    Utils.showAlertDialog(InspectioCheckListActivity.this, "Message", "Please Capture  Electricity bills paid", false);
                } else if (rg_museumavail.getCheckedRadioButtonId() == -1) {
                    Utils.showAlertDialog(InspectioCheckListActivity.this, "Message", "Please Select Museum available", false);
                } else if (rb_museumavailyes.isChecked() == true && im_museumavail_v.getDrawable() == null) {
                    // Final photo test. Passing it means all 42 tests have passed.
                    Utils.showAlertDialog(InspectioCheckListActivity.this, "Message", "Please Capture Museum available", false);
                } else {
                    // Reached only when all 21 groups are answered and every yes has a photo. This
                    // is the one place in this class that starts the insert request.
                    InsertInspectionCheckList_JsonArrayResponse();
                }
            }
        });
        //Close
        btn_close_inspcheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close discards the form the same way as the toolbar arrow: a new menu activity,
                // then finish, with no confirmation.
                Intent intent = new Intent(getApplicationContext(), InspectionMenuActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }


    /**
     * Assigns every view field from the layout by id, in blocks by kind: buttons, groups, yes/no
     * buttons, photo rows, previews, camera buttons and remarks. An id absent from
     * activity_inspectio_check_list would leave its field null and fail later in onCreate, when
     * its listener is attached.
     */
    private void findViewByIds() {

        btn_submit_inspcheck = (AppCompatButton) findViewById(R.id.btn_submit_inspcheck);
        btn_close_inspcheck = (AppCompatButton) findViewById(R.id.btn_close_inspcheck);
        rg_labarefurnished = (RadioGroup) findViewById(R.id.rg_labarefurnished);
        rg_labequipmentfun = (RadioGroup) findViewById(R.id.rg_labequipmentfun);
        rg_equpimentarrge = (RadioGroup) findViewById(R.id.rg_equpimentarrge);
        rg_booksavail = (RadioGroup) findViewById(R.id.rg_booksavail);
        rg_shortcomings = (RadioGroup) findViewById(R.id.rg_shortcomings);
        rg_facilitiesforconduct = (RadioGroup) findViewById(R.id.rg_facilitiesforconduct);
        rg_clssrmfurn = (RadioGroup) findViewById(R.id.rg_clssrmfurn);
        rg_labventilated = (RadioGroup) findViewById(R.id.rg_labventilated);
        rg_basicamenities = (RadioGroup) findViewById(R.id.rg_basicamenities);
        rg_watertabs = (RadioGroup) findViewById(R.id.rg_watertabs);
        rg_balrmavail = (RadioGroup) findViewById(R.id.rg_balrmavail);
        rg_workbenchessmooth = (RadioGroup) findViewById(R.id.rg_workbenchessmooth);
        rg_toiletscomm = (RadioGroup) findViewById(R.id.rg_toiletscomm);
        rg_chemicalsavail = (RadioGroup) findViewById(R.id.rg_chemicalsavail);
        rg_eachfacultyund = (RadioGroup) findViewById(R.id.rg_eachfacultyund);
        rg_echfacusemnar = (RadioGroup) findViewById(R.id.rg_echfacusemnar);
        rg_sopsdisp = (RadioGroup) findViewById(R.id.rg_sopsdisp);
        rg_saftyequip = (RadioGroup) findViewById(R.id.rg_saftyequip);
        rg_proptaxes = (RadioGroup) findViewById(R.id.rg_proptaxes);
        rg_elecbills = (RadioGroup) findViewById(R.id.rg_elecbills);
        rg_museumavail = (RadioGroup) findViewById(R.id.rg_museumavail);

        // Both buttons of each group are bound; validation asks the yes buttons whether they are
        // checked.
        rb_labarefurnishedyes = (RadioButton) findViewById(R.id.rb_labarefurnishedyes);
        rb_labarefurnishedno = (RadioButton) findViewById(R.id.rb_labarefurnishedno);
        rb_labequipmentfunyes = (RadioButton) findViewById(R.id.rb_labequipmentfunyes);
        rb_labequipmentfunno = (RadioButton) findViewById(R.id.rb_labequipmentfunno);
        rb_equpimentarrgeyes = (RadioButton) findViewById(R.id.rb_equpimentarrgeyes);
        rb_equpimentarrgeno = (RadioButton) findViewById(R.id.rb_equpimentarrgeno);
        rb_booksavailyes = (RadioButton) findViewById(R.id.rb_booksavailyes);
        rb_booksavailno = (RadioButton) findViewById(R.id.rb_booksavailno);
        rb_shortcomingsyes = (RadioButton) findViewById(R.id.rb_shortcomingsyes);
        rb_shortcomingsno = (RadioButton) findViewById(R.id.rb_shortcomingsno);
        rb_facilitiesforconductyes = (RadioButton) findViewById(R.id.rb_facilitiesforconductyes);
        rb_facilitiesforconductno = (RadioButton) findViewById(R.id.rb_facilitiesforconductno);
        rb_clssrmfurnyes = (RadioButton) findViewById(R.id.rb_clssrmfurnyes);
        rb_clssrmfurnno = (RadioButton) findViewById(R.id.rb_clssrmfurnno);
        rb_labventilatedyes = (RadioButton) findViewById(R.id.rb_labventilatedyes);
        rb_labventilatedno = (RadioButton) findViewById(R.id.rb_labventilatedno);
        rb_basicamenitiesyes = (RadioButton) findViewById(R.id.rb_basicamenitiesyes);
        rb_basicamenitiesno = (RadioButton) findViewById(R.id.rb_basicamenitiesno);
        rb_watertabsyes = (RadioButton) findViewById(R.id.rb_watertabsyes);
        rb_watertabsno = (RadioButton) findViewById(R.id.rb_watertabsno);
        rb_balrmavailyes = (RadioButton) findViewById(R.id.rb_balrmavailyes);
        rb_balrmavailno = (RadioButton) findViewById(R.id.rb_balrmavailno);
        rb_workbenchessmoothyes = (RadioButton) findViewById(R.id.rb_workbenchessmoothyes);
        rb_workbenchessmoothno = (RadioButton) findViewById(R.id.rb_workbenchessmoothno);
        rb_toiletscommyes = (RadioButton) findViewById(R.id.rb_toiletscommyes);
        rb_toiletscommno = (RadioButton) findViewById(R.id.rb_toiletscommno);
        rb_chemicalsavailyes = (RadioButton) findViewById(R.id.rb_chemicalsavailyes);
        rb_chemicalsavailno = (RadioButton) findViewById(R.id.rb_chemicalsavailno);
        rb_eachfacultyundyes = (RadioButton) findViewById(R.id.rb_eachfacultyundyes);
        rb_eachfacultyundno = (RadioButton) findViewById(R.id.rb_eachfacultyundno);
        rb_echfacusemnaryes = (RadioButton) findViewById(R.id.rb_echfacusemnaryes);
        rb_echfacusemnarno = (RadioButton) findViewById(R.id.rb_echfacusemnarno);
        rb_sopsdispyes = (RadioButton) findViewById(R.id.rb_sopsdispyes);
        rb_sopsdispno = (RadioButton) findViewById(R.id.rb_sopsdispno);
        rb_saftyequipyes = (RadioButton) findViewById(R.id.rb_saftyequipyes);
        rb_saftyequipno = (RadioButton) findViewById(R.id.rb_saftyequipno);
        rb_proptaxesyes = (RadioButton) findViewById(R.id.rb_proptaxesyes);
        rb_proptaxesno = (RadioButton) findViewById(R.id.rb_proptaxesno);
        rb_elecbillsyes = (RadioButton) findViewById(R.id.rb_elecbillsyes);
        rb_elecbillsno = (RadioButton) findViewById(R.id.rb_elecbillsno);
        rb_museumavailyes = (RadioButton) findViewById(R.id.rb_museumavailyes);
        rb_museumavailno = (RadioButton) findViewById(R.id.rb_museumavailno);


        // Each photo row starts GONE whatever visibility the layout declares, so capture controls
        // appear only after a yes answer. Each row is hidden right after it is found.
        ln_pic_labarefurnished = (LinearLayout) findViewById(R.id.ln_pic_labarefurnished);
        ln_pic_labarefurnished.setVisibility(View.GONE);
        ln_pic_labequipmentfun = (LinearLayout) findViewById(R.id.ln_pic_labequipmentfun);
        ln_pic_labequipmentfun.setVisibility(View.GONE);
        ln_pic_equpimentarrge = (LinearLayout) findViewById(R.id.ln_pic_equpimentarrge);
        ln_pic_equpimentarrge.setVisibility(View.GONE);
        ln_pic_booksavail = (LinearLayout) findViewById(R.id.ln_pic_booksavail);
        ln_pic_booksavail.setVisibility(View.GONE);
        ln_pic_shortcomings = (LinearLayout) findViewById(R.id.ln_pic_shortcomings);
        ln_pic_shortcomings.setVisibility(View.GONE);
        ln_pic_facilitiesforconduct = (LinearLayout) findViewById(R.id.ln_pic_facilitiesforconduct);
        ln_pic_facilitiesforconduct.setVisibility(View.GONE);
        ln_pic_clssrmfurn = (LinearLayout) findViewById(R.id.ln_pic_clssrmfurn);
        ln_pic_clssrmfurn.setVisibility(View.GONE);
        ln_pic_labventilated = (LinearLayout) findViewById(R.id.ln_pic_labventilated);
        ln_pic_labventilated.setVisibility(View.GONE);
        ln_pic_basicamenities = (LinearLayout) findViewById(R.id.ln_pic_basicamenities);
        ln_pic_basicamenities.setVisibility(View.GONE);
        ln_pic_watertabs = (LinearLayout) findViewById(R.id.ln_pic_watertabs);
        ln_pic_watertabs.setVisibility(View.GONE);
        ln_pic_balrmavail = (LinearLayout) findViewById(R.id.ln_pic_balrmavail);
        ln_pic_balrmavail.setVisibility(View.GONE);
        ln_pic_workbenchessmooth = (LinearLayout) findViewById(R.id.ln_pic_workbenchessmooth);
        ln_pic_workbenchessmooth.setVisibility(View.GONE);
        ln_pic_toiletscomm = (LinearLayout) findViewById(R.id.ln_pic_toiletscomm);
        ln_pic_toiletscomm.setVisibility(View.GONE);
        ln_pic_chemicalsavail = (LinearLayout) findViewById(R.id.ln_pic_chemicalsavail);
        ln_pic_chemicalsavail.setVisibility(View.GONE);
        ln_pic_eachfacultyund = (LinearLayout) findViewById(R.id.ln_pic_eachfacultyund);
        ln_pic_eachfacultyund.setVisibility(View.GONE);
        ln_pic_echfacusemnar = (LinearLayout) findViewById(R.id.ln_pic_echfacusemnar);
        ln_pic_echfacusemnar.setVisibility(View.GONE);
        ln_pic_sopsdisp = (LinearLayout) findViewById(R.id.ln_pic_sopsdisp);
        ln_pic_sopsdisp.setVisibility(View.GONE);
        ln_pic_saftyequip = (LinearLayout) findViewById(R.id.ln_pic_saftyequip);
        ln_pic_saftyequip.setVisibility(View.GONE);
        ln_pic_proptaxes = (LinearLayout) findViewById(R.id.ln_pic_proptaxes);
        ln_pic_proptaxes.setVisibility(View.GONE);
        ln_pic_elecbills = (LinearLayout) findViewById(R.id.ln_pic_elecbills);
        ln_pic_elecbills.setVisibility(View.GONE);
        ln_pic_museumavail = (LinearLayout) findViewById(R.id.ln_pic_museumavail);
        ln_pic_museumavail.setVisibility(View.GONE);


        // Preview ImageViews; im_saftyequip_v is assigned further down among the camera buttons,
        // so this block holds 20 of the 21.
        im_labarefurnished_v = (ImageView) findViewById(R.id.im_labarefurnished_v);
        im_labequipmentfun_v = (ImageView) findViewById(R.id.im_labequipmentfun_v);
        im_equpimentarrge_v = (ImageView) findViewById(R.id.im_equpimentarrge_v);
        im_booksavail_v = (ImageView) findViewById(R.id.im_booksavail_v);
        im_shortcomings_v = (ImageView) findViewById(R.id.im_shortcomings_v);
        im_facilitiesforconduct_v = (ImageView) findViewById(R.id.im_facilitiesforconduct_v);
        im_clssrmfurn_v = (ImageView) findViewById(R.id.im_clssrmfurn_v);
        im_labventilated_v = (ImageView) findViewById(R.id.im_labventilated_v);
        im_basicamenities_v = (ImageView) findViewById(R.id.im_basicamenities_v);
        im_watertabs_v = (ImageView) findViewById(R.id.im_watertabs_v);
        im_balrmavail_v = (ImageView) findViewById(R.id.im_balrmavail_v);
        im_workbenchessmooth_v = (ImageView) findViewById(R.id.im_workbenchessmooth_v);
        im_toiletscomm_v = (ImageView) findViewById(R.id.im_toiletscomm_v);
        im_chemicalsavail_v = (ImageView) findViewById(R.id.im_chemicalsavail_v);
        im_eachfacultyund_v = (ImageView) findViewById(R.id.im_eachfacultyund_v);
        im_echfacusemnar_v = (ImageView) findViewById(R.id.im_echfacusemnar_v);
        im_sopsdisp_v = (ImageView) findViewById(R.id.im_sopsdisp_v);
        im_proptaxes_v = (ImageView) findViewById(R.id.im_proptaxes_v);
        im_elecbills_v = (ImageView) findViewById(R.id.im_elecbills_v);
        im_museumavail_v = (ImageView) findViewById(R.id.im_museumavail_v);

        // Camera buttons, bound in item order; their click handlers in onCreate give them indices
        // 0 to 20.
        im_labarefurnished_b = (ImageView) findViewById(R.id.im_labarefurnished_b);
        im_labequipmentfun_b = (ImageView) findViewById(R.id.im_labequipmentfun_b);
        im_equpimentarrge_b = (ImageView) findViewById(R.id.im_equpimentarrge_b);
        im_booksavail_b = (ImageView) findViewById(R.id.im_booksavail_b);
        im_shortcomings_b = (ImageView) findViewById(R.id.im_shortcomings_b);
        im_facilitiesforconduct_b = (ImageView) findViewById(R.id.im_facilitiesforconduct_b);
        im_clssrmfurn_b = (ImageView) findViewById(R.id.im_clssrmfurn_b);
        im_labventilated_b = (ImageView) findViewById(R.id.im_labventilated_b);
        im_basicamenities_b = (ImageView) findViewById(R.id.im_basicamenities_b);
        im_watertabs_b = (ImageView) findViewById(R.id.im_watertabs_b);
        im_balrmavail_b = (ImageView) findViewById(R.id.im_balrmavail_b);
        im_workbenchessmooth_b = (ImageView) findViewById(R.id.im_workbenchessmooth_b);
        im_toiletscomm_b = (ImageView) findViewById(R.id.im_toiletscomm_b);
        im_chemicalsavail_b = (ImageView) findViewById(R.id.im_chemicalsavail_b);
        im_eachfacultyund_b = (ImageView) findViewById(R.id.im_eachfacultyund_b);
        im_echfacusemnar_b = (ImageView) findViewById(R.id.im_echfacusemnar_b);
        im_sopsdisp_b = (ImageView) findViewById(R.id.im_sopsdisp_b);
        // The order of assignments inside this method doesn't matter, as long as the whole method
        // runs before onCreate attaches listeners.
        im_saftyequip_v = (ImageView) findViewById(R.id.im_saftyequip_v);
        im_saftyequip_b = (ImageView) findViewById(R.id.im_saftyequip_b);
        im_proptaxes_b = (ImageView) findViewById(R.id.im_proptaxes_b);
        im_elecbills_b = (ImageView) findViewById(R.id.im_elecbills_b);
        im_museumavail_b = (ImageView) findViewById(R.id.im_museumavail_b);


        // Remarks fields, read only when the JSON is built.
        et_labarefurnishedremarks = (EditText) findViewById(R.id.et_labarefurnishedremarks);
        et_labequipmentfunremarks = (EditText) findViewById(R.id.et_labequipmentfunremarks);
        et_equpimentarrgeremarks = (EditText) findViewById(R.id.et_equpimentarrgeremarks);
        et_booksavailremarks = (EditText) findViewById(R.id.et_booksavailremarks);
        et_shortcomingsremarks = (EditText) findViewById(R.id.et_shortcomingsremarks);
        et_facilitiesforconductremarks = (EditText) findViewById(R.id.et_facilitiesforconductremarks);
        et_clssrmfurnremarks = (EditText) findViewById(R.id.et_clssrmfurnremarks);
        et_labventilatedremarks = (EditText) findViewById(R.id.et_labventilatedremarks);
        et_basicamenitiesremarks = (EditText) findViewById(R.id.et_basicamenitiesremarks);
        et_watertabsremarks = (EditText) findViewById(R.id.et_watertabsremarks);
        et_balrmavailremarks = (EditText) findViewById(R.id.et_balrmavailremarks);
        et_workbenchessmoothremarks = (EditText) findViewById(R.id.et_workbenchessmoothremarks);
        et_toiletscommremarks = (EditText) findViewById(R.id.et_toiletscommremarks);
        et_chemicalsavailremarks = (EditText) findViewById(R.id.et_chemicalsavailremarks);
        et_eachfacultyundremarks = (EditText) findViewById(R.id.et_eachfacultyundremarks);
        et_echfacusemnarremarks = (EditText) findViewById(R.id.et_echfacusemnarremarks);
        et_sopsdispremarks = (EditText) findViewById(R.id.et_sopsdispremarks);
        et_saftyequipremarks = (EditText) findViewById(R.id.et_saftyequipremarks);
        et_proptaxesremarks = (EditText) findViewById(R.id.et_proptaxesremarks);
        et_elecbillsremarks = (EditText) findViewById(R.id.et_elecbillsremarks);
        et_museumavailremarks = (EditText) findViewById(R.id.et_museumavailremarks);


    }


    //Capture_Images
    private void FirstTakePic() {
        // Asks a camera app for a photo through ACTION_IMAGE_CAPTURE without EXTRA_OUTPUT, so the
        // result carries only a small thumbnail Bitmap in the "data" extra rather than a full-size
        // file. If no installed app handles the intent, startActivityForResult throws
        // ActivityNotFoundException.
        Intent inent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The current TAKE_PICTURE_ONE becomes the request code, which onActivityResult later
        // compares with the same field.
        startActivityForResult(inent, TAKE_PICTURE_ONE);
    }

    /**
     * Stores the capture index under the same key that onCreate reads it back with.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the item the camera was opened for, should the screen be recreated meanwhile.
        outState.putInt("TAKE_PICTURE_ONE", TAKE_PICTURE_ONE);
    }

    /**
     * Receives the camera result. A cancelled capture returns RESULT_CANCELED and fails the test
     * below, so the item keeps any earlier photo and the user sees no message.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Requires RESULT_OK and a request code equal to the stored index. FirstTakePic used that
        // same field as the request code, so a result from the latest launch always matches, while
        // a result with any other request code is ignored.
        if (requestCode == TAKE_PICTURE_ONE && resultCode == RESULT_OK
                && requestCode == TAKE_PICTURE_ONE && resultCode == RESULT_OK) {
            try {
                // The "data" extra holds the thumbnail bitmap that ACTION_IMAGE_CAPTURE returns
                // when no output URI is given. A null Intent or missing extras throws here, and
                // the catch below tells the user, and the item is left as it was.
                Bitmap bp = (Bitmap) data.getExtras().get("data");
                // The branch is picked by the stored index, and branches differ only in the
                // preview ImageView and encode_ field they write. Everything from the timestamp to
                // the Base64 step is identical in all 21.
                if (TAKE_PICTURE_ONE == 0) {
                    // Time of stamping, not of shooting. The pattern dd-MMM-yyyy hh:mm:ss aa gives
                    // the day, short month name, year, 12-hour time and an AM/PM marker. The
                    // default locale and time zone apply, because none is passed.
                    String timestampToDisplay = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();
                    // The camera's Bitmap may be immutable, and a Canvas can only draw into a
                    // mutable one. So a new ARGB_8888 bitmap of the same width and height is
                    // created, and the thumbnail is copied into it at 0,0 before the text goes on
                    // top.
                    Bitmap overlay = Bitmap.createBitmap(bp.getWidth(), bp.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(overlay);
                    canvas.drawBitmap(bp, 0, 0, null);
                    Paint paint = new Paint();
                    // Text size is in pixels, so 8 stays small relative to the thumbnail. The
                    // stamp is yellow, filled, left-aligned and anti-aliased.
                    paint.setTextSize(8);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setTextAlign(Paint.Align.LEFT);
                    // Typeface.create looks up the family by name and falls back to a default
                    // family when the device has none called Arial.
                    paint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                    paint.setColor(Color.YELLOW);
                    paint.setAntiAlias(true);
                    // measureText returns the width of "yY", not a height, and that width serves
                    // as the stamp's top offset. If it measures 8 px, the date baseline lands at y
                    // = 18 and the coordinate line at y = 28, both starting 8 px from the left
                    // edge.
                    float height1 = paint.measureText("yY");
                    canvas.drawText(timestampToDisplay, 8, height1 + 10f, paint);
                    // Coordinates are printed as latitude, then a comma, then longitude, using
                    // Double's default text, for example "0.0,0.0" when no position was read.
                    canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), 8, height1 + 20f, paint);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // The overlay is compressed as JPEG at quality 100 into an in-memory stream.
                    // Its bytes then become Base64 with DEFAULT flags, which inserts line breaks
                    // into the text, and that string is what both the request and the viewer
                    // receive.
                    overlay.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] byteArrayImage = baos.toByteArray();
                    // The preview shows the stamped copy rather than the raw thumbnail, so the
                    // image on screen matches the image uploaded.
                    im_labarefurnished_v.setImageBitmap(overlay);
                    // Overwrites any earlier capture for this item, so retaking a photo replaces
                    // it rather than adding a second.
                    encode_im_labarefurnished_v = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);

                } else if (TAKE_PICTURE_ONE == 1) {
                    // Index 1, from im_labequipmentfun_b: same stamping, with the result written
                    // to im_labequipmentfun_v and encode_im_labequipmentfun_v, which is sent as
                    // lab_equ_img.
                    String timestampToDisplay = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();
                    Bitmap overlay = Bitmap.createBitmap(bp.getWidth(), bp.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(overlay);
                    canvas.drawBitmap(bp, 0, 0, null);
                    Paint paint = new Paint();
                    paint.setTextSize(8);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setTextAlign(Paint.Align.LEFT);
                    paint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                    paint.setColor(Color.YELLOW);
                    paint.setAntiAlias(true);
                    float height1 = paint.measureText("yY");
                    canvas.drawText(timestampToDisplay, 8, height1 + 10f, paint);
                    canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), 8, height1 + 20f, paint);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    overlay.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] byteArrayImage = baos.toByteArray();
                    im_labequipmentfun_v.setImageBitmap(overlay);
                    encode_im_labequipmentfun_v = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);

                } else if (TAKE_PICTURE_ONE == 2) {
                    // Index 2, from im_equpimentarrge_b: writes im_equpimentarrge_v and the string
                    // sent as equp_arrn_img.
                    String timestampToDisplay = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();
                    Bitmap overlay = Bitmap.createBitmap(bp.getWidth(), bp.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(overlay);
                    canvas.drawBitmap(bp, 0, 0, null);
                    Paint paint = new Paint();
                    paint.setTextSize(8);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setTextAlign(Paint.Align.LEFT);
                    paint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                    paint.setColor(Color.YELLOW);
                    paint.setAntiAlias(true);
                    float height1 = paint.measureText("yY");
                    canvas.drawText(timestampToDisplay, 8, height1 + 10f, paint);
                    canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), 8, height1 + 20f, paint);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    overlay.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] byteArrayImage = baos.toByteArray();
                    im_equpimentarrge_v.setImageBitmap(overlay);
                    encode_im_equpimentarrge_v = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);

                } else if (TAKE_PICTURE_ONE == 3) {
                    // Index 3, from im_booksavail_b: writes im_booksavail_v and the string sent as
                    // books_lib_img.
                    String timestampToDisplay = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();
                    Bitmap overlay = Bitmap.createBitmap(bp.getWidth(), bp.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(overlay);
                    canvas.drawBitmap(bp, 0, 0, null);
                    Paint paint = new Paint();
                    paint.setTextSize(8);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setTextAlign(Paint.Align.LEFT);
                    paint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                    paint.setColor(Color.YELLOW);
                    paint.setAntiAlias(true);
                    float height1 = paint.measureText("yY");
                    canvas.drawText(timestampToDisplay, 8, height1 + 10f, paint);
                    canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), 8, height1 + 20f, paint);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    overlay.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] byteArrayImage = baos.toByteArray();
                    im_booksavail_v.setImageBitmap(overlay);
                    encode_im_booksavail_v = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);

                } else if (TAKE_PICTURE_ONE == 4) {
                    // Index 4, from im_shortcomings_b: writes im_shortcomings_v and the string
                    // sent as shortcomings_img.
                    String timestampToDisplay = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();
                    Bitmap overlay = Bitmap.createBitmap(bp.getWidth(), bp.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(overlay);
                    canvas.drawBitmap(bp, 0, 0, null);
                    Paint paint = new Paint();
                    paint.setTextSize(8);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setTextAlign(Paint.Align.LEFT);
                    paint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                    paint.setColor(Color.YELLOW);
                    paint.setAntiAlias(true);
                    float height1 = paint.measureText("yY");
                    canvas.drawText(timestampToDisplay, 8, height1 + 10f, paint);
                    canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), 8, height1 + 20f, paint);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    overlay.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] byteArrayImage = baos.toByteArray();
                    im_shortcomings_v.setImageBitmap(overlay);
                    encode_im_shortcomings_v = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);

                } else if (TAKE_PICTURE_ONE == 5) {
                    // Index 5, from im_facilitiesforconduct_b: writes the string sent as
                    // facl_practical_img.
                    String timestampToDisplay = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();
                    Bitmap overlay = Bitmap.createBitmap(bp.getWidth(), bp.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(overlay);
                    canvas.drawBitmap(bp, 0, 0, null);
                    Paint paint = new Paint();
                    paint.setTextSize(8);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setTextAlign(Paint.Align.LEFT);
                    paint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                    paint.setColor(Color.YELLOW);
                    paint.setAntiAlias(true);
                    float height1 = paint.measureText("yY");
                    canvas.drawText(timestampToDisplay, 8, height1 + 10f, paint);
                    canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), 8, height1 + 20f, paint);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    overlay.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] byteArrayImage = baos.toByteArray();
                    im_facilitiesforconduct_v.setImageBitmap(overlay);
                    encode_im_facilitiesforconduct_v = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);

                } else if (TAKE_PICTURE_ONE == 6) {
                    // Index 6, from im_clssrmfurn_b: writes the string sent as classroom_furn_img.
                    String timestampToDisplay = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();
                    Bitmap overlay = Bitmap.createBitmap(bp.getWidth(), bp.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(overlay);
                    canvas.drawBitmap(bp, 0, 0, null);
                    Paint paint = new Paint();
                    paint.setTextSize(8);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setTextAlign(Paint.Align.LEFT);
                    paint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                    paint.setColor(Color.YELLOW);
                    paint.setAntiAlias(true);
                    float height1 = paint.measureText("yY");
                    canvas.drawText(timestampToDisplay, 8, height1 + 10f, paint);
                    canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), 8, height1 + 20f, paint);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    overlay.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] byteArrayImage = baos.toByteArray();
                    im_clssrmfurn_v.setImageBitmap(overlay);
                    encode_im_clssrmfurn_v = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);

                } else if (TAKE_PICTURE_ONE == 7) {
                    // Index 7, from im_labventilated_b: writes the string sent as lab_ventl_img.
                    String timestampToDisplay = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();
                    Bitmap overlay = Bitmap.createBitmap(bp.getWidth(), bp.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(overlay);
                    canvas.drawBitmap(bp, 0, 0, null);
                    Paint paint = new Paint();
                    paint.setTextSize(8);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setTextAlign(Paint.Align.LEFT);
                    paint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                    paint.setColor(Color.YELLOW);
                    paint.setAntiAlias(true);
                    float height1 = paint.measureText("yY");
                    canvas.drawText(timestampToDisplay, 8, height1 + 10f, paint);
                    canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), 8, height1 + 20f, paint);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    overlay.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] byteArrayImage = baos.toByteArray();
                    im_labventilated_v.setImageBitmap(overlay);
                    encode_im_labventilated_v = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);

                } else if (TAKE_PICTURE_ONE == 8) {
                    // Index 8, from im_basicamenities_b: writes the string sent as
                    // basicaminities_img.
                    String timestampToDisplay = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();
                    Bitmap overlay = Bitmap.createBitmap(bp.getWidth(), bp.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(overlay);
                    canvas.drawBitmap(bp, 0, 0, null);
                    Paint paint = new Paint();
                    paint.setTextSize(8);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setTextAlign(Paint.Align.LEFT);
                    paint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                    paint.setColor(Color.YELLOW);
                    paint.setAntiAlias(true);
                    float height1 = paint.measureText("yY");
                    canvas.drawText(timestampToDisplay, 8, height1 + 10f, paint);
                    canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), 8, height1 + 20f, paint);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    overlay.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] byteArrayImage = baos.toByteArray();
                    im_basicamenities_v.setImageBitmap(overlay);
                    encode_im_basicamenities_v = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);

                } else if (TAKE_PICTURE_ONE == 9) {
                    // Index 9, from im_watertabs_b: writes the string sent as watertaps_img.
                    String timestampToDisplay = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();
                    Bitmap overlay = Bitmap.createBitmap(bp.getWidth(), bp.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(overlay);
                    canvas.drawBitmap(bp, 0, 0, null);
                    Paint paint = new Paint();
                    paint.setTextSize(8);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setTextAlign(Paint.Align.LEFT);
                    paint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                    paint.setColor(Color.YELLOW);
                    paint.setAntiAlias(true);
                    float height1 = paint.measureText("yY");
                    canvas.drawText(timestampToDisplay, 8, height1 + 10f, paint);
                    canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), 8, height1 + 20f, paint);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    overlay.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] byteArrayImage = baos.toByteArray();
                    im_watertabs_v.setImageBitmap(overlay);
                    encode_im_watertabs_v = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);

                } else if (TAKE_PICTURE_ONE == 10) {
                    // Index 10, from im_balrmavail_b: writes the string sent as balanceroom_img.
                    String timestampToDisplay = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();
                    Bitmap overlay = Bitmap.createBitmap(bp.getWidth(), bp.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(overlay);
                    canvas.drawBitmap(bp, 0, 0, null);
                    Paint paint = new Paint();
                    paint.setTextSize(8);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setTextAlign(Paint.Align.LEFT);
                    paint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                    paint.setColor(Color.YELLOW);
                    paint.setAntiAlias(true);
                    float height1 = paint.measureText("yY");
                    canvas.drawText(timestampToDisplay, 8, height1 + 10f, paint);
                    canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), 8, height1 + 20f, paint);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    overlay.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] byteArrayImage = baos.toByteArray();
                    im_balrmavail_v.setImageBitmap(overlay);
                    encode_im_balrmavail_v = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);

                } else if (TAKE_PICTURE_ONE == 11) {
                    // Index 11, from im_workbenchessmooth_b: writes the string sent as
                    // workbenches_img.
                    String timestampToDisplay = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();
                    Bitmap overlay = Bitmap.createBitmap(bp.getWidth(), bp.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(overlay);
                    canvas.drawBitmap(bp, 0, 0, null);
                    Paint paint = new Paint();
                    paint.setTextSize(8);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setTextAlign(Paint.Align.LEFT);
                    paint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                    paint.setColor(Color.YELLOW);
                    paint.setAntiAlias(true);
                    float height1 = paint.measureText("yY");
                    canvas.drawText(timestampToDisplay, 8, height1 + 10f, paint);
                    canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), 8, height1 + 20f, paint);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    overlay.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] byteArrayImage = baos.toByteArray();
                    im_workbenchessmooth_v.setImageBitmap(overlay);
                    encode_im_workbenchessmooth_v = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);

                } else if (TAKE_PICTURE_ONE == 12) {
                    // Index 12, from im_toiletscomm_b: writes the string sent as playarea_img.
                    String timestampToDisplay = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();
                    Bitmap overlay = Bitmap.createBitmap(bp.getWidth(), bp.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(overlay);
                    canvas.drawBitmap(bp, 0, 0, null);
                    Paint paint = new Paint();
                    paint.setTextSize(8);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setTextAlign(Paint.Align.LEFT);
                    paint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                    paint.setColor(Color.YELLOW);
                    paint.setAntiAlias(true);
                    float height1 = paint.measureText("yY");
                    canvas.drawText(timestampToDisplay, 8, height1 + 10f, paint);
                    canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), 8, height1 + 20f, paint);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    overlay.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] byteArrayImage = baos.toByteArray();
                    im_toiletscomm_v.setImageBitmap(overlay);
                    encode_im_toiletscomm_v = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);

                } else if (TAKE_PICTURE_ONE == 13) {
                    // Index 13, from im_chemicalsavail_b: writes the string sent as chemicals_img.
                    String timestampToDisplay = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();
                    Bitmap overlay = Bitmap.createBitmap(bp.getWidth(), bp.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(overlay);
                    canvas.drawBitmap(bp, 0, 0, null);
                    Paint paint = new Paint();
                    paint.setTextSize(8);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setTextAlign(Paint.Align.LEFT);
                    paint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                    paint.setColor(Color.YELLOW);
                    paint.setAntiAlias(true);
                    float height1 = paint.measureText("yY");
                    canvas.drawText(timestampToDisplay, 8, height1 + 10f, paint);
                    canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), 8, height1 + 20f, paint);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    overlay.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] byteArrayImage = baos.toByteArray();
                    im_chemicalsavail_v.setImageBitmap(overlay);
                    encode_im_chemicalsavail_v = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);

                } else if (TAKE_PICTURE_ONE == 14) {
                    // Index 14, from im_eachfacultyund_b: writes the string sent as pharmedu_img.
                    String timestampToDisplay = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();
                    Bitmap overlay = Bitmap.createBitmap(bp.getWidth(), bp.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(overlay);
                    canvas.drawBitmap(bp, 0, 0, null);
                    Paint paint = new Paint();
                    paint.setTextSize(8);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setTextAlign(Paint.Align.LEFT);
                    paint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                    paint.setColor(Color.YELLOW);
                    paint.setAntiAlias(true);
                    float height1 = paint.measureText("yY");
                    canvas.drawText(timestampToDisplay, 8, height1 + 10f, paint);
                    canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), 8, height1 + 20f, paint);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    overlay.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] byteArrayImage = baos.toByteArray();
                    im_eachfacultyund_v.setImageBitmap(overlay);
                    encode_im_eachfacultyund_v = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);

                } else if (TAKE_PICTURE_ONE == 15) {
                    // Index 15, from im_echfacusemnar_b: writes the string sent as
                    // fac_seminar_img.
                    String timestampToDisplay = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();
                    Bitmap overlay = Bitmap.createBitmap(bp.getWidth(), bp.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(overlay);
                    canvas.drawBitmap(bp, 0, 0, null);
                    Paint paint = new Paint();
                    paint.setTextSize(8);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setTextAlign(Paint.Align.LEFT);
                    paint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                    paint.setColor(Color.YELLOW);
                    paint.setAntiAlias(true);
                    float height1 = paint.measureText("yY");
                    canvas.drawText(timestampToDisplay, 8, height1 + 10f, paint);
                    canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), 8, height1 + 20f, paint);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    overlay.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] byteArrayImage = baos.toByteArray();
                    im_echfacusemnar_v.setImageBitmap(overlay);
                    encode_im_echfacusemnar_v = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);

                } else if (TAKE_PICTURE_ONE == 16) {
                    // Index 16, from im_sopsdisp_b: writes the string sent as sop_img.
                    String timestampToDisplay = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();
                    Bitmap overlay = Bitmap.createBitmap(bp.getWidth(), bp.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(overlay);
                    canvas.drawBitmap(bp, 0, 0, null);
                    Paint paint = new Paint();
                    paint.setTextSize(8);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setTextAlign(Paint.Align.LEFT);
                    paint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                    paint.setColor(Color.YELLOW);
                    paint.setAntiAlias(true);
                    float height1 = paint.measureText("yY");
                    canvas.drawText(timestampToDisplay, 8, height1 + 10f, paint);
                    canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), 8, height1 + 20f, paint);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    overlay.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] byteArrayImage = baos.toByteArray();
                    im_sopsdisp_v.setImageBitmap(overlay);
                    encode_im_sopsdisp_v = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);

                } else if (TAKE_PICTURE_ONE == 17) {
                    // Index 17, from im_saftyequip_b: writes the string sent as safetyequp_img.
                    String timestampToDisplay = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();
                    Bitmap overlay = Bitmap.createBitmap(bp.getWidth(), bp.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(overlay);
                    canvas.drawBitmap(bp, 0, 0, null);
                    Paint paint = new Paint();
                    paint.setTextSize(8);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setTextAlign(Paint.Align.LEFT);
                    paint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                    paint.setColor(Color.YELLOW);
                    paint.setAntiAlias(true);
                    float height1 = paint.measureText("yY");
                    canvas.drawText(timestampToDisplay, 8, height1 + 10f, paint);
                    canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), 8, height1 + 20f, paint);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    overlay.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] byteArrayImage = baos.toByteArray();
                    im_saftyequip_v.setImageBitmap(overlay);
                    encode_im_saftyequip_v = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);

                } else if (TAKE_PICTURE_ONE == 18) {
                    // Index 18, from im_proptaxes_b: writes the string sent as property_taxes_img.
                    String timestampToDisplay = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();
                    Bitmap overlay = Bitmap.createBitmap(bp.getWidth(), bp.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(overlay);
                    canvas.drawBitmap(bp, 0, 0, null);
                    Paint paint = new Paint();
                    paint.setTextSize(8);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setTextAlign(Paint.Align.LEFT);
                    paint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                    paint.setColor(Color.YELLOW);
                    paint.setAntiAlias(true);
                    float height1 = paint.measureText("yY");
                    canvas.drawText(timestampToDisplay, 8, height1 + 10f, paint);
                    canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), 8, height1 + 20f, paint);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    overlay.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] byteArrayImage = baos.toByteArray();
                    im_proptaxes_v.setImageBitmap(overlay);
                    encode_im_proptaxes_v = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);

                } else if (TAKE_PICTURE_ONE == 19) {
                    // Index 19, from im_elecbills_b: writes the string sent as elec_bills_img.
                    String timestampToDisplay = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();
                    Bitmap overlay = Bitmap.createBitmap(bp.getWidth(), bp.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(overlay);
                    canvas.drawBitmap(bp, 0, 0, null);
                    Paint paint = new Paint();
                    paint.setTextSize(8);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setTextAlign(Paint.Align.LEFT);
                    paint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                    paint.setColor(Color.YELLOW);
                    paint.setAntiAlias(true);
                    float height1 = paint.measureText("yY");
                    canvas.drawText(timestampToDisplay, 8, height1 + 10f, paint);
                    canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), 8, height1 + 20f, paint);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    overlay.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] byteArrayImage = baos.toByteArray();
                    im_elecbills_v.setImageBitmap(overlay);
                    encode_im_elecbills_v = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);

                } else if (TAKE_PICTURE_ONE == 20) {
                    // Index 20, from im_museumavail_b: the last branch, writing the string sent as
                    // museum_img.
                    String timestampToDisplay = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa").format(new Date()).toString();
                    Bitmap overlay = Bitmap.createBitmap(bp.getWidth(), bp.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(overlay);
                    canvas.drawBitmap(bp, 0, 0, null);
                    Paint paint = new Paint();
                    paint.setTextSize(8);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setTextAlign(Paint.Align.LEFT);
                    paint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                    paint.setColor(Color.YELLOW);
                    paint.setAntiAlias(true);
                    float height1 = paint.measureText("yY");
                    canvas.drawText(timestampToDisplay, 8, height1 + 10f, paint);
                    canvas.drawText(String.valueOf(latitude) + "," + String.valueOf(longitude), 8, height1 + 20f, paint);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    overlay.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] byteArrayImage = baos.toByteArray();
                    im_museumavail_v.setImageBitmap(overlay);
                    encode_im_museumavail_v = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);

                }
            } catch (Exception e) {
                // The toast is the only feedback. Pressing the item's camera button again resets
                // the index and relaunches the capture.
                Toast.makeText(getApplicationContext(), "Unable to capture the image, please try again", Toast.LENGTH_SHORT).show();
            }
        }
    }


    //InsertInspectionCheckList_JsonArrayResponse
    private void InsertInspectionCheckList_JsonArrayResponse() {

        // Builds and posts the checklist. The dialog goes up first and is hidden only by the
        // Volley response or error listener, so on every path after this call the spinner stays
        // until the server answers or the request fails.
        showpDialog();
        // The endpoint is the base URL and insert path kept in Utils, joined as plain strings.
        String urlJsonObj = Utils.urlmain + Utils.InspectionCheckList_Insert;
        // The server receives a JSON array holding this single object, since JsonArrayRequest
        // posts its body as array text.
        final JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            // Keys and values below must match what the insert endpoint reads. Each item
            // contributes three keys in validation order: the answer, *_remarks and *_img.
            jsonObject.put("instid", Utils.getInstid(this));
            // Each answer is the "1" or "2" from the radio listener, passed through
            // Utils.Binaryparser_String before it is stored.
            jsonObject.put("labt_furn", Utils.Binaryparser_String(selected_rg_labarefurnished));
            // Remarks are sent as typed, including empty text.
            jsonObject.put("labt_furn_remarks", et_labarefurnishedremarks.getText().toString());
            // Empty string if the item was answered no and never photographed. An earlier photo
            // stays here even after a later no answer.
            jsonObject.put("labt_furn_img", encode_im_labarefurnished_v);
            // Every answer from labt_furn to museum is routed through Utils.Binaryparser_String.
            jsonObject.put("lab_equ", Utils.Binaryparser_String(selected_rg_labequipmentfun));
            jsonObject.put("lab_equ_remarks", et_labequipmentfunremarks.getText().toString());
            jsonObject.put("lab_equ_img", encode_im_labequipmentfun_v);
            jsonObject.put("equp_arrn", Utils.Binaryparser_String(selected_rg_equpimentarrge));
            jsonObject.put("equp_arrn_remarks", et_equpimentarrgeremarks.getText().toString());
            jsonObject.put("equp_arrn_img", encode_im_equpimentarrge_v);
            jsonObject.put("books_lib", Utils.Binaryparser_String(selected_rg_booksavail));
            jsonObject.put("books_lib_remarks", et_booksavailremarks.getText().toString());
            jsonObject.put("books_lib_img", encode_im_booksavail_v);
            jsonObject.put("shortcomings", Utils.Binaryparser_String(selected_rg_shortcomings));
            jsonObject.put("shortcomings_remarks", et_shortcomingsremarks.getText().toString());
            jsonObject.put("shortcomings_img", encode_im_shortcomings_v);
            jsonObject.put("facl_practical", Utils.Binaryparser_String(selected_rg_facilitiesforconduct));
            jsonObject.put("facl_practical_remarks", et_facilitiesforconductremarks.getText().toString());
            jsonObject.put("facl_practical_img", encode_im_facilitiesforconduct_v);
            jsonObject.put("classroom_furn", Utils.Binaryparser_String(selected_rg_clssrmfurn));
            jsonObject.put("classroom_furn_remarks", et_clssrmfurnremarks.getText().toString());
            jsonObject.put("classroom_furn_img", encode_im_clssrmfurn_v);
            jsonObject.put("lab_ventl", Utils.Binaryparser_String(selected_rg_labventilated));
            jsonObject.put("lab_ventl_remarks", et_labventilatedremarks.getText().toString());
            jsonObject.put("lab_ventl_img", encode_im_labventilated_v);
            jsonObject.put("basicaminities", Utils.Binaryparser_String(selected_rg_basicamenities));
            jsonObject.put("basicaminities_remarks", et_basicamenitiesremarks.getText().toString());
            jsonObject.put("basicaminities_img", encode_im_basicamenities_v);
            jsonObject.put("watertaps", Utils.Binaryparser_String(selected_rg_watertabs));
            jsonObject.put("watertaps_remarks", et_watertabsremarks.getText().toString());
            jsonObject.put("watertaps_img", encode_im_watertabs_v);
            jsonObject.put("balanceroom", Utils.Binaryparser_String(selected_rg_balrmavail));
            jsonObject.put("balanceroom_remarks", et_balrmavailremarks.getText().toString());
            jsonObject.put("balanceroom_img", encode_im_balrmavail_v);
            jsonObject.put("workbenches", Utils.Binaryparser_String(selected_rg_workbenchessmooth));
            jsonObject.put("workbenches_remarks", et_workbenchessmoothremarks.getText().toString());
            jsonObject.put("workbenches_img", encode_im_workbenchessmooth_v);
            // The field suffix toiletscomm maps to the key playarea; keep the pair together if
            // either side is renamed.
            jsonObject.put("playarea", Utils.Binaryparser_String(selected_rg_toiletscomm));
            jsonObject.put("playarea_remarks", et_toiletscommremarks.getText().toString());
            jsonObject.put("playarea_img", encode_im_toiletscomm_v);
            jsonObject.put("chemicals", Utils.Binaryparser_String(selected_rg_chemicalsavail));
            jsonObject.put("chemicals_remarks", et_chemicalsavailremarks.getText().toString());
            jsonObject.put("chemicals_img", encode_im_chemicalsavail_v);
            jsonObject.put("pharmedu", Utils.Binaryparser_String(selected_rg_eachfacultyund));
            jsonObject.put("pharmedu_remarks", et_eachfacultyundremarks.getText().toString());
            jsonObject.put("pharmedu_img", encode_im_eachfacultyund_v);
            jsonObject.put("fac_seminar", Utils.Binaryparser_String(selected_rg_echfacusemnar));
            jsonObject.put("fac_seminar_remarks", et_echfacusemnarremarks.getText().toString());
            jsonObject.put("fac_seminar_img", encode_im_echfacusemnar_v);
            jsonObject.put("sop", Utils.Binaryparser_String(selected_rg_sopsdisp));
            jsonObject.put("sop_remarks", et_sopsdispremarks.getText().toString());
            jsonObject.put("sop_img", encode_im_sopsdisp_v);
            jsonObject.put("safetyequp", Utils.Binaryparser_String(selected_rg_saftyequip));
            jsonObject.put("safetyequp_remarks", et_saftyequipremarks.getText().toString());
            jsonObject.put("safetyequp_img", encode_im_saftyequip_v);
            jsonObject.put("property_taxes", Utils.Binaryparser_String(selected_rg_proptaxes));
            jsonObject.put("property_taxes_remarks", et_proptaxesremarks.getText().toString());
            jsonObject.put("property_taxes_img", encode_im_proptaxes_v);
            jsonObject.put("elec_bills", Utils.Binaryparser_String(selected_rg_elecbills));
            jsonObject.put("elec_bills_remarks", et_elecbillsremarks.getText().toString());
            jsonObject.put("elec_bills_img", encode_im_elecbills_v);
            jsonObject.put("museum", Utils.Binaryparser_String(selected_rg_museumavail));
            jsonObject.put("museum_remarks", et_museumavailremarks.getText().toString());
            jsonObject.put("museum_img", encode_im_museumavail_v);
            // After the 21 items come who submitted, with which role, from which Wi-Fi address and
            // at which position. All of these are read from Utils or from fields set in onCreate.
            jsonObject.put("created_by", Utils.getUserName(this));
            jsonObject.put("role_id", Utils.getRoleid(this));
            jsonObject.put("ipaddress", ip);
            // Latitude and longitude go as strings in Double's text form, for example "0.0" when
            // no position was read.
            jsonObject.put("lat", String.valueOf(latitude));
            jsonObject.put("lng", String.valueOf(longitude));
        } catch (Exception e) {
            // A failure while filling the object is only printed. The object is still sent with
            // whatever keys were put before the exception.
            e.printStackTrace();
        }
        // Only the one object goes into the array.
        jsonArray.put(jsonObject);
        // Logs the whole request body, Base64 photos included, when Utils.showLogs is 0.
        if (Utils.showLogs == 0) {
            Log.e("Req_StockUpdate--->", jsonArray.toString());
        }


        // POST with the array as body. Volley delivers both listeners on the main thread, so they
        // can touch views and dialogs directly.
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.POST,
                urlJsonObj, jsonArray,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // This log is not gated by Utils.showLogs, so every reply is written to
                        // the log.
                        Log.e("Insert_BasicRecords===>", response.toString()+"");
                        String message = "";
                        try {
                            String data = "";
                            // Every element is expected to be an object with a message key. The
                            // loop keeps only the last element's message for the decision below,
                            // while data collects all of them for the log. For a reply of
                            // [{"message":"failure"},{"message":"success"}], the success dialog is
                            // shown.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject person = (JSONObject) response.get(i);
                                // getString throws JSONException when the key is absent, which
                                // skips the dialogs and lands in the catch below.
                                message = person.getString("message");
                                // Each message is added with a blank line after it, and the result
                                // is used only in the gated log further down.
                                data = data +
                                        "Message: " + message + "\n\n";
                            }
                            // Compared without regard to case, so "SUCCESS" also matches. An empty
                            // array leaves message as "", which falls through to the last branch
                            // and shows an Alert with an empty body.
                            if (message.equalsIgnoreCase("success")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(InspectioCheckListActivity.this);
                                builder.setTitle(message);
                                // setCancelable(false) forces the user to press Ok. Its handler
                                // opens InspectionMenuActivity and finishes this screen, closing
                                // the submitted form.
                                builder.setMessage("Details Inserted Successfully").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        Intent intent = new Intent(InspectioCheckListActivity.this, InspectionMenuActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                                AlertDialog alert = builder.create();
                                alert.show();
                            } else if (message.equalsIgnoreCase("failure")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(InspectioCheckListActivity.this);
                                builder.setTitle(message);
                                builder.setMessage("Details Are Not Inserted...Please Try again").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        Intent intent = new Intent(InspectioCheckListActivity.this, InspectionMenuActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                                AlertDialog alert = builder.create();
                                alert.show();

                            } else {
                                // Any other message text is shown as is under the title Alert,
                                // with the same Ok path back to the menu.
                                AlertDialog.Builder builder = new AlertDialog.Builder(InspectioCheckListActivity.this);
                                builder.setTitle("Alert");
                                builder.setMessage(message).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        Intent intent = new Intent(InspectioCheckListActivity.this, InspectionMenuActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                                AlertDialog alert = builder.create();
                                alert.show();
                            }

                            // Prints every collected message when Utils.showLogs is 0.
                            if (Utils.showLogs == 0) {
                                Log.e("Response>>>>>>", data+"");
                            }
                        } catch (JSONException e) {
                            // Parsing errors show the exception text in a toast and keep the user
                            // on the filled form, because no dialog with navigation has been shown
                            // by then.
                            e.printStackTrace();
                            Toast.makeText(InspectioCheckListActivity.this,
                                    "Error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }

                        // Runs after both the normal path and the JSONException path, so the
                        // spinner closes while the result dialog or toast is shown.
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors, timeouts and HTTP error statuses end up here. The form stays
                // filled, so the user can submit again.
                VolleyLog.d("Error: " + error.getMessage());
                Toast.makeText(InspectioCheckListActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                // Closes the spinner so the submit button can be reached again.
                hidepDialog();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonArrayRequest);
    }

    /**
     * The isShowing check makes a second call while the dialog is visible do nothing.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Called from both Volley listeners; the check makes dismissing an already hidden dialog do
     * nothing.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

}

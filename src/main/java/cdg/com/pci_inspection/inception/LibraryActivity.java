/*
 * Android screen that records a library inspection as seven complaint/non-complaint answers and
 * posts them to the server with institute, user, network address and location data. Each radio
 * group's listener stores 1 or 2 in its matching selected_ field as the user taps. Submit checks
 * every group in a fixed order and, only when all are answered, builds one JSON object, wraps it
 * in an array and queues a Volley POST through AppController. The response callbacks hide the
 * shared progress dialog, and every result dialog, like the close and back controls, returns to
 * InspectionMenuActivity and finishes this screen.
 */
package cdg.com.pci_inspection.inception;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LibraryActivity extends BaseActivity {
	Toolbar toolbar;
	private static final String TAG = "LibraryActivity";

	// widget
	RadioGroup rg_complaint_crsewise, rg_complaint_otherfaci, rg_complaint_rd, rg_complaint_noofteach, rg_complaint_research,
			rg_complaint_deptwisecrse, rg_complaint_cocurricular;

	RadioButton rb_complaint_crsewise, rb_noncomplaint_crsewise, rb_complaint_otherfaci, rb_noncomplaint_otherfaci, rb_complaint_rd, rb_noncomplaint_rd,
			rb_complaint_noofteach, rb_noncomplaint_noofteach, rb_complaint_research, rb_noncomplaint_research, rb_complaint_deptwisecrse,
			rb_noncomplaint_deptwisecrse, rb_complaint_cocurricular, rb_noncomplaint_cocurricular;

	AppCompatButton btn_submit_library, btn_close_library;

	// Progress dialog
	private ProgressDialog pDialog;

	// local variable
	int selected_rg_complaint_crsewise,selected_rg_complaint_otherfaci,selected_rg_complaint_rd,selected_rg_complaint_noofteach,selected_rg_complaint_research,
	selected_rg_complaint_deptwisecrse,selected_rg_complaint_cocurricular;
	
	/**
	 * Formatted Wi-Fi address, read once in onCreate and sent unchanged with the submission.
	 */
	String ip;

	/**
	 * Coordinates stay at their default 0.0 when location is unavailable, so the request then
	 * carries "0.0" for both lat and lng.
	 */
	double longitude;
	double latitude;
	LocationTrack locationTrack;

	/**
	 * Wiring order matters: the layout is set first, findViewByIds then fills the widget fields,
	 * and only after that are listeners attached, because the listeners dereference those fields.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_library);
		// Find ToolBar
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		super.setActionBar(getResources().getString(R.string.library),toolbar);
		toolbar.setNavigationIcon(R.mipmap.arrowback);
		// Back navigation starts the menu screen explicitly and finishes this one, instead of
		// relying on the back stack.
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(getApplicationContext(), InspectionMenuActivity.class);
				startActivity(intent);
				finish();
			}
		});
		// Progress dialog
		pDialog = new ProgressDialog(this);
		// Not cancelable, so the user cannot dismiss it while a request is pending; only
		// hidepDialog in the response or error callback closes it.
		pDialog.setMessage("Please wait...");
		pDialog.setCancelable(false);

		// Must run before any listener below is set; otherwise the radio group and button fields
		// are still null.
		findViewByIds();

		TextView tv_institute_name = (TextView) findViewById(R.id.tv_institute_name);
		// Produces text such as "Institute Name/Institue Id : <name>/ PCI-<id>" from the values
		// Utils keeps for this context.
		tv_institute_name.setText("Institute Name/Institue Id : "+Utils.getInstName(LibraryActivity.this)+"/ PCI-"+Utils.getInstid(LibraryActivity.this));

		final WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
		ip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
		locationTrack = new LocationTrack(LibraryActivity.this);

		// Location is sampled only here, so a position gained later while the screen is open is
		// not picked up; when it cannot be read the user is shown the settings alert and the
		// fields keep 0.0.
		if (locationTrack.canGetLocation()) {

			longitude = locationTrack.getLongitude();
			latitude = locationTrack.getLatitude();

		} else {

			locationTrack.showSettingsAlert();
		}

		// Each of the seven listeners follows the same rule: the "complaint" button stores 1 and
		// the "noncomplaint" button stores 2 in the matching selected_ field. A field stays 0
		// until its group's listener fires.
		rg_complaint_crsewise.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup arg0, @IdRes int checkedId) {
				if (checkedId == R.id.rb_complaint_crsewise) {
					selected_rg_complaint_crsewise = 1;
				} else if (checkedId == R.id.rb_noncomplaint_crsewise) {
					selected_rg_complaint_crsewise = 2;
				}

			}
		});

		rg_complaint_otherfaci.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup arg0, @IdRes int checkedId) {
				if (checkedId == R.id.rb_complaint_otherfaci) {
					selected_rg_complaint_otherfaci = 1;
				} else if (checkedId == R.id.rb_noncomplaint_otherfaci) {
					selected_rg_complaint_otherfaci = 2;
				}

			}
		});

		rg_complaint_rd.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup arg0, @IdRes int checkedId) {
				if (checkedId == R.id.rb_complaint_rd) {
					selected_rg_complaint_rd = 1;
				} else if (checkedId == R.id.rb_noncomplaint_rd) {
					selected_rg_complaint_rd = 2;
				}

			}
		});

		rg_complaint_noofteach.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup arg0, @IdRes int checkedId) {
				if (checkedId == R.id.rb_complaint_noofteach) {
					selected_rg_complaint_noofteach = 1;
				} else if (checkedId == R.id.rb_noncomplaint_noofteach) {
					selected_rg_complaint_noofteach = 2;
				}

			}
		});

		rg_complaint_research.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup arg0, @IdRes int checkedId) {
				if (checkedId == R.id.rb_complaint_research) {
					selected_rg_complaint_research = 1;
				} else if (checkedId == R.id.rb_noncomplaint_research) {
					selected_rg_complaint_research = 2;
				}

			}
		});

		rg_complaint_deptwisecrse.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup arg0, @IdRes int checkedId) {
				if (checkedId == R.id.rb_complaint_deptwisecrse) {
					selected_rg_complaint_deptwisecrse = 1;
				} else if (checkedId == R.id.rb_noncomplaint_deptwisecrse) {
					selected_rg_complaint_deptwisecrse = 2;
				}

			}
		});

		rg_complaint_cocurricular.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup arg0, @IdRes int checkedId) {
				if (checkedId == R.id.rb_complaint_cocurricular) {
					selected_rg_complaint_cocurricular = 1;
				} else if (checkedId == R.id.rb_noncomplaint_cocurricular) {
					selected_rg_complaint_cocurricular = 2;
				}

			}
		});

		btn_submit_library.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// getCheckedRadioButtonId returns -1 when nothing is checked. Groups are tested
				// top to bottom and only the first unanswered one is reported, so with groups 2
				// and 5 both empty the user sees the "Other facilities" message first.
				if (rg_complaint_crsewise.getCheckedRadioButtonId() == -1) {
					Utils.showAlertDialog(LibraryActivity.this, "Message",
							"Please Select Couse Wise Books and Journals", false);
				}
				else if (rg_complaint_otherfaci.getCheckedRadioButtonId() == -1) {
					Utils.showAlertDialog(LibraryActivity.this, "Message",
							"Please Select Other facilities", false);
				}
				else if (rg_complaint_rd.getCheckedRadioButtonId() == -1) {
					Utils.showAlertDialog(LibraryActivity.this, "Message",
							"Please Select R & D", false);
				}
				
				else if (rg_complaint_noofteach.getCheckedRadioButtonId() == -1) {
					Utils.showAlertDialog(LibraryActivity.this, "Message",
							"Please Select Numbers of Teaching Staff", false);
				}
				
				else if (rg_complaint_research.getCheckedRadioButtonId() == -1) {
					Utils.showAlertDialog(LibraryActivity.this, "Message",
							"Please Select Research", false);
				}
				
				else if (rg_complaint_deptwisecrse.getCheckedRadioButtonId() == -1) {
					Utils.showAlertDialog(LibraryActivity.this, "Message",
							"Please Select Department wise course equipments", false);
				}
				
				else if (rg_complaint_cocurricular.getCheckedRadioButtonId() == -1) {
					Utils.showAlertDialog(LibraryActivity.this, "Message",
							"Please Select Co-Curricular,Extra Curricular & Extension Activities", false);
				}
				
				else {

					// Reached only when all seven groups report a checked button.
					InsertLibrary_JsonArrayResponse();
				}

			}

		});

		// Leaves without saving anything and returns to the menu screen.
		btn_close_library.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), InspectionMenuActivity.class);
				startActivity(intent);
				finish();

			}
		});

	}

	/**
	 * Looks up every widget by its layout id; the casts assume the layout declares these ids with
	 * matching widget types.
	 */
	private void findViewByIds() {
		rg_complaint_crsewise=(RadioGroup) findViewById(R.id.rg_complaint_crsewise);
		rg_complaint_otherfaci=(RadioGroup) findViewById(R.id.rg_complaint_otherfaci);
		rg_complaint_rd=(RadioGroup) findViewById(R.id.rg_complaint_rd);
		rg_complaint_noofteach=(RadioGroup) findViewById(R.id.rg_complaint_noofteach);
		rg_complaint_research=(RadioGroup) findViewById(R.id.rg_complaint_research);
		rg_complaint_deptwisecrse=(RadioGroup) findViewById(R.id.rg_complaint_deptwisecrse);
		rg_complaint_cocurricular=(RadioGroup) findViewById(R.id.rg_complaint_cocurricular);


		rb_complaint_crsewise=(RadioButton) findViewById(R.id.rb_complaint_crsewise);
		rb_noncomplaint_crsewise=(RadioButton) findViewById(R.id.rb_noncomplaint_crsewise);
		rb_complaint_otherfaci=(RadioButton) findViewById(R.id.rb_complaint_otherfaci);
		rb_noncomplaint_otherfaci=(RadioButton) findViewById(R.id.rb_noncomplaint_otherfaci);
		rb_complaint_rd=(RadioButton) findViewById(R.id.rb_complaint_rd);
		rb_noncomplaint_rd=(RadioButton) findViewById(R.id.rb_noncomplaint_rd);
		rb_complaint_noofteach=(RadioButton) findViewById(R.id.rb_complaint_noofteach);
		rb_noncomplaint_noofteach=(RadioButton) findViewById(R.id.rb_noncomplaint_noofteach);
		rb_complaint_research=(RadioButton) findViewById(R.id.rb_complaint_research);
		rb_noncomplaint_research=(RadioButton) findViewById(R.id.rb_noncomplaint_research);
		rb_complaint_deptwisecrse=(RadioButton) findViewById(R.id.rb_complaint_deptwisecrse);
		rb_noncomplaint_deptwisecrse=(RadioButton) findViewById(R.id.rb_noncomplaint_deptwisecrse);
		rb_complaint_cocurricular=(RadioButton) findViewById(R.id.rb_complaint_cocurricular);
		rb_noncomplaint_cocurricular=(RadioButton) findViewById(R.id.rb_noncomplaint_cocurricular);

		btn_submit_library=(AppCompatButton) findViewById(R.id.btn_submit_library);
		btn_close_library=(AppCompatButton) findViewById(R.id.btn_close_library);
	}

	/* Insert Library Details */

	private void InsertLibrary_JsonArrayResponse() {
		// Shown before the request is built; the Volley callbacks are responsible for hiding it.
		showpDialog();

		// Endpoint is the shared base URL joined with the library insert path, both held in Utils.
		String url = Utils.urlmain + Utils.Library_Insert;
		JSONArray reqJsonArray = new JSONArray();

		JSONObject jsonobj = new JSONObject();
		// If any put throws, the exception is only printed and the keys added before it are still
		// sent.
		try {
			jsonobj.put("instid",Utils.getInstid(LibraryActivity.this));
			// Each answer (1 or 2) is passed through Utils.Binaryparser before it goes into the
			// JSON.
			jsonobj.put("books_journals",Utils.Binaryparser(selected_rg_complaint_crsewise));
			jsonobj.put("otherfacilities",Utils.Binaryparser(selected_rg_complaint_otherfaci));
			jsonobj.put("r_d",Utils.Binaryparser(selected_rg_complaint_rd));
			jsonobj.put("no_teachingstaff",Utils.Binaryparser(selected_rg_complaint_noofteach));
			jsonobj.put("research",Utils.Binaryparser(selected_rg_complaint_research));
			jsonobj.put("dept_equip",Utils.Binaryparser(selected_rg_complaint_deptwisecrse));
			jsonobj.put("curricular_actv",Utils.Binaryparser(selected_rg_complaint_cocurricular));
			jsonobj.put("created_by", Utils.getUserName(LibraryActivity.this));
			jsonobj.put("role_id", Utils.getRoleid(LibraryActivity.this));
			jsonobj.put("ipaddress", ip);
			// Coordinates are sent as strings, for example 12.5 becomes "12.5".
			jsonobj.put("lat", String.valueOf(latitude));
			jsonobj.put("lng", String.valueOf(longitude));

		}
		catch (Exception e) {
			e.printStackTrace();
		}

		// The server call sends a JSON array even though it holds a single record.
		reqJsonArray.put(jsonobj);

		// Logging of request and response bodies is switched on when Utils.showLogs equals 0.
		if (Utils.showLogs == 0){
			Log.e("Req_StockUpdate--->", reqJsonArray.toString());}

		// POST with the array as body; Volley runs the listeners below on the main thread, so they
		// can show dialogs directly.
		JsonArrayRequest jsonArrayReq = new JsonArrayRequest(Request.Method.POST, url, reqJsonArray, 
				new Response.Listener<JSONArray>() {

			@Override
			public void onResponse(JSONArray response) {
				Log.e("Insert_BasicRecords===>", response.toString());
				try {
					String message = "";
					String res_array = "";

					// message is overwritten on each pass, so the last element decides which
					// dialog appears, while res_array gathers every message for the log. For an
					// empty array message stays "" and the final else branch shows an alert with
					// no text.
					for (int i = 0; i < response.length(); i++) {
						JSONObject detailsJson = (JSONObject) response.get(i);

						message = detailsJson.getString("message");

						res_array += "Message: " + message + "\n\n";

					}

					// Match ignores case, so "SUCCESS" and "Success" both count.
					if (message.equalsIgnoreCase("success")) {
						// Showing Details in popup screen

						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(LibraryActivity.this);
						// set title
						alertDialogBuilder.setTitle(message);

						// set dialog message
						alertDialogBuilder.setMessage("Details Inserted Successfully").setCancelable(false)
						.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
							// Acknowledging success goes back to the menu and closes this screen.
							public void onClick(DialogInterface dialog,	int id) {

								Intent intent = new Intent(LibraryActivity.this, InspectionMenuActivity.class);
								startActivity(intent);
								finish();
							}

						});

						// create alert dialog
						AlertDialog alertDialog = alertDialogBuilder.create();

						// show it
						alertDialog.show();

					}

					else if (message.equalsIgnoreCase("failure")) {
						// Showing Details in popup screen

						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(LibraryActivity.this);
						// set title
						alertDialogBuilder.setTitle(message);

						// set dialog message
						alertDialogBuilder.setMessage("Details Are Not Inserted...Please Try again").setCancelable(false)
						.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
							// A failure also returns to the menu, so the answers entered here are
							// not kept for a retry.
							public void onClick(DialogInterface dialog,	int id) {

								Intent intent = new Intent(LibraryActivity.this, InspectionMenuActivity.class);
								startActivity(intent);
								finish();
							}

						});

						// create alert dialog
						AlertDialog alertDialog = alertDialogBuilder.create();

						// show it
						alertDialog.show();

					}

					else {
						// Showing Details in popup screen
						android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(LibraryActivity.this);

						// set title
						alertDialogBuilder.setTitle("Alert");

						// set dialog message
						alertDialogBuilder
						.setMessage(message)
						.setCancelable(false)
						.setPositiveButton("Ok",
								new DialogInterface.OnClickListener() {
							// Any message other than success or failure is shown as it arrived,
							// using the framework AlertDialog rather than the support one, and the
							// button again returns to the menu.
							public void onClick(DialogInterface dialog,
									int id) {

								Intent intent = new Intent(LibraryActivity.this, InspectionMenuActivity.class);
								startActivity(intent);
								finish();
							}

						});

						// create alert dialog
						android.app.AlertDialog alertDialog = alertDialogBuilder.create();

						// show it
						alertDialog.show();
					}

					if (Utils.showLogs == 0){
						Log.e("Response>>>>>>", res_array);
					}

				} catch (JSONException e) {
					// A malformed element, such as one without a "message" key or one that is not
					// an object, ends up here; the toast shows the parse error.
					e.printStackTrace();
					Toast.makeText(LibraryActivity.this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
				}
				// Placed after the try/catch so the progress dialog closes whether parsing
				// succeeded or threw.
				hidepDialog();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Network or HTTP failures skip the result dialogs: the user gets a short toast
				// and stays on this screen with the answers still selected.
				VolleyLog.d("Error: " + error.getMessage());
				Toast.makeText(LibraryActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
				hidepDialog();
			}
		});

		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(jsonArrayReq);
	}

	/**
	 * The isShowing check keeps a second show call from being made while the dialog is already
	 * visible.
	 */
	private void showpDialog() {
		if (!pDialog.isShowing())
			pDialog.show();
	}

	/**
	 * Guarded the same way, so calling it when the dialog is already hidden does nothing.
	 */
	private void hidepDialog() {
		if (pDialog.isShowing())
			pDialog.dismiss();
	}
}

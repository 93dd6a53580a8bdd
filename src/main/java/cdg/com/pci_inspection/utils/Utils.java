/*
 * Static helpers for an Android inspection app. They read the signed-in user's and the chosen
 * institute's details from the private "login_info" preferences, hold the REST base addresses and
 * the service operation names, hash strings, reformat dates, validate input formats, check
 * connectivity and show modal OK dialogs. There are no instances. The only shared state is the
 * showLogs flag, which gates some logging, and the cached version string returned by
 * getVersionNameCode. The validators depend only on their string argument, while the dialog and
 * keyboard helpers need an Activity context and must run on the UI thread.
 */
package cdg.com.pci_inspection.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cdg.com.pci_inspection.R;
import cdg.com.pci_inspection.inception.ListofInstitutesInspection_Activity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {
    public static int testmode = 1;
    /**
     * Only modulecheck and getVersionNameCode read this flag, so the default value of 1 silences
     * just their logging; the three date helpers always log through Log.d.
     */
    public static int showLogs = 1; //0 -- Shows log 1-- Dont show Log


    /**
     * Each getter down to getUrl opens the same private "login_info" preferences file and returns
     * the stored string, or "" when the key has never been written, so callers should test for an
     * empty result rather than for null.
     */
    public static String getUserName(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("login_info", context.MODE_PRIVATE);
        String status = sharedPreferences.getString("user_name", "");
        return status;
    }

    public static String getFullName(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("login_info", context.MODE_PRIVATE);
        String status = sharedPreferences.getString("full_name", "");
        return status;
    }

    public static String getRoleid(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("login_info", context.MODE_PRIVATE);
        String status = sharedPreferences.getString("role_id", "");
        return status;
    }

    public static String getInstid(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("login_info", context.MODE_PRIVATE);
        // The institute id, name, type and URL are read under key constants declared on
        // ListofInstitutesInspection_Activity, so they are found only if they were saved under
        // those same constants.
        String status = sharedPreferences.getString(ListofInstitutesInspection_Activity.INSTID, "");
        return status;
    }

    public static String getInstName(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("login_info", context.MODE_PRIVATE);
        String status = sharedPreferences.getString(ListofInstitutesInspection_Activity.INSTNAME, "");
        return status;
    }

    public static String getInstType(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("login_info", context.MODE_PRIVATE);
        String status = sharedPreferences.getString(ListofInstitutesInspection_Activity.INSTITUE_TYPE, "");
        return status;
    }

    public static String getMobileNumber(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("login_info", context.MODE_PRIVATE);
        String mobile_no = sharedPreferences.getString("mobile", "");
        return mobile_no;
    }

    public static String getID(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("login_info", context.MODE_PRIVATE);
        String id = sharedPreferences.getString("id", "");
        return id;
    }

    public static String getUrl(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("login_info", context.MODE_PRIVATE);
        String id = sharedPreferences.getString(ListofInstitutesInspection_Activity.URL, "");
        return id;
    }

    /**
     * Returns the SHA-256 digest of the input as lowercase hex, always 64 characters for 32 digest
     * bytes; a null input is hashed as the text "null" because String.valueOf turns it into that
     * text.
     */
    public static String encode(CharSequence input) {
        MessageDigest mdEnc = null;
        try {
            mdEnc = MessageDigest.getInstance("SHA-256");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // getBytes() uses the platform default charset, so non-ASCII input hashes the same only on
        // devices with the same default encoding.
        byte[] array = mdEnc.digest(String.valueOf(input).getBytes());
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < array.length; i++) {
            // Adding 0x100 before converting forces three hex digits, and dropping the first keeps
            // a zero-padded pair: byte 0x0A gives 10+256=266, which is "10a", then "0a"; byte -1
            // gives 255+256=511, which is "1ff", then "ff".
            sb.append(Integer.toString((array[i] & 0xff) + 0x100, 16).substring(1));
        }
        return sb.toString();
    }


    /**
     * The base service address can be overridden by a "pci.urlmain" system property, but only if
     * that property is set before this class is first loaded, because static fields are
     * initialised once.
     */
    public static String urlmain = System.getProperty("pci.urlmain", "https://203.0.113.1/Inspection/rest/services/");
    public static String aadhaar_url = "https://aadhaar.example/rest/services/RDServiceRest";
    public static String urlmain_digital_sign = System.getProperty("pci.urlmain_digital_sign", "https://203.0.113.2/signrest/");
    public static String apk_url = "http://apps.example/";
    public static String help_url = "http://203.0.113.1/HelpDesk";



    /**
     * These are plain operation-name strings. Some field names differ from their values
     * (Faculty_Insert holds "FacultyCheck_Insert"), so search by value when matching a call to the
     * server operation.
     */
    public static String GetLoginDetails = "GetLoginDetails";
    public static String GetInstitute_InspList = "GetInstitute_InspList";
    public static String GetInstitute_Addr = "GetInstitute_Addr";
    public static String GetDept_Mst = "GetDept_Mst";
    public static String GetForms_Mst = "GetForms_Mst";
    public static String GetEquipments = "GetEquipments";
    public static String GetFacultyDetails = "GetFacultyDetails";
    public static String GetCourses = "GetCourses";
    public static String GetSemesters = "GetSemesters";
    public static String GetInstLabs = "GetInstLabs";
    public static String GetInstCourses = "GetInstCourses";

    public static String BasicRecords_Insert = "BasicRecords_Insert";
    public static String InfraStructure_Insert = "InfraStructure_Insert";
    public static String Faculty_Insert = "FacultyCheck_Insert";
    public static String Curriculum_Insert = "Curriculum_Insert";
    public static String LabsCheck_Insert = "LabsCheck_Insert";
    public static String Library_Insert = "Library_Insert";
    public static String InspectionCheckList_Insert = "InspectionCheckList_Insert";
    public static String CourseCheck_Insert = "CourseCheck_Insert";

    public static String ResidentialInspec_Insert = "ResidentialInspec_Insert";
    public static String TrainingQualityInspec_Insert = "TrainingQualityInspec_Insert";
    public static String AssessmentInspec_Insert = "AssessmentInspec_Insert";

    public static String GeneralInfo_Insert = "GeneralInfo_Insert";
    public static String PhysicalEquip_Insert = "PhysicalEquip_Insert";
    public static String Miscellaneous_Insert = "Miscellaneous_Insert";
    public static String Advisories_Insert = "Advisories_Insert";
    public static String Finanace_Insert = "Finanace_Insert";

    public static String GetVersionCheckfrgpwd = "GetVersionCheckfrgpwd";
    public static String CheckList = "CheckList";
    public static String IRCheckList = "IRCheckList";
    public static String KeyCheckList = "KeyCheckList";
    public static String DigitalSign = "DigitalSign";

    /**
     * this method "getAlertMsgSelect" shows the alert msg if user did not select a value.
     */
    public static void getAlertMsgSelect(Context context, String value) {
        // For the value "District" the title reads "District not selected" and the message "Please
        // select District"; the dialog can be closed only with its Ok button.
        Utils.showAlertDialog(context, value + " not selected", "Please select " + value, false);
    }

    public static void getAlertMsgEnter(Context context, String value) {
        // Same form as above, with the title "<value> empty" and the message "Please enter
        // <value>".
        Utils.showAlertDialog(context, value + " empty", "Please enter " + value, false);
    }

    /**
     * shows an alert titled with the first value, asking to enter the second value.
     */
    public static void getAlertMsgEnter(Context context, String value1, String value2) {
        // The title and the message can name different things, for example the title "Name empty"
        // with the message "Please enter full name".
        Utils.showAlertDialog(context, value1 + " empty", "Please enter " + value2, false);
    }

    /*
    this is common alert for showing msg(errors) to user with ok button
     */
    public static void Error_Msg(Context mContext, String Message) {
        // This builds a non-cancelable dialog titled "Warning" with the warning icon and one Ok
        // button; mContext must be an Activity so that the dialog has a window to attach to.
        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(mContext);
        alert.setTitle("Warning");
        alert.setIcon(R.drawable.warning);
        alert.setMessage(Message)
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        android.app.AlertDialog alert11 = alert.create();
        alert11.show();
    }

 /*converts a dd-M-yyyy date to yyyy-MM-dd; a date it can't read is returned as given
  */
    public static String dateFormat(String date) {
        Date d = null;
        String outputDateStr = null;
        final String OLD_FORMAT = "dd-M-yyyy";
        final String NEW_FORMAT = "yyyy-MM-dd";
        // The input month pattern "M" accepts one or two digits. SimpleDateFormat is lenient by
        // default, so an out-of-range day or month rolls over into the next month or year instead
        // of failing, and parse reads from the start of the string and ignores any trailing text.
        DateFormat inFormat = new SimpleDateFormat(OLD_FORMAT, Locale.ENGLISH);
        DateFormat outFormat = new SimpleDateFormat(NEW_FORMAT, Locale.ENGLISH);
        try {
            d = inFormat.parse(date);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        // When parsing fails, d stays null and the input string is returned unchanged; otherwise a
        // single-digit month comes out padded to two digits in year-month-day order.
        outputDateStr = d == null ? date : outFormat.format(d);
        Log.d("msg", "from date outputDateStr " + outputDateStr);
        return outputDateStr;
    }

    public static String dateFormat_disp(String date) {
        Date d = null;
        String outputDateStr = null;
        final String OLD_FORMAT = "dd-M-yyyy";
        // This keeps day-month-year order and only normalises the month to two digits, which makes
        // it the display counterpart of dateFormat.
        final String NEW_FORMAT = "dd-MM-yyyy";
        DateFormat inFormat = new SimpleDateFormat(OLD_FORMAT, Locale.ENGLISH);
        DateFormat outFormat = new SimpleDateFormat(NEW_FORMAT, Locale.ENGLISH);
        try {
            d = inFormat.parse(date);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        outputDateStr = d == null ? date : outFormat.format(d);
        Log.d("msg", "from date outputDateStr " + outputDateStr);
        return outputDateStr;
    }

    public static String dateMonthFormat(String date) {
        Date d = null;
        String outputDateStr = null;
        final String OLD_FORMAT = "dd-M-yyyy";
        // The output is the three-letter English month abbreviation followed directly by the
        // four-digit year, with no separator; Locale.ENGLISH keeps the month name independent of
        // the device language.
        final String NEW_FORMAT = "MMMyyyy";
        DateFormat inFormat = new SimpleDateFormat(OLD_FORMAT, Locale.ENGLISH);
        DateFormat outFormat = new SimpleDateFormat(NEW_FORMAT, Locale.ENGLISH);
        try {
            d = inFormat.parse(date);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        outputDateStr = d == null ? date : outFormat.format(d);
        Log.d("msg", "dateMonthFormat outputDateStr " + outputDateStr);
        return outputDateStr;
    }

/*
returns the entry of the second list at the position of the first entry in the first list
that matches the passed value (ignoring case)
 */

    public static String getposition(ArrayList<String> mListULB, ArrayList<String> mListULBId, String passedValue) {
        String returnView = "";
        // The two lists are treated as parallel (name at i, id at i). If their sizes differ, the
        // lookup is skipped entirely and "" is returned.
        if (mListULB.size() == mListULBId.size()) {
            for (int i = 0; i < mListULB.size(); i++) {
                // The first case-insensitive match wins, for example names ["A","B"], ids
                // ["10","20"] and value "b" give "20". passedValue must not be null, because
                // equalsIgnoreCase is called on it.
                if (passedValue.equalsIgnoreCase(mListULB.get(i))) {
                    return mListULBId.get(i);
                }
            }
        }
        return returnView;
    }

    /*
checks whether the permission is available in the list which is passed as first param
 */
    public static boolean modulecheck(ArrayList mdefaultPermissionList, String permission) {
        boolean chk = false;
        if (showLogs == 0) {
            Log.e(">>>>>>>>wwwwwwwwwww", "list size+" + mdefaultPermissionList.size() + "list items " + mdefaultPermissionList.toString() + "   contains" + permission);
        }

        // contains compares with equals, so the match is exact and case-sensitive, unlike the
        // lookup in getposition.
        if (mdefaultPermissionList.contains(permission)) {
            chk = true;
        }
        return chk;
    }

    /*
this method is used for getting IMEI of current device
 */
    @SuppressLint("MissingPermission")
    public static String GetIMEINO(Context context) {
        String imei = null;
        TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The lint suppression skips the compile-time permission check, so the caller must make
        // sure the phone-state permission is granted before calling this, or the platform throws a
        // SecurityException.
        imei = mTelephony.getDeviceId();
        return imei;
    }

    /*
this method is used for hiding the keyboard of the focused view
 */

    public static void callHideKeyBoard(Context context) {
        // Check if no view has focus:
        Activity activity = (Activity) context;
        // The context was cast to Activity just above, so a non-Activity context throws a
        // ClassCastException. When no view has focus there is no window token to use, and nothing
        // happens.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /*
    this check is used to check for validation for email
     */
    public static boolean checkemailformat(Context context, String emailId) {
        boolean check;
        Pattern p;
        Matcher m;

        String EMAIL_STRING = ".+@.+\\.[a-z]+";

        p = Pattern.compile(EMAIL_STRING);

        m = p.matcher(emailId);
        check = m.matches();
        return check;
    }

    /*
    this check is used to check for validation for IfscCode
     */
    public static boolean checkifscformat(Context context, String ifscCode) {
        boolean check;
        Pattern p;
        Matcher m;

        // This requires exactly four letters of either case followed by exactly seven digits,
        // eleven characters in all, with no spaces allowed.
        String IFSC_STRING = "^[A-Za-z]{4}\\d{7}$";

        p = Pattern.compile(IFSC_STRING);

        m = p.matcher(ifscCode);
        check = m.matches();
        return check;
    }

    /*
    this check is used to check for validation for mobile number
     */
    public static boolean checkmobileformat(Context context, String digits) {
        boolean check;
        Pattern p;
        Matcher m;

        // An optional "+91" with an optional dash or space, then an optional 0, then an optional
        // 91, then a digit 7, 8 or 9 followed by exactly nine more digits. A plain ten-digit
        // number starting with 6 is therefore rejected.
        String MOBILE_STRING = "^(\\+91[\\-\\s]?)?[0]?(91)?[789]\\d{9}$";

        p = Pattern.compile(MOBILE_STRING);

        m = p.matcher(digits);
        check = m.matches();
        return check;
    }

    // returns true if any network is connected

    public static boolean isConnectingToInternet(Context context) {

        boolean internetstatus = false;

        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            // The loop returns true at the first network in the CONNECTED state. internetstatus is
            // never changed, so every other path returns false.
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return internetstatus;
    }

    public static boolean isNetworkAvaliable(Context _context) {
        ConnectivityManager _cManager = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (_cManager != null) {
            // A failover network is rejected before the connected check, so this method can return
            // false even when some network is connected.
            if (_cManager.getActiveNetworkInfo() != null && _cManager.getActiveNetworkInfo().isFailover()){
                return false ;
            }
            // The network must be both available and connected; a connecting or disconnected
            // active network gives false.
            if (_cManager.getActiveNetworkInfo() != null && _cManager.getActiveNetworkInfo().isAvailable() && _cManager.getActiveNetworkInfo().isConnected()) {
                return true;
            }

        }
        return false;
    }

/*
this method is used to check for valid pan number
 */

    public static boolean checkPanFormat(Context context, String pan) {
        boolean check;
        Pattern p;
        Matcher m;

        // Five letters, four digits, then one letter, ten characters in total. Letter case is
        // ignored and matches() rejects any extra characters.
        String PAN_STRING = "[A-Za-z]{5}[0-9]{4}[A-Za-z]{1}";

        p = Pattern.compile(PAN_STRING);

        m = p.matcher(pan);
        check = m.matches();
        return check;
    }

    public static boolean getEdittextLengthZeroOrNot(EditText edittext) {
        // Trimming first means a field containing only spaces counts as empty. The result is true
        // when the field has at least one non-whitespace character.
        int length = edittext.getText().toString().trim().length();
        if (length > 0) {
            return true;
        } else {
            return false;
        }
    }

    //dialog box
    public static void showAlertDialog(Context context, String title, String message,

                                       Boolean status) {


        // Every dialog built here is non-cancelable and has one Ok button that only dismisses it;
        // its callers above supply the title and message text.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        // Setting Dialog Title
        alertDialog.setTitle(title);

        // Setting Dialog Message
        alertDialog.setMessage(message).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });

        // Showing Alert Message
        alertDialog.create().show();
    }

    static String versionNameOrCodeStr = "";

    public static String getVersionNameCode(Context context) {

        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (showLogs == 0) {
                Log.d("pinfoCode", "" + pinfo.versionCode);
                Log.d("pinfoName", pinfo.versionName);
            }

            // The version code and name are only logged, and the returned string is the fixed
            // "1.3" whenever the package lookup succeeds.
            versionNameOrCodeStr = "1.3";

        } catch (PackageManager.NameNotFoundException e) {
            if (showLogs == 0) {
                e.printStackTrace();
            }
        }
        // If the lookup throws, the static field keeps whatever value it last held, which is ""
        // before the first successful call.
        return versionNameOrCodeStr;
    }

    public static String md5(String s) throws NoSuchAlgorithmException {

        // This returns the MD5 digest of s as 32 lowercase hex characters. A
        // NoSuchAlgorithmException is passed on to the caller rather than caught, unlike in
        // encode.
        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        messageDigest.update(s.getBytes());
        byte[] digest_ = messageDigest.digest();

        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < digest_.length; i++) {
            // toHexString drops leading zeros, so the while loop pads each byte to two digits:
            // 0x05 gives "5", which becomes "05".
            String h = Integer.toHexString(0xFF & digest_[i]);
            while (h.length() < 2)
                h = "0" + h;
            hexString.append(h);

        }
        return hexString.toString();
    }


    /**
     * These are fixed user-facing texts for a lost connection and an unreachable server.
     */
    public static final String NETWORK_INFO = "Check your internet connection";
    public static final String SERVER_INFO = "Cannot reach server";



    private static Context context;

    private static void hideKeyboardFrom(View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY | InputMethodManager.HIDE_NOT_ALWAYS);
    }




    public static boolean validateAadharNumber(String aadharNumber) {
        // matches() requires exactly twelve digits and nothing else, so spaces or dashes make the
        // number invalid before the second check runs.
        Pattern aadharPattern = Pattern.compile("\\d{12}");
        boolean isValidAadhar = aadharPattern.matcher(aadharNumber).matches();
        if (isValidAadhar) {
            // Verhoeff.validateVerhoeff is called only for strings that passed the twelve-digit
            // pattern, and its result becomes the return value.
            isValidAadhar = Verhoeff.validateVerhoeff(aadharNumber);
        }
        return isValidAadhar;
    }

    public static String Binaryparser(int val) {
        String resp = "";
        // 1 maps to "yes" and 2 to "No", with different capitalisation; any other value, including
        // 0, gives "".
        if (val == 1) {
            resp = "yes";
        } else if (val == 2) {
            resp = "No";
        }
        return resp;
    }

    public static String Binaryparser_String(String val) {
        String resp = "";
        // Calling equals on the literal means a null val safely yields "" instead of throwing.
        if ("1".equals(val)) {
            resp = "yes";
        } else if ("2".equals(val)) {
            resp = "No";
        }
        return resp;
    }

    /**
     * The field name and its value differ here, as they do for GetInstitute_IR_intake further on.
     */
    public static String GetHospitalInfo = "GetInstitute_IR_Hospital";
    public static String GetInstitute_IR_Curnt_approval = "GetInstitute_IR_Curnt_approval";
    public static String GetInstitute_IR_Curnt_conduct = "GetInstitute_IR_Curnt_conduct";
    public static String GetInstitute_IR_Avalreq = "GetInstitute_IR_Avalreq";
    public static String GetInstitute_IR_Examauth = "GetInstitute_IR_Examauth";
    public static String GetInstitute_IR_Curnt_extension = "GetInstitute_IR_Curnt_extension";

    public static String GetInstitute_IR_intake = "GetInstitute_IR_Increaseintake";
    public static String GetInstitute_IR_NewCourse = "GetInstitute_IR_NewCourse";
    public static String GetInstitute_IR_FacultyMpharm = "GetInstitute_IR_FacultyMpharm";
    public static String GetInstitute_IR_Labratories = "GetInstitute_IR_Labratories";
    public static String GetInstitute_IR_Extapprovl = "GetInstitute_IR_Extapprovl";


    public static String Insert_IR = "Insert_IR";
    public static String Insert_Inspectionfor_IR = "Insert_Inspectionfor_IR";
    public static String Insert_Hospital_IR="Insert_Hospital_IR";
    public static String Insert_CurrIntake_IR="Insert_CurrIntake_IR";
    public static String Insert_Avalreq_IR="Insert_Avalreq_IR";
    public static String Insert_Examauth_IR="Insert_Examauth_IR";
    public static String Insert_FacultyMpharm_IR="Insert_FacultyMpharm_IR";
    public static String Insert_Labratories_IR="Insert_Labratories_IR";


    /**
     * Unlike the operation names above, these three values end in ".do".
     */
    public static String forgotAuthentication = "forgotAuthentication.do";
    public static String pharmacistSignature = "pharmacistSignature.do";
    public static String pharmacistAuthentication = "pharmacistAuthentication.do";

}

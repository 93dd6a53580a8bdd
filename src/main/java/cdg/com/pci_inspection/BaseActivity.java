/*
 * Shared parent for the app's screens: it locks each screen to portrait, keeps the activity's
 * Resources and a main-thread Handler for subclasses, and fills a custom Toolbar title with an
 * optional subtitle. It also inflates the common options menu and sends its three items to a
 * profile dialog, a jump to DashboardActivity, or a confirmed return to Login_Activity.
 * setActionBar and setActionBarSub call methods on getSupportActionBar() without a null check, so
 * the toolbar must already be installed as the support action bar before either is called.
 */
package cdg.com.pci_inspection;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cdg.com.pci_inspection.utils.Utils;

public class BaseActivity extends AppCompatActivity {
    /**
     * Set from getResources() in onCreate, so it is null until a subclass's onCreate has called
     * super.onCreate.
     */
    protected Resources resource;
    /**
     * Built with the no-argument constructor inside onCreate, so it is bound to the main looper
     * and anything posted to it runs on the UI thread.
     */
    protected Handler handler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any subclass inflates its layout, so every screen that calls super.onCreate
        // stays in portrait whatever the device rotation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        resource = this.getResources();
        handler = new Handler();
    }
    @SuppressLint("NewApi")
    protected void setActionBar(String s,Toolbar toolbar) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Log.d("toolbar",String.valueOf(toolbar));
        // The title is looked up inside the passed toolbar, so that toolbar's layout must contain
        // a view with id toolbar_title or the next line fails.
        TextView txtv_title=(TextView)toolbar.findViewById(R.id.toolbar_title);
        txtv_title.setText(s);

        int titleId;
        // On API 11 and up the id is looked up by name in the android package, and getIdentifier
        // returns 0 when no such id exists, which skips the block below. Below API 11 the app's
        // own generated toolbar id, which is positive, is used instead.
        if (Build.VERSION.SDK_INT >= 11) {
            titleId = getResources().getIdentifier("tool_bar_title", "id", "android");
        } else {
            titleId = R.id.toolbar;
        }

        if (titleId > 0) {

            // This lookup searches the whole activity layout rather than the toolbar, taking the
            // first view with id toolbar_title in the hierarchy.
            TextView textView =
                    (TextView) findViewById(R.id.toolbar_title);
            DisplayMetrics metrics=getResources().getDisplayMetrics();
            LinearLayout.LayoutParams txtvparams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            txtvparams.setMargins(0,5,0,0);
            Log.d("txtvparams",String.valueOf(txtvparams));
            txtvparams.gravity=Gravity.CENTER_HORIZONTAL;
            // Replaces the MATCH_PARENT width with the raw display width in pixels, for example
            // 1080 on a 1080-pixel-wide screen, so the centred text spans the full display width.
            txtvparams.width=metrics.widthPixels;
            textView.setLayoutParams(txtvparams);
            // Lets a long title wrap onto a second line instead of being cut off on one.
            textView.setSingleLine(false);
            textView.setMaxLines(2);
            textView.setPadding(5,5,5,5);
            textView.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
            textView.setText(s);
        }
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimary))); //set background color in action bar

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true shows the menu inflated from R.menu.menu, which supplies the profile,
        // mainmenu and logout ids handled below.
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Each handled item returns true to consume the tap. Any other id, such as the up
            // arrow enabled in setActionBar, goes to the superclass.
            case R.id.profile:
                profileAction();
                return true;
            case R.id.mainmenu:
                mainMenuAction();
                return true;
            case R.id.logout:
                logout();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void profileAction() {
        // Builds a three-line message from the Utils getters, read fresh on each tap, with the
        // lines separated by newlines.
        Utils.showAlertDialog(BaseActivity.this, "Profile", "Name : " + Utils.getFullName(this)
                + "\nUser Name : " + Utils.getUserName(this) + "\nMobile Number : " + Utils.getMobileNumber(this), false);
    }

    private void mainMenuAction() {
        Intent intent = new Intent(BaseActivity.this,
                DashboardActivity.class);
        startActivity(intent);
        // Finishing this screen means pressing back on the dashboard does not return here. Only
        // the current activity is finished.
        finish();

    }
    /**
     * Public so callers outside the menu can show the same confirmation. Confirming clears nothing
     * here: it only opens Login_Activity and finishes this screen.
     */
    public  void logout(){

        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setMessage("Are you sure you want to Logout ? ").setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Choosing NO closes the dialog and leaves the user on the current screen.
                dialog.cancel();
                  }
        }).setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                Intent intent = new Intent(BaseActivity.this, Login_Activity.class);
                startActivity(intent);
                finish();
            }
        });

        AlertDialog alertDialog = builder1.create();

        alertDialog.show();
    }

    /**
     * Works like setActionBar but also makes toolbar_sub_title visible and sets it to ss. The
     * title block below repeats setActionBar's and does not change the subtitle.
     */
    @SuppressLint("NewApi")
    protected void setActionBarSub(String s,Toolbar toolbar,String ss){
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Log.d("toolbar",String.valueOf(toolbar));
        TextView txtv_title=(TextView)toolbar.findViewById(R.id.toolbar_title);
        txtv_title.setText(s);
        TextView txtv_sub_title=(TextView)toolbar.findViewById(R.id.toolbar_sub_title);
        txtv_sub_title.setVisibility(View.VISIBLE);
        txtv_sub_title.setText(ss);

        int titleId;
        if (Build.VERSION.SDK_INT >= 11) {
            titleId = getResources().getIdentifier("tool_bar_title", "id", "android");
        } else {
            titleId = R.id.toolbar;
        }

        if (titleId > 0) {

            TextView textView =
                    (TextView) findViewById(R.id.toolbar_title);
            DisplayMetrics metrics=getResources().getDisplayMetrics();
            LinearLayout.LayoutParams txtvparams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            txtvparams.setMargins(0,5,0,0);
            Log.d("txtvparams",String.valueOf(txtvparams));
            txtvparams.gravity=Gravity.CENTER_HORIZONTAL;
            txtvparams.width=metrics.widthPixels;
            textView.setLayoutParams(txtvparams);
            textView.setSingleLine(false);
            textView.setMaxLines(2);
            textView.setPadding(5,5,5,5);
            textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            textView.setText(s);
        }
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimary))); //set background color in action bar
    }


}

/*
 * Serves as the menu screen reached after a successful digital-signature login. Its one button
 * opens SignatureResultActivity, and the toolbar back arrow returns to ScanQrActivity.
 */
package cdg.com.pci_inspection.digital_sign;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import cdg.com.pci_inspection.BaseActivity;
import cdg.com.pci_inspection.R;

public class Menu_Activity extends BaseActivity {

    private TextView tv_username;
    Toolbar toolbar;
    String send_username, send_pharmacistId;
    SharedPreferences prefs;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        //Static ToolBar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        super.setActionBar(getResources().getString(R.string.menu), toolbar);
        toolbar.setNavigationIcon(R.mipmap.arrowback);
        // The back arrow starts ScanQrActivity and then finishes this menu, so the menu is not
        // left behind on the stack.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ScanQrActivity.class);
                startActivity(intent);
                finish();
            }
        });


        // The button is looked up inline with no field; this screen is not finished, so leaving
        // SignatureResultActivity with Back comes back here.
        findViewById(R.id.btn_signature).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), SignatureResultActivity.class);
                startActivity(intent);
            }
        });

    }
}

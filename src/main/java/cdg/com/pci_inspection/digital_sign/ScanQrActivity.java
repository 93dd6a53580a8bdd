/*
 * Both the toolbar arrow and the back key leave for the dashboard and finish this screen. The scan
 * button opens ScanActivity on top of this screen, so backing out of the scanner returns here.
 */
package cdg.com.pci_inspection.digital_sign;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;

import cdg.com.pci_inspection.BaseActivity;
import cdg.com.pci_inspection.DashboardActivity;
import cdg.com.pci_inspection.R;

/**
 * Landing screen of the pharmacist's digital-sign flow: opens the QR scanner (ScanActivity), and is
 * where the flow's screens return to.
 */
public class ScanQrActivity extends BaseActivity {

    Toolbar toolbar;
    AppCompatButton btn_scan_qr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qr);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        super.setActionBar(getResources().getString(R.string.scan_qr), toolbar);
        // The arrow starts a fresh DashboardActivity with no flags and finishes this screen.
        toolbar.setNavigationIcon(R.mipmap.arrowback);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
                startActivity(intent);
                finish();
            }
        });

        btn_scan_qr = (AppCompatButton) findViewById(R.id.btn_scan_qr);
        btn_scan_qr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is not finished, so returning from the scanner lands back here.
                Intent intent = new Intent(getApplicationContext(), ScanActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(getApplicationContext(), DashboardActivity.class);
        // CLEAR_TOP closes any screens above an existing dashboard in the task, so back does not
        // stack a second dashboard over the first.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        finish();
    }
}

package cdg.com.pci_inspection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import cdg.com.pci_inspection.digital_sign.ScanQrActivity;
import cdg.com.pci_inspection.inception.ListofInstitutesInspection_Activity;
import cdg.com.pci_inspection.utils.Utils;

/**
 * The home after login and the target of the "main menu" item: greets the user and opens the
 * program's two flows, the inspection of institutes and the pharmacist's digital sign.
 */
public class DashboardActivity extends BaseActivity {

    Toolbar toolbar;
    TextView tv_username;
    AppCompatButton btn_inspection, btn_digital_sign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        super.setActionBar(getResources().getString(R.string.dashboard), toolbar);
        // The home screen has nothing to go up to.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        findViewByIds();
        tv_username.setText("Welcome " + Utils.getFullName(this));

        btn_inspection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ListofInstitutesInspection_Activity.class);
                startActivity(intent);
            }
        });

        btn_digital_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ScanQrActivity.class);
                startActivity(intent);
            }
        });
    }

    private void findViewByIds() {
        tv_username = (TextView) findViewById(R.id.tv_username);
        btn_inspection = (AppCompatButton) findViewById(R.id.btn_inspection);
        btn_digital_sign = (AppCompatButton) findViewById(R.id.btn_digital_sign);
    }

    @Override
    public void onBackPressed() {
        // Leaves the app: closes every screen of the task.
        finishAffinity();
    }
}

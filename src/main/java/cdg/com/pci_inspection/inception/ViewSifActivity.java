/*
 * Loads one stored address into a WebView. Both the toolbar arrow and Back start
 * ListofInstitutesInspection_Activity, which fetches the institute list again in its onCreate.
 */
package cdg.com.pci_inspection.inception;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cdg.com.pci_inspection.BaseActivity;
import cdg.com.pci_inspection.R;
import cdg.com.pci_inspection.utils.Utils;

/**
 * Shows the SIF document of the institute chosen in the list, from the address the list's adapter
 * saved under ListofInstitutesInspection_Activity.URL.
 */
public class ViewSifActivity extends BaseActivity {

    Toolbar toolbar;
    WebView wv_sif;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_sif);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        super.setActionBar(getResources().getString(R.string.view_sif), toolbar);
        toolbar.setNavigationIcon(R.mipmap.arrowback);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ListofInstitutesInspection_Activity.class);
                startActivity(intent);
                finish();
            }
        });

        wv_sif = (WebView) findViewById(R.id.wv_sif);
        // Keeps the document and its links inside this screen.
        wv_sif.setWebViewClient(new WebViewClient());
        // JavaScript is not enabled on this WebView, so pages that rely on scripts load without
        // them.
        wv_sif.loadUrl(Utils.getUrl(this));
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), ListofInstitutesInspection_Activity.class);
        // CLEAR_TOP reuses a list activity already on the stack and closes the activities above
        // it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}

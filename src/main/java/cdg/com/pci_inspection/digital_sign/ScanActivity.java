/*
 * Scans a QR code through the BarcodeReader fragment, whose listener callbacks this activity
 * implements. The scanned text is Base64-decoded into UTF-8 JSON, and its pharmacistId and
 * username are saved in the "Scaned_value" preferences that EnterPassword_Activity reads later.
 * When the JSON's success field equals "success" in any case, the username is passed to
 * EnterPassword_Activity and the scanner closes. Any other outcome shows an "Invalid Qr Code"
 * alert and leaves the scanner open.
 */
package cdg.com.pci_inspection.digital_sign;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import cdg.com.pci_inspection.BaseActivity;
import cdg.com.pci_inspection.R;
import cdg.com.pci_inspection.utils.Utils;

import com.google.android.gms.vision.barcode.Barcode;

import info.androidhive.barcode.BarcodeReader;

import java.util.List;

import org.json.JSONObject;

public class ScanActivity extends BaseActivity implements BarcodeReader.BarcodeReaderListener {

    BarcodeReader barcodeReader;
    String decode_value, success, send_pharmacistId, send_username;
    Toolbar toolbar;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);

        //For Toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        super.setActionBar(getResources().getString(R.string.scan_here), toolbar);
        toolbar.setNavigationIcon(R.mipmap.arrowback);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ScanQrActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // The fragment comes from the layout; onScanned uses it to play the beep.
        barcodeReader = (BarcodeReader) getSupportFragmentManager().findFragmentById(R.id.barcode_scanner);

        // One editor is created here and reused for every scan.
        editor = getSharedPreferences("Scaned_value", MODE_PRIVATE).edit();

    }


    @Override
    public void onScanned(Barcode barcode) {
        barcodeReader.playBeep();

        try {
            // Input that is not valid Base64, or JSON that does not parse, throws into the catch
            // below, which only prints the trace.
            byte[] decode = Base64.decode(barcode.displayValue, Base64.DEFAULT);
            decode_value = new String(decode, "UTF-8");
            if (Utils.showLogs == 0) {
                Log.e("DECODE_VALUE===>", decode_value);
            }

            // getString throws when a key is missing, and the preferences are written only after
            // all three keys were read.
            JSONObject object = new JSONObject(decode_value);

            send_pharmacistId = object.getString("pharmacistId");
            send_username = object.getString("username");
            success = object.getString("success");

            editor.putString("pharmacistId", send_pharmacistId);
            editor.putString("username", send_username);
            editor.apply();

            if (Utils.showLogs == 0) {
                Log.e("Sign_Result===>", object.toString());
                Log.e("pharmacistId===>", send_pharmacistId);
                Log.e("username===>", send_username);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


        // Comparing from the literal side means a null success goes to the alert instead of
        // throwing.
        if ("success".equalsIgnoreCase(success)) {
            Intent intent = new Intent(ScanActivity.this, EnterPassword_Activity.class);
            intent.putExtra("username", send_username);
            startActivity(intent);
            // finish() removes the scanner, so Back from the password screen does not return here.
            finish();
        } else {
            Utils.showAlertDialog(ScanActivity.this, "Alert", "Invalid Qr Code", false);
        }


    }


    @Override
    public void onBitmapScanned(SparseArray<Barcode> sparseArray) {

    }

    @Override
    public void onScanError(String errorMessage) {
        Toast.makeText(getApplicationContext(), "Error occurred while scanning " + errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCameraPermissionDenied() {
        // Without camera permission the scanner cannot run, so the screen closes.
        finish();
    }

    @Override
    public void onScannedMultiple(List<Barcode> barcodes) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home closes the screen, but the item is still passed on to the superclass.
        if (id == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }





    @Override
    public void onBackPressed() {
        // Back goes to ScanQrActivity with CLEAR_TOP and NEW_TASK, then closes this screen.
        Intent i = new Intent(getApplicationContext(), ScanQrActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        finish();
    }
}

/*
 * The photo only passes through this screen. It arrives in "inspector_image" and leaves unchanged
 * in "inspector_base64_inspection", next to the signature in "imagePath_base64_inspection", so the
 * newly started DigitalSign_Activity receives both.
 */
package cdg.com.pci_inspection.inception;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.View;

import cdg.com.pci_inspection.BaseActivity;
import cdg.com.pci_inspection.R;
import cdg.com.pci_inspection.utils.Utils;

import java.io.ByteArrayOutputStream;

/**
 * The inspector signs on a pad. Save hands the signature (Base64 PNG) and the photo that
 * DigitalSign_Activity passed in ("inspector_image") back to a new DigitalSign_Activity.
 */
public class SignatureActivity_Inspection extends BaseActivity {

    Toolbar toolbar;
    SignaturePad signature_pad;
    AppCompatButton btn_clear, btn_save;
    String inspector_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature_inspection);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        super.setActionBar(getResources().getString(R.string.signature), toolbar);
        toolbar.setNavigationIcon(R.mipmap.arrowback);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back to the DigitalSign_Activity below, which keeps the photo taken there.
                finish();
            }
        });

        findViewByIds();

        // The stamped photo, or null when none was taken yet.
        inspector_image = getIntent().getStringExtra("inspector_image");

        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing also marks the pad empty again, so Save will ask for a signature.
                signature_pad.clear();
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap without any finger movement still counts as empty, because SignaturePad
                // marks itself signed only on a move.
                if (signature_pad.isEmpty()) {
                    Utils.showAlertDialog(SignatureActivity_Inspection.this, "Message", "Please Sign your Signature ", false);
                } else {
                    Bitmap bitmap = signature_pad.getSignatureBitmap();
                    ByteArrayOutputStream baos_sign = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value 100 has no effect; the whole pad area
                    // is encoded, white background included.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos_sign);
                    // Base64.DEFAULT inserts line breaks every 76 characters, so the receiver has
                    // to decode with a decoder that tolerates them.
                    String encoded_sign = Base64.encodeToString(baos_sign.toByteArray(), Base64.DEFAULT);

                    Intent intent = new Intent(SignatureActivity_Inspection.this, DigitalSign_Activity.class);
                    intent.putExtra("imagePath_base64_inspection", encoded_sign);
                    intent.putExtra("inspector_base64_inspection", inspector_image);
                    startActivity(intent);
                    // Finishing removes this screen, so Back from the new DigitalSign_Activity
                    // does not return to the pad.
                    finish();
                }
            }
        });
    }

    private void findViewByIds() {
        signature_pad = (SignaturePad) findViewById(R.id.signature_pad);
        btn_clear = (AppCompatButton) findViewById(R.id.btn_clear);
        btn_save = (AppCompatButton) findViewById(R.id.btn_save);
    }
}

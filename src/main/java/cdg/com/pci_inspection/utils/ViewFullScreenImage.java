package cdg.com.pci_inspection.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.widget.ImageView;

import cdg.com.pci_inspection.R;

public class ViewFullScreenImage extends AppCompatActivity {

    ImageView fullimg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_full_screen_circular);
        fullimg = (ImageView) findViewById(R.id.full_image);

        // Decoded on every create: the ImageView keeps no bitmap across a rotation, the intent's extra does.
        if (getIntent().getExtras() != null) {
            String Imgurl = getIntent().getStringExtra("imgURL");
            if (Imgurl != null) {

                byte[] byte_convert = Base64.decode(Imgurl, Base64.DEFAULT); // Change base-64 string toByte Array
                Bitmap bitmap = BitmapFactory.decodeByteArray(byte_convert, 0, byte_convert.length);// Convert Byte Array to Bitmap

                fullimg.setImageBitmap(bitmap);
            }
        }
    }
}

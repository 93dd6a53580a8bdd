/*
 * Shows one card per faculty member with a name and a photo, taken by position from two parallel
 * lists; the name list sets the count. Each photo string is Base64-decoded into a bitmap during
 * binding, so the decoding runs on the UI thread every time a card is bound.
 */
package cdg.com.pci_inspection.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cdg.com.pci_inspection.R;
import cdg.com.pci_inspection.inception.FacultyInfo_Activity;
import cdg.com.pci_inspection.utils.Utils;

import java.util.ArrayList;

public class FacultyInfo_Adapter extends RecyclerView.Adapter<FacultyInfo_Adapter.ViewHolder> {
    Activity activity;
    ArrayList<String> arr_facultyname, arr_facultypic;

    /**
     * Keeps the activity and both lists by reference. Later changes to the lists appear only after
     * the adapter is notified.
     */
    public FacultyInfo_Adapter(FacultyInfo_Activity view, ArrayList<String> arr_facultyname, ArrayList<String> arr_facultypic) {
        activity = view;
        this.arr_facultyname = arr_facultyname;
        this.arr_facultypic = arr_facultypic;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        //Here you can fill your row view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_row_faculty, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        //Here you can fill your row view
        holder.tv_faculty.setText(arr_facultyname.get(position));
        if (Utils.showLogs == 0)
            Log.e("Faculty_PIC_Adap==>2", arr_facultypic.get(position));
        // A null entry skips decoding and leaves whatever bitmap the reused holder already shows.
        // Bytes that are not an image make decodeByteArray return null, which leaves the view
        // empty. Invalid Base64 makes Base64.decode throw IllegalArgumentException.
        if (arr_facultypic.get(position) != null) {

            byte[] decodedString = Base64.decode(arr_facultypic.get(position), Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            holder.im_faculty_image.setImageBitmap(decodedByte);
        }
    }


    @Override
    public int getItemCount() {
        // Here you can return your list item count
        return arr_facultyname.size();
    }

    /**
     * Finds the two views once for each inflated card, so each bind reuses the lookups instead of
     * searching the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        //Here we can declare your views
        TextView tv_faculty;
        ImageView im_faculty_image;

        public ViewHolder(View itemView) {
            //We pass the id find the views into itemView object
            super(itemView);
            tv_faculty = (TextView) itemView.findViewById(R.id.tv_faculty);
            im_faculty_image = (ImageView) itemView.findViewById(R.id.im_faculty_image);

        }
    }


}

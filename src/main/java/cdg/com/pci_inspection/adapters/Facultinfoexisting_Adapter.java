/*
 * Lists existing faculty as rows with alternating shading, showing name, designation,
 * qualification, the faculty id and a photo decoded from Base64, each with a Yes and a No radio
 * button. The choice for each row is kept in the static selectedAnswers, which the constructor
 * resets to one empty string per faculty member. getView puts the saved choice back onto a freshly
 * inflated row, and the row's listeners record new choices by position. A later reader therefore
 * sees "Yes", "No" or "" for each index.
 */
package cdg.com.pci_inspection.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import cdg.com.pci_inspection.R;
import cdg.com.pci_inspection.model.GetFacultyDetails;

import java.util.ArrayList;

public class Facultinfoexisting_Adapter extends BaseAdapter {
    /**
     * Shared by all instances and sized once, at construction. If the list grows later,
     * get(position) throws IndexOutOfBoundsException.
     */
    public static ArrayList<String> selectedAnswers;
    Context context;
    ArrayList<GetFacultyDetails> facultyDetailsArrayList;
    LayoutInflater inflter;

    public Facultinfoexisting_Adapter(Context applicationContext, ArrayList<GetFacultyDetails> facultyDetailsArrayList) {
        this.context = context;
        this.facultyDetailsArrayList = facultyDetailsArrayList;
        selectedAnswers = new ArrayList<>();
        for (int i = 0; i < facultyDetailsArrayList.size(); i++)
            selectedAnswers.add("");
        inflter = (LayoutInflater.from(applicationContext));
    }

    @Override
    public int getCount() {
        return facultyDetailsArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // The recycled view is ignored, so each row starts unchecked and with the layout's own
        // image. No stale listener can fire when the saved answer is checked just below.
        view = inflter.inflate(R.layout.list_items_faculty, null);
        if (position % 2 == 0) {
            view.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            view.setBackgroundColor(Color.parseColor("#e0e0e0"));
        }
        TextView tv_question = (TextView) view.findViewById(R.id.tv_question);
        TextView tv_designation = (TextView) view.findViewById(R.id.tv_designation);
        TextView tv_qualification = (TextView) view.findViewById(R.id.tv_qualification);
        TextView tv_experience = (TextView) view.findViewById(R.id.tv_experience);
        RadioButton rb_yes = (RadioButton) view.findViewById(R.id.rb_yes);
        RadioButton rb_no = (RadioButton) view.findViewById(R.id.rb_no);
        ImageView im_faculty_image = (ImageView) view.findViewById(R.id.im_faculty_image);
        if (selectedAnswers.get(position).equals("Yes")) {
            rb_yes.setChecked(true);
        } else if (selectedAnswers.get(position).equals("No")) {
            rb_no.setChecked(true);
        }

        rb_yes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Unchecking is not stored. For example, with two faculty members, choosing No on
                // row 0 gives "No", "".
                if (b) selectedAnswers.set(position, "Yes");
            }
        });
        rb_no.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) selectedAnswers.set(position, "No");
            }
        });
        tv_question.setText(facultyDetailsArrayList.get(position).getFull_name());
        tv_designation.setText(facultyDetailsArrayList.get(position).getDesg());
        tv_qualification.setText(facultyDetailsArrayList.get(position).getQualif());
        tv_experience.setText(facultyDetailsArrayList.get(position).getFaculty_id());
        // The marker "No Image" is matched without regard to case and leaves the layout's default
        // picture; a null image throws NullPointerException here. Base64.decode throws
        // IllegalArgumentException on invalid input. decodeByteArray returns null for bytes that
        // are not an image, and that null leaves the ImageView empty.
        if (!facultyDetailsArrayList.get(position).getImage().equalsIgnoreCase("No Image")) {
            byte[] decodedString = Base64.decode(facultyDetailsArrayList.get(position).getImage(), Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            im_faculty_image.setImageBitmap(decodedByte);
        }
        return view;
    }
}

/*
 * Fills the examiningauthoritylistview row layout from two parallel lists, putting the name in the
 * course text and the lab count in the authority text, with the email and phone texts hidden.
 */
package cdg.com.pci_inspection.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cdg.com.pci_inspection.R;

import java.util.ArrayList;

public class LabratoryaaditinalAdapter extends ArrayAdapter<String> {
    ArrayList<String> Name_list,Nooflab;
    private Activity context;
    public LabratoryaaditinalAdapter(Activity context, ArrayList<String> name_list, ArrayList<String> nooflab) {
        // The base adapter is built on name_list, so its size sets the row count, and the lab
        // count list needs at least as many entries.
        super(context, R.layout.examiningauthoritylistview, name_list);
        this.context = context;
        Name_list=name_list;
        Nooflab=nooflab;

    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // Each call inflates a new row rather than reusing the view handed in.
        View rowView = inflater.inflate(R.layout.examiningauthoritylistview, null, true);
        TextView tv_course = (TextView) rowView.findViewById(R.id.course);
        TextView tv_authority = (TextView) rowView.findViewById(R.id.authority);
        TextView tv_email = (TextView) rowView.findViewById(R.id.email);
        TextView tv_phone = (TextView) rowView.findViewById(R.id.phone);
        // Only two values exist per row here, so the layout's phone and email fields are both
        // hidden.
        tv_phone.setVisibility(View.GONE);
        tv_email.setVisibility(View.GONE);

        tv_course.setText(Name_list.get(position));
        tv_authority.setText(Nooflab.get(position));


        return rowView;
    }
}

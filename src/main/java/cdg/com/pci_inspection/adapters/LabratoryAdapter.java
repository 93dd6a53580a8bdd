/*
 * Fills the examiningauthoritylistview row layout with lab data from three parallel lists. The
 * name goes in the course text, the lab count in the authority text and the area in the email
 * text, and the phone text is hidden.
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

public class LabratoryAdapter extends ArrayAdapter<String> {
    ArrayList<String> Name_list,Nooflab,area;
    private Activity context;
    public LabratoryAdapter(Activity context, ArrayList<String> name_list, ArrayList<String> nooflab, ArrayList<String> area) {
        // The base adapter receives name_list, so the row count is its size, and the lab count and
        // area lists must be at least as long.
        super(context, R.layout.examiningauthoritylistview, name_list);
        this.context = context;
        Name_list=name_list;
        Nooflab=nooflab;
        this.area=area;

    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A new row is inflated on every call; the recycled view passed in is not reused.
        View rowView = inflater.inflate(R.layout.examiningauthoritylistview, null, true);
        TextView tv_course = (TextView) rowView.findViewById(R.id.course);
        TextView tv_authority = (TextView) rowView.findViewById(R.id.authority);
        TextView tv_email = (TextView) rowView.findViewById(R.id.email);
        TextView tv_phone = (TextView) rowView.findViewById(R.id.phone);
        // The layout's phone field has no lab value to show, so it is hidden.
        tv_phone.setVisibility(View.GONE);

        tv_course.setText(Name_list.get(position));
        tv_authority.setText(Nooflab.get(position));
        tv_email.setText(area.get(position));

        return rowView;
    }
}

/*
 * Shows each course with its examining authority, email and phone as a list row, reading four
 * parallel lists by position. ArrayAdapter receives the course list, so that list sets the row
 * count, and the other three lists must be at least as long.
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

public class ExamingAuthorityAdapter extends ArrayAdapter<String> {
    private Activity context;
    ArrayList<String> course_list;
    ArrayList<String> Authority_list, Email_list, Phone_list;

    public ExamingAuthorityAdapter(Activity context, ArrayList<String> course_list, ArrayList<String> Authority_list, ArrayList<String> Email_list, ArrayList<String> Phone_list) {
        super(context, R.layout.examiningauthoritylistview, course_list);
        this.context = context;
        this.course_list = course_list;
        this.Authority_list = Authority_list;
        this.Email_list = Email_list;
        this.Phone_list = Phone_list;

    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // Inflated afresh for every row and the recycled view is ignored. With a null parent the
        // true flag has no effect, and the layout's root is returned without being attached.
        View rowView = inflater.inflate(R.layout.examiningauthoritylistview, null, true);
        TextView tv_course = (TextView) rowView.findViewById(R.id.course);
        TextView tv_authority = (TextView) rowView.findViewById(R.id.authority);
        TextView tv_email = (TextView) rowView.findViewById(R.id.email);
        TextView tv_phone = (TextView) rowView.findViewById(R.id.phone);

        tv_course.setText(course_list.get(position));
        tv_authority.setText(Authority_list.get(position));
        tv_email.setText(Email_list.get(position));
        tv_phone.setText(Phone_list.get(position));

        return rowView;
    }
}

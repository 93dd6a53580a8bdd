/*
 * Lists an institution's courses as rows with alternating shading, each showing the name, type,
 * approved intake and approval limit, with a Yes and a No radio button. The Yes/No choice for each
 * row is kept in the static selectedAnswers, which the constructor resets to one empty string per
 * course. Other code can therefore read the answers by position, but building a new adapter wipes
 * them. getView restores a row's saved choice, and the row's listeners write new choices back.
 */
package cdg.com.pci_inspection.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import cdg.com.pci_inspection.R;
import cdg.com.pci_inspection.model.GetInstCourses;

import java.util.ArrayList;

public class CourseDetails_Adapter extends BaseAdapter {
    /**
     * Shared by every instance and replaced on each construction. Its length is fixed at the
     * course count at that moment, so rows added to the list later make get(position) throw
     * IndexOutOfBoundsException.
     */
    public static ArrayList<String> selectedAnswers;
    Context context;
    ArrayList<GetInstCourses> getInstCoursesArrayList;
    LayoutInflater inflter;

    public CourseDetails_Adapter(Context applicationContext, ArrayList<GetInstCourses> getInstCoursesArrayList) {
        this.context = context;
        this.getInstCoursesArrayList = getInstCoursesArrayList;
        selectedAnswers = new ArrayList<>();
        for (int i = 0; i < getInstCoursesArrayList.size(); i++)
            selectedAnswers.add("");
        inflter = (LayoutInflater.from(applicationContext));
    }

    @Override
    public int getCount() {
        return getInstCoursesArrayList.size();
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
        // A new row is inflated on every call and the recycled view is ignored. Both buttons
        // therefore start unchecked, and no listener is attached yet when the saved choice is
        // applied below.
        view = inflter.inflate(R.layout.list_items_course, null);
        if (position % 2 == 0) {
            view.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            view.setBackgroundColor(Color.parseColor("#e0e0e0"));
        }
        TextView tv_question = (TextView) view.findViewById(R.id.tv_question);
        TextView tv_coursetype = (TextView) view.findViewById(R.id.tv_coursetype);
        TextView tv_intake = (TextView) view.findViewById(R.id.tv_intake);
        TextView tv_approvalupto = (TextView) view.findViewById(R.id.tv_approvalupto);
        RadioButton rb_yes = (RadioButton) view.findViewById(R.id.rb_yes);
        RadioButton rb_no = (RadioButton) view.findViewById(R.id.rb_no);
        if (selectedAnswers.get(position).equals("Yes")) {
            rb_yes.setChecked(true);
        } else if (selectedAnswers.get(position).equals("No")) {
            rb_no.setChecked(true);
        }

        rb_yes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only the checked event is stored. For example, with three courses, ticking Yes
                // on row 1 changes the list to "", "Yes", "".
                if (b) selectedAnswers.set(position, "Yes");
            }
        });
        rb_no.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) selectedAnswers.set(position, "No");
            }
        });

        tv_question.setText(getInstCoursesArrayList.get(position).getCourse_name());
        tv_coursetype.setText(getInstCoursesArrayList.get(position).getCourse_type());
        tv_intake.setText(getInstCoursesArrayList.get(position).getApprvd_intake());
        tv_approvalupto.setText(getInstCoursesArrayList.get(position).getApprvd_upto());
        return view;
    }
}

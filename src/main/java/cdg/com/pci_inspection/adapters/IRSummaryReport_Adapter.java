/*
 * Shows one yes/no row per report item and keeps each row's answer in a static list of strings
 * indexed by position. The constructor fills the list with "" for every item. getView restores the
 * checked button from that entry, and the buttons' listeners write "Yes" or "No" back, so answers
 * survive row rebinds and can be read through the class field.
 */
package cdg.com.pci_inspection.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import cdg.com.pci_inspection.R;
import cdg.com.pci_inspection.model.GetIrReport;

import java.util.ArrayList;

public class IRSummaryReport_Adapter extends BaseAdapter {

    Context context;
    /**
     * Static and rebuilt by each constructor, so its size matches the report list of the latest
     * adapter. An entry of "" means the row is unanswered.
     */
    public static ArrayList<String> selectedAnswers = null;
    ArrayList<GetIrReport> getIrReportArrayList;
    LayoutInflater inflter;

    public IRSummaryReport_Adapter(Context context, ArrayList<GetIrReport> getIrReportArrayList) {
        this.context = this.context;
        this.getIrReportArrayList = getIrReportArrayList;
        selectedAnswers = new ArrayList<>();
        for (int i = 0; i < getIrReportArrayList.size(); i++) {
            selectedAnswers.add("");
        }
        inflter = (LayoutInflater.from(context));
    }

    @Override
    public int getCount() {
        return getIrReportArrayList.size();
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
        // Inflates a new row on every call and ignores the passed view, so no listener or checked
        // state carries over from another position.
        view = inflter.inflate(R.layout.list_items_irreport, null);
        final TextView textView = (TextView) view.findViewById(R.id.tv_ir_report_name);
        final RadioButton rb_yes = (RadioButton) view.findViewById(R.id.rb_yes);
        final RadioButton rb_no = (RadioButton) view.findViewById(R.id.rb_no);

        // The answer is restored before the listeners are attached, so restoring does not write
        // back into the list. An entry of "" leaves both buttons unchecked.
        if (selectedAnswers.get(position).equals("Yes")) {
            rb_yes.setChecked(true);
        } else if (selectedAnswers.get(position).equals("No")) {
            rb_no.setChecked(true);
        }

        // Only a check is recorded; an uncheck leaves the entry alone. When the choice switches,
        // the newly checked button's listener overwrites the entry.
        rb_yes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    selectedAnswers.set(position, "Yes");
            }
        });
        rb_no.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    selectedAnswers.set(position, "No");
            }
        });

        textView.setText(getIrReportArrayList.get(position).getIrreport_name());

        return view;
    }
}

/*
 * Shows a yes/no radio pair for each physical equipment entry and records each answer as "Yes",
 * "No" or "" in the static PhysicalEquipment_Adapter.selectedAnswers, indexed by row position,
 * where other code can read it. getView rebuilds each row from that list, which keeps choices
 * visible after the row scrolls away and comes back.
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
import cdg.com.pci_inspection.model.PhysicalEquip;

import java.util.ArrayList;

public class PhysicalEquipment_Adapter extends BaseAdapter {
    Context context;
    LayoutInflater inflter;
    ArrayList<PhysicalEquip> questionsList;
    /**
     * Static, so it is shared by all instances; each new adapter replaces it and discards any
     * earlier answers.
     */
    public static ArrayList<String> selectedAnswers;
    TextView question;
    RadioButton yes;
    RadioButton no;
    private int mSelectedPosition = -1;

    public PhysicalEquipment_Adapter(Context applicationContext, ArrayList<PhysicalEquip> questionsList) {
        this.context = applicationContext;
        this.questionsList = questionsList;
        // One "" per question keeps get(position) in getView within range; for example, 5
        // questions give 5 unanswered slots.
        selectedAnswers = new ArrayList<String>();
        for (int i = 0; i < questionsList.size(); i++) {
            selectedAnswers.add("");
        }
        inflter = (LayoutInflater.from(applicationContext));

    }

    @Override
    public int getCount() {
        return questionsList.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return fixed values, so callers must use getCount and positions
        // instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is ignored, so no checked state
        // carries over from another row.
        View view = inflter.inflate(R.layout.card_row_physicalequip, null);
        question = (TextView) view.findViewById(R.id.tv_generalinfoName);
        yes = (RadioButton) view.findViewById(R.id.rb_complaint);
        no = (RadioButton) view.findViewById(R.id.rb_noncomplaint);



        // The saved answer is restored before the listeners are attached, so these setChecked
        // calls are not recorded a second time.
        if (selectedAnswers.get(position).equals("Yes")) {
            yes.setChecked(true);
        } else if (selectedAnswers.get(position).equals("No")) {
            no.setChecked(true);
        }

        yes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Only the checking event is recorded; the uncheck event that reaches the other
                // button is ignored, so the slot keeps the last button checked.
                if (isChecked) {


                    selectedAnswers.set(position, "Yes");
                }

            }
        });
        no.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {


                    selectedAnswers.set(position, "No");
                }

            }
        });

        question.setText(questionsList.get(position).getEquipname());

        return view;
    }
}

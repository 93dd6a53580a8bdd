/*
 * Lists each lab record's department name and number of labs available with a yes/no pair, and
 * keeps each row's answer in the static selectedAnswers list at the same index as its record.
 * Answers start as the empty string and become "Yes" or "No" when a button is checked. They
 * restore the buttons whenever a row is drawn again.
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
import cdg.com.pci_inspection.model.GetInstLabs;

import java.util.ArrayList;

public class LabInfo_Adapter extends BaseAdapter {
    Context context;
    LayoutInflater inflter;
    /**
     * Parallel to labsArrayList: index i holds "", "Yes" or "No" for record i.
     */
    public static ArrayList<String> selectedAnswers;
    public static ArrayList<GetInstLabs> labsArrayList;


    public LabInfo_Adapter(Context applicationContext, ArrayList<GetInstLabs> labslist) {
         this.context = applicationContext;
        // This assigns the static field, so the newest adapter's list is the one every reader
        // sees.
        this.labsArrayList= labslist;
        selectedAnswers = new ArrayList<>();
        for (int i=0; i < labsArrayList.size(); i++) {
            selectedAnswers.add("");
        }
        inflter = (LayoutInflater.from(applicationContext));
    }

    @Override
    public int getCount() {
        return labsArrayList.size();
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
        // A new row is inflated on every call and the passed-in view is ignored, so no listener
        // from an earlier position remains on the buttons.
        view = inflter.inflate(R.layout.list_items_lab, null);

        TextView tv_questions = (TextView) view.findViewById(R.id.tv_questions);
        TextView tv_nooflabs = (TextView) view.findViewById(R.id.tv_nooflabs);
        RadioButton radio_option1 = (RadioButton) view.findViewById(R.id.rb_yes);
        RadioButton radio_option2 = (RadioButton) view.findViewById(R.id.rb_no);


        //Set default value if its checked or not
        if (selectedAnswers.get(position).equals("Yes")) {
            radio_option1.setChecked(true);
        } else if (selectedAnswers.get(position).equals("No")) {
            radio_option2.setChecked(true);
        }

        radio_option1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //If selected value is yes
                if (isChecked) {
                    selectedAnswers.set(position, "Yes");
                }
            }
        });
        radio_option2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //If selected value is no
                if (isChecked) {
                    selectedAnswers.set(position, "No");
                }
            }
        });

        tv_questions.setText(labsArrayList.get(position).getDeptname());
        tv_nooflabs.setText(labsArrayList.get(position).getLabs_available());


        return view;
    }
}

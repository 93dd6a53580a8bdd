package cdg.com.pci_inspection.adapters;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cdg.com.pci_inspection.R;

import java.util.ArrayList;

/**
 * One card per general-information item with a compliant or non-compliant choice; a choice shows
 * a toast and is kept as "Yes" / "No" in the static selectedAnswers by position.
 */
public class GeneralInformation_Adapter extends RecyclerView.Adapter<GeneralInformation_Adapter.ViewHolder> {
    ArrayList<String> arr_listname;
    public static ArrayList<String> selectedAnswers;
    Context context;
    public GeneralInformation_Adapter(Context context, ArrayList<String> arr_listname) {
        this.context = context;
        this.arr_listname = arr_listname;
        selectedAnswers = new ArrayList<>();
        for (int i = 0; i < arr_listname.size(); i++) selectedAnswers.add("");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        //Here you can fill your row view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_row_genralinfo, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        //Here you can fill your row view
        viewHolder.tv_generalinfoName.setText(arr_listname.get(position));

        // The row's kept answer is shown before the listener is set, so restoring it stores nothing
        // and shows no toast; the listener set on every bind belongs to the row now shown.
        viewHolder.rg_complaint.setOnCheckedChangeListener(null);
        viewHolder.rg_complaint.check(selectedAnswers.get(position).equals("Yes") ? R.id.rb_complaint
                : selectedAnswers.get(position).equals("No") ? R.id.rb_noncomplaint : -1);
        viewHolder.rg_complaint.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // Any other id, such as -1 after the check is cleared, is ignored.
                switch (i) {
                    case R.id.rb_complaint:
                        selectedAnswers.set(position, "Yes");
                        Toast.makeText(context, "Selected Complaint is " + viewHolder.tv_generalinfoName.getText(), Toast.LENGTH_LONG).show();
                        break;
                    case R.id.rb_noncomplaint:
                        selectedAnswers.set(position, "No");
                        Toast.makeText(context, "Selected Non-Complaint is " + viewHolder.tv_generalinfoName.getText(), Toast.LENGTH_LONG).show();
                        break;
                }

            }
        });

    }


    /**
     * Count equals the name list, the only data this adapter holds.
     */
    @Override
    public int getItemCount() {
        // Here you can return your list item count
        return arr_listname.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        //Here we can declare your views
        TextView tv_generalinfoName;
        RadioGroup rg_complaint;
        RadioButton rb_complaint, rb_noncomplaint;

        public ViewHolder(View itemView) {
            //We pass the id find the views into itemView object
            super(itemView);
            tv_generalinfoName = (TextView) itemView.findViewById(R.id.tv_generalinfoName);
            rg_complaint = (RadioGroup) itemView.findViewById(R.id.rg_complaint);
            rb_complaint = (RadioButton) itemView.findViewById(R.id.rb_complaint);
            rb_noncomplaint = (RadioButton) itemView.findViewById(R.id.rb_noncomplaint);

        }
    }


}

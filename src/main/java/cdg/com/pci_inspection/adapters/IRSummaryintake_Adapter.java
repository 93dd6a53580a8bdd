/*
 * Shows one list row per intake record with its course name, approved-up-to value and a yes/no
 * pair, and writes the inspector's choice and remark back into the shared record list. The
 * constructor marks every record as unanswered with "|" in both fields. Picking yes stores
 * "Correct" and clears the remark. Picking no stores "Incorrect" and opens a remarks dialog that
 * rejects input shorter than two characters, and its cancel button flips the row back to yes.
 * Other code reads the results through the static list.
 */
package cdg.com.pci_inspection.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cdg.com.pci_inspection.R;
import cdg.com.pci_inspection.model.GetInstitute_IR_intake;

import java.util.ArrayList;

public class IRSummaryintake_Adapter extends BaseAdapter {
    private Context context;
    /**
     * Public and static, so the answers written by the rows can be read without this adapter
     * instance; building a new adapter replaces the list for every reader.
     */
    public static ArrayList<GetInstitute_IR_intake> getInstituteIrintake;
    public IRSummaryintake_Adapter( Context context,ArrayList<GetInstitute_IR_intake> getInstituteIrintake) {
        IRSummaryintake_Adapter.getInstituteIrintake =getInstituteIrintake;
        this.context = context;

        // Each record starts as "|" in both fields, the marker for a row with no answer yet, so
        // the remark box shows "|" until a remark is saved.
        for(int i=0;i<getInstituteIrintake.size();i++){
            getInstituteIrintake.get(i).setRadiobuttonValue("|");
            getInstituteIrintake.get(i).setEditTextValue("|");
        }
    }



    @Override
    public int getViewTypeCount() {

        // Together with getItemViewType, this gives every position its own view type, so the list
        // only hands back a recycled row built for that same position, and the listener set in
        // getView keeps pointing at the right record. Math.max keeps the count at one for an empty
        // list, because Android rejects a view type count below one.
        return Math.max(1, getCount());
    }

    @Override
    public int getCount() {
        return getInstituteIrintake.size();
    }


    @Override
    public Object getItem(int position) {
        return getInstituteIrintake.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    /**
     * Caches a row's child views in the row's tag, so a reused row skips the findViewById lookups.
     */
    private class ViewHolder {

        TextView tv_coursename,tv_upprovalupto;
        EditText et_remarks;
        RadioGroup rg_items;
        RadioButton rb_yes,rb_no;
        LinearLayout linear_edittext;

    }
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View rowView = convertView;

        if (rowView == null) {
            holder=new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.list_items_intake, null, true);
            holder.tv_coursename= (TextView) rowView.findViewById(R.id.tv_coursename);
            holder.tv_upprovalupto= (TextView) rowView.findViewById(R.id.tv_upprovalupto);
            holder.et_remarks= (EditText) rowView.findViewById(R.id.et_remarks);
            // The remark box is read-only, and its text changes only through the dialog's positive
            // button or the bound record.
            holder.et_remarks.setEnabled(false);
            holder.et_remarks.setFocusable(false);
            holder.rg_items=(RadioGroup)rowView.findViewById(R.id.rg_items);
            holder.rb_yes=(RadioButton) rowView.findViewById(R.id.rb_yes);
            holder.rb_no=(RadioButton) rowView.findViewById(R.id.rb_no);
            holder.linear_edittext= (LinearLayout) rowView.findViewById(R.id.linear_edittext);
            // The remarks area starts hidden and is shown only after the no button is picked.
            holder.linear_edittext.setVisibility(View.GONE);
            rowView.setTag(holder);
        }
        else{
            holder = (ViewHolder) rowView.getTag();
        }

        holder.tv_coursename.setText(getInstituteIrintake.get(position).getCourse_name());
        holder.tv_upprovalupto.setText(getInstituteIrintake.get(position).getApprvd_upto());
        holder.et_remarks.setText(getInstituteIrintake.get(position).getEditTextValue());


        // Replaced on every call, so the callbacks always use this call's position and holder.
        holder.rg_items.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // On selecting a radio button
                if (checkedId == R.id.rb_yes) {
                    // Yes marks the record "Correct" with an empty remark and hides the remarks
                    // area.
                    getInstituteIrintake.get(position).setRadiobuttonValue("Correct");
                    getInstituteIrintake.get(position).setEditTextValue("");
                    holder.linear_edittext.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_no) {
                    // No puts the remark back to the "|" marker until the dialog saves real text,
                    // so a row left in this state still reads as having no remark.
                    getInstituteIrintake.get(position).setRadiobuttonValue("Incorrect");
                    getInstituteIrintake.get(position).setEditTextValue("|");
                    Toast.makeText(context,"Selected No",Toast.LENGTH_LONG).show();
                    holder.linear_edittext.setVisibility(View.VISIBLE);

                    // The builder is final so the positive button can show it again when the input
                    // is too short.
                    final AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                    alertDialog.setTitle("Remarks for ");
                    alertDialog.setMessage(""+getInstituteIrintake.get(position).getCourse_name());

                    // One EditText is made per no click, and it is reused if the builder is shown
                    // again.
                    final EditText input = new EditText(context);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    input.setLayoutParams(lp);
                    alertDialog.setView(input);
                    // Back and outside taps cannot close it, so only the two buttons end the
                    // dialog.
                    alertDialog.setCancelable(false);

                    alertDialog.setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,int which) {

                                    String rvalue=""+input.getText().toString();

                                    // Fewer than two characters prompts again. For example, "a"
                                    // shows the toast and the same dialog, while "ok|" passes and
                                    // is saved as "ok".
                                    if(rvalue.length()<2){
                                        Toast.makeText(context,"enter details",Toast.LENGTH_LONG).show();
                                        ((ViewGroup) input.getParent()).removeView(input);
                                        // The input is first detached from the closed dialog's
                                        // layout, because Android throws when a view that already
                                        // has a parent is added to the new dialog built here.
                                        alertDialog.show();
                                       
                                    }else{
                                        // Every "|" is stripped, so a saved remark never contains
                                        // the unanswered marker.
                                        rvalue=rvalue.replace("|","");
                                        holder.et_remarks.setText(rvalue);
                                        // The stored remark is read back from the box, so the
                                        // record and the row hold the same text.
                                        getInstituteIrintake.get(position).setEditTextValue(holder.et_remarks.getText().toString());
                                    }
                                }
                            });

                    alertDialog.setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancel undoes the no choice. Checking the yes button also
                                    // fires the group listener's yes branch, which clears the
                                    // remark and hides the remarks area.
                                    getInstituteIrintake.get(position).setRadiobuttonValue("Correct");
                                    holder.rb_yes.setChecked(true);
                                    dialog.cancel();
                                }
                            });

                    alertDialog.show();
                }
            }
        });

        return rowView;
    }
    public int getItemViewType(int position) {

        // Each position is its own view type, as counted by getViewTypeCount.
        return position;
    }


}

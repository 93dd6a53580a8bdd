/*
 * Shows one list row per new-course record with its course name, approved-up-to value and a yes/no
 * pair, and writes the inspector's verdict and remark back into the shared record list. The
 * constructor marks every record as unanswered with "|" in both fields. Yes stores "Correct" with
 * an empty remark. No stores "Incorrect" and opens a remarks dialog that keeps asking until at
 * least two characters are entered, while its cancel button returns the row to yes. Other code
 * reads the outcome through the static list.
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
import cdg.com.pci_inspection.model.GetInstitute_IR_newcourse;

import java.util.ArrayList;

public class IRSummarynewcourse_Adapter extends BaseAdapter {
    private Context context;
    /**
     * Public and static, so results are readable without this instance. It starts as an empty
     * list, so a read before any adapter exists sees no records rather than null, and each new
     * adapter replaces it for every reader.
     */
    public static ArrayList<GetInstitute_IR_newcourse> getInstituteIrnewcourse = new ArrayList<>();
    public IRSummarynewcourse_Adapter( Context context,ArrayList<GetInstitute_IR_newcourse> getInstituteIrnewcourse) {
        IRSummarynewcourse_Adapter.getInstituteIrnewcourse =getInstituteIrnewcourse;
        this.context = context;

        // "|" in both fields marks a record as not yet answered. The remark box shows that marker
        // until real text is saved.
        for(int i=0;i<getInstituteIrnewcourse.size();i++){
            getInstituteIrnewcourse.get(i).setRadiobuttonValue("|");
            getInstituteIrnewcourse.get(i).setEditTextValue("|");
        }
    }

    @Override
    public int getViewTypeCount() {

        // Every position is its own view type through getItemViewType, so a recycled row only
        // returns to the position it was built for and its captured listener stays correct.
        // Math.max keeps at least one type, which Android requires even when the list is empty.
        return Math.max(1, getCount());
    }

    @Override
    public int getCount() {
        return getInstituteIrnewcourse.size();
    }


    @Override
    public Object getItem(int position) {
        return getInstituteIrnewcourse.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    /**
     * Holds the looked-up child views in the row's tag, so a recycled row skips findViewById.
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
            rowView = inflater.inflate(R.layout.list_items_newcourse, null, true);
            holder.tv_coursename= (TextView) rowView.findViewById(R.id.tv_coursename);
            holder.tv_upprovalupto= (TextView) rowView.findViewById(R.id.tv_upprovalupto);
            holder.et_remarks= (EditText) rowView.findViewById(R.id.et_remarks);
            // The remark box cannot be edited or focused, so its text only comes from the dialog
            // or the bound record.
            holder.et_remarks.setEnabled(false);
            holder.et_remarks.setFocusable(false);
            holder.rg_items=(RadioGroup)rowView.findViewById(R.id.rg_items);
            holder.rb_yes=(RadioButton) rowView.findViewById(R.id.rb_yes);
            holder.rb_no=(RadioButton) rowView.findViewById(R.id.rb_no);
            holder.linear_edittext= (LinearLayout) rowView.findViewById(R.id.linear_edittext);
            // Remarks stay hidden until no is chosen.
            holder.linear_edittext.setVisibility(View.GONE);
            rowView.setTag(holder);
        }
        else{
            holder = (ViewHolder) rowView.getTag();
        }

        holder.tv_coursename.setText(getInstituteIrnewcourse.get(position).getCourse_name());
        holder.tv_upprovalupto.setText(getInstituteIrnewcourse.get(position).getApprvd_upto());
        holder.et_remarks.setText(getInstituteIrnewcourse.get(position).getEditTextValue());


        // Set again on each call, replacing the earlier listener, so the callbacks capture this
        // call's position and holder.
        holder.rg_items.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // On selecting a radio button
                if (checkedId == R.id.rb_yes) {
                    // Yes records "Correct", clears the remark and hides the remarks area.
                    getInstituteIrnewcourse.get(position).setRadiobuttonValue("Correct");
                    getInstituteIrnewcourse.get(position).setEditTextValue("");
                    holder.linear_edittext.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_no) {
                    // No restores the "|" marker as the remark, so the record counts as having no
                    // remark until the dialog saves one.
                    getInstituteIrnewcourse.get(position).setRadiobuttonValue("Incorrect");
                    getInstituteIrnewcourse.get(position).setEditTextValue("|");
                    holder.linear_edittext.setVisibility(View.VISIBLE);

                    // Kept final so the positive button can reopen the same builder after a
                    // too-short entry.
                    final AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                    alertDialog.setTitle("Remarks for ");
                    alertDialog.setMessage(""+getInstituteIrnewcourse.get(position).getCourse_name());

                    // A fresh EditText is created for each no click and reused across reprompts.
                    final EditText input = new EditText(context);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    input.setLayoutParams(lp);
                    alertDialog.setView(input);
                    // The dialog cannot be dismissed by back or an outside tap, so one of the two
                    // buttons always decides the outcome.
                    alertDialog.setCancelable(false);

                    alertDialog.setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,int which) {

                                    String rvalue=""+input.getText().toString();

                                    // Input under two characters reprompts. For example, "x" shows
                                    // "enter details" and reopens, while "ab|" is accepted and
                                    // stored as "ab".
                                    if(rvalue.length()<2){
                                        Toast.makeText(context,"enter details",Toast.LENGTH_LONG).show();
                                        ((ViewGroup) input.getParent()).removeView(input);
                                        // Before reopening, the input is detached from the old
                                        // dialog's layout, because Android throws if a view that
                                        // already has a parent is added to the new dialog.
                                        alertDialog.show();

                                    }else{
                                        // Stripping every "|" keeps the unanswered marker out of
                                        // saved remarks.
                                        rvalue=rvalue.replace("|","");
                                        holder.et_remarks.setText(rvalue);
                                        // The record takes its remark from the box, so both always
                                        // match.
                                        getInstituteIrnewcourse.get(position).setEditTextValue(holder.et_remarks.getText().toString());
                                    }
                                }
                            });

                    alertDialog.setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Checking yes here also triggers the group listener's yes
                                    // branch, which empties the remark and hides the remarks area.
                                    getInstituteIrnewcourse.get(position).setRadiobuttonValue("Correct");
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

        // One view type per position, matching getViewTypeCount.
        return position;
    }


}

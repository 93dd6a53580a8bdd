/*
 * Binds extension-approval records, each a course name and the date it is approved up to, to rows
 * where the user marks each one correct or incorrect. An incorrect mark opens a dialog titled with
 * the course name that requires a remark. Answers are written back into the records through
 * setRadiobuttonValue and setEditTextValue, and the list is kept in a static field for other code
 * to read. The constructor marks every record with "|" as unanswered, getView binds texts and the
 * radio listener on every call, and the dialog buttons complete or revert the answer.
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
import cdg.com.pci_inspection.model.GetInstitute_IR_Extapprovl;

import java.util.ArrayList;

public class IRSummaryextention_Adapter extends BaseAdapter {

       private Context context;
       /**
        * Static, so the latest constructor call decides which list every reader of the class field
        * sees.
        */
       public static ArrayList<GetInstitute_IR_Extapprovl> getInstituteIrextention;

       /**
        * Mutates the passed records in place: both answer fields become "|", the unanswered
        * marker. An empty list marks nothing.
        */
       public IRSummaryextention_Adapter(Context context, ArrayList<GetInstitute_IR_Extapprovl> getInstituteIrextention) {
              this.context = context;
              this.getInstituteIrextention = getInstituteIrextention;
              for (int i = 0; i < getInstituteIrextention.size(); i++) {
                     getInstituteIrextention.get(i).setRadiobuttonValue("|");
                     getInstituteIrextention.get(i).setEditTextValue("|");
              }
       }

       /**
        * Together with getItemViewType this makes each position its own view type, so ListView
        * reuses a row only for the position that created it and its checked button stays with its
        * record. Math.max keeps at least one type for an empty list, which ListView requires.
        */
       public int getViewTypeCount() {
              return Math.max(1, getCount());
       }

       public int getItemViewType(int position) {
              return position;
       }

       @Override
       public int getCount() {
              return getInstituteIrextention.size();
       }

       @Override
       public Object getItem(int i) {
              return getInstituteIrextention.get(i);
       }

       @Override
       public long getItemId(int position) {
              return 0;
       }

       @Override
       public View getView(final int position, View convertView, ViewGroup parent) {
              final ViewHolder holder;

              // Only a new row is inflated. The remark field is disabled and unfocusable so it
              // changes only through the dialog.
              if (convertView == null) {
                     holder = new ViewHolder();
                     LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
                     convertView = inflater.inflate(R.layout.list_items_extention, null, true);

                     holder.tv_coursename = (TextView) convertView.findViewById(R.id.tv_coursename);
                     holder.tv_upprovalupto = (TextView) convertView.findViewById(R.id.tv_upprovalupto);
                     holder.et_remarks = (EditText) convertView.findViewById(R.id.et_remarks);

                     holder.et_remarks.setEnabled(false);
                     holder.et_remarks.setFocusable(false);

                     holder.rg_items = (RadioGroup) convertView.findViewById(R.id.rg_items);
                     holder.rb_yes = (RadioButton) convertView.findViewById(R.id.rb_yes);
                     holder.rb_no = (RadioButton) convertView.findViewById(R.id.rb_no);

                     holder.linear_edittext = (LinearLayout) convertView.findViewById(R.id.linear_edittext);
                     holder.linear_edittext.setVisibility(View.GONE);

                     convertView.setTag(holder);
              } else holder = (ViewHolder) convertView.getTag();


              // The course name, approval date and stored remark are rebound on every call, but
              // the checked button is not restored from the record.
              holder.tv_coursename.setText(getInstituteIrextention.get(position).getCourse_name());
              holder.tv_upprovalupto.setText(getInstituteIrextention.get(position).getApprvd_upto());
              holder.et_remarks.setText(getInstituteIrextention.get(position).getEditTextValue());

              // Replaces any earlier listener on this group and captures the current position and
              // holder.
              holder.rg_items.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                     @Override
                     public void onCheckedChanged(RadioGroup rg_items, int i) {
                            // Yes stores "Correct", clears the remark to "" and hides the remark
                            // layout.
                            if (i == R.id.rb_yes) {
                                   getInstituteIrextention.get(position).setRadiobuttonValue("Correct");
                                   getInstituteIrextention.get(position).setEditTextValue("");
                                   holder.linear_edittext.setVisibility(View.GONE);

                            } else if (i == R.id.rb_no) {
                                   // No stores "Incorrect" and sets the remark back to "|" until
                                   // the dialog accepts real text.
                                   getInstituteIrextention.get(position).setRadiobuttonValue("Incorrect");
                                   getInstituteIrextention.get(position).setEditTextValue("|");
                                   holder.linear_edittext.setVisibility(View.VISIBLE);

                                   final AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                                   alertDialog.setTitle("Remarks for ");
                                   // Concatenating with "" turns the course name into a String, so
                                   // a null name is shown as "null".
                                   alertDialog.setMessage("" + getInstituteIrextention.get(position).getCourse_name());
                                   final EditText input = new EditText(context);
                                   LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                           LinearLayout.LayoutParams.MATCH_PARENT,
                                           LinearLayout.LayoutParams.MATCH_PARENT);
                                   input.setLayoutParams(lp);
                                   alertDialog.setView(input);
                                   // Not cancelable, so only the two buttons close the dialog, and
                                   // each one settles the record.
                                   alertDialog.setCancelable(false);

                                   alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                          public void onClick(DialogInterface dialog, int which) {
                                                 // Input under 2 characters, e.g. "a", is rejected.
                                                 // The input view is detached from the closing dialog
                                                 // because a view can belong to only one parent, and
                                                 // the builder reopens with the same input and its
                                                 // text.
                                                 if (input.getText().toString().length() < 2) {
                                                        Toast.makeText(context, "enter details", Toast.LENGTH_LONG).show();
                                                        ((ViewGroup) input.getParent()).removeView(input);
                                                        alertDialog.show();
                                                 } else {
                                                        String value = input.getText().toString();
                                                        // Removes every "|", e.g. "expired|" becomes
                                                        // "expired", so a saved remark never contains the
                                                        // unanswered marker.
                                                        String finalval = value.replace("|","");

                                                        holder.et_remarks.setText(finalval);
                                                        getInstituteIrextention.get(position).setEditTextValue(holder.et_remarks.getText().toString());
                                                 }
                                          }
                                   });

                                   alertDialog.setNegativeButton("Cancel",
                                           new DialogInterface.OnClickListener() {
                                                  public void onClick(DialogInterface dialog, int which) {
                                                         // Cancel reverts to Correct. Checking rb_yes fires
                                                         // the group listener's yes branch, which clears the
                                                         // remark to "" and hides the remark layout.
                                                         getInstituteIrextention.get(position).setRadiobuttonValue("Correct");
                                                         holder.rb_yes.setChecked(true);
                                                         dialog.cancel();
                                                  }
                                           });

                                   alertDialog.show();
                            }
                     }
              });

              return convertView;
       }

       /**
        * Held in the row's tag so a rebind skips the findViewById lookups.
        */
       private class ViewHolder {
              TextView tv_coursename, tv_upprovalupto;
              EditText et_remarks;
              RadioGroup rg_items;
              RadioButton rb_yes, rb_no;
              LinearLayout linear_edittext;
       }
}

/*
 * Binds laboratory records to list rows where an inspector marks each row correct or incorrect,
 * and an incorrect mark opens a dialog that demands a remark. Answers are written straight back
 * into the record objects through setRadiobuttonValue and setEditTextValue, and the list sits in a
 * static field so other code can read those answers after the list is shown. The constructor first
 * marks every record with "|" in both fields. getView then either shows the answer controls or
 * resets the record to "|", depending on the record's message. The radio listener and the dialog
 * buttons update the record as the user answers.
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
import cdg.com.pci_inspection.model.GetInstitute_IR_Labratories;

import java.util.ArrayList;

public class IRSummaryLaboratories_Adapter extends BaseAdapter {

       private Context context;
       /**
        * Static, so all instances share it: each constructor call replaces it, and anyone reading
        * the class field sees the list of the most recently built adapter.
        */
       public static ArrayList<GetInstitute_IR_Labratories> getInstituteIrLabratoriesArrayList;

       /**
        * Mutates the caller's records, setting both answer fields to "|", the marker for an
        * unanswered row. An empty list marks nothing and getCount returns 0.
        */
       public IRSummaryLaboratories_Adapter(Context context, ArrayList<GetInstitute_IR_Labratories> getInstituteIrLabratoriesArrayList) {
              this.context = context;
              this.getInstituteIrLabratoriesArrayList = getInstituteIrLabratoriesArrayList;
              for (int i = 0; i < getInstituteIrLabratoriesArrayList.size(); i++) {
                     getInstituteIrLabratoriesArrayList.get(i).setRadiobuttonValue("|");
                     getInstituteIrLabratoriesArrayList.get(i).setEditTextValue("|");
              }
       }

       /**
        * Works with getItemViewType to give every position its own view type, so ListView only
        * hands a recycled row back to the same position and a row's holder, checked button and
        * remark stay with its record. Math.max keeps the count at 1 or more, because ListView
        * refuses a view type count below 1 when the list is empty.
        */
       public int getViewTypeCount() {
              return Math.max(1, getCount());
       }

       public int getItemViewType(int position) {
              return position;
       }

       @Override
       public int getCount() {
              return getInstituteIrLabratoriesArrayList.size();
       }

       @Override
       public Object getItem(int i) {
              return getInstituteIrLabratoriesArrayList.get(i);
       }

       @Override
       public long getItemId(int position) {
              return 0;
       }

       @Override
       public View getView(final int position, View convertView, ViewGroup parent) {
              final ViewHolder holder;

              // Views are inflated and cached only for a new row. The hides set here apply once,
              // while the message check below toggles visibility on every bind.
              if (convertView == null) {
                     holder = new ViewHolder();
                     LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
                     convertView = inflater.inflate(R.layout.list_items_laboratories, null, true);

                     holder.tv_nameoflab = (TextView) convertView.findViewById(R.id.tv_nameoflab);
                     holder.tv_nooflab = (TextView) convertView.findViewById(R.id.tv_nooflab);
                     holder.tv_arealab = (TextView) convertView.findViewById(R.id.tv_arealab);
                     holder.et_remarks = (EditText) convertView.findViewById(R.id.et_remarks);

                     holder.et_remarks.setEnabled(false);
                     holder.et_remarks.setFocusable(false);

                     holder.rg_lab = (RadioGroup) convertView.findViewById(R.id.rg_lab);
                     holder.et_remarks.setVisibility(View.GONE);
                     holder.rg_lab.setVisibility(View.GONE);

                     holder.rb_yes = (RadioButton) convertView.findViewById(R.id.rb_yes);
                     holder.rb_no = (RadioButton) convertView.findViewById(R.id.rb_no);

                     holder.linear_edittext = (LinearLayout) convertView.findViewById(R.id.linear_edittext);
                     holder.linear_edittext.setVisibility(View.GONE);

                     convertView.setTag(holder);
              } else holder = (ViewHolder) convertView.getTag();

              // Only records whose message equals "success", ignoring case, get their texts and
              // answer controls. Any other message hides the controls, leaves the texts unset and
              // resets the record to unanswered.
              if (getInstituteIrLabratoriesArrayList.get(position).getMessage().equalsIgnoreCase("success")) {
                     holder.et_remarks.setVisibility(View.VISIBLE);
                     holder.rg_lab.setVisibility(View.VISIBLE);

                     holder.tv_nameoflab.setText(getInstituteIrLabratoriesArrayList.get(position).getName());
                     holder.tv_nooflab.setText(getInstituteIrLabratoriesArrayList.get(position).getNo_of_labs());
                     holder.tv_arealab.setText(getInstituteIrLabratoriesArrayList.get(position).getArea());
                     holder.et_remarks.setText(getInstituteIrLabratoriesArrayList.get(position).getEditTextValue());

                     // Replaces any listener left by an earlier bind and captures this position
                     // and holder. The checked button is not restored from the record here; it
                     // persists only in the row view itself.
                     holder.rg_lab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup rg_items, int i) {
                                   // Yes stores "Correct" and clears the remark to "", so the
                                   // record no longer carries the "|" marker.
                                   if (i == R.id.rb_yes) {
                                          getInstituteIrLabratoriesArrayList.get(position).setRadiobuttonValue("Correct");
                                          Toast.makeText(context, "Selected Yes", Toast.LENGTH_LONG).show();

                                          holder.linear_edittext.setVisibility(View.GONE);
                                          getInstituteIrLabratoriesArrayList.get(position).setEditTextValue("");

                                   } else if (i == R.id.rb_no) {
                                          // No stores "Incorrect" at once. The remark keeps its
                                          // previous value until the positive button accepts text.
                                          getInstituteIrLabratoriesArrayList.get(position).setRadiobuttonValue("Incorrect");
                                          Toast.makeText(context, "Selected No", Toast.LENGTH_LONG).show();
                                          holder.linear_edittext.setVisibility(View.VISIBLE);

                                          final AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                                          alertDialog.setTitle("Please Write Remarks Here");
                                          alertDialog.setMessage("");
                                          final EditText input = new EditText(context);
                                          LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                                  LinearLayout.LayoutParams.MATCH_PARENT,
                                                  LinearLayout.LayoutParams.MATCH_PARENT);
                                          input.setLayoutParams(lp);
                                          alertDialog.setView(input);
                                          // Not cancelable, so the dialog closes only through one
                                          // of its two buttons, and each button leaves the record
                                          // in a defined state.
                                          alertDialog.setCancelable(false);

                                          alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                 public void onClick(DialogInterface dialog, int which) {
                                                        // Input under 2 characters, e.g. "a", is rejected.
                                                        // The input is detached from the closing dialog's
                                                        // layout because a view can have only one parent.
                                                        // The builder then shows a fresh dialog that reuses
                                                        // the same input view and its text.
                                                        if (input.getText().toString().length() < 2) {
                                                               Toast.makeText(context, "enter details", Toast.LENGTH_LONG).show();
                                                               ((ViewGroup) input.getParent()).removeView(input);
                                                               alertDialog.show();
                                                        } else {
                                                               String value = input.getText().toString();
                                                               // Strips every "|", e.g. "bad|lab" becomes "badlab",
                                                               // so a saved remark can never equal or contain the
                                                               // unanswered marker.
                                                               String finalval = value.replace("|", "");

                                                               holder.et_remarks.setText(finalval);
                                                               // The record takes its remark from the displayed
                                                               // field, so the row and the record hold the same
                                                               // cleaned text.
                                                               getInstituteIrLabratoriesArrayList.get(position).setEditTextValue(holder.et_remarks.getText().toString());
                                                        }
                                                 }
                                          });

                                          alertDialog.setNegativeButton("Cancel",
                                                  new DialogInterface.OnClickListener() {
                                                         public void onClick(DialogInterface dialog, int which) {
                                                                // Cancel reverts the answer. Checking rb_yes fires
                                                                // the group listener's yes branch, which stores
                                                                // "Correct" again, shows a toast, hides the remark
                                                                // layout and clears the remark to "".
                                                                getInstituteIrLabratoriesArrayList.get(position).setRadiobuttonValue("Correct");
                                                                holder.rb_yes.setChecked(true);
                                                                dialog.cancel();
                                                         }
                                                  });

                                          alertDialog.show();
                                   }
                            }
                     });
              } else {
                     holder.et_remarks.setVisibility(View.GONE);
                     holder.rg_lab.setVisibility(View.GONE);
                     // Keeps a non-success row reading as unanswered even if it was answered
                     // during an earlier bind.
                     getInstituteIrLabratoriesArrayList.get(position).setRadiobuttonValue("|");
                     getInstituteIrLabratoriesArrayList.get(position).setEditTextValue("|");
              }

              return convertView;
       }

       /**
        * Cached in the row's tag so a rebind skips the findViewById lookups.
        */
       private class ViewHolder {
              TextView tv_nameoflab, tv_nooflab, tv_arealab;
              EditText et_remarks;
              RadioGroup rg_lab;
              RadioButton rb_yes, rb_no;
              LinearLayout linear_edittext;
       }
}

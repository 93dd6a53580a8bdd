/*
 * Binds faculty records to rows that show a teacher's details with a correct or incorrect choice,
 * where incorrect opens a dialog that requires a remark. Answers are written back into the records
 * through setRadiobuttonValue and setEditTextValue, and the list sits in a static field that other
 * code can read once the user is done. The constructor marks every record with "|" as unanswered.
 * getView fills the texts and attaches the radio listener on every bind, and the dialog buttons
 * either complete or revert an incorrect answer.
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
import cdg.com.pci_inspection.model.GetInstitute_IR_FacultyMpharm;

import java.util.ArrayList;

public class IRSummary_TeachingStaff_Adapter extends BaseAdapter {

       private Context context;
       /**
        * Static and shared by all instances: each constructor call replaces it, so the class field
        * always holds the list of the most recently built adapter.
        */
       public static ArrayList<GetInstitute_IR_FacultyMpharm> getInstituteIrFacultyMpharmArrayList;

       /**
        * Mutates the caller's records, setting both answer fields to "|", the unanswered marker.
        * An empty list leaves nothing to mark.
        */
       public IRSummary_TeachingStaff_Adapter(Context context, ArrayList<GetInstitute_IR_FacultyMpharm> getInstituteIrFacultyMpharmArrayList) {
              this.context = context;
              this.getInstituteIrFacultyMpharmArrayList = getInstituteIrFacultyMpharmArrayList;
              for (int i = 0; i < getInstituteIrFacultyMpharmArrayList.size(); i++) {
                     getInstituteIrFacultyMpharmArrayList.get(i).setRadiobuttonValue("|");
                     getInstituteIrFacultyMpharmArrayList.get(i).setEditTextValue("|");
              }
       }

       /**
        * With getItemViewType returning the position, every row gets its own view type, so a
        * recycled row only comes back for the same position and keeps that record's checked button
        * and remark. Math.max keeps the count at 1 or more for an empty list, since ListView
        * refuses a lower value.
        */
       public int getViewTypeCount() {
              return Math.max(1, getCount());
       }

       public int getItemViewType(int position) {
              return position;
       }

       @Override
       public int getCount() {
              return getInstituteIrFacultyMpharmArrayList.size();
       }

       @Override
       public Object getItem(int i) {
              return getInstituteIrFacultyMpharmArrayList.get(i);
       }

       @Override
       public long getItemId(int position) {
              return 0;
       }

       @Override
       public View getView(final int position, View convertView, ViewGroup parent) {
              final ViewHolder holder;

              // Only a new row is inflated and has its views looked up. The remark field is made
              // read-only so text can reach it only through the dialog.
              if (convertView == null) {
                     holder = new ViewHolder();
                     LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
                     convertView = inflater.inflate(R.layout.list_items_teachingstaff, null, true);

                     holder.tv_nameofteacher = (TextView) convertView.findViewById(R.id.tv_nameofteacher);
                     holder.tv_designation = (TextView) convertView.findViewById(R.id.tv_designation);
                     holder.tv_qualification_faculty = (TextView) convertView.findViewById(R.id.tv_qualification_faculty);
                     holder.tv_teachingexp = (TextView) convertView.findViewById(R.id.tv_teachingexp);
                     holder.tv_mobilenumber = (TextView) convertView.findViewById(R.id.tv_mobilenumber);

                     holder.et_teacgstaffremarks = (EditText) convertView.findViewById(R.id.et_teacgstaffremarks);
                     holder.et_teacgstaffremarks.setEnabled(false);
                     holder.et_teacgstaffremarks.setFocusable(false);

                     holder.rg_teacgstaff = (RadioGroup) convertView.findViewById(R.id.rg_teacgstaff);
                     holder.rb_yes = (RadioButton) convertView.findViewById(R.id.rb_yes);
                     holder.rb_no = (RadioButton) convertView.findViewById(R.id.rb_no);

                     holder.linear_teacgstaff = (LinearLayout) convertView.findViewById(R.id.linear_teacgstaff);
                     holder.linear_teacgstaff.setVisibility(View.GONE);

                     convertView.setTag(holder);
              } else holder = (ViewHolder) convertView.getTag();

              // All texts and the remark are rebound on every call. The checked button is not set
              // from the record, so it lives only in the row view.
              holder.tv_nameofteacher.setText(getInstituteIrFacultyMpharmArrayList.get(position).getFaculty_name());
              holder.tv_designation.setText(getInstituteIrFacultyMpharmArrayList.get(position).getDesignation_name());
              holder.tv_qualification_faculty.setText(getInstituteIrFacultyMpharmArrayList.get(position).getQualification());
              holder.tv_teachingexp.setText(getInstituteIrFacultyMpharmArrayList.get(position).getTeaching_exp());
              holder.tv_mobilenumber.setText(getInstituteIrFacultyMpharmArrayList.get(position).getMobile());
              holder.et_teacgstaffremarks.setText(getInstituteIrFacultyMpharmArrayList.get(position).getEditTextValue());

              // Replaces the listener from any earlier bind and captures this call's position and
              // holder.
              holder.rg_teacgstaff.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                     @Override
                     public void onCheckedChanged(RadioGroup rg_items, int i) {
                            switch (i) {
                                   case R.id.rb_yes:
                                          // Yes stores "Correct", hides the remark layout and
                                          // clears the remark to "".
                                          getInstituteIrFacultyMpharmArrayList.get(position).setRadiobuttonValue("Correct");
                                          holder.linear_teacgstaff.setVisibility(View.GONE);
                                          getInstituteIrFacultyMpharmArrayList.get(position).setEditTextValue("");
                                          break;

                                   case R.id.rb_no:
                                          // No stores "Incorrect" and resets the remark to "|", so
                                          // until the dialog accepts text the record still carries
                                          // the unanswered remark marker.
                                          getInstituteIrFacultyMpharmArrayList.get(position).setRadiobuttonValue("Incorrect");
                                          holder.linear_teacgstaff.setVisibility(View.VISIBLE);
                                          getInstituteIrFacultyMpharmArrayList.get(position).setEditTextValue("|");

                                          final AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                                          alertDialog.setTitle("Please Write Remarks Here");
                                          alertDialog.setMessage("");
                                          final EditText input = new EditText(context);
                                          LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                                  LinearLayout.LayoutParams.MATCH_PARENT,
                                                  LinearLayout.LayoutParams.MATCH_PARENT);
                                          input.setLayoutParams(lp);
                                          alertDialog.setView(input);
                                          // Not cancelable, so the record is settled only by OK,
                                          // which saves a remark, or by Cancel, which reverts to
                                          // Correct.
                                          alertDialog.setCancelable(false);

                                          alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                 public void onClick(DialogInterface dialog, int which) {
                                                        // Input under 2 characters, e.g. "x", shows a toast
                                                        // and reopens the dialog. The input must be removed
                                                        // from the old dialog's layout first because a view
                                                        // can have only one parent, and the new dialog
                                                        // reuses it with its text intact.
                                                        if (input.getText().toString().length() < 2) {
                                                               Toast.makeText(context, "enter details", Toast.LENGTH_LONG).show();
                                                               ((ViewGroup) input.getParent()).removeView(input);
                                                               alertDialog.show();
                                                        } else {
                                                               String value = input.getText().toString();
                                                               // Removes every "|", e.g. "late|joined" becomes
                                                               // "latejoined", so an accepted remark never holds
                                                               // the unanswered marker.
                                                               String finalval = value.replace("|","");

                                                               holder.et_teacgstaffremarks.setText(finalval);
                                                               // Copies the displayed remark into the record, so
                                                               // the row and the record show the same text.
                                                               getInstituteIrFacultyMpharmArrayList.get(position).setEditTextValue(holder.et_teacgstaffremarks.getText().toString());
                                                        }
                                                 }
                                          });

                                          alertDialog.setNegativeButton("Cancel",
                                                  new DialogInterface.OnClickListener() {
                                                         public void onClick(DialogInterface dialog, int which) {
                                                                // Checking rb_yes fires the group listener's yes
                                                                // case, which again stores "Correct", hides the
                                                                // remark layout and clears the remark to "".
                                                                getInstituteIrFacultyMpharmArrayList.get(position).setRadiobuttonValue("Correct");
                                                                holder.rb_yes.setChecked(true);
                                                                dialog.cancel();
                                                         }
                                                  });

                                          alertDialog.show();
                                          break;
                            }
                     }
              });

              return convertView;
       }

       /**
        * Stored in the row's tag so a rebind of the same row skips the findViewById lookups.
        */
       private class ViewHolder {
              TextView tv_nameofteacher, tv_designation, tv_qualification_faculty,
                      tv_teachingexp, tv_mobilenumber;
              EditText et_teacgstaffremarks;
              RadioGroup rg_teacgstaff;
              RadioButton rb_yes, rb_no;
              LinearLayout linear_teacgstaff;
       }
}

/*
 * Lists one examining authority per row, with its course, name and address, email and phone
 * number, and asks whether the entry is correct. The constructor puts the "|" placeholder into
 * every record's answer and remarks. getView fills the row from the record at its position and
 * installs a radio listener that stores "Correct" or "Incorrect" back into that record. Choosing
 * no raises a modal dialog that requires at least two characters of remarks, removes any "|" from
 * them and saves the result into the record and the read-only remarks box. Cancelling the dialog
 * reverts the row to yes. The answered records remain in the static list for other classes to
 * read.
 */
package cdg.com.pci_inspection.adapters;

import android.content.Context;
import android.content.DialogInterface;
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
import cdg.com.pci_inspection.model.GetInstitute_IR_Examauth;

import java.util.ArrayList;

public class IRSummaryExamAuth_Adapter extends BaseAdapter {
    private Context context;
    /**
     * Static: all instances share it, each constructor replaces it, and other classes can read the
     * answered records through it without the adapter.
     */
    public static ArrayList<GetInstitute_IR_Examauth> getInstituteIrExamauthArrayList;
    private class ViewHolder
    {
        TextView tv_coursename,tv_name_address,tv_email,tv_phonenumber;
        EditText et_examauthremarks;
        RadioButton rb_yes,rb_no;
        RadioGroup rg_examauth;
        LinearLayout linear_examauth;

    }
    /**
     * The records passed in are changed in place, so answers already stored in them are replaced.
     */
    public IRSummaryExamAuth_Adapter(Context context, ArrayList<GetInstitute_IR_Examauth> getInstituteIrExamauthArrayList) {
        this.context = context;
        this.getInstituteIrExamauthArrayList = getInstituteIrExamauthArrayList;
        // reset every row's answer and remarks to the "|" placeholder
        for(int i=0;i<getInstituteIrExamauthArrayList.size();i++){
            getInstituteIrExamauthArrayList.get(i).setRadiobuttonValue("|");
            getInstituteIrExamauthArrayList.get(i).setEditTextValue("|");
        }

    }
    /**
     * With getItemViewType returning the position, each row has its own view type and is only
     * recycled into the same position. The floor of 1 keeps an empty list valid for ListView.
     */
    public int getViewTypeCount()
    {
        return Math.max(1, getCount());
    }
    public int getCount() {
        return getInstituteIrExamauthArrayList.size();
    }

    public Object getItem(int position) {
        return getInstituteIrExamauthArrayList.get(position);
    }

    /**
     * Every row reports id 0, so ids do not identify rows.
     */
    public long getItemId(int position) {
        return 0;
    }
    public int getItemViewType(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null)
        {
            holder = new ViewHolder();
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null root the row is not attached here; the ListView attaches it.
            convertView = mInflater.inflate(R.layout.list_items_examauth, null, true);
            holder.tv_coursename =(TextView) convertView.findViewById(R.id.tv_coursename);
            holder.tv_name_address=(TextView)convertView.findViewById(R.id.tv_name_address);
            holder.tv_email=(TextView)convertView.findViewById(R.id.tv_email);
            holder.tv_phonenumber=(TextView)convertView.findViewById(R.id.tv_phonenumber);
            holder.et_examauthremarks = (EditText) convertView.findViewById(R.id.et_examauthremarks);
            // The remarks box cannot be typed into; only the stored value and the dialog set its
            // text.
            holder.et_examauthremarks.setEnabled(false);
            holder.et_examauthremarks.setFocusable(false);
            holder.rg_examauth=(RadioGroup)convertView.findViewById(R.id.rg_examauth);
            holder.rb_yes=(RadioButton)convertView.findViewById(R.id.rb_yes);
            holder.rb_no=(RadioButton)convertView.findViewById(R.id.rb_no);
            holder.linear_examauth=(LinearLayout)convertView.findViewById(R.id.linear_examauth);
            // The remarks area stays hidden until "no" is chosen.
            holder.linear_examauth.setVisibility(View.GONE);
            // These two controls are hidden when the row is built, but getView makes them visible
            // for every row straight afterwards.
            holder.et_examauthremarks.setVisibility(View.GONE);
            holder.rg_examauth.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

            holder.et_examauthremarks.setVisibility(View.VISIBLE);
            holder.rg_examauth.setVisibility(View.VISIBLE);
            holder.tv_coursename.setText(getInstituteIrExamauthArrayList.get(position).getCoursename());
            holder.tv_name_address.setText(getInstituteIrExamauthArrayList.get(position).getExam_authry_name());
            holder.tv_email.setText(getInstituteIrExamauthArrayList.get(position).getEmail_id());
            holder.tv_phonenumber.setText(getInstituteIrExamauthArrayList.get(position).getPh_number());
            // Shows the stored remarks: "|" before an answer, "" after yes, and the cleaned dialog
            // text after an accepted no.
            holder.et_examauthremarks.setText(getInstituteIrExamauthArrayList.get(position).getEditTextValue());

        // setOnCheckedChangeListener replaces the group's previous listener, so a rebound row
        // writes only to its current position.
        holder.rg_examauth.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedID) {
                if(checkedID == R.id.rb_yes){
                    getInstituteIrExamauthArrayList.get(position).setRadiobuttonValue("Correct");
                    holder.linear_examauth.setVisibility(View.GONE);
                    // Yes clears the remarks to an empty string, so neither the placeholder nor an
                    // earlier remark remains.
                    getInstituteIrExamauthArrayList.get(position).setEditTextValue("");
                }else if (checkedID == R.id.rb_no){

                    getInstituteIrExamauthArrayList.get(position).setRadiobuttonValue("Incorrect");
                    holder.linear_examauth.setVisibility(View.VISIBLE);
                    //popup input
                    /** Create an alert dialog box
                     *  and set its title
                     */
                    android.support.v7.app.AlertDialog.Builder alertDialog = new
                            android.support.v7.app.AlertDialog.Builder(context);
                    alertDialog.setTitle("Please Write Remarks Here");
                    /** Set message for alert dialog box
                     */
                    alertDialog.setMessage("");
                    /**  Set the input variable to alert dialog box
                     */
                    final EditText input = new EditText(context);
                    input.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT));
                    alertDialog.setView(input);
                    // Back and outside taps cannot dismiss the dialog, so the user must pick one
                    // of the two buttons.
                    alertDialog.setCancelable(false);

                    /** Set Positive "Yes" Button:
                     *  get the value in EditText
                     *  and store it into the remarks field
                     */

                    alertDialog.setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    String fetchedInput = input.getText().toString();
                                    // Fewer than two characters is refused: for "x", length 1
                                    // fails the check, a toast asks for details, and the dialog is
                                    // reopened with the same input box and its text.
                                    if (fetchedInput.length() < 2){
                                        Toast.makeText(context, "enter details", Toast.LENGTH_LONG).show();
                                        ((ViewGroup) input.getParent()).removeView(input);
                                        // Each show call on the builder creates a new dialog. The
                                        // input was removed from the dismissed dialog's layout
                                        // just above, because a view with a parent cannot be
                                        // placed in another dialog.
                                        alertDialog.show();
                                    }
                                    else
                                    {
                                        // All "|" characters are dropped, so "no|seal" is stored
                                        // as "noseal". Because the length check comes first, "||"
                                        // is accepted and stored as "".
                                        String replaceString = fetchedInput.replace("|", "");
                                        holder.et_examauthremarks.setText(replaceString);
                                        // The record stores the box's text, which is the cleaned
                                        // input.
                                        getInstituteIrExamauthArrayList.get(position).setEditTextValue(holder.et_examauthremarks.getText().toString());
                                    }

                                }
                            });

                    /** Set Negative "Cancel" Button
                     */
                    alertDialog.setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {

                                    // Cancel restores "Correct". Checking rb_yes fires the group
                                    // listener, which sets "Correct" again, hides the remarks area
                                    // and clears the remarks to "".
                                    getInstituteIrExamauthArrayList.get(position).setRadiobuttonValue("Correct");
                                    holder.rb_yes.setChecked(true);
                                    dialog.cancel();
                                }
                            });
                    /** Create and Show dialog to the user
                     */
                    alertDialog.show();

                }

            }
        });

        return convertView;
    }
}

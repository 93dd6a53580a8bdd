/*
 * Shows one row per laboratory with its count of deficient equipment and asks whether that entry
 * is correct. The constructor first marks every record's answer and remarks with a "|"
 * placeholder. getView then fills the row and attaches a radio listener that writes "Correct" or
 * "Incorrect" into the record at that position. Choosing no opens a modal dialog that requires at
 * least two characters of remarks, strips "|" from them and stores them both in the record and in
 * the read-only remarks box. Cancelling the dialog turns the row back to yes. The answers stay in
 * the record list, which is held in a static field.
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
import cdg.com.pci_inspection.model.GetInstitute_IR_Avalreq;

import java.util.ArrayList;

public class IRSummaryEquip_Adapter extends BaseAdapter {
    private Context context;
    /**
     * Static, so all instances share one list and each constructor replaces it; other classes can
     * reach the records and their answers without holding the adapter.
     */
    public static ArrayList<GetInstitute_IR_Avalreq> getInstituteIrAvalreqArrayList;
    private class ViewHolder
    {
        TextView tv_nameoflab,tv_noofdeficiencyequip;
        EditText et_remarks;
        RadioButton rb_yes,rb_no;
        RadioGroup rg_items;
        LinearLayout linear_edittext;
    }
    /**
     * The records passed in are changed in place, so any answers they already carried are
     * overwritten by the placeholder.
     */
    public IRSummaryEquip_Adapter(Context context, ArrayList<GetInstitute_IR_Avalreq> getInstituteIrAvalreqArrayList) {
        this.context = context;
        this.getInstituteIrAvalreqArrayList = getInstituteIrAvalreqArrayList;
        // reset every row's answer and remarks to the "|" placeholder
        for(int i=0;i<this.getInstituteIrAvalreqArrayList.size();i++){
            this.getInstituteIrAvalreqArrayList.get(i).setRadiobuttonValue("|");
            this.getInstituteIrAvalreqArrayList.get(i).setEditTextValue("|");
        }

    }
    /**
     * Returning the row count, with a floor of 1, lets getItemViewType use the position. Each row
     * then gets its own view type and is recycled only into the same position.
     */
    public int getViewTypeCount()
{
    return Math.max(1, getCount());
}
    public int getCount() {
        return getInstituteIrAvalreqArrayList.size();
    }

    public Object getItem(int position) {
        return getInstituteIrAvalreqArrayList.get(position);
    }

    /**
     * Every row reports id 0.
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
            // With a null root, the row is not attached here; the ListView adds it.
            convertView = mInflater.inflate(R.layout.list_items_equip, null, true);
            holder.tv_nameoflab =(TextView) convertView.findViewById(R.id.tv_nameoflab);
            holder.tv_noofdeficiencyequip=(TextView)convertView.findViewById(R.id.tv_noofdeficiencyequip);
            holder.et_remarks = (EditText) convertView.findViewById(R.id.et_remarks);
            // The remarks box is display-only: its text comes only from the stored value or from
            // the dialog.
            holder.et_remarks.setEnabled(false);
            holder.et_remarks.setFocusable(false);
           holder.rg_items=(RadioGroup)convertView.findViewById(R.id.rg_items);
            holder.rb_yes=(RadioButton)convertView.findViewById(R.id.rb_yes);
            holder.rb_no=(RadioButton)convertView.findViewById(R.id.rb_no);
            holder.linear_edittext=(LinearLayout)convertView.findViewById(R.id.linear_edittext);
            // The remarks area is hidden until "no" is chosen.
            holder.linear_edittext.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_nameoflab.setText(getInstituteIrAvalreqArrayList.get(position).getLaboratory());
        holder.tv_noofdeficiencyequip.setText(getInstituteIrAvalreqArrayList.get(position).getDefcny_equipnts());
        // Shows the stored remarks. This is "|" until the row is answered, "" after yes, and the
        // cleaned dialog text after an accepted no.
        holder.et_remarks.setText(getInstituteIrAvalreqArrayList.get(position).getEditTextValue());
        // setOnCheckedChangeListener replaces any earlier listener on the group, so a rebound row
        // writes only to its current position.
        holder.rg_items.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedID) {
                if(checkedID == R.id.rb_yes){
                   getInstituteIrAvalreqArrayList.get(position).setRadiobuttonValue("Correct");
                    Toast.makeText(context,"Selected Yes", Toast.LENGTH_LONG).show();
                    holder.linear_edittext.setVisibility(View.GONE);
                    // Yes clears the remarks to an empty string, replacing the placeholder or an
                    // earlier remark.
                    getInstituteIrAvalreqArrayList.get(position).setEditTextValue("");
                }else if (checkedID == R.id.rb_no){

                    getInstituteIrAvalreqArrayList.get(position).setRadiobuttonValue("Incorrect");
                    Toast.makeText(context,"Selected No", Toast.LENGTH_LONG).show();
                    holder.linear_edittext.setVisibility(View.VISIBLE);

                    //popup input
                    final EditText input = new EditText(context);
                    input.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT));

                    /** Create an alert dialog box
                     *  and set its title
                     */
                    android.support.v7.app.AlertDialog.Builder alertDialog = new
                            android.support.v7.app.AlertDialog.Builder(context);
                    alertDialog.setTitle("Remarks for ");
                    /** Set message for alert dialog box
                     */
                    alertDialog.setMessage("");
                    /**  Set the input variable to alert dialog box
                     */
                    alertDialog.setView(input);
                    // The dialog cannot be dismissed with back or an outside tap, so it closes
                    // only through one of its two buttons.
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
                                    // Input shorter than two characters is refused: "a" has length
                                    // 1, so a toast asks for details and the dialog is shown again
                                    // with the same input box and its text.
                                    if (fetchedInput.length() < 2){
                                        Toast.makeText(context, "enter details", Toast.LENGTH_LONG).show();
                                        ((ViewGroup) input.getParent()).removeView(input);
                                        // The builder creates a new dialog on each show call. The
                                        // input was detached from the dismissed dialog just above,
                                        // because a view that already has a parent cannot become
                                        // another dialog's content.
                                        alertDialog.show();
                                    }
                                    else
                                    {
                                        // Every "|" is removed, so "bad|pump" becomes "badpump".
                                        // The length check runs before this, so "||" passes it and
                                        // is stored as an empty string.
                                        String replaceString = fetchedInput.replace("|", "");
                                       holder.et_remarks.setText(replaceString);
                                       // The record takes the box's text, which is the cleaned
                                       // input.
                                       getInstituteIrAvalreqArrayList.get(position).setEditTextValue(holder.et_remarks.getText().toString());
                                    }
                                }
                            });

                    /** Set Negative "Cancel" Button
                     */
                    alertDialog.setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {

                                    // Cancel restores "Correct". Checking rb_yes then fires the
                                    // group listener, which sets "Correct" again, hides the
                                    // remarks area and clears the remarks to "".
                                    getInstituteIrAvalreqArrayList.get(position).setRadiobuttonValue("Correct");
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

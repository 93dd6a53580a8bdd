/*
 * Builds one list row per course-conduct record. Each row shows the conduct, approval and
 * extension details side by side and collects a yes/no verdict and remarks for that record.
 * getView reads the three lists at the row's position. It fills the row only when the conduct
 * record's message equals "success" in any letter case, and otherwise keeps the input controls
 * hidden. Edits to the remarks box and the yes/no choice are written straight back into the
 * conduct record at that position, so the answers are held in the list passed to the constructor.
 */
package cdg.com.pci_inspection.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cdg.com.pci_inspection.R;
import cdg.com.pci_inspection.model.GetInstituteIRCurntextension;
import cdg.com.pci_inspection.model.GetInstituteIR_Curntapproval;
import cdg.com.pci_inspection.model.GetInstitute_IR_Curnt_conduct;

import java.util.ArrayList;

/**
 * One row per conduct entry. The approval and extension lists are read at the same index, so each
 * must hold at least as many entries as the conduct list.
 */
public class IRCurrentApproval_Adapter extends BaseAdapter {
    /**
     * Used only to get the layout inflater in getView.
     */
    private Context context;
/**
 * Sets the row count and backs getItem; its records also receive the typed remarks and the
 * "Correct"/"Incorrect" choice.
 */
ArrayList<GetInstitute_IR_Curnt_conduct> getInstituteIrCurntConductArrayList;
ArrayList<GetInstituteIR_Curntapproval> getInstituteIRCurntapprovalArrayList;
ArrayList<GetInstituteIRCurntextension> getInstituteIRCurntextensionArrayList;
/**
 * Caches a row's child views on the row through setTag, so findViewById runs once per inflated row
 * rather than on every getView call.
 */
private class ViewHolder
{
    TextView tv_coursename,tv_coursecoduct_year,tv_academic_session,tv_coursecoduct_intake
    ,tv_approval_fromto,tv_approval_intake,tv_extension_academicsess,tv_extension_intake;
    RadioButton rb_yes,rb_no;
    EditText et_examauthremarks;
    RadioGroup rg_examauth;
    LinearLayout linear_examauth;
}
    public IRCurrentApproval_Adapter(Context context, ArrayList<GetInstitute_IR_Curnt_conduct> getInstituteIrCurntConductArrayList, ArrayList<GetInstituteIR_Curntapproval> getInstituteIRCurntapprovalArrayList, ArrayList<GetInstituteIRCurntextension> getInstituteIRCurntextensionArrayList) {
        this.context = context;
        this.getInstituteIrCurntConductArrayList = getInstituteIrCurntConductArrayList;
        this.getInstituteIRCurntapprovalArrayList = getInstituteIRCurntapprovalArrayList;
        this.getInstituteIRCurntextensionArrayList = getInstituteIRCurntextensionArrayList;

    }

    /**
     * Together with getItemViewType returning the position, this gives every row its own view
     * type, so the list only hands back a recycled view last used for the same position. The floor
     * of 1 is needed because ListView rejects a type count below one: for example, 3 rows give 3
     * types and an empty list still gives 1.
     */
    public int getViewTypeCount()
    {
        return Math.max(1, getCount());
    }
    public int getCount() {
        return getInstituteIrCurntConductArrayList.size();
    }

    public Object getItem(int position) {
        return getInstituteIrCurntConductArrayList.get(position);
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    public long getItemId(int position) {
        return 0;
    }
    /**
     * Using the position as the type is valid only because getViewTypeCount is never smaller than
     * getCount.
     */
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
            // With a null root the third argument has no effect; the row is not attached here, and
            // the ListView adds it itself.
            convertView = mInflater.inflate(R.layout.list_items_currentapproval, null, true);
            holder.tv_coursename =(TextView) convertView.findViewById(R.id.tv_coursename);
            holder.tv_coursecoduct_year=(TextView)convertView.findViewById(R.id.tv_coursecoduct_year);
            holder.tv_academic_session=(TextView)convertView.findViewById(R.id.tv_academic_session);
            holder.tv_coursecoduct_intake=(TextView)convertView.findViewById(R.id.tv_coursecoduct_intake);
            holder.tv_approval_fromto=(TextView)convertView.findViewById(R.id.tv_approval_fromto);
            holder.tv_approval_intake=(TextView)convertView.findViewById(R.id.tv_approval_intake);
            holder.tv_extension_academicsess=(TextView)convertView.findViewById(R.id.tv_extension_academicsess);
            holder.tv_extension_intake=(TextView)convertView.findViewById(R.id.tv_extension_intake);
            holder.et_examauthremarks = (EditText) convertView.findViewById(R.id.et_examauthremarks);
            holder.rg_examauth=(RadioGroup)convertView.findViewById(R.id.rg_examauth);
            holder.rb_yes=(RadioButton)convertView.findViewById(R.id.rb_yes);
            holder.rb_no=(RadioButton)convertView.findViewById(R.id.rb_no);
            holder.linear_examauth=(LinearLayout)convertView.findViewById(R.id.linear_examauth);
          // The details area starts hidden and is shown only after "no" is picked in the radio
          // listener below.
          holder.linear_examauth.setVisibility(View.GONE);

            // The inputs start hidden and are made visible further down only for rows whose record
            // reports success.
            holder.et_examauthremarks.setVisibility(View.GONE);
            holder.rg_examauth.setVisibility(View.GONE);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The record's message must not be null, because equalsIgnoreCase is called on it.
        if(getInstituteIrCurntConductArrayList.get(position).getMessage().equalsIgnoreCase("success")){
            holder.et_examauthremarks.setVisibility(View.VISIBLE);
            holder.rg_examauth.setVisibility(View.VISIBLE);
            holder.tv_coursename.setText(getInstituteIrCurntConductArrayList.get(position).getCourse_name());
            holder.tv_coursecoduct_year.setText(getInstituteIrCurntConductArrayList.get(position).getCond_year());
            holder.tv_academic_session.setText(getInstituteIrCurntConductArrayList.get(position).getCond_aca_session());
            holder.tv_coursecoduct_intake.setText(getInstituteIrCurntConductArrayList.get(position).getCond_intake());
            // The approval and extension records are taken at the same index as the conduct
            // record, so the three lists must line up row for row.
            holder.tv_approval_fromto.setText(getInstituteIRCurntapprovalArrayList.get(position).getAppr_aca_session());
            holder.tv_approval_intake.setText(getInstituteIRCurntapprovalArrayList.get(position).getAppr_intake());
            holder.tv_extension_academicsess.setText(getInstituteIRCurntextensionArrayList.get(position).getExte_aca_session());
            holder.tv_extension_intake.setText(getInstituteIRCurntextensionArrayList.get(position).getExte_intake());
            // Restores remarks already typed for this record, so rebuilding the row keeps them.
            holder.et_examauthremarks.setText(getInstituteIrCurntConductArrayList.get(position).getEditTextValue());
            // Each text change copies the whole box text into the conduct record, so the record
            // always holds the current remarks and there is no separate save step.
            holder.et_examauthremarks.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    getInstituteIrCurntConductArrayList.get(position).setEditTextValue(holder.et_examauthremarks.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            // Yes stores "Correct" and hides the details area; no stores "Incorrect" and shows it.
            // The choice is kept only in the record, and the buttons are not set from it in
            // getView.
            holder.rg_examauth.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedID) {
                    if (checkedID == R.id.rb_yes) {
                        getInstituteIrCurntConductArrayList.get(position).setRadiobuttonValue("Correct");
                        holder.linear_examauth.setVisibility(View.GONE);
                    } else if (checkedID == R.id.rb_no) {

                        getInstituteIrCurntConductArrayList.get(position).setRadiobuttonValue("Incorrect");
                        holder.linear_examauth.setVisibility(View.VISIBLE);

                    }
                }
            });
        }else{
            // Rows without a success message keep the remarks box and radio group hidden.
            holder.et_examauthremarks.setVisibility(View.GONE);
            holder.rg_examauth.setVisibility(View.GONE);
        }
        return convertView;
    }
    }

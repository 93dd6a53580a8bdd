/*
 * Builds the inspection menu list in which each row shows one section's fill status and opens that
 * section's screen when tapped. The constructor receives the data rows and 17 status strings.
 * onBindViewHolder reads the row's DataModel for its text, icon and background colour. It then
 * matches the row position against the status string for that section to pick the status icon, the
 * status label and whether the row's inner views are enabled. The same position selects the
 * activity to start on a click. The last row runs a completeness gate over the status strings
 * before it allows the signing screen to open.
 */
package cdg.com.pci_inspection.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cdg.com.pci_inspection.R;
import cdg.com.pci_inspection.inception.AdvisoriesActivity;
import cdg.com.pci_inspection.inception.AssesmentsActivity;
import cdg.com.pci_inspection.inception.BasicRecordsActivity;
import cdg.com.pci_inspection.inception.CourseDetails_Activity;
import cdg.com.pci_inspection.inception.CurriculumActivity;
import cdg.com.pci_inspection.inception.DigitalSign_Activity;
import cdg.com.pci_inspection.inception.FacultyInfoExisting_Activity;
import cdg.com.pci_inspection.inception.FinanceActivity;
import cdg.com.pci_inspection.inception.GeneralInformationAcitvity;
import cdg.com.pci_inspection.inception.IRSummary_Menu_Activity;
import cdg.com.pci_inspection.inception.InfrastructureActivity;
import cdg.com.pci_inspection.inception.InspectioCheckListActivity;
import cdg.com.pci_inspection.inception.KeyCheckList_Activity;
import cdg.com.pci_inspection.inception.LabInfo_Activity;
import cdg.com.pci_inspection.inception.LibraryActivity;
import cdg.com.pci_inspection.inception.MiscellaneousActivity;
import cdg.com.pci_inspection.inception.PhysicalEquipmentActivity;
import cdg.com.pci_inspection.inception.ResidentialFacilitiesActivity;
import cdg.com.pci_inspection.inception.TeachingQualityActivity;
import cdg.com.pci_inspection.util.DataModel;
import cdg.com.pci_inspection.utils.Utils;

import java.util.ArrayList;

/**
 * Row meaning is fixed by position, not by data: positions 0 to 18 are each tied to one status
 * field and one target screen. Reordering or inserting items in the dataset therefore shifts
 * labels without shifting the status and navigation logic, and rows past 18 get no status branch
 * and no click action.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

    // you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * textView, imageView and relativeLayout are filled from each row's DataModel; statustext
         * and statusimage from the matching status string; linear is the container whose
         * descendants are enabled or disabled.
         */
        public TextView textView;
        public TextView statustext;
        public ImageView imageView;
        public ImageView statusimage;
        LinearLayout linear;
        public RelativeLayout relativeLayout;
        DataModel item;
        /**
         * All six views are looked up once per inflated row and reused each time the RecyclerView
         * rebinds this holder to a different position.
         */
        public ViewHolder(View v) {
            super(v);
            textView = (TextView) v.findViewById(R.id.textView);
            statustext = (TextView) v.findViewById(R.id.statustext);
            imageView = (ImageView) v.findViewById(R.id.imageView);
            statusimage = (ImageView) v.findViewById(R.id.statusimage);
            linear = (LinearLayout) v.findViewById(R.id.linear);
            relativeLayout = (RelativeLayout)v.findViewById(R.id.relativeLayout);
        }
    }

    /**
     * Raw list of rows. onBindViewHolder casts each element to DataModel, so any other element
     * type throws ClassCastException when that row is bound.
     */
    ArrayList mValues;
    /**
     * Used both to build Intents and to start activities and show alerts from click handlers. It
     * therefore needs to be a context that can start activities.
     */
    Context mContext;

    /**
     * One status string per menu section, fixed at construction; the adapter has no method that
     * updates them. A status that is null throws NullPointerException as soon as its row is bound,
     * because equalsIgnoreCase is called on it.
     */
    String Miscellaneous_check,BasicRecords_check,Residential_check,Finance_check,Inspection_check,PhysicalEquipments_check,GeneralInfo_check,TrainingQuality_check,Assesment_check,Infrastructure_check,Curriculum_check,Library_check,Advisories_check,KeyCheckList_check,CourseDetails_check,LabInfo_check,TotalIRCheck;
    /**
     * Needtobefilled and filled_check are the input values compared against the status strings.
     * tobefilled and filled are the labels actually shown in the row.
     */
    String Needtobefilled="Need to be Filled";
    String tobefilled="To be Filled";
    /**
     * A section whose status matches "Filled" is displayed with the label "Completed", not with
     * the raw input value.
     */
    String filled="Completed";
    String filled_check="Filled";
    /**
     * The 17 status arguments are positional and all of type String. Passing them in a different
     * order compiles but attaches each status to the wrong row and the wrong gate check.
     */
    public RecyclerViewAdapter(Context mContext, ArrayList myDataset,String mis_check,String Basic_check,String resi_Check,String fin_check,String ins_check,String phy_check,String gen_check,String trai_Check,String ass_check,String inf_check,String cur_check,String lib_check,String advi_check,String key_check,String courdetails_check,String labinfo_check,String irsumary_check) {
        mValues = myDataset;
        this.mContext =  mContext;

        this.Miscellaneous_check = mis_check;
        this.BasicRecords_check = Basic_check;
        this.Residential_check = resi_Check;
        this.Finance_check = fin_check;
        this.Inspection_check = ins_check;
        this.PhysicalEquipments_check = phy_check;
        this.GeneralInfo_check = gen_check;
        this.TrainingQuality_check = trai_Check;
        this.Assesment_check = ass_check;
        this.Infrastructure_check = inf_check;
        this.Curriculum_check = cur_check;
        this.Library_check = lib_check;
        this.Advisories_check = advi_check;
        this.KeyCheckList_check = key_check;
        this.CourseDetails_check = courdetails_check;
        this.LabInfo_check = labinfo_check;
        // The IR summary status is compared against different values than the others: "Not
        // Completed" and "filled" instead of "Need to be Filled" and "Filled".
        this.TotalIRCheck = irsumary_check;


    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {

        // create a new view
        final View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_view_item, parent, false);


        // The holder does its view lookups once here, so onBindViewHolder only sets values on
        // views it already holds.
        ViewHolder vh = new ViewHolder(v);

        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Text, icon and colour come from the data item. Everything below them depends only on the
        // position.
        final DataModel item = (DataModel) mValues.get(position);
        holder.textView.setText(item.text);
        holder.imageView.setImageResource(item.drawable);
        // Color.parseColor throws IllegalArgumentException when item.color is not a colour string
        // it accepts, such as "#RRGGBB", so every DataModel needs a valid colour.
        holder.relativeLayout.setBackgroundColor(Color.parseColor(item.color));
        // Diagnostic output only runs when Utils.showLogs is 0.
        if(Utils.showLogs==0) Log.e("easrhgetheash",TotalIRCheck + "====" +item.text + "====" +position);
        // Rows 3 and 18 hide the status icon below; a holder reused for another row shows it again.
        holder.statusimage.setVisibility(View.VISIBLE);
        // Each position has a pair of branches. A "Need to be Filled" status gives a close icon,
        // the label "To be Filled" and enabled inner views. A "Filled" status gives a check icon,
        // the label "Completed" and disabled inner views. Matching ignores case. For example,
        // GeneralInfo_check = "need to be filled" on position 0 takes this branch. If a status
        // matches neither value, no branch runs and the holder keeps whatever icon and label it
        // was last given.
        if (position==0 && GeneralInfo_check.equalsIgnoreCase(Needtobefilled)){

            holder.statusimage.setImageResource(R.drawable.ic_close);
            holder.statustext.setText(tobefilled);
            // Enabling is applied to linear's descendants only, not to relativeLayout, which
            // carries the click listener.
            enableDisableViewGroup(holder.linear,true);
        }else if (position==0 && GeneralInfo_check.equalsIgnoreCase(filled_check)){
            // GeneralInfo_check = "FILLED" lands here, because equalsIgnoreCase treats it the same
            // as "Filled".
            holder.statusimage.setImageResource(R.drawable.ic_check_white);
            holder.statustext.setText(filled);
            // Completed sections have their inner views disabled, which is the opposite of the
            // pending case above.
            enableDisableViewGroup(holder.linear,false);
        }else if (position==1 && Infrastructure_check.equalsIgnoreCase(Needtobefilled)){

            holder.statusimage.setImageResource(R.drawable.ic_close);
            holder.statustext.setText(tobefilled);
            enableDisableViewGroup(holder.linear,true);
        }else if (position==1 && Infrastructure_check.equalsIgnoreCase(filled_check)){
            holder.statusimage.setImageResource(R.drawable.ic_check_white);
            holder.statustext.setText(filled);
            enableDisableViewGroup(holder.linear,false);
        }else if (position==2 && Curriculum_check.equalsIgnoreCase(Needtobefilled)){

            holder.statusimage.setImageResource(R.drawable.ic_close);
            holder.statustext.setText(tobefilled);
            enableDisableViewGroup(holder.linear,true);
        }else if (position==2 && Curriculum_check.equalsIgnoreCase(filled_check)){
            holder.statusimage.setImageResource(R.drawable.ic_check_white);
            holder.statustext.setText(filled);
            enableDisableViewGroup(holder.linear,false);
        }else if (position==3 ){

            // Position 3 ignores every status string and always shows "Not Applicable" with its
            // inner views enabled. It still opens its screen when tapped.
            enableDisableViewGroup(holder.linear,true);
            // Hiding the icon here is why the visibility reset before the branch chain is needed.
            holder.statusimage.setVisibility(View.GONE);
            holder.statustext.setText("Not Applicable");
        }else  if (position==4 && Finance_check.equalsIgnoreCase(Needtobefilled)){

            // Position 4 follows the same pattern as the others and also sets both status views
            // visible explicitly.
            holder.statusimage.setImageResource(R.drawable.ic_close);
            holder.statustext.setText(tobefilled);
            holder.statusimage.setVisibility(View.VISIBLE);
            holder.statustext.setVisibility(View.VISIBLE);
            enableDisableViewGroup(holder.linear,true);
        }else if (position==4 && Finance_check.equalsIgnoreCase(filled_check)){
            holder.statusimage.setImageResource(R.drawable.ic_check_white);
            holder.statustext.setText(filled);
            holder.statusimage.setVisibility(View.VISIBLE);
            holder.statustext.setVisibility(View.VISIBLE);
            enableDisableViewGroup(holder.linear,false);
        }else if (position==5 && Library_check.equalsIgnoreCase(Needtobefilled)){

            // Positions 5 to 16 repeat the two-branch pattern. The pairs are: Library at 5,
            // PhysicalEquipments at 6, Miscellaneous at 7, KeyCheckList at 8, BasicRecords at 9,
            // TrainingQuality at 10, Assesment at 11, Residential at 12, Inspection at 13,
            // CourseDetails at 14, LabInfo at 15 and Advisories at 16.
            holder.statusimage.setImageResource(R.drawable.ic_close);
            holder.statustext.setText(tobefilled);
            enableDisableViewGroup(holder.linear,true);
        }else if (position==5 && Library_check.equalsIgnoreCase(filled_check)){
            holder.statusimage.setImageResource(R.drawable.ic_check_white);
            holder.statustext.setText(filled);
            enableDisableViewGroup(holder.linear,false);
        }else if (position==6 && PhysicalEquipments_check.equalsIgnoreCase(Needtobefilled)){

            holder.statusimage.setImageResource(R.drawable.ic_close);
            holder.statustext.setText(tobefilled);
            enableDisableViewGroup(holder.linear,true);
        }else if (position==6 && PhysicalEquipments_check.equalsIgnoreCase(filled_check)){
            holder.statusimage.setImageResource(R.drawable.ic_check_white);
            holder.statustext.setText(filled);
            enableDisableViewGroup(holder.linear,false);
        }else  if (position==7 && Miscellaneous_check.equalsIgnoreCase(Needtobefilled)){

            holder.statusimage.setImageResource(R.drawable.ic_close);
            holder.statustext.setText(tobefilled);
            enableDisableViewGroup(holder.linear,true);
        }else if (position==7 && Miscellaneous_check.equalsIgnoreCase(filled_check)){
            holder.statusimage.setImageResource(R.drawable.ic_check_white);
            holder.statustext.setText(filled);
            enableDisableViewGroup(holder.linear,false);
        }else if (position==8 && KeyCheckList_check.equalsIgnoreCase(Needtobefilled)){

            holder.statusimage.setImageResource(R.drawable.ic_close);
            holder.statustext.setText(tobefilled);
            enableDisableViewGroup(holder.linear,true);
        }else if (position==8 && KeyCheckList_check.equalsIgnoreCase(filled_check)){
            holder.statusimage.setImageResource(R.drawable.ic_check_white);
            holder.statustext.setText(filled);
            enableDisableViewGroup(holder.linear,false);
        }else if (position==9 && BasicRecords_check.equalsIgnoreCase(Needtobefilled)){

            holder.statusimage.setImageResource(R.drawable.ic_close);
            holder.statustext.setText(tobefilled);
            enableDisableViewGroup(holder.linear,true);
        }else if (position==9 && BasicRecords_check.equalsIgnoreCase(filled_check)){
            holder.statusimage.setImageResource(R.drawable.ic_check_white);
            holder.statustext.setText(filled);
            enableDisableViewGroup(holder.linear,false);
        }else if (position==10 && TrainingQuality_check.equalsIgnoreCase(Needtobefilled)){

            holder.statusimage.setImageResource(R.drawable.ic_close);
            holder.statustext.setText(tobefilled);
            enableDisableViewGroup(holder.linear,true);
        }else if (position==10 && TrainingQuality_check.equalsIgnoreCase(filled_check)){
            holder.statusimage.setImageResource(R.drawable.ic_check_white);
            holder.statustext.setText(filled);
            enableDisableViewGroup(holder.linear,false);
        }else if (position==11 && Assesment_check.equalsIgnoreCase(Needtobefilled)){

            holder.statusimage.setImageResource(R.drawable.ic_close);
            holder.statustext.setText(tobefilled);
            enableDisableViewGroup(holder.linear,true);
        }else if (position==11 && Assesment_check.equalsIgnoreCase(filled_check)){
            holder.statusimage.setImageResource(R.drawable.ic_check_white);
            holder.statustext.setText(filled);
            enableDisableViewGroup(holder.linear,false);
        }else if (position==12 && Residential_check.equalsIgnoreCase(Needtobefilled)){

            holder.statusimage.setImageResource(R.drawable.ic_close);
            holder.statustext.setText(tobefilled);
            enableDisableViewGroup(holder.linear,true);
        }else if (position==12 && Residential_check.equalsIgnoreCase(filled_check)){
            holder.statusimage.setImageResource(R.drawable.ic_check_white);
            holder.statustext.setText(filled);
            enableDisableViewGroup(holder.linear,false);
        }else if (position==13 && Inspection_check.equalsIgnoreCase(Needtobefilled)){

            holder.statusimage.setImageResource(R.drawable.ic_close);
            holder.statustext.setText(tobefilled);
            enableDisableViewGroup(holder.linear,true);
        }else if (position==13 && Inspection_check.equalsIgnoreCase(filled_check)){
            holder.statusimage.setImageResource(R.drawable.ic_check_white);
            holder.statustext.setText(filled);
            enableDisableViewGroup(holder.linear,false);
        }else if (position==14 && CourseDetails_check.equalsIgnoreCase(Needtobefilled)){

            holder.statusimage.setImageResource(R.drawable.ic_close);
            holder.statustext.setText(tobefilled);
            enableDisableViewGroup(holder.linear,true);
        }else if (position==14 && CourseDetails_check.equalsIgnoreCase(filled_check)){
            holder.statusimage.setImageResource(R.drawable.ic_check_white);
            holder.statustext.setText(filled);
            enableDisableViewGroup(holder.linear,false);
        }else if (position==15 && LabInfo_check.equalsIgnoreCase(Needtobefilled)){

            holder.statusimage.setImageResource(R.drawable.ic_close);
            holder.statustext.setText(tobefilled);
            enableDisableViewGroup(holder.linear,true);
        }else if (position==15 && LabInfo_check.equalsIgnoreCase(filled_check)){
            holder.statusimage.setImageResource(R.drawable.ic_check_white);
            holder.statustext.setText(filled);
            enableDisableViewGroup(holder.linear,false);
        }else if (position==16 && Advisories_check.equalsIgnoreCase(Needtobefilled)){

            holder.statusimage.setImageResource(R.drawable.ic_close);
            holder.statustext.setText(tobefilled);
            enableDisableViewGroup(holder.linear,true);
        }else if (position==16 && Advisories_check.equalsIgnoreCase(filled_check)){
            holder.statusimage.setImageResource(R.drawable.ic_check_white);
            holder.statustext.setText(filled);
            enableDisableViewGroup(holder.linear,false);
        }else if (position==17 && TotalIRCheck.equalsIgnoreCase("Not Completed")){

            // Position 17 is pending only when TotalIRCheck equals "Not Completed" ignoring case.
            // For example, "not completed" gives the close icon and "To be Filled".
            holder.statusimage.setImageResource(R.drawable.ic_close);
            holder.statustext.setText(tobefilled);
            enableDisableViewGroup(holder.linear,true);
        }else if (position==17 && TotalIRCheck.equalsIgnoreCase("filled")){
            // TotalIRCheck = "Filled" also matches here, because "filled" is compared ignoring
            // case; the row then shows "Completed" and disables its inner views.
            holder.statusimage.setImageResource(R.drawable.ic_check_white);
            holder.statustext.setText(filled);
            enableDisableViewGroup(holder.linear,false);
        }else if (position==18){

            // The final row has no status of its own. Its check happens at click time, so it
            // always looks "Not Applicable" and stays enabled.
            holder.statusimage.setVisibility(View.GONE);
            holder.statustext.setText("Not Applicable");
            enableDisableViewGroup(holder.linear,true);
        }
        if(Utils.showLogs==0) Log.e("itemname", item.text + "" + position);
        // A new listener is attached on every bind, replacing the one from the holder's previous
        // position. The listener captures the bind-time position, which is why position is
        // declared final.
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Positions 0 to 17 each start one fixed activity with a plain Intent carrying no
                // extras. Position 18 runs the gate below, and any other position does nothing.
                switch (position){

                    case 0:
                        Intent generali=new Intent(mContext,GeneralInformationAcitvity.class);
                        mContext.startActivity(generali);
                        break;
                    case 1:
                        Intent infra=new Intent(mContext,InfrastructureActivity.class);
                        mContext.startActivity(infra);
                        break;
                    case 2:
                        Intent curr=new Intent(mContext,CurriculumActivity.class);
                        mContext.startActivity(curr);
                        break;
                    // Position 3 opens its screen even though its status row always reads "Not
                    // Applicable".
                    case 3:
                        Intent falculty=new Intent(mContext,FacultyInfoExisting_Activity.class);
                        mContext.startActivity(falculty);
                        break;
                    case 4:
                        Intent finance=new Intent(mContext,FinanceActivity.class);
                        mContext.startActivity(finance);
                        break;
                    case 5:
                        Intent library=new Intent(mContext,LibraryActivity.class);
                        mContext.startActivity(library);
                        break;
                    case 6:
                        Intent physical_equip=new Intent(mContext,PhysicalEquipmentActivity.class);
                        mContext.startActivity(physical_equip);
                        break;
                    case 7:
                        Intent miscel=new Intent(mContext,MiscellaneousActivity.class);
                        mContext.startActivity(miscel);
                        break;
                    case 8:
                        Intent key_check_intent=new Intent(mContext,KeyCheckList_Activity.class);
                        mContext.startActivity(key_check_intent);
                        break;
                    case 9:
                        Intent basi_records=new Intent(mContext,BasicRecordsActivity.class);
                        mContext.startActivity(basi_records);
                        break;
                    case 10:
                        Intent teach_quality=new Intent(mContext,TeachingQualityActivity.class);
                        mContext.startActivity(teach_quality);
                        break;
                    case 11:
                        Intent assses=new Intent(mContext,AssesmentsActivity.class);
                        mContext.startActivity(assses);
                        break;
                    case 12:
                        Intent resi_fac=new Intent(mContext,ResidentialFacilitiesActivity.class);
                        mContext.startActivity(resi_fac);
                        break;
                    case 13:
                        Intent inspec=new Intent(mContext,InspectioCheckListActivity.class);
                        mContext.startActivity(inspec);
                        break;
                    case 14:
                        Intent cour_details=new Intent(mContext,CourseDetails_Activity.class);
                        mContext.startActivity(cour_details);
                        break;
                    case 15:
                        Intent lab_info=new Intent(mContext,LabInfo_Activity.class);
                        mContext.startActivity(lab_info);
                        break;
                    case 16:
                        Intent adv=new Intent(mContext,AdvisoriesActivity.class);
                        mContext.startActivity(adv);
                        break;
                    // The IR summary screen opens whatever TotalIRCheck says. The status only
                    // affects how row 17 looks and whether row 18's gate passes.
                    case 17:
                        Intent ir_sum=new Intent(mContext,IRSummary_Menu_Activity.class);
                        mContext.startActivity(ir_sum);
                        break;
                    // The gate checks sections in a fixed order and reports only the first one
                    // still pending. For example, with PhysicalEquipments "Filled" and both
                    // BasicRecords and GeneralInfo "Need to be Filled", only the Basic Records
                    // alert appears, because it is checked before General Information. Only the
                    // status strings given to the constructor are consulted; position 3's screen
                    // has no status here.
                    case 18:
                        // These literals match the Needtobefilled value, so the gate and the row
                        // display agree on what counts as pending.
                        if (PhysicalEquipments_check.equalsIgnoreCase("Need to be Filled")){

                            // The final false argument is passed unchanged to
                            // Utils.showAlertDialog; each alert names only the section that
                            // blocked the gate.
                            Utils.showAlertDialog(mContext,"Alert","Physical Equipment Need to be Filled",false);
                        }else if (BasicRecords_check.equalsIgnoreCase("Need to be Filled")){
                            Utils.showAlertDialog(mContext,"Alert","Basic Records Availability Need to be Filled",false);
                        }else if (TrainingQuality_check.equalsIgnoreCase("Need to be Filled")){
                            Utils.showAlertDialog(mContext,"Alert","Teaching Quality Need to be Filled",false);
                        }else if (Assesment_check.equalsIgnoreCase("Need to be Filled")){
                            Utils.showAlertDialog(mContext,"Alert","Assessments Need to be Filled",false);
                        }else if (Residential_check.equalsIgnoreCase("Need to be Filled")){
                            Utils.showAlertDialog(mContext,"Alert","Residential Facilities Need to be Filled",false);
                        }else if (Inspection_check.equalsIgnoreCase("Need to be Filled")){
                            Utils.showAlertDialog(mContext,"Alert","Inspection Checklist Need to be Filled",false);
                        }else if (GeneralInfo_check.equalsIgnoreCase("Need to be Filled")){
                            // General Information, Infrastructure and Curriculum come after the
                            // sections from position 6 onward in this order, even though they are
                            // the first rows on screen.
                            Utils.showAlertDialog(mContext,"Alert","General Information Need to be Filled",false);
                        } else if (Infrastructure_check.equalsIgnoreCase("Need to be Filled")){
                            Utils.showAlertDialog(mContext,"Alert","Infrastructure Need to be Filled",false);
                        }else if (Curriculum_check.equalsIgnoreCase("Need to be Filled")){
                            Utils.showAlertDialog(mContext,"Alert","Curriculum Need to be Filled",false);
                        }else if (Finance_check.equalsIgnoreCase("Need to be Filled")){
                            Utils.showAlertDialog(mContext,"Alert","Finance Need to be Filled",false);
                        }else  if (Library_check.equalsIgnoreCase("Need to be Filled")){
                            Utils.showAlertDialog(mContext,"Alert","Library Need to be Filled",false);
                        }else if (Miscellaneous_check.equalsIgnoreCase("Need to be Filled")){
                            Utils.showAlertDialog(mContext,"Alert","Miscellaneous Need to be Filled",false);
                        }else if (Advisories_check.equalsIgnoreCase("Need to be Filled")){
                            Utils.showAlertDialog(mContext,"Alert","Advisories Need to be Filled",false);
                        }else if (KeyCheckList_check.equalsIgnoreCase("Need to be Filled")){
                            Utils.showAlertDialog(mContext,"Alert","KeyCheckList Need to be Filled",false);
                        }else if (CourseDetails_check.equalsIgnoreCase("Need to be Filled")){
                            Utils.showAlertDialog(mContext,"Alert","Course Details Need to be Filled",false);
                        }else if (LabInfo_check.equalsIgnoreCase("Need to be Filled")){
                            Utils.showAlertDialog(mContext,"Alert","Lab Info Need to be Filled",false);
                        }else if (TotalIRCheck.equalsIgnoreCase("Not Completed")){
                            // The summary uses its own pending value. A TotalIRCheck of "Need to
                            // be Filled" would not stop the gate here.
                            Utils.showAlertDialog(mContext,"Alert","IR Summary Report Need to be Filled",false);
                        }else {
                            // Reached only when none of the 17 checks above matched, that is when
                            // no section is pending by these exact values. Statuses that match
                            // neither value, such as an empty string, also let the signing screen
                            // open.
                            Intent digi=new Intent(mContext,DigitalSign_Activity.class);
                            mContext.startActivity(digi);
                        }

                        break;


                }
            }
        });
    }

    // Return the size arrayList
    @Override
    public int getItemCount() {
        // Every element of mValues becomes a row, but only positions 0 to 18 have status and click
        // logic.
        return mValues.size();
    }

    /**
     * Sets the enabled flag on every descendant of viewGroup, depth first, but not on viewGroup
     * itself. Called with false for completed sections and true for pending or not-applicable
     * ones, so a reused holder is always reset to the state of its current row.
     */
    public static void enableDisableViewGroup(ViewGroup viewGroup, boolean enabled) {
        // The count is read once per level. Children added or removed during the walk are not
        // picked up.
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = viewGroup.getChildAt(i);
            view.setEnabled(enabled);
            // Nested containers are handled by recursing, so views at any depth under linear
            // receive the same flag as its direct children.
            if (view instanceof ViewGroup) {
                enableDisableViewGroup((ViewGroup) view, enabled);
            } else if (view instanceof ListView) {
                view.setEnabled(enabled);
                ListView listView = (ListView) view;
                int listChildCount = listView.getChildCount();
                for (int j = 0; j < listChildCount; j++) {
                    listView.getChildAt(j).setEnabled(enabled);
                }
            }
        }
    }

}

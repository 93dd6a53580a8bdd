/*
 * Shows one card for each earlier diligence entry, reading four parallel string lists by index
 * into the card_row_diligence layout. RecyclerView calls onCreateViewHolder to inflate a card and
 * keep its four TextViews in a ViewHolder, then calls onBindViewHolder to fill that card for one
 * position. getItemCount takes the row count from the form-name list, so the advisory, status and
 * remark lists must each be at least that long, or binding throws IndexOutOfBoundsException.
 */
package cdg.com.pci_inspection.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cdg.com.pci_inspection.R;

import java.util.ArrayList;

public class CompliancePreviousDiligence_Adapter extends RecyclerView.Adapter<CompliancePreviousDiligence_Adapter.ViewHolder> {
    /**
     * The lists are parallel: index i of each one describes the same card.
     */
    ArrayList<String> arr_advisories;
    ArrayList<String> arr_remarks;
    ArrayList<String> arr_status;
    ArrayList<String> arr_formname;
    Context context;

    public CompliancePreviousDiligence_Adapter(Context context, ArrayList<String> arr_advisories,ArrayList<String> arr_status, ArrayList<String> arr_remarks, ArrayList<String> arr_formname) {
        this.context = context;
        this.arr_advisories = arr_advisories;
        this.arr_status = arr_status;
        this.arr_formname = arr_formname;
        this.arr_remarks = arr_remarks;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        //Here you can fill your row view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_row_diligence, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //Here you can fill your row view
        holder.tv_formname.setText(arr_formname.get(position));
        holder.tv_advisories.setText(arr_advisories.get(position));
        // The match ignores case, so "Complied" and "COMPLIED" both get the first color, and any
        // other value, such as "Pending", gets the second. Both branches set the color because a
        // reused holder keeps the color of the row it showed before. A null status throws
        // NullPointerException.
        if(arr_status.get(position).equalsIgnoreCase("Complied")){
            holder.tv_status.setTextColor(Color.parseColor("#32CD32"));
            holder.tv_status.setText(arr_status.get(position));
        }else{
            holder.tv_status.setTextColor(Color.parseColor("#d1395c"));
            holder.tv_status.setText(arr_status.get(position));
        }
        holder.tv_remarks.setText(arr_remarks.get(position));
    }


    @Override
    public int getItemCount() {
        // Here you can return your list item count
        return arr_formname.size();
    }

    /**
     * Finds the four TextViews once for each inflated card, so binding does not search the layout
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        //Here we can declare your views
        TextView tv_formname, tv_advisories, tv_status, tv_remarks;
        public ViewHolder(View itemView) {
            //We pass the id find the views into itemView object
            super(itemView);
            tv_formname = (TextView) itemView.findViewById(R.id.tv_formname);
            tv_advisories = (TextView) itemView.findViewById(R.id.tv_advisories);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            tv_remarks = (TextView) itemView.findViewById(R.id.tv_remarks);
        }
    }


}

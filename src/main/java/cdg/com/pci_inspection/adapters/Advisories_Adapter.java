package cdg.com.pci_inspection.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cdg.com.pci_inspection.R;
import cdg.com.pci_inspection.inception.AdvisoriesActivity;

import java.util.ArrayList;

/**
 * Shows one card per advisory, pairing each form name with the remark at the same index.
 */
public class Advisories_Adapter extends RecyclerView.Adapter<Advisories_Adapter.ViewHolder> {
    Activity activity;
    ArrayList<String> arr_formname;
    ArrayList<String> arr_remarks;

    /**
     * Both lists are stored by reference, and arr_remarks must hold at least as many entries as
     * arr_formname.
     */
    public Advisories_Adapter(AdvisoriesActivity view, ArrayList<String> arr_formname, ArrayList<String> arr_remarks) {
        activity = view;
        this.arr_formname = arr_formname;
        this.arr_remarks = arr_remarks;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        //Here you can fill your row view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_row_advisories, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //Here you can fill your row view
        holder.tv_formname.setText(arr_formname.get(position));
        holder.tv_remarks.setText(arr_remarks.get(position));
    }


    /**
     * The count follows arr_formname alone, so a shorter arr_remarks throws
     * IndexOutOfBoundsException when that row is bound.
     */
    @Override
    public int getItemCount() {
        // Here you can return your list item count
        return arr_formname.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        //Here we can declare your views
        TextView tv_formname, tv_remarks;
        public ViewHolder(View itemView) {
            //We pass the id find the views into itemView object
            super(itemView);
            tv_formname = (TextView) itemView.findViewById(R.id.tv_formname);
            tv_remarks = (TextView) itemView.findViewById(R.id.tv_remarks);
        }
    }
}

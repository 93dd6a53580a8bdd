/*
 * Fills a RecyclerView with one card per institute from the list given at construction, showing
 * its name, its type and a coloured status, and turns the card's two buttons into navigation. Each
 * button first writes the chosen institute's fields into the "login_info" SharedPreferences and
 * then starts the next screen without Intent extras, so the started activity takes its input from
 * those preferences. Viewing stores the row's URL and opens ViewSifActivity. Submitting stores the
 * code, name and type and opens InspectionMenuActivity.
 */
package cdg.com.pci_inspection.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cdg.com.pci_inspection.R;
import cdg.com.pci_inspection.inception.InspectionMenuActivity;
import cdg.com.pci_inspection.inception.ListofInstitutesInspection_Activity;
import cdg.com.pci_inspection.inception.ViewSifActivity;
import cdg.com.pci_inspection.model.ListOfInstitues;
import cdg.com.pci_inspection.utils.Utils;

import java.util.ArrayList;

public class ListofInstitutesInspection_Adapter extends RecyclerView.Adapter<ListofInstitutesInspection_Adapter.ViewHolder> {

    /**
     * Used both to open the preferences and to start activities from click handlers, so it must be
     * a Context that can start activities.
     */
    Context context;
    SharedPreferences sharedpreferences;
    public static final String MyPREFERENCES = "login_info";
    /**
     * The adapter keeps the caller's list reference and reads it by position in every bind and
     * click, so later changes to that list show only after the caller notifies the adapter.
     */
    ArrayList<ListOfInstitues> listOfInstituesArrayList;
    int TAKE_PICTURE_ONE = 0;



    public ListofInstitutesInspection_Adapter(Context context, ArrayList<ListOfInstitues> listOfInstituesArrayList) {

        this.context = context;
        this.listOfInstituesArrayList = listOfInstituesArrayList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the card itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_row_listofinst, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int pos) {
        // Fetched again on every bind and kept in a field that the click listeners below read when
        // tapped.
        sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);


        // Only a code equal to the empty string hides the rel_onClick layout; any other code, even
        // one made of spaces, keeps it visible.
        if (listOfInstituesArrayList.get(pos).getInstitueCode().equalsIgnoreCase("")){
            holder.rel_onClick.setVisibility(View.GONE);

        }else {
            holder.rel_onClick.setVisibility(View.VISIBLE);
        }

        holder.tv_institute_name.setText(listOfInstituesArrayList.get(pos).getInstitueName());

        holder.tv_institue_type.setText("Institue Type : "+listOfInstituesArrayList.get(pos).getInstitutetype_ws());

        // The status match ignores case, so "completed" and "COMPLETED" both take this branch,
        // which hides the submit button and leaves only viewing.
        if (listOfInstituesArrayList.get(pos).getStatus_ws().equalsIgnoreCase("Completed")) {

            holder.tv_status.setTextColor(Color.parseColor("#32CD32"));
            holder.tv_status.setText(listOfInstituesArrayList.get(pos).getStatus_ws());
            holder.btn_submitInspection.setVisibility(View.GONE);


        }else if (listOfInstituesArrayList.get(pos).getStatus_ws().equalsIgnoreCase("Pending")){

            // Pending rows use the other colour and show the submit button again, which matters
            // because a recycled holder may have hidden it for a completed row.
            holder.tv_status.setTextColor(Color.parseColor("#e94b4b"));
            holder.tv_status.setText(listOfInstituesArrayList.get(pos).getStatus_ws());

            holder.btn_submitInspection.setVisibility(View.VISIBLE);

        }

        // pos is captured when the row is bound, so a tap acts on whichever item sat at that
        // position at bind time.
        holder.btn_viewsif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SharedPreferences.Editor editor = sharedpreferences.edit();
                // apply() updates the in-memory preferences at once, so ViewSifActivity, started a
                // few lines later, can already read this URL.
                editor.putString(ListofInstitutesInspection_Activity.URL,listOfInstituesArrayList.get(pos).getUrl());

                editor.apply();

                // Logging is switched on when Utils.showLogs is 0.
                if (Utils.showLogs == 0) {
                    Log.e("Selected_URL_Adap==>", listOfInstituesArrayList.get(pos).getUrl());

                }

                Intent intent = new Intent(context, ViewSifActivity.class);
                context.startActivity(intent);


            }
        });

        holder.btn_submitInspection.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onClick(View view) {

                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    // Code, name and type are written together under the activity's keys before
                    // InspectionMenuActivity starts, so the three always describe the same row.
                    editor.putString(ListofInstitutesInspection_Activity.INSTID, listOfInstituesArrayList.get(pos).getInstitueCode());
                    editor.putString(ListofInstitutesInspection_Activity.INSTNAME, listOfInstituesArrayList.get(pos).getInstitueName());
                    editor.putString(ListofInstitutesInspection_Activity.INSTITUE_TYPE, listOfInstituesArrayList.get(pos).getInstitutetype_ws());

                    editor.apply();

                    if (Utils.showLogs == 0) {
                        Log.e("Selected_INSTID_Adapeter==>", listOfInstituesArrayList.get(pos).getInstitueCode());

                        Log.e("Selected_Name_Adapeter==>", listOfInstituesArrayList.get(pos).getInstitueName());

                        Log.e("Selected_TYPE_Adapeter==>", listOfInstituesArrayList.get(pos).getInstitutetype_ws());

                    }

                    Intent intent = new Intent(context, InspectionMenuActivity.class);
                    context.startActivity(intent);

                }



        });



    }

    @Override
    public int getItemCount() {
        // The count follows the list size; an empty list shows no cards.
        return listOfInstituesArrayList.size();
    }

    /**
     * Holds each card's views, looked up once when the holder is created, so binding only sets
     * text, colour, visibility and listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_institute_name,tv_status,tv_institue_type;
        AppCompatButton btn_viewsif,btn_submitInspection;
        LinearLayout rel_onClick;


        public ViewHolder(View itemView) {
            super(itemView);

            tv_institute_name = (TextView)itemView.findViewById(R.id.tv_institute_name);
            tv_status = (TextView)itemView.findViewById(R.id.tv_status);
            tv_institue_type = (TextView)itemView.findViewById(R.id.tv_institue_type);
            btn_viewsif = (AppCompatButton)itemView.findViewById(R.id.btn_viewsif);
            btn_submitInspection= (AppCompatButton)itemView.findViewById(R.id.btn_submitInspection);

            rel_onClick = (LinearLayout) itemView.findViewById(R.id.rel_onClick);
        }
    }
}

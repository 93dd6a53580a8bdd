/*
 * Shows a vertical list of previous diligence compliance rows, one per form, built from four
 * parallel string lists that onCreate fills with ten fixed entries each. The lists are passed
 * together to CompliancePreviousDiligence_Adapter and are filled in matching order, so position i
 * in every list belongs to the same row. The toolbar arrow and the back key both lead to
 * InspectionMenuActivity and close this screen.
 */
package cdg.com.pci_inspection.inception;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import cdg.com.pci_inspection.BaseActivity;
import cdg.com.pci_inspection.R;
import cdg.com.pci_inspection.adapters.CompliancePreviousDiligence_Adapter;

import java.util.ArrayList;

public class CompliancedeviationdiligenceActivity extends BaseActivity {
    Toolbar toolbar;
    RecyclerView recycler_view_cmppreinsp;
    CompliancePreviousDiligence_Adapter compliancePreviousDiligence_adapter;
    /**
     * Kept the same length and order. Entry 7 of each list, for example, gives "Sports Facility",
     * "Non Complied" and "WERD" for one row.
     */
    ArrayList<String> arr_advisories, arr_status, arr_remarks, arr_formname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compliancedeviationdiligence);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar title is taken from the comp_pre_diligence string resource.
        super.setActionBar(getResources().getString(R.string.comp_pre_diligence), toolbar);
        toolbar.setNavigationIcon(R.mipmap.arrowback);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu is started here without any intent flags, whereas the back key below
                // adds NEW_TASK and CLEAR_TOP.
                Intent intent = new Intent(getApplicationContext(), InspectionMenuActivity.class);
                startActivity(intent);
                finish();

            }
        });

        arr_advisories = new ArrayList<>();
        arr_status = new ArrayList<>();
        arr_remarks = new ArrayList<>();
        arr_formname = new ArrayList<>();
        // Runs before the adapter is attached, because recycler_view_cmppreinsp is only assigned
        // inside this method.
        findViewByIds();

        arr_advisories.add("Hello");
        arr_advisories.add("Hello");
        arr_advisories.add("Hello");
        arr_advisories.add("Hello");
        arr_advisories.add("Hello");
        arr_advisories.add("Hello");
        arr_advisories.add("Hello");
        arr_advisories.add("Hello");
        arr_advisories.add("Hello");
        arr_advisories.add("Hello");

        arr_status.add("Complied");
        arr_status.add("Non Complied");
        arr_status.add("Complied");
        arr_status.add("Non Complied");
        arr_status.add("Complied");
        arr_status.add("Non Complied");
        arr_status.add("Complied");
        arr_status.add("Non Complied");
        arr_status.add("Complied");
        arr_status.add("Non Complied");

        arr_remarks.add("ABC");
        arr_remarks.add("SDC");
        arr_remarks.add("DEF");
        arr_remarks.add("DFXZ");
        arr_remarks.add("FGR");
        arr_remarks.add("FGRS");
        arr_remarks.add("GRT");
        arr_remarks.add("WERD");
        arr_remarks.add("GRSS");
        arr_remarks.add("DFR");

        arr_formname.add("Infrastructure");
        arr_formname.add("Curriculum");
        arr_formname.add("Faculty");
        arr_formname.add("Finance");
        arr_formname.add("Library");
        arr_formname.add("Research");
        arr_formname.add("Equipments");
        arr_formname.add("Sports Facility");
        arr_formname.add("Hospital Details");
        arr_formname.add("Assessments");

        // The adapter is built after every list holds its ten entries.
        compliancePreviousDiligence_adapter = new CompliancePreviousDiligence_Adapter(getApplicationContext(), arr_advisories, arr_status, arr_remarks, arr_formname);
        recycler_view_cmppreinsp.setAdapter(compliancePreviousDiligence_adapter);
        compliancePreviousDiligence_adapter.notifyDataSetChanged();

    }

    /**
     * Finds the RecyclerView and sets a fixed size, a LinearLayoutManager (vertical by default)
     * and a DefaultItemAnimator before any adapter is attached.
     */
    private void findViewByIds() {
        recycler_view_cmppreinsp = (RecyclerView) findViewById(R.id.recycler_view_cmppreinsp);
        // Tells the RecyclerView that content changes will not alter its own dimensions, so it can
        // avoid a full re-layout of itself.
        recycler_view_cmppreinsp.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view_cmppreinsp.setLayoutManager(layoutManager);
        recycler_view_cmppreinsp.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onBackPressed() {

        // With CLEAR_TOP, any activities stacked above an existing InspectionMenuActivity are
        // closed, and finish() ends this one too.
        Intent intent = new Intent(getApplicationContext(), InspectionMenuActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}

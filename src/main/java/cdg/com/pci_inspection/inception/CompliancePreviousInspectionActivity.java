/*
 * Shows a vertical list of compliance rows for earlier inspections, one row per form, built from
 * four parallel string lists that onCreate fills with ten fixed entries each. The lists are passed
 * to the adapter together and filled in matching order, so entry i of every list describes the
 * same row. The toolbar arrow and the back key both open InspectionMenuActivity and finish this
 * screen.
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
import cdg.com.pci_inspection.adapters.CompliancePreviousInspection_Adapter;

import java.util.ArrayList;

public class CompliancePreviousInspectionActivity extends BaseActivity {
    RecyclerView recycler_view_cmppreinsp;
    CompliancePreviousInspection_Adapter compliancePreviousInspection_adapter;
    Toolbar toolbar;
    /**
     * Parallel lists of equal length. For example, index 3 pairs "Finance" with "Non Complied" and
     * "DFXZ", so adding to one list without the others would misalign rows.
     */
    ArrayList<String> arr_advisories, arr_status, arr_remarks, arr_formname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compliance_previous_inspection);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title shown in the toolbar comes from the comp_pre_insp string resource.
        super.setActionBar(getResources().getString(R.string.comp_pre_insp), toolbar);
        toolbar.setNavigationIcon(R.mipmap.arrowback);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This path starts the menu with a plain intent and no flags, unlike onBackPressed
                // below.
                Intent intent = new Intent(getApplicationContext(), InspectionMenuActivity.class);
                startActivity(intent);
                finish();

            }
        });

        arr_advisories = new ArrayList<>();
        arr_status = new ArrayList<>();
        arr_remarks = new ArrayList<>();
        arr_formname = new ArrayList<>();
        // This must run before the adapter is set below, because it assigns
        // recycler_view_cmppreinsp; otherwise that field is still null.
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

        // The adapter receives the lists only after all forty adds are done, so it sees the
        // complete ten-row data.
        compliancePreviousInspection_adapter = new CompliancePreviousInspection_Adapter(getApplicationContext(), arr_advisories, arr_status, arr_remarks, arr_formname);
        recycler_view_cmppreinsp.setAdapter(compliancePreviousInspection_adapter);
        compliancePreviousInspection_adapter.notifyDataSetChanged();

    }

    /**
     * Looks up the list view and gives it a fixed size, a linear (vertical by default) layout and
     * the default item animator.
     */
    private void findViewByIds() {
        recycler_view_cmppreinsp = (RecyclerView) findViewById(R.id.recycler_view_cmppreinsp);
        // Declares that changes to the adapter's contents will not change the RecyclerView's own
        // size, so it can skip re-measuring itself.
        recycler_view_cmppreinsp.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view_cmppreinsp.setLayoutManager(layoutManager);
        recycler_view_cmppreinsp.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), InspectionMenuActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}

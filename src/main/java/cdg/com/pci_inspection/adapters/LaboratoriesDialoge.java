/*
 * A title-less dialog that lists labs from three parallel lists (names, lab counts and areas), one
 * row per name, through LabratoryAdapter.
 */
package cdg.com.pci_inspection.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import cdg.com.pci_inspection.R;

import java.util.ArrayList;

public class LaboratoriesDialoge extends Dialog implements
        android.view.View.OnClickListener {

    public Activity c;
    public Dialog d;
    ArrayList<String> Name_list,Nooflab,area;
    ListView listView;
    public LaboratoriesDialoge(Activity a) {
        super(a);
        this.c = a;
    }

    /**
     * All three lists must come from this constructor before the dialog is shown, because onCreate
     * hands them directly to the adapter, which reads them by the same index.
     */
    public LaboratoriesDialoge(Activity a, ArrayList<String> name_list, ArrayList<String> nooflab, ArrayList<String> area) {
        super(a);
        this.c = a;
        Name_list=name_list;
        Nooflab=nooflab;
        this.area=area;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to come before setContentView, because Android refuses window features once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lab_dialog);
        listView=(ListView)findViewById(R.id.listview);

        LabratoryAdapter listAdapter = new LabratoryAdapter(c,Name_list,Nooflab,area);

        listView.setAdapter(listAdapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
        dismiss();
    }
}

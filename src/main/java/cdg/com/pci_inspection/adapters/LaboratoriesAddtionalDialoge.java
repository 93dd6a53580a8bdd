/*
 * A title-less dialog that lists the lab names and lab counts it was given, one row per name,
 * through LabratoryaaditinalAdapter.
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

public class LaboratoriesAddtionalDialoge extends Dialog implements
        android.view.View.OnClickListener {

    public Activity c;
    public Dialog d;
    ArrayList<String> Name_list,Nooflab;
    ListView listView;
    public LaboratoriesAddtionalDialoge(Activity a) {
        super(a);
        this.c = a;
    }

    /**
     * The two lists are parallel and must be supplied here before the dialog is shown, because
     * onCreate passes them straight to the adapter.
     */
    public LaboratoriesAddtionalDialoge(Activity a, ArrayList<String> name_list, ArrayList<String> nooflab) {
        super(a);
        this.c = a;
        Name_list=name_list;
        Nooflab=nooflab;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.labaddtional_dialog);
        listView=(ListView)findViewById(R.id.listview);

        LabratoryaaditinalAdapter listAdapter = new LabratoryaaditinalAdapter(c,Name_list,Nooflab);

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

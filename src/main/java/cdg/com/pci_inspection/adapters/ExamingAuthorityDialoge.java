/*
 * Shows the examining-authority list in a dialog without a title. The four lists passed to the
 * constructor go to an ExamingAuthorityAdapter when the dialog is created. The one-argument
 * constructor stores only the activity and leaves the lists null.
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

public class ExamingAuthorityDialoge extends Dialog implements android.view.View.OnClickListener {

    public Activity activity;
    public Dialog d;
    ArrayList<String> course_list;
    ArrayList<String> Authority_list,Email_list,Phone_list;
    ListView listView;

    public ExamingAuthorityDialoge(Activity a) {
        super(a);
        this.activity = a;
    }

    public ExamingAuthorityDialoge(Activity a,ArrayList<String> course_list,ArrayList<String> Authority_list,ArrayList<String> Email_list,ArrayList<String> Phone_list) {
        super(a);
        this.activity = a;
        this.course_list = course_list;
        this.Authority_list = Authority_list;
        this.Email_list = Email_list;
        this.Phone_list = Phone_list;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.examiningauthority_dialog);
        listView = (ListView) findViewById(R.id.listview);
        ExamingAuthorityAdapter arrayAdapter = new ExamingAuthorityAdapter(activity, course_list, Authority_list, Email_list, Phone_list);
        listView.setAdapter(arrayAdapter);
    }

    /**
     * Any click routed here dismisses the dialog, whichever view it came from.
     */
    @Override
    public void onClick(View v) {
        v.getId();
        dismiss();
    }
}

/*
 * Shows a warning dialog that lists the campaign fields that failed validation, with a title built
 * from the campaign name. onCreate sets the layout, fills in the title, and passes the invalid
 * validators to a CampaignValidatorAdapter for the list view. setNegativeButton and
 * setPositiveButton look their buttons up in that layout, so call them only after onCreate has
 * run, for example after show().
 */
package com.melvetro.socialweb.reach;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melvetro.socialweb.R;
import com.melvetro.socialweb.reach.campaign.validation.CampaignValidator;

import java.util.List;

import app.util.StringUtils2;

public class DataDeletionWarningDialog extends AlertDialog {

    private String  campaignName;
    private List<CampaignValidator> invalidFields;


    public DataDeletionWarningDialog(Context context, String campaignName, List<CampaignValidator> invalidFields) {
        super(context);
        this.campaignName = campaignName;
        this.invalidFields = invalidFields;

    }

    private void setDialogTitle(){
        // A null or empty name becomes "", so the title format gets an empty argument instead of
        // the text "null".
        String name = StringUtils2.isEmpty(campaignName) ? "" : campaignName;
        TextView dialogTitle = (TextView) findViewById(R.id.dialogTitleView);
        dialogTitle.setText(getContext().getString(R.string.data_deletion_warning_title,name));
    }

    private void setInvalidFieldsView(){
        // The validator list is passed to the adapter as given; the dialog does not filter or sort
        // it.
        CampaignValidatorAdapter adapter = new CampaignValidatorAdapter(invalidFields);
        ListView invalidFieldsListView = (ListView) findViewById(R.id.invalidFieldsList);
        invalidFieldsListView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.data_deletion_warning_dialog_layout);
        setDialogTitle();
        setInvalidFieldsView();
    }

    public void setNegativeButton(View.OnClickListener clickListener){
        View cancel = findViewById(R.id.cancelButton);
        cancel.setOnClickListener(clickListener);
    }

    public void setPositiveButton(View.OnClickListener clickListener){
        View confirm = findViewById(R.id.confirmButton);
        confirm.setOnClickListener(clickListener);
    }
}

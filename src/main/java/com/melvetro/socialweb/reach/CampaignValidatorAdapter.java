/*
 * Shows one row per campaign validator, with an icon and a label, both taken from resource ids the
 * validator supplies. The constructor copies the given validators into the adapter's own list, and
 * every later lookup reads from that copy.
 */
package com.melvetro.socialweb.reach;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.socialweb.R;
import com.melvetro.socialweb.reach.campaign.validation.CampaignValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * AdapterView adapter listing campaign validators with their icon and label <br>
 */
public class CampaignValidatorAdapter extends BaseAdapter {
    private List<CampaignValidator> campaignValidatorsList = new ArrayList<>();

    /**
     * @param campaignValidatorsList The list of validators that will be loaded into the ListView
     */
    public CampaignValidatorAdapter(List<CampaignValidator> campaignValidatorsList) {
        this.campaignValidatorsList.clear();
        this.campaignValidatorsList.addAll(campaignValidatorsList);
    }

    @Override
    public int getCount() {
        return campaignValidatorsList.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View resultView;
        // A recycled row is reused and both its icon and its label are overwritten, so no earlier
        // validator's content remains.
        if (view == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            resultView = layoutInflater.inflate(R.layout.campaign_validator_item_layout, parent, false);
        } else {
            resultView = view;
        }
        CampaignValidator campaignValidator = getItem(position);
        ImageView campaignValidatorIcon = resultView.findViewById(R.id.campaignValidatorIcon);
        // getIconDrawableId and getLabelId are used as resource ids: the first for a drawable, the
        // second for a string.
        campaignValidatorIcon.setImageResource(campaignValidator.getIconDrawableId());
        TextView campaignValidatorName = resultView.findViewById(R.id.campaignValidatorName);
        campaignValidatorName.setText(campaignValidator.getLabelId());
        return resultView;
    }

    @Override
    public CampaignValidator getItem(int position) {
        return campaignValidatorsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id; the list never changes after construction, so the ids
        // stay stable.
        return position;
    }

}

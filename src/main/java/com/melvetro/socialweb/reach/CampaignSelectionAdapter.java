/*
 * Supplies campaign list rows to a ListView and marks the rows whose uuid is in a selection set
 * shared with the owning screen. The rows shown come from filteredCampaigns, which starts as the
 * full list and is replaced each time a name filter publishes its results. getView reads the
 * shared set to pick each row's look, while the owning screen adds and removes uuids and repaints
 * rows itself. Positions, items and ids all refer to the current filtered list.
 */
package com.melvetro.socialweb.reach;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melvetro.socialweb.R;
import com.melvetro.socialweb.reach.models.Campaign;
import com.melvetro.socialweb.reach.models.CampaignDetails;
import com.melvetro.socialweb.reach.models.CampaignType;

import java.util.List;
import java.util.Set;

import app.util.StringUtils2;

/**
 * AdapterView adapter for campaign menu item selection
 * <br>
 */
public class CampaignSelectionAdapter extends BaseAdapter implements Filterable {

    private Context context;
    private List<Campaign> allCampaigns;
    /**
     * Starts as the same list instance as allCampaigns and is later pointed at whatever list the
     * filter publishes.
     */
    private List<Campaign> filteredCampaigns;
    /**
     * Only read here; changes made by the caller show up on the next getView or
     * notifyDataSetChanged.
     */
    private Set<String> selectedCampaigns;

    public CampaignSelectionAdapter(Context context, List<Campaign> allCampaigns, Set<String> selectedCampaigns) {
        this.context = context;
        this.allCampaigns = allCampaigns;
        this.filteredCampaigns = allCampaigns;
        this.selectedCampaigns = selectedCampaigns;
    }

    @Override
    public int getCount() {
        return filteredCampaigns.size();
    }

    @Override
    public Filter getFilter() {
        // A new filter is created on each call, always over allCampaigns, so each query is matched
        // against every campaign.
        return new CampaignNameFilter(allCampaigns) {
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Swaps in the matching list and refreshes the rows; with an empty query this is
                // allCampaigns itself.
                filteredCampaigns = (List<Campaign>) results.values;
                notifyDataSetChanged();
            }

        };
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Campaign campaign = getItem(position);
        View resultView;
        // A recycled row may still show another campaign's state, so both branches below set the
        // background and the dot every time.
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            resultView = layoutInflater.inflate(R.layout.campaign_filter_selection_item, parent, false);
        } else {
            resultView = view;
        }
        View colorIndicatorView = resultView.findViewById(R.id.campaign_color);
        if (selectedCampaigns.contains(campaign.uuid)) {
            resultView.setBackgroundColor(context.getResources().getColor(R.color.campaign_filter_item_selected));
            // The check drawable replaces the colour dot while the campaign is selected.
            colorIndicatorView.setBackgroundResource(R.drawable.check);
        } else {
            resultView.setBackgroundColor(context.getResources().getColor(android.R.color.white));
            CampaignDetails campaignDetails = campaign.campaignDetails;
            // Continuous campaigns use the theme-colour shape and all others the campaign-colour
            // shape; both are then tinted below.
            if (campaignDetails != null &&
                    campaignDetails.campaignType == CampaignType.CONTINUOUS) {
                colorIndicatorView
                        .setBackground(ContextCompat.getDrawable(context,
                                R.drawable.theme_color_rounded_background));
            } else {
                colorIndicatorView.setBackground(ContextCompat.getDrawable(context,
                        R.drawable.campaign_color_rounded_background));
            }
            // The cast assumes both shape drawables are GradientDrawables.
            GradientDrawable tagDrawable = (GradientDrawable) colorIndicatorView.getBackground();
            // No details or an empty colour string falls back to the default campaign colour; a
            // non-empty string must be parseable by Color.parseColor.
            if (campaignDetails == null || StringUtils2.isEmpty(campaignDetails.campaignColor)) {
                tagDrawable.setColor(context.getResources().getColor(R.color.default_campaign_color));
            } else {
                tagDrawable.setColor(Color.parseColor(campaign.campaignDetails.campaignColor));
            }

        }
        TextView campaignName = (TextView) resultView.findViewById(R.id.campaign_name);
        if (campaign.campaignDetails != null && !StringUtils2.isEmpty(campaign.campaignDetails.name)) {
            campaignName.setText(campaign.campaignDetails.name);
        } else {
            // Cleared explicitly so a recycled row does not keep the previous campaign's name.
            campaignName.setText("");
        }
        return resultView;
    }

    @Override
    public Campaign getItem(int position) {
        return filteredCampaigns.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so the same campaign can have a different id after the
        // filter changes.
        return position;
    }

}

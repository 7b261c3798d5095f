/*
 * Keeps the campaigns whose name contains the typed text, ignoring case. Subclasses supply
 * publishResults to take in the result.
 */
package com.melvetro.socialweb.reach;

import android.widget.Filter;

import com.melvetro.socialweb.reach.models.Campaign;

import java.util.ArrayList;
import java.util.List;

import app.util.StringUtils2;

public abstract class CampaignNameFilter extends Filter {
    /**
     * The list given at construction is searched in full on every call; results never narrow an
     * earlier result.
     */
    List<Campaign> campaigns;
    public CampaignNameFilter(List<Campaign> campaigns) {
        this.campaigns = campaigns;
    }
    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        // A null or empty constraint returns this same list instance unfiltered, so a cleared
        // search shows every campaign, unnamed ones included.
        if (constraint != null && constraint.length() > 0) {
            List<Campaign> filterList = new ArrayList<>();
            for (Campaign campaign : campaigns) {
                // The name and the constraint are both lower-cased before the substring test, so
                // "sum" matches "Summer Sale". Campaigns without a name are dropped whenever text
                // is typed.
                if (campaign.campaignDetails != null && !StringUtils2.isEmpty(campaign.campaignDetails.name) &&
                        campaign.campaignDetails.name.toLowerCase().
                        contains(constraint.toString().toLowerCase()))
                    filterList.add(campaign);
            }
            results.values = filterList;
            results.count = filterList.size();
        } else {
            results.values = campaigns;
            results.count = campaigns.size();
        }
        return results;
    }
}

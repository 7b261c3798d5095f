/*
 * Sorts campaigns by name without regard to case. A campaign with no details or no name sorts
 * before any named one and ties with other unnamed ones, so an unnamed campaign compared with
 * "beta" gives -1, and "Alpha" compared with "beta" gives a negative result.
 */
package com.melvetro.socialweb.reach;

import com.melvetro.socialweb.reach.models.Campaign;
import com.melvetro.socialweb.reach.models.CampaignDetails;

import java.util.Comparator;

public class CampaignNameComparator implements Comparator<Campaign> {
    @Override
    public int compare(Campaign o1, Campaign o2) {
        if(o1.campaignDetails == null || o1.campaignDetails.name == null) {
            if(o2.campaignDetails == null || o2.campaignDetails.name == null) {
                return 0;
            } else {
                return -1;
            }
        } else if(o2.campaignDetails == null || o2.campaignDetails.name == null) {
            return 1;
        }
        return o1.campaignDetails.name.compareToIgnoreCase(o2.campaignDetails.name);
    }
}

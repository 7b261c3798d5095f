/*
 * Matches social channels by name for an Android Filter, leaving publishResults for subclasses to
 * apply the results.
 */
package com.melvetro.socialweb.reach;

import android.widget.Filter;

import com.melvetro.socialweb.reach.models.SocialChannel;

import java.util.ArrayList;
import java.util.List;

import app.util.StringUtils2;

public abstract class SocialChannelNameFilter extends Filter {

    private List<SocialChannel> socialChannels;

    public SocialChannelNameFilter(List<SocialChannel> socialChannels) {
        this.socialChannels = socialChannels;
    }


    @Override
    protected FilterResults performFiltering(CharSequence keyword) {
        FilterResults list = new FilterResults();
        // A null or empty keyword returns the whole stored list itself rather than a copy.
        // Otherwise the match is a substring test that ignores case, using the default locale for
        // lowercasing, and skips null channels and channels with empty names.
        if (keyword != null && keyword.length() > 0) {
            List<SocialChannel> results = new ArrayList<>();
            for (SocialChannel profile : socialChannels) {
                if (profile != null && !StringUtils2.isEmpty(profile.name) && profile.name.toLowerCase().contains(keyword.toString().toLowerCase())) {
                    results.add(profile);
                }
            }
            list.values = results;
            list.count = results.size();
        } else {
            list.values = socialChannels;
            list.count = socialChannels.size();
        }
        return list;
    }
}

/*
 * Abstract Filter that matches reach users whose name contains the query, ignoring case.
 * Subclasses supply publishResults; ReachUserAdapter does so to swap in the matched list.
 */
package com.melvetro.socialweb.reach;

import android.widget.Filter;

import com.melvetro.socialweb.reach.models.ReachUser;

import java.util.ArrayList;
import java.util.List;

import app.util.StringUtils2;

abstract public class ReachUserNameFilter extends Filter {
    List<ReachUser> reachUsers;
    public ReachUserNameFilter(List<ReachUser> reachUsers) {
        this.reachUsers = reachUsers;
    }

    @Override
    protected FilterResults performFiltering(CharSequence query) {
        FilterResults filterResults = new FilterResults();
        if (query != null && query.length() > 0) {
            List<ReachUser> filteredList = new ArrayList<>();
            for (ReachUser ru : this.reachUsers) {
                // Users with no name never match a non-empty query. The query is lowercased on
                // each pass, so "AL" matches "Alice" and "Sal".
                if (!StringUtils2.isNullOrEmpty(ru.name) && ru.name.toLowerCase().contains(query.toString().toLowerCase())) {
                    filteredList.add(ru);
                }
            }

            filterResults.values = filteredList;
            filterResults.count = filteredList.size();
        } else {
            // A null or empty query returns the source list itself, not a copy, so the adapter
            // shows every user again.
            filterResults.values = reachUsers;
            filterResults.count = reachUsers.size();
        }
        return filterResults;
    }
}

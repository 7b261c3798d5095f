/*
 * List adapter that shows one name row per reach user and can narrow the rows through a name
 * filter. It keeps the full list and a filtered list. At the start both refer to the same list
 * object, and only publishResults replaces the filtered one. Count, item lookup and row binding
 * all read the filtered list, so a position always refers to the rows currently shown.
 */
package com.melvetro.socialweb.reach;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.melvetro.socialweb.R;
import com.melvetro.socialweb.reach.models.ReachUser;

import java.util.List;

import app.util.StringUtils2;

public class ReachUserAdapter extends BaseAdapter implements Filterable {
    private Context context;
    private List<ReachUser> allReachUserList;
    private List<ReachUser> filteredReachUserList;

    public ReachUserAdapter(Context context, List<ReachUser> reachUserList) {
        this.context = context;
        this.allReachUserList = reachUserList;
        this.filteredReachUserList = reachUserList;
    }

    @Override
    public int getCount() {
        return filteredReachUserList.size();
    }

    /**
     * Each call creates a new filter over the full list, so each search runs against all users
     * rather than the previous result.
     */
    @Override public Filter getFilter() {
        return new ReachUserNameFilter(this.allReachUserList){
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replacing the list and then calling notifyDataSetChanged makes the ListView ask
                // for counts and rows again from the new list.
                filteredReachUserList = (List<ReachUser>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public ReachUser getItem(int position) {
        return this.filteredReachUserList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position in the current filtered list, so the same user can have a
        // different id after the filter changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ReachUser reachUser = getItem(position);

        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.reach_user_list_item, parent, false);
        }

        TextView nameTextView = (TextView) view.findViewById(R.id.reachUserName);
        if (!StringUtils2.isNullOrEmpty(reachUser.name)) {
            nameTextView.setText(reachUser.name);
        } else {
            // The text is set to empty on purpose: a recycled row could otherwise keep the
            // previous user's name.
            nameTextView.setText("");
        }
        return view;
    }

}

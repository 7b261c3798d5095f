/*
 * Lists time zones with a search filter and a check mark on one row. The full list is kept in
 * timeZones, while getItem, getCount and getItemId read only filteredArraylist, so every position
 * refers to the filtered list. selectedIndex drives the mark: -1 means nothing has been chosen, so
 * the row whose id matches userPreferredTimeZone ignoring case is marked, and -2 means the chosen
 * zone is filtered out. setSelectedIndex records both the index and the zone object, so filter can
 * find the zone's new index after the list changes.
 */
package com.melvetro.socialwebanalytics.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melvetro.socialwebanalytics.R;
import com.melvetro.socialwebanalytics.datamodels.TimeZoneInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TimeZoneListAdapter extends ArrayAdapter<TimeZoneInfo> {

    private List<TimeZoneInfo> timeZones;
    private ArrayList<TimeZoneInfo> filteredArraylist;
    private int selectedIndex;
    private TimeZoneInfo selectedZone;
    private Context context;
    private String userPreferredTimeZone;

    public TimeZoneListAdapter(Context context, List<TimeZoneInfo> objects, String userPreferredTimeZone) {
        // The superclass receives the full list, but the overridden getItem and getCount read
        // filteredArraylist instead.
        super(context, 0, objects);
        this.context = context;
        timeZones = objects;
        filteredArraylist = new ArrayList<>();
        // The filtered list starts as a copy of every zone, so all zones show before any search.
        filteredArraylist.addAll(timeZones);
        selectedIndex = -1;
        this.userPreferredTimeZone = userPreferredTimeZone;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Get the data item
        TimeZoneInfo timeZoneInfo = getItem(position);

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.time_zone_list_item, null);
        }

        TextView countryName = (TextView) convertView.findViewById(R.id.selectorListItemText);
        // Formats offset and id, e.g. offsetString "UTC+1" and id "Europe/Paris" give "(UTC+1)
        // Europe/Paris".
        countryName.setText(String.format("(%s) %s", timeZoneInfo.offsetString, timeZoneInfo.id));

        View imageView = convertView.findViewById(R.id.selectorListItemImage);
        // The first test marks an explicitly chosen row. The second applies only while
        // selectedIndex is -1 and falls back to the preferred zone id. With -2 neither test
        // matches, so no row is marked.
        if(position == selectedIndex || (selectedIndex == -1 && this.userPreferredTimeZone.equalsIgnoreCase(timeZoneInfo.id))) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    // Filters the time zones by name or id
    public void filter(String charText) {
        // The query and both searched fields are lowercased with the same default locale, so
        // matching ignores case.
        String temp = charText.toLowerCase(Locale.getDefault());
        filteredArraylist.clear();
        if (temp.length() == 0) {
            // An empty query restores the full list in its original order.
            filteredArraylist.addAll(timeZones);
        } else {
            for (TimeZoneInfo timeZoneInfo : timeZones) {
                // A zone matches when either its name or its id contains the query as a substring.
                if (timeZoneInfo.name.toLowerCase(Locale.getDefault()).contains(temp)
                        || timeZoneInfo.id.toLowerCase(Locale.getDefault()).contains(temp)) {
                    filteredArraylist.add(timeZoneInfo);
                }
            }
        }
        // Runs only after a zone has been chosen; with no choice selectedIndex stays as it was,
        // usually -1.
        if (selectedZone != null) {
            // Keep the chosen zone marked; -2 means it is filtered out, so no row is marked.
            int pos = filteredArraylist.indexOf(selectedZone);
            selectedIndex = pos >= 0 ? pos : -2;
        }
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int ind) {
        selectedIndex = ind;
        // An out-of-range index such as -1 clears selectedZone, so later filters leave
        // selectedIndex alone and the preferred-zone fallback can apply again.
        selectedZone = ind >= 0 && ind < filteredArraylist.size() ? filteredArraylist.get(ind) : null;
        notifyDataSetChanged();
    }

    @Override
    public TimeZoneInfo getItem(int position) {
        return filteredArraylist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the filtered list, so they change with each filter.
        return position;
    }

    @Override
    public int getCount() {
        return filteredArraylist.size();
    }
}

/*
 * Backs an expandable list in which each group row is one agent and each child row pairs a metric
 * label with a value string. Group rows read the name, avatar and current sort-metric value from
 * agentsList by group position. Child rows get their values from _listDataChild, keyed by the
 * header at that same position, and their labels from agentPerformanceMetricsTextArray by child
 * position. That means agentsList, _listDataHeader and the label list must stay index-aligned.
 * setNewItems swaps the header and child data and redraws; updateSortByProperty only changes which
 * metric later group redraws show.
 */
package com.melvetro.socialwebanalytics.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.socialwebanalytics.R;
import com.melvetro.socialwebanalytics.datamodels.Agents;
import com.melvetro.socialwebanalytics.utils.AgentPerformanceUtils.AgentSelectedMetricValueUtil;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

public class AgentPerformanceExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Loads agent avatars into group rows; it is used only when hideAgentInfo is false.
     */
    private final Picasso picasso;
    private Context context;
    /**
     * Indexed by group position, so entry i must be the agent whose header is at position i in
     * _listDataHeader.
     */
    private List<Agents> agentsList;
    private List<String> _listDataHeader; // Agent Names
    private HashMap<String, List<String>> _listDataChild; // Times against Agent Names, to show in child of expandable list
    /**
     * Metric labels indexed by child position, so it needs at least as many entries as the longest
     * child list.
     */
    private List<String> agentPerformanceMetricsTextArray;
    /**
     * Metric key passed to getSelectedMetricValue to choose the value shown on each group row.
     */
    private String sortByProperty;
    /**
     * When true, avatars are not loaded and agent names are masked with a password transformation.
     */
    private boolean hideAgentInfo;

    public AgentPerformanceExpandableListAdapter(Context context, List<Agents> agentsList,
                                                 List<String> listDataHeader,
                                                 HashMap<String, List<String>> listDataChild,
                                                 List<String> agentPerformanceMetricsTextArray,
                                                 String sortByProperty,
                                                 boolean hideAgentInfo,
                                                 Picasso picasso) {
        this.context = context;
        this.agentsList = agentsList;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listDataChild;
        this.agentPerformanceMetricsTextArray = agentPerformanceMetricsTextArray;
        this.sortByProperty = sortByProperty;
        this.hideAgentInfo = hideAgentInfo;
        this.picasso = picasso;
        this.context = context;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Two-step lookup: the header string at groupPosition is the key into the child map. A
        // header with no map entry makes get return null, and the chained get then throws
        // NullPointerException.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids repeat across groups, which is consistent with hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        // Child data are plain strings, so the cast always holds for maps built as declared.
        final String childText = (String) getChild(groupPosition, childPosition);

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater)
                    this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A view is only inflated when there is nothing to recycle; otherwise the recycled row
            // is refilled below.
            convertView = infalInflater.inflate(R.layout.agent_time_details, null);
        }

        // Changing background color of every second row
        if(groupPosition%2 == 1) {
            // The shading follows the group index, so children share their group's shade: group 3
            // is tinted, group 4 is white. Both branches set a colour because a recycled view may
            // still carry the other one.
            convertView.setBackgroundColor(context.getResources().getColor(R.color.agent_performance_times_bg_color));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        TextView txtAgentTime = (TextView) convertView.findViewById(R.id.agent_time_text);
        // The label for child j comes from entry j of the label list, turned into display text by
        // getMetricString.
        txtAgentTime.setText(AgentSelectedMetricValueUtil.getMetricString(agentPerformanceMetricsTextArray.get(childPosition),context));

        TextView txtAgentTimeValue = (TextView) convertView.findViewById(R.id.agent_time_value);
        txtAgentTimeValue.setText(childText);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Uses the same header-keyed lookup as getChild, so a missing key fails here the same way.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, so they shift whenever the header list changes.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        TextView txtAgentName;
        TextView txtAgentTime;
        TextView txtAgentRank;
        ImageView imgAgentAvatar;

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater)
                    this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Group rows use their own layout, separate from the child layout.
            convertView = infalInflater.inflate(R.layout.agents_details_page_list_item, null);
        }

        // Changing background color of every second row
        if(groupPosition%2 == 1) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.agent_performance_times_bg_color));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        txtAgentName = (TextView) convertView.findViewById(R.id.agent_name);
        imgAgentAvatar = (ImageView) convertView.findViewById(R.id.agent_avatar);
        // The displayed name comes from agentsList, not from _listDataHeader.
        String agentName = agentsList.get(groupPosition).name;
        if (!this.hideAgentInfo) {
            // The default profile image is shown while loading and again if the load fails.
            this.picasso.load(agentsList.get(groupPosition).avatarUrl)
                    .placeholder(R.drawable.default_user_profile_img)
                    .error(R.drawable.default_user_profile_img)
                    .into(imgAgentAvatar);
        } else {
            // The name text is still set below; only its rendering is masked, so the real name
            // stays in the TextView.
            txtAgentName.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        txtAgentName.setTypeface(null, Typeface.BOLD);
        txtAgentName.setText(agentName);

        txtAgentRank = (TextView) convertView.findViewById(R.id.agent_rank_in_list);
        txtAgentRank.setTypeface(null,Typeface.BOLD);
        // The rank is the 1-based position, e.g. group 0 shows "1", so it reflects list order
        // rather than any agent field.
        txtAgentRank.setText(String.valueOf(groupPosition+1));

        txtAgentTime = (TextView) convertView.findViewById(R.id.agent_times);
        // The value shown depends on the sortByProperty at bind time, so rows already drawn keep
        // the old metric until they are rebound.
        txtAgentTime.setText(AgentSelectedMetricValueUtil.getSelectedMetricValue(this.context, agentsList.get(groupPosition), this.sortByProperty /*selectedMetric*/));

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they do not survive data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Stores the given references directly and calls notifyDataSetChanged so the list re-queries
     * counts and rebinds rows.
     */
    public void setNewItems(List<String> _listDataHeader,HashMap<String, List<String>> _listDataChild) {
        this._listDataHeader = _listDataHeader;
        this._listDataChild = _listDataChild;
        this.notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, so callers must refresh the list themselves for the new
     * metric to show.
     */
    public void updateSortByProperty(String sortByProperty) {
        this.sortByProperty = sortByProperty;
    }
}

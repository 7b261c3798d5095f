/*
 * The closed picker and each drop-down row show the label that
 * AgentSelectedMetricValueUtil.getMetricString gives for a metric. getItem still returns the raw
 * property name, so the selection stays usable as a key.
 */
package com.melvetro.socialwebanalytics.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melvetro.socialwebanalytics.R;
import com.melvetro.socialwebanalytics.utils.AgentPerformanceUtils.AgentSelectedMetricValueUtil;

import java.util.List;

/**
 * Adapter of the agent performance metric picker. Its items are metric property names, so the
 * selection gives the sort key, while both the picker and its drop down show the metric's label.
 */
public class AgentPerformanceMetricPickerAdapter extends ArrayAdapter<String> {

    public AgentPerformanceMetricPickerAdapter(Context context, List<String> metrics) {
        // The text view id tells ArrayAdapter where to bind the raw name; getView then overwrites
        // that text with the label.
        super(context, R.layout.agent_performance_metric_dropdown_layout, R.id.metric_name_text, metrics);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(R.id.metric_name_text))
                .setText(AgentSelectedMetricValueUtil.getMetricString(getItem(position), getContext()));
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView; otherwise the textview layout is
        // inflated, and its root must be a TextView for the cast to hold.
        TextView view = convertView instanceof TextView ? (TextView) convertView
                : (TextView) LayoutInflater.from(getContext()).inflate(R.layout.agent_performance_metric_textview_layout, parent, false);
        view.setText(AgentSelectedMetricValueUtil.getMetricString(getItem(position), getContext()));
        return view;
    }
}

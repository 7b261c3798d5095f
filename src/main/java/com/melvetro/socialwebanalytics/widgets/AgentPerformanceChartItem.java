/*
 * Renders a table widget that ranks up to five agents by one chosen metric, with the metric total
 * and the agent count underneath. getView inflates or reuses the table layout and clears its agent
 * container. It then inflates one fresh row per shown agent and fills in the rank, name, avatar
 * and metric value. Last it fills the totals and the previous-time indicator. The metric key
 * drives both the column label and every value, through AgentSelectedMetricValueUtil. When the
 * data or its agent list is null nothing is filled, so a recycled view keeps whatever it showed
 * before.
 */
package com.melvetro.socialwebanalytics.widgets;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetro.socialwebanalytics.R;
import com.melvetro.socialwebanalytics.datamodels.AgentPerformanceResponseData;
import com.melvetro.socialwebanalytics.utils.AgentPerformanceUtils.AgentSelectedMetricValueUtil;
import com.melvetro.socialwebanalytics.utils.ChartType;
import com.melvetro.socialwebanalytics.utils.DateTimeRangeUtil;
import com.squareup.picasso.Picasso;

/**
 * Contains data for a particular Agent widget item
 */
public class AgentPerformanceChartItem extends ChartItem {

	/**
	 * Metric key passed to AgentSelectedMetricValueUtil to label the column, to pick each agent's
	 * value and to compute the total.
	 */
	private String sortyByProperty;
	private AgentPerformanceResponseData agentPerformanceResponseData;
	/**
	 * When true, avatars are not loaded and each name is masked with a password transformation.
	 */
	private boolean hideAgentInfo;
	private Picasso picasso;

	public AgentPerformanceChartItem(AgentPerformanceResponseData agentData, String name, String widgetId,
			String metricname, String relativeToToday, boolean hideAgentInfo, Picasso picasso) {
		super(name, widgetId, relativeToToday);
		this.agentPerformanceResponseData = agentData;
		this.sortyByProperty = metricname;
		this.hideAgentInfo = hideAgentInfo;
		this.picasso = picasso;
	}

	@Override
	public int getItemType() {
		// Returns the enum ordinal, so the value changes if the ChartType constants are reordered.
		return ChartType.TABLE.ordinal();
	}

	@Override
	public View getView(int position, View v, Context context) {

		if (v == null) {
			LayoutInflater li = LayoutInflater.from(context);
			v = li.inflate(R.layout.list_item_tablechart, null);
		}

		if (agentPerformanceResponseData != null && agentPerformanceResponseData.agents != null) {

			LinearLayout agentRankBySelectedMetricList = (LinearLayout) v.findViewById(R.id.agents_list);
			LinearLayout totalHandleTimeContainer = (LinearLayout) v.findViewById(R.id.total_handle_times_container);

			((TextView) v.findViewById(R.id.widget_name)).setText(getName());
			((TextView) v.findViewById(R.id.performance_metric))
					.setText(AgentSelectedMetricValueUtil.getMetricString(sortyByProperty, context));
			// A recycled view still holds the rows from its previous bind, and without this clear
			// the new rows would be appended after them.
			agentRankBySelectedMetricList.removeAllViews();

			// Caps the row count at five. For example, 3 agents give 3 rows and 8 agents give 5.
			// Rows are the first entries of the list in their given order, and no sorting happens
			// here.
			int totalAgentItemLimit = 5;
			int agentListSize = agentPerformanceResponseData.agents.size();
			if (agentListSize <= 5) {
				totalAgentItemLimit = agentPerformanceResponseData.agents.size();
			}

			for (int i = 0; i < totalAgentItemLimit; i++) {

				View widget = LayoutInflater.from(context).inflate(R.layout.agents_performance_list_item, null);

				TextView agentRank = (TextView) widget.findViewById(R.id.agent_rank_in_list);
				// Rank is the list position plus one, so it assumes the agents arrive already
				// ordered by the metric.
				agentRank.setText(Integer.toString(i + 1));

				TextView agentName = (TextView) widget.findViewById(R.id.agent_name);
				final String name = agentPerformanceResponseData.agents.get(i).name;
				ImageView agentAvatar = (ImageView) widget.findViewById(R.id.agent_avatar);

				// Each row is freshly inflated, so when info is hidden the avatar keeps the
				// layout's default image. The real name is still set but is displayed as masked
				// dots.
				if (!hideAgentInfo) {
					picasso.load(agentPerformanceResponseData.agents.get(i).avatarUrl)
							.placeholder(R.drawable.default_user_profile_img)
							.error(R.drawable.default_user_profile_img).into(agentAvatar);
				} else {
					agentName.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}

				agentName.setText(name);

				TextView agentSelectedMetricvalue = (TextView) widget
						.findViewById(R.id.agent_selected_metric_value);

				agentSelectedMetricvalue.setText(AgentSelectedMetricValueUtil.getSelectedMetricValue(context,
						agentPerformanceResponseData.agents.get(i), sortyByProperty));

				agentRankBySelectedMetricList.addView(widget);
			}

			TextView totalHandleTime = (TextView) totalHandleTimeContainer.findViewById(R.id.total_handle_times);
			totalHandleTime.setText(AgentSelectedMetricValueUtil.getSelectedMetricValueTotal(context,
					agentPerformanceResponseData, sortyByProperty));

			TextView agentCount = (TextView) totalHandleTimeContainer.findViewById(R.id.agent_count_view);

			// Uses the full list size, not the capped row count. With 8 agents the footer reports
			// 8 even though only 5 rows are drawn.
			String messSummationFormatted = String.format(context.getString(R.string.agent_total_count),
					agentPerformanceResponseData.agents.size());
			agentCount.setVisibility(View.VISIBLE);
			agentCount.setText(messSummationFormatted);

			View prevTimeLayout = v.findViewById(R.id.previousTimeLayout);
			DateTimeRangeUtil.setPreviousTimeIndicator(context, relativeToToday, prevTimeLayout);
		}

		return v;
	}

}

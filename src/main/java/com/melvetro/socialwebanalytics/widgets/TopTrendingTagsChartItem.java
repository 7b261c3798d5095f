/*
 * Builds a dashboard list row that shows up to five trending tags, each with its volume, an up or
 * down arrow and the absolute percent change. The constructor takes the tag list from a Tags
 * result and sorts it once with TagsPercentChangeComparator. getView then reads that sorted order,
 * so the first five entries after sorting are the ones shown. Tapping a tag row passes the widget
 * id and that tag's id to WidgetDetailsInfo.
 */
package com.melvetro.socialwebanalytics.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvetro.socialwebanalytics.R;
import com.melvetro.socialwebanalytics.datamodels.TagData;
import com.melvetro.socialwebanalytics.datamodels.Tags;
import com.melvetro.socialwebanalytics.utils.ChartType;
import com.melvetro.socialwebanalytics.utils.DateTimeRangeUtil;
import com.melvetro.socialwebanalytics.utils.TagsPercentChangeComparator;
import com.melvetro.socialwebanalytics.utils.WidgetDetailsInfo;

import java.util.Collections;
import java.util.List;

public class TopTrendingTagsChartItem extends ChartItem
{
	public List<TagData> trendingTagDatas;
	
	private WidgetDetailsInfo widgetDetailsInfo;
	
	private String widgetId;
	
	public int	totalHits;
	
	public TopTrendingTagsChartItem(Tags trendingTagsList, String subTitle, String widgetId, WidgetDetailsInfo widgetDetailsInfo, String dateRangeString)
	{
		super(subTitle, widgetId, dateRangeString);
	
		// With a null Tags result, the list, totalHits, widgetDetailsInfo and widgetId keep their
		// defaults, so getView takes the empty-state branch and no click listener is ever created.
		if (trendingTagsList != null)
		{
			this.trendingTagDatas = trendingTagsList.trendingTagDatas;
		
			// Sorts in place, so the list held by the Tags argument is reordered too.
			Collections.sort(trendingTagDatas, new TagsPercentChangeComparator());
		
			this.totalHits = trendingTagsList.totalHits;
		
			this.widgetDetailsInfo = widgetDetailsInfo;
			this.widgetId = widgetId;
		}
	}
		
	/**
	 * Captures the row index, so each click looks up the tag at that position in the sorted list
	 * when tapped.
	 */
	private View.OnClickListener tagClickListener (final int position)
	{
		return new View.OnClickListener()
		{
			public void onClick(View v)
			{
				widgetDetailsInfo.setTagWidgetInfo(widgetId, trendingTagDatas.get(position).id);
			}
		};
	}
	
	@Override
	public int getItemType()
	{
		return ChartType.OVERALL_VOLUME_TAGS.ordinal(); 
	}
	
	@Override
	public View getView(int position, View convertView, Context context)
	{
		View newRowView = null;
		
		if(convertView == null)
		{
				LayoutInflater mInflater = (LayoutInflater)context.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			newRowView = mInflater.inflate(R.layout.list_item_overall_volume_tags, null);
		}
		else
		{
			newRowView = convertView;
		}
		
		LinearLayout tagItems = (LinearLayout)newRowView.findViewById(R.id.tag_items);
		RelativeLayout noTagsContainer = (RelativeLayout)newRowView.findViewById(R.id.no_tags_text_container);
		TextView title = (TextView) newRowView.findViewById(R.id.widget_name);
		title.setText(getName());
	
		// Clears rows left from a recycled convertView before adding new ones; otherwise rows
		// would pile up on each rebind.
		tagItems.removeAllViews();
		
		if (trendingTagDatas != null && trendingTagDatas.size() > 0)
		{
			noTagsContainer.setVisibility(View.GONE);
		
		    int topLimit = trendingTagDatas.size() > 5? 5: trendingTagDatas.size();
		
			for (int i = 0; i < topLimit; i++)
			{
				View tagItemView = LayoutInflater.from(context).inflate(R.layout.top_trending_tag_item, null);
			
				TextView tagHits = (TextView) tagItemView.findViewById(R.id.tag_volume);
				tagHits.setText(Integer.toString(trendingTagDatas.get(i).volume));
			
				TextView tagName = (TextView) tagItemView.findViewById(R.id.tag_name);
				tagName.setText(trendingTagDatas.get(i).tagName != null ? trendingTagDatas.get(i).tagName : "");
		
				ImageView arrow = (ImageView)tagItemView.findViewById(R.id.percent_change_direction);
				arrow.setImageResource(trendingTagDatas.get(i).percentChange >= 0 ? R.drawable.increase : R.drawable.decrease);
			
				TextView percentChange = (TextView) tagItemView.findViewById(R.id.percent_change);
				// Example: a percentChange of -0.237 becomes -23.7, rounds to -24 and shows as
				// 24%, while the decrease arrow set above carries the sign.
				percentChange.setText(Math.abs(Math.round(100 * trendingTagDatas.get(i).percentChange)) + "%");
		
				tagItemView.setOnClickListener(tagClickListener(i));
				tagItems.addView(tagItemView);
			}
		
			View previousTimeIndicator = newRowView.findViewById(R.id.previousTimeLayout);
			DateTimeRangeUtil.setPreviousTimeIndicator(context, relativeToToday, previousTimeIndicator);
		}
		else
		{
			noTagsContainer.setVisibility(View.VISIBLE);
		}
        
		return newRowView;
	}
}

/*
 * Builds the overall tag-volume widget. The constructor takes the tag list, sorts it in place with
 * TagsVolumeComparator, and records the first entry's volume as the shared bar scale. getView
 * clears the row container and inflates one row for each of the first five tags. Each row shows
 * the volume, the name and a progress bar against that scale. Clicking a row reports the widget id
 * and that tag's id to widgetDetailsInfo. A null or empty list shows the no-tags container
 * instead.
 */
package com.melvetro.socialwebanalytics.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvetro.socialwebanalytics.R;
import com.melvetro.socialwebanalytics.datamodels.TagData;
import com.melvetro.socialwebanalytics.datamodels.Tags;
import com.melvetro.socialwebanalytics.utils.ChartType;
import com.melvetro.socialwebanalytics.utils.DateTimeRangeUtil;
import com.melvetro.socialwebanalytics.utils.TagsVolumeComparator;
import com.melvetro.socialwebanalytics.utils.WidgetDetailsInfo;

import java.util.Collections;
import java.util.List;

/**
 * Class which extends {@link ChartItem} used to populate data for the overall tags volume widget
 */
public class TagsVolumeChartItem extends ChartItem {

    /**
     * When swaAnalyticalTags is null, topTagDatas, widgetDetailsInfo and widgetId stay null and
     * maxVolume stays 0. getView then takes the no-tags branch.
     */
    public TagsVolumeChartItem(Tags swaAnalyticalTags, String widgetTitle, String personalizeWidgetsJson, WidgetDetailsInfo widgetDetailsInfo, String subTitle) {
        super(widgetTitle, personalizeWidgetsJson, subTitle);
        if (swaAnalyticalTags != null) {
            topTagDatas =   swaAnalyticalTags.topTagDatas;
            // The sort reorders the list object held by swaAnalyticalTags, because topTagDatas
            // refers to the same list.
            Collections.sort(topTagDatas, new TagsVolumeComparator());
            if(topTagDatas.size() > 0) {
                // The first element after sorting becomes the maximum for every bar. An empty list
                // leaves maxVolume at 0.
                maxVolume = topTagDatas.get(0).volume;
            }
            this.widgetDetailsInfo = widgetDetailsInfo;
            this.widgetId = personalizeWidgetsJson;
        }
    }

    @Override
    public int getItemType() {
        return ChartType.OVERALL_VOLUME_TAGS.ordinal();
    }


    /**
     * The listener looks up topTagDatas.get(pos) at click time, so it reads whatever sits at that
     * index when tapped.
     */
    private View.OnClickListener tagClickListener(final int pos) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                widgetDetailsInfo.setTagWidgetInfo(widgetId, topTagDatas.get(pos).id);
            }
        };
    }


    /**
     * Sets the details in the UI items and returns the View to render with the data
     *
     * @param position    position of the item in the list
     * @param convertView recycled view to reuse, or null to inflate a new one
     * @param c           context the item is running within
     * @return the view to render through adapter
     */
    @Override
    public View getView(int position, View convertView, Context c) {
        if (convertView == null) {
            convertView = LayoutInflater.from(c).inflate(
                    R.layout.list_item_overall_volume_tags, null);
        }
        LinearLayout tags_items = (LinearLayout)convertView.findViewById(R.id.tag_items);
        RelativeLayout noTagsText = (RelativeLayout) convertView.findViewById(R.id.no_tags_text_container);
        TextView widgetName = (TextView) convertView.findViewById(R.id.widget_name);
        widgetName.setText(getName());
        // The container is cleared before the branch, so a recycled view also loses its old rows
        // when the list is empty.
        tags_items.removeAllViews();
        if (topTagDatas != null && topTagDatas.size() > 0) {
            noTagsText.setVisibility(View.GONE);
            tags_items.removeAllViews();
            // At most five rows are shown. Eight tags give 5 rows; three tags give 3.
            int size = 5;
            if (topTagDatas.size() <= 5) {
                size = topTagDatas.size();
            }
            for (int i = 0; i < size; i++) {
                View tagItemView = LayoutInflater.from(c).inflate(
                        R.layout.overall_volume_tag_item, null);
                TextView tagVolume = (TextView) tagItemView.findViewById(R.id.tag_volume);
                tagVolume.setText(Integer.toString(topTagDatas.get(i).volume));
                TextView tagName = (TextView) tagItemView.findViewById(R.id.tag_name);
                String topTagName = topTagDatas.get(i).tagName;
                tagName.setText(topTagName != null ? topTagName : "");
                ProgressBar tagBarChart = (ProgressBar) tagItemView.findViewById(R.id.tag_bar_chart);
                // Every bar shares the same max. For example, a maxVolume of 200 and a tag volume
                // of 50 fill a quarter of the bar.
                tagBarChart.setMax(maxVolume);
                tagBarChart.setProgress(topTagDatas.get(i).volume);
                // The loop index i is the same index the click listener uses in topTagDatas.
                tagItemView.setOnClickListener(tagClickListener(i));
                tags_items.addView(tagItemView);
            }
            // The previous-time indicator is refreshed only when tags are present.
            View prevTimeIndicatorLayout = convertView.findViewById(R.id.previousTimeLayout);
            DateTimeRangeUtil.setPreviousTimeIndicator(c, relativeToToday, prevTimeIndicatorLayout);
        } else {
            noTagsText.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    private WidgetDetailsInfo widgetDetailsInfo;

    public int maxVolume;

    private String widgetId;

    public List<TagData> topTagDatas;

}

/*
 * Feeds a spinner whose first row is a fixed "specific time" option and whose remaining rows are
 * the given day parts. Position 0 is reserved for that option, so day part k is shown at position
 * k + 1. getItem returns null for the fixed row, which callers can use to tell a specific-time
 * choice from a day part. Day part rows show the label followed by a smaller, grey,
 * opposite-aligned formatted time.
 */
package com.melvetro.socialweb.reach;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melvetro.socialweb.R;
import com.melvetro.socialweb.reach.models.DayPart;

import java.util.List;

import app.util.DateUtils;

public class SchedulingTimeAdapter extends BaseAdapter {

    /**
     * The number of fixed rows placed before the day parts; getCount, getItem and getView all
     * shift positions by this amount.
     */
    private final int OTHER_OPTIONS_COUNT = 1;
    private List<DayPart> dayParts;
    private Context context;

    public SchedulingTimeAdapter(Context context, List<DayPart> dayParts) {
        this.context = context;
        this.dayParts = dayParts;
    }

    @Override
    public int getCount() {
        return dayParts.size() + OTHER_OPTIONS_COUNT;
    }

    /**
     * Returns null for the fixed row; for example, with three day parts, positions 1 to 3 map to
     * list indexes 0 to 2.
     */
    @Override
    public DayPart getItem(int i) {
        if (i < OTHER_OPTIONS_COUNT) {
            return null;
        }
        return dayParts.get(i - OTHER_OPTIONS_COUNT);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates a row only when there is no recycled view to reuse; a reused row has its label
        // text replaced below.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.dayparts_spinner_list_item, viewGroup, false);
        }
        if (i < OTHER_OPTIONS_COUNT) {
            handleNonDayPartItems(view, i);
        } else {
            DayPart daypart = dayParts.get(i - OTHER_OPTIONS_COUNT);
            TextView labelTextView = view.findViewById(R.id.daypartLabel);
            String combinedItems = String.format(context.getString(R.string.two_string_format), daypart.label, DateUtils.Companion.formatDayPartTime(context, daypart));

            Spannable span = new SpannableString(combinedItems);
            // Each of the three spans starts at the label's length and runs to the end of the
            // string. That marks the text after the label only when the two_string_format resource
            // puts the label first. With a 7-character label, the size, colour and alignment spans
            // all cover index 7 to the end.
            span.setSpan(new RelativeSizeSpan(.7f), daypart.label.length(), combinedItems.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.charcoal_grey_40_percent)), daypart.label.length(), combinedItems.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE), daypart.label.length(), combinedItems.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            labelTextView.setText(span);
        }
        return view;
    }

    /**
     * Sets the text for each fixed row by position; only position 0 has a case, matching
     * OTHER_OPTIONS_COUNT of 1.
     */
    private void handleNonDayPartItems(View view, int i) {
        TextView labelTextView = view.findViewById(R.id.daypartLabel);
        switch (i) {
            case 0:
                labelTextView.setText(R.string.specific_time);
                break;

        }
    }
}

/*
 * Hands row building to each ChartItem, which supplies both its own view and its view-type number,
 * so lists that mix chart kinds can recycle views by type.
 */
package com.melvetro.socialwebanalytics.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.melvetro.socialwebanalytics.utils.ChartType;
import com.melvetro.socialwebanalytics.widgets.ChartItem;

import java.util.List;

public class ChartDataAdapter extends ArrayAdapter<ChartItem> {

    private Context context;

    public ChartDataAdapter(Context context, List<ChartItem> objects) {
        super(context, 0, objects);
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // return the views type
        return getItem(position).getItemType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The stored context, not the parent, is passed to the item for building its view.
        return getItem(position).getView(position, convertView, context);
    }

    @Override
    public int getViewTypeCount() {
        // The type count is the number of ChartType constants minus one, e.g. 4 constants give 3
        // types, so getItemType must return 0 to 2. ListView requires every type to be below this
        // count.
        return ChartType.values().length-1;
    }
}

/*
 * Shows each AssetSource as one row labelled with its string resource. Rows are inflated from a
 * single layout and reused through convertView.
 */
package com.melvetro.socialweb.reach;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melvetro.socialweb.R;

import java.util.List;

public class AssetSourceAdapter extends ArrayAdapter<AssetSource> {

    private Context context;
    private final boolean canUploadAssets;

    public AssetSourceAdapter(Context context, int textViewResourceId,
                                 String[] objects, List<AssetSource> keys,
                                 boolean canUploadAssets) {
        // The keys list becomes the adapter's data, so getItem returns AssetSource values. getView
        // inflates its own layout and never uses the 0 resource passed here.
        super(context, 0, textViewResourceId, keys);
        this.context = context;
        this.canUploadAssets = canUploadAssets;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AssetSource key = getItem(position);

        // A recycled row is reused as it is, and only its text is replaced, so every row must come
        // from the same layout.
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            view = inflater.inflate(
                    R.layout.asset_source_dialog_textview_layout, parent, false);
        }

        TextView tvValue = (TextView) view.findViewById(R.id.asset_source_textview);
        tvValue.setText(context.getText(key.getTextResourceId()));

        return view;
    }
}

/*
 * A ListView adapter that draws social channels with a network icon, a name and a tick mark, and
 * narrows them with a name filter. It keeps the full list and a filtered list. Each filter result
 * replaces the filtered list and triggers a redraw. Ticks come from a set of uniqueKeys owned by
 * the caller. The caller can mutate that set and then call notifyDataSetChanged to repaint.
 */
package com.melvetro.socialweb.reach;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.socialweb.R;
import com.melvetro.socialweb.reach.models.NetworkType;
import com.melvetro.socialweb.reach.models.SocialChannel;

import java.util.List;
import java.util.Set;

import app.util.StringUtils2;

public class SocialHandleSelectionAdapter extends BaseAdapter implements Filterable {

    private Context context;
    /**
     * This starts as the same list object as allSocialHandles and is swapped for each filter
     * result.
     */
    private List<SocialChannel> filteredSocialHandles;
    private List<SocialChannel> allSocialHandles;
    /**
     * The caller's set, which this adapter only reads.
     */
    private Set<String> selectedSocialHandles;

    public SocialHandleSelectionAdapter(Context context, List<SocialChannel> socialChannels, Set<String> selectedSocialHandles) {
        this.context = context;
        this.allSocialHandles = socialChannels;
        this.filteredSocialHandles = allSocialHandles;
        this.selectedSocialHandles = selectedSocialHandles;
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows.
        return filteredSocialHandles != null ? filteredSocialHandles.size() : 0;
    }

    @Override
    public SocialChannel getItem(int position) {
        return filteredSocialHandles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change as filtering changes the visible rows.
        return position;
    }

    @Override
    public Filter getFilter() {
        // A new filter is built on each call and always searches the full list. Each query
        // therefore starts from all channels, not from the previous result.
        return new SocialChannelNameFilter(allSocialHandles) {
            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
                filteredSocialHandles = (List<SocialChannel>)results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SocialChannel socialChannel = getItem(position);

        // A recycled row is reused, so every field below is reset or overwritten.
        if (convertView == null) {
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.social_handle_filter_selection_item, parent, false);
        }

        ((ImageView) convertView.findViewById(R.id.socialHandleIcon)).setImageDrawable(null);
        ((TextView) convertView.findViewById(R.id.social_handle_name)).setText(null);

        // The icon and name were cleared just above, so a recycled row whose channel has no
        // handle, or an empty name, shows blanks rather than the previous channel's values.
        if(socialChannel.socialChannelHandle != null) {

            ImageView icon = convertView.findViewById(R.id.socialHandleIcon);
            int resId = NetworkType.getNetworkDrawableResId(socialChannel.socialChannelHandle.getNetwork().getType());
            // A result of -1 means the network type has no drawable, and the icon stays
            // empty.
            if(resId != -1) {
                icon.setImageResource(resId);
            }

            TextView socialHandle = convertView.findViewById(R.id.social_handle_name);
            if(!StringUtils2.isEmpty(socialChannel.name)) {
                // Twitter names are joined with a mention prefix through a format resource; other
                // networks show the plain name.
                if(socialChannel.socialChannelHandle.getNetwork().getType().equalsIgnoreCase(NetworkType.TWITTER.name())) {
                    String handle = String.format(context.getString(R.string.two_string_no_spaces_format),
                            context.getString(R.string.twitter_mention_prefix),
                            socialChannel.name);
                    socialHandle.setText(handle);
                } else {
                    socialHandle.setText(socialChannel.name);
                }
            }
        }

        View checkbox = convertView.findViewById(R.id.socialHandleCheckbox);

        // Both branches set the background and the checkbox, so a recycled row never keeps a stale
        // tick.
        if (selectedSocialHandles.contains(socialChannel.uniqueKey)) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.campaign_filter_item_selected));
            checkbox.setBackgroundResource(R.drawable.check);
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(android.R.color.white));
            checkbox.setBackgroundResource(R.drawable.empty_checkbox);
        }

        return convertView;
    }
}

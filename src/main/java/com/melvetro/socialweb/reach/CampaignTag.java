/*
 * Builds a small removable tag view for one campaign, showing its name and a coloured marker, with
 * a delete button that reports the campaign to a TagDeleteClickListener. Each getView call
 * inflates a new view, so every call returns a separate view tied to the same campaign and
 * callback.
 */
package com.melvetro.socialweb.reach;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melvetro.socialweb.R;
import com.melvetro.socialweb.reach.models.Campaign;
import com.melvetro.socialweb.reach.models.CampaignDetails;
import com.melvetro.socialweb.reach.models.CampaignType;

import app.util.StringUtils2;

public class CampaignTag {
    private Context context;
    private Campaign campaign;
    /**
     * Called with this tag's campaign when its delete button is pressed; what removal means is up
     * to the listener.
     */
    private TagDeleteClickListener<Campaign> callback;

    public CampaignTag(Context context, Campaign item, TagDeleteClickListener<Campaign> callback) {
        this.context = context;
        campaign = item;
        this.callback = callback;
    }

    public View getView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the caller must add the returned view to a container itself.
        View tagView = inflater.inflate(R.layout.campaign_tag_textview, null);
        // With no details, neither the name nor the colour is set, and the layout's own text and
        // marker background stay as inflated.
        if (campaign.campaignDetails != null) {
            if (!StringUtils2.isEmpty(campaign.campaignDetails.name)) {
                TextView campaignName = (TextView) tagView.findViewById(R.id.campaignName);
                campaignName.setText(campaign.campaignDetails.name);
            }
            // The marker is restyled only when a colour string is present; otherwise it keeps the
            // layout's default background.
            if (!StringUtils2.isEmpty(campaign.campaignDetails.campaignColor)) {
                View colorIndicatorView = tagView.findViewById(R.id.campaign_color);
                CampaignDetails campaignDetails = campaign.campaignDetails;
                if (campaignDetails != null &&
                        campaignDetails.campaignType == CampaignType.CONTINUOUS) {
                    // Continuous campaigns get the theme-colour shape and other types the
                    // campaign-colour shape, matching the list rows in CampaignSelectionAdapter.
                    colorIndicatorView
                            .setBackground(ContextCompat.getDrawable(context,
                                    R.drawable.theme_color_rounded_background));
                } else {
                    colorIndicatorView.setBackground(ContextCompat.getDrawable(context,
                            R.drawable.campaign_color_rounded_background));
                }
                // The cast assumes both rounded shapes are GradientDrawables.
                GradientDrawable tagDrawable = (GradientDrawable) colorIndicatorView.getBackground();
                if (campaign != null &&
                        campaign.campaignDetails != null &&
                        !StringUtils2.isEmpty(campaign.campaignDetails.campaignColor)) {
                    // The colour string must be in a form Color.parseColor accepts, such as
                    // "#RRGGBB", or an IllegalArgumentException is thrown.
                    tagDrawable.setColor(Color.parseColor(campaign.campaignDetails.campaignColor));
                } else {
                    tagDrawable.setColor(context.getResources().getColor(R.color.default_campaign_color));
                }
            }
        }
        ImageButton delete = (ImageButton) tagView.findViewById(R.id.deleteTag);
        // The listener holds the campaign captured at construction, so pressing delete on any view
        // this tag produced reports the same campaign.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onDeleteClicked(campaign);
            }
        });
        return tagView;
    }
}

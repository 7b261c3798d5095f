/*
 * Lists the instances on a post confirmation screen, one row per instance, with a channel icon and
 * name from the text formatter and a status line. A pending instance shows the manual-posting text
 * when its publish record is MANUAL_PUBLISH_PENDING, and the sent text otherwise. Sent and ready
 * instances show the sent text, and any other status hides the status text.
 */
package com.melvetro.socialweb.reach;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.socialweb.R;
import com.melvetro.socialweb.reach.models.Instance;
import com.melvetro.socialweb.reach.models.PublishStatus;

import java.util.List;

import app.util.ScheduledPostTextFormatter;

public class PostConfirmationAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Kept by reference, so getCount and getView reflect the caller's current list.
     */
    private List<Instance> instances;

    public PostConfirmationAdapter(Context context, List<Instance> instances) {
        this.context = context;
        this.instances = instances;
    }

    @Override
    public int getCount() {
        return instances.size();
    }

    @Override
    public Instance getItem(int position) {
        return instances.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Instance instance = getItem(i);
        if (view == null) {
            // A row is inflated only when no recycled row is given; a recycled row is rebound
            // below.
            view = LayoutInflater.from(context).inflate(R.layout.sched_post_confirmation_list_item, viewGroup, false);
        }

        ImageView socialHandleIcon = (ImageView) view.findViewById(R.id.socialHandleIcon);
        int instanceIconResId = ScheduledPostTextFormatter.Companion.getInstanceIconResId(instance);

        // -1 means the formatter has no icon for this instance, so the icon view is hidden.
        if (instanceIconResId != -1) {
            socialHandleIcon.setImageResource(instanceIconResId);
        } else {
            socialHandleIcon.setVisibility(View.GONE);
        }
        String channelName = ScheduledPostTextFormatter.Companion.getChannelName(instance);

        TextView socialHandleName = (TextView) view.findViewById(R.id.socialHandleName);
        socialHandleName.setText(channelName);

        // Both status views are made visible first because a recycled row may have had its status
        // text hidden by the last branch.
        view.findViewById(R.id.postStatusLayout).setVisibility(View.VISIBLE);
        view.findViewById(R.id.postStatusText).setVisibility(View.VISIBLE);
        PostStatuses status = instance.postStatus;

        if (status == PostStatuses.PENDING) {
            // The status is compared with the enum name ignoring case. This requires every pending
            // instance to carry a publish record.
            if(instance.publishRecord.getPublishStatus().equalsIgnoreCase(PublishStatus.MANUAL_PUBLISH_PENDING.name())) {
                ((TextView) view.findViewById(R.id.postStatusText)).setText(R.string.post_status_to_be_posted_manually);
            } else {
                ((TextView) view.findViewById(R.id.postStatusText)).setText(R.string.post_status_sent);
            }
        } else if (status == PostStatuses.SENT
                || status == PostStatuses.READY) {
            ((TextView) view.findViewById(R.id.postStatusText)).setText(R.string.post_status_sent);
        } else {
            // Only the text is hidden; the status layout stays visible.
            view.findViewById(R.id.postStatusText).setVisibility(View.GONE);
        }

        return view;
    }
}

/*
 * Builds a small tag view for one social channel: the network icon, the channel name and an
 * optional delete button. The delete button passes the channel to the listener, if one was given.
 * Each getView call inflates a fresh view, so callers add it to their layout themselves.
 */
package com.melvetro.socialweb.reach;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.socialweb.R;
import com.melvetro.socialweb.reach.models.NetworkType;
import com.melvetro.socialweb.reach.models.SocialChannel;

import app.util.StringUtils2;

public class SocialHandleTag {

    private Context context;
    private SocialChannel socialChannel;
    private boolean isDeletable;
    /**
     * May be null; clicks are then ignored. The constructor takes a raw listener and stores it
     * here unchecked.
     */
    private TagDeleteClickListener<SocialChannel> callback;

    public SocialHandleTag(Context context, SocialChannel socialChannel, boolean isDeletable, TagDeleteClickListener callback) {

        this.context = context;
        this.socialChannel = socialChannel;
        this.isDeletable = isDeletable;
        this.callback = callback;
    }

    public View getView() {
        LayoutInflater factory;
        factory = LayoutInflater.from(context);
        // With a null root, the layout's root parameters are not applied until the view is added
        // to a parent.
        View view = factory.inflate(R.layout.socialhandle_tag_layout, null);

        ImageView icon = view.findViewById(R.id.socialHandleIcon);
        // This needs socialChannelHandle and its network to be non-null.
        int resId = NetworkType.getNetworkDrawableResId(socialChannel.socialChannelHandle.getNetwork().getType());
        if(resId != -1) {
            icon.setImageResource(resId);
        }

        TextView socialHandle = view.findViewById(R.id.socialHandleName);
        if(!StringUtils2.isEmpty(socialChannel.name)) {
            socialHandle.setText(socialChannel.name);
        }

        ImageButton deleteButton = view.findViewById(R.id.deleteTag);
        // GONE removes the button from layout entirely rather than leaving a blank gap.
        if(isDeletable) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }

        // The listener is attached even when the button is hidden; a hidden button simply cannot
        // be clicked.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback != null) {
                    callback.onDeleteClicked(socialChannel);
                }
            }
        });

        return view;
    }
}

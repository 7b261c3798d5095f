/*
 * Holds the data of one timeline row. The holder from getViewHolder reads it in bindView and looks
 * up its views in the layout named by getLayoutId, so the two must be kept in step.
 */
package com.melvetro.socialweb.reach.poststatus;

import android.view.View;

/**
 * One row of the post status timeline. Each kind of row names its layout and the holder that binds
 * it.
 */
public abstract class PostStatusViewModel {
    public PostStatusViewType type;
    public String title;
    public String eventDescription;
    public String eventDate;
    public String eventTime;
    public boolean isActive;
    public boolean isDone;
    /**
     * The row the post currently stands at; the timeline bar stops below it.
     */
    public boolean isLastActive;

    public abstract PostStatusViewHolder getViewHolder(View itemView);

    public abstract int getLayoutId();
}

/*
 * Looks up the row's text views, bullet and bar once in the constructor. bindView then fills them
 * from a PostStatusViewModel each time it is called.
 */
package com.melvetro.socialweb.reach.poststatus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.socialweb.R;

/**
 * Binds a row that has a next row: the bar below the bullet is active only while the post has
 * moved past this row.
 */
public class NeedsContentPostStatusViewHolder extends PostStatusViewHolder {

    private View progressBarView;

    private ImageView progressBulletView;

    public NeedsContentPostStatusViewHolder(View itemView) {
        super();

        this.titleTextView = (TextView) itemView.findViewById(R.id.post_status_title);
        this.descriptionTextView = (TextView) itemView.findViewById(R.id.post_status_description);
        this.dateTextView = (TextView) itemView.findViewById(R.id.post_status_date);
        this.timeTextView = (TextView) itemView.findViewById(R.id.post_status_time);

        // Each lookup relies on the ids of the shared row layout; a missing id yields null, and
        // bindView then fails.
        this.progressBarView = itemView.findViewById(R.id.progress_bar);
        this.progressBulletView = (ImageView) itemView.findViewById(R.id.progressBullet);
    }

    @Override
    public void bindView(PostStatusViewModel item) {
        // The title is set directly and never hidden, while the other three texts hide when empty.
        titleTextView.setText(item.title);
        setTextView(descriptionTextView, item.eventDescription);
        setTextView(dateTextView, item.eventDate);
        setTextView(timeTextView, item.eventTime);

        // isDone wins over isActive, so a row flagged both shows the done bullet.
        if (item.isDone) {
            progressBulletView.setImageResource(R.drawable.post_status_drawable_done);
        } else if (item.isActive) {
            progressBulletView.setImageResource(R.drawable.post_status_drawable_enabled_active);
        } else {
            progressBulletView.setImageResource(R.drawable.post_status_drawable_disabled);
        }
        // Example: an active row that is not the last active one gets the first colour, because
        // the post has moved past it; the last active row and inactive rows get the second.
        int barColor = item.isActive && !item.isLastActive ? R.color.khorosBlue : R.color.cloudy_blue_two;
        progressBarView.setBackgroundColor(progressBarView.getContext().getResources().getColor(barColor));
    }
}

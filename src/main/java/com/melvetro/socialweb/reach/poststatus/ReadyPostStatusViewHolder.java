/*
 * Binds a ready-status row model to its list item. The constructor looks up the title,
 * description, date and time text views, the progress bar and the bullet image, and bindView fills
 * them from the model.
 */
package com.melvetro.socialweb.reach.poststatus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.socialweb.R;

public class ReadyPostStatusViewHolder extends PostStatusViewHolder {

    private View progressBarView;

    private ImageView progressBulletView;

    /**
     * Views are looked up once by id, so itemView must come from a layout that has all six ids
     * with matching view types, or the casts fail.
     */
    public ReadyPostStatusViewHolder(View itemView) {
        super();

        this.titleTextView = (TextView) itemView.findViewById(R.id.post_status_title);
        this.descriptionTextView = (TextView) itemView.findViewById(R.id.post_status_description);
        this.dateTextView = (TextView) itemView.findViewById(R.id.post_status_date);
        this.timeTextView = (TextView) itemView.findViewById(R.id.post_status_time);

        this.progressBarView = itemView.findViewById(R.id.progress_bar);
        this.progressBulletView = (ImageView) itemView.findViewById(R.id.progressBullet);
    }


    @Override
    public void bindView(PostStatusViewModel item) {

        titleTextView.setText(item.title);

        setTextView(descriptionTextView, item.eventDescription);

        setTextView(dateTextView, item.eventDate);
        setTextView(timeTextView, item.eventTime);

        // isActive picks the enabled bullet and the active bar colour, and otherwise the disabled
        // bullet and the other colour.
        if (item.isActive) {
            this.progressBulletView.setImageResource(R.drawable.post_status_drawable_enabled_active);
            this.progressBarView.setBackgroundColor(progressBarView.getContext().getResources().getColor(R.color.khorosBlue));
        } else {
            this.progressBulletView.setImageResource(R.drawable.post_status_drawable_disabled);
            this.progressBarView.setBackgroundColor(progressBarView.getContext().getResources().getColor(R.color.cloudy_blue_two));
        }

        // This runs after the active branch, so a done row always shows the done bullet while its
        // bar colour still follows isActive.
        if (item.isDone) {
            this.progressBulletView.setImageResource(R.drawable.post_status_drawable_done);
        }


    }
}

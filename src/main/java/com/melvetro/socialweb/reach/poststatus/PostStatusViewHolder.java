/*
 * Base for the timeline row holders: subclasses fill the four text view fields and implement
 * bindView, and setTextView hides optional texts.
 */
package com.melvetro.socialweb.reach.poststatus;

import android.view.View;
import android.widget.TextView;

public abstract class PostStatusViewHolder {
    protected TextView titleTextView;
    protected TextView descriptionTextView;
    protected TextView dateTextView;
    protected TextView timeTextView;

    public abstract void bindView(PostStatusViewModel item);

    /**
     * Shows the text, or hides the view when there is none.
     */
    protected void setTextView(TextView textView, String text) {
        // GONE frees the space; the else branch restores VISIBLE so that a view hidden on an
        // earlier bind shows again.
        if (text == null || text.isEmpty()) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }
}

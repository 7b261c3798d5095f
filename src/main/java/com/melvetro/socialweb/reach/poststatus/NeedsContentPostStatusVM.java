/*
 * Declares the needs-content timeline row: the shared row layout, bound by
 * NeedsContentPostStatusViewHolder, whose views all live in that layout.
 */
package com.melvetro.socialweb.reach.poststatus;

import android.view.View;

import com.melvetro.socialweb.R;

public class NeedsContentPostStatusVM extends PostStatusViewModel {

    @Override
    public PostStatusViewHolder getViewHolder(View itemView) {
        return new NeedsContentPostStatusViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.post_status_list_item;
    }
}

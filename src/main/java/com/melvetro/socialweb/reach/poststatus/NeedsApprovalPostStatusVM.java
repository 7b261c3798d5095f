/*
 * Declares the needs-approval timeline row: it uses the shared post status row layout and binds
 * through NeedsApprovalPostStatusViewHolder.
 */
package com.melvetro.socialweb.reach.poststatus;

import android.view.View;

import com.melvetro.socialweb.R;

public class NeedsApprovalPostStatusVM extends PostStatusViewModel {

    @Override
    public PostStatusViewHolder getViewHolder(View itemView) {
        return new NeedsApprovalPostStatusViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.post_status_list_item;
    }
}

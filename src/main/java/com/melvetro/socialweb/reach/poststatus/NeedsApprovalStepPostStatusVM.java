/*
 * Declares the approval-step timeline row, which shares the common post status row layout and
 * binds through NeedsApprovalStepPostStatusViewHolder.
 */
package com.melvetro.socialweb.reach.poststatus;

import android.view.View;

import com.melvetro.socialweb.R;

public class NeedsApprovalStepPostStatusVM extends PostStatusViewModel {

    @Override
    public PostStatusViewHolder getViewHolder(View itemView) {
        return new NeedsApprovalStepPostStatusViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.post_status_list_item;
    }
}

/*
 * Ready-row model that supplies the ready_post_status_list_item layout and a
 * ReadyPostStatusViewHolder to bind it.
 */
package com.melvetro.socialweb.reach.poststatus;

import android.view.View;

import com.melvetro.socialweb.R;

public class ReadyPostStatusViewModel extends PostStatusViewModel {


    @Override
    public PostStatusViewHolder getViewHolder(View itemView) {
        return new ReadyPostStatusViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ready_post_status_list_item;
    }


}

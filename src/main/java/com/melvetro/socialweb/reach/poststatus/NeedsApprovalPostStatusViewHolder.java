/*
 * Adds nothing to NeedsContentPostStatusViewHolder; it binds exactly as that class does.
 */
package com.melvetro.socialweb.reach.poststatus;

import android.view.View;

public class NeedsApprovalPostStatusViewHolder extends NeedsContentPostStatusViewHolder {

    public NeedsApprovalPostStatusViewHolder(View itemView) {
        super(itemView);
    }
}

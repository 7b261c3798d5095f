/*
 * Inherits all view lookup and binding from NeedsContentPostStatusViewHolder unchanged.
 */
package com.melvetro.socialweb.reach.poststatus;

import android.view.View;

public class NeedsApprovalStepPostStatusViewHolder extends NeedsContentPostStatusViewHolder {

    public NeedsApprovalStepPostStatusViewHolder(View itemView) {
        super(itemView);
    }
}

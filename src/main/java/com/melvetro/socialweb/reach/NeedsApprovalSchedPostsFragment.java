/*
 * Tab of the scheduled posts list that shows only posts whose status is NEEDS_APPROVAL. It
 * supplies its own empty-list message, tab highlight color and tab label to the parent fragment.
 */
package com.melvetro.socialweb.reach;

import com.melvetro.socialweb.R;

import java.util.HashSet;
import java.util.Set;

public class NeedsApprovalSchedPostsFragment extends ScheduledPostsFragment {
    @Override
    public Set<PostStatuses> getSupportedPostStatus() {
        // A new set is built on every call, so a caller changing it does not affect later calls.
        HashSet<PostStatuses> postStatuses = new HashSet<>();
        postStatuses.add(PostStatuses.NEEDS_APPROVAL);
        return postStatuses;
    }

    @Override
    public int getEmptyListMessageResId() {
        return R.string.no_needs_approval_post_text;
    }

    @Override
    public int getTabHighlightColor() {
        return R.color.needs_approval_tab_highlight_color;
    }

    @Override
    public int getTabLabelResId() {
        return R.string.needs_approval_post_state_text;
    }
}

/*
 * Tab of the scheduled posts list that groups two statuses, DRAFT and NEEDS_CONTENT, so posts in
 * either state appear together. It supplies its own empty-list message, highlight color and label.
 */
package com.melvetro.socialweb.reach;

import com.melvetro.socialweb.R;

import java.util.HashSet;
import java.util.Set;

public class NeedsContentSchedPostsFragment extends ScheduledPostsFragment {
    @Override
    public Set<PostStatuses> getSupportedPostStatus() {
        // Both statuses go into one set, so the tab matches a post in either state.
        HashSet<PostStatuses> postStatuses = new HashSet<>();
        postStatuses.add(PostStatuses.DRAFT);
        postStatuses.add(PostStatuses.NEEDS_CONTENT);
        return postStatuses;
    }

    @Override
    public int getEmptyListMessageResId() {
        return R.string.no_needs_content_post_text;
    }

    @Override
    public int getTabHighlightColor() {
        return R.color.needs_content_tab_highlight_color;
    }

    @Override
    public int getTabLabelResId() {
        return R.string.needs_content_post_state_text;
    }
}

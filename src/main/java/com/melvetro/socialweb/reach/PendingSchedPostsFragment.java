/*
 * Tab of the scheduled posts list that shows only PENDING posts. It uses the general no-posts
 * message and the manual-posts color and label.
 */
package com.melvetro.socialweb.reach;

import com.melvetro.socialweb.R;

import java.util.HashSet;
import java.util.Set;

public class PendingSchedPostsFragment extends ScheduledPostsFragment {
    @Override
    public Set<PostStatuses> getSupportedPostStatus() {
        // The set holds a single status, so only PENDING posts match this tab.
        HashSet<PostStatuses> postStatuses = new HashSet<>();
        postStatuses.add(PostStatuses.PENDING);
        return postStatuses;
    }

    @Override
    public int getEmptyListMessageResId() {
        return R.string.no_posts_text;
    }

    @Override
    public int getTabHighlightColor() {
        return R.color.manual_posts_tab_highlight_color;
    }

    @Override
    public int getTabLabelResId() {
        return R.string.manual_posts_pending;
    }
}

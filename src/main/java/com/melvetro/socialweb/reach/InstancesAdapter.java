/*
 * A list adapter for Instance rows that resolves each row's ScheduledPost by id through the
 * repository, for both the current row and the row above it. It fixes the base adapter to showing
 * only pending posts.
 */
package com.melvetro.socialweb.reach;

import android.content.Context;

import com.melvetro.socialweb.reach.models.Instance;
import com.melvetro.socialweb.reach.models.ScheduledPost;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.squareup.picasso.Picasso;

public class InstancesAdapter extends PostsListViewAdapter<Instance> {

    /**
     * Held here so the overrides below can look posts up by their id.
     */
    private final ScheduledPostsRepo scheduledPostsRepo;

    public InstancesAdapter(Context context, ListWithDivider<Instance> resources, ScheduledPostsRepo scheduledPostsRepo, Picasso picasso) {
        super(context, resources, scheduledPostsRepo, picasso);
        this.scheduledPostsRepo = scheduledPostsRepo;
    }

    @Override
    protected Instance getInstance(int position) {
        return getItem(position);
    }

    @Override
    protected ScheduledPost getPreviousScheduledPostForTab(int position) {
        // Position 0 has no row above it, so null is returned; otherwise the previous row's post
        // is looked up, for example position 3 reads row 2.
        if (position > 0) {
            Instance previousInstance = getItem(position - 1);
            return scheduledPostsRepo.getScheduledPost(previousInstance.scheduledPostId);
        }
        return null;
    }

    @Override
    protected ScheduledPost getScheduledPost(int position) {
        Instance instance = getInstance(position);
        return scheduledPostsRepo.getScheduledPost(instance.scheduledPostId);
    }

    @Override
    protected boolean showOnlyPendingPosts() {
        // Returning true fixes this adapter to the pending-only mode of PostsListViewAdapter.
        return true;
    }
}

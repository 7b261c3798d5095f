/*
 * Adapts a divided list of scheduled posts so that each row position maps straight to its post,
 * and the post's display instance comes from the text formatter. Pending posts are not singled
 * out, so every post is shown.
 */
package com.melvetro.socialweb.reach;

import android.content.Context;

import com.melvetro.socialweb.reach.models.Instance;
import com.melvetro.socialweb.reach.models.ScheduledPost;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.squareup.picasso.Picasso;

import app.util.ScheduledPostTextFormatter;

public class ScheduledPostsAdapter extends PostsListViewAdapter<ScheduledPost> {

  public ScheduledPostsAdapter(Context ctx, ListWithDivider<ScheduledPost> scheduledPosts,
      ScheduledPostsRepo scheduledPostsRepo, Picasso picasso) {

    super(ctx, scheduledPosts, scheduledPostsRepo, picasso);
  }

  @Override
  protected Instance getInstance(int position) {

    return ScheduledPostTextFormatter.Companion.getPostInstance(getScheduledPost(position));
  }

  @Override
  protected ScheduledPost getPreviousScheduledPostForTab(int position) {

    // The first row has no earlier post, so it gets null, and any later row gets the item just
    // above it.
    if (position > 0) {
      return getItem(position - 1);
    }
    return null;
  }

  @Override
  protected ScheduledPost getScheduledPost(int position) {

    return getItem(position);
  }

  @Override
  protected boolean showOnlyPendingPosts() {

    return false;
  }
}

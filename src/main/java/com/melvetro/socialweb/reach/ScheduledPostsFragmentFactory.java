/*
 * Maps a post status to the fragment subclass for that tab. PENDING, NEEDS_APPROVAL and
 * NEEDS_CONTENT each get their own fragment, and any other status returns null.
 */
package com.melvetro.socialweb.reach;

public class ScheduledPostsFragmentFactory {
  public static ScheduledPostsFragment getScheduledPostsFragment(PostStatuses postStatus) {
    ScheduledPostsFragment returnFragment = null;
    switch (postStatus) {
      case PENDING:
        returnFragment = new PendingSchedPostsFragment();
        break;
      case NEEDS_APPROVAL:
        returnFragment = new NeedsApprovalSchedPostsFragment();
        break;
      case NEEDS_CONTENT:
        returnFragment = new NeedsContentSchedPostsFragment();
        break;
    }
    return returnFragment;
  }
}

package app.workqueue.inject;

import com.melvetro.socialweb.common.AnalyticsTracker;
import com.melvetro.socialweb.repo.WorkQueueRepo;
import com.melvetro.socialweb.workqueue.WorkQueueListFragment;

public final class WorkQueueListFragmentInjector implements be.a_2<WorkQueueListFragment> {

  /**
   * Stores the tracker in analyticsTracker. The WorkQueueRepo goes to workQueueRepository through
   * injectDataRepository, and neither method checks for null.
   */
  public static void injectCommonHelper(WorkQueueListFragment instance,
                                        AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectDataRepository(WorkQueueListFragment instance,
      WorkQueueRepo workQueueRepository) {
    instance.workQueueRepository = workQueueRepository;
  }
}

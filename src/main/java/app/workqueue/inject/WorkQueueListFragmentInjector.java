/*
 * Injects an AnalyticsTracker and a WorkQueueRepo into a WorkQueueListFragment. The constructor
 * keeps one provider for each, and injectMembers takes an instance from both and hands them to
 * static setters that assign the fragment's fields directly.
 */
package app.workqueue.inject;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.melvetro.socialweb.common.AnalyticsTracker;
import com.melvetro.socialweb.repo.WorkQueueRepo;
import com.melvetro.socialweb.workqueue.WorkQueueListFragment;

public final class WorkQueueListFragmentInjector implements MembersInjector<WorkQueueListFragment> {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<WorkQueueRepo> workQueueRepositoryProvider;

  public WorkQueueListFragmentInjector(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<WorkQueueRepo> workQueueRepositoryProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.workQueueRepositoryProvider = workQueueRepositoryProvider;
  }

  @Override
  public void injectMembers(WorkQueueListFragment instance) {
    // The setters are independent, so the order only matters if the tracker provider's get()
    // throws, which stops the repository from being set.
    injectCommonHelper(instance, analyticsTrackerProvider.get());
    injectDataRepository(instance, workQueueRepositoryProvider.get());
  }


  /**
   * Sets analyticsTracker; it can be called on its own to give a fragment a tracker without the
   * provider.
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

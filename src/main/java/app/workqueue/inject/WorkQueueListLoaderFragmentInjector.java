package app.workqueue.inject;

import com.melvetro.socialweb.repo.WorkQueueRepo;
import com.melvetro.socialweb.workqueue.WorkQueueListLoaderFragment;

public final class WorkQueueListLoaderFragmentInjector implements be.a_2<WorkQueueListLoaderFragment> {
  /**
   * Assigns workQueueRepository directly, so the field must stay accessible from this package.
   */
  public static void injectDataRepository(WorkQueueListLoaderFragment instance,
      WorkQueueRepo workQueueRepository) {
    instance.workQueueRepository = workQueueRepository;
  }
}

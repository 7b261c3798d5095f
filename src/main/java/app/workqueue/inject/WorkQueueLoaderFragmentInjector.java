package app.workqueue.inject;

import com.melvetro.socialweb.repo.ConversationRepo;
import com.melvetro.socialweb.repo.WorkQueueRepo;
import com.melvetro.socialweb.workqueue.WorkQueueLoaderFragment;

public final class WorkQueueLoaderFragmentInjector implements be.a_2<WorkQueueLoaderFragment> {
  /**
   * Stores the ConversationRepo in requestManager. The WorkQueueRepo goes to workQueueRepository
   * through injectDataRepository.
   */
  public static void injectRepository(WorkQueueLoaderFragment instance,
      ConversationRepo requestManager) {
    instance.requestManager = requestManager;
  }

  public static void injectDataRepository(WorkQueueLoaderFragment instance,
                                          WorkQueueRepo workQueueRepository) {
    instance.workQueueRepository = workQueueRepository;
  }
}

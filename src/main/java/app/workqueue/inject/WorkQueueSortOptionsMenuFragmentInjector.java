package app.workqueue.inject;

import com.melvetro.socialweb.repo.ConversationRepo;
import com.melvetro.socialweb.workqueue.WorkQueueSortOptionsMenuFragment;

public final class WorkQueueSortOptionsMenuFragmentInjector implements be.a_2<WorkQueueSortOptionsMenuFragment> {

  /**
   * Writes conversationRepo directly. A null argument is stored as given, without a check.
   */
  public static void injectRepository(WorkQueueSortOptionsMenuFragment instance,
                                      ConversationRepo conversationRepo) {
    instance.conversationRepo = conversationRepo;
  }
}

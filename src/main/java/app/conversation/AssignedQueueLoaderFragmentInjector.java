package app.conversation;

import com.melvetro.socialweb.conversation.queue.AssignedQueueLoaderFragment;
import com.melvetro.socialweb.repo.ConversationRepo;

public final class AssignedQueueLoaderFragmentInjector implements be.a_2<AssignedQueueLoaderFragment> {
  /**
   * Assigns queueRepository straight on the fragment. There is no null check and no other field is
   * touched.
   */
  public static void injectRepository(AssignedQueueLoaderFragment instance,
                                      ConversationRepo queueRepository) {
    instance.queueRepository = queueRepository;
  }
}

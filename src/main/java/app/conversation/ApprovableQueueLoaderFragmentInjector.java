package app.conversation;

import com.melvetro.socialweb.conversation.queue.ApprovableQueueLoaderFragment;
import com.melvetro.socialweb.repo.ConversationRepo;

public final class ApprovableQueueLoaderFragmentInjector implements be.a_2<ApprovableQueueLoaderFragment> {
  /**
   * Writes the field directly, so it must stay visible from this package. A null is stored
   * unchecked.
   */
  public static void injectRepository(ApprovableQueueLoaderFragment instance,
                                      ConversationRepo queueRepository) {
    instance.queueRepository = queueRepository;
  }
}

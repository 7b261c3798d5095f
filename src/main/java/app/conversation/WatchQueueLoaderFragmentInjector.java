package app.conversation;

import com.melvetro.socialweb.conversation.queue.WatchQueueLoaderFragment;
import com.melvetro.socialweb.repo.ConversationRepo;

public final class WatchQueueLoaderFragmentInjector implements be.a_2<WatchQueueLoaderFragment> {
  /**
   * Writes the field named repository directly. A null argument is stored as given.
   */
  public static void injectRepository(WatchQueueLoaderFragment instance,
                                      ConversationRepo repository) {
    instance.repository = repository;
  }
}

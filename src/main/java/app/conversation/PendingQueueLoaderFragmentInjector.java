package app.conversation;

import com.melvetro.socialweb.conversation.queue.PendingQueueLoaderFragment;
import com.melvetro.socialweb.repo.ConversationRepo;

public final class PendingQueueLoaderFragmentInjector implements be.a_2<PendingQueueLoaderFragment> {
  /**
   * Writes the fragment's field named repository, not queueRepository, with no null check.
   */
  public static void injectRepository(PendingQueueLoaderFragment instance, ConversationRepo repository) {
    instance.repository = repository;
  }
}

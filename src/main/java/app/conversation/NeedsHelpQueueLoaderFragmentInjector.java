package app.conversation;

import com.melvetro.socialweb.conversation.queue.NeedsHelpQueueLoaderFragment;
import com.melvetro.socialweb.repo.ConversationRepo;

public final class NeedsHelpQueueLoaderFragmentInjector implements be.a_2<NeedsHelpQueueLoaderFragment> {
  /**
   * Sets only queueRepository. The fragment field must stay accessible here for this to compile.
   */
  public static void injectRepository(NeedsHelpQueueLoaderFragment instance,
                                      ConversationRepo queueRepository) {
    instance.queueRepository = queueRepository;
  }
}

/*
 * Injects a ConversationRepo into a NeedsHelpQueueLoaderFragment: injectMembers draws the instance
 * from the provider held since construction and delegates the assignment to injectRepository.
 */
package app.conversation;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.melvetro.socialweb.conversation.queue.NeedsHelpQueueLoaderFragment;
import com.melvetro.socialweb.repo.ConversationRepo;

public final class NeedsHelpQueueLoaderFragmentInjector implements MembersInjector<NeedsHelpQueueLoaderFragment> {
  private final Provider<ConversationRepo> queueRepositoryProvider;

  public NeedsHelpQueueLoaderFragmentInjector(Provider<ConversationRepo> queueRepositoryProvider) {
    this.queueRepositoryProvider = queueRepositoryProvider;
  }

  @Override
  public void injectMembers(NeedsHelpQueueLoaderFragment instance) {
    injectRepository(instance, queueRepositoryProvider.get());
  }

  /**
   * Static, so the field can be set without a provider, for example with a repository already in
   * hand; a null repository is stored as is.
   */
  public static void injectRepository(NeedsHelpQueueLoaderFragment instance,
                                      ConversationRepo queueRepository) {
    instance.queueRepository = queueRepository;
  }
}

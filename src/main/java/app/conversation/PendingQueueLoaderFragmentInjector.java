/*
 * Gives a PendingQueueLoaderFragment its ConversationRepo: injectMembers queries the provider
 * passed to the constructor, and injectRepository writes the result into the fragment's repository
 * field.
 */
package app.conversation;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.melvetro.socialweb.conversation.queue.PendingQueueLoaderFragment;
import com.melvetro.socialweb.repo.ConversationRepo;

public final class PendingQueueLoaderFragmentInjector implements MembersInjector<PendingQueueLoaderFragment> {
  private final Provider<ConversationRepo> repositoryProvider;

  public PendingQueueLoaderFragmentInjector(Provider<ConversationRepo> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(PendingQueueLoaderFragment instance) {
    // An exception from the provider's get() propagates before injectRepository runs, so this call
    // leaves the field untouched.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(PendingQueueLoaderFragment instance, ConversationRepo repository) {
    instance.repository = repository;
  }
}

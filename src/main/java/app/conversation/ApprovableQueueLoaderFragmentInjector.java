/*
 * Sets the queueRepository field of an ApprovableQueueLoaderFragment from a Dagger provider of
 * ConversationRepo: injectMembers fetches one instance and hands it to the static setter.
 */
package app.conversation;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.melvetro.socialweb.conversation.queue.ApprovableQueueLoaderFragment;
import com.melvetro.socialweb.repo.ConversationRepo;

public final class ApprovableQueueLoaderFragmentInjector implements MembersInjector<ApprovableQueueLoaderFragment> {
  private final Provider<ConversationRepo> queueRepositoryProvider;

  public ApprovableQueueLoaderFragmentInjector(Provider<ConversationRepo> queueRepositoryProvider) {
    this.queueRepositoryProvider = queueRepositoryProvider;
  }

  @Override
  public void injectMembers(ApprovableQueueLoaderFragment instance) {
    // Calls get() again on every injection, so whether fragments share one repository depends on
    // how the provider is bound.
    injectRepository(instance, queueRepositoryProvider.get());
  }

  public static void injectRepository(ApprovableQueueLoaderFragment instance,
                                      ConversationRepo queueRepository) {
    instance.queueRepository = queueRepository;
  }
}

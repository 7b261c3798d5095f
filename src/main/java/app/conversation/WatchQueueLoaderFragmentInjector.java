/*
 * Gives a WatchQueueLoaderFragment its ConversationRepo, which injectMembers takes from the
 * provider on each call and injectRepository writes.
 */
package app.conversation;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.melvetro.socialweb.conversation.queue.WatchQueueLoaderFragment;
import com.melvetro.socialweb.repo.ConversationRepo;

public final class WatchQueueLoaderFragmentInjector implements MembersInjector<WatchQueueLoaderFragment> {
  private final Provider<ConversationRepo> repositoryProvider;

  public WatchQueueLoaderFragmentInjector(Provider<ConversationRepo> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(WatchQueueLoaderFragment instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * The parameter is named repository, but the value lands in the fragment's conversationRepo
   * field, which must be public to be assigned from this package.
   */
  public static void injectRepository(WatchQueueLoaderFragment instance,
                                      ConversationRepo repository) {
    instance.conversationRepo = repository;
  }
}

/*
 * Supplies an AssignedQueueLoaderFragment with its ConversationRepo; injectMembers pulls a
 * repository from the provider and routes it through injectRepository, the single place that
 * writes the field.
 */
package app.conversation;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.melvetro.socialweb.conversation.queue.AssignedQueueLoaderFragment;
import com.melvetro.socialweb.repo.ConversationRepo;

public final class AssignedQueueLoaderFragmentInjector implements MembersInjector<AssignedQueueLoaderFragment> {
  private final Provider<ConversationRepo> queueRepositoryProvider;

  public AssignedQueueLoaderFragmentInjector(Provider<ConversationRepo> queueRepositoryProvider) {
    this.queueRepositoryProvider = queueRepositoryProvider;
  }

  @Override
  public void injectMembers(AssignedQueueLoaderFragment instance) {
    injectRepository(instance, queueRepositoryProvider.get());
  }

  /**
   * Writes the field directly, so the fragment's queueRepository must be public for this class in
   * another package to reach it.
   */
  public static void injectRepository(AssignedQueueLoaderFragment instance,
                                      ConversationRepo queueRepository) {
    instance.queueRepository = queueRepository;
  }
}

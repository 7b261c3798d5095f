/*
 * Injects two repositories into a WorkQueueLoaderFragment: a ConversationRepo, kept in the field
 * requestManager, and a WorkQueueRepo, kept in workQueueRepository. injectMembers pulls one
 * instance from each provider and passes it to the matching static setter.
 */
package app.workqueue.inject;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.melvetro.socialweb.repo.ConversationRepo;
import com.melvetro.socialweb.repo.WorkQueueRepo;
import com.melvetro.socialweb.workqueue.WorkQueueLoaderFragment;

public final class WorkQueueLoaderFragmentInjector implements MembersInjector<WorkQueueLoaderFragment> {
  /**
   * Provides a ConversationRepo, which injectRepository stores in the fragment's requestManager
   * field.
   */
  private final Provider<ConversationRepo> requestManagerProvider;

  private final Provider<WorkQueueRepo> workQueueRepositoryProvider;

  public WorkQueueLoaderFragmentInjector(Provider<ConversationRepo> requestManagerProvider, Provider<WorkQueueRepo> workQueueRepositoryProvider) {
    this.requestManagerProvider = requestManagerProvider;
    this.workQueueRepositoryProvider = workQueueRepositoryProvider;
  }

  @Override
  public void injectMembers(WorkQueueLoaderFragment instance) {
    // Both repositories are fetched and set on each call; an exception from the first get() leaves
    // both fields untouched.
    injectRepository(instance, requestManagerProvider.get());
    injectDataRepository(instance, workQueueRepositoryProvider.get());
  }

  public static void injectRepository(WorkQueueLoaderFragment instance,
      ConversationRepo requestManager) {
    instance.requestManager = requestManager;
  }

  public static void injectDataRepository(WorkQueueLoaderFragment instance,
                                          WorkQueueRepo workQueueRepository) {
    instance.workQueueRepository = workQueueRepository;
  }
}

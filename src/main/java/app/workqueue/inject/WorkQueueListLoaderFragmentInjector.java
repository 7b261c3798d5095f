/*
 * Gives a WorkQueueListLoaderFragment its WorkQueueRepo: injectMembers asks the stored provider
 * for an instance each time it runs, and injectDataRepository writes it into workQueueRepository.
 */
package app.workqueue.inject;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.melvetro.socialweb.repo.WorkQueueRepo;
import com.melvetro.socialweb.workqueue.WorkQueueListLoaderFragment;

public final class WorkQueueListLoaderFragmentInjector implements MembersInjector<WorkQueueListLoaderFragment> {
  private final Provider<WorkQueueRepo> workQueueRepositoryProvider;

  public WorkQueueListLoaderFragmentInjector(Provider<WorkQueueRepo> workQueueRepositoryProvider) {
    this.workQueueRepositoryProvider = workQueueRepositoryProvider;
  }

  @Override
  public void injectMembers(WorkQueueListLoaderFragment instance) {
    injectDataRepository(instance, workQueueRepositoryProvider.get());
  }

  /**
   * Public and static, so other code can set the field with a chosen repository, null included.
   */
  public static void injectDataRepository(WorkQueueListLoaderFragment instance,
      WorkQueueRepo workQueueRepository) {
    instance.workQueueRepository = workQueueRepository;
  }
}

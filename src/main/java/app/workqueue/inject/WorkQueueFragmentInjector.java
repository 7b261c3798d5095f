/*
 * Supplies a WorkQueueFragment with a FavoriteRepo and a WorkQueueRepo, each from its own
 * provider. injectMembers draws both and passes each to a static setter that writes the fragment's
 * field.
 */
package app.workqueue.inject;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.melvetro.socialweb.repo.FavoriteRepo;
import com.melvetro.socialweb.repo.WorkQueueRepo;
import com.melvetro.socialweb.workqueue.WorkQueueFragment;

public final class WorkQueueFragmentInjector implements MembersInjector<WorkQueueFragment> {
  private final Provider<FavoriteRepo> favoriteRepoProvider;

  private final Provider<WorkQueueRepo> workQueueRepoProvider;

  public WorkQueueFragmentInjector(Provider<FavoriteRepo> favoriteRepoProvider, Provider<WorkQueueRepo> workQueueRepoProvider) {
    this.favoriteRepoProvider = favoriteRepoProvider;
    this.workQueueRepoProvider = workQueueRepoProvider;
  }

  @Override
  public void injectMembers(WorkQueueFragment instance) {
    // The two setters touch separate fields, so their order does not matter.
    injectWorkQueueRepository(instance, favoriteRepoProvider.get());
    injectDataRepository(instance, workQueueRepoProvider.get());
  }


  /**
   * Writes favoriteRepo, not the work queue repository; that one goes through
   * injectDataRepository.
   */
  public static void injectWorkQueueRepository(WorkQueueFragment instance,
                                       FavoriteRepo favoriteRepo) {
    instance.favoriteRepo = favoriteRepo;
  }

  public static void injectDataRepository(WorkQueueFragment instance,
      WorkQueueRepo workQueueRepo) {
    instance.workQueueRepo = workQueueRepo;
  }
}

package app.workqueue.inject;

import com.melvetro.socialweb.repo.FavoriteRepo;
import com.melvetro.socialweb.repo.WorkQueueRepo;
import com.melvetro.socialweb.workqueue.WorkQueueFragment;

public final class WorkQueueFragmentInjector implements be.a_2<WorkQueueFragment> {

  /**
   * Sets favoriteRepo. The WorkQueueRepo is stored in workQueueRepo by injectDataRepository below.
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

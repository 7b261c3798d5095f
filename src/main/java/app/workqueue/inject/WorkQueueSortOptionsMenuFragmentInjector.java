/*
 * Hands a WorkQueueSortOptionsMenuFragment its ConversationRepo: injectMembers takes an instance
 * from the provider given to the constructor and passes it to injectRepository, which assigns
 * conversationRepo.
 */
package app.workqueue.inject;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.melvetro.socialweb.repo.ConversationRepo;
import com.melvetro.socialweb.workqueue.WorkQueueSortOptionsMenuFragment;

public final class WorkQueueSortOptionsMenuFragmentInjector implements MembersInjector<WorkQueueSortOptionsMenuFragment> {
  private final Provider<ConversationRepo> conversationRepoProvider;

  public WorkQueueSortOptionsMenuFragmentInjector(Provider<ConversationRepo> conversationRepoProvider) {
    this.conversationRepoProvider = conversationRepoProvider;
  }

  @Override
  public void injectMembers(WorkQueueSortOptionsMenuFragment instance) {
    injectRepository(instance, conversationRepoProvider.get());
  }


  /**
   * There is no null or state check, so a second call replaces the earlier repository.
   */
  public static void injectRepository(WorkQueueSortOptionsMenuFragment instance,
                                      ConversationRepo conversationRepo) {
    instance.conversationRepo = conversationRepo;
  }
}

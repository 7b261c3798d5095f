/*
 * Fills a WorkQueueConversationsRequest's workQueueRepo field with one value from its single
 * provider, set through a static setter. No Bus is injected.
 */
package com.melvetro.socialweb.conversation.request;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.melvetro.socialweb.repo.WorkQueueRepo;

public final class WorkQueueConversationsRequestInjector implements MembersInjector<WorkQueueConversationsRequest> {
  private final Provider<WorkQueueRepo> workQueueRepoProvider;

  public WorkQueueConversationsRequestInjector(Provider<WorkQueueRepo> workQueueRepoProvider) {
    this.workQueueRepoProvider = workQueueRepoProvider;
  }

  @Override
  public void injectMembers(WorkQueueConversationsRequest instance) {
    injectWorkQueueRepo(instance, workQueueRepoProvider.get());
  }

  /**
   * Assigns directly with no null check, and can be called without an injector.
   */
  public static void injectWorkQueueRepo(WorkQueueConversationsRequest instance,
      WorkQueueRepo workQueueRepo) {
    instance.workQueueRepo = workQueueRepo;
  }
}

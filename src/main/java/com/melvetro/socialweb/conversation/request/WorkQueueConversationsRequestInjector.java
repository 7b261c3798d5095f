package com.melvetro.socialweb.conversation.request;

import com.melvetro.socialweb.repo.WorkQueueRepo;

/**
 * Only the work-queue repo is set; this request gets no Bus.
 */
public final class WorkQueueConversationsRequestInjector implements be.a_2<WorkQueueConversationsRequest> {
  public static void injectWorkQueueRepo(WorkQueueConversationsRequest instance,
      WorkQueueRepo workQueueRepo) {
    instance.workQueueRepo = workQueueRepo;
  }
}

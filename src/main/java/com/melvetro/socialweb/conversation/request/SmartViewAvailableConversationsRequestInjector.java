package com.melvetro.socialweb.conversation.request;

import com.melvetro.socialweb.repo.SmartViewRepo;

/**
 * The single setter takes the smart-view repo; no Bus is injected into this request.
 */
public final class SmartViewAvailableConversationsRequestInjector implements be.a_2<SmartViewAvailableConversationsRequest> {
  public static void injectSmartViewRepo(SmartViewAvailableConversationsRequest instance,
      SmartViewRepo smartViewRepo) {
    instance.smartViewRepo = smartViewRepo;
  }
}

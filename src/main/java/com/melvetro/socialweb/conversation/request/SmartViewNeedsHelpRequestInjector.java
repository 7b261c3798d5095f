package com.melvetro.socialweb.conversation.request;

import com.melvetro.socialweb.repo.SmartViewRepo;

/**
 * Only the smart-view repo is injected here; this request receives no Bus.
 */
public final class SmartViewNeedsHelpRequestInjector implements be.a_2<SmartViewNeedsHelpRequest> {
  public static void injectSmartViewRepo(SmartViewNeedsHelpRequest instance,
      SmartViewRepo smartViewRepo) {
    instance.smartViewRepo = smartViewRepo;
  }
}

/*
 * Fills a SmartViewNeedsHelpRequest's smartViewRepo field. injectMembers takes one SmartViewRepo
 * from its only provider, and the static setter assigns it directly, with no Bus and no null
 * check.
 */
package com.melvetro.socialweb.conversation.request;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.melvetro.socialweb.repo.SmartViewRepo;

public final class SmartViewNeedsHelpRequestInjector implements MembersInjector<SmartViewNeedsHelpRequest> {
  private final Provider<SmartViewRepo> smartViewRepoProvider;

  public SmartViewNeedsHelpRequestInjector(Provider<SmartViewRepo> smartViewRepoProvider) {
    this.smartViewRepoProvider = smartViewRepoProvider;
  }

  @Override
  public void injectMembers(SmartViewNeedsHelpRequest instance) {
    injectSmartViewRepo(instance, smartViewRepoProvider.get());
  }

  public static void injectSmartViewRepo(SmartViewNeedsHelpRequest instance,
      SmartViewRepo smartViewRepo) {
    instance.smartViewRepo = smartViewRepo;
  }
}

/*
 * Fills a SmartViewAvailableConversationsRequest's smartViewRepo field with one value from a
 * single stored provider, assigned through a static setter. No Bus is injected.
 */
package com.melvetro.socialweb.conversation.request;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.melvetro.socialweb.repo.SmartViewRepo;

public final class SmartViewAvailableConversationsRequestInjector implements MembersInjector<SmartViewAvailableConversationsRequest> {
  private final Provider<SmartViewRepo> smartViewRepoProvider;

  public SmartViewAvailableConversationsRequestInjector(Provider<SmartViewRepo> smartViewRepoProvider) {
    this.smartViewRepoProvider = smartViewRepoProvider;
  }

  @Override
  public void injectMembers(SmartViewAvailableConversationsRequest instance) {
    // A null from the provider is stored as is.
    injectSmartViewRepo(instance, smartViewRepoProvider.get());
  }

  public static void injectSmartViewRepo(SmartViewAvailableConversationsRequest instance,
      SmartViewRepo smartViewRepo) {
    instance.smartViewRepo = smartViewRepo;
  }
}

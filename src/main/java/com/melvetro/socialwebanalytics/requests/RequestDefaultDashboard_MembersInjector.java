/*
 * Fills the repo and objectMapper fields of a RequestDefaultDashboard instance from two providers.
 * injectMembers takes one value from each provider per call and sets repo before objectMapper
 * through the static helpers. Those helpers assign the fields directly and can be called on their
 * own. The @Named qualifier on injectObjectMapper matches the field's qualifier, so it receives
 * the safeObjectMapper binding.
 */
package com.melvetro.socialwebanalytics.requests;

import dagger.MembersInjector;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.melvetro.socialwebanalytics.repo.DashboardRepo;

import javax.inject.Named;
import javax.inject.Provider;

public final class RequestDefaultDashboard_MembersInjector implements MembersInjector<RequestDefaultDashboard> {
  private final Provider<DashboardRepo> repoProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  public RequestDefaultDashboard_MembersInjector(Provider<DashboardRepo> repoProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    this.repoProvider = repoProvider;
    this.objectMapperProvider = objectMapperProvider;
  }

  public static MembersInjector<RequestDefaultDashboard> create(
      Provider<DashboardRepo> repoProvider, Provider<ObjectMapper> objectMapperProvider) {
    return new RequestDefaultDashboard_MembersInjector(repoProvider, objectMapperProvider);
  }

  @Override
  public void injectMembers(RequestDefaultDashboard instance) {
    injectRepo(instance, repoProvider.get());
    injectObjectMapper(instance, objectMapperProvider.get());
  }

  public static void injectRepo(RequestDefaultDashboard instance, DashboardRepo repo) {
    instance.repo = repo;
  }

  @Named("safeObjectMapper")
  public static void injectObjectMapper(RequestDefaultDashboard instance,
      ObjectMapper objectMapper) {
    instance.objectMapper = objectMapper;
  }
}

/*
 * Fills the repo and objectMapper fields of a RequestDashboard instance from two providers.
 * injectMembers takes one value from each provider per call and sets repo first, then
 * objectMapper, through the static helpers. Each helper assigns its field directly and can be used
 * on its own. The @Named qualifier on injectObjectMapper selects the safeObjectMapper binding for
 * that field.
 */
package com.melvetro.socialwebanalytics.requests;

import dagger.MembersInjector;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.melvetro.socialwebanalytics.repo.DashboardRepo;

import javax.inject.Named;
import javax.inject.Provider;

public final class RequestDashboard_MembersInjector implements MembersInjector<RequestDashboard> {
  private final Provider<DashboardRepo> repoProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  public RequestDashboard_MembersInjector(Provider<DashboardRepo> repoProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    this.repoProvider = repoProvider;
    this.objectMapperProvider = objectMapperProvider;
  }

  public static MembersInjector<RequestDashboard> create(Provider<DashboardRepo> repoProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    return new RequestDashboard_MembersInjector(repoProvider, objectMapperProvider);
  }

  @Override
  public void injectMembers(RequestDashboard instance) {
    injectRepo(instance, repoProvider.get());
    injectObjectMapper(instance, objectMapperProvider.get());
  }

  public static void injectRepo(RequestDashboard instance, DashboardRepo repo) {
    instance.repo = repo;
  }

  @Named("safeObjectMapper")
  public static void injectObjectMapper(RequestDashboard instance, ObjectMapper objectMapper) {
    instance.objectMapper = objectMapper;
  }
}

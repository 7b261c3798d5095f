/*
 * Fills the repo and objectMapper fields of a RequestDashboardList instance from two providers.
 * injectMembers takes one value from each provider per call and sets repo before objectMapper
 * through the static helpers. Those helpers write the fields directly and can be called on their
 * own. The @Named qualifier on injectObjectMapper matches the one on the target field, which ties
 * it to the safeObjectMapper binding.
 */
package com.melvetro.socialwebanalytics.requests;

import dagger.MembersInjector;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.melvetro.socialwebanalytics.repo.DashboardRepo;

import javax.inject.Named;
import javax.inject.Provider;

public final class RequestDashboardList_MembersInjector implements MembersInjector<RequestDashboardList> {
  private final Provider<DashboardRepo> repoProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  public RequestDashboardList_MembersInjector(Provider<DashboardRepo> repoProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    this.repoProvider = repoProvider;
    this.objectMapperProvider = objectMapperProvider;
  }

  public static MembersInjector<RequestDashboardList> create(Provider<DashboardRepo> repoProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    return new RequestDashboardList_MembersInjector(repoProvider, objectMapperProvider);
  }

  @Override
  public void injectMembers(RequestDashboardList instance) {
    injectRepo(instance, repoProvider.get());
    injectObjectMapper(instance, objectMapperProvider.get());
  }

  public static void injectRepo(RequestDashboardList instance, DashboardRepo repo) {
    instance.repo = repo;
  }

  @Named("safeObjectMapper")
  public static void injectObjectMapper(RequestDashboardList instance, ObjectMapper objectMapper) {
    instance.objectMapper = objectMapper;
  }
}

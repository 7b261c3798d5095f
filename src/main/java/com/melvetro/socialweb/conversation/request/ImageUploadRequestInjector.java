/*
 * Fills an ImageUploadRequest with an ObjectMapper, a Bus and a ConversationRepo. Each is fetched
 * once from its own provider and set in that order through static setters that write the fields
 * directly.
 */
package com.melvetro.socialweb.conversation.request;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.melvetro.socialweb.repo.ConversationRepo;
import com.squareup.otto.Bus;

import javax.inject.Named;

public final class ImageUploadRequestInjector implements MembersInjector<ImageUploadRequest> {
  private final Provider<ObjectMapper> objectMapperProvider;

  private final Provider<Bus> busProvider;

  private final Provider<ConversationRepo> repoProvider;

  public ImageUploadRequestInjector(Provider<ObjectMapper> objectMapperProvider, Provider<Bus> busProvider, Provider<ConversationRepo> repoProvider) {
    this.objectMapperProvider = objectMapperProvider;
    this.busProvider = busProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public void injectMembers(ImageUploadRequest instance) {
    injectObjectMapper(instance, objectMapperProvider.get());
    injectBus(instance, busProvider.get());
    injectRepo(instance, repoProvider.get());
  }

  @Named("safeObjectMapper")
  public static void injectObjectMapper(ImageUploadRequest instance, ObjectMapper objectMapper) {
    instance.objectMapper = objectMapper;
  }

  public static void injectBus(ImageUploadRequest instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectRepo(ImageUploadRequest instance, ConversationRepo repo) {
    instance.repo = repo;
  }
}

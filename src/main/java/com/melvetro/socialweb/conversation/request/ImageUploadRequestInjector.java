package com.melvetro.socialweb.conversation.request;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.melvetro.socialweb.repo.ConversationRepo;
import com.squareup.otto.Bus;

import javax.inject.Named;

public final class ImageUploadRequestInjector implements be.a_2<ImageUploadRequest> {
  /**
   * Only the mapper carries the "safeObjectMapper" qualifier; renaming it changes which
   * ObjectMapper binding fills this field.
   */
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

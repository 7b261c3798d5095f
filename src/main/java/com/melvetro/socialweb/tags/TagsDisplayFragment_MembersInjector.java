/*
 * Assigns the tagRepo field of a TagsDisplayFragment. injectMembers pulls a TagRepo from the
 * Provider on every call and passes it to the static injectRepo, which writes the field.
 */
package com.melvetro.socialweb.tags;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.melvetro.socialweb.repo.TagRepo;

public final class TagsDisplayFragment_MembersInjector implements MembersInjector<TagsDisplayFragment> {
  private final Provider<TagRepo> tagRepoProvider;

  public TagsDisplayFragment_MembersInjector(Provider<TagRepo> tagRepoProvider) {
    this.tagRepoProvider = tagRepoProvider;
  }

  @Override
  public void injectMembers(TagsDisplayFragment instance) {
    injectRepo(instance, tagRepoProvider.get());
  }

  public static void injectRepo(TagsDisplayFragment instance, TagRepo tagRepo) {
    instance.tagRepo = tagRepo;
  }
}

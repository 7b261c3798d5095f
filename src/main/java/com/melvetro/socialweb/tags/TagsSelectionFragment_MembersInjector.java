/*
 * Writes a TagRepo into a TagsSelectionFragment's tagRepo field. injectMembers takes the value
 * from the Provider each time it runs, and injectRepo is the static assignment it delegates to.
 */
package com.melvetro.socialweb.tags;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.melvetro.socialweb.repo.TagRepo;

public final class TagsSelectionFragment_MembersInjector implements MembersInjector<TagsSelectionFragment> {
  private final Provider<TagRepo> tagRepoProvider;

  public TagsSelectionFragment_MembersInjector(Provider<TagRepo> tagRepoProvider) {
    this.tagRepoProvider = tagRepoProvider;
  }

  @Override
  public void injectMembers(TagsSelectionFragment instance) {
    injectRepo(instance, tagRepoProvider.get());
  }

  public static void injectRepo(TagsSelectionFragment instance, TagRepo tagRepo) {
    instance.tagRepo = tagRepo;
  }
}

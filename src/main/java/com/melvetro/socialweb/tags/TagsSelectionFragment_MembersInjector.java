package com.melvetro.socialweb.tags;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.TagRepo;

public final class TagsSelectionFragment_MembersInjector implements MembersInjector<TagsSelectionFragment> {
  /**
   * Same direct assignment as the display fragment, with no null check.
   */
  public static void injectRepo(TagsSelectionFragment instance, TagRepo tagRepo) {
    instance.tagRepo = tagRepo;
  }
}

package com.melvetro.socialweb.tags;

import be.a_2;

import com.melvetro.socialweb.repo.TagRepo;

public final class TagsSelectionFragment_MembersInjector implements a_2<TagsSelectionFragment> {
  /**
   * Same direct assignment as the display fragment, with no null check.
   */
  public static void injectRepo(TagsSelectionFragment instance, TagRepo tagRepo) {
    instance.tagRepo = tagRepo;
  }
}

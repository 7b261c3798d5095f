package com.melvetro.socialweb.tags;

import be.a_2;

import com.melvetro.socialweb.repo.TagRepo;

public final class TagsDisplayFragment_MembersInjector implements a_2<TagsDisplayFragment> {
  /**
   * Sets tagRepo directly; the field needs at least package visibility.
   */
  public static void injectRepo(TagsDisplayFragment instance, TagRepo tagRepo) {
    instance.tagRepo = tagRepo;
  }
}

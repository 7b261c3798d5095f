package com.melvetro.socialweb.tags;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.TagRepo;

public final class TagsDisplayFragment_MembersInjector implements MembersInjector<TagsDisplayFragment> {
  /**
   * Sets tagRepo directly; the field needs at least package visibility.
   */
  public static void injectRepo(TagsDisplayFragment instance, TagRepo tagRepo) {
    instance.tagRepo = tagRepo;
  }
}

/*
 * Supplies a ResponseTemplatesFragment with the Otto Bus and a ResponseTemplatesRepo, fetching
 * each from its stored provider inside injectMembers and assigning it through a static setter.
 */
package com.melvetro.socialweb.common;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.ResponseTemplatesRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class ResponseTemplatesFragment_MembersInjector
    implements MembersInjector<ResponseTemplatesFragment> {
  private final Provider<Bus> busProvider;

  private final Provider<ResponseTemplatesRepo> templateRepoProvider;

  public ResponseTemplatesFragment_MembersInjector(
      Provider<Bus> busProvider, Provider<ResponseTemplatesRepo> templateRepoProvider) {
    this.busProvider = busProvider;
    this.templateRepoProvider = templateRepoProvider;
  }

  @Override
  public void injectMembers(ResponseTemplatesFragment instance) {
    injectBus(instance, busProvider.get());
    injectTemplateRepo(instance, templateRepoProvider.get());
  }

  public static void injectBus(ResponseTemplatesFragment instance, Bus b) {
    instance.bus = b;
  }

  public static void injectTemplateRepo(ResponseTemplatesFragment instance, ResponseTemplatesRepo r) {
    // The repository lands in the fragment's field named repo, not templateRepo, so look there
    // when tracing where the template repository is read.
    instance.repo = r;
  }
}

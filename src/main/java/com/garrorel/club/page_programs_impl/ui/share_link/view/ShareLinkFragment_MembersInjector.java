/*
 * Gives a ShareLinkFragment its view-model factory through Dagger member injection. The Provider
 * is stored once, either directly or through create. Each injectMembers call fetches a factory
 * from it and passes the result to the static setter.
 */
package com.garrorel.club.page_programs_impl.ui.share_link.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareLinkFragment_MembersInjector implements MembersInjector<ShareLinkFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public ShareLinkFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<ShareLinkFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new ShareLinkFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ShareLinkFragment instance) {
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  /**
   * Because it is static, it can set the field without an injector instance. It assigns the field
   * directly, so the field must not be private to ShareLinkFragment.
   */
  public static void injectAbstractViewModelFactory(ShareLinkFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}

/*
 * Sets the view model factory field on a WinnerFragment that already exists, following Dagger's
 * MembersInjector contract. The Provider passed to the constructor or create is read on each
 * injectMembers call. The result goes through the static injectAbstractViewModelFactory, which a
 * caller that already has a factory can use directly.
 */
package com.garrorel.club.page_coralhealth_impl.ui.winner.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WinnerFragment_MembersInjector implements MembersInjector<WinnerFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public WinnerFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<WinnerFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new WinnerFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(WinnerFragment instance) {
    // A new provider read happens for each fragment. Whether fragments end up sharing one factory
    // depends on what the provider returns.
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  public static void injectAbstractViewModelFactory(WinnerFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}

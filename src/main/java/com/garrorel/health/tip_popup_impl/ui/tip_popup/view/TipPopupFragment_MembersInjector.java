/*
 * Sets a TipPopupFragment's abstractViewModelFactory field in one of two ways. An injector
 * instance built by create holds a Provider and sets the field through injectMembers. The static
 * injectAbstractViewModelFactory sets it directly, and DaggerTipPopupComponent calls that method
 * with a value it already has.
 */
package com.garrorel.health.tip_popup_impl.ui.tip_popup.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TipPopupFragment_MembersInjector implements MembersInjector<TipPopupFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public TipPopupFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {

    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<TipPopupFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new TipPopupFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TipPopupFragment instance) {
    // Calls get on the provider for each injection, so whether fragments share one factory depends
    // on the provider passed to create.
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  public static void injectAbstractViewModelFactory(TipPopupFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    // Writes the field directly, so the field must be visible from this package; a null argument
    // is stored as given, without a check.
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}

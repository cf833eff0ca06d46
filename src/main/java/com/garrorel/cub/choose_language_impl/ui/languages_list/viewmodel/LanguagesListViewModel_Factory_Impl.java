/*
 * Adapts LanguagesListViewModel_Factory to the LanguagesListViewModel.Factory interface by
 * forwarding create to the delegate's get, so callers supply only the SavedStateHandle.
 */
package com.garrorel.cub.choose_language_impl.ui.languages_list.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LanguagesListViewModel_Factory_Impl implements LanguagesListViewModel.Factory {
  private final LanguagesListViewModel_Factory delegateFactory;

  LanguagesListViewModel_Factory_Impl(LanguagesListViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LanguagesListViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<LanguagesListViewModel.Factory> create(
      LanguagesListViewModel_Factory delegateFactory) {
    // InstanceFactory returns this one adapter from every get, so every user of the provider
    // shares the same delegate and its interactor providers.
    return InstanceFactory.create(new LanguagesListViewModel_Factory_Impl(delegateFactory));
  }
}

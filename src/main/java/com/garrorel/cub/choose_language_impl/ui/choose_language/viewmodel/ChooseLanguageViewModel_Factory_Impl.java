/*
 * Adapts ChooseLanguageViewModel_Factory to the ChooseLanguageViewModel.Factory interface by
 * forwarding create to the delegate's get, so callers supply only the SavedStateHandle.
 */
package com.garrorel.cub.choose_language_impl.ui.choose_language.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChooseLanguageViewModel_Factory_Impl implements ChooseLanguageViewModel.Factory {
  private final ChooseLanguageViewModel_Factory delegateFactory;

  ChooseLanguageViewModel_Factory_Impl(ChooseLanguageViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ChooseLanguageViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<ChooseLanguageViewModel.Factory> create(
      ChooseLanguageViewModel_Factory delegateFactory) {
    // InstanceFactory returns this one adapter from every get, so all users of the provider share
    // the same delegate, and each create call still makes a new view model.
    return InstanceFactory.create(new ChooseLanguageViewModel_Factory_Impl(delegateFactory));
  }
}

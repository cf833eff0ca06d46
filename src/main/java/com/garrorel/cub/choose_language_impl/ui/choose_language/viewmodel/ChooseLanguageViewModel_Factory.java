/*
 * Builds ChooseLanguageViewModel from a SavedStateHandle given at call time. It holds no
 * dependencies of its own, so create and get return new objects on every call.
 */
package com.garrorel.cub.choose_language_impl.ui.choose_language.viewmodel;

import androidx.lifecycle.SavedStateHandle;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChooseLanguageViewModel_Factory {
  public ChooseLanguageViewModel_Factory() {
  }

  public ChooseLanguageViewModel get(SavedStateHandle savedStateHandle) {
    return newInstance(savedStateHandle);
  }

  public static ChooseLanguageViewModel_Factory create() {
    return new ChooseLanguageViewModel_Factory();
  }

  public static ChooseLanguageViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new ChooseLanguageViewModel(savedStateHandle);
  }
}

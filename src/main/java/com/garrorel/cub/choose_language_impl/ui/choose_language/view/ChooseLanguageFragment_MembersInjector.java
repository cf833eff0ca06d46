/*
 * Sets a ChooseLanguageFragment's abstractViewModelFactory field. The instance method
 * injectMembers pulls a factory from the stored Provider. The static
 * injectAbstractViewModelFactory takes a ready factory, and this feature's component calls it with
 * its cached one.
 */
package com.garrorel.cub.choose_language_impl.ui.choose_language.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ChooseLanguageFragment_MembersInjector implements MembersInjector<ChooseLanguageFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public ChooseLanguageFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<ChooseLanguageFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new ChooseLanguageFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ChooseLanguageFragment instance) {
    // A new get call is made on each injection, so whether fragments share one factory depends on
    // the Provider passed in.
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  public static void injectAbstractViewModelFactory(ChooseLanguageFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    // Writes the field directly, so the field must be visible from this package, and it is
    // overwritten on every call.
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}

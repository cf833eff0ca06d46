/*
 * Fills a GeneralStatusFragment's abstractViewModelFactory field through Dagger's MembersInjector
 * contract. The stored provider is asked for a factory on each injectMembers call. The result goes
 * to the static injectAbstractViewModelFactory, which only assigns the field, so code that already
 * holds a factory can call it directly.
 */
package com.garrorel.club.daily_health_status_impl.ui.general_status.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GeneralStatusFragment_MembersInjector implements MembersInjector<GeneralStatusFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public GeneralStatusFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<GeneralStatusFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new GeneralStatusFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(GeneralStatusFragment instance) {
    // A fresh get per injection means that sharing one factory across fragments depends on the
    // provider's scope.
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  public static void injectAbstractViewModelFactory(GeneralStatusFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}

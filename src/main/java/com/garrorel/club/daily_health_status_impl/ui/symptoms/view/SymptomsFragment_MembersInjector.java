/*
 * Fills a SymptomsFragment's abstractViewModelFactory field through Dagger's MembersInjector
 * contract. The provider given at construction is queried on each injectMembers call. Its result
 * is handed to the static injectAbstractViewModelFactory, which does nothing but assign the field,
 * so callers holding a factory can use that method directly.
 */
package com.garrorel.club.daily_health_status_impl.ui.symptoms.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SymptomsFragment_MembersInjector implements MembersInjector<SymptomsFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public SymptomsFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<SymptomsFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new SymptomsFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SymptomsFragment instance) {
    // Because get runs on every injection, whether fragments share a factory rests on the
    // provider's scope.
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  public static void injectAbstractViewModelFactory(SymptomsFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}

/*
 * Sets the view-model factory field of a NewTagFragment. injectMembers takes a value from the
 * stored provider on every call and passes it to the static setter. A component that already holds
 * a factory can call that setter directly and skip the provider.
 */
package com.garrorel.club.page_clients_impl.ui.new_tag.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewTagFragment_MembersInjector implements MembersInjector<NewTagFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public NewTagFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<NewTagFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new NewTagFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NewTagFragment instance) {
    // The provider is asked again on each call, so injecting the same fragment twice can assign a
    // different factory unless the provider caches its value.
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  public static void injectAbstractViewModelFactory(
      NewTagFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}

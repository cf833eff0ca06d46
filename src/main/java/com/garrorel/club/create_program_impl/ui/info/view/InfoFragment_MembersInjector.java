/*
 * Gives an InfoFragment its view-model factory. The provider passed to the constructor is kept,
 * and on each injectMembers call one factory is obtained from it and stored on the fragment. The
 * static setter covers callers that already have a factory in hand.
 */
package com.garrorel.club.create_program_impl.ui.info.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoFragment_MembersInjector implements MembersInjector<InfoFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public InfoFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<InfoFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new InfoFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(InfoFragment instance) {
    // Calling get() per injection leaves the choice between a shared and a separate factory to the
    // binding's scope.
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  public static void injectAbstractViewModelFactory(InfoFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    // Writing the field directly means it cannot be private on the fragment.
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}

/*
 * Gives a ProgramOrderFragment its view-model factory. The injector keeps a Provider, and each
 * injectMembers call takes one factory from it and stores it in the fragment's
 * abstractViewModelFactory field. The static injectAbstractViewModelFactory performs only the
 * store, so a caller holding a factory can set it without an injector.
 */
package com.garrorel.club.page_programs_impl.ui.program_order.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramOrderFragment_MembersInjector implements MembersInjector<ProgramOrderFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public ProgramOrderFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<ProgramOrderFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new ProgramOrderFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProgramOrderFragment instance) {
    // The provider is consulted once per call, so repeated injection may replace the field with a
    // different factory.
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  public static void injectAbstractViewModelFactory(ProgramOrderFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    // Assigns the field directly, so it must stay visible from this package.
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}

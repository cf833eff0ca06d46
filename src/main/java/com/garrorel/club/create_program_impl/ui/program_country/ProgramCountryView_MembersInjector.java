/*
 * Sets the view-model factory field on a ProgramCountryView through Dagger members injection.
 * injectMembers takes one InjectingSavedStateViewModelFactory from the stored provider and passes
 * it to injectAbstractViewModelFactory, which assigns the field directly; the static setter can
 * also be called on its own with a factory already in hand.
 */
package com.garrorel.club.create_program_impl.ui.program_country;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramCountryView_MembersInjector implements MembersInjector<ProgramCountryView> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public ProgramCountryView_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<ProgramCountryView> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new ProgramCountryView_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProgramCountryView instance) {
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  public static void injectAbstractViewModelFactory(ProgramCountryView instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    // Plain field assignment: a later injection overwrites the earlier factory, and the field must
    // stay visible to this package.
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}

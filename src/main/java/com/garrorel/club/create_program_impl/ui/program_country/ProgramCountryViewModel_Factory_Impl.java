/*
 * Adapts ProgramCountryViewModel_Factory to ProgramCountryViewModel.Factory, so callers supply
 * only the SavedStateHandle while the delegate supplies both interactors. The static create wraps
 * one adapter in an InstanceFactory, which returns that same object from every get.
 */
package com.garrorel.club.create_program_impl.ui.program_country;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ProgramCountryViewModel_Factory_Impl implements ProgramCountryViewModel.Factory {
  private final ProgramCountryViewModel_Factory delegateFactory;

  ProgramCountryViewModel_Factory_Impl(ProgramCountryViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProgramCountryViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  public static Provider<ProgramCountryViewModel.Factory> create(
      ProgramCountryViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ProgramCountryViewModel_Factory_Impl(delegateFactory));
  }
}

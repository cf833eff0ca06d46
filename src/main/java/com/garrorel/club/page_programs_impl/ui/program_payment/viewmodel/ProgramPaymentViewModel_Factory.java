/*
 * Builds ProgramPaymentViewModel objects by pairing a SavedStateHandle, supplied by the caller at
 * creation time, with an AuthInteractor taken from a Provider. The static create wraps the
 * provider in a new factory. get and newInstance both end in the view model's constructor.
 */
package com.garrorel.club.page_programs_impl.ui.program_payment.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.garrorel.club.core_interactors.AuthInteractor;

import javax.inject.Provider;

public final class ProgramPaymentViewModel_Factory {
  private final Provider<AuthInteractor> authInteractorProvider;

  public ProgramPaymentViewModel_Factory(Provider<AuthInteractor> authInteractorProvider) {
    this.authInteractorProvider = authInteractorProvider;
  }

  public ProgramPaymentViewModel get(SavedStateHandle savedStateHandle) {
    // A fresh get on the provider happens for every view model, so any sharing of the interactor
    // comes from its binding.
    return newInstance(savedStateHandle, authInteractorProvider.get());
  }

  public static ProgramPaymentViewModel_Factory create(
      Provider<AuthInteractor> authInteractorProvider) {
    return new ProgramPaymentViewModel_Factory(authInteractorProvider);
  }

  public static ProgramPaymentViewModel newInstance(SavedStateHandle savedStateHandle,
      AuthInteractor authInteractor) {
    return new ProgramPaymentViewModel(savedStateHandle, authInteractor);
  }
}

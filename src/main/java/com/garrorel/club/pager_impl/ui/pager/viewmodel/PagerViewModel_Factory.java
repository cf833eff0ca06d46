/*
 * Builds PagerViewModel instances that combine a SavedStateHandle from the caller with three
 * interactors taken from providers. It is not itself a Provider, because the handle is known only
 * at creation time; PagerViewModel_Factory_Impl exposes it through PagerViewModel.Factory.
 */
package com.garrorel.club.pager_impl.ui.pager.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.garrorel.club.core_interactors.NotificationInteractor;
import com.garrorel.club.core_interactors.ProfileInteractor;
import com.garrorel.club.core_interactors.ProgramsInteractor;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PagerViewModel_Factory {
  private final Provider<NotificationInteractor> notificationInteractorProvider;

  private final Provider<ProgramsInteractor> programsInteractorProvider;

  private final Provider<ProfileInteractor> profileInteractorProvider;

  public PagerViewModel_Factory(Provider<NotificationInteractor> notificationInteractorProvider,
      Provider<ProgramsInteractor> programsInteractorProvider,
      Provider<ProfileInteractor> profileInteractorProvider) {
    this.notificationInteractorProvider = notificationInteractorProvider;
    this.programsInteractorProvider = programsInteractorProvider;
    this.profileInteractorProvider = profileInteractorProvider;
  }

  // Reads all three providers on each call, so each ViewModel gets whatever the providers return
  // at that moment. In DaggerPagerComponent that means fresh AppProvider lookups.
  public PagerViewModel get(SavedStateHandle savedStateHandle) {
    return newInstance(savedStateHandle, notificationInteractorProvider.get(), programsInteractorProvider.get(), profileInteractorProvider.get());
  }

  public static PagerViewModel_Factory create(Provider<NotificationInteractor> notificationInteractorProvider,
      Provider<ProgramsInteractor> programsInteractorProvider,
      Provider<ProfileInteractor> profileInteractorProvider) {
    return new PagerViewModel_Factory(notificationInteractorProvider, programsInteractorProvider, profileInteractorProvider);
  }

  // Constructs the ViewModel directly from ready values, for callers that already hold the
  // interactors instead of providers.
  public static PagerViewModel newInstance(SavedStateHandle savedStateHandle,
      NotificationInteractor notificationInteractor, ProgramsInteractor programsInteractor,
      ProfileInteractor profileInteractor) {
    return new PagerViewModel(savedStateHandle, notificationInteractor, programsInteractor, profileInteractor);
  }
}

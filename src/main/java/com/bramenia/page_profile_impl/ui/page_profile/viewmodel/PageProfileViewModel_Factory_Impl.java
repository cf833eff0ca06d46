/*
 * Exposes PageProfileViewModel_Factory through the PageProfileViewModel.Factory interface. Callers
 * can then create the view model by passing only a SavedStateHandle.
 */
package com.bramenia.page_profile_impl.ui.page_profile.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PageProfileViewModel_Factory_Impl implements PageProfileViewModel.Factory {
  private final PageProfileViewModel_Factory delegateFactory;

  PageProfileViewModel_Factory_Impl(PageProfileViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PageProfileViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  /**
   * Returns a provider that always hands back the single adapter built here, not a new one per
   * request.
   */
  public static Provider<PageProfileViewModel.Factory> create(
      PageProfileViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PageProfileViewModel_Factory_Impl(delegateFactory));
  }
}

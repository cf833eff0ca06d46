/*
 * Lets callers of the ShareLinkViewModel.Factory interface pass only a SavedStateHandle, and
 * forwards each create call to the delegate's get. The static create wraps one adapter in an
 * InstanceFactory, which returns that same adapter on each get.
 */
package com.garrorel.club.page_programs_impl.ui.share_link.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ShareLinkViewModel_Factory_Impl implements ShareLinkViewModel.Factory {
  private final ShareLinkViewModel_Factory delegateFactory;

  ShareLinkViewModel_Factory_Impl(ShareLinkViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ShareLinkViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<ShareLinkViewModel.Factory> create(
      ShareLinkViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ShareLinkViewModel_Factory_Impl(delegateFactory));
  }
}

/*
 * Adapts NewTagViewModel_Factory to the NewTagViewModel.Factory interface, so callers pass only
 * the SavedStateHandle and the delegate supplies the interactor. The static create wraps one
 * adapter in Dagger's InstanceFactory, whose Provider returns that same adapter on every get.
 */
package com.garrorel.club.page_clients_impl.ui.new_tag.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Assisted Factory for creating a {@link NewTagViewModel}
 */
public final class NewTagViewModel_Factory_Impl implements NewTagViewModel.Factory {
  private final NewTagViewModel_Factory delegateFactory;

  NewTagViewModel_Factory_Impl(NewTagViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public NewTagViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<NewTagViewModel.Factory> create(
      NewTagViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new NewTagViewModel_Factory_Impl(delegateFactory));
  }
}

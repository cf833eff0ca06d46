/*
 * Adapts TagsViewModel_Factory to the TagsViewModel.Factory interface, so callers supply only the
 * SavedStateHandle and the delegate fills in both interactors. The static create wraps one adapter
 * in InstanceFactory, which returns that adapter on every get.
 */
package com.garrorel.club.page_clients_impl.ui.tags.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Assisted Factory for creating a {@link TagsViewModel}
 */
public final class TagsViewModel_Factory_Impl implements TagsViewModel.Factory {
  private final TagsViewModel_Factory delegateFactory;

  TagsViewModel_Factory_Impl(TagsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TagsViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<TagsViewModel.Factory> create(TagsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new TagsViewModel_Factory_Impl(delegateFactory));
  }
}

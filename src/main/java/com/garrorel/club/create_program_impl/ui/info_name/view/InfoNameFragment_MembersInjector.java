/*
 * Fills an InfoNameFragment's abstractViewModelFactory field. injectMembers pulls an
 * InjectingSavedStateViewModelFactory from the stored Provider and passes it to the static setter,
 * which assigns it to the fragment.
 */
package com.garrorel.club.create_program_impl.ui.info_name.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoNameFragment_MembersInjector implements MembersInjector<InfoNameFragment> {
  /**
   * Consulted on each injection rather than once at construction, so its scoping decides whether
   * fragments share a factory.
   */
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public InfoNameFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<InfoNameFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new InfoNameFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(InfoNameFragment instance) {
    // A fresh Provider lookup happens here for every fragment instance that is injected.
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  /**
   * Public and static so the field can be set on its own. The assignment needs the fragment's
   * field to be visible from this package.
   */
  public static void injectAbstractViewModelFactory(InfoNameFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}

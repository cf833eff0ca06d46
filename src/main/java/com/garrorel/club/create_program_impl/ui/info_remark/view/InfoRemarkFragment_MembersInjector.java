/*
 * Supplies an InfoRemarkFragment with its view-model factory. injectMembers fetches an
 * InjectingSavedStateViewModelFactory from the stored Provider and stores it in the fragment's
 * abstractViewModelFactory field.
 */
package com.garrorel.club.create_program_impl.ui.info_remark.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoRemarkFragment_MembersInjector implements MembersInjector<InfoRemarkFragment> {
  /**
   * Asked for a value once per injectMembers call. The Provider's scoping determines whether
   * different fragments receive the same factory object.
   */
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public InfoRemarkFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<InfoRemarkFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new InfoRemarkFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(InfoRemarkFragment instance) {
    // The Provider lookup takes place at injection time, once per fragment.
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  /**
   * Static and public, so the field can also be set by passing a factory in directly. The plain
   * assignment means the fragment's field cannot be private.
   */
  public static void injectAbstractViewModelFactory(InfoRemarkFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}

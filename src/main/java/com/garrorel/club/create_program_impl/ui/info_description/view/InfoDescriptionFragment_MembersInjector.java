/*
 * Gives an InfoDescriptionFragment its view-model factory. The injector keeps a Provider. Each
 * injectMembers call asks that Provider for an InjectingSavedStateViewModelFactory and writes it
 * into the fragment's abstractViewModelFactory field.
 */
package com.garrorel.club.create_program_impl.ui.info_description.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoDescriptionFragment_MembersInjector implements MembersInjector<InfoDescriptionFragment> {
  /**
   * This is read once per injectMembers call. Whether several fragments end up sharing one factory
   * object depends on how this Provider is scoped.
   */
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public InfoDescriptionFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<InfoDescriptionFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new InfoDescriptionFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(InfoDescriptionFragment instance) {
    // The Provider is asked at injection time, not in the constructor, so each fragment gets
    // whatever the Provider returns at that moment.
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  /**
   * This is static, so the field can be set directly without an injector instance. The plain
   * assignment means the fragment's field cannot be private.
   */
  public static void injectAbstractViewModelFactory(InfoDescriptionFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}

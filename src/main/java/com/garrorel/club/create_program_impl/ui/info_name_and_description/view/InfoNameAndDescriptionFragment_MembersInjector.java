/*
 * Injects an InjectingSavedStateViewModelFactory into an InfoNameAndDescriptionFragment. The
 * stored Provider is queried inside injectMembers, and the result is written to the fragment's
 * abstractViewModelFactory field by the static helper.
 */
package com.garrorel.club.create_program_impl.ui.info_name_and_description.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoNameAndDescriptionFragment_MembersInjector implements MembersInjector<InfoNameAndDescriptionFragment> {
  /**
   * The one dependency this injector supplies. It is looked up again on every injectMembers call,
   * so the Provider's scoping decides whether fragments share the same factory object.
   */
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public InfoNameAndDescriptionFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<InfoNameAndDescriptionFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new InfoNameAndDescriptionFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(InfoNameAndDescriptionFragment instance) {
    // The Provider lookup happens here, so injecting two fragments performs two separate lookups.
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  /**
   * Static, so the factory can be assigned without going through a Provider. Because it writes the
   * field directly, the field must not be private.
   */
  public static void injectAbstractViewModelFactory(InfoNameAndDescriptionFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}

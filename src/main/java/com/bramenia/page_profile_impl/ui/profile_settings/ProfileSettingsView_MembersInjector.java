/*
 * Gives a profile settings view its view model factory during Dagger member injection. The
 * injector wraps a provider, and injectMembers fetches a factory from it at the moment of
 * injection. The static setter then writes the view's field; until that call, the field keeps its
 * prior value.
 */
package com.bramenia.page_profile_impl.ui.profile_settings;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileSettingsView_MembersInjector implements MembersInjector<ProfileSettingsView> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public ProfileSettingsView_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<ProfileSettingsView> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new ProfileSettingsView_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProfileSettingsView instance) {
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  public static void injectAbstractViewModelFactory(ProfileSettingsView instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    // Assigns the field directly from this class, so the view's field must not be private.
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}

/*
 * Sets a profile info fragment's view model factory field during Dagger member injection. The
 * injector keeps a provider rather than a factory, so each injectMembers call fetches a factory
 * only when it runs. It routes that factory through the static setter, the one method that touches
 * the field.
 */
package com.bramenia.page_profile_impl.ui.profile_info.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileInfoFragment_MembersInjector implements MembersInjector<ProfileInfoFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public ProfileInfoFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<ProfileInfoFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new ProfileInfoFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProfileInfoFragment instance) {
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  public static void injectAbstractViewModelFactory(ProfileInfoFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    // Writes the field directly, so the field cannot be private in the fragment.
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}

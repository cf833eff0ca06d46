/*
 * Injects the view model factory into a notify view through Dagger's MembersInjector contract.
 * create builds an injector around a provider. Each injectMembers call then asks that provider for
 * a factory and stores it on the view through the static setter, which injection code may also
 * call with a ready factory.
 */
package com.bramenia.page_profile_impl.ui.profile_notify;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileNotifyView_MembersInjector implements MembersInjector<ProfileNotifyView> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public ProfileNotifyView_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<ProfileNotifyView> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new ProfileNotifyView_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProfileNotifyView instance) {
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  public static void injectAbstractViewModelFactory(ProfileNotifyView instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    // Needs the view's field to be non-private, since another class assigns it here.
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}

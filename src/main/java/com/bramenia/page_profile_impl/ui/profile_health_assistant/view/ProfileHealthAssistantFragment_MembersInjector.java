/*
 * Fills a profile health assistant fragment's view model factory field as part of Dagger member
 * injection. injectMembers pulls a factory from the held provider only when it runs and passes it
 * to the static setter, which writes the field. Other injection code can call that setter directly
 * with a factory it already holds.
 */
package com.bramenia.page_profile_impl.ui.profile_health_assistant.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileHealthAssistantFragment_MembersInjector implements MembersInjector<ProfileHealthAssistantFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public ProfileHealthAssistantFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<ProfileHealthAssistantFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new ProfileHealthAssistantFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProfileHealthAssistantFragment instance) {
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  public static void injectAbstractViewModelFactory(ProfileHealthAssistantFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    // Writes the field directly, so the field must stay visible to this package.
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}

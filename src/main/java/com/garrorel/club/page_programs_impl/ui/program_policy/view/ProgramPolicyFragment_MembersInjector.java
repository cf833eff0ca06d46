/*
 * Puts a view-model factory into a ProgramPolicyFragment under Dagger's MembersInjector contract.
 * The Provider is captured at construction. injectMembers fetches one factory from it and hands
 * that to the static setter, which assigns the fragment's field. The static setter also lets a
 * caller inject a factory it already holds, without the Provider.
 */
package com.garrorel.club.page_programs_impl.ui.program_policy.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramPolicyFragment_MembersInjector implements MembersInjector<ProgramPolicyFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public ProgramPolicyFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<ProgramPolicyFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new ProgramPolicyFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProgramPolicyFragment instance) {
    // The provider is queried each time a fragment is injected, so whether instances are shared
    // rests on its binding.
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  public static void injectAbstractViewModelFactory(ProgramPolicyFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    // Direct field write, so the field cannot be private; nothing is checked, and a null argument
    // is stored as null.
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}

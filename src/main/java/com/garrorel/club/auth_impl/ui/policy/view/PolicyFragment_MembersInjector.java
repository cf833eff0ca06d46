/*
 * Sets PolicyFragment's abstractViewModelFactory field from a stored Provider. create and the
 * constructor only capture the provider. injectMembers reads it once per call and passes the value
 * to the static setter, which can also be called on its own. The fragment must be injected before
 * it reads the field.
 */
package com.garrorel.club.auth_impl.ui.policy.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PolicyFragment_MembersInjector implements MembersInjector<PolicyFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public PolicyFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<PolicyFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new PolicyFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PolicyFragment instance) {
    // get() runs on every injection, so the provider decides whether fragments share one factory.
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  public static void injectAbstractViewModelFactory(PolicyFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}

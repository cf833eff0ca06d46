/*
 * Fills two fields of a LoginFragment through Dagger's members-injection contract: its view-model
 * factory and its programs feature API. The constructor captures both providers. injectMembers
 * reads each provider once per call and passes the values to separate static helpers, which assign
 * the fields and can each be called alone when only one field needs setting.
 */
package com.garrorel.club.auth_impl.ui.login.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;
import com.bramenia.page_programs.PageProgramsFeatureApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  private final Provider<PageProgramsFeatureApi> pageProgramFeatureApiProvider;

  public LoginFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider,
      Provider<PageProgramsFeatureApi> pageProgramFeatureApiProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
    this.pageProgramFeatureApiProvider = pageProgramFeatureApiProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider,
      Provider<PageProgramsFeatureApi> pageProgramFeatureApiProvider) {
    return new LoginFragment_MembersInjector(abstractViewModelFactoryProvider, pageProgramFeatureApiProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // The factory is set before the feature API, but neither helper reads the other field, so this
    // order does not change the result.
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
    injectPageProgramFeatureApi(instance, pageProgramFeatureApiProvider.get());
  }

  public static void injectAbstractViewModelFactory(LoginFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }

  public static void injectPageProgramFeatureApi(LoginFragment instance,
      PageProgramsFeatureApi pageProgramFeatureApi) {
    // Assigns without checking the value, so a null from the provider is stored as is.
    instance.pageProgramFeatureApi = pageProgramFeatureApi;
  }
}

/*
 * Fills two fields on a UserProgramsPageFragment through Dagger member injection: the view-model
 * factory and the tip popup feature API. Both Providers are stored at construction. Each
 * injectMembers call fetches one value from each Provider and hands it to its own static setter,
 * so callers can also set a single field on its own.
 */
package com.garrorel.club.page_programs_impl.ui.user_programs_page.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;
import com.garrorel.club.tip_popup.TipPopupFeatureApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserProgramsPageFragment_MembersInjector implements MembersInjector<UserProgramsPageFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  private final Provider<TipPopupFeatureApi> tipPopupFeatureApiProvider;

  public UserProgramsPageFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider,
      Provider<TipPopupFeatureApi> tipPopupFeatureApiProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
    this.tipPopupFeatureApiProvider = tipPopupFeatureApiProvider;
  }

  public static MembersInjector<UserProgramsPageFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider,
      Provider<TipPopupFeatureApi> tipPopupFeatureApiProvider) {
    return new UserProgramsPageFragment_MembersInjector(abstractViewModelFactoryProvider, tipPopupFeatureApiProvider);
  }

  @Override
  public void injectMembers(UserProgramsPageFragment instance) {
    // The two fields are set in this order. If the first Provider's get throws, the second field
    // is left unset. Each Provider is asked once per call.
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
    injectTipPopupFeatureApi(instance, tipPopupFeatureApiProvider.get());
  }

  public static void injectAbstractViewModelFactory(UserProgramsPageFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }

  /**
   * Assigns the field directly, so the field must not be private to UserProgramsPageFragment.
   */
  public static void injectTipPopupFeatureApi(UserProgramsPageFragment instance,
      TipPopupFeatureApi tipPopupFeatureApi) {
    instance.tipPopupFeatureApi = tipPopupFeatureApi;
  }
}

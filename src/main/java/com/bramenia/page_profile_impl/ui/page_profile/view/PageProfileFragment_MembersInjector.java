/*
 * Fills two fields of an existing PageProfileFragment: the view-model factory and the
 * language-choice feature API. injectMembers pulls one value from each provider and routes it
 * through the matching static setter. Callers may also use each setter alone to set a single
 * field.
 */
package com.bramenia.page_profile_impl.ui.page_profile.view;

import com.garrorel.club.choose_language.ChooseLanguageFeatureApi;
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} for {@link PageProfileFragment}.
 */
public final class PageProfileFragment_MembersInjector implements MembersInjector<PageProfileFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  /**
   * Supplies the value for chooseLanguageFeatureApi. It is read fresh in each injectMembers call
   * rather than cached here.
   */
  private final Provider<ChooseLanguageFeatureApi> chooseLanguageFeatureApiProvider;

  public PageProfileFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider,
      Provider<ChooseLanguageFeatureApi> chooseLanguageFeatureApiProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
    this.chooseLanguageFeatureApiProvider = chooseLanguageFeatureApiProvider;
  }

  public static MembersInjector<PageProfileFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider,
      Provider<ChooseLanguageFeatureApi> chooseLanguageFeatureApiProvider) {
    return new PageProfileFragment_MembersInjector(abstractViewModelFactoryProvider, chooseLanguageFeatureApiProvider);
  }

  @Override
  public void injectMembers(PageProfileFragment instance) {
    // The factory is assigned before the language API, and both providers are queried on every
    // call. If the first provider throws, the second field is left unset.
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
    injectChooseLanguageFeatureApi(instance, chooseLanguageFeatureApiProvider.get());
  }

  public static void injectAbstractViewModelFactory(PageProfileFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }

  /**
   * Plain field assignment with no checks; calling it again replaces the previous API object.
   */
  public static void injectChooseLanguageFeatureApi(PageProfileFragment instance,
      ChooseLanguageFeatureApi chooseLanguageFeatureApi) {
    instance.chooseLanguageFeatureApi = chooseLanguageFeatureApi;
  }
}

/*
 * Sets the five injected fields of PagerFragment: a saved-state view-model factory and four page
 * feature APIs. As a MembersInjector, injectMembers pulls one value from each stored Provider and
 * hands it to the matching static inject method. The static methods can also be called alone,
 * which is how DaggerPagerComponent injects the fragment without creating this class. Values are
 * assigned as given, with no null checks.
 */
package com.garrorel.club.pager_impl.ui.pager.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;
import com.garrorel.club.page_clients.PageClientsFeatureApi;
import com.garrorel.club.page_coralhealth.PageCoralHealthFeatureApi;
import com.bramenia.page_profile.PageProfileFeatureApi;
import com.bramenia.page_programs.PageProgramsFeatureApi;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PagerFragment_MembersInjector implements MembersInjector<PagerFragment> {
  // Each provider is read once per injectMembers call, so whether a fragment gets a shared or a
  // new instance depends on the provider passed in.
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  private final Provider<PageCoralHealthFeatureApi> pageCoralHealthFeatureApiProvider;

  private final Provider<PageProgramsFeatureApi> pageProgramsFeatureApiProvider;

  private final Provider<PageClientsFeatureApi> pageClientsFeatureApiProvider;

  private final Provider<PageProfileFeatureApi> pageProfileFeatureApiProvider;

  public PagerFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider,
      Provider<PageCoralHealthFeatureApi> pageCoralHealthFeatureApiProvider,
      Provider<PageProgramsFeatureApi> pageProgramsFeatureApiProvider,
      Provider<PageClientsFeatureApi> pageClientsFeatureApiProvider,
      Provider<PageProfileFeatureApi> pageProfileFeatureApiProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
    this.pageCoralHealthFeatureApiProvider = pageCoralHealthFeatureApiProvider;
    this.pageProgramsFeatureApiProvider = pageProgramsFeatureApiProvider;
    this.pageClientsFeatureApiProvider = pageClientsFeatureApiProvider;
    this.pageProfileFeatureApiProvider = pageProfileFeatureApiProvider;
  }

  // Only stores the providers; nothing is read from them until injectMembers runs.
  public static MembersInjector<PagerFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider,
      Provider<PageCoralHealthFeatureApi> pageCoralHealthFeatureApiProvider,
      Provider<PageProgramsFeatureApi> pageProgramsFeatureApiProvider,
      Provider<PageClientsFeatureApi> pageClientsFeatureApiProvider,
      Provider<PageProfileFeatureApi> pageProfileFeatureApiProvider) {
    return new PagerFragment_MembersInjector(abstractViewModelFactoryProvider, pageCoralHealthFeatureApiProvider, pageProgramsFeatureApiProvider, pageClientsFeatureApiProvider, pageProfileFeatureApiProvider);
  }

  @Override
  public void injectMembers(PagerFragment instance) {
    // Fields are filled in a fixed order, view-model factory first. If a provider throws, the
    // fields before it stay set and the later ones keep their previous values.
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
    injectPageCoralHealthFeatureApi(instance, pageCoralHealthFeatureApiProvider.get());
    injectPageProgramsFeatureApi(instance, pageProgramsFeatureApiProvider.get());
    injectPageClientsFeatureApi(instance, pageClientsFeatureApiProvider.get());
    injectPageProfileFeatureApi(instance, pageProfileFeatureApiProvider.get());
  }

  // Writes the field directly, so PagerFragment must declare it non-private and this class must
  // stay in PagerFragment's package.
  public static void injectAbstractViewModelFactory(PagerFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }

  public static void injectPageCoralHealthFeatureApi(PagerFragment instance,
      PageCoralHealthFeatureApi pageCoralHealthFeatureApi) {
    instance.pageCoralHealthFeatureApi = pageCoralHealthFeatureApi;
  }

  public static void injectPageProgramsFeatureApi(PagerFragment instance,
      PageProgramsFeatureApi pageProgramsFeatureApi) {
    instance.pageProgramsFeatureApi = pageProgramsFeatureApi;
  }

  // Like the other setters, this overwrites any value already in the field, so injecting twice
  // replaces the earlier instances.
  public static void injectPageClientsFeatureApi(PagerFragment instance,
      PageClientsFeatureApi pageClientsFeatureApi) {
    instance.pageClientsFeatureApi = pageClientsFeatureApi;
  }

  public static void injectPageProfileFeatureApi(PagerFragment instance,
      PageProfileFeatureApi pageProfileFeatureApi) {
    instance.pageProfileFeatureApi = pageProfileFeatureApi;
  }
}

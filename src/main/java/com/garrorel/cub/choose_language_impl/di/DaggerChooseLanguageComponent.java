/*
 * Wires the choose-language feature's dependency graph from one AppProvider. The Builder checks
 * that an AppProvider was given, and the constructor runs initialize once to build every provider.
 * The two inject methods then place a shared InjectingSavedStateViewModelFactory into each
 * fragment. That factory holds a two-entry map from view-model class to an assisted factory, so it
 * can create ChooseLanguageViewModel or LanguagesListViewModel with a SavedStateHandle supplied at
 * creation time. The interactors are not stored, and each get on their providers asks the
 * AppProvider again.
 */
package com.garrorel.cub.choose_language_impl.di;

import androidx.lifecycle.ViewModel;

import com.garrorel.club.core_di.app_provider.AppProvider;
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory;
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory_Factory;
import com.garrorel.club.core_interactors.AppSettingsInteractor;
import com.garrorel.club.core_interactors.LocationsInteractor;
import com.garrorel.cub.choose_language_impl.ui.choose_language.view.ChooseLanguageFragment;
import com.garrorel.cub.choose_language_impl.ui.choose_language.view.ChooseLanguageFragment_MembersInjector;
import com.garrorel.cub.choose_language_impl.ui.choose_language.viewmodel.ChooseLanguageViewModel;
import com.garrorel.cub.choose_language_impl.ui.choose_language.viewmodel.ChooseLanguageViewModel_Factory;
import com.garrorel.cub.choose_language_impl.ui.choose_language.viewmodel.ChooseLanguageViewModel_Factory_Impl;
import com.garrorel.cub.choose_language_impl.ui.languages_list.view.LanguagesListFragment;
import com.garrorel.cub.choose_language_impl.ui.languages_list.view.LanguagesListFragment_MembersInjector;
import com.garrorel.cub.choose_language_impl.ui.languages_list.viewmodel.LanguagesListViewModel;
import com.garrorel.cub.choose_language_impl.ui.languages_list.viewmodel.LanguagesListViewModel_Factory;
import com.garrorel.cub.choose_language_impl.ui.languages_list.viewmodel.LanguagesListViewModel_Factory_Impl;

import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.Map;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerChooseLanguageComponent implements ChooseLanguageComponent {
  private Provider<ChooseLanguageViewModel.Factory> chooseLanguageViewModelFactoryProvider;

  private ChooseLanguageViewModel_Factory chooseLanguageViewModelProvider;

  private Provider<LocationsInteractor> provideLocationsInteractorProvider;

  private Provider<AppSettingsInteractor> provideAppSettingsInteractorProvider;

  private LanguagesListViewModel_Factory languagesListViewModelProvider;

  private Provider<LanguagesListViewModel.Factory> languagesListViewModelFactoryProvider;

  // Keys are view-model classes, and values are providers of factories that take a
  // SavedStateHandle. The raw Provider casts in initialize fit the concrete factory providers into
  // this wildcard value type.
  private Provider<Map<Class<? extends ViewModel>, Provider<AssistedSavedStateViewModelFactory<? extends ViewModel>>>> mapProvider;

  private Provider<InjectingSavedStateViewModelFactory> injectingSavedStateViewModelFactoryProvider;

  // The constructor is private, so Builder.build is the only way to obtain a component, and
  // initialize always runs with an AppProvider that build has already checked for null.
  private DaggerChooseLanguageComponent(AppProvider appProviderParam) {

    initialize(appProviderParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  // Order matters here, because each provider is built from fields assigned above it. Moving a
  // line ahead of its inputs would hand a still-null field to the next create call.
  private void initialize(final AppProvider appProviderParam) {
    this.chooseLanguageViewModelProvider = ChooseLanguageViewModel_Factory.create();
    this.chooseLanguageViewModelFactoryProvider = ChooseLanguageViewModel_Factory_Impl.create(chooseLanguageViewModelProvider);
    // Interactors are fetched from the AppProvider on demand, and the LanguagesListViewModel
    // factory reads both each time it builds a view model.
    this.provideLocationsInteractorProvider = new LocationsInteractorProvider(appProviderParam);
    this.provideAppSettingsInteractorProvider = new AppSettingsInteractorProvider(appProviderParam);
    this.languagesListViewModelProvider = LanguagesListViewModel_Factory.create(provideLocationsInteractorProvider, provideAppSettingsInteractorProvider);
    this.languagesListViewModelFactoryProvider = LanguagesListViewModel_Factory_Impl.create(languagesListViewModelProvider);
    // builder(2) sizes the map for the two entries below. A view-model class missing from this map
    // gets no factory from this component.
    this.mapProvider = MapProviderFactory.<Class<? extends ViewModel>, AssistedSavedStateViewModelFactory<? extends ViewModel>>builder(2)
        .put(ChooseLanguageViewModel.class, (Provider) chooseLanguageViewModelFactoryProvider).put(LanguagesListViewModel.class, (Provider) languagesListViewModelFactoryProvider)
        .build();
    // SingleCheck caches the first InjectingSavedStateViewModelFactory it builds, so both
    // fragments and repeated injections receive the same instance for the component's lifetime.
    this.injectingSavedStateViewModelFactoryProvider = SingleCheck.provider(InjectingSavedStateViewModelFactory_Factory.create(mapProvider));
  }

  @Override
  public void inject(final ChooseLanguageFragment fragment) {
    injectChooseLanguageFragment(fragment);
  }

  @Override
  public void inject(final LanguagesListFragment fragment) {
    injectLanguagesListFragment(fragment);
  }

  // Only the abstractViewModelFactory field is set. The fragment must already exist, and the
  // returned instance is the same object that was passed in.
  private ChooseLanguageFragment injectChooseLanguageFragment(final ChooseLanguageFragment instance) {
    ChooseLanguageFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  private LanguagesListFragment injectLanguagesListFragment(final LanguagesListFragment instance) {
    LanguagesListFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  public static final class Builder {
    private AppProvider appProvider;

    private Builder() {
    }

    /**
     * build throws an IllegalStateException when appProvider was never called, before any provider
     * is wired.
     */
    public ChooseLanguageComponent build() {
      Preconditions.checkBuilderRequirement(appProvider, AppProvider.class);
      return new DaggerChooseLanguageComponent(appProvider);
    }

    /**
     * A null AppProvider is rejected here with a NullPointerException, rather than at build time.
     */
    public Builder appProvider(final AppProvider appProvider) {
      this.appProvider = Preconditions.checkNotNull(appProvider);
      return this;
    }
  }

  // Adapts AppProvider to a Provider without caching a value, so every get asks the AppProvider
  // again.
  private static class AppSettingsInteractorProvider implements Provider<AppSettingsInteractor> {
    private final AppProvider appProvider;

    AppSettingsInteractorProvider(final AppProvider appProvider) {
      this.appProvider = appProvider;
    }

    @Override
    public AppSettingsInteractor get() {
      // A null from the AppProvider throws a NullPointerException here instead of reaching a view
      // model.
      return Preconditions.checkNotNullFromComponent(appProvider.provideAppSettingsInteractor());
    }
  }

  private static class LocationsInteractorProvider implements Provider<LocationsInteractor> {
    private final AppProvider appProvider;

    LocationsInteractorProvider(final AppProvider appProvider) {
      this.appProvider = appProvider;
    }

    @Override
    public LocationsInteractor get() {
      // Same rule as the settings provider: a null location interactor fails here at lookup time.
      return Preconditions.checkNotNullFromComponent(appProvider.provideLocationsInteractor());
    }
  }
}

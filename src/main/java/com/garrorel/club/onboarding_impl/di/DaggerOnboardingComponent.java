/*
 * Wires the graph that gives an OnboardingFragment its view-model factory, starting from a single
 * AppProvider. The AppProvider checked by Builder reaches initialize(), which chains the
 * providers. An interactor provider feeds OnboardingViewModel_Factory, an adapter exposes it as
 * OnboardingViewModel.Factory, a one-entry map keys it by OnboardingViewModel.class, and
 * InjectingSavedStateViewModelFactory receives the map. inject() copies the result into the
 * fragment's abstractViewModelFactory field.
 */
package com.garrorel.club.onboarding_impl.di;

import androidx.lifecycle.ViewModel;

import com.garrorel.club.core_di.app_provider.AppProvider;
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory;
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory_Factory;
import com.garrorel.club.core_interactors.OnboardingInteractor;
import com.garrorel.club.onboarding_impl.ui.onboarding.view.OnboardingFragment;
import com.garrorel.club.onboarding_impl.ui.onboarding.view.OnboardingFragment_MembersInjector;
import com.garrorel.club.onboarding_impl.ui.onboarding.viewmodel.OnboardingViewModel;
import com.garrorel.club.onboarding_impl.ui.onboarding.viewmodel.OnboardingViewModel_Factory;
import com.garrorel.club.onboarding_impl.ui.onboarding.viewmodel.OnboardingViewModel_Factory_Impl;

import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerOnboardingComponent implements OnboardingComponent {
  /**
   * Fetches the interactor from AppProvider afresh on every get(), so each new view model gets
   * whatever AppProvider currently returns.
   */
  private Provider<OnboardingInteractor> provideOnboardingInteractorProvider;

  private OnboardingViewModel_Factory onboardingViewModelProvider;

  private Provider<OnboardingViewModel.Factory> factoryProvider;

  /**
   * The single key in this map is OnboardingViewModel.class.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<AssistedSavedStateViewModelFactory<? extends ViewModel>>>> mapOfClassOfAndProviderOfAssistedSavedStateViewModelFactoryOfProvider;

  private Provider<InjectingSavedStateViewModelFactory> injectingSavedStateViewModelFactoryProvider;

  private DaggerOnboardingComponent(AppProvider appProvider) {

    initialize(appProvider);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The steps depend on one another in order: each uses the field set just above it, and moving
   * one earlier would hand on a null.
   */
  private void initialize(final AppProvider appProvider) {
    this.provideOnboardingInteractorProvider = new AppProviderOnboardingInteractorProvider(appProvider);
    this.onboardingViewModelProvider = OnboardingViewModel_Factory.create(provideOnboardingInteractorProvider);
    this.factoryProvider = OnboardingViewModel_Factory_Impl.create(onboardingViewModelProvider);
    // The raw Provider cast gets around generic invariance, since a Provider of
    // OnboardingViewModel.Factory is not assignable to the map's value type. builder(1) reserves
    // room for the single entry.
    this.mapOfClassOfAndProviderOfAssistedSavedStateViewModelFactoryOfProvider = MapProviderFactory.<Class<? extends ViewModel>, AssistedSavedStateViewModelFactory<? extends ViewModel>>builder(1).put(OnboardingViewModel.class, (Provider) factoryProvider).build();
    // Because of SingleCheck, the first factory built is reused, so all fragments injected by this
    // component share it.
    this.injectingSavedStateViewModelFactoryProvider = SingleCheck.provider(InjectingSavedStateViewModelFactory_Factory.create(mapOfClassOfAndProviderOfAssistedSavedStateViewModelFactoryOfProvider));
  }

  @Override
  public void inject(OnboardingFragment onboardingFragment) {
    injectOnboardingFragment(onboardingFragment);
  }

  private OnboardingFragment injectOnboardingFragment(OnboardingFragment instance) {
    // Sets the field through the static helper instead of creating a MembersInjector instance.
    OnboardingFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  public static final class Builder {
    private AppProvider appProvider;

    private Builder() {
    }

    public Builder appProvider(AppProvider appProvider) {
      // Rejects null at once with NullPointerException.
      this.appProvider = Preconditions.checkNotNull(appProvider);
      return this;
    }

    public OnboardingComponent build() {
      // Fails with IllegalStateException when appProvider() was never set.
      Preconditions.checkBuilderRequirement(appProvider, AppProvider.class);
      return new DaggerOnboardingComponent(appProvider);
    }
  }

  private static class AppProviderOnboardingInteractorProvider implements Provider<OnboardingInteractor> {
    private final AppProvider appProvider;

    AppProviderOnboardingInteractorProvider(AppProvider appProvider) {
      this.appProvider = appProvider;
    }

    @Override
    public OnboardingInteractor get() {
      // A null from AppProvider raises NullPointerException here rather than reaching
      // OnboardingViewModel.
      return Preconditions.checkNotNullFromComponent(appProvider.provideOnboardingInteractor());
    }
  }
}

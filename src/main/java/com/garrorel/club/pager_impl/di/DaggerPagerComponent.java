/*
 * Builds the object graph for PagerFragment from a single AppProvider. initialize wires the
 * interactor providers into PagerViewModel_Factory and wraps it as PagerViewModel.Factory. It
 * registers that factory under PagerViewModel.class in a one-entry map and feeds the map to a
 * cached InjectingSavedStateViewModelFactory. inject then sets the fragment's view-model factory
 * and four page feature APIs, which are read from AppProvider on every call. Instances come only
 * from Builder, which requires the AppProvider before build.
 */
package com.garrorel.club.pager_impl.di;

import androidx.lifecycle.ViewModel;

import com.garrorel.club.core_di.app_provider.AppProvider;
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory;
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory_Factory;
import com.garrorel.club.core_interactors.NotificationInteractor;
import com.garrorel.club.core_interactors.ProfileInteractor;
import com.garrorel.club.core_interactors.ProgramsInteractor;
import com.garrorel.club.pager_impl.ui.pager.view.PagerFragment;
import com.garrorel.club.pager_impl.ui.pager.view.PagerFragment_MembersInjector;
import com.garrorel.club.pager_impl.ui.pager.viewmodel.PagerViewModel;
import com.garrorel.club.pager_impl.ui.pager.viewmodel.PagerViewModel_Factory;
import com.garrorel.club.pager_impl.ui.pager.viewmodel.PagerViewModel_Factory_Impl;

import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.Map;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerPagerComponent implements PagerComponent {
  // Kept after construction because injectPagerFragment reads the four page feature APIs straight
  // from it on each inject call.
  private final AppProvider appProvider;

  private Provider<NotificationInteractor> provideNotificationInteractorProvider;

  private Provider<ProgramsInteractor> provideProgramsInteractorProvider;

  private Provider<ProfileInteractor> provideProfileInteractorProvider;

  private PagerViewModel_Factory pagerViewModelProvider;

  private Provider<PagerViewModel.Factory> factoryProvider;

  // Holds one entry, PagerViewModel.class mapped to factoryProvider.
  private Provider<Map<Class<? extends ViewModel>, Provider<AssistedSavedStateViewModelFactory<? extends ViewModel>>>> mapOfClassOfAndProviderOfAssistedSavedStateViewModelFactoryOfProvider;

  private Provider<InjectingSavedStateViewModelFactory> injectingSavedStateViewModelFactoryProvider;

  // initialize must run here, before any inject call reads the provider fields.
  private DaggerPagerComponent(AppProvider appProviderParam) {
    this.appProvider = appProviderParam;
    initialize(appProviderParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  // Fields are assigned in dependency order, because each create call reads the fields set before
  // it; moving a line up would pass a still-null provider into a later create call.
  @SuppressWarnings("unchecked")
  private void initialize(final AppProvider appProviderParam) {
    // These adapters ask AppProvider on every get, so this component does not cache the
    // interactors itself.
    this.provideNotificationInteractorProvider = new NotificationInteractorProvider(appProviderParam);
    this.provideProgramsInteractorProvider = new ProgramsInteractorProvider(appProviderParam);
    this.provideProfileInteractorProvider = new ProfileInteractorProvider(appProviderParam);
    this.pagerViewModelProvider = PagerViewModel_Factory.create(provideNotificationInteractorProvider, provideProgramsInteractorProvider, provideProfileInteractorProvider);
    this.factoryProvider = PagerViewModel_Factory_Impl.create(pagerViewModelProvider);
    // Provider generics are invariant, so factoryProvider is cast raw to fit the map's value type.
    this.mapOfClassOfAndProviderOfAssistedSavedStateViewModelFactoryOfProvider = MapProviderFactory.<Class<? extends ViewModel>, AssistedSavedStateViewModelFactory<? extends ViewModel>>builder(1).put(PagerViewModel.class, (Provider) factoryProvider).build();
    // SingleCheck keeps the first factory it builds, so every inject on this component receives
    // the same InjectingSavedStateViewModelFactory.
    this.injectingSavedStateViewModelFactoryProvider = SingleCheck.provider(InjectingSavedStateViewModelFactory_Factory.create(mapOfClassOfAndProviderOfAssistedSavedStateViewModelFactoryOfProvider));
  }

  @Override
  public void inject(PagerFragment fragment) {
    injectPagerFragment(fragment);
  }

  private PagerFragment injectPagerFragment(PagerFragment instance) {
    // The view-model factory is set first. If AppProvider returns null for a later feature API,
    // checkNotNullFromComponent throws NullPointerException and leaves the fragment only partly
    // injected.
    PagerFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    PagerFragment_MembersInjector.injectPageCoralHealthFeatureApi(instance, Preconditions.checkNotNullFromComponent(appProvider.providePageCoralHealthFeature()));
    PagerFragment_MembersInjector.injectPageProgramsFeatureApi(instance, Preconditions.checkNotNullFromComponent(appProvider.providePageProgramsFeature()));
    PagerFragment_MembersInjector.injectPageClientsFeatureApi(instance, Preconditions.checkNotNullFromComponent(appProvider.providePageClientsFeature()));
    PagerFragment_MembersInjector.injectPageProfileFeatureApi(instance, Preconditions.checkNotNullFromComponent(appProvider.providePageProfileFeatureApiImpl()));
    return instance;
  }

  public static final class Builder {
    private AppProvider appProvider;

    private Builder() {
    }

    /**
     * Rejects null at once with NullPointerException, rather than at build time.
     */
    public Builder appProvider(AppProvider appProvider) {
      this.appProvider = Preconditions.checkNotNull(appProvider);
      return this;
    }

    public PagerComponent build() {
      // Throws IllegalStateException if appProvider was never set.
      Preconditions.checkBuilderRequirement(appProvider, AppProvider.class);
      return new DaggerPagerComponent(appProvider);
    }
  }

  // Turns one AppProvider accessor into a Provider. get asks AppProvider again on each call and
  // throws NullPointerException if it returns null.
  private static class NotificationInteractorProvider implements Provider<NotificationInteractor> {
    private final AppProvider appProvider;

    NotificationInteractorProvider(AppProvider appProvider) {
      this.appProvider = appProvider;
    }

    @Override
    public NotificationInteractor get() {
      return Preconditions.checkNotNullFromComponent(appProvider.provideNotificationInteractor());
    }
  }

  private static class ProgramsInteractorProvider implements Provider<ProgramsInteractor> {
    private final AppProvider appProvider;

    ProgramsInteractorProvider(AppProvider appProvider) {
      this.appProvider = appProvider;
    }

    @Override
    public ProgramsInteractor get() {
      return Preconditions.checkNotNullFromComponent(appProvider.provideProgramsInteractor());
    }
  }

  private static class ProfileInteractorProvider implements Provider<ProfileInteractor> {
    private final AppProvider appProvider;

    ProfileInteractorProvider(AppProvider appProvider) {
      this.appProvider = appProvider;
    }

    @Override
    public ProfileInteractor get() {
      return Preconditions.checkNotNullFromComponent(appProvider.provideProfileInteractor());
    }
  }
}

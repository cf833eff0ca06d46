/*
 * Wires the daily health status feature's three fragments to one view model factory, taking
 * interactors from an AppProvider passed to the Builder. initialize builds providers in dependency
 * order: the interactor providers come first. Next come each view model's factory and its
 * interface adapter, then a three-entry map keyed by view model class. Last is an
 * InjectingSavedStateViewModelFactory provider cached per component. Each inject overload routes
 * to a private helper that writes that cached factory into the fragment's abstractViewModelFactory
 * field.
 */
package com.garrorel.club.daily_health_status_impl.di;

import androidx.lifecycle.ViewModel;

import com.garrorel.club.core_di.app_provider.AppProvider;
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory;
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory_Factory;
import com.garrorel.club.core_interactors.DailyHealthStatusInteractor;
import com.garrorel.club.core_interactors.ProfileInteractor;
import com.garrorel.club.daily_health_status_impl.ui.daily_health_status.view.DailyHealthStatusFragment;
import com.garrorel.club.daily_health_status_impl.ui.daily_health_status.view.DailyHealthStatusFragment_MembersInjector;
import com.garrorel.club.daily_health_status_impl.ui.daily_health_status.viewmodel.DailyHealthStatusViewModel;
import com.garrorel.club.daily_health_status_impl.ui.daily_health_status.viewmodel.DailyHealthStatusViewModel_Factory;
import com.garrorel.club.daily_health_status_impl.ui.daily_health_status.viewmodel.DailyHealthStatusViewModel_Factory_Impl;
import com.garrorel.club.daily_health_status_impl.ui.general_status.view.GeneralStatusFragment;
import com.garrorel.club.daily_health_status_impl.ui.general_status.view.GeneralStatusFragment_MembersInjector;
import com.garrorel.club.daily_health_status_impl.ui.general_status.viewmodel.GeneralStatusViewModel;
import com.garrorel.club.daily_health_status_impl.ui.general_status.viewmodel.GeneralStatusViewModel_Factory;
import com.garrorel.club.daily_health_status_impl.ui.general_status.viewmodel.GeneralStatusViewModel_Factory_Impl;
import com.garrorel.club.daily_health_status_impl.ui.symptoms.view.SymptomsFragment;
import com.garrorel.club.daily_health_status_impl.ui.symptoms.view.SymptomsFragment_MembersInjector;
import com.garrorel.club.daily_health_status_impl.ui.symptoms.viewmodel.SymptomsViewModel;
import com.garrorel.club.daily_health_status_impl.ui.symptoms.viewmodel.SymptomsViewModel_Factory;
import com.garrorel.club.daily_health_status_impl.ui.symptoms.viewmodel.SymptomsViewModel_Factory_Impl;

import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerDailyHealthStatusComponent implements DailyHealthStatusComponent {
  /**
   * The three view model factory fields are set only in initialize and serve as delegates for the
   * adapter providers below.
   */
  private SymptomsViewModel_Factory symptomsViewModelProvider;

  private GeneralStatusViewModel_Factory generalStatusViewModelProvider;

  private DailyHealthStatusViewModel_Factory dailyHealthStatusViewModelProvider;

  /**
   * Backed by builder.appProvider; each get asks the AppProvider again, so no interactor is cached
   * here.
   */
  private Provider<DailyHealthStatusInteractor> provideDailyHealthStatusInteractorProvider;

  private Provider<ProfileInteractor> provideProfileInteractorProvider;

  /**
   * Providers of the assisted factory interfaces, stored in the map under each view model's class.
   */
  private Provider<GeneralStatusViewModel.Factory> generalStatusFactoryProvider;

  private Provider<DailyHealthStatusViewModel.Factory> dailyHealthStatusFactoryProvider;

  private Provider<SymptomsViewModel.Factory> symptomsFactoryProvider;

  /**
   * Maps a view model class to the provider of its assisted factory; it is passed to
   * InjectingSavedStateViewModelFactory_Factory.create.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<AssistedSavedStateViewModelFactory<
      ? extends ViewModel>>>> assistedFactoryMapProvider;

  /**
   * Every inject helper reads from this provider.
   */
  private Provider<InjectingSavedStateViewModelFactory> injectingSavedStateViewModelFactoryProvider;

  /**
   * Reached only through Builder.build, which first checks that appProvider was set.
   */
  private DaggerDailyHealthStatusComponent(Builder builder) {
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider must be created before the one that takes it as an argument; reordering these
   * steps would hand a still-null field to a factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideDailyHealthStatusInteractorProvider = new DailyHealthStatusInteractorProvider(builder.appProvider);
    this.provideProfileInteractorProvider = new ProfileInteractorProvider(builder.appProvider);
    // General status needs both interactor providers, symptoms needs only the daily health status
    // one, and the daily health status view model needs none.
    this.generalStatusViewModelProvider = GeneralStatusViewModel_Factory.create(provideDailyHealthStatusInteractorProvider, provideProfileInteractorProvider);
    this.generalStatusFactoryProvider = GeneralStatusViewModel_Factory_Impl.create(generalStatusViewModelProvider);
    this.dailyHealthStatusViewModelProvider = DailyHealthStatusViewModel_Factory.create();
    this.dailyHealthStatusFactoryProvider = DailyHealthStatusViewModel_Factory_Impl.create(dailyHealthStatusViewModelProvider);
    this.symptomsViewModelProvider = SymptomsViewModel_Factory.create(provideDailyHealthStatusInteractorProvider);
    this.symptomsFactoryProvider = SymptomsViewModel_Factory_Impl.create(symptomsViewModelProvider);
    // builder(3) sizes the map for the three put calls. The raw Provider casts let each typed
    // factory provider fit the map's wildcard value type, which is why this method suppresses
    // unchecked warnings.
    this.assistedFactoryMapProvider = MapProviderFactory.<Class<? extends ViewModel>, AssistedSavedStateViewModelFactory<? extends ViewModel>>builder(3)
        .put(GeneralStatusViewModel.class, (Provider) generalStatusFactoryProvider)
        .put(DailyHealthStatusViewModel.class, (Provider) dailyHealthStatusFactoryProvider)
        .put(SymptomsViewModel.class, (Provider) symptomsFactoryProvider)
        .build();
    // SingleCheck keeps the first value get returns, so all three fragments injected by this
    // component receive the same factory object.
    this.injectingSavedStateViewModelFactoryProvider = SingleCheck.provider(InjectingSavedStateViewModelFactory_Factory.create(assistedFactoryMapProvider));
  }

  /**
   * The three overloads differ only by fragment type, and each delegates to its private helper.
   */
  @Override
  public void inject(GeneralStatusFragment fragment) {
    injectGeneralStatusFragment(fragment);
  }

  @Override
  public void inject(SymptomsFragment fragment) {
    injectSymptomsFragment(fragment);
  }

  @Override
  public void inject(DailyHealthStatusFragment fragment) {
    injectDailyHealthStatusFragment(fragment);
  }

  /**
   * Calling get here creates the shared factory on first use; the fragment is returned, but inject
   * ignores it.
   */
  private GeneralStatusFragment injectGeneralStatusFragment(GeneralStatusFragment instance) {
    GeneralStatusFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  private SymptomsFragment injectSymptomsFragment(SymptomsFragment instance) {
    SymptomsFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  private DailyHealthStatusFragment injectDailyHealthStatusFragment(DailyHealthStatusFragment instance) {
    DailyHealthStatusFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Holds the one required dependency. The setter rejects null immediately, and build fails
   * through checkBuilderRequirement if appProvider was never set.
   */
  public static final class Builder {
    private AppProvider appProvider;

    private Builder() {
    }

    public Builder appProvider(AppProvider appProvider) {
      this.appProvider = Preconditions.checkNotNull(appProvider);
      return this;
    }

    /**
     * Each call makes a separate component with its own cached view model factory.
     */
    public DailyHealthStatusComponent build() {
      Preconditions.checkBuilderRequirement(appProvider, AppProvider.class);
      return new DaggerDailyHealthStatusComponent(this);
    }
  }

  /**
   * Asks appProvider on each get and throws instead of returning null if the AppProvider gives no
   * interactor, so the failure surfaces where the interactor is requested.
   */
  private static class DailyHealthStatusInteractorProvider implements Provider<DailyHealthStatusInteractor> {
    private final AppProvider appProvider;

    DailyHealthStatusInteractorProvider(AppProvider appProvider) {
      this.appProvider = appProvider;
    }

    @Override
    public DailyHealthStatusInteractor get() {
      return Preconditions.checkNotNullFromComponent(appProvider.provideDailyHealthStatusInteractor());
    }
  }

  /**
   * Follows the same pattern for ProfileInteractor: a fresh AppProvider call on every get, with a
   * null result rejected.
   */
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

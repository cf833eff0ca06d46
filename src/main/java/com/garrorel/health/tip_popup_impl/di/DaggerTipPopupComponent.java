/*
 * Builds the view-model wiring for the tip popup. The Builder requires an AppProvider, and
 * initialize wraps TipPopupViewModel_Factory in its _Factory_Impl. That single wrapper goes into a
 * one-entry map keyed by TipPopupViewModel, and the map is handed to a cached
 * InjectingSavedStateViewModelFactory. inject then writes that factory into a TipPopupFragment.
 */
package com.garrorel.health.tip_popup_impl.di;

import androidx.lifecycle.ViewModel;

import com.garrorel.club.core_di.app_provider.AppProvider;
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory;
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory_Factory;
import com.garrorel.health.tip_popup_impl.ui.tip_popup.view.TipPopupFragment;
import com.garrorel.health.tip_popup_impl.ui.tip_popup.view.TipPopupFragment_MembersInjector;
import com.garrorel.health.tip_popup_impl.ui.tip_popup.viewmodel.TipPopupViewModel;
import com.garrorel.health.tip_popup_impl.ui.tip_popup.viewmodel.TipPopupViewModel_Factory;
import com.garrorel.health.tip_popup_impl.ui.tip_popup.viewmodel.TipPopupViewModel_Factory_Impl;

import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerTipPopupComponent implements TipPopupComponent {
  private Provider<TipPopupViewModel.Factory> tipPopupViewModelFactoryProvider;

  private Provider<InjectingSavedStateViewModelFactory> injectingSavedStateViewModelFactoryProvider;

  private Provider<Map<Class<? extends ViewModel>, Provider<AssistedSavedStateViewModelFactory<? extends ViewModel>>>> viewModelFactoryMapProvider;

  private TipPopupViewModel_Factory tipPopupViewModelProvider;

  /**
   * The AppProvider is checked by the Builder but not stored, and initialize does not read it,
   * since no dependency here comes from it.
   */
  private DaggerTipPopupComponent(AppProvider appProvider) {

    initialize(appProvider);

  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppProvider appProvider;

    private Builder() {
    }

    public Builder appProvider(AppProvider appProvider) {
      this.appProvider = Preconditions.checkNotNull(appProvider);
      return this;
    }

    /**
     * Throws an IllegalStateException when appProvider was never set, even though the graph built
     * below calls none of its methods.
     */
    public TipPopupComponent build() {
      Preconditions.checkBuilderRequirement(appProvider, AppProvider.class);
      return new DaggerTipPopupComponent(appProvider);
    }
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppProvider appProvider) {

    this.tipPopupViewModelProvider = TipPopupViewModel_Factory.create();
    this.tipPopupViewModelFactoryProvider = TipPopupViewModel_Factory_Impl.create(tipPopupViewModelProvider);
    // Sized for one entry, matching the single put; the raw Provider cast widens the typed factory
    // provider to the map's value type.
    this.viewModelFactoryMapProvider =
        MapProviderFactory
            .<Class<? extends ViewModel>, AssistedSavedStateViewModelFactory<? extends ViewModel>>builder(1)
            .put(TipPopupViewModel.class, (Provider) tipPopupViewModelFactoryProvider)
            .build();
    // Because of SingleCheck, every inject on this component hands out the same factory instance.
    this.injectingSavedStateViewModelFactoryProvider = SingleCheck.provider(InjectingSavedStateViewModelFactory_Factory.create(viewModelFactoryMapProvider));
  }

  @Override
  public void inject(TipPopupFragment fragment) {
    injectTipPopupFragment(fragment);
  }

  /**
   * Reads the cached factory at injection time, so fragments injected later still receive the
   * instance created on the first call.
   */
  private TipPopupFragment injectTipPopupFragment(TipPopupFragment instance) {
    TipPopupFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }
}

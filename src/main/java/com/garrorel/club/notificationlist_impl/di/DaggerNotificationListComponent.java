/*
 * Builds, from one AppProvider, the object graph that gives a NotificationListFragment its
 * view-model factory. Builder insists on an AppProvider and passes it to the private constructor,
 * whose initialize() wires a chain of providers. The interactor provider feeds
 * NotificationListViewModel_Factory, which is adapted to NotificationListViewModel.Factory. That
 * adapter is stored in a one-entry map keyed by the view-model class, and the map is handed to
 * InjectingSavedStateViewModelFactory. inject() then sets the fragment's abstractViewModelFactory
 * from the end of that chain.
 */
package com.garrorel.club.notificationlist_impl.di;

import androidx.lifecycle.ViewModel;

import com.garrorel.club.core_di.app_provider.AppProvider;
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory;
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory_Factory;
import com.garrorel.club.core_interactors.NotificationInteractor;
import com.garrorel.club.notificationlist_impl.ui.notificationlist.view.NotificationListFragment;
import com.garrorel.club.notificationlist_impl.ui.notificationlist.view.NotificationListFragment_MembersInjector;
import com.garrorel.club.notificationlist_impl.ui.notificationlist.viewmodel.NotificationListViewModel;
import com.garrorel.club.notificationlist_impl.ui.notificationlist.viewmodel.NotificationListViewModel_Factory;
import com.garrorel.club.notificationlist_impl.ui.notificationlist.viewmodel.NotificationListViewModel_Factory_Impl;

import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerNotificationListComponent implements NotificationListComponent {
  /**
   * Asks AppProvider on every get() and keeps no copy, so each new view model gets whatever
   * interactor AppProvider returns at that moment.
   */
  private Provider<NotificationInteractor> provideNotificationInteractorProvider;

  private NotificationListViewModel_Factory notificationListViewModelProvider;

  private Provider<NotificationListViewModel.Factory> factoryProvider;

  /**
   * Maps each view-model class to the provider of its assisted factory.
   * NotificationListViewModel.class is the only key here.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<AssistedSavedStateViewModelFactory<? extends ViewModel>>>> mapOfClassOfAndProviderOfAssistedSavedStateViewModelFactoryOfProvider;

  private Provider<InjectingSavedStateViewModelFactory> injectingSavedStateViewModelFactoryProvider;

  private DaggerNotificationListComponent(AppProvider appProvider) {

    initialize(appProvider);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each step reads the field assigned in the step before it. Reordering these lines would pass a
   * null provider further down the chain.
   */
  private void initialize(final AppProvider appProvider) {
    this.provideNotificationInteractorProvider = new AppProviderNotificationInteractorProvider(appProvider);
    this.notificationListViewModelProvider = NotificationListViewModel_Factory.create(provideNotificationInteractorProvider);
    this.factoryProvider = NotificationListViewModel_Factory_Impl.create(notificationListViewModelProvider);
    // builder(1) sizes the map for its single entry. The raw Provider cast is needed because Java
    // generics are invariant: a Provider of NotificationListViewModel.Factory does not match the
    // map's declared value type at compile time.
    this.mapOfClassOfAndProviderOfAssistedSavedStateViewModelFactoryOfProvider = MapProviderFactory.<Class<? extends ViewModel>, AssistedSavedStateViewModelFactory<? extends ViewModel>>builder(1).put(NotificationListViewModel.class, (Provider) factoryProvider).build();
    // SingleCheck keeps the first InjectingSavedStateViewModelFactory it builds. Every fragment
    // this component injects therefore receives the same instance.
    this.injectingSavedStateViewModelFactoryProvider = SingleCheck.provider(InjectingSavedStateViewModelFactory_Factory.create(mapOfClassOfAndProviderOfAssistedSavedStateViewModelFactoryOfProvider));
  }

  @Override
  public void inject(NotificationListFragment notificationListFragment) {
    injectNotificationListFragment(notificationListFragment);
  }

  private NotificationListFragment injectNotificationListFragment(
      NotificationListFragment instance) {
    // Calls the static helper with a value already in hand, so no MembersInjector object is
    // created.
    NotificationListFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  public static final class Builder {
    private AppProvider appProvider;

    private Builder() {
    }

    public Builder appProvider(AppProvider appProvider) {
      // A null argument fails here with NullPointerException, not later in build().
      this.appProvider = Preconditions.checkNotNull(appProvider);
      return this;
    }

    public NotificationListComponent build() {
      // Throws IllegalStateException if appProvider() was never called.
      Preconditions.checkBuilderRequirement(appProvider, AppProvider.class);
      return new DaggerNotificationListComponent(appProvider);
    }
  }

  private static class AppProviderNotificationInteractorProvider implements Provider<NotificationInteractor> {
    private final AppProvider appProvider;

    AppProviderNotificationInteractorProvider(AppProvider appProvider) {
      this.appProvider = appProvider;
    }

    @Override
    public NotificationInteractor get() {
      // Throws NullPointerException if AppProvider returns null, so the null never reaches the
      // view model.
      return Preconditions.checkNotNullFromComponent(appProvider.provideNotificationInteractor());
    }
  }
}

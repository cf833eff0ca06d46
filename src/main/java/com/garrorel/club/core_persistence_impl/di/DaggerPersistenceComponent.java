/*
 * Wires a PreferencesManager from two outside dependencies, one supplying a Context and one
 * supplying a Gson. Builder collects both, and build checks that both were set before constructing
 * the component. The constructor runs initialize, which chains the providers: the Context feeds
 * SharedPreferences, and SharedPreferences together with Gson feed the PreferencesManagerImpl
 * factory. The SharedPreferences and PreferencesManager providers are wrapped in DoubleCheck, so
 * each value is created at most once per component, and every providePreferencesManager call
 * returns the same object.
 */
package com.garrorel.club.core_persistence_impl.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.garrorel.club.core_di.ContextProvider;
import com.garrorel.club.core_di.ConvertersProvider;
import com.garrorel.club.core_persistence.PreferencesManager;
import com.garrorel.club.core_persistence_impl.PreferencesManagerImpl;
import com.garrorel.club.core_persistence_impl.PreferencesManagerImpl_Factory;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPersistenceComponent implements PersistenceComponent {
  private Provider<Context> provideContextProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<PreferencesManagerImpl> preferencesManagerImplProvider;

  private Provider<PreferencesManager> bindsPreferenceManagerProvider;

  private DaggerPersistenceComponent(ContextProvider contextProviderParam,
      ConvertersProvider convertersProviderParam) {

    initialize(contextProviderParam, convertersProviderParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ContextProvider contextProviderParam,
      final ConvertersProvider convertersProviderParam) {
    // Adapter over the outside ContextProvider, called lazily whenever SharedPreferences is first
    // built.
    this.provideContextProvider = new ContextFromProvider(contextProviderParam);
    // DoubleCheck keeps the first SharedPreferences built from the Context, so the module factory
    // runs at most once per component.
    this.provideSharedPreferencesProvider = DoubleCheck.provider(PersistenceModule_ProvideSharedPreferencesFactory.create(provideContextProvider));
    this.provideGsonProvider = new GsonFromProvider(convertersProviderParam);
    // On its own this factory would create a new PreferencesManagerImpl on every get.
    this.preferencesManagerImplProvider = PreferencesManagerImpl_Factory.create(provideSharedPreferencesProvider, provideGsonProvider);
    // The raw cast lets the implementation's provider serve as a Provider of the interface, which
    // is why initialize suppresses unchecked warnings. The DoubleCheck wrapper makes the bound
    // manager a single cached instance.
    this.bindsPreferenceManagerProvider = DoubleCheck.provider((Provider) preferencesManagerImplProvider);
  }

  @Override
  public PreferencesManager providePreferencesManager() {
    return bindsPreferenceManagerProvider.get();
  }

  private static final class ContextFromProvider implements Provider<Context> {
    private final ContextProvider contextProvider;

    ContextFromProvider(ContextProvider contextProvider) {
      this.contextProvider = contextProvider;
    }

    @Override
    public Context get() {
      // Throws if the outside ContextProvider returns null, instead of passing null on to the
      // SharedPreferences factory.
      return Preconditions.checkNotNullFromComponent(contextProvider.provideContext());
    }
  }

  private static final class GsonFromProvider implements Provider<Gson> {
    private final ConvertersProvider convertersProvider;

    GsonFromProvider(ConvertersProvider convertersProvider) {
      this.convertersProvider = convertersProvider;
    }

    @Override
    public Gson get() {
      // Same null guard as for the Context, here applied to the Gson from the converters
      // dependency.
      return Preconditions.checkNotNullFromComponent(convertersProvider.provideGson());
    }
  }

  public static final class Builder {
    private ContextProvider contextProvider;

    private ConvertersProvider convertersProvider;

    private Builder() {
    }

    public Builder contextProvider(ContextProvider contextProvider) {
      // Rejects null right away, so the failure shows up at the setter call rather than later in
      // build.
      this.contextProvider = Preconditions.checkNotNull(contextProvider);
      return this;
    }

    public Builder convertersProvider(ConvertersProvider convertersProvider) {
      this.convertersProvider = Preconditions.checkNotNull(convertersProvider);
      return this;
    }

    public PersistenceComponent build() {
      // Each check throws IllegalStateException naming the missing type if its setter was never
      // called.
      Preconditions.checkBuilderRequirement(contextProvider, ContextProvider.class);
      Preconditions.checkBuilderRequirement(convertersProvider, ConvertersProvider.class);
      return new DaggerPersistenceComponent(contextProvider, convertersProvider);
    }
  }
}

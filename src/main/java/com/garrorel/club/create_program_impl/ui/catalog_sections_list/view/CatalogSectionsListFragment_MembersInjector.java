/*
 * Injects CatalogSectionsListFragment's view-model factory field. The stored provider is queried
 * once per injectMembers call, and the result is assigned straight to the fragment. The static
 * injectAbstractViewModelFactory performs the same assignment for a caller that supplies the
 * factory itself.
 */
package com.garrorel.club.create_program_impl.ui.catalog_sections_list.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CatalogSectionsListFragment_MembersInjector implements MembersInjector<CatalogSectionsListFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public CatalogSectionsListFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<CatalogSectionsListFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new CatalogSectionsListFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CatalogSectionsListFragment instance) {
    // A new get() on each call means two fragments share a factory only if the provider's binding
    // is scoped.
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  public static void injectAbstractViewModelFactory(CatalogSectionsListFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    // This is a plain field write, so the fragment must not declare this field private.
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}

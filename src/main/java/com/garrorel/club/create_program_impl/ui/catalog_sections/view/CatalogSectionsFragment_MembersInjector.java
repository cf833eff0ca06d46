/*
 * Supplies a CatalogSectionsFragment with its view-model factory through Dagger's MembersInjector
 * contract. The provider is stored when the injector is built. Each injectMembers call then pulls
 * one factory from it and writes that factory into the fragment's field. The static setter assigns
 * a factory the caller already holds, without building an injector.
 */
package com.garrorel.club.create_program_impl.ui.catalog_sections.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CatalogSectionsFragment_MembersInjector implements MembersInjector<CatalogSectionsFragment> {
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public CatalogSectionsFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<CatalogSectionsFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new CatalogSectionsFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CatalogSectionsFragment instance) {
    // Provider.get() runs on every injection, so the binding's scope decides whether separate
    // fragments receive the same factory instance.
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  public static void injectAbstractViewModelFactory(CatalogSectionsFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    // The field is written directly, so it must stay visible to this package and not be private.
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}

/*
 * Connects the program-creation and catalog screens to their ViewModel factories. A Builder takes
 * one AppProvider, from which four interactor providers are built. initialize then does the same
 * for each of 22 ViewModel classes: it creates an underlying factory holding the interactor
 * providers that ViewModel needs, wraps it as a provider of the ViewModel's own Factory type, and
 * registers it under its class in one map. That map feeds a single cached
 * InjectingSavedStateViewModelFactory, and every inject overload hands that same instance to the
 * view or fragment passed in. All fields are written only inside initialize, which runs once from
 * the constructor before anything can be injected.
 */
package com.garrorel.club.create_program_impl.di;

import androidx.lifecycle.ViewModel;

import com.garrorel.club.core_di.app_provider.AppProvider;
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory;
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory_Factory;
import com.garrorel.club.core_interactors.AppSettingsInteractor;
import com.garrorel.club.core_interactors.CatalogInteractor;
import com.garrorel.club.core_interactors.LocationsInteractor;
import com.garrorel.club.core_interactors.ProgramsInteractor;
import com.garrorel.club.create_program_impl.ui.catalog.view.CatalogFragment;
import com.garrorel.club.create_program_impl.ui.catalog.view.CatalogFragment_MembersInjector;
import com.garrorel.club.create_program_impl.ui.catalog.viewmodel.CatalogViewModel;
import com.garrorel.club.create_program_impl.ui.catalog.viewmodel.CatalogViewModel_Factory;
import com.garrorel.club.create_program_impl.ui.catalog.viewmodel.CatalogViewModel_Factory_Impl;
import com.garrorel.club.create_program_impl.ui.catalog_product_details.view.CatalogProductDetailsFragment;
import com.garrorel.club.create_program_impl.ui.catalog_product_details.view.CatalogProductDetailsFragment_MembersInjector;
import com.garrorel.club.create_program_impl.ui.catalog_product_details.viewmodel.CatalogProductDetailsViewModel;
import com.garrorel.club.create_program_impl.ui.catalog_product_details.viewmodel.CatalogProductDetailsViewModel_Factory;
import com.garrorel.club.create_program_impl.ui.catalog_product_details.viewmodel.CatalogProductDetailsViewModel_Factory_Impl;
import com.garrorel.club.create_program_impl.ui.catalog_product_list.view.CatalogProductsListFragment;
import com.garrorel.club.create_program_impl.ui.catalog_product_list.view.CatalogProductsListFragment_MembersInjector;
import com.garrorel.club.create_program_impl.ui.catalog_product_list.viewmodel.CatalogProductsListViewModel;
import com.garrorel.club.create_program_impl.ui.catalog_product_list.viewmodel.CatalogProductsListViewModel_Factory;
import com.garrorel.club.create_program_impl.ui.catalog_product_list.viewmodel.CatalogProductsListViewModel_Factory_Impl;
import com.garrorel.club.create_program_impl.ui.catalog_search.view.CatalogSearchFragment;
import com.garrorel.club.create_program_impl.ui.catalog_search.view.CatalogSearchFragment_MembersInjector;
import com.garrorel.club.create_program_impl.ui.catalog_search.viewmodel.CatalogSearchViewModel;
import com.garrorel.club.create_program_impl.ui.catalog_search.viewmodel.CatalogSearchViewModel_Factory;
import com.garrorel.club.create_program_impl.ui.catalog_search.viewmodel.CatalogSearchViewModel_Factory_Impl;
import com.garrorel.club.create_program_impl.ui.catalog_sections.view.CatalogSectionsFragment;
import com.garrorel.club.create_program_impl.ui.catalog_sections.view.CatalogSectionsFragment_MembersInjector;
import com.garrorel.club.create_program_impl.ui.catalog_sections.viewmodel.CatalogSectionsViewModel;
import com.garrorel.club.create_program_impl.ui.catalog_sections.viewmodel.CatalogSectionsViewModel_Factory;
import com.garrorel.club.create_program_impl.ui.catalog_sections.viewmodel.CatalogSectionsViewModel_Factory_Impl;
import com.garrorel.club.create_program_impl.ui.catalog_sections_list.view.CatalogSectionsListFragment;
import com.garrorel.club.create_program_impl.ui.catalog_sections_list.view.CatalogSectionsListFragment_MembersInjector;
import com.garrorel.club.create_program_impl.ui.catalog_sections_list.viewmodel.CatalogSectionsListViewModel;
import com.garrorel.club.create_program_impl.ui.catalog_sections_list.viewmodel.CatalogSectionsListViewModel_Factory;
import com.garrorel.club.create_program_impl.ui.catalog_sections_list.viewmodel.CatalogSectionsListViewModel_Factory_Impl;
import com.garrorel.club.create_program_impl.ui.catalog_sections_products.view.CatalogSectionsProductsFragment;
import com.garrorel.club.create_program_impl.ui.catalog_sections_products.view.CatalogSectionsProductsFragment_MembersInjector;
import com.garrorel.club.create_program_impl.ui.catalog_sections_products.viewmodel.CatalogSectionsProductsViewModel;
import com.garrorel.club.create_program_impl.ui.catalog_sections_products.viewmodel.CatalogSectionsProductsViewModel_Factory;
import com.garrorel.club.create_program_impl.ui.catalog_sections_products.viewmodel.CatalogSectionsProductsViewModel_Factory_Impl;
import com.garrorel.club.create_program_impl.ui.info.view.InfoFragment;
import com.garrorel.club.create_program_impl.ui.info.view.InfoFragment_MembersInjector;
import com.garrorel.club.create_program_impl.ui.info.viewmodel.InfoViewModel;
import com.garrorel.club.create_program_impl.ui.info.viewmodel.InfoViewModel_Factory;
import com.garrorel.club.create_program_impl.ui.info.viewmodel.InfoViewModel_Factory_Impl;
import com.garrorel.club.create_program_impl.ui.info_description.view.InfoDescriptionFragment;
import com.garrorel.club.create_program_impl.ui.info_description.view.InfoDescriptionFragment_MembersInjector;
import com.garrorel.club.create_program_impl.ui.info_description.viewmodel.InfoDescriptionViewModel;
import com.garrorel.club.create_program_impl.ui.info_description.viewmodel.InfoDescriptionViewModel_Factory;
import com.garrorel.club.create_program_impl.ui.info_description.viewmodel.InfoDescriptionViewModel_Factory_Impl;
import com.garrorel.club.create_program_impl.ui.info_name.view.InfoNameFragment;
import com.garrorel.club.create_program_impl.ui.info_name.view.InfoNameFragment_MembersInjector;
import com.garrorel.club.create_program_impl.ui.info_name.viewmodel.InfoNameViewModel;
import com.garrorel.club.create_program_impl.ui.info_name.viewmodel.InfoNameViewModel_Factory;
import com.garrorel.club.create_program_impl.ui.info_name.viewmodel.InfoNameViewModel_Factory_Impl;
import com.garrorel.club.create_program_impl.ui.info_name_and_description.view.InfoNameAndDescriptionFragment;
import com.garrorel.club.create_program_impl.ui.info_name_and_description.view.InfoNameAndDescriptionFragment_MembersInjector;
import com.garrorel.club.create_program_impl.ui.info_name_and_description.viewmodel.InfoNameAndDescriptionViewModel;
import com.garrorel.club.create_program_impl.ui.info_name_and_description.viewmodel.InfoNameAndDescriptionViewModel_Factory;
import com.garrorel.club.create_program_impl.ui.info_name_and_description.viewmodel.InfoNameAndDescriptionViewModel_Factory_Impl;
import com.garrorel.club.create_program_impl.ui.info_remark.view.InfoRemarkFragment;
import com.garrorel.club.create_program_impl.ui.info_remark.view.InfoRemarkFragment_MembersInjector;
import com.garrorel.club.create_program_impl.ui.info_remark.viewmodel.InfoRemarkViewModel;
import com.garrorel.club.create_program_impl.ui.info_remark.viewmodel.InfoRemarkViewModel_Factory;
import com.garrorel.club.create_program_impl.ui.info_remark.viewmodel.InfoRemarkViewModel_Factory_Impl;
import com.garrorel.club.create_program_impl.ui.info_short_description.view.InfoShortDescriptionFragment;
import com.garrorel.club.create_program_impl.ui.info_short_description.view.InfoShortDescriptionFragment_MembersInjector;
import com.garrorel.club.create_program_impl.ui.info_short_description.viewmodel.InfoShortDescriptionViewModel;
import com.garrorel.club.create_program_impl.ui.info_short_description.viewmodel.InfoShortDescriptionViewModel_Factory;
import com.garrorel.club.create_program_impl.ui.info_short_description.viewmodel.InfoShortDescriptionViewModel_Factory_Impl;
import com.garrorel.club.create_program_impl.ui.program_country.ProgramCountryView;
import com.garrorel.club.create_program_impl.ui.program_country.ProgramCountryViewModel;
import com.garrorel.club.create_program_impl.ui.program_country.ProgramCountryViewModel_Factory;
import com.garrorel.club.create_program_impl.ui.program_country.ProgramCountryViewModel_Factory_Impl;
import com.garrorel.club.create_program_impl.ui.program_country.ProgramCountryView_MembersInjector;
import com.garrorel.club.create_program_impl.ui.program_edit.ProgramEditView;
import com.garrorel.club.create_program_impl.ui.program_edit.ProgramEditViewModel;
import com.garrorel.club.create_program_impl.ui.program_edit.ProgramEditViewModel_Factory;
import com.garrorel.club.create_program_impl.ui.program_edit.ProgramEditViewModel_Factory_Impl;
import com.garrorel.club.create_program_impl.ui.program_edit.ProgramEditView_MembersInjector;
import com.garrorel.club.create_program_impl.ui.program_step_edit.ProgramStepEditView;
import com.garrorel.club.create_program_impl.ui.program_step_edit.ProgramStepEditViewModel;
import com.garrorel.club.create_program_impl.ui.program_step_edit.ProgramStepEditViewModel_Factory;
import com.garrorel.club.create_program_impl.ui.program_step_edit.ProgramStepEditViewModel_Factory_Impl;
import com.garrorel.club.create_program_impl.ui.program_step_edit.ProgramStepEditView_MembersInjector;
import com.garrorel.club.create_program_impl.ui.program_summary.view.ProgramSummaryFragment;
import com.garrorel.club.create_program_impl.ui.program_summary.view.ProgramSummaryFragment_MembersInjector;
import com.garrorel.club.create_program_impl.ui.program_summary.viewmodel.ProgramSummaryViewModel;
import com.garrorel.club.create_program_impl.ui.program_summary.viewmodel.ProgramSummaryViewModel_Factory;
import com.garrorel.club.create_program_impl.ui.program_summary.viewmodel.ProgramSummaryViewModel_Factory_Impl;
import com.garrorel.club.create_program_impl.ui.step_detail_info.view.StepDetailInfoFragment;
import com.garrorel.club.create_program_impl.ui.step_detail_info.view.StepDetailInfoFragment_MembersInjector;
import com.garrorel.club.create_program_impl.ui.step_detail_info.viewmodel.StepDetailInfoViewModel;
import com.garrorel.club.create_program_impl.ui.step_detail_info.viewmodel.StepDetailInfoViewModel_Factory;
import com.garrorel.club.create_program_impl.ui.step_detail_info.viewmodel.StepDetailInfoViewModel_Factory_Impl;
import com.garrorel.club.create_program_impl.ui.step_info.view.StepInfoFragment;
import com.garrorel.club.create_program_impl.ui.step_info.view.StepInfoFragment_MembersInjector;
import com.garrorel.club.create_program_impl.ui.step_info.viewmodel.StepInfoViewModel;
import com.garrorel.club.create_program_impl.ui.step_info.viewmodel.StepInfoViewModel_Factory;
import com.garrorel.club.create_program_impl.ui.step_info.viewmodel.StepInfoViewModel_Factory_Impl;
import com.garrorel.club.create_program_impl.ui.step_info_description.view.StepInfoDescriptionFragment;
import com.garrorel.club.create_program_impl.ui.step_info_description.view.StepInfoDescriptionFragment_MembersInjector;
import com.garrorel.club.create_program_impl.ui.step_info_description.viewmodel.StepInfoDescriptionViewModel;
import com.garrorel.club.create_program_impl.ui.step_info_description.viewmodel.StepInfoDescriptionViewModel_Factory;
import com.garrorel.club.create_program_impl.ui.step_info_description.viewmodel.StepInfoDescriptionViewModel_Factory_Impl;
import com.garrorel.club.create_program_impl.ui.step_info_duration.view.StepInfoDurationFragment;
import com.garrorel.club.create_program_impl.ui.step_info_duration.view.StepInfoDurationFragment_MembersInjector;
import com.garrorel.club.create_program_impl.ui.step_info_duration.viewmodel.StepInfoDurationViewModel;
import com.garrorel.club.create_program_impl.ui.step_info_duration.viewmodel.StepInfoDurationViewModel_Factory;
import com.garrorel.club.create_program_impl.ui.step_info_duration.viewmodel.StepInfoDurationViewModel_Factory_Impl;
import com.garrorel.club.create_program_impl.ui.step_info_name.view.StepInfoNameFragment;
import com.garrorel.club.create_program_impl.ui.step_info_name.view.StepInfoNameFragment_MembersInjector;
import com.garrorel.club.create_program_impl.ui.step_info_name.viewmodel.StepInfoNameViewModel;
import com.garrorel.club.create_program_impl.ui.step_info_name.viewmodel.StepInfoNameViewModel_Factory;
import com.garrorel.club.create_program_impl.ui.step_info_name.viewmodel.StepInfoNameViewModel_Factory_Impl;

import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.Map;

import javax.inject.Provider;

/**
 * The unchecked and rawtypes warnings come from the raw (Provider) casts used while filling the
 * ViewModel factory map in initialize; they are warnings only and do not change behaviour.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerCreateProgramComponent implements CreateProgramComponent {
  // Asks the AppProvider for the app settings interactor on each get call. The InfoViewModel and
  // ProgramCountryViewModel factories share this one provider object.
  private Provider<AppSettingsInteractor> provideAppSettingsInteractorProvider;

  // Used only by the ProgramCountryViewModel factory, which takes it together with the app
  // settings provider.
  private Provider<LocationsInteractor> provideLocationsInteractorProvider;

  // Underlying factory for ProgramEditViewModel, created with no interactor. Every field pair
  // below repeats this shape: an X_Factory that holds the injected providers, then a Provider of
  // X.Factory built from it.
  private ProgramEditViewModel_Factory programEditViewModelProvider;

  // Provider of the ViewModel's own Factory type, wrapping the field above. This is the object
  // stored under ProgramEditViewModel.class in the map.
  private Provider<ProgramEditViewModel.Factory> programEditViewModelFactoryProvider;

  // Holds the app settings provider, so each InfoViewModel it produces is given an interactor
  // fetched from AppProvider at that moment rather than at component creation.
  private InfoViewModel_Factory infoViewModelProvider;

  // Registered under InfoViewModel.class; the shared factory reaches the app settings interactor
  // only through this entry.
  private Provider<InfoViewModel.Factory> infoViewModelFactoryProvider;

  // Built from both the locations and the app settings providers, so those two fields must already
  // be assigned when initialize creates it.
  private ProgramCountryViewModel_Factory programCountryViewModelProvider;

  // Map entry for ProgramCountryViewModel; it is the only entry that pulls in two interactors.
  private Provider<ProgramCountryViewModel.Factory> programCountryViewModelFactoryProvider;

  // Like the InfoNameAndDescription, StepDetailInfo, InfoDescription, InfoShortDescription and
  // InfoRemark factories that follow, this one is created with no injected providers.
  private InfoNameViewModel_Factory infoNameViewModelProvider;

  // Wraps a factory with no dependencies, so creating it needs nothing from AppProvider.
  private Provider<InfoNameViewModel.Factory> infoNameViewModelFactoryProvider;

  private InfoNameAndDescriptionViewModel_Factory infoNameAndDescriptionViewModelProvider;

  private Provider<InfoNameAndDescriptionViewModel.Factory> infoNameAndDescriptionViewModelFactoryProvider;

  // Takes no interactor even though the step screens share it with the program ones; it is keyed
  // by StepDetailInfoViewModel.class.
  private StepDetailInfoViewModel_Factory stepDetailInfoViewModelProvider;

  private Provider<StepDetailInfoViewModel.Factory> stepDetailInfoViewModelFactoryProvider;

  private InfoDescriptionViewModel_Factory infoDescriptionViewModelProvider;

  private Provider<InfoDescriptionViewModel.Factory> infoDescriptionViewModelFactoryProvider;

  // Dependency-free; its Impl provider is the value stored for
  // InfoShortDescriptionViewModel.class.
  private InfoShortDescriptionViewModel_Factory infoShortDescriptionViewModelProvider;

  private Provider<InfoShortDescriptionViewModel.Factory> infoShortDescriptionViewModelFactoryProvider;

  private InfoRemarkViewModel_Factory infoRemarkViewModelProvider;

  private Provider<InfoRemarkViewModel.Factory> infoRemarkViewModelFactoryProvider;

  // Assigned in initialize just before the ProgramSummaryViewModel factory, which is its only
  // consumer in this component.
  private Provider<ProgramsInteractor> provideProgramsInteractorProvider;

  // The one factory built from the programs interactor provider.
  private ProgramSummaryViewModel_Factory programSummaryViewModelProvider;

  private Provider<ProgramSummaryViewModel.Factory> programSummaryViewModelFactoryProvider;

  // StepInfo, StepInfoName, StepInfoDescription, StepInfoDuration and ProgramStepEdit factories
  // are all created without providers.
  private StepInfoViewModel_Factory stepInfoViewModelProvider;

  private Provider<StepInfoViewModel.Factory> stepInfoViewModelFactoryProvider;

  private StepInfoNameViewModel_Factory stepInfoNameViewModelProvider;

  private Provider<StepInfoNameViewModel.Factory> stepInfoNameViewModelFactoryProvider;

  private StepInfoDescriptionViewModel_Factory stepInfoDescriptionViewModelProvider;

  private Provider<StepInfoDescriptionViewModel.Factory> stepInfoDescriptionViewModelFactoryProvider;

  private StepInfoDurationViewModel_Factory stepInfoDurationViewModelProvider;

  private Provider<StepInfoDurationViewModel.Factory> stepInfoDurationViewModelFactoryProvider;

  // Backs the ProgramStepEditViewModel map entry, which the ProgramStepEditView reaches through
  // the shared factory.
  private ProgramStepEditViewModel_Factory programStepEditViewModelProvider;

  private Provider<ProgramStepEditViewModel.Factory> programStepEditViewModelFactoryProvider;

  // The Catalog and CatalogSections factories take no providers; only some of the later catalog
  // factories need the catalog interactor.
  private CatalogViewModel_Factory catalogViewModelProvider;

  private Provider<CatalogViewModel.Factory> catalogViewModelFactoryProvider;

  private CatalogSectionsViewModel_Factory catalogSectionsViewModelProvider;

  private Provider<CatalogSectionsViewModel.Factory> catalogSectionsViewModelFactoryProvider;

  // Shared by the CatalogSectionsList, CatalogSectionsProducts, CatalogSearch and
  // CatalogProductDetails factories. CatalogProductsList does not take it.
  private Provider<CatalogInteractor> provideCatalogInteractorProvider;

  // Receives the catalog interactor provider, not an interactor, so AppProvider is queried only
  // when a view model is actually made.
  private CatalogSectionsListViewModel_Factory catalogSectionsListViewModelProvider;

  private Provider<CatalogSectionsListViewModel.Factory> catalogSectionsListViewModelFactoryProvider;

  private CatalogSectionsProductsViewModel_Factory catalogSectionsProductsViewModelProvider;

  private Provider<CatalogSectionsProductsViewModel.Factory> catalogSectionsProductsViewModelFactoryProvider;

  private CatalogSearchViewModel_Factory catalogSearchViewModelProvider;

  private Provider<CatalogSearchViewModel.Factory> catalogSearchViewModelFactoryProvider;

  // Created without the catalog interactor, unlike its catalog neighbours.
  private CatalogProductsListViewModel_Factory catalogProductsListViewModelProvider;

  private Provider<CatalogProductsListViewModel.Factory> catalogProductsListViewModelFactoryProvider;

  // Last factory assigned before the map is built; it also takes the catalog interactor provider.
  private CatalogProductDetailsViewModel_Factory catalogProductDetailsViewModelProvider;

  private Provider<CatalogProductDetailsViewModel.Factory> catalogProductDetailsViewModelFactoryProvider;

  // Provider of a map from ViewModel class to a provider of that class's assisted factory. The
  // values stay providers, so nothing in an entry is resolved until its get is called.
  private Provider<Map<Class<? extends ViewModel>, Provider<AssistedSavedStateViewModelFactory<? extends ViewModel>>>> mapOfClassOfAndProviderOfAssistedSavedStateViewModelFactoryOfProvider;

  // Cached provider for the single InjectingSavedStateViewModelFactory that every inject helper
  // passes on.
  private Provider<InjectingSavedStateViewModelFactory> injectingSavedStateViewModelFactoryProvider;

  // Private, so instances come only from Builder.build, which has already rejected a missing
  // AppProvider before initialize runs.
  private DaggerCreateProgramComponent(AppProvider appProviderParam) {

    // All wiring happens here, so a constructed component is fully ready and holds no lazily
    // initialised fields of its own.
    initialize(appProviderParam);

  }

  // Callers must set appProvider on the returned Builder before calling build, or build throws.
  public static Builder builder() {
    return new Builder();
  }

  // Order matters here. Java passes each field's current value, so every interactor provider must
  // be assigned before any factory that takes it. The map must also be built only after all 22
  // factory providers exist. A field read too early would be captured as null and fail only later,
  // when a ViewModel is requested.
  private void initialize(final AppProvider appProviderParam) {
    // The interactor providers only store appProviderParam and call it from get, so AppProvider
    // itself is not queried while this method runs.
    this.provideAppSettingsInteractorProvider = new ProvideAppSettingsInteractorProvider(appProviderParam);
    this.provideLocationsInteractorProvider = new ProvideLocationsInteractorProvider(appProviderParam);
    // No-argument create: this ViewModel's factory needs no interactor.
    this.programEditViewModelProvider = ProgramEditViewModel_Factory.create();
    // Impl.create turns the underlying factory into a Provider of ProgramEditViewModel.Factory,
    // the form the map stores.
    this.programEditViewModelFactoryProvider = ProgramEditViewModel_Factory_Impl.create(programEditViewModelProvider);
    // Relies on the app settings provider assigned on the first line of this method.
    this.infoViewModelProvider = InfoViewModel_Factory.create(provideAppSettingsInteractorProvider);
    this.infoViewModelFactoryProvider = InfoViewModel_Factory_Impl.create(infoViewModelProvider);
    // Needs both providers from the first two lines of this method, which is why it can appear
    // before the later interactor providers are created.
    this.programCountryViewModelProvider = ProgramCountryViewModel_Factory.create(provideLocationsInteractorProvider, provideAppSettingsInteractorProvider);
    this.programCountryViewModelFactoryProvider = ProgramCountryViewModel_Factory_Impl.create(programCountryViewModelProvider);
    this.infoNameViewModelProvider = InfoNameViewModel_Factory.create();
    this.infoNameViewModelFactoryProvider = InfoNameViewModel_Factory_Impl.create(infoNameViewModelProvider);
    this.infoNameAndDescriptionViewModelProvider = InfoNameAndDescriptionViewModel_Factory.create();
    this.infoNameAndDescriptionViewModelFactoryProvider = InfoNameAndDescriptionViewModel_Factory_Impl.create(infoNameAndDescriptionViewModelProvider);
    this.stepDetailInfoViewModelProvider = StepDetailInfoViewModel_Factory.create();
    this.stepDetailInfoViewModelFactoryProvider = StepDetailInfoViewModel_Factory_Impl.create(stepDetailInfoViewModelProvider);
    this.infoDescriptionViewModelProvider = InfoDescriptionViewModel_Factory.create();
    this.infoDescriptionViewModelFactoryProvider = InfoDescriptionViewModel_Factory_Impl.create(infoDescriptionViewModelProvider);
    this.infoShortDescriptionViewModelProvider = InfoShortDescriptionViewModel_Factory.create();
    this.infoShortDescriptionViewModelFactoryProvider = InfoShortDescriptionViewModel_Factory_Impl.create(infoShortDescriptionViewModelProvider);
    this.infoRemarkViewModelProvider = InfoRemarkViewModel_Factory.create();
    this.infoRemarkViewModelFactoryProvider = InfoRemarkViewModel_Factory_Impl.create(infoRemarkViewModelProvider);
    // Assigned here rather than at the top, but still ahead of its only consumer on the next line.
    // Moving it below that line would hand a null provider to the summary factory.
    this.provideProgramsInteractorProvider = new ProvideProgramsInteractorProvider(appProviderParam);
    // Captures provideProgramsInteractorProvider as assigned just above.
    this.programSummaryViewModelProvider = ProgramSummaryViewModel_Factory.create(provideProgramsInteractorProvider);
    this.programSummaryViewModelFactoryProvider = ProgramSummaryViewModel_Factory_Impl.create(programSummaryViewModelProvider);
    this.stepInfoViewModelProvider = StepInfoViewModel_Factory.create();
    this.stepInfoViewModelFactoryProvider = StepInfoViewModel_Factory_Impl.create(stepInfoViewModelProvider);
    this.stepInfoNameViewModelProvider = StepInfoNameViewModel_Factory.create();
    this.stepInfoNameViewModelFactoryProvider = StepInfoNameViewModel_Factory_Impl.create(stepInfoNameViewModelProvider);
    this.stepInfoDescriptionViewModelProvider = StepInfoDescriptionViewModel_Factory.create();
    this.stepInfoDescriptionViewModelFactoryProvider = StepInfoDescriptionViewModel_Factory_Impl.create(stepInfoDescriptionViewModelProvider);
    this.stepInfoDurationViewModelProvider = StepInfoDurationViewModel_Factory.create();
    this.stepInfoDurationViewModelFactoryProvider = StepInfoDurationViewModel_Factory_Impl.create(stepInfoDurationViewModelProvider);
    this.programStepEditViewModelProvider = ProgramStepEditViewModel_Factory.create();
    this.programStepEditViewModelFactoryProvider = ProgramStepEditViewModel_Factory_Impl.create(programStepEditViewModelProvider);
    this.catalogViewModelProvider = CatalogViewModel_Factory.create();
    this.catalogViewModelFactoryProvider = CatalogViewModel_Factory_Impl.create(catalogViewModelProvider);
    this.catalogSectionsViewModelProvider = CatalogSectionsViewModel_Factory.create();
    this.catalogSectionsViewModelFactoryProvider = CatalogSectionsViewModel_Factory_Impl.create(catalogSectionsViewModelProvider);
    // Same rule as the programs provider: it must stay above the four catalog factories that take
    // it.
    this.provideCatalogInteractorProvider = new ProvideCatalogInteractorProvider(appProviderParam);
    // First of the catalog factories that read the catalog interactor provider.
    this.catalogSectionsListViewModelProvider = CatalogSectionsListViewModel_Factory.create(provideCatalogInteractorProvider);
    this.catalogSectionsListViewModelFactoryProvider = CatalogSectionsListViewModel_Factory_Impl.create(catalogSectionsListViewModelProvider);
    this.catalogSectionsProductsViewModelProvider = CatalogSectionsProductsViewModel_Factory.create(provideCatalogInteractorProvider);
    this.catalogSectionsProductsViewModelFactoryProvider = CatalogSectionsProductsViewModel_Factory_Impl.create(catalogSectionsProductsViewModelProvider);
    this.catalogSearchViewModelProvider = CatalogSearchViewModel_Factory.create(provideCatalogInteractorProvider);
    this.catalogSearchViewModelFactoryProvider = CatalogSearchViewModel_Factory_Impl.create(catalogSearchViewModelProvider);
    // The one catalog factory built without the catalog interactor.
    this.catalogProductsListViewModelProvider = CatalogProductsListViewModel_Factory.create();
    this.catalogProductsListViewModelFactoryProvider = CatalogProductsListViewModel_Factory_Impl.create(catalogProductsListViewModelProvider);
    this.catalogProductDetailsViewModelProvider = CatalogProductDetailsViewModel_Factory.create(provideCatalogInteractorProvider);
    this.catalogProductDetailsViewModelFactoryProvider = CatalogProductDetailsViewModel_Factory_Impl.create(catalogProductDetailsViewModelProvider);
    // The builder is sized for 22 entries, one per ViewModel class. Each raw (Provider) cast drops
    // the generic check that the stored Factory type fits AssistedSavedStateViewModelFactory, so a
    // ViewModel whose Factory did not fit would fail only at run time, when the entry is used as
    // that type. Adding a ViewModel means adding its two fields, its lines above, its put here,
    // and updating the size argument.
    this.mapOfClassOfAndProviderOfAssistedSavedStateViewModelFactoryOfProvider = MapProviderFactory.<Class<? extends ViewModel>, AssistedSavedStateViewModelFactory<? extends ViewModel>>builder(22)
        .put(ProgramEditViewModel.class, (Provider) programEditViewModelFactoryProvider)
        .put(InfoViewModel.class, (Provider) infoViewModelFactoryProvider)
        .put(ProgramCountryViewModel.class, (Provider) programCountryViewModelFactoryProvider)
        .put(InfoNameViewModel.class, (Provider) infoNameViewModelFactoryProvider)
        .put(InfoNameAndDescriptionViewModel.class, (Provider) infoNameAndDescriptionViewModelFactoryProvider)
        .put(StepDetailInfoViewModel.class, (Provider) stepDetailInfoViewModelFactoryProvider)
        .put(InfoDescriptionViewModel.class, (Provider) infoDescriptionViewModelFactoryProvider)
        .put(InfoShortDescriptionViewModel.class, (Provider) infoShortDescriptionViewModelFactoryProvider)
        .put(InfoRemarkViewModel.class, (Provider) infoRemarkViewModelFactoryProvider)
        .put(ProgramSummaryViewModel.class, (Provider) programSummaryViewModelFactoryProvider)
        .put(StepInfoViewModel.class, (Provider) stepInfoViewModelFactoryProvider)
        .put(StepInfoNameViewModel.class, (Provider) stepInfoNameViewModelFactoryProvider)
        .put(StepInfoDescriptionViewModel.class, (Provider) stepInfoDescriptionViewModelFactoryProvider)
        .put(StepInfoDurationViewModel.class, (Provider) stepInfoDurationViewModelFactoryProvider)
        .put(ProgramStepEditViewModel.class, (Provider) programStepEditViewModelFactoryProvider)
        .put(CatalogViewModel.class, (Provider) catalogViewModelFactoryProvider)
        .put(CatalogSectionsViewModel.class, (Provider) catalogSectionsViewModelFactoryProvider)
        .put(CatalogSectionsListViewModel.class, (Provider) catalogSectionsListViewModelFactoryProvider)
        .put(CatalogSectionsProductsViewModel.class, (Provider) catalogSectionsProductsViewModelFactoryProvider)
        .put(CatalogSearchViewModel.class, (Provider) catalogSearchViewModelFactoryProvider)
        .put(CatalogProductsListViewModel.class, (Provider) catalogProductsListViewModelFactoryProvider)
        .put(CatalogProductDetailsViewModel.class, (Provider) catalogProductDetailsViewModelFactoryProvider)
        .build();
    // SingleCheck keeps the first factory it obtains, so all views and fragments injected by this
    // component instance share one InjectingSavedStateViewModelFactory. A second component built
    // from a Builder gets its own.
    this.injectingSavedStateViewModelFactoryProvider = SingleCheck.provider(InjectingSavedStateViewModelFactory_Factory.create(mapOfClassOfAndProviderOfAssistedSavedStateViewModelFactoryOfProvider));
  }

  // Each public inject overload delegates to a private helper of the same shape and discards the
  // instance that helper returns.
  @Override
  public void inject(ProgramEditView programEditView) {
    injectProgramEditView(programEditView);
  }

  // ProgramCountryView, ProgramEditView and ProgramStepEditView are views rather than fragments,
  // but they receive the factory in the same way.
  @Override
  public void inject(ProgramCountryView programCountryView) {
    injectProgramCountryView(programCountryView);
  }

  // Delegates to its private helper; as with every overload, the target receives the whole factory
  // rather than a single ViewModel.
  @Override
  public void inject(InfoFragment infoFragment) {
    injectInfoFragment(infoFragment);
  }

  @Override
  public void inject(InfoDescriptionFragment infoDescriptionFragment) {
    injectInfoDescriptionFragment(infoDescriptionFragment);
  }

  @Override
  public void inject(InfoShortDescriptionFragment infoShortDescriptionFragment) {
    injectInfoShortDescriptionFragment(infoShortDescriptionFragment);
  }

  @Override
  public void inject(InfoRemarkFragment infoRemarkFragment) {
    injectInfoRemarkFragment(infoRemarkFragment);
  }

  @Override
  public void inject(InfoNameAndDescriptionFragment infoNameAndDescriptionFragment) {
    injectInfoNameAndDescriptionFragment(infoNameAndDescriptionFragment);
  }

  @Override
  public void inject(InfoNameFragment infoNameFragment) {
    injectInfoNameFragment(infoNameFragment);
  }

  // Same delegation as the other overloads; no per-screen state is kept by the component.
  @Override
  public void inject(ProgramSummaryFragment programSummaryFragment) {
    injectProgramSummaryFragment(programSummaryFragment);
  }

  @Override
  public void inject(StepInfoFragment stepInfoFragment) {
    injectStepInfoFragment(stepInfoFragment);
  }

  @Override
  public void inject(StepInfoNameFragment stepInfoNameFragment) {
    injectStepInfoNameFragment(stepInfoNameFragment);
  }

  @Override
  public void inject(StepInfoDescriptionFragment stepInfoDescriptionFragment) {
    injectStepInfoDescriptionFragment(stepInfoDescriptionFragment);
  }

  @Override
  public void inject(StepInfoDurationFragment stepInfoDurationFragment) {
    injectStepInfoDurationFragment(stepInfoDurationFragment);
  }

  @Override
  public void inject(StepDetailInfoFragment stepDetailInfoFragment) {
    injectStepDetailInfoFragment(stepDetailInfoFragment);
  }

  @Override
  public void inject(ProgramStepEditView programStepEditView) {
    injectProgramStepEditView(programStepEditView);
  }

  // Catalog screens use the same path as the program screens.
  @Override
  public void inject(CatalogFragment catalogFragment) {
    injectCatalogFragment(catalogFragment);
  }

  @Override
  public void inject(CatalogSectionsFragment catalogSectionsFragment) {
    injectCatalogSectionsFragment(catalogSectionsFragment);
  }

  @Override
  public void inject(CatalogSectionsListFragment catalogSectionsListFragment) {
    injectCatalogSectionsListFragment(catalogSectionsListFragment);
  }

  @Override
  public void inject(CatalogSectionsProductsFragment catalogSectionsProductsFragment) {
    injectCatalogSectionsProductsFragment(catalogSectionsProductsFragment);
  }

  @Override
  public void inject(CatalogSearchFragment catalogSearchFragment) {
    injectCatalogSearchFragment(catalogSearchFragment);
  }

  @Override
  public void inject(CatalogProductsListFragment catalogProductsListFragment) {
    injectCatalogProductsListFragment(catalogProductsListFragment);
  }

  @Override
  public void inject(CatalogProductDetailsFragment catalogProductDetailsFragment) {
    injectCatalogProductDetailsFragment(catalogProductDetailsFragment);
  }

  // Calls get on the cached provider, so the first inject call on a component constructs the
  // shared factory. The MembersInjector then passes it to the view through
  // injectAbstractViewModelFactory, and the same instance is returned.
  private ProgramEditView injectProgramEditView(ProgramEditView instance) {
    ProgramEditView_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  // Identical to the ProgramEditView helper apart from the target type's MembersInjector.
  private ProgramCountryView injectProgramCountryView(ProgramCountryView instance) {
    ProgramCountryView_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  // Later calls reuse the factory already held by the SingleCheck provider instead of building a
  // new one.
  private InfoFragment injectInfoFragment(InfoFragment instance) {
    InfoFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  private InfoDescriptionFragment injectInfoDescriptionFragment(InfoDescriptionFragment instance) {
    InfoDescriptionFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  private InfoShortDescriptionFragment injectInfoShortDescriptionFragment(InfoShortDescriptionFragment instance) {
    InfoShortDescriptionFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  private InfoRemarkFragment injectInfoRemarkFragment(InfoRemarkFragment instance) {
    InfoRemarkFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  private InfoNameAndDescriptionFragment injectInfoNameAndDescriptionFragment(InfoNameAndDescriptionFragment instance) {
    InfoNameAndDescriptionFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  private InfoNameFragment injectInfoNameFragment(InfoNameFragment instance) {
    InfoNameFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  // Nothing here ties a fragment to a particular ViewModel class; the fragment gets the whole
  // factory with all 22 entries.
  private ProgramSummaryFragment injectProgramSummaryFragment(ProgramSummaryFragment instance) {
    ProgramSummaryFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  private StepInfoFragment injectStepInfoFragment(StepInfoFragment instance) {
    StepInfoFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  private StepInfoNameFragment injectStepInfoNameFragment(StepInfoNameFragment instance) {
    StepInfoNameFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  private StepInfoDescriptionFragment injectStepInfoDescriptionFragment(StepInfoDescriptionFragment instance) {
    StepInfoDescriptionFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  private StepInfoDurationFragment injectStepInfoDurationFragment(StepInfoDurationFragment instance) {
    StepInfoDurationFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  private StepDetailInfoFragment injectStepDetailInfoFragment(StepDetailInfoFragment instance) {
    StepDetailInfoFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  // Second view-typed target; the factory it receives is the same object given to the fragments.
  private ProgramStepEditView injectProgramStepEditView(ProgramStepEditView instance) {
    ProgramStepEditView_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  // From here on the helpers serve the catalog screens and differ only in the MembersInjector they
  // call.
  private CatalogFragment injectCatalogFragment(CatalogFragment instance) {
    CatalogFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  private CatalogSectionsFragment injectCatalogSectionsFragment(CatalogSectionsFragment instance) {
    CatalogSectionsFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  private CatalogSectionsListFragment injectCatalogSectionsListFragment(CatalogSectionsListFragment instance) {
    CatalogSectionsListFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  private CatalogSectionsProductsFragment injectCatalogSectionsProductsFragment(CatalogSectionsProductsFragment instance) {
    CatalogSectionsProductsFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  private CatalogSearchFragment injectCatalogSearchFragment(CatalogSearchFragment instance) {
    CatalogSearchFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  private CatalogProductsListFragment injectCatalogProductsListFragment(CatalogProductsListFragment instance) {
    CatalogProductsListFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  // Last helper. Adding a screen needs an inject overload in the interface, a matching public
  // override, and a helper like this one.
  private CatalogProductDetailsFragment injectCatalogProductDetailsFragment(CatalogProductDetailsFragment instance) {
    CatalogProductDetailsFragment_MembersInjector.injectAbstractViewModelFactory(instance, injectingSavedStateViewModelFactoryProvider.get());
    return instance;
  }

  // Collects the one required dependency. Each build call creates a separate component with its
  // own cached factory.
  public static final class Builder {
    private AppProvider appProvider;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException, so a bad value is reported at this call
     * rather than at build.
     */
    public Builder appProvider(AppProvider appProvider) {
      this.appProvider = Preconditions.checkNotNull(appProvider);
      return this;
    }

    /**
     * Returns the interface type, so callers see only the inject methods.
     */
    public CreateProgramComponent build() {
      // Throws an IllegalStateException naming AppProvider if appProvider was never set.
      Preconditions.checkBuilderRequirement(appProvider, AppProvider.class);
      return new DaggerCreateProgramComponent(appProvider);
    }
  }

  // Adapts one AppProvider method to a Provider. Nothing is cached, so each get asks AppProvider
  // again; whether that yields the same interactor depends on AppProvider.
  private static class ProvideAppSettingsInteractorProvider implements Provider<AppSettingsInteractor> {
    private final AppProvider appProvider;

    ProvideAppSettingsInteractorProvider(AppProvider appProvider) {
      this.appProvider = appProvider;
    }

    @Override
    public AppSettingsInteractor get() {
      // A null result from AppProvider throws a NullPointerException here instead of being passed
      // on to a ViewModel.
      return Preconditions.checkNotNullFromComponent(appProvider.provideAppSettingsInteractor());
    }
  }

  // Same adapter shape for the locations interactor, read only through the ProgramCountryViewModel
  // factory.
  private static class ProvideLocationsInteractorProvider implements Provider<LocationsInteractor> {
    private final AppProvider appProvider;

    ProvideLocationsInteractorProvider(AppProvider appProvider) {
      this.appProvider = appProvider;
    }

    @Override
    public LocationsInteractor get() {
      // Checked against null on every call, like the other adapters.
      return Preconditions.checkNotNullFromComponent(appProvider.provideLocationsInteractor());
    }
  }

  // Adapter for the programs interactor, reached only through the ProgramSummaryViewModel factory.
  private static class ProvideProgramsInteractorProvider implements Provider<ProgramsInteractor> {
    private final AppProvider appProvider;

    ProvideProgramsInteractorProvider(AppProvider appProvider) {
      this.appProvider = appProvider;
    }

    @Override
    public ProgramsInteractor get() {
      return Preconditions.checkNotNullFromComponent(appProvider.provideProgramsInteractor());
    }
  }

  // Adapter for the catalog interactor; four catalog factories share one instance of it.
  private static class ProvideCatalogInteractorProvider implements Provider<CatalogInteractor> {
    private final AppProvider appProvider;

    ProvideCatalogInteractorProvider(AppProvider appProvider) {
      this.appProvider = appProvider;
    }

    @Override
    public CatalogInteractor get() {
      // Fetched fresh on each get, so each catalog view model creation asks AppProvider once more.
      return Preconditions.checkNotNullFromComponent(appProvider.provideCatalogInteractor());
    }
  }
}

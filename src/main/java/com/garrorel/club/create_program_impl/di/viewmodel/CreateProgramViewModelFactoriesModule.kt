/*
 * Registers, through Dagger multibindings, a Factory for each of this feature's ViewModels into
 * one map keyed by ViewModel class. Every method pairs a ViewModel class with that class's own
 * nested Factory, so code holding the map can look up the factory for the class it was asked to
 * build. The module is internal, so only code in the same Kotlin module can include it in a
 * component. It has no runtime logic of its own: Dagger reads the annotations at compile time and
 * generates the map.
 */
package com.garrorel.club.create_program_impl.di.viewmodel

import androidx.lifecycle.ViewModel
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.di.viewmodel.ViewModelKey
import com.garrorel.club.create_program_impl.ui.catalog.viewmodel.CatalogViewModel
import com.garrorel.club.create_program_impl.ui.catalog_product_details.viewmodel.CatalogProductDetailsViewModel
import com.garrorel.club.create_program_impl.ui.catalog_product_list.viewmodel.CatalogProductsListViewModel
import com.garrorel.club.create_program_impl.ui.catalog_search.viewmodel.CatalogSearchViewModel
import com.garrorel.club.create_program_impl.ui.catalog_sections.viewmodel.CatalogSectionsViewModel
import com.garrorel.club.create_program_impl.ui.catalog_sections_list.viewmodel.CatalogSectionsListViewModel
import com.garrorel.club.create_program_impl.ui.catalog_sections_products.viewmodel.CatalogSectionsProductsViewModel
import com.garrorel.club.create_program_impl.ui.info.viewmodel.InfoViewModel
import com.garrorel.club.create_program_impl.ui.info_description.viewmodel.InfoDescriptionViewModel
import com.garrorel.club.create_program_impl.ui.info_name.viewmodel.InfoNameViewModel
import com.garrorel.club.create_program_impl.ui.info_name_and_description.viewmodel.InfoNameAndDescriptionViewModel
import com.garrorel.club.create_program_impl.ui.info_remark.viewmodel.InfoRemarkViewModel
import com.garrorel.club.create_program_impl.ui.info_short_description.viewmodel.InfoShortDescriptionViewModel
import com.garrorel.club.create_program_impl.ui.program_country.ProgramCountryViewModel
import com.garrorel.club.create_program_impl.ui.program_edit.ProgramEditViewModel
import com.garrorel.club.create_program_impl.ui.program_step_edit.ProgramStepEditViewModel
import com.garrorel.club.create_program_impl.ui.program_summary.viewmodel.ProgramSummaryViewModel
import com.garrorel.club.create_program_impl.ui.step_detail_info.viewmodel.StepDetailInfoViewModel
import com.garrorel.club.create_program_impl.ui.step_info.viewmodel.StepInfoViewModel
import com.garrorel.club.create_program_impl.ui.step_info_description.viewmodel.StepInfoDescriptionViewModel
import com.garrorel.club.create_program_impl.ui.step_info_duration.viewmodel.StepInfoDurationViewModel
import com.garrorel.club.create_program_impl.ui.step_info_name.viewmodel.StepInfoNameViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
internal interface CreateProgramViewModelFactoriesModule {

    /**
     * The value type is widened to AssistedSavedStateViewModelFactory<out ViewModel> so factories
     * for different ViewModels fit in one map; each Factory must therefore implement that
     * interface and be injectable, or Dagger fails at compile time.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ProgramSummaryViewModel::class)
    fun bindProgramSummaryViewModelFactory(impl: ProgramSummaryViewModel.Factory)
            : AssistedSavedStateViewModelFactory<out ViewModel>

    /**
     * Keys must be unique across everything contributing to this map in a component; reusing
     * StepDetailInfoViewModel::class here or in another module would be a duplicate-key compile
     * error.
     */
    @Binds
    @IntoMap
    @ViewModelKey(StepDetailInfoViewModel::class)
    fun bindStepDetailInfoViewModelFactory(impl: StepDetailInfoViewModel.Factory)
            : AssistedSavedStateViewModelFactory<out ViewModel>

    /**
     * Example: a lookup with StepInfoViewModel::class yields the StepInfoViewModel.Factory
     * instance, not a ViewModel; building the ViewModel is left to whoever reads the map.
     */
    @Binds
    @IntoMap
    @ViewModelKey(StepInfoViewModel::class)
    fun bindStepInfoViewModelFactory(impl: StepInfoViewModel.Factory)
            : AssistedSavedStateViewModelFactory<out ViewModel>

    @Binds
    @IntoMap
    @ViewModelKey(ProgramStepEditViewModel::class)
    fun bindProgramStepEditViewModelFactory(impl: ProgramStepEditViewModel.Factory)
            : AssistedSavedStateViewModelFactory<out ViewModel>

    @Binds
    @IntoMap
    @ViewModelKey(ProgramEditViewModel::class)
    fun bindProgramEditViewModelFactory(impl: ProgramEditViewModel.Factory)
            : AssistedSavedStateViewModelFactory<out ViewModel>

    @Binds
    @IntoMap
    @ViewModelKey(ProgramCountryViewModel::class)
    fun bindProgramCountryViewModelFactory(impl: ProgramCountryViewModel.Factory)
    : AssistedSavedStateViewModelFactory<out ViewModel>

    /**
     * Each Info screen variant below has its own entry; a variant without one here simply has no
     * factory in the map.
     */
    @Binds
    @IntoMap
    @ViewModelKey(InfoViewModel::class)
    fun bindInfoViewModelFactory(impl: InfoViewModel.Factory)
    : AssistedSavedStateViewModelFactory<out ViewModel>

    @Binds
    @IntoMap
    @ViewModelKey(InfoNameViewModel::class)
    fun bindInfoNameViewModelFactory(impl: InfoNameViewModel.Factory)
    : AssistedSavedStateViewModelFactory<out ViewModel>

    @Binds
    @IntoMap
    @ViewModelKey(InfoDescriptionViewModel::class)
    fun bindInfoDescriptionViewModelFactory(impl: InfoDescriptionViewModel.Factory)
    : AssistedSavedStateViewModelFactory<out ViewModel>

    @Binds
    @IntoMap
    @ViewModelKey(InfoNameAndDescriptionViewModel::class)
    fun bindInfoNameAndDescriptionViewModelFactory(impl: InfoNameAndDescriptionViewModel.Factory)
    : AssistedSavedStateViewModelFactory<out ViewModel>

    @Binds
    @IntoMap
    @ViewModelKey(InfoShortDescriptionViewModel::class)
    fun bindInfoShortDescriptionViewModelFactory(impl: InfoShortDescriptionViewModel.Factory)
    : AssistedSavedStateViewModelFactory<out ViewModel>

    @Binds
    @IntoMap
    @ViewModelKey(InfoRemarkViewModel::class)
    fun bindInfoRemarkViewModelFactory(impl: InfoRemarkViewModel.Factory)
    : AssistedSavedStateViewModelFactory<out ViewModel>

    /**
     * The seven catalog bindings follow; removing one drops that key from the map, which shows up
     * only when code asks for that class, not at compile time.
     */
    @Binds
    @IntoMap
    @ViewModelKey(CatalogViewModel::class)
    fun bindCatalogViewModelFactory(impl: CatalogViewModel.Factory)
    : AssistedSavedStateViewModelFactory<out ViewModel>

    @Binds
    @IntoMap
    @ViewModelKey(CatalogSectionsViewModel::class)
    fun bindCatalogSectionsViewModelFactory(impl: CatalogSectionsViewModel.Factory)
    : AssistedSavedStateViewModelFactory<out ViewModel>

    @Binds
    @IntoMap
    @ViewModelKey(CatalogProductsListViewModel::class)
    fun bindCatalogProductsListViewModelFactory(impl: CatalogProductsListViewModel.Factory)
    : AssistedSavedStateViewModelFactory<out ViewModel>

    @Binds
    @IntoMap
    @ViewModelKey(CatalogProductDetailsViewModel::class)
    fun bindCatalogProductDetailsViewModelFactory(impl: CatalogProductDetailsViewModel.Factory)
    : AssistedSavedStateViewModelFactory<out ViewModel>

    @Binds
    @IntoMap
    @ViewModelKey(CatalogSectionsListViewModel::class)
    fun bindCatalogSectionsListViewModelFactory(impl: CatalogSectionsListViewModel.Factory)
    : AssistedSavedStateViewModelFactory<out ViewModel>

    @Binds
    @IntoMap
    @ViewModelKey(CatalogSearchViewModel::class)
    fun bindCatalogSearchViewModelFactory(impl: CatalogSearchViewModel.Factory)
    : AssistedSavedStateViewModelFactory<out ViewModel>

    @Binds
    @IntoMap
    @ViewModelKey(CatalogSectionsProductsViewModel::class)
    fun bindCatalogSectionsProductsViewModelFactory(impl: CatalogSectionsProductsViewModel.Factory)
    : AssistedSavedStateViewModelFactory<out ViewModel>

    /**
     * The three step info bindings close the list; together with those above, this module
     * contributes 22 entries to the map.
     */
    @Binds
    @IntoMap
    @ViewModelKey(StepInfoNameViewModel::class)
    fun bindStepInfoNameViewModelFactory(impl: StepInfoNameViewModel.Factory)
    : AssistedSavedStateViewModelFactory<out ViewModel>

    @Binds
    @IntoMap
    @ViewModelKey(StepInfoDescriptionViewModel::class)
    fun bindStepInfoDescriptionViewModelFactory(impl: StepInfoDescriptionViewModel.Factory)
    : AssistedSavedStateViewModelFactory<out ViewModel>

    /**
     * A new ViewModel for this feature needs a method shaped like this one, with its own class as
     * the key and its Factory as the parameter.
     */
    @Binds
    @IntoMap
    @ViewModelKey(StepInfoDurationViewModel::class)
    fun bindStepInfoDurationViewModelFactory(impl: StepInfoDurationViewModel.Factory)
    : AssistedSavedStateViewModelFactory<out ViewModel>
}

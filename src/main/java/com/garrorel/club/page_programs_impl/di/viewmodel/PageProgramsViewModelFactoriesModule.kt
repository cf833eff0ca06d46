/*
 * Registers a view-model factory for each screen of the programs feature in a Dagger map, keyed by
 * the view-model class it builds. The interface is abstract and only declares bindings: each
 * @Binds method tells Dagger to put the given Factory implementation into a shared Map under the
 * class named in its @ViewModelKey. Because every value is typed as
 * AssistedSavedStateViewModelFactory<out ViewModel>, factories for different view models can sit
 * in one map. A screen can obtain its view model through such a map only if its factory is bound
 * here or in another module that adds to the same map.
 */
package com.garrorel.club.page_programs_impl.di.viewmodel

import androidx.lifecycle.ViewModel

import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.di.viewmodel.ViewModelKey
import com.garrorel.club.page_programs_impl.ui.category_programs.viewmodel.CategoryProgramsViewModel
import com.garrorel.club.page_programs_impl.ui.coral_programs_page.viewmodel.CoralProgramsPageViewModel
import com.garrorel.club.page_programs_impl.ui.page_programs.viewmodel.PageProgramsViewModel
import com.garrorel.club.page_programs_impl.ui.product_description.viewmodel.ProductDescriptionViewModel
import com.garrorel.club.page_programs_impl.ui.program_calendar.viewmodel.ProgramCalendarViewModel
import com.garrorel.club.page_programs_impl.ui.program_description.viewmodel.ProgramDescriptionViewModel
import com.garrorel.club.page_programs_impl.ui.program_health_status_list.viewmodel.ProgramHealthStatusListViewModel
import com.garrorel.club.page_programs_impl.ui.program_order.viewmodel.ProgramOrderViewModel
import com.garrorel.club.page_programs_impl.ui.program_payment.viewmodel.ProgramPaymentViewModel
import com.garrorel.club.page_programs_impl.ui.program_policy.viewmodel.ProgramPolicyViewModel
import com.garrorel.club.page_programs_impl.ui.program_step_view.ProgramStepViewModel
import com.garrorel.club.page_programs_impl.ui.program_view.ProgramViewModel
import com.garrorel.club.page_programs_impl.ui.programs_pager.viewmodel.ProgramsPagerViewModel
import com.garrorel.club.page_programs_impl.ui.share_link.viewmodel.ShareLinkViewModel
import com.garrorel.club.page_programs_impl.ui.user_programs_page.viewmodel.UserProgramsPageViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
interface PageProgramsViewModelFactoriesModule {

    /**
     * Every entry below follows the same pattern: the parameter type is the concrete factory, and
     * the return type widens it to the common map value type so it can join the map.
     */
    @Binds
    @IntoMap
    @ViewModelKey(UserProgramsPageViewModel::class)
    fun bindUserProgramsPageViewModelFactory(impl: UserProgramsPageViewModel.Factory): AssistedSavedStateViewModelFactory<out ViewModel>

    @Binds
    @IntoMap
    @ViewModelKey(ShareLinkViewModel::class)
    fun bindShareLinkViewModelFactory(impl: ShareLinkViewModel.Factory): AssistedSavedStateViewModelFactory<out ViewModel>

    @Binds
    @IntoMap
    @ViewModelKey(ProgramsPagerViewModel::class)
    fun bindProgramsPagerViewModelFactory(impl: ProgramsPagerViewModel.Factory): AssistedSavedStateViewModelFactory<out ViewModel>

    @Binds
    @IntoMap
    @ViewModelKey(ProgramViewModel::class)
    fun bindProgramDetailsViewModelFactory(impl: ProgramViewModel.Factory): AssistedSavedStateViewModelFactory<out ViewModel>

    /**
     * Keyed by CategoryProgramsViewModel; this is the factory behind CategoryProgramsFragment,
     * which passes the same class to its base fragment.
     */
    @Binds
    @IntoMap
    @ViewModelKey(CategoryProgramsViewModel::class)
    fun bindCategoryViewModelFactory(impl: CategoryProgramsViewModel.Factory): AssistedSavedStateViewModelFactory<out ViewModel>

    @Binds
    @IntoMap
    @ViewModelKey(PageProgramsViewModel::class)
    fun bindPageProgramsViewModelFactory(impl: PageProgramsViewModel.Factory): AssistedSavedStateViewModelFactory<out ViewModel>

    @Binds
    @IntoMap
    @ViewModelKey(CoralProgramsPageViewModel::class)
    fun bindCoralProgramsPageViewModelFactory(impl: CoralProgramsPageViewModel.Factory): AssistedSavedStateViewModelFactory<out ViewModel>

    @Binds
    @IntoMap
    @ViewModelKey(ProgramOrderViewModel::class)
    fun bindProgramOrderViewModelModelFactory(impl: ProgramOrderViewModel.Factory): AssistedSavedStateViewModelFactory<out ViewModel>

    @Binds
    @IntoMap
    @ViewModelKey(ProgramDescriptionViewModel::class)
    fun bindProgramDescriptionViewModelFactory(impl: ProgramDescriptionViewModel.Factory): AssistedSavedStateViewModelFactory<out ViewModel>

    @Binds
    @IntoMap
    @ViewModelKey(ProductDescriptionViewModel::class)
    fun bindProductDescriptionViewModelFactory(impl: ProductDescriptionViewModel.Factory): AssistedSavedStateViewModelFactory<out ViewModel>

    /**
     * The key is ProgramStepViewModel despite the ProgramStepDescription method name; renaming the
     * method changes nothing at runtime.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ProgramStepViewModel::class)
    fun bindProgramStepDescriptionViewModelFactory(impl: ProgramStepViewModel.Factory): AssistedSavedStateViewModelFactory<out ViewModel>

    @Binds
    @IntoMap
    @ViewModelKey(ProgramHealthStatusListViewModel::class)
    fun bindProgramHealthStatusListViewModelFactory(impl: ProgramHealthStatusListViewModel.Factory): AssistedSavedStateViewModelFactory<out ViewModel>

    @Binds
    @IntoMap
    @ViewModelKey(ProgramCalendarViewModel::class)
    fun bindProgramCalendarViewModelModelFactory(impl: ProgramCalendarViewModel.Factory): AssistedSavedStateViewModelFactory<out ViewModel>

    @Binds
    @IntoMap
    @ViewModelKey(ProgramPaymentViewModel::class)
    fun bindProgramPaymentViewModelFactory(impl: ProgramPaymentViewModel.Factory): AssistedSavedStateViewModelFactory<out ViewModel>

    /**
     * A new screen needs its own entry like this one; without it, looking up its view model in
     * this map finds no factory.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ProgramPolicyViewModel::class)
    fun bindProgramPolicyViewModelFactory(impl: ProgramPolicyViewModel.Factory): AssistedSavedStateViewModelFactory<out ViewModel>
}

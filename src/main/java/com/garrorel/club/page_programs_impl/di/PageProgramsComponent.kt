/*
 * Declares the Dagger graph for the programs feature. View-model factories come from
 * PageProgramsViewModelFactoriesModule, and everything else is taken from the app-wide AppProvider
 * as a component dependency. Each screen and custom view in the feature asks the component to fill
 * its @Inject members through a matching inject overload, so a new screen or view needs its own
 * overload here or its fields stay unset. Each call to create builds a separate component
 * instance, so scoped objects are not shared between instances.
 */
package com.garrorel.club.page_programs_impl.di

import com.garrorel.club.core_di.app_provider.AppProvider
import com.garrorel.club.page_programs_impl.di.viewmodel.PageProgramsViewModelFactoriesModule
import com.garrorel.club.page_programs_impl.ui.category_programs.view.CategoryProgramsFragment
import com.garrorel.club.page_programs_impl.ui.coral_programs_page.view.CoralProgramsPageFragment
import com.garrorel.club.page_programs_impl.ui.page_programs.view.PageProgramsFragment
import com.garrorel.club.page_programs_impl.ui.product_description.view.ProductDescriptionFragment
import com.garrorel.club.page_programs_impl.ui.program_calendar.view.ProgramCalendarFragment
import com.garrorel.club.page_programs_impl.ui.program_description.view.ProgramDescriptionFragment
import com.garrorel.club.page_programs_impl.ui.program_health_status_list.view.ProgramHealthStatusListFragment
import com.garrorel.club.page_programs_impl.ui.program_order.view.ProgramOrderFragment
import com.garrorel.club.page_programs_impl.ui.program_payment.view.ProgramPaymentFragment
import com.garrorel.club.page_programs_impl.ui.program_policy.view.ProgramPolicyFragment
import com.garrorel.club.page_programs_impl.ui.program_step_view.ProgramStepView
import com.garrorel.club.page_programs_impl.ui.program_view.ProgramView
import com.garrorel.club.page_programs_impl.ui.programs_pager.view.ProgramsPagerFragment
import com.garrorel.club.page_programs_impl.ui.share_link.view.ShareLinkFragment
import com.garrorel.club.page_programs_impl.ui.user_programs_page.view.UserProgramsPageFragment

import dagger.Component

/**
 * Listing AppProvider under dependencies makes only its exposed provision methods visible in this
 * graph, and the generated builder requires an instance before build.
 */
@Component(
    modules = [PageProgramsViewModelFactoriesModule::class],
    dependencies = [AppProvider::class]
)
interface PageProgramsComponent {

    companion object {

        /**
         * DaggerPageProgramsComponent is generated from this interface by Dagger's annotation
         * processor, so renaming the interface also renames it.
         */
        fun create(appProvider: AppProvider): PageProgramsComponent =
            DaggerPageProgramsComponent.builder().appProvider(appProvider).build()
    }

    fun inject(programDescriptionFragment: ProgramDescriptionFragment)
    fun inject(programHealthStatusListFragment: ProgramHealthStatusListFragment)
    fun inject(userProgramsPageFragment: UserProgramsPageFragment)
    fun inject(programCalendarFragment: ProgramCalendarFragment)
    fun inject(programsPagerFragment: ProgramsPagerFragment)
    fun inject(programOrderFragment: ProgramOrderFragment)
    fun inject(programPaymentFragment: ProgramPaymentFragment)
    fun inject(programPolicyFragment: ProgramPolicyFragment)
    fun inject(pageProgramsFragment: PageProgramsFragment)
    fun inject(coralProgramsPageFragment: CoralProgramsPageFragment)
    fun inject(categoryProgramsFragment: CategoryProgramsFragment)
    fun inject(productDescriptionFragment: ProductDescriptionFragment)
    fun inject(shareLinkFragment: ShareLinkFragment)
    fun inject(programStepView: ProgramStepView)
    fun inject(programView: ProgramView)
}

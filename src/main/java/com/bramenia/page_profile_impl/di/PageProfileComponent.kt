/*
 * Defines the Dagger graph for the profile screens. It takes its shared services from an
 * AppProvider, adds the ViewModel factory map from PageProfileViewModelFactoriesModule, and fills
 * the injected fields of the listed fragments and views. Callers build it through create, then
 * call the matching inject overload.
 */
package com.bramenia.page_profile_impl.di

import com.garrorel.club.core_di.app_provider.AppProvider
import com.bramenia.page_profile_impl.di.viewmodel.PageProfileViewModelFactoriesModule
import com.bramenia.page_profile_impl.ui.chronic_diseases.view.ChronicDiseasesFragment
import com.bramenia.page_profile_impl.ui.page_profile.view.PageProfileFragment
import com.bramenia.page_profile_impl.ui.profile_editing.view.ProfileEditFragment
import com.bramenia.page_profile_impl.ui.profile_health.view.ProfileHealthFragment
import com.bramenia.page_profile_impl.ui.profile_health_assistant.view.ProfileHealthAssistantFragment
import com.bramenia.page_profile_impl.ui.profile_info.view.ProfileInfoFragment
import com.bramenia.page_profile_impl.ui.profile_notify.ProfileNotifyView
import com.bramenia.page_profile_impl.ui.profile_settings.ProfileSettingsView

import dagger.Component

/**
 * AppProvider is a component dependency, so besides the module's bindings only what its methods
 * expose can be injected here.
 */
@Component(
    dependencies = [AppProvider::class],
    modules = [PageProfileViewModelFactoriesModule::class]
)
interface PageProfileComponent {
    fun inject(fragment: PageProfileFragment)
    fun inject(fragment: ProfileHealthFragment)
    fun inject(fragment: ProfileInfoFragment)
    fun inject(fragment: ProfileEditFragment)
    fun inject(fragment: ProfileNotifyView)
    fun inject(fragment: ProfileSettingsView)
    fun inject(fragment: ChronicDiseasesFragment)
    fun inject(fragment: ProfileHealthAssistantFragment)

    companion object {
        // The generated builder needs appProvider set before build; otherwise build throws.
        fun create(appProvider: AppProvider): PageProfileComponent {
            return DaggerPageProfileComponent.builder()
                .appProvider(appProvider)
                .build()
        }
    }
}

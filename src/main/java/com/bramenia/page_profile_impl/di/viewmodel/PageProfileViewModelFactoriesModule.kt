/*
 * Registers one assisted ViewModel factory per profile screen for Dagger map multibinding, keyed
 * by the ViewModel class. Each @Binds method exposes the generated implementation of a ViewModel's
 * @AssistedFactory interface under the shared AssistedSavedStateViewModelFactory type. That lets
 * every entry fit one map of class to factory, which the component's consumers can inject. The
 * SavedStateHandle is not part of the graph; it is passed to create when the ViewModel is built.
 */
package com.bramenia.page_profile_impl.di.viewmodel

import androidx.lifecycle.ViewModel

import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.di.viewmodel.ViewModelKey
import com.bramenia.page_profile_impl.ui.chronic_diseases.viewmodel.ChronicDiseasesViewModel
import com.bramenia.page_profile_impl.ui.page_profile.viewmodel.PageProfileViewModel
import com.bramenia.page_profile_impl.ui.profile_editing.viewmodel.ProfileEditViewModel
import com.bramenia.page_profile_impl.ui.profile_health.viewmodel.ProfileHealthViewModel
import com.bramenia.page_profile_impl.ui.profile_health_assistant.viewmodel.ProfileHealthAssistantViewModel
import com.bramenia.page_profile_impl.ui.profile_info.viewmodel.ProfileInfoViewModel
import com.bramenia.page_profile_impl.ui.profile_notify.ProfileNotifyViewModel
import com.bramenia.page_profile_impl.ui.profile_settings.ProfileSettingsViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
interface PageProfileViewModelFactoriesModule {
    /**
     * The ViewModelKey value must differ per entry: two bindings with the same class key in one
     * component fail at Dagger compile time.
     */
    @Binds
    @IntoMap
    @ViewModelKey(PageProfileViewModel::class)
    fun bindPageProfileViewModelFactory(
        impl: PageProfileViewModel.Factory
    ): AssistedSavedStateViewModelFactory<out ViewModel>

    @Binds
    @IntoMap
    @ViewModelKey(ProfileHealthViewModel::class)
    fun bindProfileHealthViewModelFactory(
        impl: ProfileHealthViewModel.Factory
    ): AssistedSavedStateViewModelFactory<out ViewModel>

    @Binds
    @IntoMap
    @ViewModelKey(ProfileInfoViewModel::class)
    fun bindProfileInfoViewModelFactory(
        impl: ProfileInfoViewModel.Factory
    ): AssistedSavedStateViewModelFactory<out ViewModel>

    @Binds
    @IntoMap
    @ViewModelKey(ProfileEditViewModel::class)
    fun bindProfileEditViewModelFactory(
        impl: ProfileEditViewModel.Factory
    ): AssistedSavedStateViewModelFactory<out ViewModel>

    @Binds
    @IntoMap
    @ViewModelKey(ProfileNotifyViewModel::class)
    fun bindProfileNotifyViewModelFactory(
        impl: ProfileNotifyViewModel.Factory
    ): AssistedSavedStateViewModelFactory<out ViewModel>

    @Binds
    @IntoMap
    @ViewModelKey(ProfileSettingsViewModel::class)
    fun bindProfileSettingsViewModelFactory(
        impl: ProfileSettingsViewModel.Factory
    ): AssistedSavedStateViewModelFactory<out ViewModel>

    /**
     * Follows the same pattern as the entries above; the method name differs in style, but only
     * the key and the bound type matter to Dagger.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ProfileHealthAssistantViewModel::class)
    fun bindProfileHealthAssistantViewModel(
        impl: ProfileHealthAssistantViewModel.Factory
    ): AssistedSavedStateViewModelFactory<out ViewModel>

    @Binds
    @IntoMap
    @ViewModelKey(ChronicDiseasesViewModel::class)
    fun bindChronicDiseasesViewModel(
        impl: ChronicDiseasesViewModel.Factory
    ): AssistedSavedStateViewModelFactory<out ViewModel>
}

/*
 * Registers the assisted factory of OnboardingViewModel in a Dagger map keyed by view-model class.
 * The injecting saved-state factory can then pick it when OnboardingViewModel is requested.
 */
package com.garrorel.club.onboarding_impl.di.viewmodel

import androidx.lifecycle.ViewModel
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.di.viewmodel.ViewModelKey
import com.garrorel.club.onboarding_impl.ui.onboarding.viewmodel.OnboardingViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
interface OnboardingViewModelFactoriesModule {

    /**
     * Abstract binding: Dagger writes the Factory instance into the map entry.
     */
    @Binds
    @IntoMap
    @ViewModelKey(OnboardingViewModel::class)
    fun bindOnboardingViewModelFactory(impl: OnboardingViewModel.Factory): AssistedSavedStateViewModelFactory<out ViewModel>

}

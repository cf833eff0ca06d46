/*
 * Registers each screen's assisted saved-state view model factory in a Dagger multibound map keyed
 * by view model class. Code that receives this map can then pick the factory that matches the view
 * model class a fragment asks for. Adding a screen means adding one more binding of the same shape
 * here.
 */
package com.garrorel.club.health.question_form_impl.di.viewmodel

import androidx.lifecycle.ViewModel

import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.di.viewmodel.ViewModelKey
import com.garrorel.club.health.question_form_impl.ui.chronic_diseases.viewmodel.ChronicDiseasesViewModel
import com.garrorel.club.health.question_form_impl.ui.daily_routine.viewmodel.DailyRoutineViewModel
import com.garrorel.club.health.question_form_impl.ui.lifestyle.viewmodel.LifestyleViewModel
import com.garrorel.club.health.question_form_impl.ui.question_form.viewmodel.QuestionFormViewModel
import com.garrorel.club.health.question_form_impl.ui.user_parameters.viewmodel.UserParametersViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Support of [androidx.lifecycle.ViewModel] injection by its [AssistedSavedStateViewModelFactory]
 */
@Module
interface QuestionFormViewModelFactoriesModule {

    @Binds
    @IntoMap
    @ViewModelKey(ChronicDiseasesViewModel::class)
    fun bindChronicDiseasesViewModelFactory(impl: ChronicDiseasesViewModel.Factory): AssistedSavedStateViewModelFactory<out ViewModel>

    /**
     * Same binding for LifestyleViewModel; binding the same key twice in this map makes Dagger
     * fail at compile time.
     */
    @Binds
    @IntoMap
    @ViewModelKey(LifestyleViewModel::class)
    fun bindLifestyleViewModelFactory(impl: LifestyleViewModel.Factory): AssistedSavedStateViewModelFactory<out ViewModel>

    /**
     * Same binding for QuestionFormViewModel, the view model of the host form screen.
     */
    @Binds
    @IntoMap
    @ViewModelKey(QuestionFormViewModel::class)
    fun bindQuestionFormViewModelFactory(impl: QuestionFormViewModel.Factory): AssistedSavedStateViewModelFactory<out ViewModel>

    @Binds
    @IntoMap
    @ViewModelKey(DailyRoutineViewModel::class)
    fun bindDailyRoutineViewModelFactory(impl: DailyRoutineViewModel.Factory): AssistedSavedStateViewModelFactory<out ViewModel>

    /**
     * Same binding for UserParametersViewModel; the map entries can appear in any order.
     */
    @Binds
    @IntoMap
    @ViewModelKey(UserParametersViewModel::class)
    fun bindUserParametersViewModelFactory(impl: UserParametersViewModel.Factory): AssistedSavedStateViewModelFactory<out ViewModel>
}

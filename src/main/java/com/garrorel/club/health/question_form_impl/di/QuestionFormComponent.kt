/*
 * Dagger component for the question form screens that takes its outside dependencies from an
 * AppProvider and view model factories from the factories module. It fills the injected fields of
 * the five fragments.
 */
package com.garrorel.club.health.question_form_impl.di

import com.garrorel.club.core_di.app_provider.AppProvider
import com.garrorel.club.health.question_form_impl.di.viewmodel.QuestionFormViewModelFactoriesModule
import com.garrorel.club.health.question_form_impl.ui.chronic_diseases.view.ChronicDiseasesFragment
import com.garrorel.club.health.question_form_impl.ui.daily_routine.view.DailyRoutineFragment
import com.garrorel.club.health.question_form_impl.ui.lifestyle.view.LifestyleFragment
import com.garrorel.club.health.question_form_impl.ui.question_form.view.QuestionFormFragment
import com.garrorel.club.health.question_form_impl.ui.user_parameters.view.UserParametersFragment

import dagger.Component

@Component(
    dependencies = [AppProvider::class],
    modules = [
        QuestionFormViewModelFactoriesModule::class
    ]
)
interface QuestionFormComponent {

    companion object {

        /**
         * Builds a new component on every call; DaggerQuestionFormComponent is the class Dagger
         * generates from this interface, and its builder needs the appProvider before build.
         */
        fun create(appProvider: AppProvider): QuestionFormComponent {
            return DaggerQuestionFormComponent.builder()
                .appProvider(appProvider)
                .build()
        }
    }

    fun inject(fragment: QuestionFormFragment)

    fun inject(fragment: ChronicDiseasesFragment)

    fun inject(fragment: LifestyleFragment)

    fun inject(fragment: UserParametersFragment)

    fun inject(fragment: DailyRoutineFragment)
}

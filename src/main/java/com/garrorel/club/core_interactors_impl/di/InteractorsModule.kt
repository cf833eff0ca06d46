/*
 * Dagger module that maps each interactor interface to its implementation class with @Binds. The
 * component resolves an interactor interface by building the matching Impl. The Impl classes must
 * themselves be constructible within this graph. Their constructor dependencies can only come from
 * the component's own bindings or its three provider dependencies. Every binding here is
 * @Singleton, so all consumers of the same component share one instance of each interactor.
 */
package com.garrorel.club.core_interactors_impl.di

import com.garrorel.club.core_interactors.AppSettingsInteractor
import com.garrorel.club.core_interactors.AuthInteractor
import com.garrorel.club.core_interactors.CatalogInteractor
import com.garrorel.club.core_interactors.ChronicDiseasesInteractor
import com.garrorel.club.core_interactors.ClientInteractor
import com.garrorel.club.core_interactors.ClientTagsInteractor
import com.garrorel.club.core_interactors.DailyHealthStatusInteractor
import com.garrorel.club.core_interactors.LocationsInteractor
import com.garrorel.club.core_interactors.NotificationInteractor
import com.garrorel.club.core_interactors.OnboardingInteractor
import com.garrorel.club.core_interactors.ProfileInteractor
import com.garrorel.club.core_interactors.ProgramsInteractor
import com.garrorel.club.core_interactors.QuestionFormInteractor
import com.garrorel.club.core_interactors_impl.AppSettingsInteractorImpl
import com.garrorel.club.core_interactors_impl.AuthInteractorImpl
import com.garrorel.club.core_interactors_impl.CatalogInteractorImpl
import com.garrorel.club.core_interactors_impl.ChronicDiseasesInteractorImpl
import com.garrorel.club.core_interactors_impl.ClientInteractorImpl
import com.garrorel.club.core_interactors_impl.ClientTagsInteractorImpl
import com.garrorel.club.core_interactors_impl.DailyHealthStatusInteractorImpl
import com.garrorel.club.core_interactors_impl.LocationsInteractorImpl
import com.garrorel.club.core_interactors_impl.NotificationInteractorImpl
import com.garrorel.club.core_interactors_impl.OnboardingInteractorImpl
import com.garrorel.club.core_interactors_impl.ProfileInteractorImpl
import com.garrorel.club.core_interactors_impl.ProgramsInteractorImpl
import com.garrorel.club.core_interactors_impl.QuestionFormInteractorImpl

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
internal interface InteractorsModule {

    @Binds
    @Singleton
    fun bindsAppSettingsInteractor(impl: AppSettingsInteractorImpl): AppSettingsInteractor

    @Binds
    @Singleton
    fun bindsAuthInteractor(impl: AuthInteractorImpl): AuthInteractor

    @Binds
    @Singleton
    fun bindsCatalogInteractor(impl: CatalogInteractorImpl): CatalogInteractor

    @Binds
    @Singleton
    fun bindsChronicDiseasesInteractor(impl: ChronicDiseasesInteractorImpl): ChronicDiseasesInteractor

    @Binds
    @Singleton
    fun bindsClientInteractor(impl: ClientInteractorImpl): ClientInteractor

    @Binds
    @Singleton
    fun bindsDailyHealthStatusInteractor(impl: DailyHealthStatusInteractorImpl): DailyHealthStatusInteractor

    @Binds
    @Singleton
    fun bindsLocationsInteractor(impl: LocationsInteractorImpl): LocationsInteractor

    @Binds
    @Singleton
    fun bindsNotificationInteractor(impl: NotificationInteractorImpl): NotificationInteractor

    @Binds
    @Singleton
    fun bindsOnboardingInteractor(impl: OnboardingInteractorImpl): OnboardingInteractor

    @Binds
    @Singleton
    fun bindsProfileInteractor(impl: ProfileInteractorImpl): ProfileInteractor

    @Binds
    @Singleton
    fun bindsProgramsInteractor(impl: ProgramsInteractorImpl): ProgramsInteractor

    @Binds
    @Singleton
    fun bindsQuestionFormInteractor(impl: QuestionFormInteractorImpl): QuestionFormInteractor

    /**
     * Dagger goes only by the parameter and return types, so this shorter method name still binds
     * ClientTagsInteractor. Renaming the method changes nothing, but changing either type changes
     * which key is bound.
     */
    @Binds
    @Singleton
    fun bindsTagsInteractor(impl: ClientTagsInteractorImpl): ClientTagsInteractor
}

/*
 * Declares access points for the core interactors, one method per interactor type from
 * core_interactors. It sits beside the network, repository and persistence providers in core_di as
 * one of several component contracts that implementations fulfil. Nothing here fixes whether each
 * call returns a fresh or a shared instance, or in what order they may be requested.
 */
package com.garrorel.club.core_di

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

interface InteractorsProvider {

    fun provideAuthInteractor(): AuthInteractor

    fun provideClientInteractor(): ClientInteractor

    fun provideLocationsInteractor(): LocationsInteractor

    fun provideChronicDiseasesInteractor(): ChronicDiseasesInteractor

    fun provideCatalogInteractor(): CatalogInteractor

    fun provideAppSettingsInteractor(): AppSettingsInteractor

    /**
     * The method name drops the Client prefix of its return type ClientTagsInteractor, so search
     * by type when tracing its users.
     */
    fun provideTagsInteractor(): ClientTagsInteractor

    fun provideNotificationInteractor(): NotificationInteractor

    fun provideProgramsInteractor(): ProgramsInteractor

    fun provideDailyHealthStatusInteractor(): DailyHealthStatusInteractor

    fun provideProfileInteractor(): ProfileInteractor

    fun provideQuestionFormInteractor(): QuestionFormInteractor

    fun provideOnboardingInteractor(): OnboardingInteractor
}

/*
 * Declares access points for the repository types from core_repositories, one method per
 * repository. The set does not line up one to one with the other providers: AppSettingsRepository,
 * OnboardingRepository and QuestionFormRepository have no service of the same name in
 * NetworkProvider, and ProgramParticipationRepository has no interactor of the same name in
 * InteractorsProvider. Instance lifetime is left to the implementation.
 */
package com.garrorel.club.core_di

import com.garrorel.club.core_repositories.AppSettingsRepository
import com.garrorel.club.core_repositories.AuthRepository
import com.garrorel.club.core_repositories.CatalogRepository
import com.garrorel.club.core_repositories.ChronicDiseasesRepository
import com.garrorel.club.core_repositories.ClientRepository
import com.garrorel.club.core_repositories.ClientTagsRepository
import com.garrorel.club.core_repositories.DailyHealthStatusRepository
import com.garrorel.club.core_repositories.LocationsRepository
import com.garrorel.club.core_repositories.NotificationRepository
import com.garrorel.club.core_repositories.OnboardingRepository
import com.garrorel.club.core_repositories.ProfileRepository
import com.garrorel.club.core_repositories.ProgramParticipationRepository
import com.garrorel.club.core_repositories.ProgramsRepository
import com.garrorel.club.core_repositories.QuestionFormRepository

interface RepositoriesProvider {

    fun provideAuthRepository(): AuthRepository

    fun provideClientRepository(): ClientRepository

    fun provideLocationsRepository(): LocationsRepository

    fun provideChronicDiseasesRepository(): ChronicDiseasesRepository

    fun provideCatalogRepository(): CatalogRepository

    fun provideAppSettingsRepository(): AppSettingsRepository

    /**
     * Returns ClientTagsRepository; as in the interactor and network providers, the method name
     * drops the Client prefix.
     */
    fun provideTagsRepository(): ClientTagsRepository

    fun provideNotificationRepository(): NotificationRepository

    fun provideProgramsRepository(): ProgramsRepository

    fun provideDailyHealthStatusRepository(): DailyHealthStatusRepository

    fun provideProfileRepository(): ProfileRepository

    /**
     * Its name pairs with ParticipationService in NetworkProvider rather than following a one-word
     * name like the others.
     */
    fun provideProgramParticipationRepository(): ProgramParticipationRepository

    fun provideQuestionFormRepository(): QuestionFormRepository

    fun provideOnboardingRepository(): OnboardingRepository
}

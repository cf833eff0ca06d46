/*
 * Maps each repository interface to its implementation for RepositoriesComponent, fourteen
 * bindings in all. With @Binds, Dagger hands out the implementation wherever the interface is
 * requested and builds it through its @Inject constructor. @Singleton keeps one shared instance
 * per component. An implementation that depends on another repository, as ProgramsRepositoryImpl
 * depends on AppSettingsRepository, receives that same scoped instance.
 */
package com.garrorel.club.core_repositories_impl.di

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
import com.garrorel.club.core_repositories_impl.AppSettingsRepositoryImpl
import com.garrorel.club.core_repositories_impl.AuthRepositoryImpl
import com.garrorel.club.core_repositories_impl.CatalogRepositoryImpl
import com.garrorel.club.core_repositories_impl.ChronicDiseasesRepositoryImpl
import com.garrorel.club.core_repositories_impl.ClientRepositoryImpl
import com.garrorel.club.core_repositories_impl.ClientTagsRepositoryImpl
import com.garrorel.club.core_repositories_impl.DailyHealthStatusRepositoryImpl
import com.garrorel.club.core_repositories_impl.LocationsRepositoryImpl
import com.garrorel.club.core_repositories_impl.NotificationRepositoryImpl
import com.garrorel.club.core_repositories_impl.OnboardingRepositoryImpl
import com.garrorel.club.core_repositories_impl.ProfileRepositoryImpl
import com.garrorel.club.core_repositories_impl.ProgramParticipationRepositoryImpl
import com.garrorel.club.core_repositories_impl.ProgramsRepositoryImpl
import com.garrorel.club.core_repositories_impl.QuestionFormRepositoryImpl

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
interface RepositoriesModule {

    /**
     * ProgramsRepositoryImpl also takes this binding and reads the locale country from this shared
     * instance.
     */
    @Binds
    @Singleton
    fun bindsAppSettingsRepository(impl: AppSettingsRepositoryImpl): AppSettingsRepository

    @Binds
    @Singleton
    fun bindsLocationsRepository(impl: LocationsRepositoryImpl): LocationsRepository

    @Binds
    @Singleton
    fun bindsAuthRepository(impl: AuthRepositoryImpl): AuthRepository

    @Binds
    @Singleton
    fun bindsClientRepository(impl: ClientRepositoryImpl): ClientRepository

    @Binds
    @Singleton
    fun bindsCatalogRepository(impl: CatalogRepositoryImpl): CatalogRepository

    @Binds
    @Singleton
    fun bindsTagsRepository(impl: ClientTagsRepositoryImpl): ClientTagsRepository

    @Binds
    @Singleton
    fun bindsNotificationRepository(impl: NotificationRepositoryImpl): NotificationRepository

    @Binds
    @Singleton
    fun bindsChronicDiseasesRepository(impl: ChronicDiseasesRepositoryImpl): ChronicDiseasesRepository

    @Binds
    @Singleton
    fun bindsProgramParticipationRepository(impl: ProgramParticipationRepositoryImpl): ProgramParticipationRepository

    @Binds
    @Singleton
    fun bindsDailyHealthStatusRepository(impl: DailyHealthStatusRepositoryImpl): DailyHealthStatusRepository

    /**
     * The scope matters here because ProgramsRepositoryImpl holds the created-programs flow. Every
     * caller has to share one instance so that the lists loadUserPrograms emits reach collectors
     * that got the flow elsewhere.
     */
    @Binds
    @Singleton
    fun bindsProgramsRepository(impl: ProgramsRepositoryImpl): ProgramsRepository

    @Binds
    @Singleton
    fun bindsProfileRepository(impl: ProfileRepositoryImpl): ProfileRepository

    /**
     * QuestionFormRepositoryImpl keeps no state of its own, since the flag lives in
     * PreferencesManager, so scoping here only avoids building the wrapper again.
     */
    @Binds
    @Singleton
    fun bindsQuestionFormRepository(impl: QuestionFormRepositoryImpl): QuestionFormRepository

    @Binds
    @Singleton
    fun bindsOnboardingRepository(impl: OnboardingRepositoryImpl): OnboardingRepository

}

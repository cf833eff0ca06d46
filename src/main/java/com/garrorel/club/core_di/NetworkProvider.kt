/*
 * Declares access points for the network service types from core_network, one method per service.
 * It includes ParticipationService and UserProgramsService, which have no interactor of the same
 * name in InteractorsProvider. How each service is built or shared is left to the implementation.
 */
package com.garrorel.club.core_di

import com.garrorel.club.core_network.AuthService
import com.garrorel.club.core_network.CatalogService
import com.garrorel.club.core_network.ChronicDiseasesService
import com.garrorel.club.core_network.ClientService
import com.garrorel.club.core_network.ClientTagsService
import com.garrorel.club.core_network.DailyHealthStatusService
import com.garrorel.club.core_network.LocationsService
import com.garrorel.club.core_network.NotificationService
import com.garrorel.club.core_network.ParticipationService
import com.garrorel.club.core_network.ProfileService
import com.garrorel.club.core_network.ProgramsService
import com.garrorel.club.core_network.UserProgramsService

interface NetworkProvider {

    fun provideAuthService(): AuthService

    fun provideClientService(): ClientService

    fun provideLocationsService(): LocationsService

    fun provideChronicDiseasesService(): ChronicDiseasesService

    fun provideCatalogService(): CatalogService

    /**
     * Returns ClientTagsService; the method name drops the Client prefix.
     */
    fun provideTagsService(): ClientTagsService

    fun provideNotificationService(): NotificationService

    fun provideProgramsService(): ProgramsService

    fun provideDailyHealthStatusService(): DailyHealthStatusService

    fun provideUserProgramsService(): UserProgramsService

    fun provideProfileService(): ProfileService

    fun provideParticipationService(): ParticipationService
}

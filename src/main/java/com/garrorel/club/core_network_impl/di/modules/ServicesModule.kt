/*
 * Turns each service interface into a Retrofit-generated implementation. All of them share the one
 * singleton Retrofit, and with it the same base URL, Gson converter and OkHttpClient interceptors.
 * Every provider is singleton-scoped, so each consumer of a given service within the component
 * receives the same proxy instance.
 */
package com.garrorel.club.core_network_impl.di.modules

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
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
internal class ServicesModule {

	@Provides
	@Singleton
	fun provideAuthService(retrofit: Retrofit): AuthService {
		// retrofit.create returns a dynamic proxy and, with Retrofit's default settings, parses a
		// method's annotations only on its first call, so a badly declared endpoint fails then
		// rather than here.
		return retrofit.create(AuthService::class.java)
	}



	@Provides
	@Singleton
	fun provideCatalogService(retrofit: Retrofit): CatalogService {
		return retrofit.create(CatalogService::class.java)
	}

	@Provides
	@Singleton
	fun provideProgramsService(retrofit: Retrofit): ProgramsService {
		return retrofit.create(ProgramsService::class.java)
	}

	@Provides
	@Singleton
	fun provideUserProgramsService(retrofit: Retrofit): UserProgramsService {
		return retrofit.create(UserProgramsService::class.java)
	}

	@Provides
	@Singleton
	fun provideLocationsService(retrofit: Retrofit): LocationsService {
		return retrofit.create(LocationsService::class.java)
	}

	@Provides
	@Singleton
	fun provideParticipationService(retrofit: Retrofit): ParticipationService {
		return retrofit.create(ParticipationService::class.java)
	}

	@Provides
	@Singleton
	fun provideDailyHealthStatusService(retrofit: Retrofit): DailyHealthStatusService {
		return retrofit.create(DailyHealthStatusService::class.java)
	}


	@Provides
	@Singleton
	fun provideClientService(retrofit: Retrofit): ClientService {
		return retrofit.create(ClientService::class.java)
	}

	@Provides
	@Singleton
	fun provideNotificationService(retrofit: Retrofit): NotificationService {
		return retrofit.create(NotificationService::class.java)
	}

	@Provides
	@Singleton
	fun provideProfileService(retrofit: Retrofit): ProfileService {
		return retrofit.create(ProfileService::class.java)
	}

	@Provides
	@Singleton
	fun provideChronicDiseasesService(retrofit: Retrofit): ChronicDiseasesService {
		return retrofit.create(ChronicDiseasesService::class.java)
	}

	/**
	 * Dagger binds by return type, so the method name differing from ClientTagsService has no
	 * effect on which binding consumers receive.
	 */
	@Provides
	@Singleton
	fun provideTagsService(retrofit: Retrofit): ClientTagsService {
		return retrofit.create(ClientTagsService::class.java)
	}
}

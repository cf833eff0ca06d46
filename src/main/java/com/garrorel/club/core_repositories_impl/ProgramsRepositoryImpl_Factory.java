/*
 * Creates ProgramsRepositoryImpl from three providers: one for ProgramsService, one for
 * UserProgramsService and one for AppSettingsRepository. create stores all three in constructor
 * order. get reads each provider on every call and forwards the results through newInstance to the
 * repository's constructor. Because the factory caches nothing, any sharing of the services or the
 * settings repository across calls comes only from how the supplied providers behave. newInstance
 * lets callers holding the three values skip the providers entirely.
 */
package com.garrorel.club.core_repositories_impl;

import com.garrorel.club.core_network.ProgramsService;
import com.garrorel.club.core_network.UserProgramsService;
import com.garrorel.club.core_repositories.AppSettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgramsRepositoryImpl_Factory implements Factory<ProgramsRepositoryImpl> {
  private final Provider<ProgramsService> programsServiceProvider;

  private final Provider<UserProgramsService> userProgramsServiceProvider;

  private final Provider<AppSettingsRepository> appSettingsRepositoryProvider;

  public ProgramsRepositoryImpl_Factory(Provider<ProgramsService> programsServiceProvider,
      Provider<UserProgramsService> userProgramsServiceProvider,
      Provider<AppSettingsRepository> appSettingsRepositoryProvider) {
    this.programsServiceProvider = programsServiceProvider;
    this.userProgramsServiceProvider = userProgramsServiceProvider;
    this.appSettingsRepositoryProvider = appSettingsRepositoryProvider;
  }

  @Override
  public ProgramsRepositoryImpl get() {
    // The argument order is fixed: the programs service, then the user programs service, then the
    // settings repository. Mixing up the two service providers would not compile, because their
    // types differ.
    return newInstance(programsServiceProvider.get(), userProgramsServiceProvider.get(), appSettingsRepositoryProvider.get());
  }

  public static ProgramsRepositoryImpl_Factory create(
      Provider<ProgramsService> programsServiceProvider,
      Provider<UserProgramsService> userProgramsServiceProvider,
      Provider<AppSettingsRepository> appSettingsRepositoryProvider) {
    return new ProgramsRepositoryImpl_Factory(programsServiceProvider, userProgramsServiceProvider, appSettingsRepositoryProvider);
  }

  public static ProgramsRepositoryImpl newInstance(ProgramsService programsService,
      UserProgramsService userProgramsService, AppSettingsRepository appSettingsRepository) {
    return new ProgramsRepositoryImpl(programsService, userProgramsService, appSettingsRepository);
  }
}

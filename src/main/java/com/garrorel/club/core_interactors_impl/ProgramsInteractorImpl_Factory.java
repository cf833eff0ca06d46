/*
 * Supplies ProgramsInteractorImpl objects to Dagger, combining constructor injection of
 * dispatchers and two repositories with field injection of a PreferencesManager. get() constructs
 * the interactor through newInstance(), passes it to the members injector, which assigns
 * preferenceManager, and only then returns it. Calling newInstance() alone leaves
 * preferenceManager unassigned by this code.
 */
package com.garrorel.club.core_interactors_impl;

import com.garrorel.club.core_di.dispatchers.Dispatchers;
import com.garrorel.club.core_persistence.PreferencesManager;
import com.garrorel.club.core_repositories.ProgramParticipationRepository;
import com.garrorel.club.core_repositories.ProgramsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgramsInteractorImpl_Factory implements Factory<ProgramsInteractorImpl> {
  private final Provider<Dispatchers> dispatchersProvider;

  private final Provider<ProgramsRepository> programsRepositoryProvider;

  private final Provider<ProgramParticipationRepository> programParticipationRepositoryProvider;

  /**
   * Not passed to the constructor; consumed after construction by the members injector.
   */
  private final Provider<PreferencesManager> preferenceManagerProvider;

  public ProgramsInteractorImpl_Factory(Provider<Dispatchers> dispatchersProvider,
      Provider<ProgramsRepository> programsRepositoryProvider,
      Provider<ProgramParticipationRepository> programParticipationRepositoryProvider,
      Provider<PreferencesManager> preferenceManagerProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.programsRepositoryProvider = programsRepositoryProvider;
    this.programParticipationRepositoryProvider = programParticipationRepositoryProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public ProgramsInteractorImpl get() {
    // The constructor runs before the preference manager is assigned, so code reached from the
    // constructor cannot rely on preferenceManager having been injected.
    ProgramsInteractorImpl instance = newInstance(dispatchersProvider.get(), programsRepositoryProvider.get(), programParticipationRepositoryProvider.get());
    // Must come after construction and before the return; without it the interactor would be
    // handed out with preferenceManager never injected.
    ProgramsInteractorImpl_MembersInjector.injectPreferenceManager(instance, preferenceManagerProvider.get());
    return instance;
  }

  public static ProgramsInteractorImpl_Factory create(Provider<Dispatchers> dispatchersProvider,
      Provider<ProgramsRepository> programsRepositoryProvider,
      Provider<ProgramParticipationRepository> programParticipationRepositoryProvider,
      Provider<PreferencesManager> preferenceManagerProvider) {
    return new ProgramsInteractorImpl_Factory(dispatchersProvider, programsRepositoryProvider, programParticipationRepositoryProvider, preferenceManagerProvider);
  }

  /**
   * Covers only the constructor arguments; direct callers must set preferenceManager themselves,
   * for example through ProgramsInteractorImpl_MembersInjector.injectPreferenceManager.
   */
  public static ProgramsInteractorImpl newInstance(Dispatchers dispatchers,
      ProgramsRepository programsRepository,
      ProgramParticipationRepository programParticipationRepository) {
    return new ProgramsInteractorImpl(dispatchers, programsRepository, programParticipationRepository);
  }
}

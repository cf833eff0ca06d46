/*
 * Injects a PreferencesManager into the preferenceManager field of an existing
 * ProgramsInteractorImpl, either from the stored provider through injectMembers() or from a given
 * value through the static injectPreferenceManager(), which the matching factory also calls.
 */
package com.garrorel.club.core_interactors_impl;

import com.garrorel.club.core_persistence.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramsInteractorImpl_MembersInjector implements MembersInjector<ProgramsInteractorImpl> {
  private final Provider<PreferencesManager> preferenceManagerProvider;

  public ProgramsInteractorImpl_MembersInjector(
      Provider<PreferencesManager> preferenceManagerProvider) {
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  public static MembersInjector<ProgramsInteractorImpl> create(
      Provider<PreferencesManager> preferenceManagerProvider) {
    return new ProgramsInteractorImpl_MembersInjector(preferenceManagerProvider);
  }

  @Override
  public void injectMembers(ProgramsInteractorImpl instance) {
    injectPreferenceManager(instance, preferenceManagerProvider.get());
  }

  public static void injectPreferenceManager(ProgramsInteractorImpl instance,
      PreferencesManager preferenceManager) {
    // A direct field write, so the field must be visible from this package, and each injection
    // overwrites the previous value.
    instance.preferenceManager = preferenceManager;
  }
}

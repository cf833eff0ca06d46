/*
 * Gives a ProgramCalendarFragment its view-model factory. The injector keeps a Provider, and each
 * injectMembers call asks it for one factory and writes it into the fragment's
 * abstractViewModelFactory field. The static injectAbstractViewModelFactory does only that write,
 * so a caller that already holds a factory can set the field without building an injector.
 */
package com.garrorel.club.page_programs_impl.ui.program_calendar.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramCalendarFragment_MembersInjector implements MembersInjector<ProgramCalendarFragment> {
  /**
   * Asked once per injectMembers call, so whether two fragments share one factory depends only on
   * what this Provider returns each time.
   */
  private final Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider;

  public ProgramCalendarFragment_MembersInjector(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
  }

  public static MembersInjector<ProgramCalendarFragment> create(
      Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
    return new ProgramCalendarFragment_MembersInjector(abstractViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProgramCalendarFragment instance) {
    injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
  }

  public static void injectAbstractViewModelFactory(ProgramCalendarFragment instance,
      InjectingSavedStateViewModelFactory abstractViewModelFactory) {
    // Writes straight to the fragment's field, so that field must stay visible from this package
    // for this line to compile.
    instance.abstractViewModelFactory = abstractViewModelFactory;
  }
}

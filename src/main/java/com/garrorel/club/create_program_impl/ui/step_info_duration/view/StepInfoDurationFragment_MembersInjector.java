/*
 * Sets the abstractViewModelFactory field of a StepInfoDurationFragment to an
 * InjectingSavedStateViewModelFactory taken from a Dagger Provider. injectMembers asks the
 * provider for a value on every call and passes it to the static setter. A component that already
 * holds a factory can call the static setter directly. The setter assigns the field directly, so
 * that field must be visible from this package.
 */
package com.garrorel.club.create_program_impl.ui.step_info_duration.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StepInfoDurationFragment_MembersInjector
        implements MembersInjector<StepInfoDurationFragment> {
    /**
     * Read once per injectMembers call; whether repeated calls get the same factory depends on how
     * this provider is scoped.
     */
    private final Provider<InjectingSavedStateViewModelFactory>
            abstractViewModelFactoryProvider;

    public StepInfoDurationFragment_MembersInjector(
            Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
        this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
    }

    public static MembersInjector<StepInfoDurationFragment> create(
            Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
        return new StepInfoDurationFragment_MembersInjector(abstractViewModelFactoryProvider);
    }

    @Override
    public void injectMembers(StepInfoDurationFragment instance) {
        injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
    }

    public static void injectAbstractViewModelFactory(
            StepInfoDurationFragment instance,
            InjectingSavedStateViewModelFactory abstractViewModelFactory) {
        instance.abstractViewModelFactory = abstractViewModelFactory;
    }
}

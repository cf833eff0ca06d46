/*
 * Sets the abstractViewModelFactory field of a StepInfoNameFragment to an
 * InjectingSavedStateViewModelFactory obtained from a Dagger Provider. injectMembers pulls a value
 * from the provider each time it runs, then hands it to the static setter. Callers that already
 * have a factory can use the setter directly. The field is written without an accessor, so it must
 * be reachable from this package.
 */
package com.garrorel.club.create_program_impl.ui.step_info_name.view;

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StepInfoNameFragment_MembersInjector
        implements MembersInjector<StepInfoNameFragment> {
    /**
     * Consulted on each injectMembers call; its own scoping decides whether calls share one
     * factory.
     */
    private final Provider<InjectingSavedStateViewModelFactory>
            abstractViewModelFactoryProvider;

    public StepInfoNameFragment_MembersInjector(
            Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
        this.abstractViewModelFactoryProvider = abstractViewModelFactoryProvider;
    }

    public static MembersInjector<StepInfoNameFragment> create(
            Provider<InjectingSavedStateViewModelFactory> abstractViewModelFactoryProvider) {
        return new StepInfoNameFragment_MembersInjector(abstractViewModelFactoryProvider);
    }

    @Override
    public void injectMembers(StepInfoNameFragment instance) {
        injectAbstractViewModelFactory(instance, abstractViewModelFactoryProvider.get());
    }

    public static void injectAbstractViewModelFactory(
            StepInfoNameFragment instance,
            InjectingSavedStateViewModelFactory abstractViewModelFactory) {
        instance.abstractViewModelFactory = abstractViewModelFactory;
    }
}

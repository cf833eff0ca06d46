/*
 * Maps the onboarding-shown flag straight onto OnboardingRepository's getter and setter, so each
 * read or write reaches the repository synchronously on the caller's thread.
 */
package com.garrorel.club.core_interactors_impl

import com.garrorel.club.core_interactors.OnboardingInteractor
import com.garrorel.club.core_repositories.OnboardingRepository
import javax.inject.Inject

class OnboardingInteractorImpl @Inject constructor(
    private val onboardingRepository: OnboardingRepository
) : OnboardingInteractor {

    override var isOnboardingShown: Boolean
        get() = onboardingRepository.isOnboardingShown()
        set(value) = onboardingRepository.setOnboardingShown(value)
}

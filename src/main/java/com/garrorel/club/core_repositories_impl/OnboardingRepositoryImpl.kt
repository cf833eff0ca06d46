/*
 * Reads and writes the onboarding-shown flag directly in the preferences manager, keeping no state
 * of its own.
 */
package com.garrorel.club.core_repositories_impl

import com.garrorel.club.core_persistence.PreferencesManager
import com.garrorel.club.core_repositories.OnboardingRepository

import javax.inject.Inject

class OnboardingRepositoryImpl @Inject constructor(
    private val preferencesManager: PreferencesManager
) : OnboardingRepository {

    override fun isOnboardingShown(): Boolean {
       return preferencesManager.isOnboardingShown
    }

    override fun setOnboardingShown(value: Boolean) {
        preferencesManager.isOnboardingShown = value
    }

}

/*
 * Gets and sets the flag for whether onboarding has been shown.
 */
package com.garrorel.club.core_repositories

interface OnboardingRepository {
    fun isOnboardingShown(): Boolean
    fun setOnboardingShown(value: Boolean)
}

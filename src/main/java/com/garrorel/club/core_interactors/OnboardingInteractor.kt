/*
 * Contract holding a read-write flag for whether onboarding was shown.
 */
package com.garrorel.club.core_interactors

interface OnboardingInteractor {

    var isOnboardingShown: Boolean

}

/*
 * Public contract for the onboarding screen and the callback that its host must implement.
 */
package com.garrorel.club.onboarding

import androidx.fragment.app.Fragment

interface OnboardingFeatureApi {

    val onboardingFragment: Fragment


    interface Owner {

        fun onOnboardingFinished()
    }
}

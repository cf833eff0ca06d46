/*
 * Injectable implementation of the onboarding contract that hands out the onboarding screen.
 */
package com.garrorel.club.onboarding_impl

import androidx.fragment.app.Fragment
import com.garrorel.club.onboarding.OnboardingFeatureApi
import com.garrorel.club.onboarding_impl.ui.onboarding.view.OnboardingFragment
import javax.inject.Inject

class OnboardingFeatureApiImpl @Inject constructor() : OnboardingFeatureApi {

    /**
     * The getter runs on every read, so each access builds a new fragment.
     */
    override val onboardingFragment: Fragment
        get() = OnboardingFragment.createFragment()
}

/*
 * Implements the feature's public API with no state, returning a new DailyHealthStatusFragment
 * from every getDailyHealthStatusFragment call.
 */
package com.garrorel.club.daily_health_status_impl

import androidx.fragment.app.Fragment

import com.garrorel.club.daily_health_status.DailyHealthStatusFeatureApi
import com.garrorel.club.daily_health_status_impl.ui.daily_health_status.view.DailyHealthStatusFragment

import javax.inject.Inject

class DailyHealthStatusFeatureApiImpl @Inject constructor() : DailyHealthStatusFeatureApi {

    override fun getDailyHealthStatusFragment(): Fragment {
        return DailyHealthStatusFragment.createFragment()
    }
}

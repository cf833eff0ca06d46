package com.garrorel.club.daily_health_status

import androidx.fragment.app.Fragment

/**
 * Public interface to communicate with daily-health-status-feature module.
 */
interface DailyHealthStatusFeatureApi {

    /**
     * Returns a fragment that should be opened when daily health status screen opens.
     */
    fun getDailyHealthStatusFragment(): Fragment

    /**
     * Callback for daily health status flow.
     * Must be implemented in a DailyHealthStatusFragment caller.
     */
    interface Owner {

        /**
         * Invokes when a user finishes daily health status screen and we need to show some fragment from feature that calls DailyHealthStatusFragment.
         */
        fun onDailyHealthStatusFinished()

        /**
         * Invokes when a user skips the daily health status screen.
         */
        fun onDailyHealthStatusSkipClick()
    }

}

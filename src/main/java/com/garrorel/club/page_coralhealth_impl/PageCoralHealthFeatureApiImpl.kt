/*
 * Implements the feature contract by handing each call to a static factory on the fragment classes
 * and keeping no state. Its empty @Inject constructor lets Dagger construct it directly.
 */
package com.garrorel.club.page_coralhealth_impl

import androidx.fragment.app.Fragment
import com.garrorel.club.page_coralhealth.PageCoralHealthFeatureApi
import com.garrorel.club.page_coralhealth_impl.ui.page_coral_health.view.PageCoralHealthFragment
import com.garrorel.club.page_coralhealth_impl.ui.winner.view.WinnerFragment
import javax.inject.Inject

class PageCoralHealthFeatureApiImpl @Inject constructor(): PageCoralHealthFeatureApi {

    override fun getPageCoralHealthFragment(): Fragment {
        return PageCoralHealthFragment.createFragment()
    }

    /**
     * The event id is passed through unchanged to the notifications variant of the page fragment.
     */
    override fun getPageCoralHealthFragmentForNotifications(eventId: String): Fragment {
        return PageCoralHealthFragment.createFragmentForNotifications(eventId)
    }

    override fun getWinnerFragment(): Fragment {
        return WinnerFragment.createFragment()
    }
}

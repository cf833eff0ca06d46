/*
 * Exposes the profile feature through its public API, handing out a new profile screen fragment on
 * each call.
 */
package com.bramenia.page_profile_impl

import androidx.fragment.app.Fragment

import com.bramenia.page_profile.PageProfileFeatureApi
import com.bramenia.page_profile_impl.ui.page_profile.view.PageProfileFragment

import javax.inject.Inject

class PageProfileFeatureApiImpl @Inject constructor() : PageProfileFeatureApi {
    override fun getPageProfileFragment(): Fragment {
        return PageProfileFragment.createFragment()
    }
}

/*
 * Declares the profile feature's entry point and its host callbacks.
 */
package com.bramenia.page_profile

import androidx.fragment.app.Fragment

interface PageProfileFeatureApi {
    interface Owner {
        fun onLogout()
        fun onAuthError()
    }

    fun getPageProfileFragment(): Fragment
}

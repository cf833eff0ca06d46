/*
 * Contract for obtaining auth screens, plus an Owner callback that is notified when authentication
 * completes.
 */
package com.garrorel.club.auth

import androidx.fragment.app.Fragment

interface AuthFeatureApi {
    interface Owner {
        fun onAuthCompleted()
    }

    fun getAuthFragment(): Fragment

    fun getAuthFragmentForChangePassword(login: String, code: String): Fragment
}

/*
 * Contract for obtaining the change-password screen as a Fragment.
 */
package com.garrorel.club.auth

import androidx.fragment.app.Fragment

interface AuthChangePasswordFeatureApi {
    fun getChangePasswordFragment(): Fragment
}

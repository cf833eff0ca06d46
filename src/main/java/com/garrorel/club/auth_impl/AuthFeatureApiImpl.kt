/*
 * Implements AuthFeatureApi by delegating to AuthFragment factories and is injectable with no
 * dependencies. The plain screen gets no arguments, while the change-password variant carries the
 * login and code.
 */
package com.garrorel.club.auth_impl

import androidx.fragment.app.Fragment

import com.garrorel.club.auth.AuthFeatureApi
import com.garrorel.club.auth_impl.ui.auth.view.AuthFragment

import javax.inject.Inject

class AuthFeatureApiImpl @Inject constructor() : AuthFeatureApi {
    override fun getAuthFragment(): Fragment = AuthFragment.createFragment()

    override fun getAuthFragmentForChangePassword(login: String, code: String): Fragment {
        return AuthFragment.createFragmentForChangePassword(login, code)
    }
}

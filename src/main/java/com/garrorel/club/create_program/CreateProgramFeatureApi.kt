/*
 * Declares a Fragment-returning entry point and a nested Owner interface of three no-argument
 * callbacks.
 */
package com.garrorel.club.create_program

import androidx.fragment.app.Fragment

interface CreateProgramFeatureApi {
    fun getCreateProgramFragment(): Fragment

    interface Owner{

        fun onCreateProgramCanceled()

        fun onProgramCreated()

        fun onAuthError()

    }
}

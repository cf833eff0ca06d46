/*
 * Contract for a language-choice feature: it supplies a fragment and reports completion to its
 * Owner.
 */
package com.garrorel.club.choose_language

import androidx.fragment.app.Fragment

interface ChooseLanguageFeatureApi {

    interface Owner {
        fun onLanguageChosen()
    }

    val chooseLanguageFragment: Fragment

}

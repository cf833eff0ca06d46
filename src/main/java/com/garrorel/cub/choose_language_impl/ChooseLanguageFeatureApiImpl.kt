/*
 * Supplies the choose-language screen to other features through ChooseLanguageFeatureApi.
 */
package com.garrorel.cub.choose_language_impl

import androidx.fragment.app.Fragment

import com.garrorel.club.choose_language.ChooseLanguageFeatureApi
import com.garrorel.cub.choose_language_impl.ui.choose_language.view.ChooseLanguageFragment

import javax.inject.Inject

class ChooseLanguageFeatureApiImpl @Inject constructor(): ChooseLanguageFeatureApi {

    /**
     * There is no backing field, so createFragment runs on every read of this property.
     */
    override val chooseLanguageFragment: Fragment
        get() = ChooseLanguageFragment.createFragment()
}

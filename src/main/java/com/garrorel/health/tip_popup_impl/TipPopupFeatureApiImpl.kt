/*
 * Supplies the tip popup feature through its API, creating a new bottom sheet fragment on each
 * call.
 */
package com.garrorel.health.tip_popup_impl

import com.garrorel.club.tip_popup.TipPopupFeatureApi
import com.garrorel.health.tip_popup_impl.ui.tip_popup.view.TipPopupFragment

import javax.inject.Inject

class TipPopupFeatureApiImpl @Inject constructor() : TipPopupFeatureApi {
    override fun getTipPopupFragment(): TipPopupFragment =
        TipPopupFragment.createFragment()
}

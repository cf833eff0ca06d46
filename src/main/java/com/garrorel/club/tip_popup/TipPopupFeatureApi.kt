/*
 * Lets other features get the tip popup as a bottom sheet.
 */
package com.garrorel.club.tip_popup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

interface TipPopupFeatureApi {

    fun getTipPopupFragment(): BottomSheetDialogFragment
}

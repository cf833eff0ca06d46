/*
 * Builds display models from a ProgramProduct for two dosing views. The plain model adds dose,
 * take-when and periodicity texts taken from the optional usage. The coral model carries only id,
 * image and name.
 */
package com.garrorel.club.core_ui.uikit_utils

import android.content.Context
import com.garrorel.club.core.uikit.view.programs.UiKitCoralProgramProductDosing
import com.garrorel.club.core.uikit.view.programs.UiKitProgramProductDosing
import com.garrorel.club.core_entity.program.ProgramProduct
import com.garrorel.club.core_ui.R
import com.garrorel.club.core_ui.entity.getPeriodicityText
import com.garrorel.club.core_ui.entity.getTakeWhenText

fun ProgramProduct.toUiKitProgramProductDosingModel(context: Context): UiKitProgramProductDosing.Model {
    val dose = usage?.dose
    // A dose of 2 gives "2 " plus the pill plural form chosen for 2; a missing usage or dose gives
    // an empty string.
    val doseText = if (dose != null) {
        "$dose ${context.resources.getQuantityString(R.plurals.general_pills, dose)}"
    } else {
        ""
    }

    // Without usage, both texts fall back to empty strings rather than null.
    val takeWhenText = usage?.getTakeWhenText(context) ?: ""
    val periodicityText = usage?.getPeriodicityText(context) ?: ""

    return UiKitProgramProductDosing.Model(
            id = id,
            imageUrl = imageUrl,
            name = name,
            dosing = doseText,
            takeWhen = takeWhenText,
            periodicity = periodicityText
    )
}

fun ProgramProduct.toUiKitCoralProgramProductDosingModel(context: Context): UiKitCoralProgramProductDosing.Model =
    UiKitCoralProgramProductDosing.Model(
        id = id,
        imageUrl = imageUrl,
        name = name
    )

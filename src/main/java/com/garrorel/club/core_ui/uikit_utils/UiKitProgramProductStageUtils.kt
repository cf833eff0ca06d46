/*
 * Builds a stage model from a CreateProgramProduct, whose usage is read without null checks. The
 * dose and pack count pick plural forms by their own numbers.
 */
package com.garrorel.club.core_ui.uikit_utils

import android.content.Context
import com.garrorel.club.core.uikit.view.programs.UiKitProgramProductStage
import com.garrorel.club.core_entity.MoneyAmount
import com.garrorel.club.core_entity.create_program.CreateProgramProduct
import com.garrorel.club.core_ui.R
import com.garrorel.club.core_ui.entity.getPeriodicityText
import com.garrorel.club.core_ui.entity.getTakeWhenText
import java.util.Locale

fun CreateProgramProduct.toProgramProductStageModel(context: Context): UiKitProgramProductStage.Model {
    val quantityText = context.resources.getQuantityString(
            R.plurals.general_pills,
            usage.dose
    )
    // The dose text joins the dose, its pill plural and the take-when text lowercased in the
    // default locale. The price is the unit amount times amount in the same currency; 3 packs at
    // 100 give 300.
    return UiKitProgramProductStage.Model(
            code = code,
            imageUrl = imageUrl,
            name = name,
            dose = "${usage.dose} $quantityText ${usage.getTakeWhenText(context).lowercase(Locale.getDefault())}",
            period = usage.getPeriodicityText(context),
            count = "$amount ${context.resources.getQuantityString(R.plurals.general_full_pack, amount)}",
            price = MoneyAmount(price.amount.times(amount), price.currency).toString()
    )
}

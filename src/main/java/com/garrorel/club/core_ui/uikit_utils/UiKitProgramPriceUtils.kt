/*
 * Maps three program entities to UiKitProgramPrice.Model, each with a localized name, the per-day
 * price as text and the day plural form for a quantity of one. Only the Program mapping fills
 * totalPrice; both stage mappings leave it null.
 */
package com.garrorel.club.core_ui.uikit_utils

import android.content.Context
import com.garrorel.club.core.uikit.view.programs.UiKitProgramPrice
import com.garrorel.club.core_entity.create_program.CreateProgramStage
import com.garrorel.club.core_entity.program.Program
import com.garrorel.club.core_entity.program.ProgramStage
import com.garrorel.club.core_ui.R

/**
 * The total is the price amount and currency joined by one space, using their own toString forms.
 */
fun Program.toUiKitProgramPriceModel(context: Context): UiKitProgramPrice.Model =
    UiKitProgramPrice.Model(
        name = context.getString(R.string.programs_inner_page_cost),
        price = pricePerDay.toString(),
        period = context.resources.getQuantityString(R.plurals.general_count_days, 1),
        totalPrice = "${price.amount} ${price.currency}"
    )

/**
 * Positional arguments are in the order name, price, period, totalPrice.
 */
fun ProgramStage.toUiKitProgramPriceModel(context: Context): UiKitProgramPrice.Model {

    return UiKitProgramPrice.Model(
        context.getString(R.string.programs_inner_page_ordering_stage_cost),
        pricePerDay.toString(),
        context.resources.getQuantityString(R.plurals.general_count_days, 1),
        null
    )
}

fun CreateProgramStage.toUiKitProgramPriceModel(context: Context): UiKitProgramPrice.Model =
    UiKitProgramPrice.Model(
        name = context.getString(R.string.programs_inner_page_ordering_stage_cost),
        price = pricePerDay.toString(),
        period = context.resources.getQuantityString(R.plurals.general_count_days, 1),
        totalPrice = null
    )

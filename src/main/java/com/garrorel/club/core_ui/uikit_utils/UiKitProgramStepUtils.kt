/*
 * Builds UI kit step models for saved and in-progress program stages through shared helpers that
 * turn a zero-based index into an ordinal label and a day count into plural text.
 */
package com.garrorel.club.core_ui.uikit_utils

import android.content.Context
import com.garrorel.club.core.uikit.view.programs.UiKitProgramStep
import com.garrorel.club.core_entity.create_program.CreateProgramStage
import com.garrorel.club.core_entity.program.ProgramStage
import com.garrorel.club.core_ui.R

/**
 * Saved stages are never editable, and cost is filled only when costVisible is true.
 */
fun ProgramStage.toUiKitProgramStepModel(
    context: Context,
    stageIndex: Int,
    infoIconIsVisible: Boolean,
    costVisible: Boolean = false,
) = UiKitProgramStep.Model(
    id = id,
    stepNumber = stageIndex.getStageNumber(context),
    numberOfDays = durationInDays.getNumberOfDays(context),
    name = name,
    cost = if (costVisible) UiKitProgramStep.MoneyAmount(price.amount, price.currency) else null,
    infoIconIsVisible = infoIconIsVisible,
    isEnabled = isActive,
    isEditable = false
)

/**
 * Stages being created carry id 0, are always editable, and take their enabled state from the
 * caller.
 */
fun CreateProgramStage.toUIKitProgramStepModel(
    context: Context,
    stageIndex: Int,
    infoIconIsVisible: Boolean,
    isEnabled: Boolean,
) = UiKitProgramStep.Model(
    id = 0,
    stepNumber = stageIndex.getStageNumber(context),
    numberOfDays = duration.getNumberOfDays(context),
    name = name,
    infoIconIsVisible = infoIconIsVisible,
    isEnabled = isEnabled,
    isEditable = true
)

/**
 * Quantity 1 always picks the singular stage word, so index 2 yields the third-stage string
 * followed by that word.
 */
private fun Int.getStageNumber(context: Context): String {
    val stageNumberFirstPart: String = getStageNumberFirstPart(context)
    val stageNumberSecondPart: String = context.resources
        .getQuantityString(R.plurals.general_stages, 1)
    return "$stageNumberFirstPart $stageNumberSecondPart"
}

/**
 * Only indices 0 to 5 have a string; any other index gives an empty first part, so the label
 * starts with a space.
 */
private fun Int.getStageNumberFirstPart(context: Context): String =
    when (this) {
        0 -> R.string.general_stages_one
        1 -> R.string.general_stages_two
        2 -> R.string.general_stages_three
        3 -> R.string.general_stages_four
        4 -> R.string.general_stages_five
        5 -> R.string.general_stages_six
        else -> null
    }?.run { context.getString(this) }.orEmpty()

private fun Int.getNumberOfDays(context: Context) =
    this.toString() + " " +
            context.resources.getQuantityString(R.plurals.general_count_days, this)

/*
 * Fills a program card view with the program's name, description text, stage-and-day summary and
 * image.
 */
package com.garrorel.club.core_ui.uikit_utils

import android.content.Context
import com.garrorel.club.core.uikit.view.programs.UiKitProgramView
import com.garrorel.club.core_entity.program.Program
import com.garrorel.club.core_ui.R
import com.garrorel.club.core_ui.getDescriptionFromHtml

fun UiKitProgramView.setUpWithProgram(program: Program) {
    setName(program.name)
    // The preview is used when present, otherwise the full description; either one is parsed from
    // HTML and shown as plain text.
    setType(
        (program.preview?.getDescriptionFromHtml() ?: program.description.getDescriptionFromHtml()).toString()
    )
    setDuration(program.getDurationString(context))
    setImage(program.imageUrl)
}

/**
 * For example, 4 stages and 30 days give "4" plus the stages word, a comma, then "30" plus the
 * days word, each word pluralised for its count.
 */
private fun Program.getDurationString(context: Context): String {
    val numberOfStages = stages.size.toString() + " " +
            context.resources.getQuantityString(R.plurals.general_stages, stages.size)
    val numberOfDays = durationInDays.toString() + " " +
            context.resources.getQuantityString(R.plurals.general_count_days, durationInDays)
    return "$numberOfStages, $numberOfDays"
}

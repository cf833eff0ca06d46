package com.garrorel.club.core_ui.entity

import android.content.Context
import com.garrorel.club.core_entity.program.ExactTimeProgramProductUsage
import com.garrorel.club.core_entity.program.PartsOfDayProgramProductUsage
import com.garrorel.club.core_entity.program.ProgramProductUsage
import com.garrorel.club.core_ui.R

/**
 * When to take the product relative to meals, e.g. "30 minutes before meals"; empty for an exact
 * time usage.
 */
fun ProgramProductUsage.getTakeWhenText(context: Context): String =
    when (this) {
        is PartsOfDayProgramProductUsage -> context.getString(
            when (takeWhen) {
                PartsOfDayProgramProductUsage.TakeWhen.BEFORE_MEALS_30 -> R.string.core_ui_take_when_before_meals_30
                PartsOfDayProgramProductUsage.TakeWhen.BEFORE_MEALS_15 -> R.string.core_ui_take_when_before_meals_15
                PartsOfDayProgramProductUsage.TakeWhen.WHILE_EATING -> R.string.core_ui_take_when_while_eating
                PartsOfDayProgramProductUsage.TakeWhen.AFTER_MEAL -> R.string.core_ui_take_when_after_meal
            }
        )
        else -> ""
    }

/**
 * When in the day to take the product: the parts of day joined, e.g. "morning, evening", or the
 * exact time.
 */
fun ProgramProductUsage.getPeriodicityText(context: Context): String =
    when (this) {
        is PartsOfDayProgramProductUsage -> partsOfDay.joinToString(", ") {
            context.getString(
                when (it) {
                    PartsOfDayProgramProductUsage.PartOfDay.MORNING -> R.string.core_ui_part_of_day_morning
                    PartsOfDayProgramProductUsage.PartOfDay.DAY -> R.string.core_ui_part_of_day_day
                    PartsOfDayProgramProductUsage.PartOfDay.EVENING -> R.string.core_ui_part_of_day_evening
                }
            )
        }
        is ExactTimeProgramProductUsage -> context.getString(R.string.core_ui_exact_time, exactTime)
        else -> ""
    }

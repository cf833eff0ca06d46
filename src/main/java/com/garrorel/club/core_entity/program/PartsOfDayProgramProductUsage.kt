/*
 * Sets the rule for a product taken in chosen parts of the day, timed against meals.
 */
package com.garrorel.club.core_entity.program

class PartsOfDayProgramProductUsage(
    dose: Int,
    val partsOfDay: List<PartOfDay>,
    val takeWhen: TakeWhen
) : ProgramProductUsage(dose) {
    enum class PartOfDay {
        MORNING, DAY, EVENING
    }

    enum class TakeWhen {
        BEFORE_MEALS_30, BEFORE_MEALS_15, WHILE_EATING, AFTER_MEAL
    }

    /**
     * Compares the part-of-day lists in order, so the same parts listed in a different order are
     * not equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is PartsOfDayProgramProductUsage &&
                partsOfDay == other.partsOfDay &&
                takeWhen == other.takeWhen &&
                dose == other.dose
    }

    override fun hashCode(): Int {
        return 0
    }
}

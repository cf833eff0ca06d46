/*
 * Converts the network usage rows of one program product into a single domain usage value, or null
 * when the list is empty. The first row decides the shape: with no exact time the rows become a
 * parts-of-day usage, and with one they become an exact-time usage. Two private lookups map enum
 * constants to wire strings, and the reverse mapping scans each enum's values for the constant
 * whose string matches.
 */
package com.garrorel.club.core_repositories_impl.mappers.program

import com.garrorel.club.core_entity.program.ExactTimeProgramProductUsage
import com.garrorel.club.core_entity.program.PartsOfDayProgramProductUsage
import com.garrorel.club.core_entity.program.ProgramProductUsage
import com.garrorel.club.core_network.dto.program.ProgramProductUsageResponse

class ProgramProductUsageMapper {

    private fun getNetworkValue(partOfDay: PartsOfDayProgramProductUsage.PartOfDay) =
        when (partOfDay) {
            PartsOfDayProgramProductUsage.PartOfDay.MORNING -> "morning"
            PartsOfDayProgramProductUsage.PartOfDay.DAY -> "day"
            PartsOfDayProgramProductUsage.PartOfDay.EVENING -> "evening"
        }

    private fun getNetworkValue(takeWhen: PartsOfDayProgramProductUsage.TakeWhen) =
        when (takeWhen) {
            PartsOfDayProgramProductUsage.TakeWhen.BEFORE_MEALS_30 -> "before_meals_30"
            PartsOfDayProgramProductUsage.TakeWhen.BEFORE_MEALS_15 -> "before_meals_15"
            PartsOfDayProgramProductUsage.TakeWhen.WHILE_EATING -> "while_eating"
            PartsOfDayProgramProductUsage.TakeWhen.AFTER_MEAL -> "after_meal"
        }

    operator fun invoke(responseList: List<ProgramProductUsageResponse>): ProgramProductUsage? {
        return if (responseList.isEmpty()) {
            null
        } else {
            val first = responseList.first()
            // Dose and takeWhen are read only from the first row, and each row adds just its part
            // of day, so dose and takeWhen on later rows are ignored.
            if (first.exactTime == null) {
                PartsOfDayProgramProductUsage(
                    dose = first.dose,
                    partsOfDay = responseList.map { partOfDay ->
                        PartsOfDayProgramProductUsage.PartOfDay.values().first {
                            // Kotlin's first throws NoSuchElementException when a row's string,
                            // such as "night", matches no PartOfDay; the same holds for takeWhen
                            // below.
                            getNetworkValue(it) == partOfDay.partOfDay
                        }
                    },
                    takeWhen = PartsOfDayProgramProductUsage.TakeWhen.values().first {
                        getNetworkValue(it) == first.takeWhen
                    }
                )
            } else {
                ExactTimeProgramProductUsage(
                    dose = first.dose,
                    exactTime = first.exactTime!!
                )
            }
        }
    }
}

/*
 * Converts one product usage rule into the list of usage entries the request carries. A
 * parts-of-day usage expands to one entry per part of day, and each entry repeats the dose and the
 * shared meal timing as lowercase network strings from the two getNetworkValue overloads. An
 * exact-time usage gives a single entry holding its dose and time.
 */
package com.garrorel.club.core_repositories_impl.mappers.program

import com.garrorel.club.core_entity.program.ExactTimeProgramProductUsage
import com.garrorel.club.core_entity.program.PartsOfDayProgramProductUsage
import com.garrorel.club.core_entity.program.ProgramProductUsage
import com.garrorel.club.core_network.dto.program.CreateProgramProductUsageRequest

class CreateProgramProductUsageMapper {

    /**
     * The when is used as a value, so it must cover every enum constant, and a new PartOfDay value
     * fails to compile until it gets a string here.
     */
    private fun getNetworkValue(partOfDay: PartsOfDayProgramProductUsage.PartOfDay) = when (partOfDay) {
        PartsOfDayProgramProductUsage.PartOfDay.MORNING -> "morning"
        PartsOfDayProgramProductUsage.PartOfDay.DAY -> "day"
        PartsOfDayProgramProductUsage.PartOfDay.EVENING -> "evening"
    }

    /**
     * Like the part-of-day overload, a new TakeWhen constant must get its network string here
     * before the code compiles.
     */
    private fun getNetworkValue(takeWhen: PartsOfDayProgramProductUsage.TakeWhen) = when (takeWhen) {
        PartsOfDayProgramProductUsage.TakeWhen.BEFORE_MEALS_30 -> "before_meals_30"
        PartsOfDayProgramProductUsage.TakeWhen.BEFORE_MEALS_15 -> "before_meals_15"
        PartsOfDayProgramProductUsage.TakeWhen.WHILE_EATING -> "while_eating"
        PartsOfDayProgramProductUsage.TakeWhen.AFTER_MEAL -> "after_meal"
    }

    /**
     * For example, MORNING and EVENING with dose 2 give two entries, "morning" and "evening", each
     * with dose 2. An empty partsOfDay, or a usage subtype that matches neither branch, returns an
     * empty list.
     */
    operator fun invoke(programProductUsage: ProgramProductUsage): MutableList<CreateProgramProductUsageRequest> {

        val usageRequests = mutableListOf<CreateProgramProductUsageRequest>()

        if (programProductUsage is PartsOfDayProgramProductUsage) {

            // One request per part of day, all sharing the same dose and meal timing
            programProductUsage.partsOfDay.forEach() {
                usageRequests.add(
                    CreateProgramProductUsageRequest(
                        dose = programProductUsage.dose,
                        partOfTheDay = getNetworkValue(it),
                        takeWhen = getNetworkValue(programProductUsage.takeWhen)
                    )
                )
            }
        } else if (programProductUsage is ExactTimeProgramProductUsage) {
            usageRequests.add(
                CreateProgramProductUsageRequest(
                    dose = programProductUsage.dose,
                    exactTime = programProductUsage.exactTime
                )
            )
        }

        return usageRequests
    }
}

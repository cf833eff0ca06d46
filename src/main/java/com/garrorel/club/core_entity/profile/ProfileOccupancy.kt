/*
 * Records which profile fields a user has supplied, groups them into four sections, and turns the
 * number of unfinished sections into integer shares of 100. The flags are mutable and the class is
 * Serializable, so one instance can be updated in place and passed between components. The section
 * checks feed getProgress, whose count divides TOTAL_PROGRESS in every progress getter except the
 * chronic disease one.
 */
package com.garrorel.club.core_entity.profile

import java.io.Serializable

data class ProfileOccupancy(
    var isSexAdded: Boolean,
    var isWeightAdded: Boolean,
    var isAgeAdded: Boolean,
    var isHeightAdded: Boolean,
    var isWakeupAdded: Boolean,
    var isBreakfastAdded: Boolean,
    var isLunchAdded: Boolean,
    var isDinnerAdded: Boolean,
    var isSleepAdded: Boolean,
    var isLifestyleAdded: Boolean,
    var isChronicDiseaseAdded: Boolean
) : Serializable {

    fun isProfileFilled(): Boolean =
        isSexAdded && isWeightAdded && isAgeAdded && isHeightAdded &&
                isWakeupAdded && isBreakfastAdded && isLunchAdded && isDinnerAdded &&
                isSleepAdded && isLifestyleAdded && isChronicDiseaseAdded

    fun isDailyRoutineFilled(): Boolean {
        return isWakeupAdded && isBreakfastAdded && isLunchAdded && isDinnerAdded &&
                isSleepAdded
    }

    fun isUserParametersFilled(): Boolean {
        return isSexAdded && isWeightAdded && isAgeAdded && isHeightAdded
    }

    fun isLifestyleFilled(): Boolean {
        return isLifestyleAdded
    }

    fun isChronicDiseaseFilled(): Boolean {
        return isChronicDiseaseAdded
    }

    // Number of profile sections that are not filled yet
    private fun getProgress(): Int {
        // Counts the section checks that are false; with only user parameters filled the result is
        // 3.
        return listOf(
            isDailyRoutineFilled(),
            isUserParametersFilled(),
            isLifestyleFilled(),
            isChronicDiseaseFilled()
        ).count { !it }
    }

    fun getLifestyleProgress(): Int {
        return if (isUserParametersFilled() && isDailyRoutineFilled()) {
            // Multiplies the share by how many of user parameters and daily routine are missing
            // plus one: with all four sections unfilled, 100 / 4 * 3 = 75, and integer division
            // truncates 100 / 3 to 33.
            TOTAL_PROGRESS / getProgress()
        } else if (!isUserParametersFilled() && !isDailyRoutineFilled()) {
            (TOTAL_PROGRESS / getProgress()) * 3
        } else TOTAL_PROGRESS / getProgress() * 2
    }

    fun getDailyRoutineProgress(): Int {
        return if (isUserParametersFilled()) TOTAL_PROGRESS / getProgress()
        else TOTAL_PROGRESS / getProgress() * 2
    }

    fun getUserParametersProgress() = TOTAL_PROGRESS / getProgress()


    /**
     * Returns the full 100 whatever the flags are.
     */
    fun getChronicDiseaseProgress() = TOTAL_PROGRESS

    companion object {
        private const val TOTAL_PROGRESS = 100
    }
}

/*
 * Sets the rule for a product taken at one fixed time string; two usages are equal when their time
 * and dose match.
 */
package com.garrorel.club.core_entity.program

class ExactTimeProgramProductUsage(
    dose: Int,
    val exactTime: String
) : ProgramProductUsage(dose) {
    override fun equals(other: Any?): Boolean {
        return other is ExactTimeProgramProductUsage && exactTime == other.exactTime && dose == other.dose
    }

    override fun hashCode(): Int {
        return 0
    }

}

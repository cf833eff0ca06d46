/*
 * Five health levels, with codes rising from 1 (GREAT_STATUS) to 5 (NEED_HELP_STATUS).
 */
package com.garrorel.club.core_entity.healthstatus

enum class HealthStatusType(val code: Int ) {
    GREAT_STATUS(code = 1),
    GOOD_STATUS(code = 2),
    WEAKENED_STATUS(code = 3),
    BAD_STATUS(code = 4),
    NEED_HELP_STATUS(code = 5)
}

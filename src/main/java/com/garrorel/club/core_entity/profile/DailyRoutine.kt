/*
 * Five daily routine points, declared in order from waking to sleeping, so ordinal follows that
 * order.
 */
package com.garrorel.club.core_entity.profile

enum class DailyRoutine {
    WAKEUP, BREAKFAST, LUNCH, DINNER, SLEEP
}

/*
 * Formats hours and minutes as two-digit strings and a Calendar as 24-hour HH:mm, so 9:05 becomes
 * "09:05".
 */
package com.garrorel.club.core_ui

import java.util.Calendar

fun formatMinute(minutes: Int) = String.format("%02d", minutes)

fun formatHour(hours: Int) = String.format("%02d", hours)

fun Calendar.formatTime(): String {
    val hour = get(Calendar.HOUR_OF_DAY)
    return formatHour(hour) + ":" + formatMinute(get(Calendar.MINUTE))
}

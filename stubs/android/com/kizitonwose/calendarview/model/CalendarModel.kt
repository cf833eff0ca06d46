// Stand-in for the CalendarView 1.x library (com.kizitonwose.calendarview), which no registry here
// serves: the day and month values the app's binders read.
package com.kizitonwose.calendarview.model

import java.time.LocalDate
import java.time.YearMonth

enum class DayOwner { PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH }

data class CalendarDay(val date: LocalDate, val owner: DayOwner)

/** weekDays holds the month's weeks, each seven days, the first and last padded with the neighbouring months' days. */
data class CalendarMonth(val yearMonth: YearMonth, val weekDays: List<List<CalendarDay>>)

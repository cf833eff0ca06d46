/*
 * Fills a month header view for the calendar library with a month title and seven weekday labels,
 * all formatted in the context's locale. The library calls create to wrap a header view in
 * ViewContainer, then calls bind for each month it shows. The month name comes from a string
 * resource with its first letter title-cased. Each weekday label is the short display name,
 * upper-cased.
 */
package com.garrorel.club.page_programs_impl.ui.program_calendar.view.calendar

import android.content.Context
import android.view.View
import android.widget.TextView
import com.garrorel.club.core_ui.locale
import com.garrorel.club.page_programs_impl.R
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import java.time.DayOfWeek
import java.time.Month
import java.time.format.TextStyle

class ProgramCalendarMonthHeaderBinder :
    MonthHeaderFooterBinder<ProgramCalendarMonthHeaderBinder.ViewContainer> {
    override fun create(view: View): ViewContainer {
        return ViewContainer(view)
    }

    override fun bind(container: ViewContainer, month: CalendarMonth) {
        val view = container.view
        // The views are looked up by id on every bind rather than cached in the container.
        view.findViewById<TextView>(R.id.monthTextView).text = getText(month.yearMonth.month, view.context)

        // The weekday labels do not depend on the month but are rewritten on each bind. Each id
        // gets a fixed day, whatever the locale's first day of week.
        view.findViewById<TextView>(R.id.mondayTextView).text = getText(DayOfWeek.MONDAY, view.context)
        view.findViewById<TextView>(R.id.tuesdayTextView).text = getText(DayOfWeek.TUESDAY, view.context)
        view.findViewById<TextView>(R.id.wednesdayTextView).text = getText(DayOfWeek.WEDNESDAY, view.context)
        view.findViewById<TextView>(R.id.thursdayTextView).text = getText(DayOfWeek.THURSDAY, view.context)
        view.findViewById<TextView>(R.id.fridayTextView).text = getText(DayOfWeek.FRIDAY, view.context)
        view.findViewById<TextView>(R.id.saturdayTextView).text = getText(DayOfWeek.SATURDAY, view.context)
        view.findViewById<TextView>(R.id.sundayTextView).text = getText(DayOfWeek.SUNDAY, view.context)
    }

    private fun getText(week: DayOfWeek, context: Context): String {
        // For example, in an English locale MONDAY gives "Mon", which becomes "MON".
        return week.getDisplayName(TextStyle.SHORT, context.locale)
            .uppercase(context.locale)
    }

    private fun getText(month: Month, context: Context): String {
        // The when covers every Month constant, so it needs no else branch. Only the first
        // character of the loaded string is title-cased; the rest is left as the resource has it.
        return when (month) {
            Month.JANUARY -> R.string.general_month_january
            Month.FEBRUARY -> R.string.general_month_february
            Month.MARCH -> R.string.general_month_march
            Month.APRIL -> R.string.general_month_april
            Month.MAY -> R.string.general_month_may
            Month.JUNE -> R.string.general_month_june
            Month.JULY -> R.string.general_month_jule
            Month.AUGUST -> R.string.general_month_august
            Month.SEPTEMBER -> R.string.general_month_september
            Month.OCTOBER -> R.string.general_month_october
            Month.NOVEMBER -> R.string.general_month_november
            Month.DECEMBER -> R.string.general_month_december
        }.let {
            context.getString(it)
        }
            .replaceFirstChar { letter ->
                letter.titlecase(context.locale)
            }
    }

    /**
     * Adds nothing to the library's container; it only gives the binder a concrete type parameter.
     */
    class ViewContainer(view: View) : com.kizitonwose.calendarview.ui.ViewContainer(view)
}

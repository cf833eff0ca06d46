package com.garrorel.club.core_ui.uikit_utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.garrorel.club.core.uikit.view.programs.UiKitProgramGraph
import com.garrorel.club.core_ui.R
import com.garrorel.club.core_ui.getLocale
import java.text.SimpleDateFormat
import java.util.Date
import org.joda.time.DateTime
import org.joda.time.Days

private const val MANY_DAYS_TO_START = 7
private const val MANY_DAYS_TO_FINISH = 7
private const val CALENDAR_DATE_FORMAT = "dd MMMM"

/**
 * set description for [UiKitProgramGraph] with dates string based on [startDate] and [finishDate]
 * - if we are before the program, then will be printed the start of the program;
 * - if we are after the program, then will be printed the finish of the program;
 * - if we are in program, then will be printed the finish of the program;
 */
fun UiKitProgramGraph.setDescriptionWithStartAndFinishDates(startDate: Date, finishDate: Date) {
    // All three dates are cut to start of day, so daysBetween counts whole calendar days whatever
    // the time of day.
    val todayTime = DateTime.now().withTimeAtStartOfDay()
    val startTime = DateTime(startDate).withTimeAtStartOfDay()
    val finishTime = DateTime(finishDate).withTimeAtStartOfDay()
    val text = when {
        todayTime < startTime -> {
            // The count is at least 1 here. A start 3 days away gives 3 with the day word; 7 or
            // more shows the start date instead.
            val diffDays = Days.daysBetween(todayTime, startTime).days
            if (diffDays >= MANY_DAYS_TO_START) {
                getCalendarDateText(context, R.string.general_start_program, startDate)
            } else {
                getNearDateText(context, R.string.general_before_program, diffDays)
            }
        }
        else -> {
            // This branch also covers the start day and later. The +1 counts today, so finishing
            // today gives 1 and finishing 6 days ahead gives 7, the calendar form. After the
            // finish day the count is 0 or less and also takes the calendar form.
            val diffDays = Days.daysBetween(todayTime, finishTime).days + 1
            if (diffDays >= MANY_DAYS_TO_FINISH || diffDays <= 0) {
                getCalendarDateText(context, R.string.general_finish_program, finishDate)
            } else {
                getNearDateText(context, R.string.general_until_program, diffDays)
            }
        }
    }

    setDescription(text)
}

private fun getCalendarDateText(context: Context, prefixStringRes: Int, date: Date): String {
    // Month names follow the locale from getLocale.
    val format = SimpleDateFormat(CALENDAR_DATE_FORMAT, context.getLocale())
    val dateStr = format.format(date).format(date)

    return context.getString(prefixStringRes) + " " + dateStr
}

private fun getNearDateText(context: Context, prefixStringRes: Int, count: Int): CharSequence {
    // count both picks the plural form and fills its format argument.
    val daysString = "$count ${context.resources.getQuantityString(R.plurals.general_count_days, count, count)}"
    val text = context.getString(prefixStringRes) + " " + daysString

    // The accent span covers the number with its day word, not the prefix.
    val start = text.indexOf(daysString)
    val end = start + daysString.length

    return SpannableString(text).apply {
        setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.uikit_accent)),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

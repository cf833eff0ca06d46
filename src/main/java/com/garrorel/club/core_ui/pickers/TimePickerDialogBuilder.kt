package com.garrorel.club.core_ui.pickers

import android.content.Context
import com.garrorel.club.core.uikit.view.pickers.UiKitTwoValuesPicker
import com.garrorel.club.core.uikit.view.pickers.UiKitValuePickerDialogBuilder
import com.garrorel.club.core_ui.R
import com.garrorel.club.core_ui.formatHour
import com.garrorel.club.core_ui.formatMinute
import java.util.Calendar
import java.util.GregorianCalendar

/** Dialog for picking a time of day: hours and minutes in MINUTES_STEP steps*/
class TimePickerDialogBuilder(
    context: Context,
    initCalendar: Calendar? = null
) : UiKitValuePickerDialogBuilder(context) {

    private val view: UiKitTwoValuesPicker

    init {
        view = UiKitTwoValuesPicker(context).apply {
            setLeftStringValues((0..HOURS_MAX).map { formatHour(it) })
            // Twelve entries: 00, 05 … 55. Index 11 is 55 minutes.
            setRightStringValues((0..MINUTES_MAX step MINUTES_STEP).map { formatMinute(it) })
            // HOUR_OF_DAY is 0..23, so it equals the index in the hour list.
            leftValue = initCalendar?.get(Calendar.HOUR_OF_DAY) ?: 0
            // The right picker holds indices of MINUTES_STEP steps, not minutes
            rightValue = initCalendar?.get(Calendar.MINUTE)?.div(MINUTES_STEP) ?: 0
        }
        setTitle(R.string.programs_creation_add_product_inside_page_popap_title)
        setView(view)
        setNegativeButton(R.string.general_button_cancel) { _, _ -> }
    }

    /** Get chosen time in Calendar into action.
     * "positive" because the action is called with positive dialog button*/
    fun setOnTimeChosenListener(action: (Calendar) -> Unit): TimePickerDialogBuilder {
        setPositiveButton(R.string.general_button_choose) { _, _ ->
            val time = GregorianCalendar()
            time.set(Calendar.HOUR_OF_DAY, view.leftValue)
            // Converts the index back to minutes. For example, index 7 gives 35. A start minute of
            // 37 was shown as 35.
            time.set(Calendar.MINUTE, view.rightValue * MINUTES_STEP)
            action(time)
        }
        return this
    }

    companion object {
        private const val MINUTES_STEP = 5
        private const val MINUTES_MAX = 59
        private const val HOURS_MAX = 23
    }
}

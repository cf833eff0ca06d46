/*
 * Binds the day cells of a kizitonwose CalendarView so the user can pick a start date and see the
 * run of durationInDays days that follows it. A tap on an enabled day of the shown month stores
 * that day in firstSelectedDay, which fires the listener and asks the attached calendar to rebind
 * every cell. bind then works out, per day, its visibility, enabled state, segment shape, endpoint
 * marker and today highlight, and pushes them into a ViewContainer, whose observable properties
 * restyle the cell's views. attachCalendarView must be called first, or taps and clearSelection
 * store the selection without redrawing.
 */
package com.garrorel.club.page_programs_impl.ui.program_calendar.view.calendar

import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import com.garrorel.club.page_programs_impl.R
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import java.time.DayOfWeek
import java.time.LocalDate
import kotlin.properties.Delegates

class ProgramCalendarDayBinder : DayBinder<ProgramCalendarDayBinder.ViewContainer> {

    private var calendarView: CalendarView? = null

    /**
     * Length of the selected run; the last date is the first plus durationInDays - 1, so 4 from a
     * Friday ends on Monday, and 1 makes first and last the same day.
     */
    var durationInDays: Int = 0
    private var onDaySelectedListener: (day: CalendarDay?) -> Unit = {}
    /**
     * The observer fires on every assignment, including a null from clearSelection and a repeat
     * tap on the same day.
     */
    private var firstSelectedDay: CalendarDay? by Delegates.observable(null) { _, oldVal, newVal ->
        onDaySelectedListener(newVal)
    }

    override fun create(view: View): ViewContainer {
        // Taps on padding days from neighbouring months and on past dates are ignored.
        return ViewContainer(view) { day ->
            if (isThisMonthDay(day) && isDayEnabled(day)) {
                this.firstSelectedDay = day
                calendarView?.notifyCalendarChanged()
            }
        }
    }

    /**
     * The properties are set before container.bind, because bind reads selectToday and
     * selectedType to pick the white text color.
     */
    override fun bind(container: ViewContainer, day: CalendarDay) {
        container.isVisible = isThisMonthDay(day)
        container.isEnabled = isDayEnabled(day)
        container.selectedType = getSelectedType(day)
        container.isFirstOrLast = isFirstOrLast(day)
        container.selectToday = getSelectToday(day)
        container.bind(day)
    }

    private fun getSelectToday(day: CalendarDay): Boolean {
        return isDayToday(day)
    }

    // The selected range is drawn in segments that break at the range ends, week ends and month ends
    private fun getSelectedType(day: CalendarDay): ViewContainer.SelectedType {
        // No selection, or a day owned by another month, means no segment at all.
        val firstSelectedDay = this.firstSelectedDay ?: return ViewContainer.SelectedType.NONE
        if (!isThisMonthDay(day)) return ViewContainer.SelectedType.NONE

        val date = day.date
        val firstSelectedDate = firstSelectedDay.date
        val lastSelectedDate = firstSelectedDate.plusDays(durationInDays - 1L)
        // Keeps only days inside the inclusive range from the first to the last selected date.
        if (!date.isEqual(firstSelectedDate) && !date.isEqual(lastSelectedDate) && !(date.isAfter(firstSelectedDate) && date.isBefore(lastSelectedDate)))
            return ViewContainer.SelectedType.NONE

        // A segment starts at the range start, a Monday or the 1st, and ends at the range end, a
        // Sunday or the month's last day; for Friday to Monday, Friday is START, Saturday MIDDLE,
        // Sunday END and Monday START_END.
        val isFirstOfWeek =
            date == firstSelectedDate || date.dayOfWeek == DayOfWeek.MONDAY || date.dayOfMonth == 1
        val isLastOfTheWeek =
            date == lastSelectedDate || date.dayOfWeek == DayOfWeek.SUNDAY || date.dayOfMonth == date.lengthOfMonth()
        return when {
            isFirstOfWeek && isLastOfTheWeek -> ViewContainer.SelectedType.START_END
            isFirstOfWeek -> ViewContainer.SelectedType.START
            isLastOfTheWeek -> ViewContainer.SelectedType.END
            else -> ViewContainer.SelectedType.MIDDLE
        }
    }

    /**
     * True only on the two range endpoints, which get the extra firstOrLastSelectedBgView marker.
     */
    private fun isFirstOrLast(day: CalendarDay): Boolean {
        val firstSelectedDay = this.firstSelectedDay ?: return false
        if (!isThisMonthDay(day)) return false
        val date = day.date
        val firstSelectedDate = firstSelectedDay.date
        val lastSelectedDate = firstSelectedDate.plusDays(durationInDays - 1L)
        return date.isEqual(firstSelectedDate) || date.isEqual(lastSelectedDate)
    }

    fun attachCalendarView(calendarView: CalendarView) {
        this.calendarView = calendarView
    }

    fun detachCalendarView() {
        this.calendarView = null
    }

    fun clearSelection() {
        this.firstSelectedDay = null
        calendarView?.notifyCalendarChanged()
    }

    fun setOnDaySelectedListener(action: (day: CalendarDay?) -> Unit) {
        onDaySelectedListener = action
    }

    private fun isThisMonthDay(data: CalendarDay): Boolean {
        return data.owner == DayOwner.THIS_MONTH
    }

    /**
     * Today and later are selectable; LocalDate.now uses the system clock and default zone on each
     * check.
     */
    private fun isDayEnabled(data: CalendarDay): Boolean {
        return data.date.isAfter(LocalDate.now()) || data.date.isEqual(LocalDate.now())
    }

    private fun isDayToday(data: CalendarDay): Boolean {
        return data.date.isEqual(LocalDate.now())
    }

    class ViewContainer(view: View, private val onClick: (day: CalendarDay) -> Unit) :
        com.kizitonwose.calendarview.ui.ViewContainer(view) {

        private var day: CalendarDay? = null

        /**
         * INVISIBLE rather than GONE keeps the cell's slot in the grid for padding days.
         */
        var isVisible by Delegates.observable(false) { _, _, newVal ->
            view.visibility = if (newVal) View.VISIBLE else View.INVISIBLE
        }

        var isEnabled by Delegates.observable(true) { _, _, newVal ->
            view.findViewById<TextView>(R.id.textView).isEnabled = newVal
        }

        /**
         * Each assignment re-clones the layout constraints; START pins the selection's start to
         * leftSelectionBound and END pins its end to rightSelectionBound, so those segments get
         * rounded, inset ends.
         */
        var selectedType by Delegates.observable(ViewContainer.SelectedType.NONE) { _, _, newVal ->
            view.findViewById<TextView>(R.id.textView).isSelected =
                newVal != ViewContainer.SelectedType.NONE
            view.findViewById<TextView>(R.id.textView).typeface =
                ResourcesCompat.getFont(view.context, if (newVal == ViewContainer.SelectedType.NONE) R.font.rubik_regular else R.font.rubik_medium)
            (ConstraintSet()).apply {
                clone(view.findViewById<ConstraintLayout>(R.id.containerLayout))
                connect(R.id.selectionView, ConstraintSet.START, newVal.startConstraintId, ConstraintSet.START)
                connect(R.id.selectionView, ConstraintSet.END, newVal.endConstraintId, ConstraintSet.END)
            }.applyTo(view.findViewById<ConstraintLayout>(R.id.containerLayout))

            // NONE has no drawable, so the selection background is removed.
            if (newVal.bgRes != null) {
                view.findViewById<View>(R.id.selectionView).setBackgroundResource(newVal.bgRes)
            } else {
                view.findViewById<View>(R.id.selectionView).background = null
            }
        }

        var isFirstOrLast by Delegates.observable(false) { _, _, newVal ->
            view.findViewById<View>(R.id.firstOrLastSelectedBgView).visibility =
                if (newVal) View.VISIBLE else View.INVISIBLE
        }

        /**
         * Read at construction, before selectToday can recolor the text, so non-today cells can
         * get the original colors back.
         */
        private val defaultTextColors = view.findViewById<TextView>(R.id.textView).textColors

        var selectToday by Delegates.observable(false) { _, _, newVal ->
            if (newVal) view.findViewById<TextView>(R.id.textView)
                .setTextColor(view.context.getColor(R.color.uikit_accent))
            else view.findViewById<TextView>(R.id.textView).setTextColor(defaultTextColors)
        }

        init {
            // Clicks before the first bind do nothing, since day is still null.
            view.setOnClickListener {
                day?.let { onClick(it) }
            }
        }

        fun bind(day: CalendarDay) {
            this.day = day
            view.findViewById<TextView>(R.id.textView).text = day.date.dayOfMonth.toString()

            // Today inside the selected range gets white text over the selection background
            // instead of the accent color.
            if (selectToday && selectedType != SelectedType.NONE) {
                view.findViewById<TextView>(R.id.textView)
                    .setTextColor(view.context.getColor(R.color.uikit_white))
            }
        }

        /**
         * Each constant gives the views the selection view's start and end attach to, plus its
         * background drawable.
         */
        enum class SelectedType(
            val startConstraintId: Int,
            val endConstraintId: Int,
            @DrawableRes val bgRes: Int?
        ) {
            NONE(ConstraintSet.PARENT_ID, ConstraintSet.PARENT_ID, null),
            START(
                R.id.leftSelectionBound,
                ConstraintSet.PARENT_ID,
                R.drawable.page_programs_program_order_calendar_day_selection_start
            ),
            MIDDLE(
                ConstraintSet.PARENT_ID,
                ConstraintSet.PARENT_ID,
                R.drawable.page_programs_program_order_calendar_day_selection_middle
            ),
            END(
                ConstraintSet.PARENT_ID,
                R.id.rightSelectionBound,
                R.drawable.page_programs_program_order_calendar_day_selection_end
            ),
            START_END(
                R.id.leftSelectionBound,
                R.id.rightSelectionBound,
                R.drawable.page_programs_program_order_calendar_day_selection_start_end
            )
        }
    }
}

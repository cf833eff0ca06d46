// Stand-in for the CalendarView 1.x library (com.kizitonwose.calendarview), which no registry here
// serves: only what the app calls. A vertical list of months from setup(); each month is its header
// followed by its weeks, seven day cells a row, and every cell and header goes through the binders.
// The layouts come from dayViewResource / monthHeaderResource or from the layout attributes
// app:calendarDayLayout and app:calendarMonthHeaderLayout (references), looked up by name so this
// file needs no R class.
package com.kizitonwose.calendarview

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import java.time.DayOfWeek
import java.time.YearMonth
import java.time.temporal.TemporalAdjusters

class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * The day layout is read from an attribute named calendarDayLayout, and the header from
     * calendarMonthHeaderLayout. The library's own XML attributes for these are cv_dayViewResource
     * and cv_monthHeaderResource, which this stub does not read.
     */
    var dayViewResource: Int = layoutAttr(attrs, "calendarDayLayout")
        set(value) { field = value; rebuild() }
    var monthHeaderResource: Int = layoutAttr(attrs, "calendarMonthHeaderLayout")
        set(value) { field = value; rebuild() }
    var dayBinder: DayBinder<*>? = null
        set(value) { field = value; rebuild() }
    var monthHeaderBinder: MonthHeaderFooterBinder<*>? = null
        set(value) { field = value; rebuild() }

    private var months: List<CalendarMonth> = emptyList()
    private val monthMargins = Rect()
    private val monthPadding = Rect()

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        months = generateSequence(startMonth) { it.plusMonths(1) }
            .takeWhile { it <= endMonth }
            .map { monthOf(it, firstDayOfWeek) }
            .toList()
        rebuild()
    }

    fun setMonthMargins(start: Int = 0, top: Int = 0, end: Int = 0, bottom: Int = 0) {
        monthMargins.set(start, top, end, bottom)
        notifyCalendarChanged()
    }

    fun setMonthPadding(start: Int = 0, top: Int = 0, end: Int = 0, bottom: Int = 0) {
        monthPadding.set(start, top, end, bottom)
        notifyCalendarChanged()
    }

    fun notifyCalendarChanged() {
        adapter?.notifyDataSetChanged()
    }

    // New binders or layouts need new cells, so the adapter is replaced rather than notified.
    private fun rebuild() {
        adapter = MonthAdapter()
    }

    private fun layoutAttr(attrs: AttributeSet?, name: String): Int {
        val id = resources.getIdentifier(name, "attr", context.packageName)
        if (attrs == null || id == 0) return 0
        val ta = context.obtainStyledAttributes(attrs, intArrayOf(id))
        return ta.getResourceId(0, 0).also { ta.recycle() }
    }

    private fun monthOf(yearMonth: YearMonth, firstDayOfWeek: DayOfWeek): CalendarMonth {
        val first = yearMonth.atDay(1)
        val last = yearMonth.atEndOfMonth()
        val start = first.with(TemporalAdjusters.previousOrSame(firstDayOfWeek))
        val end = last.with(TemporalAdjusters.nextOrSame(firstDayOfWeek.minus(1)))
        val days = generateSequence(start) { it.plusDays(1) }
            .takeWhile { !it.isAfter(end) }
            .map {
                val owner = when {
                    it.isBefore(first) -> DayOwner.PREVIOUS_MONTH
                    it.isAfter(last) -> DayOwner.NEXT_MONTH
                    else -> DayOwner.THIS_MONTH
                }
                CalendarDay(it, owner)
            }
            .toList()
        return CalendarMonth(yearMonth, days.chunked(7))
    }

    private inner class MonthHolder(val root: LinearLayout, val header: ViewContainer?) :
        RecyclerView.ViewHolder(root) {

        val weeks = mutableListOf<Pair<LinearLayout, List<ViewContainer?>>>()

        @Suppress("UNCHECKED_CAST")
        fun bind(month: CalendarMonth) {
            (root.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart = monthMargins.left
                topMargin = monthMargins.top
                marginEnd = monthMargins.right
                bottomMargin = monthMargins.bottom
            }
            root.setPaddingRelative(monthPadding.left, monthPadding.top, monthPadding.right, monthPadding.bottom)
            header?.let { (monthHeaderBinder as MonthHeaderFooterBinder<ViewContainer>?)?.bind(it, month) }
            while (weeks.size < month.weekDays.size) weeks.add(addWeek())
            weeks.forEachIndexed { i, (row, cells) ->
                row.visibility = if (i < month.weekDays.size) View.VISIBLE else View.GONE
                if (i < month.weekDays.size) cells.forEachIndexed { j, cell ->
                    cell?.let { (dayBinder as DayBinder<ViewContainer>?)?.bind(it, month.weekDays[i][j]) }
                }
            }
        }

        private fun addWeek(): Pair<LinearLayout, List<ViewContainer?>> {
            val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
            root.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            return row to List(7) {
                val view = LayoutInflater.from(context).inflate(dayViewResource, row, false)
                row.addView(view, LinearLayout.LayoutParams(0, view.layoutParams.height, 1f))
                dayBinder?.create(view)
            }
        }
    }

    private inner class MonthAdapter : RecyclerView.Adapter<MonthHolder>() {

        override fun getItemCount() = months.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthHolder {
            check(dayViewResource != 0) { "CalendarView needs a day layout: app:calendarDayLayout or dayViewResource" }
            val root = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            val header = if (monthHeaderResource == 0) null else
                LayoutInflater.from(context).inflate(monthHeaderResource, root, false).let {
                    root.addView(it)
                    monthHeaderBinder?.create(it)
                }
            return MonthHolder(root, header)
        }

        override fun onBindViewHolder(holder: MonthHolder, position: Int) = holder.bind(months[position])
    }
}

/*
 * Shows the program's start date as "label: dd.MM.yyyy" in a table row, with an edit icon on that
 * row only while the start day is still ahead. Whether the program has started is worked out from
 * the current clock at each bind. A row bound before midnight keeps its icon until it is rebound.
 * Two event hooks attach to the same item view: one to the edit icon on the date row, and one to a
 * separate health-status row that bindView never changes.
 */
package com.garrorel.club.page_programs_impl.ui.program_view.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.club.core.uikit.view.table_row.UiKitTableRow
import com.garrorel.club.core_ui.getLocale
import com.garrorel.club.page_programs_impl.R
import com.mikepenz.fastadapter.items.AbstractItem
import com.mikepenz.fastadapter.listeners.CustomEventHook
import java.text.SimpleDateFormat
import java.util.Calendar
import org.joda.time.DateTime

class ProgramDetailsDateAndStatusItem(private val startDate: Calendar) :
    AbstractItem<ProgramDetailsDateAndStatusItem.ViewHolder>() {

    override val layoutRes: Int = R.layout.page_programs_item_program_details_date_and_status

    override val type: Int = layoutRes

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.itemView.run {
            bindStartDate()
        }
    }

    private fun View.bindStartDate() {
        val local = context.getLocale()
        // Built per bind from the context locale. Day and month are zero-padded and the year has
        // four digits.
        val sdfDate = SimpleDateFormat(DATE_FORMAT, local)
        findViewById<UiKitTableRow>(R.id.startDateTableRow).run {
            text = "${context.getString(R.string.programs_inner_page_starting_title)}: ${
                sdfDate.format(startDate.time)
            }"
            // Once started, the drawable is removed, so EditDateClickEventHook has no icon left to
            // receive a tap.
            if (getIsProgramStarted()) {
                setEndDrawable(null)
            } else {
                setEndDrawable(R.drawable.uikit_ic_24_edit)
            }
        }
    }

    /**
     * Both sides are cut to midnight in the default time zone, so time of day is ignored. A
     * program starting today counts as started, and one starting tomorrow does not.
     */
    private fun getIsProgramStarted(): Boolean {
        val currentDate = DateTime.now().withTimeAtStartOfDay()
        val textDate = DateTime(startDate.time).withTimeAtStartOfDay()
        return currentDate >= textDate
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class EditDateClickEventHook(private val action: () -> Unit) :
        CustomEventHook<ProgramDetailsDateAndStatusItem>() {

        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            // A safe cast gives null for other holders, so the hook skips them.
            return (viewHolder as? ViewHolder)?.itemView
        }

        override fun attachEvent(view: View, viewHolder: RecyclerView.ViewHolder) {
            view.findViewById<UiKitTableRow>(R.id.startDateTableRow).setOnEndDrawableClickListener { action() }
        }
    }

    class HealthStatusClickEventHook(private val action: () -> Unit) :
        CustomEventHook<ProgramDetailsDateAndStatusItem>() {

        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return (viewHolder as? ViewHolder)?.itemView
        }

        /**
         * Unlike the edit hook, this listener covers the whole health-status row, not just an
         * icon.
         */
        override fun attachEvent(view: View, viewHolder: RecyclerView.ViewHolder) {
            view.findViewById<UiKitTableRow>(R.id.healthStatusTableRow).setOnClickListener { action() }
        }
    }

    companion object {
        private const val DATE_FORMAT = "dd.MM.yyyy"
    }

}

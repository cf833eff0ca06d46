/*
 * Draws the schedule section header and exposes a check-all action. The isTomorrow flag hides the
 * check-all text, and since the click hook binds to that same text view, a hidden header also
 * offers no check-all tap.
 */
package com.garrorel.club.page_coralhealth_impl.ui.dashboard.view.items

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.club.page_coralhealth_impl.R
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.mikepenz.fastadapter.listeners.ClickEventHook

class DashboardScheduleHeaderItem(
    private val isTomorrow: Boolean
) : AbstractItem<DashboardScheduleHeaderItem.ViewHolder>() {

    override val layoutRes = R.layout.page_coralhealth_item_dashboard_schedule_header
    override val type = layoutRes
    /**
     * Every header instance gets the same fixed identifier 0, so two headers in one adapter share
     * one id.
     */
    override var identifier: Long = 0

    override fun getViewHolder(v: View) = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)

        with(holder.itemView) {
            findViewById<TextView>(R.id.checkAllTextView).run {
                // GONE rather than INVISIBLE also removes the text from layout, so isTomorrow =
                // true leaves no blank space where it was.
                visibility = if (isTomorrow) View.GONE else View.VISIBLE
            }
        }
    }

    class ViewHolder(view: View): RecyclerView.ViewHolder(view)

    class OnCheckAllClickEventHook(
        private val clickEvent: () -> Unit
    ) : ClickEventHook<DashboardScheduleHeaderItem>() {

        override fun onBind(viewHolder: RecyclerView.ViewHolder) =
            if (viewHolder is ViewHolder) viewHolder.itemView.findViewById<TextView>(R.id.checkAllTextView) else null

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<DashboardScheduleHeaderItem>,
            item: DashboardScheduleHeaderItem
        ) {
            clickEvent.invoke()
        }
    }
}

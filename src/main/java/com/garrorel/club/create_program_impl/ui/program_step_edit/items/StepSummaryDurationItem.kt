/*
 * Supplies a FastAdapter row that shows a step's duration in days as an accented end label, and a
 * click hook that runs a no-argument callback when the duration cluster is tapped. The day count
 * is fixed at construction. The label is rebuilt from it on every bind, using a plural string
 * resource.
 */
package com.garrorel.club.create_program_impl.ui.program_step_edit.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.club.core.uikit.view.table_row.UiKitTableRow
import com.garrorel.club.core.uikit.view.table_row.UiKitTableRowCluster
import com.garrorel.club.create_program_impl.R
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.mikepenz.fastadapter.listeners.ClickEventHook

class StepSummaryDurationItem(private val duration: Int) : AbstractItem<StepSummaryDurationItem.ViewHolder>() {

    override val layoutRes: Int
        get() = R.layout.create_program_step_summary_item_duration
    override val type: Int
        get() = layoutRes

    override fun getViewHolder(v: View) = ViewHolder(v)

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * The tap target is the duration cluster. Other holder types get null, so no listener is
     * attached to them.
     */
    class OnDurationClickEventHook(private val clickEvent: () -> Unit): ClickEventHook<StepSummaryDurationItem>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return if (viewHolder is ViewHolder) {
                viewHolder.itemView.findViewById<UiKitTableRowCluster>(R.id.durationTableRowCluster)
            } else {
                null
            }
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<StepSummaryDurationItem>,
            item: StepSummaryDurationItem
        ) {
            clickEvent()
        }
    }

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        val resources = holder.itemView.resources
        // The duration picks the plural form and is also passed as the format argument. For
        // duration 3, the label becomes "3 " followed by the string chosen for quantity 3.
        val days = resources.getQuantityString(R.plurals.general_count_days, duration, duration)
        holder.itemView.findViewById<UiKitTableRow>(R.id.durationTableRow).apply {
            endLabel = "$duration $days"
            // The accent flag is set again on every bind, so recycled rows always show the label
            // accented.
            endLabelIsAccent = true
        }
    }

}

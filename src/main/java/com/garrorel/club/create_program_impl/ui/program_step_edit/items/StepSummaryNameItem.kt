/*
 * Supplies a FastAdapter row that shows a step's name, and a click hook that runs a no-argument
 * callback when the name cluster is tapped. The name is fixed at construction and written into the
 * table row on each bind, so recycled views never keep a stale name.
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

class StepSummaryNameItem(private val name: String) : AbstractItem<StepSummaryNameItem.ViewHolder>() {

    override val layoutRes: Int
        get() = R.layout.create_program_step_summary_item_name
    /**
     * Using the layout id as the view type gives this row its own view pool, separate from the
     * other summary rows.
     */
    override val type: Int
        get() = layoutRes

    override fun getViewHolder(v: View) = ViewHolder(v)

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class OnNameClickEventHook(private val clickEvent: () -> Unit): ClickEventHook<StepSummaryNameItem>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return if (viewHolder is ViewHolder) {
                // The whole cluster is the tap target. Holders of other item types get null, so no
                // listener goes on them.
                viewHolder.itemView.findViewById<UiKitTableRowCluster>(R.id.nameTableRowCluster)
            } else {
                null
            }
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<StepSummaryNameItem>,
            item: StepSummaryNameItem
        ) {
            clickEvent()
        }
    }

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        // The super call keeps the base binding before the name is written.
        holder.itemView.findViewById<UiKitTableRow>(R.id.nameTableRow).text = name
    }

}

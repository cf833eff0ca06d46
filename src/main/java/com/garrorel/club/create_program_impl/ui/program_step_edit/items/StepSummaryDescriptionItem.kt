/*
 * Supplies a FastAdapter row that shows a step's description text, and a click hook that runs a
 * no-argument callback when the row's cluster view is tapped. The description is fixed at
 * construction and written into the table row on every bind. The hook attaches its listener to the
 * view that its onBind returns.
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

class StepSummaryDescriptionItem(private val description: String) : AbstractItem<StepSummaryDescriptionItem.ViewHolder>() {

    override val layoutRes: Int
        get() = R.layout.create_program_step_summary_item_description
    /**
     * A view type equal to the layout id keeps this row type apart from the other summary rows,
     * which each use their own layout id.
     */
    override val type: Int
        get() = layoutRes

    override fun getViewHolder(v: View) = ViewHolder(v)

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class OnDescriptionClickEventHook(private val clickEvent: () -> Unit): ClickEventHook<StepSummaryDescriptionItem>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return if (viewHolder is ViewHolder) {
                // Targets the cluster around the table row, so a tap anywhere in the cluster fires
                // the callback. Holders of other types get null and no listener.
                viewHolder.itemView.findViewById<UiKitTableRowCluster>(R.id.descriptionTableRowCluster)
            } else {
                null
            }
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<StepSummaryDescriptionItem>,
            item: StepSummaryDescriptionItem
        ) {
            clickEvent()
        }
    }

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        // The text is set on every bind because a recycled view may still show an earlier item's
        // description. The super call keeps the base class's binding.
        holder.itemView.findViewById<UiKitTableRow>(R.id.descriptionTableRow).text = description
    }

}

/*
 * Renders a program's short description in a table row of a FastAdapter list, with a hook that
 * turns taps on the row cluster into a callback. The string is fixed at construction and pushed
 * into the row on every bind. The hook works independently of the item and has to be registered
 * with the adapter before clicks reach the callback.
 */
package com.garrorel.club.create_program_impl.ui.program_summary.view.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.club.core.uikit.view.table_row.UiKitTableRow
import com.garrorel.club.core.uikit.view.table_row.UiKitTableRowCluster
import com.garrorel.club.create_program_impl.R
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.mikepenz.fastadapter.listeners.ClickEventHook

class ProgramSummaryShortDescriptionItem(
    private val shortDescription: String,
) : AbstractItem<ProgramSummaryShortDescriptionItem.ViewHolder>() {

    override val layoutRes: Int = R.layout.create_program_program_summary_item_short_description

    /**
     * Reusing the layout id as the view type ties holder recycling to this layout.
     */
    override val type: Int = layoutRes

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        val binding = holder.itemView
        /**
         * Binding rewrites the text each time, so recycled rows never keep a previous item's short
         * description.
         */
        binding.findViewById<UiKitTableRow>(R.id.shortDescriptionTableRow).apply {
            text = shortDescription
        }
    }

    class OnShortDescriptionClickEventHook(
        private val clickEvent: () -> Unit,
    ) : ClickEventHook<ProgramSummaryShortDescriptionItem>() {

        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return if (viewHolder is ViewHolder) {
                // The listener goes on the whole cluster, and holders of other types return null
                // so nothing is bound to them.
                viewHolder.itemView.findViewById<UiKitTableRowCluster>(R.id.shortDescriptionTableRowCluster)
            } else {
                null
            }
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ProgramSummaryShortDescriptionItem>,
            item: ProgramSummaryShortDescriptionItem,
        ) {
            // The click arguments are unused, and the callback runs the same way for any position.
            clickEvent.invoke()
        }
    }

}

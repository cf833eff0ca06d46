/*
 * Displays a program name in a FastAdapter table row and lets taps on its cluster reach a
 * callback. The name is captured at construction and written into the row during each bind. The
 * nested hook chooses the cluster view as the click target and calls the callback with no
 * arguments.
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

class ProgramSummaryNameItem(
    private val name: String,
) : AbstractItem<ProgramSummaryNameItem.ViewHolder>() {

    override val layoutRes: Int = R.layout.create_program_step_summary_item_name

    /**
     * The view type is the id of the name layout referenced above, so recycling is keyed to that
     * layout.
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
         * The row is found by id each time instead of being held in the view holder.
         */
        binding.findViewById<UiKitTableRow>(R.id.nameTableRow).apply {
            text = name
        }
    }

    class OnNameClickEventHook(
        private val clickEvent: () -> Unit,
    ) : ClickEventHook<ProgramSummaryNameItem>() {

        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return if (viewHolder is ViewHolder) {
                // Holders of other item types return null and get no listener from this hook.
                viewHolder.itemView.findViewById<UiKitTableRowCluster>(R.id.nameTableRowCluster)
            } else {
                null
            }
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ProgramSummaryNameItem>,
            item: ProgramSummaryNameItem,
        ) {
            // Position and item are ignored, because a single callback handles the one name row.
            clickEvent()
        }
    }

}

/*
 * Shows the text of an optional program remark in a FastAdapter table row, and forwards taps on
 * the row cluster to a callback from the caller. The remark object is kept as given and read on
 * each bind. When no remark exists, the row still appears and the hook still fires, so the
 * callback can serve both editing and adding.
 */
package com.garrorel.club.create_program_impl.ui.program_summary.view.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.club.core.uikit.view.table_row.UiKitTableRow
import com.garrorel.club.core.uikit.view.table_row.UiKitTableRowCluster
import com.garrorel.club.core_entity.create_program.CreateProgramRemark
import com.garrorel.club.create_program_impl.R
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.mikepenz.fastadapter.listeners.ClickEventHook

class ProgramSummaryRemarkItem(
    private val remark: CreateProgramRemark?,
) : AbstractItem<ProgramSummaryRemarkItem.ViewHolder>() {

    /**
     * This item has its own layout, and the same id serves as its view type.
     */
    override val layoutRes: Int = R.layout.create_program_program_summary_item_remark

    override val type: Int = layoutRes

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        val binding = holder.itemView

        binding.findViewById<UiKitTableRow>(R.id.remarkTableRow).apply {
            // With a null remark the safe call yields null, so the row's text is set to null
            // rather than left at a recycled holder's old value.
            text = remark?.text
        }
    }

    class OnRemarkClickEventHook(
        private val clickEvent: () -> Unit,
    ) : ClickEventHook<ProgramSummaryRemarkItem>() {

        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return if (viewHolder is ViewHolder) {
                // Other holder types get null, so this listener is bound only to remark rows.
                viewHolder.itemView.findViewById<UiKitTableRowCluster>(R.id.remarkTableRowCluster)
            } else {
                null
            }
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ProgramSummaryRemarkItem>,
            item: ProgramSummaryRemarkItem,
        ) {
            // The callback receives no remark or position, so the caller must already know the
            // current remark.
            clickEvent.invoke()
        }
    }

}

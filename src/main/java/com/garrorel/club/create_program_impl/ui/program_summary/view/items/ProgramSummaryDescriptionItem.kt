/*
 * Puts a program description into a table row of a FastAdapter list, and routes taps on the row
 * cluster to a caller-supplied callback. The text is set once at construction and copied into the
 * row every time the holder is bound. The hook only takes effect after it has been added to the
 * adapter's event hooks.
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

class ProgramSummaryDescriptionItem(
    private val description: String,
) : AbstractItem<ProgramSummaryDescriptionItem.ViewHolder>() {

    override val layoutRes: Int = R.layout.create_program_program_summary_item_description

    /**
     * The view type equals the layout id, so only holders inflated from this layout are reused for
     * this item.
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
         * Text is reassigned on every bind, which replaces whatever a recycled holder showed
         * before.
         */
        binding.findViewById<UiKitTableRow>(R.id.descriptionTableRow).apply {
            text = description
        }
    }

    class OnDescriptionClickEventHook(
        private val clickEvent: () -> Unit,
    ) : ClickEventHook<ProgramSummaryDescriptionItem>() {

        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            // The type check keeps the listener off holders that belong to other item kinds. Those
            // get null, which means no binding.
            return if (viewHolder is ViewHolder) {
                viewHolder.itemView.findViewById<UiKitTableRowCluster>(R.id.descriptionTableRowCluster)
            } else {
                null
            }
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ProgramSummaryDescriptionItem>,
            item: ProgramSummaryDescriptionItem,
        ) {
            clickEvent.invoke()
        }
    }

}

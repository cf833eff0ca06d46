/*
 * Shows a country name in a table-row widget inside a FastAdapter list and lets the caller react
 * to taps on the surrounding row cluster. The name is fixed when the item is built and is written
 * into the row on each bind. The nested hook attaches its listener to the cluster view and
 * forwards every click to a no-argument callback.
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

class ProgramSummaryCountryItem(
    private val countryName: String,
) : AbstractItem<ProgramSummaryCountryItem.ViewHolder>() {

    override val layoutRes: Int = R.layout.create_program_program_summary_item_country

    override val type: Int = layoutRes

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Looks the row up by id on each bind instead of caching it in the holder, so a recycled
     * holder is overwritten with this item's name.
     */
    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        val binding = holder.itemView
        binding.findViewById<UiKitTableRow>(R.id.countryTableRow).apply {
            text = countryName
        }
    }

    class OnCountryClickEventHook(
        private val clickEvent: () -> Unit,
    ) : ClickEventHook<ProgramSummaryCountryItem>() {

        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            // The adapter offers holders to its hooks. Returning null for any other holder type
            // leaves that row without this listener.
            return if (viewHolder is ViewHolder) {
                viewHolder.itemView.findViewById<UiKitTableRowCluster>(R.id.countryTableRowCluster)
            } else {
                null
            }
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ProgramSummaryCountryItem>,
            item: ProgramSummaryCountryItem,
        ) {
            clickEvent.invoke()
        }
    }

}

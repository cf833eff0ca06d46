/*
 * Shows one country in a FastAdapter list as a table row with its name and selection state. The
 * nested click hook keeps a single country selected through the adapter's select extension. It
 * reports the newly chosen country's ISO code to a callback.
 */
package com.garrorel.club.create_program_impl.ui.program_country

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.garrorel.club.core.uikit.view.table_row.UiKitTableRow
import com.garrorel.club.core_entity.locations.Country
import com.garrorel.club.create_program_impl.R
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.ModelAbstractItem
import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.mikepenz.fastadapter.select.getSelectExtension

class ProgramCountryItem(country: Country) : ModelAbstractItem<Country, ProgramCountryItem.ViewHolder>(country) {

    override val layoutRes: Int = R.layout.create_program_item_info_country
    /**
     * Uses the layout id as the view type, so all rows of this item kind share recycled view
     * holders.
     */
    override val type: Int = layoutRes

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        val rootView = holder.itemView
        val countryTableRow: UiKitTableRow = rootView.findViewById(R.id.countryTableRow)

        countryTableRow.text = model.name
        // Mirrors the selection flag that the click hook changes through the select extension.
        countryTableRow.isSelected = isSelected

    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class OnCountryClickEventHook(
        private val selectEvent: (String) -> Unit
    ) : ClickEventHook<ProgramCountryItem>() {

        /**
         * Attaches the click listener to the whole row, and only for this item's ViewHolder type.
         */
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return if (viewHolder is ViewHolder) {
                viewHolder.itemView
            } else {
                null
            }
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ProgramCountryItem>,
            item: ProgramCountryItem
        ) {
            val selectExtension = fastAdapter.getSelectExtension()
            // A click on the already selected row does nothing, so selectEvent fires only when the
            // choice changes; clearing every selection before selecting position keeps at most one
            // country selected.
            if (item.isSelected.not()) {
                selectExtension.deselect()
                selectExtension.select(position)
                selectEvent(item.model.codeIso)
            }
        }
    }
}

/*
 * Shows each chronic disease as a selectable table row in a FastAdapter list and reports taps on
 * it. OnClickEventHook listens on the whole row view. On a tap it first passes the new selection
 * state to its callback and then flips the adapter's selection. That selection is then read back
 * in bindView to draw the row's checked mark.
 */
package com.garrorel.club.health.question_form_impl.ui.chronic_diseases.view.items

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.garrorel.club.core.uikit.view.table_row.UiKitTableRow
import com.garrorel.club.core_entity.chronic_diseases.ChronicDiseaseDetails
import com.garrorel.club.health.question_form_impl.R
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.ModelAbstractItem
import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.mikepenz.fastadapter.select.getSelectExtension

internal class ChronicDiseaseItem(
    chronicDisease: ChronicDiseaseDetails
) : ModelAbstractItem<ChronicDiseaseDetails, ChronicDiseaseItem.ViewHolder>(chronicDisease) {

    /**
     * The layout id doubles as the view type below, so every item of this class shares one view
     * type.
     */
    override val layoutRes: Int
        get() = R.layout.question_form_item_chronic_disease
    override val type: Int
        get() = R.layout.question_form_item_chronic_disease

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class OnClickEventHook(
        private val selectEvent: (id: Long, isSelected: Boolean) -> Unit
    ) : ClickEventHook<ChronicDiseaseItem>() {

        // Only this item's holders get the click listener; any other holder returns null and gets
        // none.
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return if (viewHolder is ViewHolder) {
                viewHolder.itemView
            } else null
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ChronicDiseaseItem>,
            item: ChronicDiseaseItem
        ) {
            val selectExtension = fastAdapter.getSelectExtension()
            // Reports the state the item is about to take, read before the toggle below runs:
            // tapping an unselected item sends (id, true) and then selects it.
            selectEvent.invoke(item.model.id, !item.isSelected)

            if (!item.isSelected) {
                selectExtension.select(position)
            } else {
                selectExtension.deselect(position)
            }

        }
    }

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)

        holder.itemView.findViewById<UiKitTableRow>(R.id.tableRow).apply {
            // The row view's own selected flag is cleared on every bind, so a recycled view brings
            // none from an earlier item.
            isSelected = false
            text = model.name
            // Checked state mirrors the item's selection, not the row view's own
            isChecked = this@ChronicDiseaseItem.isSelected
        }
    }
}

/*
 * Adapts one chronic disease for a FastAdapter list: the item binds the disease's name and marked
 * flag to a table row. The nested click hook attaches to each row's root view and passes the
 * tapped disease's id to a caller-supplied callback, so the item itself holds no selection state.
 */
package com.bramenia.page_profile_impl.ui.chronic_diseases.view.items

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.club.core.uikit.view.table_row.UiKitTableRow
import com.garrorel.club.core_entity.chronic_diseases.ChronicDiseaseDetails
import com.bramenia.page_profile_impl.R
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.ModelAbstractItem
import com.mikepenz.fastadapter.listeners.ClickEventHook

class ChronicDiseaseItem(chronicDisease: ChronicDiseaseDetails) : ModelAbstractItem<ChronicDiseaseDetails, ChronicDiseaseItem.ViewHolder>(chronicDisease) {

    @LayoutRes
    override val layoutRes: Int = R.layout.page_profile_item_chronic_disease

    /**
     * The layout resource id doubles as the view type, so every item built from this class shares
     * one view type.
     */
    override val type: Int = layoutRes

    /**
     * The adapter identifies the item by the disease id.
     */
    override var identifier: Long = model.id

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)

        // The row is looked up on every bind, since the holder keeps no view references.
        val row = holder.itemView.findViewById<UiKitTableRow>(R.id.tableRow)
        row.text = model.name
        row.isChecked = model.marked
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class OnClickEventHook(private val selectEvent: (diseaseId: Long) -> Unit) : ClickEventHook<ChronicDiseaseItem>() {

        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            // For a holder of another type this returns null, so no click listener is attached to
            // it.
            return (viewHolder as? ViewHolder)?.itemView
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ChronicDiseaseItem>,
            item: ChronicDiseaseItem
        ) {
            // Only the id is reported; the callback owner decides whether this marks or unmarks
            // the disease.
            selectEvent.invoke(item.model.id)
        }
    }
}

/*
 * Wraps one CatalogSection as a FastAdapter row that shows the section's name in a table-row view.
 * Its ViewHolder holds no cached views, so bindView looks the row up by id each time it binds.
 */
package com.garrorel.club.create_program_impl.ui.catalog_sections_list.view.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.club.core.uikit.view.table_row.UiKitTableRow
import com.garrorel.club.core_entity.catalog.CatalogSection
import com.garrorel.club.create_program_impl.R
import com.mikepenz.fastadapter.items.ModelAbstractItem

class CatalogSectionsSectionItem(model: CatalogSection) : ModelAbstractItem<CatalogSection, CatalogSectionsSectionItem.ViewHolder>(model) {
    override val layoutRes: Int = R.layout.create_program_item_catalog_sections_list_section

    /**
     * Using the layout id as the view type gives every item of this class one shared recycling
     * pool.
     */
    override val type: Int = layoutRes

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)

        // Looked up on each bind because the holder stores no reference to the row.
        holder.itemView.findViewById<UiKitTableRow>(R.id.tableRow).text = model.name

    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}

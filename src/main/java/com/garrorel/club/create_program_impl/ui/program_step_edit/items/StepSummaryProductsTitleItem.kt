/*
 * Supplies a static FastAdapter header row built from its own layout, with no bound data and no
 * click handling. Like the other rows, its view type is the layout resource id.
 */
package com.garrorel.club.create_program_impl.ui.program_step_edit.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.club.create_program_impl.R
import com.mikepenz.fastadapter.items.AbstractItem

class StepSummaryProductsTitleItem : AbstractItem<StepSummaryProductsTitleItem.ViewHolder>() {

    override val layoutRes: Int
        get() = R.layout.create_program_step_summary_item_products_title
    override val type: Int
        get() = layoutRes

    override fun getViewHolder(v: View) = ViewHolder(v)

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

}

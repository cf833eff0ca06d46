/*
 * Shows a fixed header above the steps. It has no model and no bind logic, and only supplies its
 * layout for inflation.
 */
package com.garrorel.club.create_program_impl.ui.program_summary.view.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.club.create_program_impl.R
import com.mikepenz.fastadapter.items.AbstractItem

class ProgramSummaryStepsTitleItem : AbstractItem<ProgramSummaryStepsTitleItem.ViewHolder>() {

    override val layoutRes: Int = R.layout.create_program_program_summary_item_steps_title
    /**
     * The type is tied to the layout id, as in the step item.
     */
    override val type: Int = layoutRes

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}

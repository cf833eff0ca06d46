package com.garrorel.club.create_program_impl.ui.program_summary.view.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.club.create_program_impl.R
import com.mikepenz.fastadapter.items.AbstractItem

/**
 * Placeholder row with nothing to bind and no click hook. The layout id alone sets its view type.
 */
class ProgramSummaryEmptyStepsItem : AbstractItem<ProgramSummaryEmptyStepsItem.ViewHolder>() {

    override val layoutRes: Int = R.layout.create_program_program_summary_item_empty_steps

    override val type: Int = layoutRes

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

}

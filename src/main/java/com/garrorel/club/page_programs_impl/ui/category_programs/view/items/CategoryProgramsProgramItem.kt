/*
 * Wraps one Program as a FastAdapter list item and, on each bind, fills the row's UiKitProgramView
 * from it through setUpWithProgram.
 */
package com.garrorel.club.page_programs_impl.ui.category_programs.view.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.club.core.uikit.view.programs.UiKitProgramView
import com.garrorel.club.core_entity.program.Program
import com.garrorel.club.core_ui.uikit_utils.setUpWithProgram
import com.garrorel.club.page_programs_impl.R
import com.mikepenz.fastadapter.items.ModelAbstractItem

class CategoryProgramsProgramItem(
    model: Program
) : ModelAbstractItem<Program, CategoryProgramsProgramItem.ViewHolder>(model) {

    override val layoutRes = R.layout.page_programs_item_category_programs_program

    /**
     * Uses the layout resource id as the view type, so every item with this layout shares one pool
     * of recycled holders.
     */
    override val type: Int = layoutRes

    /**
     * The program id identifies the row across list updates.
     */
    override var identifier: Long = model.id

    override fun getViewHolder(v: View) = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.itemView.findViewById<UiKitProgramView>(R.id.programView).setUpWithProgram(model)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}

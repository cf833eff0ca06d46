/*
 * List item for a program the user created. On every bind it hands the whole Program model to a
 * UiKitProgramView through setUpWithProgram. Swiping is turned off, and the layout id serves as
 * the view type.
 */
package com.garrorel.club.page_programs_impl.ui.user_programs_page.view.items

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.garrorel.club.core.uikit.view.programs.UiKitProgramView
import com.garrorel.club.core_entity.program.Program
import com.garrorel.club.core_ui.uikit_utils.setUpWithProgram
import com.garrorel.club.page_programs_impl.R
import com.mikepenz.fastadapter.items.ModelAbstractItem
import com.mikepenz.fastadapter.swipe.ISwipeable

class UserProgramsCreatedProgramItem(model: Program) :
    ModelAbstractItem<Program, UserProgramsCreatedProgramItem.ViewHolder>(model),
    ISwipeable {

    override val layoutRes = R.layout.page_programs_item_user_programs_created_program

    override val type = layoutRes

    override val isSwipeable = false

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        // The base binding runs first, then the program view is looked up and filled anew, since
        // the holder caches no child views.
        super.bindView(holder, payloads)

        val programView = holder.itemView.findViewById<UiKitProgramView>(R.id.programView)
        programView.setUpWithProgram(model)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}

/*
 * List item that shows an active program participation in a UiKitProgramGraph: title, start and
 * finish dates, progress and the first current remark. Swiping is turned off, and the layout id
 * doubles as the view type. Every bind sets each field, including clearing the remark, because a
 * recycled holder keeps whatever the last item put there.
 */
package com.garrorel.club.page_programs_impl.ui.user_programs_page.view.items

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.garrorel.club.core.uikit.view.programs.UiKitProgramGraph
import com.garrorel.club.core_entity.program.ProgramParticipation
import com.garrorel.club.core_ui.uikit_utils.setDescriptionWithStartAndFinishDates
import com.garrorel.club.page_programs_impl.R
import com.mikepenz.fastadapter.items.ModelAbstractItem
import com.mikepenz.fastadapter.swipe.ISwipeable

import org.joda.time.DateTime

class UserProgramsActiveProgramParticipationItem(model: ProgramParticipation) :
    ModelAbstractItem<ProgramParticipation, UserProgramsActiveProgramParticipationItem.ViewHolder>(
        model
    ),
    ISwipeable {

    override val layoutRes: Int =
        R.layout.page_programs_item_user_programs_active_program_participation

    override val type: Int = layoutRes

    override val isSwipeable: Boolean = false

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)

        val programGraph = holder.itemView.findViewById<UiKitProgramGraph>(R.id.programGraph)
        programGraph.setTitle(model.program.name)
        programGraph.setDescriptionWithStartAndFinishDates(
            startDate = model.startDate.time, finishDate = model.finishDate.time
        )
        // Progress is enabled only once the start day has arrived.
        programGraph.isProgressEnabled = isGraphEnabled
        programGraph.graphProgress = model.progress

        // Shows only the first remark. For a null or empty list, the remark is hidden on this
        // bind.
        model.actualRemarks
            ?.takeIf { it.isNotEmpty() }
            ?.let { programGraph.setRemark(it.first().remark) }
            ?: programGraph.setRemark(null)
    }

    /**
     * Recomputed from the current time on every read, so a bind on a later day can enable progress
     * that an earlier bind left off. Both dates are cut to the start of their day, so a start at
     * 20:00 today gives true at 08:00.
     */
    private val isGraphEnabled: Boolean
        get() {
            val today = DateTime.now().withTimeAtStartOfDay()
            val startDate = DateTime(model.startDate).withTimeAtStartOfDay()
            return startDate <= today
        }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}

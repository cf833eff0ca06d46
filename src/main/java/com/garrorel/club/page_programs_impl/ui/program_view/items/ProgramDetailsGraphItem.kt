/*
 * Builds a FastAdapter list item that shows a program's progress graph, with the participation
 * (possibly null) as the item's model. On bind it pushes the stored progress, the start–finish
 * date range and the first actual remark into the UiKitProgramGraph. Progress display is switched
 * on only once the start day has been reached.
 */
package com.garrorel.club.page_programs_impl.ui.program_view.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.club.core.uikit.view.programs.UiKitProgramGraph
import com.garrorel.club.core_entity.program.ProgramParticipation
import com.garrorel.club.core_ui.uikit_utils.setDescriptionWithStartAndFinishDates
import com.garrorel.club.page_programs_impl.R
import com.mikepenz.fastadapter.items.ModelAbstractItem
import java.util.Calendar
import org.joda.time.DateTime

class ProgramDetailsGraphItem(
    private val progress: Float,
    private val startDate: Calendar,
    private val finishDate: Calendar,
    private val programParticipation: ProgramParticipation?
): ModelAbstractItem<ProgramParticipation?, ProgramDetailsGraphItem.ViewHolder>(programParticipation) {

    override val layoutRes: Int = R.layout.page_programs_item_program_details_graph

    override val type: Int = layoutRes

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        val graph = holder.itemView.findViewById<UiKitProgramGraph>(R.id.programGraph)
        graph.graphProgress = progress
        // Recomputed from the current clock on every bind, so a rebind after midnight on the start
        // day can switch progress on.
        graph.isProgressEnabled = isGraphEnabled
        graph.setDescriptionWithStartAndFinishDates(startDate.time, finishDate.time)
        // Only the first remark is shown; a null participation, null remarks or an empty list
        // leave the remark untouched.
        programParticipation?.actualRemarks?.let { actualRemarks ->
            if (actualRemarks.isNotEmpty()) {
                graph.setRemark(actualRemarks.first().remark)
            }
        }
    }

    private val isGraphEnabled: Boolean get() {
        val today = DateTime.now().withTimeAtStartOfDay()
        val startDate = DateTime(this.startDate).withTimeAtStartOfDay()
        // Both sides are cut to midnight, so a start at 23:00 today already counts as started.
        return startDate <= today
    }

    class ViewHolder(view: View): RecyclerView.ViewHolder(view)
}

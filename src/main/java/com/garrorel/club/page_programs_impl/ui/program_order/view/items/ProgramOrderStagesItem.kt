/*
 * Shows every stage of a program in a single FastAdapter row. On each bind the stage list is
 * mapped, in its original order, into step models. Each model gets its zero-based index and has
 * the info icon hidden. The whole list is then handed to the UiKitProgramStepsCluster in one call.
 */
package com.garrorel.club.page_programs_impl.ui.program_order.view.items

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.garrorel.club.core.uikit.view.programs.UiKitProgramStepsCluster
import com.garrorel.club.core_entity.program.ProgramStage
import com.garrorel.club.core_ui.uikit_utils.toUiKitProgramStepModel
import com.garrorel.club.page_programs_impl.R
import com.mikepenz.fastadapter.items.AbstractItem

class ProgramOrderStagesItem(
    private val stages: List<ProgramStage>,
) : AbstractItem<ProgramOrderStagesItem.ViewHolder>() {

    override val layoutRes: Int
        get() = R.layout.page_programs_item_program_details_stages
    override val type: Int
        get() = layoutRes

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        bindSteps(holder)
    }

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    /**
     * Runs on every bind, so a recycled holder is refilled with this item's stages. An empty stage
     * list yields an empty step list.
     */
    private fun bindSteps(holder: ViewHolder) {
        holder.itemView.findViewById<UiKitProgramStepsCluster>(R.id.programStepsCluster).setProgramSteps(
            stages.mapIndexed { index, stage ->
                stage.toUiKitProgramStepModel(
                    context = holder.itemView.context,
                    stageIndex = index,
                    infoIconIsVisible = false
                )
            }
        )
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}

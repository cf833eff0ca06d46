/*
 * Shows one program stage as a FastAdapter row by wrapping it in a single-element list for a
 * UiKitProgramStepsCluster. The caller must supply stageIndex, because the item holds only its own
 * stage and cannot work out its position. Unlike the all-stages row, the step is built with its
 * info icon visible.
 */
package com.garrorel.club.page_programs_impl.ui.program_order.view.items

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.garrorel.club.core.uikit.view.programs.UiKitProgramStepsCluster
import com.garrorel.club.core_entity.program.ProgramStage
import com.garrorel.club.core_ui.uikit_utils.toUiKitProgramStepModel
import com.garrorel.club.page_programs_impl.R
import com.mikepenz.fastadapter.items.AbstractItem

class ProgramOrderStepItem(
    val stage: ProgramStage,
    val stageIndex: Int,
    val onClick: (Int) -> Unit,
) : AbstractItem<ProgramOrderStepItem.ViewHolder>() {
    override val layoutRes: Int
        get() = R.layout.page_programs_item_program_order_step
    /**
     * The layout id doubles as the view type, so step rows are recycled only among items with this
     * layout.
     */
    override val type: Int
        get() = layoutRes

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        bindStep(holder)
    }

    private fun bindStep(holder: ViewHolder) {
        holder.itemView.findViewById<UiKitProgramStepsCluster>(R.id.programStepCluster).setProgramSteps(
            listOf(
                stage.toUiKitProgramStepModel(
                    context = holder.itemView.context,
                    stageIndex = stageIndex,
                    infoIconIsVisible = true,
                )
            )
        )
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }
}

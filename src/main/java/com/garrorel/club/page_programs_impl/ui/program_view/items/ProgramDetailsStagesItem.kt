/*
 * Renders a program's stages as one FastAdapter item holding a UiKitProgramStepsCluster, and
 * provides an event hook that forwards step clicks as step ids. Binding turns each stage into a
 * step model using its list index. The hook finds the same cluster by view id and installs a click
 * listener there, so the item and the hook must agree on the layout's cluster id.
 */
package com.garrorel.club.page_programs_impl.ui.program_view.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.club.core.uikit.view.programs.UiKitProgramStep
import com.garrorel.club.core.uikit.view.programs.UiKitProgramStepsCluster
import com.garrorel.club.core_entity.program.ProgramStage
import com.garrorel.club.core_ui.uikit_utils.toUiKitProgramStepModel
import com.garrorel.club.page_programs_impl.R
import com.mikepenz.fastadapter.items.AbstractItem
import com.mikepenz.fastadapter.listeners.CustomEventHook

class ProgramDetailsStagesItem(
    private val stages: List<ProgramStage>,
    private val isProgramStarted: Boolean
): AbstractItem<ProgramDetailsStagesItem.ViewHolder>() {

    override val layoutRes: Int = R.layout.page_programs_item_program_details_stages

    override val type: Int = layoutRes

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        bindSteps(holder)
    }

    private fun bindSteps(holder: ViewHolder) {
        val context = holder.itemView.context
        // Each step gets its list index as position; the third flag is always true, and the fourth
        // is the inverse of isProgramStarted, so steps are built differently before the program
        // starts.
        val steps = stages.mapIndexed { index, programStage ->
            programStage.toUiKitProgramStepModel(context, index, true, !isProgramStarted)
        }
        holder.itemView.findViewById<UiKitProgramStepsCluster>(R.id.programStepsCluster).apply {
            setProgramSteps(steps)
        }
    }

    class ViewHolder(view: View): RecyclerView.ViewHolder(view)

    class OnProgramStepClickEventHook(
        private val clickEvent: (Long) -> Unit
    ) : CustomEventHook<ProgramDetailsStagesItem>() {

        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            // Holders of other item types yield null, so no listener is attached to them.
            return if (viewHolder is ViewHolder) {
                viewHolder.itemView.findViewById<UiKitProgramStepsCluster>(R.id.programStepsCluster)
            } else {
                null
            }
        }

        override fun attachEvent(view: View, viewHolder: RecyclerView.ViewHolder) {
            (view as UiKitProgramStepsCluster).setOnStepClickListener(object : UiKitProgramStepsCluster.OnStepClickListener {
                override fun onStepClick(position: Int, programStepModel: UiKitProgramStep.Model) {
                    // Only the step model's id reaches the callback; the click position is
                    // ignored.
                    clickEvent(programStepModel.id)
                }
            })
        }
    }
}

/*
 * Supplies a FastAdapter row that wraps a CreateProgramProduct model and draws it through a
 * product stage view, and two hooks for that view's remove and edit controls. bindView sets a
 * whole-row click that runs the item's click lambda, then converts the model for display using the
 * view's context. The hooks look up the item from the view holder only when a control is pressed.
 * They therefore act on whichever product the holder shows at that moment, even after recycling.
 */
package com.garrorel.club.create_program_impl.ui.program_step_edit.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.club.core.uikit.view.programs.UiKitProgramProductStage
import com.garrorel.club.core_entity.create_program.CreateProgramProduct
import com.garrorel.club.core_ui.uikit_utils.toProgramProductStageModel
import com.garrorel.club.create_program_impl.R
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.ModelAbstractItem
import com.mikepenz.fastadapter.listeners.CustomEventHook

/**
 * Because click is a var, it can be replaced after construction. The row listener reads it when
 * the tap happens, so the value current at tap time is the one used.
 */
class StepSummaryProductItem(programProduct: CreateProgramProduct, var click: () -> Unit) : ModelAbstractItem<CreateProgramProduct, StepSummaryProductItem.ViewHolder>(programProduct) {

    override val layoutRes: Int
        get() = R.layout.create_program_step_summary_item_product
    override val type: Int
        get() = layoutRes

    override fun getViewHolder(v: View) =
        ViewHolder(
            v
        )

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * This hook reports the product's identifier to its callback, not the model.
     */
    class OnProductRemoveEventHook(private val clickEvent: (Int) -> (Unit)): CustomEventHook<StepSummaryProductItem>() {

        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return if (viewHolder is ViewHolder) {
                viewHolder.itemView.findViewById<UiKitProgramProductStage>(R.id.programProductStage)
            } else {
                null
            }
        }

        // A CustomEventHook is used because the stage view has its own remove listener rather than
        // a plain click. The cast relies on onBind having returned the stage view.
        override fun attachEvent(view: View, viewHolder: RecyclerView.ViewHolder) {
            (view as UiKitProgramProductStage).setOnRemoveClickListener {
                // The item is found from the holder when the tap happens, not when the listener is
                // attached, because the holder may since have been bound to another product. If
                // the lookup chain yields null, the callback is skipped.
                FastAdapter.getHolderAdapterItem<StepSummaryProductItem>(viewHolder)?.model?.identifier?.let(clickEvent)
            }
        }

    }

    class OnProductEditEventHook(private val clickEvent: (CreateProgramProduct) -> (Unit)): CustomEventHook<StepSummaryProductItem>() {

        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return if (viewHolder is ViewHolder) {
                viewHolder.itemView.findViewById<UiKitProgramProductStage>(R.id.programProductStage)
            } else {
                null
            }
        }

        override fun attachEvent(view: View, viewHolder: RecyclerView.ViewHolder) {
            (view as UiKitProgramProductStage).setOnEditClickListener {
                // Unlike the remove hook, this one hands over the whole model, which is found the
                // same way when the tap happens.
                FastAdapter.getHolderAdapterItem<StepSummaryProductItem>(viewHolder)?.model?.let(clickEvent)
            }
        }

    }

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        // A new listener is set on every bind, replacing any listener a previous item left on a
        // recycled view.
        holder.itemView.setOnClickListener {
            click()
        }
        holder.itemView.findViewById<UiKitProgramProductStage>(R.id.programProductStage).setModel(
            model.toProgramProductStageModel(holder.itemView.context))
    }

}

/*
 * Shows one program stage with its products and price as a FastAdapter row, and reports taps on
 * products. bindStep builds three models from the stage: the step, the product list and the price.
 * It passes them to UiKitProgramStepWithProducts in one setModels call, then sets a listener that
 * forwards the tapped product's code to onClick. The nested event hook is a second route: once
 * registered with the adapter, it attaches its own listener to the same view and reports the
 * product's id instead.
 */
package com.garrorel.club.page_programs_impl.ui.program_order.view.items

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.garrorel.club.core.uikit.view.programs.OnProductClickListener
import com.garrorel.club.core.uikit.view.programs.UiKitProgramProduct
import com.garrorel.club.core.uikit.view.programs.UiKitProgramStepWithProducts
import com.garrorel.club.core_entity.program.ProgramStage
import com.garrorel.club.core_ui.uikit_utils.toUiKitProgramPriceModel
import com.garrorel.club.core_ui.uikit_utils.toUiKitProgramProductModels
import com.garrorel.club.core_ui.uikit_utils.toUiKitProgramStepModel
import com.garrorel.club.page_programs_impl.R
import com.mikepenz.fastadapter.items.AbstractItem
import com.mikepenz.fastadapter.listeners.CustomEventHook

class ProgramOrderStepWithProductsItem(
    val stage: ProgramStage,
    val stageIndex: Int,
    val onClick: (Int) -> Unit,
) : AbstractItem<ProgramOrderStepWithProductsItem.ViewHolder>() {
    override val layoutRes: Int
        get() = R.layout.page_programs_item_program_order_step_with_products
    override val type: Int
        get() = layoutRes

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        bindStep(holder)
    }

    private fun bindStep(holder: ViewHolder) {
        // The info icon is hidden for this row, while ProgramOrderStepItem shows it.
        val uiKitProgramStep = stage.toUiKitProgramStepModel(
            context = holder.itemView.context,
            stageIndex = stageIndex,
            infoIconIsVisible = false,
        )
        val uiKitProgramProducts =
            stage.products.toUiKitProgramProductModels(context = holder.itemView.context)

        // The price is derived from the whole stage, not from the product models built above.
        val programPrice = stage.toUiKitProgramPriceModel(
            context = holder.itemView.context,
        )
        holder.itemView.findViewById<UiKitProgramStepWithProducts>(R.id.programStepWithProducts).setModels(
            uiKitProgramStep,
            uiKitProgramProducts,
            programPrice
        )
        // This listener is set again on every bind, so taps reach the onClick of whichever item is
        // currently bound to this recycled holder.
        holder.itemView.findViewById<UiKitProgramStepWithProducts>(R.id.programStepWithProducts)
            .setOnProductClickListener(
                object : OnProductClickListener {
                    override fun onProductClick(position: Int, product: UiKitProgramProduct.Model) {
                        // Forwards the product's code as an Int; the event hook below forwards the
                        // id as a Long.
                        onClick(product.code)
                    }
                }
            )
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    class OnProgramProductClickEventHook(
        private val clickEvent: (productId: Long) -> Unit
    ) : CustomEventHook<ProgramOrderStepWithProductsItem>() {
        /**
         * Returns null for other holder types, so only rows of this item receive the hook's
         * listener.
         */
        override fun onBind(viewHolder: RecyclerView.ViewHolder) =
            (viewHolder as? ViewHolder)?.itemView
                ?.findViewById<UiKitProgramStepWithProducts>(R.id.programStepWithProducts)

        override fun attachEvent(view: View, viewHolder: RecyclerView.ViewHolder) {
            (view as UiKitProgramStepWithProducts).setOnProductClickListener(
                object : OnProductClickListener {
                    override fun onProductClick(
                        position: Int, product: UiKitProgramProduct.Model
                    ) {
                        // Reports product.id, which matches the Long parameter of clickEvent.
                        clickEvent(product.id)
                    }
                }
            )
        }

    }
}

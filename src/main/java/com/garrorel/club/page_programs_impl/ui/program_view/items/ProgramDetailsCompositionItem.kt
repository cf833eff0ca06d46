/*
 * Shows the products of every stage of a program as one flat list under a fixed composition title,
 * together with a price model built from the program itself. bindView flattens the stages and
 * converts the products and the price with context-based mapping helpers before passing both to
 * the composite view. OnProgramProductClickEventHook attaches to that same composite view and
 * forwards only the tapped product's id. The position the view reports is dropped.
 */
package com.garrorel.club.page_programs_impl.ui.program_view.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.club.core.uikit.view.programs.OnProductClickListener
import com.garrorel.club.core.uikit.view.programs.UiKitProgramProduct
import com.garrorel.club.core.uikit.view.programs.UiKitProgramTitleWithProducts
import com.garrorel.club.core_entity.program.Program
import com.garrorel.club.core_ui.uikit_utils.toUiKitProgramPriceModel
import com.garrorel.club.core_ui.uikit_utils.toUiKitProgramProductModels
import com.garrorel.club.page_programs_impl.R
import com.mikepenz.fastadapter.items.AbstractItem
import com.mikepenz.fastadapter.listeners.CustomEventHook

class ProgramDetailsCompositionItem(
    val program: Program
) : AbstractItem<ProgramDetailsCompositionItem.ViewHolder>() {

    override val layoutRes: Int = R.layout.page_programs_item_program_details_composition

    override val type: Int = layoutRes

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        // Stages are joined in order: stages holding [a, b] and [c] give [a, b, c]. A program with
        // no stages, or with stages that have no products, gives an empty list.
        val allProducts = program.stages.flatMap { it.products }
        holder.itemView.findViewById<UiKitProgramTitleWithProducts>(R.id.programTitleWithProducts).run {
            setTitle(context.getString(R.string.programs_inner_page_composition_title))
            setModels(
                allProducts.toUiKitProgramProductModels(context),
                program.toUiKitProgramPriceModel(context)
            )
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class OnProgramProductClickEventHook(private val clickEvent: (programProductId: Long) -> Unit) :
        CustomEventHook<ProgramDetailsCompositionItem>() {

        /**
         * Returning the composite view itself, not the whole row, is what lets attachEvent cast it
         * directly.
         */
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return if (viewHolder is ViewHolder) {
                viewHolder.itemView.findViewById<UiKitProgramTitleWithProducts>(R.id.programTitleWithProducts)
            } else {
                null
            }
        }

        /**
         * The cast holds because onBind returns this view only for this item's holders.
         */
        override fun attachEvent(view: View, viewHolder: RecyclerView.ViewHolder) {
            (view as UiKitProgramTitleWithProducts).setOnProductClickListener(object : OnProductClickListener {
                override fun onProductClick(position: Int, model: UiKitProgramProduct.Model) {
                    clickEvent.invoke(model.id)
                }
            })
        }
    }
}

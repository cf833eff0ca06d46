/*
 * Renders one program stage as a FastAdapter list item. On each bind, the item wires the stage
 * view's product, edit and delete listeners to the lambdas it was given, then converts the wrapped
 * CreateProgramStage into step, product and price models for display. Product clicks pass on only
 * the product code. Edit and delete clicks drop the position and model they receive, so each
 * lambda must already know which stage it belongs to.
 */
package com.garrorel.club.create_program_impl.ui.program_summary.view.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.club.core.uikit.view.programs.OnDeleteStageClickListener
import com.garrorel.club.core.uikit.view.programs.OnEditStageClickListener
import com.garrorel.club.core.uikit.view.programs.OnProductClickListener
import com.garrorel.club.core.uikit.view.programs.UiKitProgramProduct
import com.garrorel.club.core.uikit.view.programs.UiKitProgramStep
import com.garrorel.club.core.uikit.view.programs.UiKitProgramStepWithProducts
import com.garrorel.club.core_entity.create_program.CreateProgramStage
import com.garrorel.club.core_ui.uikit_utils.toUiKitProgramPriceModel
import com.garrorel.club.core_ui.uikit_utils.toUiKitCreateProgramProductModels
import com.garrorel.club.core_ui.uikit_utils.toUIKitProgramStepModel
import com.garrorel.club.create_program_impl.R
import com.mikepenz.fastadapter.items.ModelAbstractItem

/**
 * stageIndex is used only to build the step model, and none of the callbacks receive it.
 */
class ProgramSummaryStepItem(
    programStage: CreateProgramStage,
    private val stageIndex: Int,
    private val onProductClick: (code: Int) -> Unit,
    private val onEditStageClick: () -> Unit,
    private val onDeleteStageClick: () -> Unit
) : ModelAbstractItem<CreateProgramStage, ProgramSummaryStepItem.ViewHolder>(programStage) {

    override val layoutRes: Int = R.layout.create_program_program_summary_item_step
    /**
     * The view type equals the layout id, so FastAdapter recycles holders only between items that
     * use this layout.
     */
    override val type: Int = layoutRes

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        // Call the base binding first so its own holder setup still runs before the view is
        // customised.
        super.bindView(holder, payloads)
        with(holder.itemView) {
            // The listeners are replaced on every bind, so a recycled holder never keeps the
            // callbacks of the stage it showed before.
            findViewById<UiKitProgramStepWithProducts>(R.id.stepWithProducts).setOnProductClickListener(object : OnProductClickListener {
                override fun onProductClick(position: Int, model: UiKitProgramProduct.Model) {
                    onProductClick.invoke(model.code)
                }
            })
            findViewById<UiKitProgramStepWithProducts>(R.id.stepWithProducts).setOnEditStageClickListener(object : OnEditStageClickListener {
                override fun onEditStageClick(position: Int, model: UiKitProgramStep.Model) {
                    onEditStageClick.invoke()
                }
            })
            findViewById<UiKitProgramStepWithProducts>(R.id.stepWithProducts).setOnDeleteStageClickListener(object : OnDeleteStageClickListener {
                override fun onDeleteStageClick(position: Int, model: UiKitProgramStep.Model) {
                    onDeleteStageClick.invoke()
                }
            })
            // The info icon is always hidden and the step always enabled here, whatever the stage
            // holds.
            findViewById<UiKitProgramStepWithProducts>(R.id.stepWithProducts).setModels(
                stepModel = model.toUIKitProgramStepModel(context, stageIndex, infoIconIsVisible = false, isEnabled = true),
                productsModels = model.products.toUiKitCreateProgramProductModels(context),
                priceModel = model.toUiKitProgramPriceModel(context)
            )
        }
    }

    /**
     * The holder caches no views, so bindView looks the stage view up by id on each call.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}

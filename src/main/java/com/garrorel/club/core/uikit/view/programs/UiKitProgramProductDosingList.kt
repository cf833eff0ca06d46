/*
 * Builds a vertical list of UiKitProgramProductDosing rows from a list of models, with a
 * UiKitDivider after each row. setModels clears all existing children first, so calling it again
 * replaces the list instead of appending to it. n models give 2n child views, and an empty list
 * leaves the layout empty. Clicking a row calls the callback with that row's own model.
 */
package com.garrorel.club.core.uikit.view.programs

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.garrorel.club.core.uikit.view.UiKitDivider
import com.garrorel.club.core.uikit.view.utils.dpToPx
import kotlin.math.roundToInt

class UiKitProgramProductDosingList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }

    fun setModels(
        models: List<UiKitProgramProductDosing.Model>,
        click: (model: UiKitProgramProductDosing.Model) -> Unit
    ) {
        removeAllViews()
        addProducts(models, click)
    }

    private fun addProducts(
        models: List<UiKitProgramProductDosing.Model>,
        click: (model: UiKitProgramProductDosing.Model) -> Unit
    ) {
        // index == models.lastIndex marks the final row, whose divider is the full-width one.
        models.forEachIndexed { index, model ->
            val isLastProduct = index == models.lastIndex

            UiKitProgramProductDosing(context).also {
                it.setModel(model)
                addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

                addDividerAfterProduct(isLastProduct)
                it.setOnClickListener { click(model) }
            }
        }
    }

    // The divider after the last product spans the full width; the others are indented
    private fun addDividerAfterProduct(isLastProduct: Boolean) {
        addView(
            UiKitDivider(context),
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                // The 70 dp start margin is converted by dpToPx and rounded, because layout
                // margins are whole pixels.
                marginStart = if (isLastProduct) 0 else dpToPx(DIVIDER_START_MARGIN_DP).roundToInt()
            }
        )
    }

    companion object {
        private const val DIVIDER_START_MARGIN_DP = 70f
    }
}

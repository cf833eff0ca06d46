/*
 * Shows a list of product stages as a white, flat, rounded card whose single vertical LinearLayout
 * holds one UiKitProgramProductStage view per model. setModels rebuilds that column and records
 * which model each child view shows, and setOnProductRemoveClickListener stores the caller's
 * callback. Both then call updateOnProductRemoveClickListeners, so they can be called in either
 * order and each child's remove button still reports its position and model to the current
 * callback.
 */
package com.garrorel.club.core.uikit.view.programs

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.garrorel.club.core.uikit.R
import com.garrorel.club.core.uikit.view.utils.dpToPx
import com.google.android.material.card.MaterialCardView

class UiKitProgramProductStageList : MaterialCardView {

    interface OnProductRemoveClickListener {
        fun onProductRemoveClick(index: Int, model: UiKitProgramProductStage.Model)
    }

    private val contentLayout: LinearLayout
    private var onProductRemoveClickListener: OnProductRemoveClickListener? = null
    /**
     * Keyed by view, so equal models still get separate entries; mutableMapOf keeps insertion
     * order, so the key order matches the order of children in contentLayout.
     */
    private val productViewsToModels =
        mutableMapOf<UiKitProgramProductStage, UiKitProgramProductStage.Model>()

    constructor(context: Context) : super(context) {
        contentLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            this@UiKitProgramProductStageList.addView(this, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        }
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.uikit_white))
        cardElevation = 0f
        radius = dpToPx(CARD_CORNERS_RADIUS_DP)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        contentLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            this@UiKitProgramProductStageList.addView(this, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        }
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.uikit_white))
        cardElevation = 0f
        radius = dpToPx(CARD_CORNERS_RADIUS_DP)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        contentLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            this@UiKitProgramProductStageList.addView(this, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        }
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.uikit_white))
        cardElevation = 0f
        radius = dpToPx(CARD_CORNERS_RADIUS_DP)
    }

    fun setModels(models: List<UiKitProgramProductStage.Model>) {
        // Clearing both the map and the layout first makes a repeated call replace the list rather
        // than append to it; an empty list leaves an empty card.
        productViewsToModels.clear()
        contentLayout.removeAllViews()
        for (model in models) {
            val newView = UiKitProgramProductStage(context).also {
                it.setModel(model)
            }
            productViewsToModels[newView] = model
            contentLayout.addView(newView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        }
        // The new views need wiring here, because otherwise the stored listener would not reach
        // them.
        updateOnProductRemoveClickListeners()
    }

    fun setOnProductRemoveClickListener(listener: OnProductRemoveClickListener) {
        onProductRemoveClickListener = listener
        updateOnProductRemoveClickListeners()
    }

    private fun updateOnProductRemoveClickListeners() {
        // index is the position in the map's key order, so for models [A, B, C] tapping B's remove
        // button reports index 1 with B; with no listener stored, each remove button gets null.
        productViewsToModels.keys.forEachIndexed { index, view ->
            view.setOnRemoveClickListener(onProductRemoveClickListener?.let { listener ->
                View.OnClickListener {
                    // The model is looked up at click time, so a view dropped by a later setModels
                    // finds no entry and reports nothing.
                    productViewsToModels[view]?.let { listener.onProductRemoveClick(index, it) }
                }
            })
        }
    }

    companion object {
        private const val CARD_CORNERS_RADIUS_DP = 10f
    }
}

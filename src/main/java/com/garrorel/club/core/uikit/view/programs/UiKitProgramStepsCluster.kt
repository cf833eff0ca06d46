/*
 * Shows a list of program steps as rows in one white, flat, rounded card, with an inset divider
 * between neighbouring rows and none after the last. setProgramSteps rebuilds the rows and a
 * view-to-model map, and updateOnStepClickListeners binds each row to the single step listener.
 * Because the binding runs both after a rebuild and after a listener is set, either call may come
 * first. A click passes the row's position among the steps and its model.
 */
package com.garrorel.club.core.uikit.view.programs

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.garrorel.club.core.uikit.R
import com.garrorel.club.core.uikit.view.UiKitDivider
import com.garrorel.club.core.uikit.view.utils.dpToPx
import com.google.android.material.card.MaterialCardView
import kotlin.math.roundToInt

/**
 * A view that displays a cluster of program steps.
 */
class UiKitProgramStepsCluster : MaterialCardView {

    companion object {

        private const val CARD_CORNERS_RADIUS_DP = 10f

        private const val DIVIDER_START_MARGIN_DP = 16f
    }

    /**
     * Holds the step rows and dividers; removeAllViews on it wipes the previous list.
     */
    private val contentLayout: LinearLayout

    /**
     * Insertion-ordered, so a row's position among the keys equals its index in the models list;
     * dividers are never keys.
     */
    internal val viewsToModels = mutableMapOf<View, UiKitProgramStep.Model>()

    private var onStepClickListener: OnStepClickListener? = null

    /**
     * Each constructor repeats the same setup because contentLayout must be assigned in every one.
     */
    constructor(context: Context) : super(context) {
        contentLayout = LinearLayout(this.context).apply {
            orientation = LinearLayout.VERTICAL
        }
        addView(contentLayout, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ))

        setCardBackgroundColor(ContextCompat.getColor(this.context, R.color.uikit_white))
        cardElevation = 0f
        radius = CARD_CORNERS_RADIUS_DP.dpToPx()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        contentLayout = LinearLayout(this.context).apply {
            orientation = LinearLayout.VERTICAL
        }
        addView(contentLayout, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ))

        setCardBackgroundColor(ContextCompat.getColor(this.context, R.color.uikit_white))
        cardElevation = 0f
        radius = CARD_CORNERS_RADIUS_DP.dpToPx()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        contentLayout = LinearLayout(this.context).apply {
            orientation = LinearLayout.VERTICAL
        }
        addView(contentLayout, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ))

        setCardBackgroundColor(ContextCompat.getColor(this.context, R.color.uikit_white))
        cardElevation = 0f
        radius = CARD_CORNERS_RADIUS_DP.dpToPx()
    }

    fun setProgramSteps(models: List<UiKitProgramStep.Model>) {
        contentLayout.removeAllViews()
        // Clearing the map along with the views keeps reported indices starting at 0 for the new
        // list.
        viewsToModels.clear()

        models.forEachIndexed { index, stepModel ->
            val isLastStep = index == models.lastIndex
            val uiKitProgramStep = UiKitProgramStep(context).apply {
                setModel(stepModel)
            }
            viewsToModels[uiKitProgramStep] = stepModel
            contentLayout.addView(
                uiKitProgramStep,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
            )

            // If it's not the last step, then add a divider below:
            if (!isLastStep) {
                contentLayout.addView(
                    UiKitDivider(context).apply {
                        layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            // Every divider here is inset by 16 dp, converted to pixels and
                            // rounded.
                            marginStart = DIVIDER_START_MARGIN_DP.dpToPx()
                                .roundToInt()
                        }
                    }
                )
            }
        }

        updateOnStepClickListeners()
    }

    /**
     * The parameter is non-null, so a listener cannot be removed through this method; a later call
     * only replaces it.
     */
    fun setOnStepClickListener(listener: OnStepClickListener) {
        onStepClickListener = listener
        updateOnStepClickListeners()
    }

    private fun updateOnStepClickListeners() {
        // The index is captured at binding time and the model is read at click time; a row missing
        // from the map after a rebuild triggers nothing.
        viewsToModels.keys.forEachIndexed { index, view ->
            view.setOnClickListener(onStepClickListener?.let { listener ->
                View.OnClickListener {
                    viewsToModels[view]?.let {
                        listener.onStepClick(index, it)
                    }
                }
            })
        }
    }

    /**
     * Callback for a tap on a step row, given the row's position in the last list and its model.
     */
    interface OnStepClickListener {

        fun onStepClick(index: Int, model: UiKitProgramStep.Model)
    }
}

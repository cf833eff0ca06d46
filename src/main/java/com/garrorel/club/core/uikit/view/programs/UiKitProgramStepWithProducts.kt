/*
 * Builds one white, flat, rounded card that stacks a program step, its products and a price in a
 * vertical LinearLayout, and routes clicks on the step's edit and delete buttons and on each
 * product to listeners set by the caller. setModels rebuilds everything from scratch: it clears
 * the three view-to-model maps, then adds the step, then each product followed by a divider, then
 * the price. Each add and each listener setter re-runs the matching update method, which rebinds a
 * click listener on every view key in its map, so listeners and models may be set in either order.
 * A click reads the model from the map at click time and passes it with the view's position among
 * that map's keys.
 */
package com.garrorel.club.core.uikit.view.programs

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.garrorel.club.core.uikit.R
import com.garrorel.club.core.uikit.view.UiKitDivider
import com.garrorel.club.core.uikit.view.utils.dpToPx
import com.google.android.material.card.MaterialCardView
import kotlin.math.roundToInt

class UiKitProgramStepWithProducts : MaterialCardView {

    companion object {

        private const val CARD_CORNERS_RADIUS_DP = 10f

        private const val DIVIDER_START_MARGIN_DP = 70f
    }

    /**
     * Sole direct child of the card; every row built by setModels goes here, so removeAllViews on
     * it wipes the whole previous content.
     */
    private val contentLayout: LinearLayout

    /**
     * mutableMapOf keeps insertion order, so a product view's position among the keys equals its
     * position in the list passed to setModels; dividers are never keys.
     */
    internal val productViewsToModels = mutableMapOf<View, UiKitProgramProduct.Model>()

    /**
     * Holds the edit button of the current step; after setModels it has a single entry, so the
     * index reported to the edit listener is 0.
     */
    internal val stageEditButtonViewsToModels = mutableMapOf<View, UiKitProgramStep.Model>()

    /**
     * Same role as the edit map, but for the step's delete button.
     */
    internal val stageDeleteButtonViewsToModels = mutableMapOf<View, UiKitProgramStep.Model>()

    /**
     * When null, the next update gives every product row a null click listener.
     */
    private var onProductClickListener: OnProductClickListener? = null

    private var onDeleteStageClickListener: OnDeleteStageClickListener? = null

    private var onEditStageClickListener: OnEditStageClickListener? = null

    /**
     * All three constructors repeat the same setup because contentLayout is a val and must be
     * assigned in each one.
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
        // The corner radius is given in dp and converted to pixels with dpToPx.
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

    fun setModels (
        stepModel: UiKitProgramStep.Model,
        productsModels: List<UiKitProgramProduct.Model>,
        priceModel: UiKitProgramPrice.Model
    ) {
        // Views and maps are cleared together so the maps match what is on screen; left uncleared,
        // old product keys would come first and a second call with two products would report
        // indices 2 and 3 instead of 0 and 1.
        contentLayout.removeAllViews()
        productViewsToModels.clear()
        stageEditButtonViewsToModels.clear()
        stageDeleteButtonViewsToModels.clear()

        // Program step:
        addProgramStep(stepModel)

        // Products:
        addProducts(productsModels)

        // Price:
        addPrice(priceModel)
    }

    /**
     * Programmatically adds a [UiKitProgramStep] view for the program step [model].
     */
    private fun addProgramStep(model: UiKitProgramStep.Model) {
        val uiKitProgramStep = UiKitProgramStep(context).apply {
            setModel(model)

            // Both buttons are looked up inside the step view by id and keyed to the same step
            // model, so the edit and delete listeners receive that model.
            stageEditButtonViewsToModels[findViewById<ImageView>(R.id.editButton)] = model
            stageDeleteButtonViewsToModels[findViewById<ImageView>(R.id.deleteButton)] = model
        }
        contentLayout.addView(
            uiKitProgramStep,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        )

        // Rebinding right away lets listeners set before setModels apply to the new buttons.
        updateOnEditStageClickListeners()

        updateOnDeleteStageClickListeners()
    }

    /**
     * Programmatically adds a [UiKitProgramProduct] view for each program product [models].
     */
    private fun addProducts(models: List<UiKitProgramProduct.Model>) {
        models.forEachIndexed { index, productModel ->
            val isLastProduct = index == models.lastIndex
            val uiKitProgramProduct = UiKitProgramProduct(context).apply {
                setModel(productModel)
            }
            productViewsToModels[uiKitProgramProduct] = productModel
            contentLayout.addView(
                uiKitProgramProduct,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
            )

            // A divider follows every product, the last one included, so the last divider
            // separates the products from the price row.
            addDividerAfterProduct(isLastProduct)
        }

        updateOnProductClickListeners()
    }

    /**
     * Adds a divider after the product view.
     *
     * @param isLastProduct whether this is the last product in the program. If true, divider
     * won't have a start margin, which means it will cover the whole view area.
     */
    private fun addDividerAfterProduct(isLastProduct: Boolean) {
        // The divider is added to the contentLayout rather than to the product view itself.
        contentLayout.addView(
            UiKitDivider(context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Example with three products: the dividers after products 0 and 1 start 70 dp
                    // in, while the one after product 2 spans the full width.
                    marginStart = if (isLastProduct) {
                        0
                    } else {
                        DIVIDER_START_MARGIN_DP.dpToPx().roundToInt()
                    }
                }
            }
        )
    }

    private fun addPrice(model: UiKitProgramPrice.Model) {
        val uiKitProgramPrice = UiKitProgramPrice(context).apply {
            setModel(model)
        }
        contentLayout.addView(
            uiKitProgramPrice,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        )
    }

    /**
     * Passing null removes the click handling from every product row at once.
     */
    fun setOnProductClickListener(listener: OnProductClickListener?) {
        onProductClickListener = listener
        updateOnProductClickListeners()
    }

    fun setOnEditStageClickListener(listener: OnEditStageClickListener?) {
        onEditStageClickListener = listener
        updateOnEditStageClickListeners()
    }

    fun setOnDeleteStageClickListener(listener: OnDeleteStageClickListener?) {
        onDeleteStageClickListener = listener
        updateOnDeleteStageClickListeners()
    }

    private fun updateOnProductClickListeners() {
        // The index is fixed when the listener is built, but the model is read from the map on
        // each click; if the map has since been cleared, the lookup yields null and the listener
        // is not called.
        productViewsToModels.keys.forEachIndexed { index, view ->
            view.setOnClickListener(onProductClickListener?.let { listener ->
                View.OnClickListener {
                    productViewsToModels[view]?.let {
                        listener.onProductClick(index, it)
                    }
                }
            })
        }
    }

    private fun updateOnEditStageClickListeners() {
        // Works like the product version over the edit-button map; with the single entry left by
        // setModels, the index is 0.
        stageEditButtonViewsToModels.keys.forEachIndexed { index, view ->
            view.setOnClickListener(onEditStageClickListener?.let { listener ->
                View.OnClickListener {
                    stageEditButtonViewsToModels[view]?.let {
                        listener.onEditStageClick(index, it)
                    }
                }
            })
        }
    }

    private fun updateOnDeleteStageClickListeners() {
        // Works like the edit version, over the delete-button map.
        stageDeleteButtonViewsToModels.keys.forEachIndexed { index, view ->
            view.setOnClickListener(onDeleteStageClickListener?.let { listener ->
                View.OnClickListener {
                    stageDeleteButtonViewsToModels[view]?.let {
                        listener.onDeleteStageClick(index, it)
                    }
                }
            })
        }
    }
}

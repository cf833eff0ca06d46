/*
 * Builds a flat white rounded card that stacks a title, product rows separated by dividers and a
 * price row inside one vertical LinearLayout. setModels rebuilds everything below the title on
 * each call. It also records each product view with its model, so click handling can look up the
 * model. The click listener may be set before or after setModels, because both paths reattach
 * handlers to the current product views.
 */
package com.garrorel.club.core.uikit.view.programs

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.garrorel.club.core.uikit.R
import com.garrorel.club.core.uikit.view.UiKitDivider
import com.garrorel.club.core.uikit.view.utils.dpToPx
import com.google.android.material.card.MaterialCardView
import kotlin.math.roundToInt

class UiKitProgramTitleWithProducts : MaterialCardView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    companion object {

        private const val CARD_CORNERS_RADIUS_DP = 10f

        private const val DIVIDER_START_MARGIN_DP = 70f
    }

    /**
     * Declared before the init block, so it is created and attached first and the title layout
     * inflated there has a parent. It is the card's only direct child and holds every row.
     */
    private val contentLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        this@UiKitProgramTitleWithProducts.addView(this, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
    }

    private var onProductClickListener: OnProductClickListener? = null

    /**
     * Keys are the product views currently shown. mutableMapOf keeps insertion order, so iterating
     * the keys yields products in the order of the list passed to setModels.
     */
    internal val productViewsToModels: MutableMap<View, UiKitProgramProduct.Model> =
        mutableMapOf()

    init {
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.uikit_white))
        cardElevation = 0f
        radius = CARD_CORNERS_RADIUS_DP.dpToPx()
        inflate(context, R.layout.uikit_program_title_with_products_title, contentLayout)
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.titleTextView).text = title
    }

    fun setModels(
        productModels: List<UiKitProgramProduct.Model>,
        priceModel: UiKitProgramPrice.Model,
    ) {
        removeDynamicViews()
        addProducts(productModels)
        // Rows end up as the title, then product and divider pairs, then the price row. An empty
        // product list leaves just the title and the price.
        addPrice(priceModel)
    }

    private fun removeDynamicViews() {
        productViewsToModels.clear()
        // Everything except the title is removed; the children are collected first
        // because removing a view shifts the indices of the following ones.
        contentLayout.children
            .filter { it.id != R.id.titleTextView }
            .toList()
            .forEach { contentLayout.removeView(it) }
    }

    private fun addProducts(models: List<UiKitProgramProduct.Model>) {
        models.forEachIndexed { index, model ->
            val isLast = index == models.lastIndex
            val product = UiKitProgramProduct(context).apply {
                setModel(model)
                productViewsToModels[this] = model
            }
            contentLayout.addView(product, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            addDividerAfterProduct(isLast)
        }
        // Runs only after every product view exists, because it walks the map of current product
        // views.
        updateOnProductClickListeners()
    }

    private fun addDividerAfterProduct(isLastProduct: Boolean) {
        contentLayout.addView(
            UiKitDivider(context),
            FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                // Dividers between products get a 70dp start margin, while the one after the last
                // product, above the price, spans the full width. For three products the margins
                // are 70dp, 70dp and 0.
                val marginStart = if (isLastProduct) 0 else DIVIDER_START_MARGIN_DP.dpToPx().roundToInt()
                setMarginStart(marginStart)
            }
        )
    }

    private fun addPrice(model: UiKitProgramPrice.Model) {
        contentLayout.addView(
            UiKitProgramPrice(context).apply {
                setModel(model)
            },
            FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        )
    }

    fun setOnProductClickListener(listener: OnProductClickListener?) {
        onProductClickListener = listener
        updateOnProductClickListeners()
    }

    private fun updateOnProductClickListeners() {
        // The index is the key's position in the map, fixed when the handler is built. The model
        // is read from the map at click time, so a view dropped by a later setModels reports
        // nothing. A null listener sets null on every product, clearing earlier handlers.
        productViewsToModels.keys.forEachIndexed { index, view ->
            view.setOnClickListener(
                onProductClickListener?.let { listener ->
                    object : OnClickListener {
                        override fun onClick(clicked: View?) {
                            productViewsToModels[view]?.let { model ->
                                listener.onProductClick(index, model)
                            }
                        }
                    }
                }
            )
        }
    }
}

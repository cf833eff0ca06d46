/*
 * Draws a square card with rounded corners and no elevation, filled by a single text view whose
 * background is a diagonal two-colour gradient. The title and gradient colours come from XML
 * attributes read in resolveAttrs, or from setText and setGradient at runtime.
 */
package com.garrorel.club.core.uikit.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import com.garrorel.club.core.uikit.R
import com.garrorel.club.core.uikit.view.utils.dpToPx
import com.google.android.material.card.MaterialCardView

import kotlin.math.roundToInt

class UiKitCatalogPreparedProgramCard : MaterialCardView {

    companion object {
        /**
         * Radius and paddings are given in dp and converted to px with dpToPx.
         */
        private const val CORNERS_DP = 10.0f
        private const val TEXT_VIEW_HORIZONTAL_PADDING_DP = 10.0f
        private const val TEXT_VIEW_TOP_PADDING_DP = 14.0f
    }

    /**
     * Property initializers run before the secondary constructor bodies, so this full-size child
     * is already added when a constructor sets the radius and reads attributes. Only the top and
     * side paddings are set, and the bottom keeps the view's existing padding.
     */
    private val textView = AppCompatTextView(context).apply {
        TextViewCompat.setTextAppearance(this, R.style.UiKit_TextAppearance_Medium_Body)
        setTextColor(ContextCompat.getColor(context, R.color.uikit_white))
        val horizontalPaddingPx = dpToPx(TEXT_VIEW_HORIZONTAL_PADDING_DP).roundToInt()
        val topPaddingPx = dpToPx(TEXT_VIEW_TOP_PADDING_DP).roundToInt()
        setPadding(horizontalPaddingPx, topPaddingPx, horizontalPaddingPx, this.paddingBottom)

        addView(this, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }

    constructor(context: Context) : super(context) {
        this.cardElevation = 0.0f
        this.radius = dpToPx(CORNERS_DP)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.cardElevation = 0.0f
        this.radius = dpToPx(CORNERS_DP)

        // attrs can be null on this path, and then the title and gradient stay unset until the
        // setters are called.
        if (attrs != null) {
            resolveAttrs(attrs)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.cardElevation = 0.0f
        this.radius = dpToPx(CORNERS_DP)

        if (attrs != null) {
            resolveAttrs(attrs)
        }
    }

    private fun resolveAttrs(attributeSet: AttributeSet) {
        // A missing gradient attribute defaults to white, so a card with only the left-top colour
        // set fades from that colour to white.
        val attr = context.obtainStyledAttributes(attributeSet, R.styleable.UiKitCatalogPreparedProgramCard)

        setText(attr.getString(R.styleable.UiKitCatalogPreparedProgramCard_uikit_title))
        setGradient(
            attr.getColor(R.styleable.UiKitCatalogPreparedProgramCard_uikit_gradient_left_top, Color.WHITE),
            attr.getColor(R.styleable.UiKitCatalogPreparedProgramCard_uikit_gradient_right_bottom, Color.WHITE)
        )

        // The TypedArray must be recycled once it has been read.
        attr.recycle()
    }

    fun setGradient(@ColorInt leftTopColor: Int, @ColorInt rightBottomColor: Int) {
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.TL_BR,
            intArrayOf(leftTopColor, rightBottomColor)
        )
        // The gradient goes on the full-size text view, not on the card, so it covers the whole
        // card area behind the title.
        textView.background = gradientDrawable
    }

    fun setText(text: String?) {
        textView.text = text
    }

    // Height follows width so the card stays square
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Passing the width spec for both dimensions means an exact width of 200 px also gives a
        // height of 200 px, whatever height the parent asked for.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}

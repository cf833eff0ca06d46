/*
 * Draws a full-width horizontal rule filled with the uikit_gray_1 color, with a fixed 1 dp height.
 */
package com.garrorel.club.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.garrorel.club.core.uikit.R
import com.garrorel.club.core.uikit.view.utils.dpToPx
import kotlin.math.roundToInt

class UiKitDivider : View {
    companion object {
        /**
         * Worked out once, when the companion object is first used, and shared by every instance.
         */
        private val HEIGHT = dpToPx(1f).roundToInt()
    }

    constructor(context: Context) : super(context) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.uikit_gray_1))
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.uikit_gray_1))
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.uikit_gray_1))
    }

    /**
     * Takes the size of the width spec whatever its mode, so wrap_content also fills the offered
     * width. It ignores heightMeasureSpec, so layout_height has no effect.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(width, HEIGHT)
    }
}

/*
 * Draws a thin horizontal rule: each constructor paints the view with the uikit_gray_2 color, and
 * measuring takes the width from the width spec's size while fixing the height at one dp rounded
 * to whole pixels.
 */
package com.garrorel.club.core_ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.garrorel.club.core.uikit.R
import com.garrorel.club.core.uikit.view.utils.dpToPx
import kotlin.math.roundToInt

class BottomNavigationDivider: View {
    constructor(context: Context): super(context){
        setBackgroundColor(ContextCompat.getColor(context, R.color.uikit_gray_2))
    }
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs){
        setBackgroundColor(ContextCompat.getColor(context, R.color.uikit_gray_2))
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr){
        setBackgroundColor(ContextCompat.getColor(context, R.color.uikit_gray_2))
    }

    /**
     * Ignores the height spec and both measure modes, so the view keeps HEIGHT even when its slot
     * is taller or set to wrap_content.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), HEIGHT)
    }

    companion object{
        private val HEIGHT = dpToPx(1f).roundToInt()
    }
}

/*
 * Colors a label by giving its text and its background tint one shared color. When built from XML,
 * the color is read from the uikit_color attribute and falls back to the uikit_blue color resource
 * if that attribute is absent.
 */
package com.garrorel.club.core.uikit.view.labels.color

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.garrorel.club.core.uikit.R

class UiKitLabelColorView : AppCompatTextView {

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = R.attr.uikit_label_color_style
    ) : super(context, attrs, defStyle) {
        // Without attrs, setColor is never called, so text and background keep whatever the style
        // supplies.
        attrs?.let(::resolveAttrs)
    }

    private fun resolveAttrs(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.UiKitLabelColor)
        setColor(typedArray.getColor(R.styleable.UiKitLabelColor_uikit_color, ContextCompat.getColor(context, R.color.uikit_blue)))
        typedArray.recycle()
    }

    /**
     * Set current color to the view.
     */
    fun setColor(color: Int) {
        setTextColor(color)
        // ColorStateList.valueOf gives the same tint for every view state, such as pressed or
        // disabled.
        backgroundTintList = ColorStateList.valueOf(color)
    }
}

/*
 * Shows a count as a label prefixed with a plus, so a count of 3 displays "+3". When built from
 * XML, the count comes from the uikit_count attribute, defaulting to 1, and every later assignment
 * to count rewrites the text.
 */
package com.garrorel.club.core.uikit.view.labels.color

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.garrorel.club.core.uikit.R
import kotlin.properties.Delegates

class UiKitLabelColorMoreView : AppCompatTextView {

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = R.attr.uikit_label_color_more_style
    ) : super(context, attrs, defStyle) {
        // The observable's starting value of 1 does not run its callback, so without attrs no text
        // is written here.
        attrs?.let(::resolveAttrs)
    }

    /**
     * The callback runs on every assignment, even an unchanged value; count = 12 sets the text to
     * "+12".
     */
    var count: Int by Delegates.observable(1) { property, oldValue, newValue ->
        text = PATTERN.format(newValue)
    }

    private fun resolveAttrs(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.UiKitLabelColorMore)
        count = typedArray.getInt(R.styleable.UiKitLabelColorMore_uikit_count, 1)

        typedArray.recycle()
    }

    private companion object {
        const val PATTERN = "+%s"
    }
}

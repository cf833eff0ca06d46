/*
 * A MaterialButton whose title is drawn with a DottedUnderlineSpan built from five underline
 * fields. The XML constructors read those fields from styled attributes before handling
 * uikit_title, so the span created for that title already uses them. setTitle copies the current
 * field values into a new span. A field changed afterwards therefore shows only on the next
 * setTitle call.
 */
package com.garrorel.club.core.uikit.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.content.res.getColorOrThrow
import androidx.core.content.res.getDimensionOrThrow
import com.garrorel.club.core.uikit.R
import com.garrorel.club.core.uikit.view.span.DottedUnderlineSpan
import com.google.android.material.button.MaterialButton

class UiKitDottedUnderlineButton : MaterialButton {

    /**
     * Defaults for a button built from code: the color is transparent and the sizes are 0 until
     * the caller sets them before calling setTitle.
     */
    var underlineColor = Color.TRANSPARENT
    var underlineWidth = 0f
    var underlineOnLength = 0f
    var underlineOffLength = 0f
    var underlineOffset = 0f

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        attrs?.run { resolveAttrs(this) }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        attrs?.run { resolveAttrs(this) }
    }

    private fun resolveAttrs(attrs: AttributeSet) {
        // getColorOrThrow and getDimensionOrThrow throw IllegalArgumentException when their
        // attribute is absent, so an XML use must set all five underline attributes, while
        // uikit_title stays optional.
        context.obtainStyledAttributes(attrs, R.styleable.UiKitDottedUnderlineButton).run {
            underlineColor =
                getColorOrThrow(R.styleable.UiKitDottedUnderlineButton_uikit_underline_color)
            underlineWidth =
                getDimensionOrThrow(R.styleable.UiKitDottedUnderlineButton_uikit_underline_width)
            underlineOnLength =
                getDimensionOrThrow(R.styleable.UiKitDottedUnderlineButton_uikit_underline_on_length)
            underlineOffLength =
                getDimensionOrThrow(R.styleable.UiKitDottedUnderlineButton_uikit_underline_off_length)
            underlineOffset =
                getDimensionOrThrow(R.styleable.UiKitDottedUnderlineButton_uikit_underline_offset)

            getString(R.styleable.UiKitDottedUnderlineButton_uikit_title)?.run {
                setTitle(this)
            }

            recycle()
        }
    }

    fun setTitle(title: String?) {
        // null becomes an empty string, and the span then covers the range 0 to 0.
        val text = title ?: ""
        val span = SpannableString(text).run {
            setSpan(
                /* what = */ DottedUnderlineSpan(
                    text = text,
                    color = underlineColor,
                    lineWidth = underlineWidth,
                    onLength = underlineOnLength,
                    offLength = underlineOffLength,
                    offset = underlineOffset
                ),
                /* start = */ 0,
                /* end = */ text.length,
                /* flags = */ Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            this
        }
        // The SPANNABLE buffer type keeps the text as a Spannable, so the dotted underline span
        // stays attached.
        setText(span, TextView.BufferType.SPANNABLE)
    }
}

/*
 * A clickable, focusable FrameLayout button that shows a title and an optional counter from
 * uikit_counted_button_content over a fixed background drawable. The constructors that take an
 * AttributeSet also read uikit_title and uikit_counter from XML. They pass those values through
 * the same public setters that code calls later, so XML and runtime values behave alike.
 */
package com.garrorel.club.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.garrorel.club.core.uikit.R

class UiKitCountedButton : FrameLayout {

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.uikit_counted_button_content, this)
        setBackgroundResource(R.drawable.uikit_counted_button_bg)
        isClickable = true
        isFocusable = true
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.uikit_counted_button_content, this)
        setBackgroundResource(R.drawable.uikit_counted_button_bg)
        isClickable = true
        isFocusable = true
        attrs?.run { resolveAttrs(this) }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.uikit_counted_button_content, this)
        setBackgroundResource(R.drawable.uikit_counted_button_bg)
        isClickable = true
        isFocusable = true
        attrs?.run { resolveAttrs(this) }
    }

    /**
     * An attribute missing from XML makes getString return null, so that setter is skipped and the
     * layout's default stays. recycle releases the TypedArray and must come last, because the
     * array cannot be read after it.
     */
    private fun resolveAttrs(attrs: AttributeSet) {
        context.obtainStyledAttributes(attrs, R.styleable.UiKitCountedButton).run {
            getString(R.styleable.UiKitCountedButton_uikit_counter)?.run {
                setCounterText(this)
            }
            getString(R.styleable.UiKitCountedButton_uikit_title)?.run {
                setButtonText(this)
            }
            recycle()
        }
    }

    fun setButtonText(text: String) {
        findViewById<TextView>(R.id.contentTextView).text = text
    }

    /**
     * For example, null or an empty string hide the counter with GONE and leave its old text in
     * place, while "3" shows it and writes 3.
     */
    fun setCounterText(count: String?) {
        val hasText = count?.isNotEmpty() == true
        findViewById<TextView>(R.id.counterTextView).visibility =
            if (hasText) View.VISIBLE else View.GONE

        if (hasText) {
            findViewById<TextView>(R.id.counterTextView).text = count
        }
    }
}

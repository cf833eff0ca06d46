/*
 * Shows a line of text beside an optional marker image by inflating a layout with a text view and
 * an image view into itself. Setting the text, visibility or drawable writes straight into those
 * child views. The XML constructors also read styled attributes and apply them through the same
 * setters.
 */
package com.garrorel.club.core.uikit.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.garrorel.club.core.uikit.R

import kotlin.properties.Delegates

class UiKitTextWithMarker : LinearLayout {

    /**
     * Observers fire only on assignment, so the initial empty string is never written to the
     * TextView.
     */
    var text: String by Delegates.observable("") { _, _, title ->
        findViewById<TextView>(R.id.textTextView).text = title
    }

    /**
     * Hidden uses GONE rather than INVISIBLE, so the marker takes no space.
     */
    var imageIsVisible by Delegates.observable(true) { _, _, visible ->
        findViewById<ImageView>(R.id.imageImageView).visibility = if (visible) View.VISIBLE else View.GONE
    }

    constructor(context: Context) : super(context) {
        // Inflation must come first, because the property observers look up child views by id.
        View.inflate(context, R.layout.uikit_text_with_marker, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.uikit_text_with_marker, this)

        attrs?.apply { resolveAttrs(this) }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.uikit_text_with_marker, this)

        attrs?.apply { resolveAttrs(this) }
    }

    private fun resolveAttrs(attrs: AttributeSet) {
        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.UiKitTextWithMarker).apply {
            // A missing title yields null, which is stored as an empty string.
            getString(R.styleable.UiKitTextWithMarker_uikit_title).apply { text = this.orEmpty() }
            // The image is changed only when the drawable attribute is present.
            getDrawable(R.styleable.UiKitTextWithMarker_uikit_drawable)?.also { setDrawable(it) }

            imageIsVisible = getBoolean(R.styleable.UiKitTextWithMarker_uikit_drawable_is_visible, true)
        }

        // Recycling is safe here because every value has already been read.
        styledAttrs.recycle()
    }

    fun setDrawable(drawable: Drawable) {
        findViewById<ImageView>(R.id.imageImageView).setImageDrawable(drawable)
    }
}

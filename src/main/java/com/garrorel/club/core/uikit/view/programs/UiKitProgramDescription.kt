/*
 * White, flat card with rounded corners that holds a title, a description and a dotted-underline
 * button. When the card is built from XML, it reads a title and button text from styled attributes
 * after inflation. Code then fills in the text and button state through setters, which look the
 * child views up by id on each call. All three constructors repeat the same styling and inflation.
 * Only the two that take an AttributeSet read attributes.
 */
package com.garrorel.club.core.uikit.view.programs

import android.content.Context
import android.text.Spanned
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.garrorel.club.core.uikit.R
import com.garrorel.club.core.uikit.view.UiKitDottedUnderlineButton
import com.garrorel.club.core.uikit.view.utils.dpToPx
import com.google.android.material.card.MaterialCardView

class UiKitProgramDescription : MaterialCardView {

    /**
     * Code-only constructor: with no attributes, the title and button text stay as the layout
     * defines them until setters run.
     */
    constructor(context: Context) : super(context) {
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.uikit_white))
        setCardElevation(0.0f)
        radius = dpToPx(CARD_CORNERS_RADIUS_DP)
        inflate(context, R.layout.uikit_program_description_content, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.uikit_white))
        setCardElevation(0.0f)
        radius = dpToPx(CARD_CORNERS_RADIUS_DP)
        inflate(context, R.layout.uikit_program_description_content, this)
        // Must come after inflate, because setTitle and setButtonText find children by id and
        // would fail before the layout exists.
        attrs?.let(::resolveAttrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.uikit_white))
        setCardElevation(0.0f)
        radius = dpToPx(CARD_CORNERS_RADIUS_DP)
        inflate(context, R.layout.uikit_program_description_content, this)
        attrs?.let(::resolveAttrs)
    }

    /**
     * Absent attributes come back as null and are shown as empty strings. recycle hands the
     * TypedArray back once both values are read.
     */
    private fun resolveAttrs(attributeSet: AttributeSet) {
        context.obtainStyledAttributes(attributeSet, R.styleable.UiKitProgramDescription).run {
            val title = getString(R.styleable.UiKitProgramDescription_uikit_title)
            setTitle(title.orEmpty())
            val buttonText = getString(R.styleable.UiKitProgramDescription_uikit_button_text)
            setButtonText(buttonText.orEmpty())
            recycle()
        }
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.titleTextView).text = title
    }

    fun setDescription(description: Spanned) {
        findViewById<TextView>(R.id.descriptionTextView).text = description
    }

    fun setMaxLines(maxLines: Int) {
        findViewById<TextView>(R.id.descriptionTextView).maxLines = maxLines
    }

    /**
     * GONE also frees the button's layout space, and the enabled flag always changes together with
     * visibility.
     */
    fun setButtonVisibility(isVisibly: Boolean) {
        if (isVisibly) {
            findViewById<UiKitDottedUnderlineButton>(R.id.button).visibility = View.VISIBLE
            findViewById<UiKitDottedUnderlineButton>(R.id.button).isEnabled = true
        } else {
            findViewById<UiKitDottedUnderlineButton>(R.id.button).visibility = View.GONE
            findViewById<UiKitDottedUnderlineButton>(R.id.button).isEnabled = false
        }
    }

    fun setButtonText(text: String) {
        findViewById<UiKitDottedUnderlineButton>(R.id.button).setTitle(text)
    }

    fun setOnButtonClickListener(clickListener: OnClickListener) {
        findViewById<UiKitDottedUnderlineButton>(R.id.button).setOnClickListener(clickListener)
    }

    companion object {
        /**
         * Corner radius in dp, turned into pixels by dpToPx in each constructor.
         */
        private const val CARD_CORNERS_RADIUS_DP = 10.0f
    }

}

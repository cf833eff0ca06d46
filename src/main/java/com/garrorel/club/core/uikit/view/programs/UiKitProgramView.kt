/*
 * Shows one program as a flat white rounded card whose rows come from an inflated layout. Each
 * setter writes one value into its view and looks that view up by id on every call.
 */
package com.garrorel.club.core.uikit.view.programs

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.garrorel.club.core.uikit.R
import com.garrorel.club.core.uikit.view.emoji.UiKitEmojiView
import com.garrorel.club.core.uikit.view.utils.dpToPx
import com.google.android.material.card.MaterialCardView

class UiKitProgramView : MaterialCardView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    companion object {

        private const val CARD_CORNERS_RADIUS_DP = 10f
    }

    init {
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.uikit_white))
        cardElevation = 0f
        radius = CARD_CORNERS_RADIUS_DP.dpToPx()
        // Inflates straight into the card, so the id lookups in the setters resolve against this
        // layout.
        inflate(context, R.layout.uikit_program_content, this)
    }

    fun setName(name: String) {
        findViewById<TextView>(R.id.nameTextView).text = name
    }

    fun setType(type: String) {
        findViewById<TextView>(R.id.typeTextView).text = type
    }

    fun setDuration(duration: String) {
        findViewById<TextView>(R.id.durationTextView).text = duration
    }

    fun setImage(imageUrl: String?) {
        // A URL shows the image view and hides the emoji view, and null does the reverse. Glide is
        // still asked to load into the image view in both cases, even while it is hidden.
        findViewById<ImageView>(R.id.imageView).isVisible = imageUrl != null
        findViewById<UiKitEmojiView>(R.id.emojiView).isVisible = imageUrl == null
        Glide.with(findViewById<ImageView>(R.id.imageView))
            .load(imageUrl)
            .into(findViewById<ImageView>(R.id.imageView))
    }
}

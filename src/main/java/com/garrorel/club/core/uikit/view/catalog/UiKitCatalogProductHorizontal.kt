/*
 * A flat white product card for catalog lists. Each constructor styles the card and inflates its
 * content layout into itself. After that, callers fill in the name, form, price, image and button
 * text through setters that look up the inflated children by id. Clicks have two separate targets:
 * the choose button and the content area.
 */
package com.garrorel.club.core.uikit.view.catalog

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.garrorel.club.core.uikit.R
import com.garrorel.club.core.uikit.view.utils.dpToPx
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

class UiKitCatalogProductHorizontal : MaterialCardView {

    constructor(context: Context) : super(context) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    ) {
        setup()
    }

    private fun setup() {
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.uikit_white))
        cardElevation = 0f
        // The corner radius is kept in dp and converted here, because the card's radius is set in
        // pixels.
        radius = CARD_CORNERS_RADIUS_DP.dpToPx()

        // Every setter finds its child view in this inflated layout, so this has to run during
        // construction, before any setter is called.
        inflate(context, R.layout.uikit_catalog_product_horizontal_content, this)
    }

    fun setName(name: String) {
        findViewById<TextView>(R.id.nameTextView).text = name
    }

    fun setForm(form: String) {
        findViewById<TextView>(R.id.formTextView).text = form
    }

    /**
     * Glide loads the URL asynchronously and puts the result into the image view when it arrives.
     */
    fun setImage(imageUrl: String) {
        Glide.with(this)
            .load(imageUrl)
            .into(findViewById<ImageView>(R.id.imageView))
    }

    fun setPrice(price: String) {
        findViewById<TextView>(R.id.priceTextView).text = price
    }

    fun setButtonText(text: String) {
        findViewById<MaterialButton>(R.id.chooseButton).setText(text)
    }

    fun setOnChooseButtonClickListener(listener: OnClickListener) {
        findViewById<MaterialButton>(R.id.chooseButton).setOnClickListener(listener)
    }

    fun setOnContentClickListener(onClick: () -> Unit) {
        findViewById<ConstraintLayout>(R.id.contentLayout).setOnClickListener { onClick() }
    }

    companion object {
        private const val CARD_CORNERS_RADIUS_DP = 10f
    }
}

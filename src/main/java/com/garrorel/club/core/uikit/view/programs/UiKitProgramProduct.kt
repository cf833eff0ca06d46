/*
 * Displays one product as an image, title, count and price, with setModel pushing each Model field
 * into its own view. The id and code fields are carried in Model but are not read by this view.
 */
package com.garrorel.club.core.uikit.view.programs

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.garrorel.club.core.uikit.R

class UiKitProgramProduct @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        inflate(context, R.layout.uikit_program_product_content, this)
    }

    fun setModel(model: Model) {
        setImage(model.imageUrl)
        setTitle(model.title)
        setCount(model.count)
        setPrice(model.price)
    }

    private fun setImage(imageUrl: String) {
        // Glide loads the URL asynchronously, so the image can appear after the text fields. A new
        // load into the same ImageView replaces the earlier request for it.
        Glide.with(this).load(imageUrl).into(findViewById<ImageView>(R.id.imageView))
    }

    private fun setTitle(title: String) {
        findViewById<TextView>(R.id.titleTextView).text = title
    }

    private fun setCount(count: String) {
        findViewById<TextView>(R.id.countTextView).text = count
    }

    private fun setPrice(price: String) {
        findViewById<TextView>(R.id.priceTextView).text = price
    }

    class Model(
        val id: Long,
        val code: Int,
        val imageUrl: String,
        val title: String,
        val count: String,
        val price: String
    )
}

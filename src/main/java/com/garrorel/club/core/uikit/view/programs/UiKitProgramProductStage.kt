/*
 * Displays one product entry with an image, name, dose, period, count and price, plus remove and
 * edit icons. setModel fills only the content views. The two listener setters attach callbacks to
 * the icons separately, so callers can set them in any order, and setModel leaves them untouched.
 * The code field of Model is not read by this view.
 */
package com.garrorel.club.core.uikit.view.programs

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.garrorel.club.core.uikit.R

class UiKitProgramProductStage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        inflate(context, R.layout.uikit_program_product_stage, this)
    }

    fun setModel(model: Model) {
        setImage(model.imageUrl)
        setName(model.name)
        setDose(model.dose)
        setPeriod(model.period)
        setCount(model.count)
        setPrice(model.price)
    }

    /**
     * Passing null clears the listener. Passing a non-null listener to Android's
     * setOnClickListener also makes the icon clickable.
     */
    fun setOnRemoveClickListener(listener: OnClickListener?) {
        findViewById<ImageView>(R.id.removeImageView).setOnClickListener(listener)
    }

    fun setOnEditClickListener(listener: OnClickListener?) {
        findViewById<ImageView>(R.id.editImageView).setOnClickListener(listener)
    }

    private fun setImage(imageUrl: String) {
        // Glide loads the image asynchronously, so it may arrive after the text fields are set.
        Glide.with(this).load(imageUrl).into(findViewById<ImageView>(R.id.imageView))
    }

    private fun setName(name: String) {
        findViewById<TextView>(R.id.nameTextView).text = name
    }

    private fun setDose(dose: String) {
        findViewById<TextView>(R.id.doseTextView).text = dose
    }

    private fun setPeriod(period: String) {
        findViewById<TextView>(R.id.periodTextView).text = period
    }

    private fun setCount(count: String) {
        findViewById<TextView>(R.id.countTextView).text = count
    }

    private fun setPrice(price: String) {
        findViewById<TextView>(R.id.priceTextView).text = price
    }

    class Model(
        val code: Int,
        val imageUrl: String,
        val name: String,
        val dose: String,
        val period: String,
        val count: String,
        val price: String
    )
}

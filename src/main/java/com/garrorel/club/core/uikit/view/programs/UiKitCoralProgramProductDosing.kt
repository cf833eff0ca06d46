/*
 * Frame layout that shows a product's image and name. Each of its three constructors inflates the
 * product dosing layout, so the child views exist before any setter runs. Callers push data
 * through setModel, which passes it on to setImage and setName. Each setter looks its child view
 * up by id on every call.
 */
package com.garrorel.club.core.uikit.view.programs

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.garrorel.club.core.uikit.R

class UiKitCoralProgramProductDosing : FrameLayout {

    constructor(context: Context) : super(context) {
        inflate(getContext(), R.layout.uikit_coral_program_product_dosing, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(getContext(), R.layout.uikit_coral_program_product_dosing, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(getContext(), R.layout.uikit_coral_program_product_dosing, this)
    }

    /**
     * Only imageUrl and name are shown; the id field is carried in the model but never read here.
     */
    fun setModel(model: Model) {
        setImage(model.imageUrl)
        setName(model.name)
    }

    /**
     * Glide loads the URL asynchronously into imageView and ties the request to this view's
     * lifecycle.
     */
    fun setImage(imageUrl: String) {
        Glide.with(this).load(imageUrl).into(findViewById<ImageView>(R.id.imageView))
    }

    fun setName(name: String) {
        findViewById<TextView>(R.id.nameTextView).text = name
    }

    class Model(
        val id: Long,
        val imageUrl: String,
        val name: String
    )

}

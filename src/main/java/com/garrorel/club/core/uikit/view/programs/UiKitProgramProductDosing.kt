/*
 * Displays one product's dosing row: image, name, dosing, takeWhen and periodicity text. setModel
 * copies each Model field into its own view. The id field is not read here, but
 * UiKitProgramProductDosingList hands the whole Model back to its click callback, so the caller
 * still has it.
 */
package com.garrorel.club.core.uikit.view.programs

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.garrorel.club.core.uikit.R

class UiKitProgramProductDosing @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        inflate(context, R.layout.uikit_program_product_dosing, this)
    }

    fun setModel(model: Model) {
        setImage(model.imageUrl)
        setName(model.name)
        setDosing(model.dosing)
        setTakeWhen(model.takeWhen)
        setPeriodicity(model.periodicity)
    }

    private fun setImage(imageUrl: String) {
        // Glide loads asynchronously, and loading into the same ImageView again replaces the
        // pending request for it, so a reused row does not keep an earlier image.
        Glide.with(this).load(imageUrl).into(findViewById<ImageView>(R.id.imageView))
    }

    private fun setName(name: String) {
        findViewById<TextView>(R.id.nameTextView).text = name
    }

    private fun setDosing(dose: String) {
        findViewById<TextView>(R.id.dosingTextView).text = dose
    }

    private fun setTakeWhen(takeWhen: String) {
        findViewById<TextView>(R.id.takeWhenTextView).text = takeWhen
    }

    private fun setPeriodicity(period: String) {
        findViewById<TextView>(R.id.periodicityTextView).text = period
    }

    class Model(
        val id: Long,
        val imageUrl: String,
        val name: String,
        val dosing: String,
        val takeWhen: String,
        val periodicity: String
    )
}

/*
 * Displays one program step from a Model: every constructor inflates uikit_program_step_content,
 * and setModel pushes each field into its child views. The optional days count and cost hide their
 * views when null, isEnabled toggles only the step number and name texts, and isEditable shows or
 * hides the edit and delete buttons together. setModel must run after construction, since every
 * setter looks up its view by id in the inflated layout.
 */
package com.garrorel.club.core.uikit.view.programs

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.garrorel.club.core.uikit.R

class UiKitProgramStep : FrameLayout {

    /**
     * amount is a Float, so the cost text prints it in Float.toString form.
     */
    class MoneyAmount(val amount: Float, val currency: String)

    class Model(
        val id: Long,
        val stepNumber: String,
        val numberOfDays: String? = null,
        val name: String,
        val cost: MoneyAmount? = null,
        val infoIconIsVisible: Boolean,
        val isEnabled: Boolean,
        val isEditable: Boolean
    )

    fun setModel(model: Model) {
        setStepNumber(model.stepNumber)
        setNumberOfDays(model.numberOfDays)
        setName(model.name)
        setCost(model.cost)
        setInfoIconIsVisible(model.infoIconIsVisible)
        setIsEnabled(model.isEnabled)
        setEditButtonsVisible(model.isEditable)
    }

    /**
     * Builds amount, space, currency and a trailing dot, so MoneyAmount(1500f, "USD") gives
     * "1500.0 USD."; when moneyAmount is null the view is gone, so its text is not shown.
     */
    private fun setCost(moneyAmount: MoneyAmount?) {
        findViewById<TextView>(R.id.costTextView).apply {
            isGone = moneyAmount == null
            text = buildString {
                append(moneyAmount?.amount)
                append(' ')
                append(moneyAmount?.currency)
                append('.')
            }
        }
    }

    private fun setStepNumber(stepNumber: String) {
        findViewById<TextView>(R.id.stepNumberTextView).apply { text = stepNumber }
    }

    private fun setNumberOfDays(numberOfDays: String?) {
        findViewById<TextView>(R.id.numberOfDaysTextView).apply {
            isGone = numberOfDays == null
            text = numberOfDays
        }
    }

    private fun setName(name: String) {
        findViewById<TextView>(R.id.nameTextView).apply { text = name }
    }

    private fun setInfoIconIsVisible(isVisible: Boolean) {
        findViewById<ImageView>(R.id.infoImageView).isVisible = isVisible
    }

    private fun setIsEnabled(isEnabled: Boolean) {
        findViewById<TextView>(R.id.stepNumberTextView).isEnabled = isEnabled
        findViewById<TextView>(R.id.nameTextView).isEnabled = isEnabled
    }

    /**
     * Both buttons share one flag, so neither can be shown without the other.
     */
    private fun setEditButtonsVisible(isEditable: Boolean) {
        findViewById<ImageView>(R.id.editButton).isVisible = isEditable
        findViewById<ImageView>(R.id.deleteButton).isVisible = isEditable
    }

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.uikit_program_step_content, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.uikit_program_step_content, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.uikit_program_step_content, this)
    }
}

/*
 * Shows a program's name, price, period and optional total price, with setModel writing each field
 * into the inflated layout. The nullable total price decides two things at once: whether its own
 * view is visible and how the main price is styled. That restyling runs only on API 23 and above,
 * so older devices keep the layout's price styling in both cases.
 */
package com.garrorel.club.core.uikit.view.programs

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.garrorel.club.core.uikit.R

class UiKitProgramPrice @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        // Inflates into this FrameLayout itself, so the id lookups below find its own children.
        inflate(context, R.layout.uikit_program_price_content, this)
    }

    fun setModel(model: Model) {
        setName(model.name)
        setPrice(model.price)
        setPeriod(model.period)
        setTotalPrice(model.totalPrice)
    }

    private fun setName(name: String) {
        findViewById<TextView>(R.id.nameTextView).text = name
    }

    private fun setPrice(price: String) {
        findViewById<TextView>(R.id.priceTextView).text = price
    }

    private fun setTotalPrice(totalPrice: String?) {
        val totalPriceTextView = findViewById<TextView>(R.id.totalPriceTextView)
        val priceTextView = findViewById<TextView>(R.id.priceTextView)
        if (totalPrice != null) {
            totalPriceTextView.visibility = View.VISIBLE
            totalPriceTextView.text = totalPrice
            // setTextAppearance(int) needs API 23, and the color is set after it because applying
            // the appearance would otherwise overwrite it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                priceTextView.setTextAppearance(R.style.UiKit_TextAppearance_Regular_Text)
                priceTextView.setTextColor(ContextCompat.getColor(context, R.color.uikit_gray_3))
            }
        } else {
            totalPriceTextView.visibility = View.GONE
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                priceTextView.setTextAppearance(R.style.UiKit_TextAppearance_Medium_Body)
                // Set after the appearance so that 16 sp overrides the style's size, while the
                // other branch keeps whatever size its style gives.
                priceTextView.textSize = 16f
                priceTextView.setTextColor(ContextCompat.getColor(context, R.color.uikit_text))
            }
        }
    }

    private fun setPeriod(period: String) {
        // For example, a period of "month" is shown as "/month".
        findViewById<TextView>(R.id.periodTextView).text = PERIOD_TEMPLATE.format(period)
    }

    class Model(
        val name: String,
        val price: String,
        val period: String,
        val totalPrice: String?
    )

    companion object {
        private const val PERIOD_TEMPLATE = "/%s"
    }
}

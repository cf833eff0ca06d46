/*
 * Overlays a loading spinner on a MaterialButton child of this FrameLayout. Adding the button
 * saves its text colors, adds a centered ProgressBar tinted with them, and applies the current
 * loading state. Setting isLoading then hides the text behind the spinner and blocks clicks, or
 * restores both.
 */
package com.garrorel.club.core.uikit.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.garrorel.club.core.uikit.view.utils.dpToPx
import com.google.android.material.button.MaterialButton
import kotlin.math.roundToInt
import kotlin.properties.Delegates

class UiKitLoadingButtonLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    internal lateinit var button: MaterialButton
    private lateinit var progressBar: ProgressBar
    private lateinit var normalButtonTextColors: ColorStateList
    /**
     * Values set before a button is added are only stored; addView applies them once the button
     * arrives.
     */
    var isLoading: Boolean by Delegates.observable(false) { _, _, _ ->
        if (::button.isInitialized) updateLoadingState()
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        if (child is MaterialButton) {
            button = child
            // Saved before any transparent color is set, so leaving loading restores the real
            // colors.
            normalButtonTextColors = button.textColors
            addLoaderView()
            updateLoadingState()
        }
    }

    private fun addLoaderView() {
        progressBar = ProgressBar(context).apply {
            indeterminateTintList = normalButtonTextColors
        }
        val params = LayoutParams(LOADER_SIZE, LOADER_SIZE, Gravity.CENTER)
        // This re-enters the overridden addView, but a ProgressBar is not a MaterialButton, so no
        // second loader is added.
        addView(progressBar, params)
    }

    internal fun updateLoadingState() {
        button.isClickable = !isLoading
        progressBar.visibility = if (!isLoading) View.INVISIBLE else View.VISIBLE
        if (isLoading) {
            button.setTextColor(ContextCompat.getColor(context, android.R.color.transparent))
        } else {
            button.setTextColor(normalButtonTextColors)
        }
    }

    fun setOnClickListenerWithShowLoading(action: () -> Unit) {
        // Needs a button child already added; isLoading stays true until the caller clears it.
        button.setOnClickListener {
            isLoading = true
            action.invoke()
        }
    }

    companion object {
        /**
         * 24 dp converted to pixels and rounded, used as both width and height.
         */
        private val LOADER_SIZE = dpToPx(24f).roundToInt()
    }
}

/*
 * Shows a single remark text on a flat card with rounded corners, laid out from
 * uikit_program_remark. Mode bundles a background color, text colors and a text alpha for each
 * style; setUpMode applies the background and the description color and alpha to the remark text
 * view. Constructors given an AttributeSet read the uikit_remark text and always apply WARNING
 * styling, while the context-only constructor applies no mode, so its look comes from the layout
 * and the card defaults.
 */
package com.garrorel.club.core.uikit.view.programs

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.garrorel.club.core.uikit.R
import com.garrorel.club.core.uikit.view.utils.dpToPx
import com.google.android.material.card.MaterialCardView

class UiKitProgramRemark : MaterialCardView {

    companion object {
        private const val DEFAULT_DESCRIPTION_ALPHA = 1.0f
        private const val ERROR_DESCRIPTION_ALPHA = 0.8f
        private const val INFO_DESCRIPTION_ALPHA = 1.0f
        private const val WARNING_DESCRIPTION_ALPHA = 1.0f
        /**
         * Computed once when the companion is initialized and shared by every instance.
         */
        private val cornersRadius = dpToPx(10f)
    }

    enum class Mode(
        @ColorRes val bgColorRes: Int,
        @ColorRes val titleColorRes: Int,
        @ColorRes val descriptionColorRes: Int,
        val descriptionAlpha: Float
    ) {
        DEFAULT(
            bgColorRes = R.color.uikit_white,
            titleColorRes = R.color.uikit_text,
            descriptionColorRes = R.color.uikit_gray_4,
            descriptionAlpha = DEFAULT_DESCRIPTION_ALPHA
        ),
        INFO(
            bgColorRes = R.color.uikit_notification_info_bg,
            titleColorRes = R.color.uikit_blue,
            descriptionColorRes = R.color.uikit_gray_4,
            descriptionAlpha = INFO_DESCRIPTION_ALPHA
        ),
        WARNING(
            bgColorRes = R.color.uikit_notification_warning_bg,
            titleColorRes = R.color.uikit_extra_3,
            descriptionColorRes = R.color.uikit_gray_4,
            descriptionAlpha = WARNING_DESCRIPTION_ALPHA
        ),
        /**
         * ERROR is the only mode whose description uses the same color as its title and is dimmed,
         * to 0.8 alpha.
         */
        ERROR(
            bgColorRes = R.color.uikit_error_background,
            titleColorRes = R.color.uikit_error,
            descriptionColorRes = R.color.uikit_error,
            descriptionAlpha = ERROR_DESCRIPTION_ALPHA
        )
    }

    constructor(context: Context) : super(context) {
        radius = cornersRadius
        cardElevation = 0f
        inflate(context, R.layout.uikit_program_remark, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        radius = cornersRadius
        cardElevation = 0f
        inflate(context, R.layout.uikit_program_remark, this)
        attrs?.let { resolveAttrs(it) }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        radius = cornersRadius
        cardElevation = 0f
        inflate(context, R.layout.uikit_program_remark, this)
        if (attrs != null) {
            resolveAttrs(attrs)
        }
    }

    private fun resolveAttrs(attrs: AttributeSet) {
        // The typed array is read before recycle(), which hands it back for reuse, so no read may
        // follow that call.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.UiKitProgramRemark)

        // A missing attribute yields null, so setRemark is skipped and the text view keeps
        // whatever state the layout gave it.
        typedArray.getString(R.styleable.UiKitProgramRemark_uikit_remark)?.also(::setRemark)
        setUpMode(UiKitProgramRemark.Mode.WARNING)

        typedArray.recycle()
    }

    /**
     * Only null hides the text view; an empty string keeps it visible with no text.
     */
    fun setRemark(remark: String?) {
        findViewById<TextView>(R.id.remarkTextView).apply {
            text = remark
            isVisible = remark != null
        }
    }

    private fun setUpMode(mode: Mode) {
        setCardBackgroundColor(ContextCompat.getColor(context, mode.bgColorRes))
        findViewById<TextView>(R.id.remarkTextView).setTextColor(ContextCompat.getColor(context, mode.descriptionColorRes))
        findViewById<TextView>(R.id.remarkTextView).alpha = mode.descriptionAlpha
    }
}

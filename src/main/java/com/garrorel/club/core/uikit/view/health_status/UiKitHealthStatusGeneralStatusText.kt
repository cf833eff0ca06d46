/*
 * A status card that shows a title next to an emoji icon, on a fixed background and with a minimum
 * height. The constructor sets the background and minimum height, inflates the content layout into
 * this view, and only then reads the XML attributes, because setTitle and setEmoji look up the
 * inflated text and image views by id. The emoji attribute is an integer index into UiKitEmoji,
 * and getEmoji maps that constant to a drawable.
 */
package com.garrorel.club.core.uikit.view.health_status

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrorel.club.core.uikit.R
import com.garrorel.club.core.uikit.view.emoji.UiKitEmoji
import com.garrorel.club.core.uikit.view.utils.dpToPx
import kotlin.math.roundToInt

class UiKitHealthStatusGeneralStatusText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val MIN_HEIGHT_DP = 72f
    }

    init {
        setBackgroundResource(R.drawable.uikit_health_status_general_status_text_bg)
        // 72dp is converted to pixels and rounded, so at a density of 2.625 this gives 189px.
        minHeight = dpToPx(MIN_HEIGHT_DP).roundToInt()
        // The inflated children are attached directly to this layout, so the findViewById calls
        // below search this view's own tree.
        inflate(
            context,
            R.layout.uikit_health_status_general_status_text_content, this
        )
        attrs?.let {
            resolveAttrs(it)
        }
    }

    private fun resolveAttrs(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.UiKitHealthStatusGeneralStatusText
        )
        val title = typedArray.getString(R.styleable.UiKitHealthStatusGeneralStatusText_uikit_title)
        setTitle(title)
        // When the attribute is absent the value defaults to 0, which selects the first UiKitEmoji
        // constant by ordinal.
        val emoji = typedArray.getInt(R.styleable.UiKitHealthStatusGeneralStatusText_uikit_emoji, 0)
        setEmoji(UiKitEmoji.values()[emoji])
        // Recycled only after both values have been read, because the TypedArray must not be used
        // once it is recycled.
        typedArray.recycle()
    }

    /**
     * Public, so callers can change the title after inflation; passing null shows no text.
     */
    fun setTitle(title: String?) {
        findViewById<TextView>(R.id.textView).text = title
    }

    private fun setEmoji(emoji: UiKitEmoji) {
        findViewById<ImageView>(R.id.emojiView).setImageResource(getEmoji(emoji))
    }

    @DrawableRes
    private fun getEmoji(emoji: UiKitEmoji): Int {
        return when (emoji) {
            UiKitEmoji.STAR_STRUCK -> R.drawable.uikit_ic_star_struck
            UiKitEmoji.SMILING_FACE -> R.drawable.uikit_ic_smiling_face
            UiKitEmoji.NEUTRAL_FACE -> R.drawable.uikit_ic_neutral_face
            UiKitEmoji.EXPLODING_HEAD -> R.drawable.uikit_ic_exploding_head
            UiKitEmoji.NAUSEATED_FACE -> R.drawable.uikit_ic_nauseated_face
            else -> R.drawable.uikit_ic_neutral_face
        }
    }
}

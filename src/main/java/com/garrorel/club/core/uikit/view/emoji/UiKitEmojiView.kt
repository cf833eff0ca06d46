/*
 * A centered, black, auto-sizing text view that shows a single emoji. It routes its input filters,
 * all-caps handling and transformation method through EmojiTextViewHelper, so the androidx emoji
 * library handles the emoji. The emoji is set from the uikit_emoji attribute or through setEmoji,
 * and both a UiKitEmoji value and a raw string end in the same text assignment.
 */
package com.garrorel.club.core.uikit.view.emoji

import android.content.Context
import android.graphics.Color
import android.text.InputFilter
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.emoji.widget.EmojiTextViewHelper
import com.garrorel.club.core.uikit.R

class UiKitEmojiView : AppCompatTextView {

    private var emojiHelper: EmojiTextViewHelper? = null

    constructor(context: Context) : this(context, null)

    /**
     * Supplies uikit_emoji_style as the default style attribute. The delegated constructor already
     * reads the attributes, so they are applied a second time here.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        R.attr.uikit_emoji_style,
    ) {
        attrs?.let { resolveAttrs(it) }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    ) {
        getEmojiHelper().updateTransformationMethod()
        includeFontPadding = false
        gravity = Gravity.CENTER
        setTextColor(Color.BLACK)
        // Text is scaled between 1 and 100 sp in 1 sp steps to fill the view's bounds.
        setAutoSizeTextTypeUniformWithConfiguration(
            MIN_SIZE_SP,
            MAX_SIZE_SP,
            SIZE_GRANULARITY_SP,
            TypedValue.COMPLEX_UNIT_SP,
        )
        attrs?.let { resolveAttrs(it) }
    }

    private fun resolveAttrs(attrs: AttributeSet) {
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.UiKitEmojiView,
        )
        setEmoji(
            UiKitEmoji.values()[ta.getInt(
                R.styleable.UiKitEmojiView_uikit_emoji,
                0,
            )],
        )
        ta.recycle()
    }

    override fun setFilters(filters: Array<InputFilter>) {
        // The emoji helper's filters are added to whatever filters the caller passes in.
        super.setFilters(getEmojiHelper().getFilters(filters))
    }

    override fun setAllCaps(allCaps: Boolean) {
        super.setAllCaps(allCaps)
        getEmojiHelper().setAllCaps(allCaps)
    }

    fun setEmoji(emoji: UiKitEmoji) {
        setEmoji(emoji.code)
    }

    fun setEmoji(code: String) {
        text = code
    }

    // Created lazily: the superclass constructor may call setFilters/setAllCaps before fields are initialized
    private fun getEmojiHelper(): EmojiTextViewHelper {
        if (emojiHelper == null) {
            emojiHelper = EmojiTextViewHelper(this)
        }
        return emojiHelper!!
    }

    companion object {

        private const val MIN_SIZE_SP = 1
        private const val MAX_SIZE_SP = 100
        private const val SIZE_GRANULARITY_SP = 1
    }
}

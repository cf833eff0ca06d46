/*
 * A container with a fixed minimum size and a feeling background that centers one emoji text view.
 * The child is created and added when the field initializes, before any constructor body runs, so
 * createDefault and resolveAttrs can reach it. The emoji comes from the uikit_emoji attribute or
 * from later setEmoji calls.
 */
package com.garrorel.club.core.uikit.view.emoji

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import com.garrorel.club.core.uikit.R
import com.garrorel.club.core.uikit.view.utils.dpToPx
import kotlin.math.roundToInt

class UiKitEmojiFeelingView : FrameLayout {

    private val emojiView: UiKitEmojiView = addEmojiView()

    constructor(context: Context) : super(context) {
        createDefault()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        createDefault()
        attrs?.let { resolveAttrs(it) }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    ) {
        createDefault()
        attrs?.let { resolveAttrs(it) }
    }

    private fun resolveAttrs(attrs: AttributeSet) {
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.UiKitEmojiFeelingView,
        )
        // The attribute is an index into UiKitEmoji.values(). An absent attribute gives 0, which
        // is STAR_STRUCK, and a value of 2 gives NEUTRAL_FACE. Any index past the last entry
        // throws.
        setEmoji(
            UiKitEmoji.values()[ta.getInt(
                R.styleable.UiKitEmojiFeelingView_uikit_emoji,
                0,
            )],
        )
        ta.recycle()
    }

    private fun addEmojiView(): UiKitEmojiView {
        val view =
            UiKitEmojiView(context, null, R.attr.uikit_emoji_feeling_style)
        val params = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT,
            Gravity.CENTER,
        )
        addView(view, params)
        return view
    }

    private fun createDefault() {
        minimumWidth = SIZE_DP.dpToPx().roundToInt()
        minimumHeight = SIZE_DP.dpToPx().roundToInt()
        setBackgroundResource(R.drawable.uikit_emoji_feeling_bg)
    }

    fun setEmoji(emoji: UiKitEmoji) {
        setEmoji(emoji.code)
    }

    fun setEmoji(code: String) {
        emojiView.text = code
    }

    companion object {

        private const val SIZE_DP = 30f
    }
}

/*
 * Builds a flat card-style notification with an emoji, a title, an optional description, an
 * optional action button and an optional close icon. Each constructor sets a fixed corner radius
 * and zero elevation, then inflates the content layout into the card; the attribute-taking
 * constructors then read XML attributes. Those attributes are applied in order: emoji, title,
 * closability, description, button text, and finally colors from a Mode. The child views come from
 * synthetic accessors on the inflated layout, so they exist only after inflation.
 */
package com.garrorel.club.core.uikit.view.notifications

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.garrorel.club.core.uikit.R
import com.garrorel.club.core.uikit.view.emoji.UiKitEmoji
import com.garrorel.club.core.uikit.view.utils.dpToPx
import com.google.android.material.card.MaterialCardView
import kotlinx.android.synthetic.main.uikit_notification_alert_content.view.*
import kotlin.properties.Delegates

class UiKitNotificationAlert : MaterialCardView {

    companion object {
        /**
         * ERROR is the only mode whose description alpha is not fully opaque.
         */
        private const val DEFAULT_DESCRIPTION_ALPHA = 1f
        private const val ERROR_DESCRIPTION_ALPHA = 0.8f
        private const val INFO_DESCRIPTION_ALPHA = 1f
        private const val WARNING_DESCRIPTION_ALPHA = 1f

        /**
         * The radius is 10 dp, converted by dpToPx once and shared by every instance.
         */
        private val cornersRadius = 10f.dpToPx()
    }

    /**
     * The ordinal order is significant because resolveAttrs picks a mode by indexing values() with
     * the integer attribute. Index 0 maps to DEFAULT, so reordering entries changes what existing
     * XML means.
     */
    enum class Mode(
        @ColorRes val bgColorRes: Int,
        @ColorRes val titleColorRes: Int,
        @ColorRes val descriptionColorRes: Int,
        val descriptionAlpha: Float
    ) {
        DEFAULT(
            R.color.uikit_white,
            R.color.uikit_text,
            R.color.uikit_gray_4,
            DEFAULT_DESCRIPTION_ALPHA
        ),
        INFO(
            R.color.uikit_notification_info_bg,
            R.color.uikit_blue,
            R.color.uikit_gray_4,
            INFO_DESCRIPTION_ALPHA
        ),
        WARNING(
            R.color.uikit_notification_warning_bg,
            R.color.uikit_extra_3,
            R.color.uikit_gray_4,
            WARNING_DESCRIPTION_ALPHA
        ),
        ERROR(
            R.color.uikit_error_background,
            R.color.uikit_error,
            R.color.uikit_error,
            ERROR_DESCRIPTION_ALPHA
        );
    }

    /**
     * An observable delegate runs its callback only on assignment, so the close icon keeps its
     * layout visibility until this property is first set.
     */
    var isClosable: Boolean by Delegates.observable(false) { _, _, newValue ->
        closeImageView.isVisible = newValue
    }

    constructor(context: Context) : super(context) {
        radius = cornersRadius
        cardElevation = 0F
        // Inflation must happen before any setter runs, because every setter uses views from this
        // layout.
        inflate(context, R.layout.uikit_notification_alert_content, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        radius = cornersRadius
        cardElevation = 0F
        inflate(context, R.layout.uikit_notification_alert_content, this)
        attrs?.let { resolveAttrs(it) }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        radius = cornersRadius
        cardElevation = 0F
        inflate(context, R.layout.uikit_notification_alert_content, this)
        attrs?.let { resolveAttrs(it) }
    }

    private fun resolveAttrs(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.UiKitNotificationAlert)
        // A missing attribute gives index 0, the first UiKitEmoji entry, and an index beyond the
        // entries throws.
        val emojiCode = UiKitEmoji.values()[typedArray.getInt(
            R.styleable.UiKitNotificationAlert_uikit_emoji,
            0
        )]
        setEmoji(emojiCode)
        typedArray.getString(R.styleable.UiKitNotificationAlert_uikit_title)
            ?.let {
                setTitle(it)
            }
        // This is always assigned when attributes exist, so the close icon is explicitly hidden
        // unless closable is true.
        isClosable = typedArray.getBoolean(R.styleable.UiKitNotificationAlert_uikit_closable, false)
        typedArray.getString(R.styleable.UiKitNotificationAlert_uikit_description)?.let {
            setDescription(it)
        }
        typedArray.getString(R.styleable.UiKitNotificationAlert_uikit_button_text)?.let {
            setActionButtonText(it)
        }
        setUpMode(Mode.values()[typedArray.getInt(
            R.styleable.UiKitNotificationAlert_uikit_notification_mode,
            0
        )])
        // The TypedArray is recycled only after all attributes have been read.
        typedArray.recycle()
    }

    fun setEmoji(emoji: UiKitEmoji) {
        setEmoji(emoji.code)
    }

    /**
     * The text emoji view and the image view are mutually exclusive. The two faces listed here
     * turn on the image and hide the text, and every other code does the opposite.
     */
    fun setEmoji(code: String) {
        // These faces are shown as drawables instead of emoji text
        if (code == UiKitEmoji.HUSHED_FACE.code) {
            emojiView.isVisible = false
            ivEmojiView.isVisible = true
            ivEmojiView.setImageResource(R.drawable.uikit_ic_hushed_face)
        } else if (code == UiKitEmoji.NEUTRAL_FACE.code) {
            emojiView.isVisible = false
            ivEmojiView.isVisible = true
            ivEmojiView.setImageResource(R.drawable.uikit_ic_neutral_face)
        } else {
            emojiView.isVisible = true
            ivEmojiView.isVisible = false
            emojiView.setEmoji(code)
        }
    }

    fun setTitle(title: String) {
        titleTextView.text = title
    }

    fun setDescription(description: String?) {
        descriptionTextView.text = description
        // Only null hides the description, so an empty string leaves it visible.
        descriptionTextView.isVisible = description != null
    }

    fun setActionButtonText(text: String?) {
        actionButton.setTitle(text)
        // As with the description, only a null text hides the button.
        actionButton.isVisible = text != null
    }

    fun setOnActionButtonClickListener(listener: View.OnClickListener) {
        actionButton.setOnClickListener(listener)
    }

    fun setOnCloseButtonClickListener(listener: View.OnClickListener) {
        closeImageView.setOnClickListener(listener)
    }

    /**
     * For example, ERROR sets the error background, uses the error color for both title and
     * description, and dims the description to 0.8 alpha.
     */
    private fun setUpMode(mode: Mode) {
        setCardBackgroundColor(ContextCompat.getColor(context, mode.bgColorRes))
        titleTextView.setTextColor(ContextCompat.getColor(context, mode.titleColorRes))
        descriptionTextView.setTextColor(ContextCompat.getColor(context, mode.descriptionColorRes))
        descriptionTextView.alpha = mode.descriptionAlpha
    }
}

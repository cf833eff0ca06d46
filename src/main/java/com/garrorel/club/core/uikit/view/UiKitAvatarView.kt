/*
 * Shows a fixed-size square avatar: a circular bitmap when one is set, otherwise a text label over
 * a background image, plus an emoji badge pinned to one corner. The caller's bitmap is kept in
 * origBitmap, and setAvatar, size changes and outline changes all end in updateImage, which picks
 * the views to show and the bitmap to draw. When outlined, the avatar is inset by
 * outlineAvatarPadding and shows a center-zoomed copy whose scale depends on size. Each
 * constructor inflates the layout before setting any property, because the property observers look
 * up the child views.
 */
package com.garrorel.club.core.uikit.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import com.garrorel.club.core.uikit.R
import com.garrorel.club.core.uikit.view.emoji.UiKitEmoji
import com.garrorel.club.core.uikit.view.emoji.UiKitEmojiFeelingView
import com.garrorel.club.core.uikit.view.utils.clearAnchors
import com.garrorel.club.core.uikit.view.utils.dpToPx
import de.hdodenhof.circleimageview.CircleImageView
import kotlin.math.roundToInt
import kotlin.properties.Delegates

class UiKitAvatarView : FrameLayout {

    /**
     * value is in pixels and includes AVATAR_PADDING_DP on both sides, e.g. SMALL is 58 + 2 * 2 =
     * 62dp, converted to px and rounded.
     */
    enum class Size(avatarValueDp: Float) {
        SMALL(AVATAR_SIZE_SMALL_DP),
        MEDIUM(AVATAR_SIZE_MEDIUM_DP),
        BIG(AVATAR_SIZE_BIG_DP);

        val value = dpToPx(avatarValueDp + AVATAR_PADDING_DP * 2).roundToInt()
    }

    /**
     * Each direction is connected to the same side of the parent, so the two entries pin the badge
     * to that corner.
     */
    enum class EmojiGravity(val connectDirections: IntArray) {
        START_BOTTOM(intArrayOf(ConstraintSet.START, ConstraintSet.BOTTOM)),
        START_TOP(intArrayOf(ConstraintSet.START, ConstraintSet.TOP)),
        END_TOP(intArrayOf(ConstraintSet.END, ConstraintSet.TOP)),
        END_BOTTOM(intArrayOf(ConstraintSet.END, ConstraintSet.BOTTOM));
    }

    private var origBitmap: Bitmap? = null
    /**
     * Derived from origBitmap and the current size; it is null whenever origBitmap is null.
     */
    private var croppedBitmap: Bitmap? = null

    /**
     * The crop is rebuilt as well as the layout, because avatarCroppedScale is computed from
     * size.value.
     */
    var size by Delegates.observable(Size.SMALL) { _, _, _ ->
        requestLayout()
        updateCroppedBitmap()
    }

    var emojiGravity by Delegates.observable(EmojiGravity.END_BOTTOM) { _, _, newValue ->
        ConstraintSet()
            .apply {
                // Cloning the current constraints keeps the other views as they are. Clearing the
                // emoji view's anchors removes the previous corner before the two new sides are
                // connected.
                clone(findViewById<ConstraintLayout>(R.id.contentLayout))
                clearAnchors(R.id.emojiFeelingView)
                newValue.connectDirections.forEach { direction ->
                    connect(R.id.emojiFeelingView, direction, ConstraintSet.PARENT_ID, direction)
                }
            }
            .applyTo(findViewById(R.id.contentLayout))
    }

    /**
     * After the padding changes, updateImage runs again because the outline decides whether the
     * cropped or original bitmap is drawn.
     */
    var isOutlined by Delegates.observable(false) { _, _, newValue ->
        findViewById<ImageView>(R.id.outlineImageView).isVisible = newValue
        val padding = if (newValue) outlineAvatarPadding else 0
        findViewById<CircleImageView>(R.id.avatarImageView).setPadding(padding, padding, padding, padding)
        findViewById<ImageView>(R.id.textBackgroundImageView).setPadding(padding, padding, padding, padding)
        updateImage()
    }

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.uikit_avatar_content, this)
        // Delegates.observable runs its observer even when the value does not change, so this sets
        // the initial outline visibility and padding.
        isOutlined = false
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.uikit_avatar_content, this)
        isOutlined = false
        if (attrs != null) {
            resolveAttrs(attrs)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.uikit_avatar_content, this)
        isOutlined = false
        if (attrs != null) {
            resolveAttrs(attrs)
        }
    }

    private fun resolveAttrs(attrs: AttributeSet) {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.UiKitAvatarView
        ).let {
            // The attribute's integer is used as the enum ordinal. A missing attribute gives 0,
            // which is SMALL here and START_BOTTOM below, not the property default END_BOTTOM.
            size = Size.values()[it.getInt(R.styleable.UiKitAvatarView_uikit_avatar_size, 0)]
            emojiGravity = EmojiGravity.values()[it.getInt(R.styleable.UiKitAvatarView_uikit_avatar_emoji_gravity, 0)]
            it.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Both the width and the height are forced to size.value with EXACTLY, whatever the parent
        // asks, so the view is always square.
        val size = MeasureSpec.makeMeasureSpec(size.value, MeasureSpec.EXACTLY)
        super.onMeasure(size, size)
    }

    fun setText(text: String) {
        findViewById<TextView>(R.id.textView).text = text
    }

    fun setAvatar(bitmap: Bitmap?) {
        origBitmap = bitmap
        updateCroppedBitmap()
    }

    internal fun updateCroppedBitmap() {
        croppedBitmap = origBitmap?.let { getCroppedBitmap(it) }
        updateImage()
    }

    internal fun updateImage() {
        if (origBitmap == null) {
            findViewById<ImageView>(R.id.textBackgroundImageView).isVisible = true
            findViewById<TextView>(R.id.textView).isVisible = true
            findViewById<CircleImageView>(R.id.avatarImageView).isVisible = false
        } else {
            findViewById<ImageView>(R.id.textBackgroundImageView).isVisible = false
            findViewById<TextView>(R.id.textView).isVisible = false
            findViewById<CircleImageView>(R.id.avatarImageView).isVisible = true
            // The outline takes up outlineAvatarPadding on each side, so the zoomed copy is shown
            // in the smaller circle.
            if (isOutlined) {
                croppedBitmap?.also { findViewById<CircleImageView>(R.id.avatarImageView).setImageBitmap(it) }
            } else {
                origBitmap?.also { findViewById<CircleImageView>(R.id.avatarImageView).setImageBitmap(it) }
            }
        }
    }

    /**
     * Draws the central part of the bitmap, scaled by avatarCroppedScale, stretched over a
     * full-size output. For example, a 100px-wide bitmap at scale 0.9 gives dstCropWidth 90 and
     * cropX 5, so source columns 5 to 95 fill 0 to 100.
     */
    private fun getCroppedBitmap(bitmap: Bitmap): Bitmap {
        val dstRect = Rect(0, 0, bitmap.width, bitmap.height)

        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)

        val dstCropWidth = bitmap.width * avatarCroppedScale
        val dstCropHeight = bitmap.height * avatarCroppedScale

        val cropX = ((bitmap.width - dstCropWidth) / 2f).roundToInt()
        val cropY = ((bitmap.height - dstCropHeight) / 2f).roundToInt()
        val srcRect = Rect(cropX, cropY, bitmap.width - cropX, bitmap.height - cropY)

        val paint = Paint().apply {
            isAntiAlias = true
        }

        canvas.drawBitmap(bitmap, srcRect, dstRect, paint)

        return output
    }

    /**
     * For SMALL this is about (62dp - 8dp) / 62dp ≈ 0.87, before pixel rounding.
     */
    private val avatarCroppedScale: Float
        get() = (size.value - 2 * outlineAvatarPadding).toFloat() / size.value


    fun setEmoji(emoji: UiKitEmoji) {
        setEmoji(emoji.code)
    }

    /**
     * A null code only hides the badge and leaves the emoji it last showed in place.
     */
    fun setEmoji(code: String?) {
        findViewById<UiKitEmojiFeelingView>(R.id.emojiFeelingView).apply {
            if (code != null) {
                setEmoji(code)
            }
            isVisible = code != null
        }

    }

    companion object {

        private const val AVATAR_SIZE_SMALL_DP = 58f
        private const val AVATAR_SIZE_MEDIUM_DP = 80f
        private const val AVATAR_SIZE_BIG_DP = 100f

        private const val AVATAR_PADDING_DP = 2f
        /**
         * Twice AVATAR_PADDING_DP, so it is 4dp on each side, in pixels.
         */
        internal val outlineAvatarPadding = dpToPx(AVATAR_PADDING_DP * 2).roundToInt()
    }
}

/*
 * Shows a client row, with avatar, name and labels inflated from uikit_client_content into this
 * ConstraintLayout. Each setter looks up its child by id and forwards the value, so every
 * constructor inflates the layout before any setter can run.
 */
package com.garrorel.club.core.uikit.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.garrorel.club.core.uikit.R
import com.garrorel.club.core.uikit.view.emoji.UiKitEmoji
import com.garrorel.club.core.uikit.view.labels.UiKitLabelsLayout

class UiKitClientView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.uikit_client_content, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.uikit_client_content, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.uikit_client_content, this)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Only the name text view follows the enabled state; the avatar and labels keep their own.
        findViewById<TextView>(R.id.nameTextView).isEnabled = enabled
    }

    fun setAvatar(bitmap: Bitmap?) {
        findViewById<UiKitAvatarView>(R.id.clientAvatarView).setAvatar(bitmap)
    }

    fun setAvatarIsOutlined(isOutlined: Boolean) {
        findViewById<UiKitAvatarView>(R.id.clientAvatarView).isOutlined = isOutlined
    }

    /**
     * Delegates to the string overload with the emoji's code.
     */
    fun setAvatarEmoji(emoji: UiKitEmoji) {
        setAvatarEmoji(emoji.code)
    }

    fun setAvatarEmoji(code: String?) {
        findViewById<UiKitAvatarView>(R.id.clientAvatarView).setEmoji(code)
    }

    fun setName(name: String) {
        findViewById<TextView>(R.id.nameTextView).text = name
        updateTextForAvatar(name)
    }

    /**
     * Takes the first character of each space-separated word, so "Anna Maria Smith" gives "AMS".
     * Repeated spaces make empty parts, which mapNotNull drops, and nothing limits the length.
     */
    private fun updateTextForAvatar(name: String) {
        val text = name
            .split(" ")
            .mapNotNull { it.firstOrNull() }
            .joinToString("")
        findViewById<UiKitAvatarView>(R.id.clientAvatarView).setText(text)
    }

    fun setLabels(labels: List<UiKitLabelsLayout.Label>) {
        findViewById<UiKitLabelsLayout>(R.id.labelsLayout).setLabels(labels)
        // Setting isVisible to false makes the labels layout GONE when the list is empty, so it
        // takes no space.
        findViewById<UiKitLabelsLayout>(R.id.labelsLayout).isVisible = labels.isNotEmpty()
    }
}

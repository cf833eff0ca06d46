/*
 * Sets up UI kit dependencies, which here means EmojiCompat with the emoji font bundled in the
 * app.
 */
package com.garrorel.club.core.uikit.view

import android.content.Context

import androidx.emoji.bundled.BundledEmojiCompatConfig
import androidx.emoji.text.EmojiCompat

object UiKit {

    fun init(context: Context) {
        initEmoji(context)
    }

    private fun initEmoji(context: Context) {
        // setReplaceAll(true) makes EmojiCompat draw every emoji with the bundled font, not only
        // the ones the system lacks.
        EmojiCompat.init(BundledEmojiCompatConfig(context).setReplaceAll(true))
    }
}

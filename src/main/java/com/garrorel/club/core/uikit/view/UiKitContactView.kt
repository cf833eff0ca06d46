/*
 * Wraps the uikit_contact layout, which every constructor inflates into this ConstraintLayout, and
 * exposes a phone text plus phone, Telegram, WhatsApp, Viber and Skype views. Callers set their
 * text, click listeners and visibility. Each setter looks its child up by id with findViewById at
 * call time, so no child references are cached and the view holds no state of its own. Setters may
 * run in any order once the view exists, and a later call replaces the earlier listener or
 * visibility.
 */
package com.garrorel.club.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrorel.club.core.uikit.R

class UiKitContactView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.uikit_contact, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.uikit_contact, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        View.inflate(context, R.layout.uikit_contact, this)
    }

    /**
     * The text is applied as given, so an empty string leaves the phone view shown but blank; only
     * setPhoneVisibility changes whether it is visible.
     */
    fun setPhone(phone: String) {
        findViewById<TextView>(R.id.phoneTextView).text = phone
    }

    fun setOnPhoneClickListener(onClickListener: View.OnClickListener) {
        findViewById<TextView>(R.id.phoneTextView).setOnClickListener(onClickListener)
    }

    fun setOnTelegramClickListener(onClickListener: View.OnClickListener) {
        findViewById<ImageView>(R.id.telegramImageView).setOnClickListener(onClickListener)
    }

    fun setOnWhatsappClickListener(onClickListener: View.OnClickListener) {
        findViewById<ImageView>(R.id.whatsappImageView).setOnClickListener(onClickListener)
    }

    fun setOnViberClickListener(onClickListener: View.OnClickListener) {
        findViewById<ImageView>(R.id.viberImageView).setOnClickListener(onClickListener)
    }

    fun setOnSkypeClickListener(onClickListener: View.OnClickListener) {
        findViewById<ImageView>(R.id.skypeImageView).setOnClickListener(onClickListener)
    }

    /**
     * Hiding uses GONE rather than INVISIBLE, so a hidden icon gives up its layout space; passing
     * true later restores VISIBLE.
     */
    fun setSkypeVisibility(isVisible: Boolean) {
        findViewById<ImageView>(R.id.skypeImageView).visibility =
            if (isVisible) View.VISIBLE else View.GONE
    }

    fun setWhatsappVisibility(isVisible: Boolean) {
        findViewById<ImageView>(R.id.whatsappImageView).visibility =
            if (isVisible) View.VISIBLE else View.GONE
    }

    fun setTelegramVisibility(isVisible: Boolean) {
        findViewById<ImageView>(R.id.telegramImageView).visibility =
            if (isVisible) View.VISIBLE else View.GONE
    }

    fun setViberVisibility(isVisible: Boolean) {
        findViewById<ImageView>(R.id.viberImageView).visibility =
            if (isVisible) View.VISIBLE else View.GONE
    }

    fun setPhoneVisibility(isVisible: Boolean) {
        findViewById<TextView>(R.id.phoneTextView).visibility =
            if (isVisible) View.VISIBLE else View.GONE
    }
}

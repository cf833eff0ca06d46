/*
 * A rounded, flat card that inflates a notification layout into itself and exposes setters for its
 * title, description, date, button texts and image, plus flags for the button group and dot. Every
 * member finds its child view through findViewById on each call and caches nothing, so each id it
 * uses must exist in uikit_notification_content. The two button getters return the views
 * themselves so callers can attach listeners.
 */
package com.garrorel.club.core.uikit.view.notifications

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import com.garrorel.club.core.uikit.R
import com.garrorel.club.core.uikit.view.utils.dpToPx
import com.google.android.material.card.MaterialCardView
import kotlin.properties.Delegates

class UiKitNotification : MaterialCardView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle)

    /**
     * This runs after the super constructor for all three constructors, so each construction path
     * gets the same radius, elevation and content.
     */
    init {
        radius = cornersRadius
        cardElevation = 0f
        // Passing this as the root attaches the inflated views as children of the card.
        inflate(context, R.layout.uikit_notification_content, this)
    }

    /**
     * The starting value of false does not run the callback, so the group keeps its layout
     * visibility until the first assignment.
     */
    var isButtonVisible: Boolean by Delegates.observable(false) { property, oldValue, newValue ->
        findViewById<Group>(R.id.buttonGroup).isVisible = newValue
    }

    /**
     * As with isButtonVisible, the dot keeps its layout visibility until the first assignment.
     */
    var isNotificationDotVisible: Boolean by Delegates.observable(false) { property, oldValue, newValue ->
        findViewById<ImageView>(R.id.dotImageView).isVisible = newValue
    }

    fun setTitle(title: CharSequence) {
        findViewById<TextView>(R.id.titleTextView).text = SpannableString(title)
    }

    fun setDescription(description: String) {
        findViewById<TextView>(R.id.descriptionTextView).text = description
    }

    fun setDate(date: String) {
        findViewById<TextView>(R.id.dateTextView).text = date
    }

    fun setAcceptButton(title: String) {
        findViewById<Button>(R.id.acceptButton).text = title
    }

    fun setDeclineButton(title: String) {
        findViewById<Button>(R.id.declineButton).text = title
    }

    fun getDeclineButton() : View{
        return findViewById<Button>(R.id.declineButton)
    }

    fun getAcceptedButton() : View {
        return findViewById<Button>(R.id.acceptButton)
    }

    fun setImage(drawable: Drawable) {
        findViewById<ImageView>(R.id.contentImageView).setImageDrawable(drawable)
        // The image view is made visible here, and nothing in this class hides it again.
        findViewById<ImageView>(R.id.contentImageView).isVisible = true
    }

    private companion object {
        /**
         * The 10 dp radius is converted by dpToPx once for the class and reused by every instance.
         */
        val cornersRadius = dpToPx(10f)
    }
}

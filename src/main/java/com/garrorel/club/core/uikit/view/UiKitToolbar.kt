/*
 * A Material toolbar that inflates one of two content layouts into itself, picked by a styled
 * attribute, and then drives a title, an action button, a right icon and a search view found by
 * id. When constructed with attributes, resolveAttrs sets the mode first, because that step
 * assigns the lateinit mode and inflates the layout every later lookup needs. The content type,
 * bold title and the other attributes are applied after that. Content type and bold title only
 * take effect in NORMAL mode.
 */
package com.garrorel.club.core.uikit.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.garrorel.club.core.uikit.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import kotlin.properties.Delegates

class UiKitToolbar : MaterialToolbar {

    /**
     * Stays null unless setContentType runs in NORMAL mode.
     */
    private var contentType: ContentType? = null

    /**
     * Assigned only by setMode; the titleIsBold observer and setContentType read it.
     */
    private lateinit var mode: Mode

    /**
     * The observer runs after each assignment, swapping the title between the medium and regular
     * body styles; in BIG mode the value is only stored.
     */
    var titleIsBold: Boolean by Delegates.observable(false) { _, _, newValue ->
        if (mode == Mode.NORMAL) {
            val style = when (newValue) {
                true -> R.style.UiKit_TextAppearance_Medium_Body
                false -> R.style.UiKit_TextAppearance_Regular_Body
            }
            // API 23 and up has the style-only overload; older levels need the context variant.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                findViewById<TextView>(R.id.toolbarTitleTextView).setTextAppearance(style)
            } else {
                findViewById<TextView>(R.id.toolbarTitleTextView).setTextAppearance(context, style)
            }
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Without attributes no layout is inflated and mode stays unset.
        if (attrs != null) resolveAttrs(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        if (attrs != null) resolveAttrs(attrs)
    }

    private fun resolveAttrs(attrs: AttributeSet) {
        context.obtainStyledAttributes(attrs, R.styleable.UiKitToolbar).apply {
            // The enum attribute is read as an ordinal: 0, the default, gives NORMAL and 1 gives
            // BIG. This must precede the other steps, which read mode or look up inflated views.
            setMode(Mode.values()[getInt(R.styleable.UiKitToolbar_uikit_toolbar_mode, 0)])
            // Ordinal 0, the default, selects TEXT.
            setContentType(ContentType.values()[getInt(R.styleable.UiKitToolbar_uikit_toolbar_content_type, 0)])
            titleIsBold = getBoolean(R.styleable.UiKitToolbar_uikit_title_is_bold, false)
            // The title is only touched when the attribute is present, so the layout's own
            // visibility stands otherwise.
            getString(R.styleable.UiKitToolbar_uikit_title)?.let { setTitle(it) }
            setTitleColor(
                getColor(
                    R.styleable.UiKitToolbar_uikit_titleColor,
                    ContextCompat.getColor(context, R.color.uikit_text)
                )
            )
            getDrawable(R.styleable.UiKitToolbar_uikit_rightActionIcon)?.let { setRightActionIcon(it) }
            getString(R.styleable.UiKitToolbar_uikit_actionText)?.let { setActionText(it) }
            setActionTextColor(
                getColor(
                    R.styleable.UiKitToolbar_uikit_actionTextColor,
                    ContextCompat.getColor(context, R.color.uikit_accent)
                )
            )
            getString(R.styleable.UiKitToolbar_uikit_search_hint)?.let { setSearchHint(it) }
            // Releases the typed array; no reads may follow.
            recycle()
        }
    }

    private fun setMode(mode: Mode) {
        this.mode = mode
        // Attaches the chosen layout as children of this toolbar.
        inflate(context, mode.layoutRes, this)
        if (mode == Mode.BIG) {
            // Zeroes the start and end content insets in BIG mode.
            setContentInsetsRelative(0, 0)
        }
    }

    private fun setContentType(contentType: ContentType) {
        if (mode == Mode.NORMAL) {
            this.contentType = contentType
            // Shows only the child whose id matches; for example, SEARCH shows the search view and
            // hides the title text view.
            findViewById<FrameLayout>(R.id.toolbarContentTypeLayout)
                .children
                .forEach { child ->
                    child.visibility = if (child.id == contentType.idRes) View.VISIBLE else View.GONE
                }
        }
    }

    /**
     * Null hides the title; any other string, even an empty one, shows it.
     */
    fun setTitle(title: String?) {
        findViewById<TextView>(R.id.toolbarTitleTextView).apply {
            visibility = if (title != null) View.VISIBLE else View.GONE
            text = title
        }
    }

    fun setTitleColor(@ColorInt color: Int) {
        findViewById<TextView>(R.id.toolbarTitleTextView).setTextColor(color)
    }

    fun setTitleGravity(gravity: Int) {
        findViewById<TextView>(R.id.toolbarTitleTextView).gravity = gravity
    }

    /**
     * A null icon hides the image view.
     */
    fun setRightActionIcon(icon: Drawable?) {
        findViewById<ImageView>(R.id.toolbarRightActionImageView).apply {
            visibility = if (icon != null) View.VISIBLE else View.GONE
            setImageDrawable(icon)
        }
    }

    /**
     * A null text hides the button.
     */
    fun setActionText(text: String?) {
        findViewById<MaterialButton>(R.id.toolbarActionButton).apply {
            visibility = if (text != null) View.VISIBLE else View.GONE
            this.text = text
        }
    }

    fun setActionTextColor(@ColorInt color: Int) {
        findViewById<MaterialButton>(R.id.toolbarActionButton).setTextColor(color)
    }

    /**
     * Replaces any earlier listener on the icon.
     */
    fun setOnRightActionIconClickListener(action: () -> Unit) {
        findViewById<ImageView>(R.id.toolbarRightActionImageView)
            .setOnClickListener { action() }
    }

    fun setOnActionTextClickListener(action: () -> Unit) {
        findViewById<MaterialButton>(R.id.toolbarActionButton)
            .setOnClickListener { action() }
    }

    fun setSearchHint(hint: String) {
        findViewById<UiKitSearchView>(R.id.toolbarSearchView).setHint(hint)
    }

    fun setOnSearchQueryChangedListener(listener: UiKitSearchView.OnQueryChangedListener) {
        findViewById<UiKitSearchView>(R.id.toolbarSearchView).setOnQueryChangedListener(listener)
    }

    /**
     * Each mode carries the layout that setMode inflates.
     */
    enum class Mode(@LayoutRes val layoutRes: Int) {
        NORMAL(R.layout.uikit_toolbar_content),
        BIG(R.layout.uikit_toolbar_big_content)
    }

    /**
     * Each type names the child id that setContentType leaves visible.
     */
    enum class ContentType(@IdRes val idRes: Int) {
        TEXT(R.id.toolbarTitleTextView),
        SEARCH(R.id.toolbarSearchView)
    }
}

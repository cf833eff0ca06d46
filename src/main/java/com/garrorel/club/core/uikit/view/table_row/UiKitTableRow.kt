/*
 * A configurable list-row view that inflates a fixed child layout and exposes observable
 * properties, each of which pushes its new value straight into a child found by id. The
 * constructor inflates the layout first, sets the minimum height, then reads XML attributes
 * through the same property setters, so attribute order matters. The text and startLabel
 * properties are combined into whichever text view isTwoLines selects. The title and isTwoLines
 * properties drive the minimum height. The start slot shows at most one child per StartViewType,
 * and the checkbox and radio types forward whole-row clicks to that button.
 */
package com.garrorel.club.core.uikit.view.table_row

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import com.garrorel.club.core.uikit.R
import com.garrorel.club.core.uikit.view.UiKitDivider
import com.garrorel.club.core.uikit.view.emoji.UiKitEmoji
import com.garrorel.club.core.uikit.view.emoji.UiKitEmojiFeelingView
import com.garrorel.club.core.uikit.view.labels.UiKitLabelsLayout
import com.garrorel.club.core.uikit.view.utils.dpToPx
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.switchmaterial.SwitchMaterial
import de.hdodenhof.circleimageview.CircleImageView
import kotlin.math.roundToInt
import kotlin.properties.Delegates

class UiKitTableRow : FrameLayout {

    companion object {
        /**
         * Minimum heights in dp, converted in updateHeight. The 60 value applies when the row has
         * two lines or a title.
         */
        private const val BIG_MIN_HEIGHT_DP = 60f
        private const val NORMAL_MIN_HEIGHT_DP = 48f
    }

    /**
     * The viewId matches a child of startViewLayout. NONE has no child and hides the whole
     * container. resolveAttrs picks a constant by its ordinal, so reordering the constants changes
     * which type an XML integer selects.
     */
    enum class StartViewType(@IdRes val viewId: Int?) {
        NONE(null),
        CHECKBOX(R.id.checkbox),
        RADIO_BUTTON(R.id.radioButton),
        IMAGE(R.id.startImageView),
        EMOJI_FEELING(R.id.emojiFeelingView),
        COLOR(R.id.colorImageView),
    }

    /**
     * Runs on every assignment, even of the same value. It shows the container, hides every child
     * except the one for the new type, then either shows that child or, for NONE, hides the
     * container again.
     */
    var startViewType: StartViewType by Delegates.observable(StartViewType.NONE) { _, oldType, newType ->

        findViewById<FrameLayout>(R.id.startViewLayout).visibility = View.VISIBLE

        // Скрываем все view слева кроме одной для текущего режима
        findViewById<FrameLayout>(R.id.startViewLayout).children
            .filter { it.id != newType.viewId }
            .forEach { it.visibility = View.GONE }


        if (newType.viewId != null) {
            findViewById<FrameLayout>(R.id.startViewLayout).findViewById<View>(newType.viewId).visibility = View.VISIBLE
        } else {
            findViewById<FrameLayout>(R.id.startViewLayout).visibility = View.GONE
        }

        // Inside the observable callback the property already holds newType. For CHECKBOX or
        // RADIO_BUTTON, tapping anywhere on the row clicks the button and toggles it.
        getCheckableView(startViewType)?.let { checkableView ->
            setOnClickListener { checkableView.performClick() }
        } ?: run {
            // The row listener is cleared only when the old type had installed one. For example,
            // CHECKBOX to IMAGE clears it, while IMAGE to COLOR keeps any listener the caller set.
            if (getCheckableView(oldType) != null) setOnClickListener(null)
        }
    }

    /**
     * The initial 0 is never applied, because the callback runs only on assignment. resolveAttrs
     * assigns white when the attribute is absent.
     */
    @get:ColorInt
    var startColor: Int by Delegates.observable(0) { _, _, newColor ->
        findViewById<CircleImageView>(R.id.colorImageView).setImageDrawable(ColorDrawable(newColor))
    }

    /**
     * updateHeight reads the property, which already holds newTitle. A null title hides the title
     * view.
     */
    var title: String? by Delegates.observable(null) { _, _, newTitle ->
        updateHeight()

        findViewById<TextView>(R.id.titleTextView).let {
            it.text = newTitle
            it.isVisible = newTitle != null
        }
    }

    var text: CharSequence? by Delegates.observable(null) { _, _, _ -> updateTextAndLabel() }

    @get:ColorInt
    var textColor: Int by Delegates.observable(0) { _, _, newColor ->
        findViewById<TextView>(R.id.textView).setTextColor(newColor)
        findViewById<TextView>(R.id.twoLinesTextView).setTextColor(newColor)
    }

    var startLabel: String? by Delegates.observable(null) { _, _, _ -> updateTextAndLabel() }

    var endLabel: String? by Delegates.observable(null) { _, _, newLabel ->
        findViewById<TextView>(R.id.endLabelTextView).let {
            it.text = newLabel
            it.isVisible = newLabel != null
        }
    }

    var endLabelIsAccent: Boolean by Delegates.observable(false) { _, _, newIsAccent ->
        val colorRes = if (newIsAccent) R.color.uikit_accent else R.color.uikit_gray_4
        val endLabelColor = ContextCompat.getColor(context, colorRes)

        findViewById<TextView>(R.id.endLabelTextView).setTextColor(endLabelColor)
    }

    var switchIsVisible: Boolean by Delegates.observable(false) { _, _, newIsVisible ->
        findViewById<SwitchMaterial>(R.id.switchView).isVisible = newIsVisible
    }

    /**
     * Height is recomputed on every assignment, but the text moves only on a real change.
     */
    var isTwoLines: Boolean by Delegates.observable(false) { _, oldIsTwoLines, newIsTwoLines ->

        updateHeight()

        // Если смена состояния - то нужно поменять текст
        if (oldIsTwoLines != newIsTwoLines) {
            // Clears the view that becomes inactive. For example, going false to true empties
            // textView, and updateTextAndLabel then fills twoLinesTextView without the start
            // label.
            findViewById<TextView>(if (newIsTwoLines) R.id.textView else R.id.twoLinesTextView).text = ""
            updateTextAndLabel()
        }
    }

    var dividerIsVisible: Boolean by Delegates.observable(true) { _, _, newIsVisible ->
        findViewById<UiKitDivider>(R.id.divider).isVisible = newIsVisible
    }

    /**
     * All setters use findViewById, so inflation must come before updateHeight and resolveAttrs.
     * With no attributes the row starts at the 48 dp height.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle) {
        inflate(context, R.layout.uikit_table_row_content, this)
        updateHeight()
        attrs?.let { resolveAttrs(it) }
    }

    /**
     * Not stored. It reads false and ignores writes unless the start type is CHECKBOX or
     * RADIO_BUTTON, so startViewType must be set first.
     */
    var isChecked: Boolean
        get() = getCheckableView(startViewType)?.isChecked ?: false
        set(value) { getCheckableView(startViewType)?.isChecked = value }

    private fun getActiveTextView(): TextView {
        return if (isTwoLines) {
            findViewById(R.id.twoLinesTextView)
        } else {
            findViewById(R.id.textView)
        }
    }

    private fun resolveAttrs(attributeSet: AttributeSet) {
        context.obtainStyledAttributes(attributeSet, R.styleable.UiKitTableRow).apply {

            // An integer outside the enum's ordinal range throws. The default 0 selects NONE.
            startViewType = StartViewType.values()[getInt(R.styleable.UiKitTableRow_uikit_start_view_type, 0)]

            getDrawable(R.styleable.UiKitTableRow_uikit_start_drawable)?.let { setStartDrawable(it) }
            // The default index 0 selects the first UiKitEmoji constant.
            setEmoji(UiKitEmoji.values()[getInt(R.styleable.UiKitTableRow_uikit_emoji, 0)])
            startColor = getColor(R.styleable.UiKitTableRow_uikit_start_color, Color.WHITE)

            title = getString(R.styleable.UiKitTableRow_uikit_title)
            text = getString(R.styleable.UiKitTableRow_uikit_text)

            textColor = getColor(R.styleable.UiKitTableRow_uikit_text_color, ContextCompat.getColor(context, R.color.uikit_text))
            startLabel = getString(R.styleable.UiKitTableRow_uikit_start_label)
            endLabel = getString(R.styleable.UiKitTableRow_uikit_end_label)
            endLabelIsAccent = getBoolean(R.styleable.UiKitTableRow_uikit_end_label_is_accent, false)

            // A missing attribute passes null, which hides the end image.
            setEndDrawable(getDrawable(R.styleable.UiKitTableRow_uikit_end_drawable))
            switchIsVisible = getBoolean(R.styleable.UiKitTableRow_uikit_switch_visible, false)

            // These go through the overrides below. isChecked and isEnabled follow startViewType
            // so they reach the right button.
            isSelected = getBoolean(R.styleable.UiKitTableRow_uikit_selected, false)
            isChecked = getBoolean(R.styleable.UiKitTableRow_uikit_checked, false)
            isEnabled = getBoolean(R.styleable.UiKitTableRow_uikit_enabled, true)

            // Set last so that text and startLabel are already stored. A change to true then
            // re-renders them into the two-line view.
            isTwoLines = getBoolean(R.styleable.UiKitTableRow_uikit_two_lines, false)

            // Every attribute is read before the typed array is released.
            recycle()
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // The selected state is mirrored by the visibility of a separate image.
        findViewById<ImageView>(R.id.selectedImageView).isVisible = selected
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Only the button of the current start type receives the enabled state.
        getCheckableView(startViewType)?.isEnabled = enabled
    }

    fun setEmoji(emoji: UiKitEmoji) = setEmoji(emoji.code)

    fun setEmoji(code: String) {
        findViewById<UiKitEmojiFeelingView>(R.id.emojiFeelingView).setEmoji(code)
    }

    /**
     * A null drawable from the resource lookup simply clears the image.
     */
    fun setStartDrawable(@DrawableRes drawableResId: Int) = setStartDrawable(drawable = ContextCompat.getDrawable(context, drawableResId))

    fun setStartDrawable(drawable: Drawable?) {
        findViewById<ImageView>(R.id.startImageView).setImageDrawable(drawable)
    }

    fun setEndDrawable(@DrawableRes drawableResId: Int) = setEndDrawable(drawable = ContextCompat.getDrawable(context, drawableResId))

    fun setEndDrawable(drawable: Drawable?) {
        findViewById<ImageView>(R.id.endImageView).also {
            it.setImageDrawable(drawable)
            // A null drawable hides the end image, so it takes no space.
            it.isVisible = drawable != null
        }
    }

    fun setLabels(labels: List<UiKitLabelsLayout.Label>) {
        findViewById<UiKitLabelsLayout>(R.id.labelsLayout).also {
            it.setLabels(labels)
            // An empty list hides the labels layout entirely.
            it.isVisible = labels.isNotEmpty()
        }
    }

    fun setOnCheckedListener(listener: CompoundButton.OnCheckedChangeListener?) {
        // The listener is attached to the button of the current start type and is dropped when
        // that type has no button.
        getCheckableView(startViewType)?.setOnCheckedChangeListener(listener)
    }

    fun setOnEndDrawableClickListener(listener: OnClickListener?) {
        findViewById<ImageView>(R.id.endImageView).setOnClickListener(listener)
    }

    private fun updateHeight() {
        // Example: a title of "Name" or two-line mode gives 60 dp converted to pixels and rounded.
        // Otherwise the row gets 48 dp.
        val minHeight = dpToPx(if (isTwoLines || title != null) BIG_MIN_HEIGHT_DP else NORMAL_MIN_HEIGHT_DP).roundToInt()

        findViewById<ConstraintLayout>(R.id.contentLayout).setMinHeight(minHeight)
    }

    private fun updateTextAndLabel() {

        // Применяем стартовую метку, когда она есть и текст отображается в одну строку
        if (startLabel != null && !isTwoLines) {
            // Example: text "Plan" and startLabel "Pro" give "Plan Pro", length 8, so the span
            // covers 5 to 8. A null text yields " Pro".
            val fullText = "${text?.toString().orEmpty()} $startLabel"
            val labelStartIndex = fullText.length - startLabel!!.length
            val labelEndIndex = labelStartIndex + startLabel!!.length
            getActiveTextView().text = SpannableString(fullText).apply {
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.uikit_gray_4)),
                    labelStartIndex,
                    labelEndIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } else {
            // In two-line mode, or without a label, the start label is dropped and the text is
            // shown as is.
            getActiveTextView().text = text
        }
    }

    /**
     * Возвращает [CompoundButton], в зависимости от режима отображения левого компонента
     */
    private fun getCheckableView(type: StartViewType): CompoundButton? =
        when (type) {
            // Only these two types map to a CompoundButton. Every other type returns null, which
            // disables row-click forwarding and checked state.
            StartViewType.CHECKBOX -> findViewById<MaterialCheckBox>(R.id.checkbox)
            StartViewType.RADIO_BUTTON -> findViewById<MaterialRadioButton>(R.id.radioButton)
            else -> null
        }
}

/*
 * Builds a Material alert dialog that uses a picker theme overlay by default. It adds a title
 * whose trailing unit is drawn in gray Rubik regular, while the rest keeps the dialog's title
 * style.
 */
package com.garrorel.club.core.uikit.view.pickers

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.garrorel.club.core.uikit.R
import com.garrorel.club.core.uikit.view.span.CustomTypefaceSpan
import com.google.android.material.dialog.MaterialAlertDialogBuilder

open class UiKitValuePickerDialogBuilder: MaterialAlertDialogBuilder {
    /**
     * Without an explicit overlay, UiKit_ValuePicker_ThemeOverlay is applied.
     */
    constructor(context: Context): this(context, R.style.UiKit_ValuePicker_ThemeOverlay)

    constructor(context: Context, @StyleRes overrideThemeResId: Int): super(context, overrideThemeResId)

    fun setTitleWithUnit(title: String, unit: String): UiKitValuePickerDialogBuilder {
        val fullTitle = "$title, $unit"
        // The unit is always the suffix, so search from the end
        val start = fullTitle.lastIndexOf(unit)
        // For the title "Weight" and the unit "kg", the text is "Weight, kg", start is 8 and end
        // is 10, so only "kg" receives both spans.
        val end = start + unit.length
        val color = ForegroundColorSpan(ContextCompat.getColor(context, R.color.uikit_gray_3))
        val typeface = CustomTypefaceSpan(ResourcesCompat.getFont(context, R.font.rubik_regular))
        val span = SpannableString(fullTitle)
        span.setSpan(color, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(typeface, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        setTitle(span)
        // Returns this so the call can be chained with the other builder methods.
        return this
    }
}

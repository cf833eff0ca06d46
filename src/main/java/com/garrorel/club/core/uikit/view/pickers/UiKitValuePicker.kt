/*
 * Styles a NumberPicker from the shawnlin library identically in all three constructors, with a
 * wrapping wheel, a transparent divider, gray text and an accent-colored selection in Rubik
 * regular at one fixed size. On top of that it adds a string mode. setStringValues maps a list of
 * labels onto the numeric range 0 to size minus one. stringValue and the string listener turn a
 * numeric value back into its label by indexing displayedValues. The styling block is repeated in
 * every constructor, so a change to it must be made in each.
 */
package com.garrorel.club.core.uikit.view.pickers

import android.content.Context
import android.util.AttributeSet

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.garrorel.club.core.uikit.R
import com.garrorel.club.core.uikit.view.utils.spToPx
import com.shawnlin.numberpicker.NumberPicker

class UiKitValuePicker : NumberPicker {
    constructor(context: Context) : super(context) {
        minValue = 0
        value = 0
        wrapSelectorWheel = true
        setDividerColor(ContextCompat.getColor(context, android.R.color.transparent))
        setTextColor(ContextCompat.getColor(context, R.color.uikit_gray_3))
        // Normal and selected text share the same 22 sp size converted to pixels, so the selected
        // item stands out by color only.
        textSize = spToPx(TEXT_SIZE_SP)
        setSelectedTextColor(ContextCompat.getColor(context, R.color.uikit_accent))
        selectedTextSize = spToPx(TEXT_SIZE_SP)
        typeface = ResourcesCompat.getFont(context, R.font.rubik_regular)
        setSelectedTypeface(ResourcesCompat.getFont(context, R.font.rubik_regular))
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        minValue = 0
        value = 0
        wrapSelectorWheel = true
        setDividerColor(ContextCompat.getColor(context, android.R.color.transparent))
        setTextColor(ContextCompat.getColor(context, R.color.uikit_gray_3))
        textSize = spToPx(TEXT_SIZE_SP)
        setSelectedTextColor(ContextCompat.getColor(context, R.color.uikit_accent))
        selectedTextSize = spToPx(TEXT_SIZE_SP)
        typeface = ResourcesCompat.getFont(context, R.font.rubik_regular)
        setSelectedTypeface(ResourcesCompat.getFont(context, R.font.rubik_regular))
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        minValue = 0
        value = 0
        wrapSelectorWheel = true
        setDividerColor(ContextCompat.getColor(context, android.R.color.transparent))
        setTextColor(ContextCompat.getColor(context, R.color.uikit_gray_3))
        textSize = spToPx(TEXT_SIZE_SP)
        setSelectedTextColor(ContextCompat.getColor(context, R.color.uikit_accent))
        selectedTextSize = spToPx(TEXT_SIZE_SP)
        typeface = ResourcesCompat.getFont(context, R.font.rubik_regular)
        setSelectedTypeface(ResourcesCompat.getFont(context, R.font.rubik_regular))
    }

    fun setStringValues(
        values: List<String>,
        selected: Int? = null
    ) {
        // Clears the previous labels before the range changes, so an old array is never paired
        // with the new min and max; the new array is assigned only once maxValue matches it.
        displayedValues = null
        minValue = 0
        // For ["a","b","c"] this gives the range 0..2, and a null selected then picks "a".
        maxValue = values.size - 1
        displayedValues = values.toTypedArray()
        value = selected ?: 0
    }

    fun setOnStringValueChangedListener(action: (String) -> Unit) {
        // newVal indexes the labels directly, which matches only while minValue stays 0 as
        // setStringValues leaves it.
        setOnValueChangedListener { _, _, newVal -> action(displayedValues[newVal]) }
    }

    val stringValue: String
        get() {
            return displayedValues[value]
        }

    companion object {
        private const val TEXT_SIZE_SP = 22f
    }
}

/*
 * Wraps two UiKitValuePicker wheels, inflated from one layout as leftValuePicker and
 * rightValuePicker, and exposes paired left and right setters, getters and listeners for their
 * range, numeric value and string labels. Each public member names a side and forwards to a
 * private helper that takes a Picker constant. getView turns that constant into the child view by
 * ID on every call, so no view references are stored. The children exist only after a constructor
 * has inflated the layout, so every accessor depends on that step.
 */
package com.garrorel.club.core.uikit.view.pickers

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.garrorel.club.core.uikit.R
import com.shawnlin.numberpicker.NumberPicker

class UiKitTwoValuesPicker : FrameLayout {

    constructor(context: Context) : super(context) {
        // Each constructor inflates the same layout into this FrameLayout; getView relies on it
        // for both child IDs.
        inflate(context, R.layout.uikit_two_values_picker, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.uikit_two_values_picker, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.uikit_two_values_picker, this)
    }

    fun setLeftValues(min: Int, max: Int) {
        setValues(Picker.LEFT, min, max)
    }

    fun setRightValues(min: Int, max: Int) {
        setValues(Picker.RIGHT, min, max)
    }

    private fun setValues(picker: Picker, min: Int, max: Int) {
        val view = getView(picker)
        view.minValue = min
        view.maxValue = max
    }

    var leftValue: Int
        get() = getView(Picker.LEFT).value
        set(value) {
            getView(Picker.LEFT).value = value
        }

    var rightValue: Int
        get() = getView(Picker.RIGHT).value
        set(value) {
            getView(Picker.RIGHT).value = value
        }


    fun setOnLeftValueChangedListener(listener: NumberPicker.OnValueChangeListener) {
        setOnValueChangedListener(Picker.LEFT, listener)
    }

    fun setOnRightValueChangedListener(listener: NumberPicker.OnValueChangeListener) {
        setOnValueChangedListener(Picker.RIGHT, listener)
    }

    private fun setOnValueChangedListener(picker: Picker, listener: NumberPicker.OnValueChangeListener) {
        getView(picker).setOnValueChangedListener(listener)
    }

    /**
     * selected is an index into values; null selects the first entry.
     */
    fun setLeftStringValues(values: List<String>, selected: Int? = null) {
        setStringValues(Picker.LEFT, values, selected)
    }

    fun setRightStringValues(values: List<String>, selected: Int? = null) {
        setStringValues(Picker.RIGHT, values, selected)
    }

    private fun setStringValues(picker: Picker, values: List<String>, selected: Int?) {
        getView(picker).setStringValues(values, selected)
    }

    /**
     * The callback receives the newly selected label rather than its index.
     */
    fun setOnLeftStringValueChangedListener(action: (String) -> Unit) {
        setOnStringValueChangedListener(Picker.LEFT, action)
    }

    fun setOnRightStringValueChangedListener(action: (String) -> Unit) {
        setOnStringValueChangedListener(Picker.RIGHT, action)
    }

    private fun setOnStringValueChangedListener(picker: Picker, action: (String) -> Unit) {
        getView(picker).setOnStringValueChangedListener(action)
    }

    /**
     * Uses the current value as an index into the labels, which matches positions because
     * setStringValues sets minValue to 0; for labels ["S","M","L"] and leftValue 1 this returns
     * "M".
     */
    val leftStringValue: String
        get() = getView(Picker.LEFT).displayedValues[leftValue]

    val rightStringValue: String
        get() = getView(Picker.RIGHT).displayedValues[rightValue]

    /**
     * Looks the child up by ID on each call instead of caching it; the declared return type fixes
     * it as UiKitValuePicker.
     */
    private fun getView(picker: Picker): UiKitValuePicker = when (picker) {
        Picker.LEFT -> findViewById(R.id.leftValuePicker)
        Picker.RIGHT -> findViewById(R.id.rightValuePicker)
    }

    enum class Picker {
        LEFT,
        RIGHT
    }
}

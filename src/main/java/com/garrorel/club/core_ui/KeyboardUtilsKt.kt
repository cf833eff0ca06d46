/*
 * Activity and Fragment helpers that show or hide the soft keyboard and choose how the window
 * reacts to it. Hiding uses a view's window token and then clears its focus, while showing first
 * gives the view focus.
 */
package com.garrorel.club.core_ui

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

fun Activity.hideKeyboard(
    view: View? = null,
) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The focused view comes first and the passed view second; a new View is the fallback when
    // neither exists.
    val targetView = currentFocus ?: view ?: View(this)
    imm.hideSoftInputFromWindow(
        targetView.windowToken,
        0,
    )
    targetView.clearFocus()
}

fun Activity.showKeyboard(
    view: View,
) {
    view.requestFocus()
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
        view,
        InputMethodManager.SHOW_IMPLICIT,
    )
}

/**
 * The keyboard pans the window over the content instead of resizing it.
 */
fun Fragment.setSoftInputModeAsAdjustPan() {
    // Both setters act on the host activity's window, so the mode lasts beyond this fragment.
    requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
}

/**
 * The window shrinks above the keyboard.
 */
fun Fragment.setSoftInputModeAsAdjustResize() {
    requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
}

/*
 * Hides or shows the soft keyboard for an Activity through its InputMethodManager.
 */
package com.garrorel.club.core.uikit.view.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

fun Activity.hideKeyboard(view: View? = null) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Prefers the currently focused view, then the passed view, then a new View created only to
    // supply a window token.
    val targetView = currentFocus ?: view ?: View(this)
    imm.hideSoftInputFromWindow(targetView.windowToken, 0)
    targetView.clearFocus()
}

fun Activity.showKeyboard(view: View) {
    // Focus is requested before showSoftInput so the keyboard targets this view.
    view.requestFocus()
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

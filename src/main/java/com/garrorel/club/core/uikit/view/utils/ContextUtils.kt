/*
 * Finds the Activity behind a Context by walking the chain of ContextWrapper base contexts. It
 * returns null if the chain reaches a non-wrapper without meeting an Activity.
 */
package com.garrorel.club.core.uikit.view.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

fun Context.getActivity(): Activity? {
    var context: Context = this
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    return null
}

/*
 * Fills a new DisplayMetrics from the activity's default display through the deprecated getMetrics
 * call and returns it.
 */
package com.garrorel.club.core_ui

import android.app.Activity
import android.util.DisplayMetrics

fun Activity.getScreenMetrics(): DisplayMetrics {
    val displayMetrics = DisplayMetrics()
    @Suppress("DEPRECATION")
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    return displayMetrics
}

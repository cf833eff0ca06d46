package com.garrorel.club.core.uikit.view.utils

import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.roundToInt

/**
 * Converts by the display density of the system resources, so no Context is needed.
 */
fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

@JvmName("floatDpToPx")
fun Float.dpToPx(): Float = dpToPx(this)

fun dpToPxInt(dp: Float): Int = dpToPx(dp).roundToInt()

@JvmName("floatDpToPxInt")
fun Float.dpToPxInt(): Int = dpToPxInt(this)

fun spToPx(sp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().displayMetrics)

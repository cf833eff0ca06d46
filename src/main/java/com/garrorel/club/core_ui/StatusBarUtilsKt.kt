/*
 * Fragment properties for the host activity's status bar colour and its light status bar flag,
 * which is kept among the decor view's system UI visibility bits. Reads and writes use
 * requireActivity, so the fragment must be attached.
 */
package com.garrorel.club.core_ui

import android.view.View
import androidx.fragment.app.Fragment

private val lightStatusBarFlag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

var Fragment.statusBarColor: Int
    get() {
        return requireActivity().window.statusBarColor
    }
    set(color) {
        requireActivity().window.statusBarColor = color
    }

var Fragment.isLightStatusBar: Boolean
    get() {
        val flags = requireActivity().window.decorView.systemUiVisibility
        return flags and lightStatusBarFlag != 0
    }
    set(isLight) {
        val decorView = requireActivity().window.decorView
        var flags = decorView.systemUiVisibility

        // Only the light bit changes, and every other visibility flag is written back as it was
        // read.
        flags = if (isLight) {
            flags or lightStatusBarFlag
        } else {
            flags and lightStatusBarFlag.inv()
        }
        decorView.systemUiVisibility = flags
    }

/*
 * Fragment properties that read and write the host activity's navigation bar colour and its
 * light-bar flag in the decor view's system UI visibility bits. Each access goes through
 * requireActivity, so it throws when the fragment is not attached.
 */
package com.garrorel.club.core_ui

import android.view.View
import androidx.fragment.app.Fragment

private val lightNavigationBarFlag = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR

var Fragment.navigationBarColor: Int
    get() {
        return requireActivity().window.navigationBarColor
    }
    set(color) {
        requireActivity().window.navigationBarColor = color
    }

var Fragment.isLightNavigationBar: Boolean
    get() {
        val flags = requireActivity().window.decorView.systemUiVisibility
        return flags and lightNavigationBarFlag != 0
    }
    set(isLight) {
        val decorView = requireActivity().window.decorView
        var flags = decorView.systemUiVisibility

        // The bit is ORed in to set it and ANDed with its inverse to clear it, so other visibility
        // flags are kept.
        flags = if (isLight) {
            flags or (lightNavigationBarFlag)
        } else {
            flags and (lightNavigationBarFlag.inv())
        }
        decorView.systemUiVisibility = flags
    }

/*
 * Smoothly scrolls until the last child's bottom edge plus bottom padding meets the visible
 * bottom.
 */
package com.garrorel.club.core.uikit.view.utils

import android.widget.ScrollView

fun ScrollView.scrollToBottom() {
    val lastChild = getChildAt(childCount - 1)
    val bottom: Int = lastChild.bottom + paddingBottom

    val sy: Int = scrollY
    val sh: Int = height
    // Bottom 1200, scrollY 300, height 600 gives delta 300.
    val delta = bottom - (sy + sh)

    smoothScrollBy(0, delta)
}

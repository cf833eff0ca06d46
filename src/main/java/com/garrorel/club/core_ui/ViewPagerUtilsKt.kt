/*
 * Adds a ViewPager listener that passes only page selections to the action and returns that
 * listener so the caller can remove it later.
 */
package com.garrorel.club.core_ui

import androidx.viewpager.widget.ViewPager

fun ViewPager.onPageChanged(
    action: (position: Int) -> Unit,
): ViewPager.OnPageChangeListener {

    // Scroll offset and scroll state callbacks do nothing.
    val listener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
        ) = Unit

        override fun onPageScrollStateChanged(state: Int) = Unit

        override fun onPageSelected(position: Int) {
            action(position)
        }
    }

    addOnPageChangeListener(listener)

    return listener
}

package com.garrorel.club.core_ui.itemdecorator

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.setItemMargins(
    vertical: Int,
    horizontal: Int
) {
    // Horizontal goes to left and right, vertical to top and bottom. Each call adds another
    // decoration, so repeated calls stack their offsets.
    addItemDecoration(
        MarginItemDecoration(
            vertical,
            horizontal,
            horizontal,
            vertical,
            horizontal,
            vertical
        )
    )
}

fun RecyclerView.setItemMargins(
    vertical: Int,
    horizontal: Int,
    left: Int,
    top: Int,
    right: Int,
    bottom: Int
) {
    addItemDecoration(
        MarginItemDecoration(
            vertical,
            horizontal,
            left,
            top,
            right,
            bottom
        )
    )
}

/*
 * Adds spacing to RecyclerView lists through two extension functions that each register a
 * MarginItemDecoration. The decoration picks each item's offsets from its adapter position and
 * from the orientation of a LinearLayoutManager.
 */
package com.garrorel.club.core_ui.itemdecorator

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Shorthand form: horizontal doubles as the left and right outer edges, and vertical as the top
 * and bottom ones.
 */
fun RecyclerView.setItemMargins(
    vertical: Int,
    horizontal: Int
) {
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

/**
 * Spaces a linear list: vertical (or horizontal, for a horizontal list) goes between neighbouring
 * items, and left, top, right and bottom around the list's outer edges.
 */
class MarginItemDecoration(
    private val vertical: Int,
    private val horizontal: Int,
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // With vertical=8, top=16 and bottom=24 in a vertical list, the first item gets 16 above,
        // the middle items 8 above, and the last also 24 below. A one-item list is both first and
        // last.
        val position = parent.getChildAdapterPosition(view)
        val isFirst = position == 0
        val isLast = position == state.itemCount - 1
        // A missing or non-linear layout manager falls back to the vertical branch.
        if ((parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL) {
            outRect.set(if (isFirst) left else horizontal, top, if (isLast) right else 0, bottom)
        } else {
            outRect.set(left, if (isFirst) top else vertical, right, if (isLast) bottom else 0)
        }
    }
}

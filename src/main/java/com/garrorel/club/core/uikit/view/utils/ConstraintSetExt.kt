/*
 * Removes a view's start, top, end and bottom constraints from the set, leaving its other anchors
 * as they are.
 */
package com.garrorel.club.core.uikit.view.utils

import androidx.constraintlayout.widget.ConstraintSet

fun ConstraintSet.clearAnchors(viewId: Int) {
    clear(viewId, ConstraintSet.START)
    clear(viewId, ConstraintSet.TOP)
    clear(viewId, ConstraintSet.END)
    clear(viewId, ConstraintSet.BOTTOM)
}

/*
 * Stacks table rows vertically on a shared cluster background and keeps each row's divider in step
 * with its position. All three constructors apply the same setup: vertical orientation, the
 * cluster background drawable, vertically centred gravity and a minimum height of 48 dp converted
 * to pixels. Every addView overload first lets LinearLayout insert the child and then recomputes
 * dividers, so the divider state matches the order the new child ended up in.
 */
package com.garrorel.club.core.uikit.view.table_row

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import com.garrorel.club.core.uikit.R
import com.garrorel.club.core.uikit.view.utils.dpToPxInt

open class UiKitTableRowCluster : LinearLayout {

    /**
     * The same four setup steps repeat in each constructor, so a change to one must be copied to
     * the others or views built in code and from XML will differ.
     */
    constructor(context: Context) : super(context) {
        orientation = VERTICAL
        setBackgroundResource(R.drawable.uikit_table_row_cluster_bg)
        gravity = Gravity.CENTER_VERTICAL
        minimumHeight = MIN_HEIGHT_DP.dpToPxInt()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
        setBackgroundResource(R.drawable.uikit_table_row_cluster_bg)
        gravity = Gravity.CENTER_VERTICAL
        minimumHeight = MIN_HEIGHT_DP.dpToPxInt()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = VERTICAL
        setBackgroundResource(R.drawable.uikit_table_row_cluster_bg)
        gravity = Gravity.CENTER_VERTICAL
        minimumHeight = MIN_HEIGHT_DP.dpToPxInt()
    }

    override fun addView(child: View) {
        super.addView(child)
        updateDividers()
    }

    override fun addView(child: View, index: Int) {
        super.addView(child, index)
        updateDividers()
    }

    override fun addView(child: View, width: Int, height: Int) {
        super.addView(child, width, height)
        updateDividers()
    }

    override fun addView(child: View, params: ViewGroup.LayoutParams) {
        super.addView(child, params)
        updateDividers()
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        updateDividers()
    }

    // Every row shows its divider except the last child.
    private fun updateDividers() {
        // With three rows, indexes 0 and 1 show dividers and index 2 hides it; children that are
        // not UiKitTableRow are skipped but still count toward the index, so a non-row last child
        // leaves the row before it with its divider shown.
        children.forEachIndexed { index, child ->
            if (child is UiKitTableRow) {
                child.dividerIsVisible = index != childCount - 1
            }
        }
    }

    companion object {

        /**
         * Minimum height in dp; each constructor converts it with dpToPxInt.
         */
        private const val MIN_HEIGHT_DP = 48f
    }
}

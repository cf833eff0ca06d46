/*
 * Draws a white background behind every visible row so that the list looks like one card. The top
 * corners are rounded on the adapter's first item and the bottom corners on its last. It runs in
 * onDraw, so it paints beneath the children. It also switches the divider of each UiKitTableRow so
 * that only the last row hides it.
 */
package com.garrorel.club.core_ui.itemdecorator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.club.core.uikit.view.table_row.UiKitTableRow
import com.garrorel.club.core.uikit.view.utils.dpToPx
import com.garrorel.club.core_ui.R

class TableRowClusterItemDecoration : RecyclerView.ItemDecoration() {

    companion object {

        /**
         * This is a 10 dp radius converted to pixels once, when the companion object is first
         * used.
         */
        private val cornerRadius = 10f.dpToPx()
    }

    private var isInitWithContext = false

    private val backgroundPaint = Paint()

    /**
     * The colour comes from a resource and needs a Context, so onDraw calls this with the parent's
     * context while isInitWithContext is false.
     */
    private fun initWithContext(context: Context) {
        backgroundPaint.apply {
            color = ContextCompat.getColor(context, R.color.uikit_white)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        if (!isInitWithContext) {
            initWithContext(parent.context)
        }

        parent.children.forEach { child ->
            val bounds = Rect()
            // These bounds include item decoration offsets and margins, so the background also
            // fills the gaps between rows.
            parent.getDecoratedBoundsWithMargins(child, bounds)

            val position = parent.getChildAdapterPosition(child)
            val isFirst = position == 0
            // The count comes from the adapter, not from state. If there is no adapter, the count
            // falls back to 0, which gives -1, so no row counts as last.
            val isLast = position == (parent.adapter?.itemCount ?: 0) - 1

            drawCellBackground(c, RectF(bounds), isFirst, isLast)

            if (child is UiKitTableRow) {
                // The flag is set both ways because recycled rows keep the value they were given
                // at an earlier position.
                child.dividerIsVisible = !isLast
            }
        }
    }

    private fun drawCellBackground(
        canvas: Canvas,
        bounds: RectF,
        roundTop: Boolean,
        roundBottom: Boolean
    ) {
        val topLeftRadius: Float = if (roundTop) cornerRadius else 0f
        val topRightRadius: Float = if (roundTop) cornerRadius else 0f
        val bottomRightRadius: Float = if (roundBottom) cornerRadius else 0f
        val bottomLeftRadius: Float = if (roundBottom) cornerRadius else 0f

        val cellBackgroundPath = Path()
        // The array holds an x and y radius for each corner, clockwise from the top-left. For the
        // first row only, the first four values are the radius and the last four are 0.
        cellBackgroundPath.addRoundRect(
            bounds, floatArrayOf(
                topLeftRadius,
                topLeftRadius,
                topRightRadius,
                topRightRadius,
                bottomRightRadius,
                bottomRightRadius,
                bottomLeftRadius,
                bottomLeftRadius
            ), Path.Direction.CW
        )

        canvas.drawPath(cellBackgroundPath, backgroundPaint)
    }
}

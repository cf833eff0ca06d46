/*
 * A ReplacementSpan that swaps the spanned characters for its own text. getSize reports that
 * text's width, so layout reserves room for it, and draw paints the text at the baseline before
 * stroking a dashed line under it.
 */
package com.garrorel.club.core.uikit.view.span

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.text.style.ReplacementSpan
import androidx.annotation.ColorInt
import kotlin.math.roundToInt

/**
 * Draws text with a dotted line under it: dashes of onLength with gaps of offLength, lineWidth
 * thick, offset below the baseline, in color.
 */
class DottedUnderlineSpan(
    private val text: String,
    @ColorInt private val color: Int,
    private val lineWidth: Float,
    private val onLength: Float,
    private val offLength: Float,
    private val offset: Float
) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        fm?.let { paint.getFontMetricsInt(it) }
        return paint.measureText(this.text).roundToInt()
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        canvas.drawText(this.text, x, y.toFloat(), paint)
        // A copy, so the stroke settings do not change the paint that the layout passes in and
        // reuses.
        val linePaint = Paint(paint).apply {
            color = this@DottedUnderlineSpan.color
            style = Paint.Style.STROKE
            strokeWidth = lineWidth
            pathEffect = DashPathEffect(floatArrayOf(onLength, offLength), 0f)
        }
        // The offset is added to the baseline y, so a positive offset puts the line further below
        // the text.
        val lineY = y + offset
        canvas.drawLine(x, lineY, x + paint.measureText(this.text), lineY, linePaint)
    }
}

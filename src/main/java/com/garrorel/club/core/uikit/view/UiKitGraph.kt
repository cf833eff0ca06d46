/*
 * Draws a circular progress indicator made of a grey background ring, a progress arc that starts
 * at the top and runs clockwise, small dots at the arc's start and end, and a centred percent
 * label. `setGraphProgress` and `setIsEnabled` only change the stored angle, colour ints and label
 * text, then call `invalidate`. `onDraw` copies those colours into the paints on every pass.
 * `onSizeChanged` must run before a meaningful draw, because it builds the square bounds used by
 * every drawing step. A `ValueAnimator` rewrites the angle frame by frame to animate progress
 * changes.
 */
package com.garrorel.club.core.uikit.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.garrorel.club.core.uikit.R
import com.garrorel.club.core.uikit.view.utils.dpToPx
import com.garrorel.club.core.uikit.view.utils.dpToPxInt
import kotlin.math.min

/**
 * Класс описывающий представление компонента Графика
 *
 * Основные режимы контрола
 * - [Mode.GREY] Серый
 * - [Mode.COLOR] Цветной
 */
class UiKitGraph : View {

    // размер текста
    private val textSize = dpToPx(TEXT_SIZE)

    // ширина линии контрола
    private val barWidth = dpToPx(BAR_WIDTH)

    // ширина индикатора
    private val pointWidth = dpToPx(POINT_WIDTH)

    // цвет линии прогресса
    private var progressColor = ContextCompat.getColor(context, R.color.uikit_gray_3)

    // серый цвет
    private var circleColor = ContextCompat.getColor(context, R.color.uikit_gray_1)

    // цвет текста
    private var textColor = ContextCompat.getColor(context, R.color.uikit_gray_3)

    // цвет индикатора
    private var pointColor = ContextCompat.getColor(context, R.color.uikit_gray_4)

    // отступы графика сверху
    private var paddingTop = dpToPx(PADDING)

    // отступы графика снизу
    private var paddingBottom = dpToPx(PADDING)

    // отступы графика слева
    private var paddingLeft = dpToPx(PADDING)

    // отступы графика справа
    private var paddingRight = dpToPx(PADDING)

    // ширина
    private var layoutWidth: Int = 0

    // высота
    private var layoutHeight: Int = 0

    // угл графика
    private var degrees: Int = 0

    // границы фонового круга
    private var rimBounds = RectF()

    // границы дуги прогресса
    private var progressBounds = RectF()

    // кисточка для серого(фон) контрола
    private val circlePaint = Paint().apply {
        // This colour is read once at construction and never reassigned, so the background ring
        // keeps the same grey in both modes.
        color = circleColor
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = barWidth
    }

    // графика с правильным цветом
    private val barPaint = Paint().apply {
        // The colour set here is overwritten from `progressColor` in `onDraw`, and the round cap
        // gives the progress arc rounded ends.
        color = progressColor
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = barWidth
        strokeCap = Paint.Cap.ROUND
    }

    // кисточка для индикатора
    private val centralPointCirclePaint = Paint().apply {
        color = pointColor
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    // кисточка для текста
    private var textPaint: TextPaint = TextPaint().apply {
        color = textColor
        flags = Paint.ANTI_ALIAS_FLAG
        textAlign = Paint.Align.LEFT
        // The qualifier is needed because inside `apply` a plain `textSize` resolves to the
        // `TextPaint`'s own property rather than the view's dp-converted field.
        textSize = this@UiKitGraph.textSize
    }

    /**
     * An empty string draws nothing visible, and null skips text drawing entirely; it stays empty
     * until a progress value is set.
     */
    private var percentText: String? = ""

    /**
     * Режим отображение графика
     *
     * @param [lineColorRes] цвет линии
     * @param [pointColorRes] цвет индикатора
     * @param [textColorRes] цвет текста
     */
    enum class Mode(
        @ColorRes val lineColorRes: Int,
        @ColorRes val pointColorRes: Int,
        @ColorRes val textColorRes: Int
    ) {
        /**
         * Used when `setIsEnabled` receives false.
         */
        GREY(
            lineColorRes = R.color.uikit_gray_3,
            pointColorRes = R.color.uikit_gray_4,
            textColorRes = R.color.uikit_gray_3
        ),
        /**
         * Used when `setIsEnabled` receives true.
         */
        COLOR(
            lineColorRes = R.color.uikit_accent,
            pointColorRes = R.color.uikit_extra_16,
            textColorRes = R.color.uikit_text
        )
    }

    /**
     * @see View.View(Context context)
     */
    constructor(context: Context) : super(context)

    /**
     * @see View.View(Context context, AttributeSet attrs)
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Only the constructors that receive attrs apply styling, so a view built in code keeps
        // the grey field defaults, 0 degrees and an empty label until its setters are called.
        attrs?.let(::resolveAttrs)
    }

    /**
     * @see View.View(Context context, AttributeSet attrs, int defStyleAttr)
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        attrs?.let(::resolveAttrs)
    }

    /**
     * Применение стиля графика из attrs
     */
    private fun resolveAttrs(attrs: AttributeSet) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.UiKitGraph)

        // The defaults select the GREY mode and a progress of 0. That progress gives 0 degrees,
        // which falls in the branch that draws a 10 degree arc with the label "0%".
        setIsEnabled(array.getBoolean(R.styleable.UiKitGraph_uikit_graph_is_enabled, false))
        setGraphProgress(array.getFloat(R.styleable.UiKitGraph_uikit_graph_progress, 0f))

        // A `TypedArray` must be recycled after its values are read.
        array.recycle()
        invalidate()
    }

    /**
     * @see View.onSizeChanged
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        layoutWidth = w
        layoutHeight = h

        setupBounds()

        super.onSizeChanged(w, h, oldw, oldh)
    }

    /**
     * Установка границ графика
     */
    private fun setupBounds() {
        // The drawing area is centred as a square. For example, w=300 and h=200 give minValue 200,
        // xOffset 100 and yOffset 0, so 50 px is added to the left and right paddings.
        val minValue: Int = min(layoutWidth, layoutHeight)
        val xOffset: Int = layoutWidth - minValue
        val yOffset: Int = layoutHeight - minValue

        paddingTop = (getPaddingTop() + (yOffset / 2)).toFloat()
        paddingBottom = (getPaddingBottom() + (yOffset / 2)).toFloat()

        paddingLeft = (getPaddingLeft() + (xOffset / 2)).toFloat()
        paddingRight = (getPaddingRight() + (xOffset / 2)).toFloat()

        val width: Int = width
        val height: Int = height

        // Each edge is inset by the full stroke width. The stroke is centred on the path, so this
        // keeps the whole ring inside the padded square. Both rectangles hold the same
        // coordinates.
        rimBounds = RectF(
            paddingLeft + barWidth,
            paddingTop + barWidth,
            width - paddingRight - barWidth,
            height - paddingBottom - barWidth
        )

        progressBounds = RectF(
            paddingLeft + barWidth,
            paddingTop + barWidth,
            width - paddingRight - barWidth,
            height - paddingBottom - barWidth
        )
    }

    /**
     * @see View.onMeasure
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) = setMeasuredDimension(
        getMeasureDimension(widthMeasureSpec),
        getMeasureDimension(heightMeasureSpec)
    )

    // измерение графика
    private fun getMeasureDimension(measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        return when (mode) {
            MeasureSpec.EXACTLY -> size
            // Under `AT_MOST` the size limit is ignored, and the view asks for 80 dp converted to
            // pixels.
            MeasureSpec.AT_MOST, MeasureSpec.UNSPECIFIED -> dpToPxInt(MEASURE_DIMENSION)
            else -> size
        }
    }

    /**
     * @see View.onDraw
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // `setIsEnabled` changes only the int fields, so the paints pick up the current mode here
        // on every draw.
        barPaint.color = progressColor
        centralPointCirclePaint.color = pointColor
        textPaint.color = textColor

        drawProgressBar(canvas)
        drawProgressPoints(canvas)
        drawPercentText(canvas)
    }

    // рисует фоновый круг и дугу прогресса
    private fun drawProgressBar(canvas: Canvas) {
        canvas.drawArc(rimBounds, 0f, MAX_DEGREES, false, circlePaint)
        // In Canvas angles 0 is three o'clock and positive values sweep clockwise. The ring is a
        // full 360 degrees, while the arc starts at -90, the top, and sweeps the current degrees.
        canvas.drawArc(progressBounds, START_DEGREES, degrees.toFloat(), false, barPaint)
    }

    // рисует индикаторы в начале и в конце дуги прогресса
    private fun drawProgressPoints(canvas: Canvas) {
        // This start dot sits at the top centre of the ring with a radius of `pointWidth`.
        canvas.drawCircle(
            width / 2 + pointWidth / 2,
            rimBounds.top,
            pointWidth,
            centralPointCirclePaint
        )

        // This is half the rim width, which is the radius of the arc's path.
        val diameter = ((rimBounds.right - rimBounds.left) / 2)
        val center_x = layoutWidth / 2
        val center_y = layoutHeight / 2
        // The end point is found on the circle at angle degrees-90, converted to radians as
        // PI*angle/180. For example, degrees 90 gives angle 0, so the dot lands at
        // (center_x+diameter, center_y), the right side. At the minimum of 10 degrees only the top
        // dot is drawn.
        if (degrees > DEFAULT_DEGREES) {
            val x =
                (center_x + diameter * (Math.cos(Math.PI * (degrees - 90) / HALF_TURN_DEGREES)).toFloat())
            val y =
                (center_y + diameter * (Math.sin(Math.PI * (degrees - 90) / HALF_TURN_DEGREES)).toFloat())
            canvas.drawCircle(
                x,
                y,
                pointWidth,
                centralPointCirclePaint
            )
        }
    }

    // установка текста
    private fun drawPercentText(canvas: Canvas) {
        percentText?.let {
            // The font is loaded on every draw call.
            textPaint.typeface = ResourcesCompat.getFont(context, R.font.rubik_regular)
            val width = textPaint.measureText(it)
            // Half the measured width is subtracted to centre the text horizontally. Ascent is
            // negative, so for height 200, ascent -20 and descent 5 the baseline is (200+15)/2 =
            // 107.5, which puts the glyphs' middle at the view's centre.
            canvas.drawText(
                it, this.width / 2 - width / 2, (this.height -
                        (textPaint.descent() + textPaint.ascent())) / 2, textPaint
            )
        }
    }

    /**
     * Задает состояние контрола
     *
     * @param [isEnabled]  включен или нет
     */
    fun setIsEnabled(isEnabled: Boolean) {
        val mode = if (isEnabled) Mode.COLOR else Mode.GREY
        progressColor = ContextCompat.getColor(context, mode.lineColorRes)
        pointColor = ContextCompat.getColor(context, mode.pointColorRes)
        textColor = ContextCompat.getColor(context, mode.textColorRes)
        invalidate()
    }


    /**
     * Задает прогресс графика
     *
     * @param [progress]  значение прогресса
     */
    fun setGraphProgress(progress: Float) {
        // The fraction is mapped to degrees and truncated toward zero; for example, 0.5 gives 180.
        val degree = (progress * MAX_DEGREES).toInt()
        // Values from 10 to 360 degrees are used as they are, so 0.5 animates to 180 with the
        // label "50%".
        if (degree in DEFAULT_DEGREES..MAX_DEGREES.toInt()) {
            startAnimation(degree)
            // The animator's listener overwrites this value with interpolated angles on each frame
            // until it reaches the same target.
            degrees = degree
            setStepCountText(progress)
        } else if (degree < DEFAULT_DEGREES && degree >= 0) {
            // Small non-negative values still draw a 10 degree arc but keep their real percent;
            // for example, 0.02 gives 7 degrees, a 10 degree arc and the label "2%".
            startAnimation(DEFAULT_DEGREES)
            degrees = DEFAULT_DEGREES
            setStepCountText(progress)
        } else {
            // Negative values and values above 360 degrees fall here; for example, 1.5 gives 540
            // degrees, and the view resets to a 10 degree arc with the label "0%".
            startAnimation(DEFAULT_DEGREES)
            degrees = DEFAULT_DEGREES
            setStepCountText(0f)
        }
    }

    // устанавливает текст
    private fun setStepCountText(progress: Float) {
        // The percent is truncated, so 0.555 becomes "55%".
        percentText = (progress * PERCENT).toInt().toString() + "%"
        invalidate()
    }

    // запускаем аниммацию
    private fun startAnimation(targetDegrees: Int) {
        // The end value reduces to targetDegrees, so the arc animates from the current angle to
        // targetDegrees over one second.
        ValueAnimator.ofInt(degrees, (degrees + (targetDegrees - degrees))).apply {
            duration = ANIMATION_DURATION
            // The animator is built with `ofInt`, so `animatedValue` is an `Int`. Calling
            // `invalidate` on each frame redraws the arc and end dot at the interpolated angle.
            addUpdateListener {
                degrees = animatedValue as Int
                invalidate()
            }
        }.start()
    }

    /**
     * Sizes here are in dp and are converted to pixels when the fields initialise.
     */
    companion object {
        // угол повернут в начало, колесо по "часовой" стрелке
        private const val START_DEGREES = -90f

        // половина угла
        private const val HALF_TURN_DEGREES = 180f

        // множитель для перевода в проценты
        private const val PERCENT = 100

        //  угол по умолчанию
        private const val DEFAULT_DEGREES = 10

        // максимальное количество градусов
        private const val MAX_DEGREES = 360f

        // размер текста
        private const val TEXT_SIZE = 22f

        // ширина линии контрола
        private const val BAR_WIDTH = 8f

        // ширина индикатора
        private const val POINT_WIDTH = 2f

        // отступы графика
        private const val PADDING = 8f

        // размер графика по умолчанию
        private const val MEASURE_DIMENSION = 80f

        // длительность анимации
        private const val ANIMATION_DURATION = 1000L
    }
}

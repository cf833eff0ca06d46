/*
 * A horizontal row of colored labels that shows as many labels as fit within its measured width.
 * When some labels do not fit, the row ends with a "more" view that carries the hidden count.
 * setLabels stores the list and, if the view has no settled layout yet, waits for the next layout
 * pass so that measuredWidth is known before any views are built. updateLabelViews measures each
 * new label view, getLabelViewsForShow picks the leading labels that fit, and addLabelView
 * attaches them and later applies the spacing margin to every view except the last.
 */
package com.garrorel.club.core.uikit.view.labels

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat
import com.garrorel.club.core.uikit.view.labels.color.UiKitLabelColorMoreView
import com.garrorel.club.core.uikit.view.labels.color.UiKitLabelColorView
import com.garrorel.club.core.uikit.view.utils.dpToPx
import kotlin.math.roundToInt

class UiKitLabelsLayout : LinearLayout {

    companion object {
        /**
         * Pixel size of the 8dp gap, used both in the fit calculation and as the end margin
         * between views.
         */
        private val MARGIN_BETWEEN_LABELS = dpToPx(8f).roundToInt()
    }

    constructor(context: Context) : super(context) {
        orientation = HORIZONTAL
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = HORIZONTAL
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = HORIZONTAL
    }

    /**
     * The latest list passed to setLabels; a deferred layout listener compares its own list
     * against this one before building views.
     */
    private var labels: List<Label> = listOf()

    fun setLabels(labels: List<Label>) {
        // Old views are cleared at once, even when the new ones are built only after the next
        // layout.
        removeAllViews()
        this.labels = labels

        // Only a view that is laid out and has no pending layout has a measuredWidth that labels
        // can be fitted into.
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            if (this.labels == labels) {
                updateLabelViews()
            }
        } else {
            // One-shot listener: it unregisters itself on the first layout change it receives.
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    // Builds views only if the list captured by this call still equals the stored
                    // one, so a later setLabels call with a different list takes over.
                    if (this@UiKitLabelsLayout.labels == labels) {
                        updateLabelViews()
                    }
                }
            })
        }
    }

    private fun updateLabelViews() {
        // Each label view is measured with UNSPECIFIED specs, which gives its natural width
        // regardless of this layout's size.
        val labelViews = labels
            .map { label ->
                createLabelView(label)
            }
            .map { labelView ->
                labelView to getViewWidth(labelView)
            }
        val labelMoreView = createLabelMoreView()
        val labelViewsForShow = getLabelViewsForShow(labelViews, labelMoreView)
        // The chosen views are a prefix of the list, so the difference counts the trailing labels
        // left out; for example, 5 labels with 3 shown hide 2.
        val hiddenLabelsCount = labelViews.size - labelViewsForShow.size
        // The last shown label drops its end margin only when no "more" view follows it.
        labelViewsForShow.forEachIndexed { index, labelView ->
            val lastView = index == labelViewsForShow.lastIndex && hiddenLabelsCount == 0
            addLabelView(labelView, lastView)
        }
        if (hiddenLabelsCount > 0) {
            labelMoreView.count = hiddenLabelsCount
            addLabelView(labelMoreView, true)
        }
    }

    private fun createLabelView(label: Label): UiKitLabelColorView {
        return UiKitLabelColorView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            text = label.text
            setColor(label.color)
        }
    }

    private fun createLabelMoreView(): UiKitLabelColorMoreView {
        return UiKitLabelColorMoreView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    private fun getLabelViewsForShow(labelViewsWithWidth: List<Pair<UiKitLabelColorView, Int>>, labelMoreView: UiKitLabelColorMoreView): List<UiKitLabelColorView> {
        // The budget starts at this layout's measured width and shrinks by each accepted label
        // plus its margin.
        var availableArea = measuredWidth
        return mutableListOf<UiKitLabelColorView>()
            .apply {
                labelViewsWithWidth.forEach { (view, width) ->
                    // While more labels follow, keep room for the "more" view and a margin
                    val moreViewWidth: Int
                    val marginWidth: Int
                    // labels.size - this.size - 1 is the number of labels that would remain after
                    // the current one; zero means this is the final label, which needs neither a
                    // margin nor room for the "more" view.
                    if (labels.size - this.size - 1 == 0) {
                        moreViewWidth = 0
                        marginWidth = 0
                    } else {
                        // The "more" view is measured with the count it would show if the list
                        // stopped after this label.
                        labelMoreView.count = labels.size - this.size - 1
                        moreViewWidth = getViewWidth(labelMoreView)
                        marginWidth = MARGIN_BETWEEN_LABELS
                    }
                    val itemAreaWidth = width + marginWidth
                    // Strict comparison: with 300px available, a 100px label, an 8px margin and a
                    // 40px "more" view, 108 < 260, so the label is added and 192px remain.
                    if (itemAreaWidth < availableArea - moreViewWidth) {
                        add(view)
                        availableArea -= itemAreaWidth
                    } else {
                        // Returning from apply ends the scan at the first label that does not fit,
                        // so no later, shorter label is tried.
                        return@apply
                    }
                }
            }
    }

    private fun getViewWidth(view: View): Int {
        view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        return view.measuredWidth
    }

    private fun addLabelView(view: View, isLastView: Boolean) {
        addView(view)
        // The margin is applied in a posted runnable, after addView has attached the view with its
        // plain layout params.
        view.post {
            view.layoutParams = getLayoutParamsForView(isLastView)
        }
    }

    /**
     * Every view is sized to wrap its content; only views that are not last get an end margin of
     * MARGIN_BETWEEN_LABELS.
     */
    private fun getLayoutParamsForView(isLastView: Boolean): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            if (!isLastView) {
                marginEnd = MARGIN_BETWEEN_LABELS
            }
        }
    }

    /**
     * A plain class rather than a data class, so list equality in setLabels compares Label
     * instances by reference.
     */
    class Label(val text: String, @ColorInt val color: Int)
}

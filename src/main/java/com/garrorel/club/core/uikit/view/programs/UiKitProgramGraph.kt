/*
 * Shows a program card: a white card with rounded corners and no elevation whose content layout
 * holds a progress graph, an action image and several text views. The public setters and
 * observable properties each look up one child by id and forward a value to it. Text setters hide
 * their view on null. When an AttributeSet is given, the constructors read the XML attributes and
 * pass them through those same setters.
 */
package com.garrorel.club.core.uikit.view.programs

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.garrorel.club.core.uikit.R
import com.garrorel.club.core.uikit.view.UiKitGraph
import com.garrorel.club.core.uikit.view.utils.dpToPx
import com.google.android.material.card.MaterialCardView
import kotlin.properties.Delegates.observable

class UiKitProgramGraph : MaterialCardView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Attributes are read only when an AttributeSet is given; the single-argument constructor
        // leaves every property at its default and pushes nothing to the child views.
        attrs?.resolveAttrs()
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        attrs?.resolveAttrs()
    }

    /**
     * This runs before any constructor body, so the content layout is already inflated when
     * resolveAttrs looks up child views by id.
     */
    init {
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.uikit_white))

        inflate(context, R.layout.uikit_program_graph_content, this)
        radius = dpToPx(10f)
        cardElevation = 0f
    }

    private fun AttributeSet.resolveAttrs() {
        context.obtainStyledAttributes(this, R.styleable.UiKitProgramGraph).run {
            graphProgress = getFloat(R.styleable.UiKitProgramGraph_uikit_graph_progress, 0f)
            // The XML default here is true while the property starts at false; observable calls
            // its handler on every assignment, so reading this attribute always forwards a value
            // to the graph.
            isProgressEnabled = getBoolean(R.styleable.UiKitProgramGraph_uikit_graph_is_enabled, true)
            setTitle(getString(R.styleable.UiKitProgramGraph_uikit_title))
            isActionImageVisible = getBoolean(R.styleable.UiKitProgramGraph_uikit_is_action_image_visible, false)
            setDescription(getString(R.styleable.UiKitProgramGraph_uikit_description))
            setRemark(getString(R.styleable.UiKitProgramGraph_uikit_remark))
            setStagesAndDays(getString(R.styleable.UiKitProgramGraph_uikit_stages_and_days))
            setStatus(getString(R.styleable.UiKitProgramGraph_uikit_status))
            // The typed array is recycled after the last read, and nothing reads from it past this
            // point.
            recycle()
        }
    }

    /**
     * The initial 0f is stored without calling the handler, so the graph only receives a value
     * once the property is assigned.
     */
    var graphProgress by observable(0f) { _, _, newValue ->
        findViewById<UiKitGraph>(R.id.graphView).setGraphProgress(newValue)
    }

    var isProgressEnabled by observable(false) { _, _, newValue ->
        findViewById<UiKitGraph>(R.id.graphView).setIsEnabled(newValue)
    }

    var isActionImageVisible by observable(false) { _, _, newValue ->
        findViewById<ImageView>(R.id.actionImageView).isVisible = newValue
    }

    fun setTitle(title: String?) {
        findViewById<TextView>(R.id.titleTextView).apply {
            text = title
            // A null title hides the view; an empty string keeps it visible with no text.
            isVisible = (title != null)
        }
    }

    fun setDescription(description: CharSequence?) {
        findViewById<TextView>(R.id.descriptionTextView).apply {
            isVisible = description != null
            text = description
        }
    }

    fun setRemark(remark: CharSequence?) {
        findViewById<UiKitProgramRemark>(R.id.programRemark).apply {
            // Visibility is set on the whole remark container, while the text goes to the TextView
            // looked up inside that container.
            isVisible = remark != null

            findViewById<TextView>(R.id.remarkTextView).text = remark
        }
    }

    fun setStatus(status: String?) {
        findViewById<TextView>(R.id.statusTextView).apply {
            isVisible = status != null
            text = status
        }
    }

    /**
     * This asks the inner layout to measure again and then sets the remark; the parameter is
     * non-null, so the remark always ends up visible.
     */
    fun setRemarkMargin(remark: String) {
        findViewById<LinearLayout>(R.id.programGraphLayout).requestLayout()
        setRemark(remark)
    }

    fun setStagesAndDays(stagesAndDays: String?) {
        findViewById<TextView>(R.id.stagesAndDaysTextView).apply {
            isVisible = stagesAndDays != null
            text = stagesAndDays
        }
    }
}

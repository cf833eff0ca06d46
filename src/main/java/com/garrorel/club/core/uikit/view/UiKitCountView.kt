/*
 * Shows a titled counter with minus and plus buttons from the uikit_count_view_content layout. A
 * click changes counter, and its observable delegate writes the new number to the text view and
 * then notifies the listener. Assigning counter from code takes the same path.
 */
package com.garrorel.club.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.garrorel.club.core.uikit.R
import kotlin.properties.Delegates

class UiKitCountView : LinearLayout {

    interface OnCounterChangedListener {
        fun onChanged(count: Int)
    }

    private var counterListener: OnCounterChangedListener? = null

    /**
     * Starts at 1, but the text view is written only on the first change, so the layout's own text
     * shows until then. No bound is kept, so minus from 1 gives 0, then -1.
     */
    var counter: Int by Delegates.observable(1) { _, _, newValue ->
        findViewById<TextView>(R.id.counterTextView).text = newValue.toString()
        counterListener?.onChanged(newValue)
    }

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.uikit_count_view_content, this)
        setUpCounter()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.uikit_count_view_content, this)
        setUpCounter()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.uikit_count_view_content, this)
        setUpCounter()
    }

    private fun setUpCounter() {
        findViewById<ImageView>(R.id.minusImageView).setOnClickListener { counter-- }
        findViewById<ImageView>(R.id.plusImageView).setOnClickListener { counter++ }
    }

    /**
     * Replaces any earlier listener; only changes made after this call are reported.
     */
    fun setOnCountChangedListener(listener: OnCounterChangedListener) {
        counterListener = listener
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.textViewTitle).text = title
    }
}

package com.garrorel.club.core_ui.content

import android.view.View

/**
 * Shows the views of the current ContentState and hides the others. The ids are looked up in the
 * attached view; a state set while detached is applied on the next attachView.
 */
class ContentStateController(
    private val contentViewIds: List<Int>,
    private val progressViewIds: List<Int>,
    private val emptyViewIds: List<Int> = emptyList()
) {

    private var view: View? = null
    private var state: ContentState? = null

    fun attachView(view: View) {
        this.view = view
        updateViews()
    }

    fun detachView() {
        view = null
    }

    fun setState(state: ContentState) {
        this.state = state
        updateViews()
    }

    private fun updateViews() {
        val view = view ?: return
        val state = state ?: return
        setVisible(view, contentViewIds, state == ContentState.CONTENT)
        setVisible(view, progressViewIds, state == ContentState.PROGRESS)
        setVisible(view, emptyViewIds, state == ContentState.EMPTY)
    }

    private fun setVisible(view: View, ids: List<Int>, isVisible: Boolean) {
        ids.forEach { id ->
            view.findViewById<View>(id).visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }
}

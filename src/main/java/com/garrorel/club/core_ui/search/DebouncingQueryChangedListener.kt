package com.garrorel.club.core_ui.search

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.coroutineScope
import com.garrorel.club.core.uikit.view.UiKitSearchView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Listener for [UiKitSearchView] with delay for launching of search request.
 * Each new query cancels the pending one; the default delay is [DEFAULT_DEBOUNCE_PERIOD]:
 * - 1 sec
 *
 * @param lifecycle the debounce search job is launched in its coroutine scope
 * @param action will be performed when debounce period will expire
 */
class DebouncingQueryChangedListener(
    lifecycle: Lifecycle,
    private val action: (query: String) -> Unit
) : UiKitSearchView.OnQueryChangedListener {

    companion object {
        private const val DEFAULT_DEBOUNCE_PERIOD: Long = 1000 // 1 sec
    }

    private var searchJob: Job? = null
    /**
     * Pending jobs are cancelled with this scope when the lifecycle is destroyed, so their queries
     * are dropped.
     */
    private val coroutineScope: LifecycleCoroutineScope = lifecycle.coroutineScope

    /**
     * A new value applies from the next query; a delay already running keeps the old period.
     */
    var debouncePeriod: Long = DEFAULT_DEBOUNCE_PERIOD

    /**
     * With the default period, typing "a", "ab", "abc" 300 ms apart runs action("abc") once, 1000
     * ms after the last change.
     */
    override fun onChanged(query: String) {
        searchJob?.cancel()
        searchJob = coroutineScope.launch {
            delay(debouncePeriod)
            action(query)
        }
    }
}

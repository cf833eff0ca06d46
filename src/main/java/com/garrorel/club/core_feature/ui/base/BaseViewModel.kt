/*
 * ViewModel that is itself a coroutine scope on the main dispatcher. Uncaught failures in
 * coroutines it launches are logged and posted to errorLiveData, which the base fragments turn
 * into toasts.
 */
package com.garrorel.club.core_feature.ui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

open class BaseViewModel : ViewModel(), CoroutineScope {

    /**
     * A SupervisorJob keeps one failing child from cancelling its siblings or the scope.
     */
    private val scopeJob = SupervisorJob()
    private val errorHandler = CoroutineExceptionHandler { _, t -> handleError(t) }

    override val coroutineContext: CoroutineContext = scopeJob + Dispatchers.Main + errorHandler

    private val _errorLiveData = SingleLiveEvent<Throwable>()
    val errorLiveData: LiveData<Throwable> = _errorLiveData

    protected fun handleError(throwable: Throwable) {
        Timber.e(throwable)
        _errorLiveData.value = throwable
    }

    override fun onCleared() {
        // Cancels running children when the ViewModel is cleared; the scope job itself is left
        // active.
        coroutineContext.cancelChildren()
        super.onCleared()
    }
}

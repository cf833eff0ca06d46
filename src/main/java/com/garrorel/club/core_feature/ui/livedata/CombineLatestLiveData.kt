package com.garrorel.club.core_feature.ui.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Emits combine of the latest values of both sources each time either changes, once both have a
 * value.
 */
fun <A, B, R> combineLatestLiveData(
    a: LiveData<A>,
    b: LiveData<B>,
    combine: (A, B) -> R
): LiveData<R> = MediatorLiveData<R>().apply {
    val update = {
        val valueA = a.value
        val valueB = b.value
        if (valueA != null && valueB != null) {
            value = combine(valueA, valueB)
        }
    }
    addSource(a) { update() }
    addSource(b) { update() }
}

/**
 * The same for three sources.
 */
fun <A, B, C, R> combineLatestLiveData(
    a: LiveData<A>,
    b: LiveData<B>,
    c: LiveData<C>,
    combine: (A, B, C) -> R
): LiveData<R> = MediatorLiveData<R>().apply {
    val update = {
        val valueA = a.value
        val valueB = b.value
        val valueC = c.value
        if (valueA != null && valueB != null && valueC != null) {
            value = combine(valueA, valueB, valueC)
        }
    }
    addSource(a) { update() }
    addSource(b) { update() }
    addSource(c) { update() }
}

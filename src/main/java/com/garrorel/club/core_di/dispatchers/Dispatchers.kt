/*
 * Groups three coroutine dispatchers, named compute, io and main, behind one interface.
 */
package com.garrorel.club.core_di.dispatchers

import kotlinx.coroutines.CoroutineDispatcher

interface Dispatchers {
    val compute: CoroutineDispatcher
    val io: CoroutineDispatcher
    val main: CoroutineDispatcher
}

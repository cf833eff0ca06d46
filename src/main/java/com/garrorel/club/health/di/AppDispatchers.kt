/*
 * Maps each dispatcher role to a kotlinx.coroutines dispatcher: compute to Default, io to IO and
 * main to Main.
 */
package com.garrorel.club.health.di

import com.garrorel.club.core_di.dispatchers.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher

class AppDispatchers : Dispatchers {
    override val compute: CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Default
    override val io: CoroutineDispatcher = kotlinx.coroutines.Dispatchers.IO
    override val main: CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Main
}

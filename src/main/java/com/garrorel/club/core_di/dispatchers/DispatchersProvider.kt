/*
 * Supplies a Dispatchers instance through a single method.
 */
package com.garrorel.club.core_di.dispatchers

interface DispatchersProvider {
    fun provideDispatchers(): Dispatchers
}

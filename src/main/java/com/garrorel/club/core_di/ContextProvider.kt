/*
 * Declares a dependency that supplies an Android Context.
 */
package com.garrorel.club.core_di

import android.content.Context

interface ContextProvider {

    fun provideContext(): Context
}

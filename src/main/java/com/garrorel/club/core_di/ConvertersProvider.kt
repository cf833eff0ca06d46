/*
 * Declares a dependency that supplies a Gson instance for JSON conversion.
 */
package com.garrorel.club.core_di

import com.google.gson.Gson

interface ConvertersProvider {

    fun provideGson(): Gson
}

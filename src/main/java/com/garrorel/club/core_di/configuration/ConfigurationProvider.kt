package com.garrorel.club.core_di.configuration

/**
 * Hands out a Configuration object on request through a single method.
 */
interface ConfigurationProvider {
    fun provideConfiguration(): Configuration
}

/*
 * Holds the base URL as an immutable value for configuration consumers.
 */
package com.garrorel.club.core_di.configuration

class Configuration(
    val baseUrl: String
)

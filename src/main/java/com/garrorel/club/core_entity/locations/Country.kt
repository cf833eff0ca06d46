/*
 * Holds a country's code and name; as a data class, equality compares both values.
 */
package com.garrorel.club.core_entity.locations

import java.io.Serializable

data class Country(val codeIso: String, val name: String) : Serializable

/*
 * Pairs a country and a language, each by name and code; it shares its simple name with
 * java.util.Locale, so files using both must qualify one.
 */
package com.garrorel.club.core_entity.locations

import java.io.Serializable

data class Locale(val countryName: String,
                  val countryIso: String,
                  val languageName: String,
                  val languageIso: String) : Serializable

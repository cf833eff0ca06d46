/*
 * Groups locales under a title; unlike Locale it is neither Serializable nor a data class.
 */
package com.garrorel.club.core_entity.locations

class Region(val title: String, val locales: List<Locale>)

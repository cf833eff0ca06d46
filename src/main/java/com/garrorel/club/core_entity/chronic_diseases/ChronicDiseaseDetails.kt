/*
 * Extends a chronic disease with an optional description and a marked flag.
 */
package com.garrorel.club.core_entity.chronic_diseases

data class ChronicDiseaseDetails(
    val id: Long,
    val name: String,
    val description: String?,
    val marked: Boolean
)

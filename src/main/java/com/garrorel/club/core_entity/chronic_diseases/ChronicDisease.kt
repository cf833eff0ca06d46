/*
 * Identifies a chronic disease; both the id and the name may be null.
 */
package com.garrorel.club.core_entity.chronic_diseases

import java.io.Serializable

data class ChronicDisease(
    val id: Long?,
    val name: String?
) : Serializable

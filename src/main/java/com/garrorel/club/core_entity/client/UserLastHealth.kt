/*
 * Groups a non-null list of Symptom values under an id and name.
 */
package com.garrorel.club.core_entity.client

import java.io.Serializable

data class UserLastHealth(
    val id: Int,
    val name: String,
    val symptoms: List<Symptom>
) : Serializable

/*
 * Pairs a symptom's numeric id with its name as a Serializable value.
 */
package com.garrorel.club.core_entity.client

import java.io.Serializable

data class Symptom(
    val id: Int,
    val name: String
) : Serializable

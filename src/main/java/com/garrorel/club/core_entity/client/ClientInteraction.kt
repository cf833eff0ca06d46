/*
 * Stores one client interaction as an id and its text.
 */
package com.garrorel.club.core_entity.client

import java.io.Serializable

data class ClientInteraction(
    val id: Long,
    val text: String
) : Serializable

/*
 * Serializable color record: an id, an integer code and an optional name.
 */
package com.garrorel.club.core_entity.client.tags

import java.io.Serializable

data class ClientTagColor(val id: Long, val code: Int, val name: String?) : Serializable

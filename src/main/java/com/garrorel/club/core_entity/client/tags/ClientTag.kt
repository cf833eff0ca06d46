/*
 * Serializable value giving a tag an id, a name and a color.
 */
package com.garrorel.club.core_entity.client.tags

import java.io.Serializable

data class ClientTag(val id: Long, val name: String, val color: ClientTagColor) : Serializable

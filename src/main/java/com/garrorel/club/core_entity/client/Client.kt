/*
 * Models a client with an avatar, id and optional names. It also holds the last health and
 * product-activity records, which may be null, and a list of tags.
 */
package com.garrorel.club.core_entity.client

import com.garrorel.club.core_entity.client.tags.ClientTag

data class Client(
    val avatar: String,
    val id: Long,
    val lastName: String?,
    val name: String?,
    val userLastHealth: UserLastHealth?,
    val userLastProductsActivity: UserLastProductsActivity?,
    val tags: List<ClientTag>
)

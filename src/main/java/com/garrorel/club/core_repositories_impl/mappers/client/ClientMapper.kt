/*
 * Builds the Client entity from a client response and hands nested parts to other mappers. Last
 * health and last products activity are mapped only when present and otherwise stay null. Tags go
 * through ClientTagMapper and are then sorted by ascending id, so their order does not follow the
 * response.
 */
package com.garrorel.club.core_repositories_impl.mappers.client

import com.garrorel.club.core_entity.client.Client
import com.garrorel.club.core_network.dto.client.ClientResponse

class ClientMapper {

    operator fun invoke(response: ClientResponse): Client {
        return Client(
            avatar = response.avatar,
            id = response.id,
            lastName = response.lastName,
            name = response.name,
            userLastHealth = response.userLastHealth?.let { UserLastHealthMapper().invoke(it) },
            userLastProductsActivity = response.userLastProductsActivity
                ?.let { UserLastProductsActivityMapper().invoke(it) },
            tags = response.tags
                .map { ClientTagMapper().invoke(it) }
                .sortedBy { it.id }
        )
    }
}

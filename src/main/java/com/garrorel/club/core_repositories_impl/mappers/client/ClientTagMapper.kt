/*
 * Maps a client tag response to a ClientTag by copying id and name and converting its color
 * through ClientTagColorMapper, so a bad color code makes the whole tag fail.
 */
package com.garrorel.club.core_repositories_impl.mappers.client

import com.garrorel.club.core_entity.client.tags.ClientTag
import com.garrorel.club.core_network.dto.client.tags.ClientTagResponse

class ClientTagMapper {

    operator fun invoke(response: ClientTagResponse): ClientTag {
        return ClientTag(
            id = response.id,
            name = response.name,
            color = ClientTagColorMapper().invoke(response.color)
        )
    }
}

/*
 * Copies the id and text of a client interaction response into a ClientInteraction, and
 * ClientParticipationMapper applies it to each interaction of a participation.
 */
package com.garrorel.club.core_repositories_impl.mappers.client

import com.garrorel.club.core_entity.client.ClientInteraction
import com.garrorel.club.core_network.dto.client.ClientInteractionResponse

class ClientInteractionMapper {

    operator fun invoke(response: ClientInteractionResponse): ClientInteraction {
        return ClientInteraction(
            id = response.id,
            text = response.text
        )
    }
}

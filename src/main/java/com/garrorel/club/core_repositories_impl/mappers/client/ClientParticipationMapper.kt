/*
 * Maps one participation entry of a client profile. A present treatment program goes to
 * TreatmentProgramMapper and each interaction goes to ClientInteractionMapper, while a null
 * program or a null interaction list stays null instead of becoming empty.
 */
package com.garrorel.club.core_repositories_impl.mappers.client

import com.garrorel.club.core_entity.client.ClientParticipation
import com.garrorel.club.core_network.dto.client.ClientParticipationResponse

class ClientParticipationMapper {

    operator fun invoke(response: ClientParticipationResponse): ClientParticipation =
        ClientParticipation(
            treatmentProgram = response.treatmentProgram?.let { TreatmentProgramMapper().invoke(it) },
            interactions = response.interaction?.map { ClientInteractionMapper().invoke(it) }
        )
}

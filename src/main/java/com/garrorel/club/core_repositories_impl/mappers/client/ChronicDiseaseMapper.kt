/*
 * Reduces a client's chronic disease response to a ChronicDisease with only its id and name, and
 * ClientProfileMapper applies it to each disease of a profile.
 */
package com.garrorel.club.core_repositories_impl.mappers.client

import com.garrorel.club.core_entity.chronic_diseases.ChronicDisease
import com.garrorel.club.core_network.dto.client.ChronicDiseaseResponse

class ChronicDiseaseMapper {

    operator fun invoke(response: ChronicDiseaseResponse): ChronicDisease {
        return ChronicDisease(
            id = response.id,
            name = response.name
        )
    }
}

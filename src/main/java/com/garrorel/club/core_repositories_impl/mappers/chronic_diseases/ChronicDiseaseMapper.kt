/*
 * Turns a chronic disease response into ChronicDiseaseDetails, copying id, name, description and
 * the marked flag as they are. Unlike the same-named client mapper, it keeps the description and
 * the flag.
 */
package com.garrorel.club.core_repositories_impl.mappers.chronic_diseases

import com.garrorel.club.core_entity.chronic_diseases.ChronicDiseaseDetails
import com.garrorel.club.core_network.dto.chronic_diseases.ChronicDiseaseResponse

class ChronicDiseaseMapper {

    operator fun invoke(chronicDiseaseResponse: ChronicDiseaseResponse): ChronicDiseaseDetails {
        return ChronicDiseaseDetails(
            id = chronicDiseaseResponse.id,
            name = chronicDiseaseResponse.name,
            description = chronicDiseaseResponse.description,
            marked = chronicDiseaseResponse.marked,
        )
    }
}

/*
 * Copies the id and name of a shared symptom response into a Symptom entity.
 */
package com.garrorel.club.core_repositories_impl.mappers.client

import com.garrorel.club.core_entity.client.Symptom
import com.garrorel.club.core_network.dto.common.SymptomResponse

class SymptomMapper {

    operator fun invoke(symptomResponse: SymptomResponse): Symptom {
        return Symptom(
            id = symptomResponse.id,
            name = symptomResponse.name
        )
    }
}

/*
 * Turns a UserLastHealthResponse into a UserLastHealth entity, copying id and name and passing
 * each symptom through a new SymptomMapper, keeping list order.
 */
package com.garrorel.club.core_repositories_impl.mappers.client

import com.garrorel.club.core_entity.client.UserLastHealth
import com.garrorel.club.core_network.dto.client.UserLastHealthResponse

class UserLastHealthMapper {
    operator fun invoke(userLastHealthResponse: UserLastHealthResponse) = UserLastHealth(
        id = userLastHealthResponse.id,
        name = userLastHealthResponse.name,
        symptoms = userLastHealthResponse.symptoms.map { SymptomMapper().invoke(it) }
    )
}

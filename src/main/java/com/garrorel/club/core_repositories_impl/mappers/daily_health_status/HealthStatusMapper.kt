/*
 * Maps a HealthStatusResponse to a HealthStatus entity, copying the id and rebuilding each symptom
 * as a Symptom from its id and name, in order.
 */
package com.garrorel.club.core_repositories_impl.mappers.daily_health_status

import com.garrorel.club.core_entity.healthstatus.HealthStatus
import com.garrorel.club.core_entity.healthstatus.Symptom
import com.garrorel.club.core_network.dto.health_status.HealthStatusResponse

class HealthStatusMapper {
    operator fun invoke(response: HealthStatusResponse) = HealthStatus(
        id = response.id,
        symptoms = response.symptoms.map { Symptom(id = it.id, name = it.name) }
    )
}

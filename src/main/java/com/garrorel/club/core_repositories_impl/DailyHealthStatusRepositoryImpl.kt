/*
 * Passes health status calls straight through to the network service. Only getHealthStatuses
 * changes the response, mapping each item of its list to an entity. The other calls forward
 * arguments or results unchanged and keep no state.
 */
package com.garrorel.club.core_repositories_impl

import com.garrorel.club.core_entity.healthstatus.HealthStatus
import com.garrorel.club.core_network.DailyHealthStatusService
import com.garrorel.club.core_network.dto.health_status.ChooseHealthAnswerRequest
import com.garrorel.club.core_repositories.DailyHealthStatusRepository
import com.garrorel.club.core_repositories_impl.mappers.daily_health_status.HealthStatusMapper
import javax.inject.Inject

class DailyHealthStatusRepositoryImpl @Inject constructor(
    private val apiService: DailyHealthStatusService
) : DailyHealthStatusRepository {
    override suspend fun getHealthStatuses(): List<HealthStatus> {
        return apiService.getHealthAnswers().run {
            list.map { HealthStatusMapper().invoke(it) }
        }
    }

    override suspend fun chooseHealthAnswer(statusId: Int, symptomIds: List<Int>) {
        // The ids go into the request exactly as given, and the response is not read.
        apiService.chooseHealthAnswer(ChooseHealthAnswerRequest(statusId, symptomIds))
    }

    override suspend fun getHealthAnswersNeeded(): Boolean {
        // The service's boolean is returned as is, with no caching.
        return apiService.getHealthAnswersNeeded()
    }

    override suspend fun skipHealthAnswers() {
        apiService.skipHealthAnswers()
    }
}

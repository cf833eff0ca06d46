/*
 * Exposes daily health-status operations by passing each call on to DailyHealthStatusRepository,
 * after switching to the injected io dispatcher so the repository work runs off the caller's
 * context. It keeps no state of its own and adds no call order beyond what the repository needs.
 */
package com.garrorel.club.core_interactors_impl

import com.garrorel.club.core_di.dispatchers.Dispatchers
import com.garrorel.club.core_entity.healthstatus.HealthStatus
import com.garrorel.club.core_interactors.DailyHealthStatusInteractor
import com.garrorel.club.core_repositories.DailyHealthStatusRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

class DailyHealthStatusInteractorImpl @Inject constructor(
    private val dispatchers: Dispatchers,
    private val repository: DailyHealthStatusRepository,
) : DailyHealthStatusInteractor {
    override suspend fun getHealthStatuses(): List<HealthStatus> =
        withContext(dispatchers.io) {
            repository.getHealthStatuses()
        }

    /**
     * Passes the status id and symptom ids through unchanged and in that order. The return type is
     * inferred from the repository call.
     */
    override suspend fun chooseHealthAnswer(
        statusId: Int,
        symptomIds: List<Int>,
    ) = withContext(dispatchers.io) {
        repository.chooseHealthAnswer(
            statusId, symptomIds
        )
    }

    override suspend fun getHealthAnswersNeeded(): Boolean = withContext(dispatchers.io) {
        repository.getHealthAnswersNeeded()
    }

    override suspend fun skipHealthAnswers() = withContext(dispatchers.io) {
        repository.skipHealthAnswers()
    }
}

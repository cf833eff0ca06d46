/*
 * Daily health check contract: whether answers are needed, the statuses to pick from, and skipping
 * or submitting a status with symptom ids.
 */
package com.garrorel.club.core_interactors

import com.garrorel.club.core_entity.healthstatus.HealthStatus

interface DailyHealthStatusInteractor {

    suspend fun getHealthStatuses(): List<HealthStatus>
    suspend fun skipHealthAnswers()
    suspend fun chooseHealthAnswer(statusId: Int, symptomIds: List<Int>)
    suspend fun getHealthAnswersNeeded(): Boolean

}

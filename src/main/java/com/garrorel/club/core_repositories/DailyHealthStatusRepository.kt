/*
 * Asks whether daily health answers are needed, lists statuses, and records a chosen status with
 * symptom ids or a skip.
 */
package com.garrorel.club.core_repositories

import com.garrorel.club.core_entity.healthstatus.HealthStatus

interface DailyHealthStatusRepository {

    suspend fun getHealthAnswersNeeded(): Boolean
    suspend fun getHealthStatuses(): List<HealthStatus>
    suspend fun chooseHealthAnswer(statusId: Int, symptomIds: List<Int>)
    suspend fun skipHealthAnswers()
}

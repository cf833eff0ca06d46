/*
 * Lists chronic diseases and submits the user's choice as a list of Long ids.
 */
package com.garrorel.club.core_repositories

import com.garrorel.club.core_entity.chronic_diseases.ChronicDiseaseDetails

interface ChronicDiseasesRepository {
    suspend fun getChronicDiseases(): List<ChronicDiseaseDetails>
    suspend fun chooseChronicDiseases(chosenIds: List<Long>)
}

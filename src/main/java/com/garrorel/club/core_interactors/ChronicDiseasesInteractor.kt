/*
 * Contract that fetches chronic disease details and submits the chosen ids.
 */
package com.garrorel.club.core_interactors

import com.garrorel.club.core_entity.chronic_diseases.ChronicDiseaseDetails

interface ChronicDiseasesInteractor {

    suspend fun getChronicDiseases(): List<ChronicDiseaseDetails>
    suspend fun chooseChronicDiseases(chosenIds: List<Long>)

}

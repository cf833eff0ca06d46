/*
 * Exposes chronic-disease reads and the saving of chosen diseases as suspend calls that move each
 * repository call onto the injected IO dispatcher, so callers on any coroutine context can await
 * the results.
 */
package com.garrorel.club.core_interactors_impl

import com.garrorel.club.core_di.dispatchers.Dispatchers
import com.garrorel.club.core_entity.chronic_diseases.ChronicDiseaseDetails
import com.garrorel.club.core_interactors.ChronicDiseasesInteractor
import com.garrorel.club.core_repositories.ChronicDiseasesRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

class ChronicDiseasesInteractorImpl @Inject constructor(
    private val dispatchers: Dispatchers,
    private val chronicDiseasesRepository: ChronicDiseasesRepository
) : ChronicDiseasesInteractor {

    override suspend fun getChronicDiseases(): List<ChronicDiseaseDetails> =
        withContext(dispatchers.io) {
            chronicDiseasesRepository.getChronicDiseases()
        }

    /**
     * Returns only after the repository has handled the chosen ids, and any exception it throws
     * reaches the caller through withContext.
     */
    override suspend fun chooseChronicDiseases(chosenIds: List<Long>) {
        withContext(dispatchers.io) {
            chronicDiseasesRepository.chooseChronicDiseases(chosenIds)
        }
    }
}

/*
 * Reads the chronic disease catalogue and sends the chosen diseases through the network service.
 * Each response item goes through a mapper to become an entity. Nothing is cached, so every call
 * makes a fresh request.
 */
package com.garrorel.club.core_repositories_impl

import com.garrorel.club.core_entity.chronic_diseases.ChronicDiseaseDetails
import com.garrorel.club.core_network.ChronicDiseasesService
import com.garrorel.club.core_network.dto.chronic_diseases.ChooseChronicDiseaseRequest
import com.garrorel.club.core_repositories.ChronicDiseasesRepository
import com.garrorel.club.core_repositories_impl.mappers.chronic_diseases.ChronicDiseaseMapper

import javax.inject.Inject

class ChronicDiseasesRepositoryImpl @Inject constructor(
    private val chronicDiseasesService: ChronicDiseasesService
) : ChronicDiseasesRepository {
    override suspend fun getChronicDiseases(): List<ChronicDiseaseDetails> {
        // A new mapper is created per call; its invoke turns each item of the response's list into
        // a ChronicDiseaseDetails, keeping the order.
        return chronicDiseasesService.getChronicDiseases().list.map(ChronicDiseaseMapper()::invoke)
    }

    override suspend fun chooseChronicDiseases(chosenIds: List<Long>) {
        // The ids are sent unchanged, with no filtering or duplicate removal, wrapped in a request
        // body; the response is ignored.
        chronicDiseasesService.chooseChronicDiseases(ChooseChronicDiseaseRequest(chosenIds))
    }
}

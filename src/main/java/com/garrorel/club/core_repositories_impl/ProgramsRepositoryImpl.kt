/*
 * Fetches programs and coral program categories from the network services and maps each response
 * item into a domain model with a fresh mapper instance. loadUserPrograms both returns the user's
 * mapped programs and pushes them to createdProgramsFlow, which getCreatedProgramsFlow exposes.
 * createProgram only sends the request and emits nothing, so observers see a new program only
 * after loadUserPrograms runs again.
 */
package com.garrorel.club.core_repositories_impl

import com.garrorel.club.core_entity.create_program.CreateProgram
import com.garrorel.club.core_entity.program.CoralProgramCategory
import com.garrorel.club.core_entity.program.Program
import com.garrorel.club.core_network.ProgramsService
import com.garrorel.club.core_network.UserProgramsService
import com.garrorel.club.core_repositories.AppSettingsRepository
import com.garrorel.club.core_repositories.ProgramsRepository
import com.garrorel.club.core_repositories_impl.mappers.program.CoralProgramCategoryMapper
import com.garrorel.club.core_repositories_impl.mappers.program.CreateProgramMapper
import com.garrorel.club.core_repositories_impl.mappers.program.ProgramMapper

import javax.inject.Inject

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class ProgramsRepositoryImpl @Inject constructor(
    private val programsService: ProgramsService,
    private val userProgramsService: UserProgramsService,
    private val appSettingsRepository: AppSettingsRepository
) : ProgramsRepository {

    /**
     * replay = 1 hands each new collector the latest list at once, and DROP_OLDEST means emit
     * never suspends because a newer list replaces the older one. Before the first load,
     * collectors receive nothing.
     */
    private val createdProgramsFlow = MutableSharedFlow<List<Program>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Re-read from settings on every access; it is null when no locale is set and is passed as is
     * to getCoralPrograms.
     */
    private val country: String?
        get() = appSettingsRepository.getLocale()?.countryIso

    override suspend fun getProgram(id: Long): Program {
        // If the mapper returns null, the !! turns it into a NullPointerException thrown to the
        // caller.
        return ProgramMapper().invoke(programsService.getProgram(id))!!
    }

    override fun getCreatedProgramsFlow(): Flow<List<Program>> {
        return createdProgramsFlow
    }

    override suspend fun loadUserPrograms(): List<Program> {
        val response = userProgramsService.getUserPrograms()
        // mapNotNull drops items the mapper returns null for, so three items with one unmappable
        // give a list of two, both emitted and returned.
        val programs = response.list.mapNotNull { ProgramMapper().invoke(it) }
        createdProgramsFlow.emit(programs)
        return programs
    }

    override suspend fun createProgram(createProgram: CreateProgram) {
        userProgramsService.createProgram(CreateProgramMapper().invoke(createProgram))
    }

    override suspend fun getCoralProgramCategories(): List<CoralProgramCategory> {
        val response = programsService.getCoralPrograms(country).list
        return response.map { CoralProgramCategoryMapper().invoke(it) }
    }
}

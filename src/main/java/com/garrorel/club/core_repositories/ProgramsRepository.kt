/*
 * Creates a program from a CreateProgram, lists the user's programs once or as a Flow, fetches one
 * by Long id, and lists program categories.
 */
package com.garrorel.club.core_repositories

import com.garrorel.club.core_entity.create_program.CreateProgram
import com.garrorel.club.core_entity.program.CoralProgramCategory
import com.garrorel.club.core_entity.program.Program
import kotlinx.coroutines.flow.Flow

interface ProgramsRepository {

    suspend fun createProgram(createProgram: CreateProgram)
    fun getCreatedProgramsFlow(): Flow<List<Program>>
    suspend fun loadUserPrograms(): List<Program>
    suspend fun getProgram(id: Long): Program
    suspend fun getCoralProgramCategories(): List<CoralProgramCategory>
}

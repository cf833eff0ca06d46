/*
 * Serializable input for creating a program: its text fields, a country, a list of stages and an
 * optional remark.
 */
package com.garrorel.club.core_entity.create_program

import com.garrorel.club.core_entity.locations.Country
import java.io.Serializable

data class CreateProgram(
    val name: String,
    val preview: String,
    val description: String,
    val country: Country,
    val stages: List<CreateProgramStage>,
    val remark: CreateProgramRemark?
) : Serializable

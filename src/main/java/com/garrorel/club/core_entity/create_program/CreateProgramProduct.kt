/*
 * Serializable product entry inside a program stage, with a unit price, an amount and a usage.
 */
package com.garrorel.club.core_entity.create_program

import com.garrorel.club.core_entity.MoneyAmount
import com.garrorel.club.core_entity.program.ProgramProductUsage
import java.io.Serializable

/**
 * This is not a data class, so equals and hashCode compare references rather than field values.
 */
class CreateProgramProduct(
    val identifier: Int,
    val id: Long,
    val code: Int,
    val name: String,
    val price: MoneyAmount,
    val imageUrl: String,
    val amount: Int,
    val usage: ProgramProductUsage,
) : Serializable

/*
 * Describes a product in a program with its price, amount and optional usage rule.
 */
package com.garrorel.club.core_entity.program

import com.garrorel.club.core_entity.MoneyAmount
import java.io.Serializable

data class ProgramProduct(
    val id: Long,
    val code: Int?,
    val name: String,
    val price: MoneyAmount,
    val imageUrl: String,
    val amount: Int,
    val usage: ProgramProductUsage?
) : Serializable

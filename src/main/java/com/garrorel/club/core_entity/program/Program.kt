/*
 * Describes a program made of stages. It works out its total and per-day price lazily from those
 * stages and keeps both derived values out of serialization.
 */
package com.garrorel.club.core_entity.program

import com.garrorel.club.core_entity.MoneyAmount
import com.garrorel.club.core_entity.locations.Country
import java.io.Serializable

data class Program(
    val id: Long,
    val name: String,
    val preview: String?,
    val description: String,
    val country: Country,
    val imageUrl: String?,
    val isCoral: Boolean,
    val durationInDays: Int,
    val stages: List<ProgramStage>,
    val createdBy: Long?,
    val remarks: List<ProgramRemark>?
) : Serializable {
    /**
     * Sums the stage amounts as Double, narrows the result to Float and takes the currency of the
     * first stage; stages of 10.5 and 4.5 give 15.0, and an empty stage list throws on first read.
     */
    @delegate:Transient
    val price: MoneyAmount by lazy {
        MoneyAmount(
            stages.fold(0.0) { acc, stage -> acc + stage.price.amount.toDouble() }
                .toFloat(),
            stages[0].price.currency
        )
    }

    /**
     * Uses Float division, so 15.0 over 30 days gives 0.5 and zero days gives infinity.
     */
    @delegate:Transient
    val pricePerDay: MoneyAmount by lazy { MoneyAmount(price.amount / durationInDays, price.currency) }

    /**
     * Java serialization runs no constructor, so a read program is copied to set its delegates up.
     */
    private fun readResolve(): Any = copy()

    fun getShareLink(coachNumber: String): String {
        return "https://${country.codeIso.lowercase()}.shop.example/coralHealth/programs/$coachNumber/$id"
    }
}

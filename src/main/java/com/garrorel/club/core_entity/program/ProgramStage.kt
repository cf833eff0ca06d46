package com.garrorel.club.core_entity.program

import com.garrorel.club.core_entity.MoneyAmount
import java.io.Serializable

data class ProgramStage(
    val id: Long,
    val name: String,
    val description: String,
    val durationInDays: Int,
    val products: List<ProgramProduct>,
    val isActive: Boolean
) : Serializable {
    //The price of the stage is the sum of each product's price times its amount, in the first product's currency
    @delegate:Transient
    val price: MoneyAmount by lazy {
        // Throws on an empty product list; other products' currencies are never checked or
        // converted.
        val currency = products[0].price.currency
        // E.g. prices 10 and 5 with amounts 2 and 3 give 35.
        val amount = products.sumByDouble { it.price.amount.toDouble() * it.amount }.toFloat()
        MoneyAmount(amount, currency)
    }

    /**
     * Lazy delegates are marked transient, so cached prices are excluded from serialization.
     */
    @delegate:Transient
    val pricePerDay: MoneyAmount by lazy {
        // E.g. 35 over 7 days gives 5 per day.
        MoneyAmount(price.amount / durationInDays, price.currency)
    }

    /**
     * Java serialization runs no constructor, so a read stage is copied to set its delegates up.
     */
    private fun readResolve(): Any = copy()
}

package com.garrorel.club.core_entity.create_program

import com.garrorel.club.core_entity.MoneyAmount
import java.io.Serializable

class CreateProgramStage(
    val identifier: Int,
    val name: String,
    val description: String,
    val duration: Int,
    val products: List<CreateProgramProduct>,
) : Serializable {
    @delegate:Transient
    val pricePerDay: MoneyAmount by lazy {
        // Currency comes from the first product, so products must be non-empty.
        val currency = products[0].price.currency
        var amount = 0.0
        products.forEach {
            amount += it.price.amount * it.amount.toDouble()
        }
        // Example: 2×10.0 plus 1×5.0 over 5 days gives 5.0 per day.
        val pricePerDayAmount = (amount / duration.toDouble()).toFloat()
        MoneyAmount(pricePerDayAmount, currency)
    }

    /**
     * Java serialization runs no constructor, so a read stage is built anew to set its delegate up.
     */
    private fun readResolve(): Any = CreateProgramStage(identifier, name, description, duration, products)
}

/*
 * Pairs a Float amount with a currency string and formats it as text, rounded to two decimals with
 * half-even rounding.
 */
package com.garrorel.club.core_entity

import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode

data class MoneyAmount(
    val amount: Float,
    val currency: String
) : Serializable {
    override fun toString(): String {
        return "${BigDecimal(amount.toDouble()).setScale(2, RoundingMode.HALF_EVEN)} $currency"
    }

    /**
     * Multiplies in Float before rounding: for example, an amount of 2.5 with a count of 3 gives
     * "7.50" followed by the currency.
     */
    fun setPrice(count: Int): String {
        val price = amount * count
        return "${
            BigDecimal(price.toDouble()).setScale(2, RoundingMode.HALF_EVEN)
        } $currency"
    }
}

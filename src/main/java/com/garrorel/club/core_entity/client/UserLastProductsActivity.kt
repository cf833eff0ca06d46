/*
 * Pairs an id with an integer time; unlike the other classes here, it is not Serializable.
 */
package com.garrorel.club.core_entity.client

data class UserLastProductsActivity(
    val id: Int,
    val time: Int
)

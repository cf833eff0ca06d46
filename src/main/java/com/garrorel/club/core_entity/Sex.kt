/*
 * Enumerates two sex values, male and female.
 */
package com.garrorel.club.core_entity

enum class Sex {
    MALE, FEMALE
}

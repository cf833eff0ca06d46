/*
 * Maps each element that matches predicate through newValue and keeps the others unchanged.
 */
package com.garrorel.club.core_feature.utils

fun <T> List<T>.replace(
    predicate: (T) -> Boolean,
    newValue: (T) -> T
): List<T> {
    return map {
        when {
            predicate(it) -> newValue(it)
            else -> it
        }
    }
}

/*
 * Groups programs under a named category with a two-color gradient, serializable with them.
 */
package com.garrorel.club.core_entity.program

import java.io.Serializable

class CoralProgramCategory(
    val id: Long,
    val name: String,
    val gradientFirst: Int,
    val gradientSecond: Int,
    val programs: List<Program>
) : Serializable

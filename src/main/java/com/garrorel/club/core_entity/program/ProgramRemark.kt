/*
 * Serializable value pairing remark text and id with a first and optional last day.
 */
package com.garrorel.club.core_entity.program

data class ProgramRemark(
    val id: Int,
    val remark: String,
    val firstDay: Int,
    val lastDay: Int?
) : java.io.Serializable

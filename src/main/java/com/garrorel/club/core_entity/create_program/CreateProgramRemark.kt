/*
 * Serializable wrapper for the text of the optional remark on a program being created.
 */
package com.garrorel.club.core_entity.create_program

import java.io.Serializable

data class CreateProgramRemark(
    val text: String
) : Serializable

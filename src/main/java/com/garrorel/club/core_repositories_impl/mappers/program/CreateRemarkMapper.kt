/*
 * Wraps the remark text in a one-element mutable list, because CreateProgramMapper assigns the
 * result to the request's remarks field.
 */
package com.garrorel.club.core_repositories_impl.mappers.program

import com.garrorel.club.core_entity.create_program.CreateProgramRemark
import com.garrorel.club.core_network.dto.program.CreateRemarkRequest

class CreateRemarkMapper {

    operator fun invoke(createProgramRemark: CreateProgramRemark) =
            mutableListOf(
                    CreateRemarkRequest(
                            remark = createProgramRemark.text
                    )
            )
}

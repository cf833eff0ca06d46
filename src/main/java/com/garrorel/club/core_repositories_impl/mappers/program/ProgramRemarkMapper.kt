/*
 * Copies a remark response field by field into a ProgramRemark, keeping its id, text, first day
 * and last day unchanged.
 */
package com.garrorel.club.core_repositories_impl.mappers.program

import com.garrorel.club.core_entity.program.ProgramRemark
import com.garrorel.club.core_network.dto.program.RemarkResponse

class ProgramRemarkMapper {

    operator fun invoke(response: RemarkResponse) =
        ProgramRemark(
            id = response.id,
            remark = response.remark,
            firstDay = response.firstDay,
            lastDay = response.lastDay
        )
}

/*
 * Builds a CoralProgramCategory from its network response, converting both gradient colour strings
 * to colour ints with Color.parseColor, which throws on a string it cannot parse.
 */
package com.garrorel.club.core_repositories_impl.mappers.program

import android.graphics.Color
import com.garrorel.club.core_entity.program.CoralProgramCategory
import com.garrorel.club.core_entity.program.Program
import com.garrorel.club.core_network.dto.program.CoralProgramCategoryResponse

class CoralProgramCategoryMapper {

    operator fun invoke(response: CoralProgramCategoryResponse): CoralProgramCategory {
        return CoralProgramCategory(
            id = response.id,
            name = response.name,
            gradientFirst = Color.parseColor(response.gradientFirst),
            gradientSecond = Color.parseColor(response.gradientSecond),
            programs = response.programs.mapNotNull<_, Program> {
                ProgramMapper().invoke(it)
            }
        )
    }
}

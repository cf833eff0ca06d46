/*
 * Maps a tag color response to ClientTagColor, turning the code string into an Android color int
 * with Color.parseColor, which throws IllegalArgumentException for a code it cannot parse.
 */
package com.garrorel.club.core_repositories_impl.mappers.client

import android.graphics.Color
import com.garrorel.club.core_entity.client.tags.ClientTagColor
import com.garrorel.club.core_network.dto.client.tags.ClientTagColorResponse

class ClientTagColorMapper {

    operator fun invoke(response: ClientTagColorResponse): ClientTagColor {
        return ClientTagColor(
            id = response.id,
            code = Color.parseColor(response.code),
            name = response.name
        )
    }
}

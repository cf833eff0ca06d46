/*
 * Converts a UserLastProductsActivityResponse into a UserLastProductsActivity entity by copying
 * its id and time unchanged, with no parsing of the time value.
 */
package com.garrorel.club.core_repositories_impl.mappers.client

import com.garrorel.club.core_entity.client.UserLastProductsActivity
import com.garrorel.club.core_network.dto.client.UserLastProductsActivityResponse

class UserLastProductsActivityMapper {
    operator fun invoke(userLastProductsActivityResponse: UserLastProductsActivityResponse) = UserLastProductsActivity(
        id = userLastProductsActivityResponse.id,
        time = userLastProductsActivityResponse.time
    )
}

/*
 * Copies every field of a HealthAssistantResponse, including the contact handles and avatar, into
 * a HealthAssistant entity one to one, without checks or conversions.
 */
package com.garrorel.club.core_repositories_impl.mappers.profile

import com.garrorel.club.core_entity.profile.HealthAssistant
import com.garrorel.club.core_network.dto.profile.HealthAssistantResponse

class HealthAssistantMapper {

    /**
     * ProfileMapper calls this once for each non-null entry in a profile response's assistant
     * list.
     */
    operator fun invoke(response: HealthAssistantResponse): HealthAssistant {
        return HealthAssistant(
            id = response.id,
            name = response.name,
            lastName = response.lastName,
            login = response.login,
            phone = response.phone,
            skype = response.skype,
            telegram = response.telegram,
            whatsapp = response.whatsapp,
            viber = response.viber,
            avatar = response.avatar
        )
    }
}

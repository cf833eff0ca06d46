/*
 * Converts a client profile response into ClientProfile. Routine times arrive as strings and
 * getCalendar parses them into Calendar values. Lifestyle is matched to a Lifestyle constant, and
 * diseases, participations and tags go to the other client mappers, with tags sorted by id.
 */
package com.garrorel.club.core_repositories_impl.mappers.client

import com.garrorel.club.core_entity.Lifestyle
import com.garrorel.club.core_entity.client.ClientProfile
import com.garrorel.club.core_network.dto.client.ClientProfileResponse
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ClientProfileMapper {

    /**
     * A lifestyle string must exactly equal a constant's name lowercased with the default locale,
     * and any other value, including null, gives a null lifestyle.
     */
    operator fun invoke(response: ClientProfileResponse): ClientProfile =
        ClientProfile(
            id = response.id,
            name = response.name,
            lastName = response.lastName,
            phone = response.phone,
            weight = response.weight,
            age = response.age,
            height = response.height,
            wakeup = response.wakeup?.getCalendar(),
            breakfast = response.breakfast?.getCalendar(),
            lunch = response.lunch?.getCalendar(),
            dinner = response.dinner?.getCalendar(),
            sleep = response.sleep?.getCalendar(),
            lifestyle = Lifestyle.values().find { it.name.lowercase(Locale.getDefault()) == response.lifestyle },
            city = response.city,
            avatar = response.avatar,
            chronicDiseases = response.chronicDiseases?.map { ChronicDiseaseMapper().invoke(it) },
            clientParticipation = response.participation?.map { ClientParticipationMapper().invoke(it) },
            tags = response.tags
                .map { ClientTagMapper().invoke(it) }
                .sortedBy { it.id }
        )

    /**
     * Parses an "HH:mm" string such as "07:30", which sets only hour and minute on the formatter's
     * default day, and copies that instant into a fresh Calendar. Text that does not start with a
     * time makes parse throw ParseException.
     */
    private fun String.getCalendar(): Calendar? {
        return SimpleDateFormat(TIME_FORMAT, Locale.getDefault())
            .parse(this)
            ?.let { Calendar.getInstance().apply { time = it } }
    }

    companion object {
        private const val TIME_FORMAT = "HH:mm"
    }
}

/*
 * Builds Profile entities from a full ProfileResponse, whose nested health assistants it maps
 * itself, or from an UpdateProfileResponse, whose assistants the caller supplies. Both paths share
 * the same conversions: enums are matched by lowercased constant name, weight and height become
 * Int, and "HH:mm" time strings become Calendar values through getCalendar.
 */
package com.garrorel.club.core_repositories_impl.mappers.profile

import com.garrorel.club.core_entity.Lifestyle
import com.garrorel.club.core_entity.Sex
import com.garrorel.club.core_entity.profile.HealthAssistant
import com.garrorel.club.core_entity.profile.Profile
import com.garrorel.club.core_network.dto.profile.ProfileResponse
import com.garrorel.club.core_network.dto.profile.UpdateProfileResponse
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ProfileMapper {

    operator fun invoke(response: ProfileResponse): Profile {
        val healthAssistant = mutableListOf<HealthAssistant>()
        return Profile(
            id = response.id,
            name = response.name,
            lastName = response.lastName,
            phone = response.phone,
            sex = response.sex?.let { gender ->
                Sex.values().firstOrNull { it.name.lowercase(Locale.getDefault()) == gender }
            },
            weight = response.weight?.toInt(),
            age = response.age,
            height = response.height?.toInt(),
            wakeup = response.wakeup.getCalendar(),
            breakfast = response.breakfast.getCalendar(),
            lunch = response.lunch.getCalendar(),
            dinner = response.dinner.getCalendar(),
            sleep = response.sleep.getCalendar(),
            lifestyle = response.lifestyle?.let {
                // Same matching rule as sex, falling back to null.
                Lifestyle.values().firstOrNull { lifestyle ->
                    lifestyle.name.lowercase(Locale.getDefault()) == it
                }
            },
            healthAssistants = healthAssistant.apply {
                // Null entries are skipped and the rest mapped in order, so the profile may hold
                // fewer assistants than the response lists.
                response.healthAssistant.forEach {
                    it?.let {
                        add(HealthAssistantMapper().invoke(it))
                    }
                }
            },
            isHealthAssistant = response.isHealthAssistant ?: false,
            city = response.city,
            avatarUrl = response.avatar
        )
    }

    /**
     * The update response is not read for assistants here, so the caller passes the list to store
     * as given; every other field is converted exactly as in invoke.
     */
    fun invokeUpdateProfileResponseToProfile(response: UpdateProfileResponse, healthAssistant: List<HealthAssistant>): Profile {
        return Profile(
            id = response.id,
            name = response.name,
            lastName = response.lastName,
            phone = response.phone,
            sex = response.sex?.let { gender ->
                Sex.values().firstOrNull { it.name.lowercase(Locale.getDefault()) == gender }
            },
            weight = response.weight?.toInt(),
            age = response.age,
            height = response.height?.toInt(),
            wakeup = response.wakeup.getCalendar(),
            breakfast = response.breakfast.getCalendar(),
            lunch = response.lunch.getCalendar(),
            dinner = response.dinner.getCalendar(),
            sleep = response.sleep.getCalendar(),
            lifestyle = response.lifestyle?.let {
                Lifestyle.values().firstOrNull { lifestyle ->
                    lifestyle.name.lowercase(Locale.getDefault()) == it
                }
            },
            healthAssistants = healthAssistant,
            isHealthAssistant = response.isHealthAssistant ?: false,
            city = response.city,
            avatarUrl = response.avatar
        )
    }

    /**
     * Null input gives null. Only hour and minute come from the text, so the other fields hold the
     * formatter's defaults rather than the current date; "07:30" sets hour 7, minute 30. Text that
     * does not fit the pattern makes parse throw ParseException, which escapes both mapping
     * methods.
     */
    private fun String?.getCalendar(): Calendar? {
        return this?.let {
            val date = SimpleDateFormat(TIME_FORMAT, Locale.getDefault()).parse(it)
            if(date != null) {
                Calendar.getInstance().apply {
                    time = date
                }
            }else{
                null
            }
        }
    }

    companion object {
        private const val TIME_FORMAT = "HH:mm"
    }
}

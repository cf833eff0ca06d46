/*
 * Exposes the user profile as a Flow and as a one-shot load, a Flow for the health-assistant flag,
 * profile and avatar updates, a locale change, and a notification on/off setting.
 */
package com.garrorel.club.core_repositories

import com.garrorel.club.core_entity.profile.Profile
import java.io.File
import kotlinx.coroutines.flow.Flow

interface ProfileRepository {
    fun getProfileFlow(): Flow<Profile>
    fun isHealthAssistantFlow(): Flow<Boolean>
    suspend fun loadProfile(): Profile
    /**
     * Every parameter defaults to null, so callers can name only the fields they pass.
     */
    suspend fun updateProfile(
        name: String? = null,
        lastName: String? = null,
        age: Int? = null,
        breakfast: String? = null,
        dinner: String? = null,
        height: Int? = null,
        lifestyle: String? = null,
        lunch: String? = null,
        sex: String? = null,
        sleep: String? = null,
        wakeup: String? = null,
        weight: Int? = null,
        image: File? = null
    )

    suspend fun updateAvatar(image: File)
    suspend fun changeLocale(country: String, language: String)
    suspend fun setNotification(isOn: Boolean)
    suspend fun getNotification() :Boolean
}

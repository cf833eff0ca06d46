/*
 * Profile contract with flows of the profile and the health-assistant flag, plus a profile loader.
 * It also covers locale and notification settings, and profile or avatar updates.
 */
package com.garrorel.club.core_interactors

import com.garrorel.club.core_entity.profile.Profile
import kotlinx.coroutines.flow.Flow
import java.io.File

interface ProfileInteractor {

    val profileFlow: Flow<Profile>
    val isHealthAssistantFlow: Flow<Boolean>

    suspend fun loadProfile()
    suspend fun changeLocale(country: String, language: String)
    suspend fun getNotification(): Boolean
    suspend fun setNotification(isOn: Boolean)
    /**
     * Every parameter defaults to null, so callers can name only the fields they pass, including
     * an optional image file.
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

}

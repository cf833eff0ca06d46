/*
 * Keeps the user's profile in sync between the server, local preferences and a replaying shared
 * flow. Loading, updating and uploading an avatar each map the service response, store it in
 * preferencesManager.profile, then emit it, so the stored copy and the flow end on the same value.
 * The flow is seeded from the stored profile at construction, so collectors get cached data before
 * any network call. Locale and push-notification calls go straight to the service and leave the
 * cache and flow untouched.
 */
package com.garrorel.club.core_repositories_impl

import com.garrorel.club.core_entity.profile.Profile
import com.garrorel.club.core_network.ProfileService
import com.garrorel.club.core_network.dto.profile.ChangeLocaleRequest
import com.garrorel.club.core_network.dto.profile.UpdateProfileRequest
import com.garrorel.club.core_network.dto.profile.pushNotifications.PushNotifications
import com.garrorel.club.core_persistence.PreferencesManager
import com.garrorel.club.core_repositories.ProfileRepository
import com.garrorel.club.core_repositories_impl.mappers.profile.ProfileMapper
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class ProfileRepositoryImpl @Inject constructor(
    private val preferencesManager: PreferencesManager,
    private val profileService: ProfileService
) : ProfileRepository {

    /**
     * Derived from the shared profile flow, so it emits on every profile emission, including
     * repeats of the same flag.
     */
    override fun isHealthAssistantFlow(): Flow<Boolean> = _profileFlow.map { value ->
        value.isHealthAssistant
    }

    /**
     * With replay 1 and DROP_OLDEST, new collectors get the latest profile at once, and emit or
     * tryEmit never suspend or fail. Before the first emission, collectors just wait.
     */
    private val _profileFlow = MutableSharedFlow<Profile>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    init {
        // If nothing is stored yet, nothing is replayed until a later load or update emits.
        preferencesManager.profile?.also { _profileFlow.tryEmit(it) }
    }

    override fun getProfileFlow(): Flow<Profile> = _profileFlow

    override suspend fun loadProfile(): Profile {
        val profileResponse = profileService.loadProfile()
        preferencesManager.profileId = profileResponse.id.toString()
        val profile = ProfileMapper().invoke(profileResponse)
        preferencesManager.profile = profile
        _profileFlow.emit(profile)
        return profile
    }

    override suspend fun updateProfile(
        name: String?,
        lastName: String?,
        age: Int?,
        breakfast: String?,
        dinner: String?,
        height: Int?,
        lifestyle: String?,
        lunch: String?,
        sex: String?,
        sleep: String?,
        wakeup: String?,
        weight: Int?,
        image: File?
    ) {

        val request = UpdateProfileRequest(
            name = name,
            family = lastName,
            sex = sex,
            weight = weight,
            age = age,
            height = height,
            wakeup = wakeup,
            breakfast = breakfast,
            lunch = lunch,
            dinner = dinner,
            sleep = sleep,
            lifestyle = lifestyle
        )

        // The avatar goes first, so the update response below already carries its new URL.
        if (image != null) {
            updateAvatar(image)
        }

        val updateProfileResponse = profileService.updateProfile(request)

        // The update response is mapped together with a separate list of health assistants, taken
        // from the stored profile. That is the avatar result if an image was uploaded, or an empty
        // list if nothing is stored.
        val profile = ProfileMapper().invokeUpdateProfileResponseToProfile(
            updateProfileResponse,
            preferencesManager.profile?.healthAssistants ?: listOf()
        )

        preferencesManager.profile = profile
        _profileFlow.emit(profile)
    }

    override suspend fun updateAvatar(image: File) {
        val body = MultipartBody.Part.createFormData(
            "avatar",
            image.name,
            image
                .asRequestBody("image/*".toMediaTypeOrNull())
        )
        val profileResponse = profileService.updateAvatar(body)
        val profile = ProfileMapper().invoke(profileResponse)
        preferencesManager.profile = profile
        _profileFlow.emit(profile)
    }

    override suspend fun changeLocale(country: String, language: String) {
        profileService.changeLocale(ChangeLocaleRequest(country, language))
    }

    /**
     * Read fresh from the service each time; the state is not cached.
     */
    override suspend fun getNotification(): Boolean {
        val pushNotifications = profileService.getNotification()
        return pushNotifications.enabled
    }

    override suspend fun setNotification(isOn: Boolean) {
        profileService.setNotification(PushNotifications(isOn))
    }
}

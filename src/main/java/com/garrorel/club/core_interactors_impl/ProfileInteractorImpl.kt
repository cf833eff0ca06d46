/*
 * Passes profile operations straight through to ProfileRepository, adding only a thread switch:
 * every suspend method runs its repository call inside withContext(dispatchers.io). This means
 * callers can invoke them from any coroutine context, including the main thread. The two flows are
 * handed out as returned by the repository, without a dispatcher change.
 */
package com.garrorel.club.core_interactors_impl

import com.garrorel.club.core_di.dispatchers.Dispatchers
import com.garrorel.club.core_entity.profile.Profile
import com.garrorel.club.core_interactors.ProfileInteractor
import com.garrorel.club.core_repositories.ProfileRepository
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class ProfileInteractorImpl @Inject constructor(
    private val dispatchers: Dispatchers,
    private val profileRepository: ProfileRepository,
) : ProfileInteractor {

    /**
     * Because this is a getter, each read calls the repository again rather than reusing one
     * stored Flow instance.
     */
    override val isHealthAssistantFlow: Flow<Boolean> get() = profileRepository.isHealthAssistantFlow()

    override val profileFlow: Flow<Profile> get() = profileRepository.getProfileFlow()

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
        image: File?,
    ) = withContext(dispatchers.io) {
        // The nullable arguments are forwarded unchanged and in the same order, so the repository
        // decides what a null field means.
        profileRepository.updateProfile(
            name, lastName, age, breakfast, dinner, height, lifestyle, lunch, sex, sleep, wakeup, weight, image
        )
    }

    override suspend fun updateAvatar(image: File) = withContext(dispatchers.io) {
        profileRepository.updateAvatar(image)
    }

    /**
     * Unlike the expression-bodied methods, this block body makes the function return Unit and
     * discards any result of the repository call.
     */
    override suspend fun loadProfile() {
        withContext(dispatchers.io) {
            profileRepository.loadProfile()
        }
    }

    override suspend fun changeLocale(country: String, language: String) = withContext(dispatchers.io) {
        profileRepository.changeLocale(country, language)
    }

    override suspend fun getNotification() = withContext(dispatchers.io) { profileRepository.getNotification() }

    override suspend fun setNotification(isOn: Boolean) = withContext(dispatchers.io) { profileRepository.setNotification(isOn) }
}

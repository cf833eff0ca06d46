/*
 * Runs authentication operations on the I/O dispatcher by handing them to the auth repository,
 * while authorization state, token, login and the success flow are read from it directly through
 * properties. Login and password change both read the stored locale first and fill any missing
 * country or language with fixed defaults before calling the repository. The locale lookup and the
 * repository call happen inside the same I/O block, so neither blocks the caller's thread.
 */
package com.garrorel.club.core_interactors_impl

import com.garrorel.club.core_di.dispatchers.Dispatchers
import com.garrorel.club.core_interactors.AuthInteractor
import com.garrorel.club.core_repositories.AppSettingsRepository
import com.garrorel.club.core_repositories.AuthRepository

import javax.inject.Inject

import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

class AuthInteractorImpl @Inject constructor(
    private val dispatchers: Dispatchers,
    private val authRepository: AuthRepository,
    private val appSettingsRepository: AppSettingsRepository
) : AuthInteractor {

    companion object {
        /**
         * Fallbacks used when no locale is stored. For example, a null locale sends country RU and
         * language ru to the repository.
         */
        private const val DEFAULT_COUNTRY = "RU"
        private const val DEFAULT_LANGUAGE = "ru"
    }

    override val isAuthorized: Boolean
        get() = authRepository.isAuthorized()

    override val accessToken: String?
        get() = authRepository.getAccessToken()

    override val login: String?
        get() = authRepository.getLogin()

    override val loginSuccessFlow: Flow<String>
        get() = authRepository.authSuccessFlow

    override suspend fun login(login: String, password: String) {
        // The suspend function returns only after the repository call finishes on the I/O
        // dispatcher, and any exception thrown there reaches the caller.
        withContext(dispatchers.io) {
            val locale = appSettingsRepository.getLocale()
            val country = locale?.countryIso ?: DEFAULT_COUNTRY
            val language = locale?.languageIso ?: DEFAULT_LANGUAGE
            authRepository.login(login, password, country, language)
        }
    }

    override suspend fun logout() {
        withContext(dispatchers.io) {
            authRepository.logout()
        }
    }

    override suspend fun sendChangePasswordRequestToEmail(login: String, email: String) {
        withContext(dispatchers.io) {
            authRepository.sendChangePasswordRequestToEmail(login, email)
        }
    }

    override suspend fun changePassword(login: String, password: String, code: String) {
        withContext(dispatchers.io) {
            val locale = appSettingsRepository.getLocale()
            val country = locale?.countryIso ?: DEFAULT_COUNTRY
            val language = locale?.languageIso ?: DEFAULT_LANGUAGE
            authRepository.changePassword(login, password, country, language, code)
        }
    }

    override suspend fun getWebToken(): String {
        return withContext(dispatchers.io) { authRepository.getWebToken() }
    }

}

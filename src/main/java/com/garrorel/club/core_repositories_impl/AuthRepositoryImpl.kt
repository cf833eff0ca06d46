/*
 * Handles sign-in, sign-out, password reset and web token requests against AuthService, and keeps
 * the session in PreferencesManager. Login and changePassword both send the stored serial number
 * and save the returned access and refresh tokens plus the login name. Both then announce the
 * login on authSuccessFlow. Logout clears the tokens and profile only after the server reports
 * success. Authorization state depends only on whether an access token is stored.
 */
package com.garrorel.club.core_repositories_impl

import com.garrorel.club.core_network.AuthService
import com.garrorel.club.core_network.dto.auth.AuthChangePasswordRequest
import com.garrorel.club.core_network.dto.auth.AuthLoginRequest
import com.garrorel.club.core_network.dto.auth.AuthSendChangePasswordRequestToEmailRequest
import com.garrorel.club.core_persistence.PreferencesManager
import com.garrorel.club.core_repositories.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class AuthRepositoryImpl @Inject constructor(
    private val preferencesManager: PreferencesManager,
    private val authService: AuthService,
) : AuthRepository {

    /**
     * True whenever any access token is stored; this does not check whether the token is valid or
     * expired.
     */
    override fun isAuthorized(): Boolean {
        return preferencesManager.accessToken != null
    }

    override fun getAccessToken(): String? {
        return preferencesManager.accessToken
    }

    override fun getLogin(): String? {
        return preferencesManager.login
    }

    /**
     * With a replay of one and DROP_OLDEST, emit never suspends, and a collector that subscribes
     * later still receives the most recent login.
     */
    private val loginSuccessFlow = MutableSharedFlow<String>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    override val authSuccessFlow: Flow<String>
        get() = loginSuccessFlow

    override suspend fun login(login: String, password: String, country: String, language: String) {
        val request = AuthLoginRequest(
            login = login,
            password = password,
            serialNumber = preferencesManager.serialNumber,
            country = country,
            language = language,
        )
        // If this call throws, nothing below runs, so the stored tokens, the login and the flow
        // stay unchanged.
        val response = authService.login(request)

        preferencesManager.accessToken = response.accessToken
        preferencesManager.refreshToken = response.refreshToken
        preferencesManager.login = login
        loginSuccessFlow.emit(login)
    }

    override suspend fun logout() {
        val response = authService.logout()

        // On a failed response the local session is kept, so isAuthorized stays true; the stored
        // login is not cleared on either path.
        if (!response.isSuccessful) {
            return
        }

        preferencesManager.accessToken = null
        preferencesManager.refreshToken = null
        preferencesManager.profile = null
    }

    override suspend fun sendChangePasswordRequestToEmail(login: String, email: String) {
        authService.sendChangePasswordRequestToEmail(
            AuthSendChangePasswordRequestToEmailRequest(login, email)
        )
    }

    override suspend fun changePassword(
        login: String,
        password: String,
        country: String,
        language: String,
        code: String,
    ) {
        // Handled like a login: the response tokens replace the stored ones and subscribers to
        // authSuccessFlow are notified.
        val response = authService.changePassword(
            AuthChangePasswordRequest(
                login = login,
                password = password,
                code = code,
                serialNumber = preferencesManager.serialNumber,
                country = country,
                language = language,
            )
        )

        preferencesManager.accessToken = response.accessToken
        preferencesManager.refreshToken = response.refreshToken
        preferencesManager.login = login
        loginSuccessFlow.emit(login)
    }

    override suspend fun getWebToken(): String {
        return authService.getWebToken()
    }
}

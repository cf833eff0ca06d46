/*
 * Contract for login, logout, and a password change through an email request and a code. It also
 * exposes authorization state, the token, the login, and a success flow.
 */
package com.garrorel.club.core_interactors

import kotlinx.coroutines.flow.Flow

interface AuthInteractor {

    val isAuthorized: Boolean
    val accessToken: String?
    val login: String?

    val loginSuccessFlow: Flow<String>

    suspend fun login(login: String, password: String)
    suspend fun logout()
    suspend fun sendChangePasswordRequestToEmail(login: String, email: String)
    suspend fun changePassword(login: String, password: String, code: String)

    suspend fun getWebToken(): String

}

/*
 * Groups suspend calls for login, logout, password change and the web token with synchronous
 * getters for authorization state, access token and login, plus the authSuccessFlow stream of
 * strings.
 */
package com.garrorel.club.core_repositories

import kotlinx.coroutines.flow.Flow

interface AuthRepository {
    suspend fun login(login: String, password: String, country: String, language: String)
    suspend fun logout()
    suspend fun changePassword(login: String, password: String, country: String, language: String, code: String)
    suspend fun sendChangePasswordRequestToEmail(login: String, email: String)
    fun isAuthorized(): Boolean
    fun getAccessToken(): String?
    fun getLogin(): String?
    val authSuccessFlow: Flow<String>
    suspend fun getWebToken(): String
}

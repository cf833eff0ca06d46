/*
 * Retrofit declaration of the authentication endpoints: login, the two-step password change,
 * fetching a web token, and logout. All calls are suspend functions.
 */
package com.garrorel.club.core_network

import com.garrorel.club.core_network.dto.auth.AuthChangePasswordRequest
import com.garrorel.club.core_network.dto.auth.AuthLoginRequest
import com.garrorel.club.core_network.dto.auth.AuthLoginResponse
import com.garrorel.club.core_network.dto.auth.AuthSendChangePasswordRequestToEmailRequest

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AuthService {
    @POST("/v1/auth/")
    suspend fun login(@Body body: AuthLoginRequest): AuthLoginResponse

    /**
     * No return type means Unit: only the HTTP status matters, and a non-2xx reply surfaces as an
     * HttpException from the suspend call.
     */
    @POST("/v1/auth/change_password_request/")
    suspend fun sendChangePasswordRequestToEmail(@Body body: AuthSendChangePasswordRequestToEmailRequest)

    @POST("/v1/auth/change_password/")
    suspend fun changePassword(@Body body: AuthChangePasswordRequest): AuthLoginResponse

    @GET("/v1/user/enterprise/webtoken")
    suspend fun getWebToken() : String

    /**
     * Wrapped in Response, so an error status does not throw; callers must check isSuccessful
     * themselves.
     */
    @POST("/v1/profile/logout/")
    suspend fun logout() : Response<Unit>
}

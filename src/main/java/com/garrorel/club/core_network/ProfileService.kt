/*
 * Retrofit declaration of the user's own profile: reading and updating it, uploading an avatar,
 * changing the locale, and reading or writing push notification settings.
 */
package com.garrorel.club.core_network

import com.garrorel.club.core_network.dto.profile.ChangeLocaleRequest
import com.garrorel.club.core_network.dto.profile.ProfileResponse
import com.garrorel.club.core_network.dto.profile.UpdateProfileRequest
import com.garrorel.club.core_network.dto.profile.UpdateProfileResponse
import com.garrorel.club.core_network.dto.profile.pushNotifications.PushNotifications

import okhttp3.MultipartBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part

interface ProfileService {

    @GET("/v1/profile/")
    suspend fun loadProfile(): ProfileResponse

    /**
     * The update reply uses its own type, UpdateProfileResponse, rather than the ProfileResponse
     * that loadProfile and updateAvatar return.
     */
    @PUT("/v1/profile/update")
    suspend fun updateProfile(@Body body: UpdateProfileRequest): UpdateProfileResponse

    @Multipart
    @POST("/v1/profile/avatar/")
    suspend fun updateAvatar(@Part part: MultipartBody.Part): ProfileResponse

    /**
     * Response<Unit> lets the caller check whether the locale change succeeded without catching an
     * exception.
     */
    @PATCH("/v1/profile/set_locale")
    suspend fun changeLocale(@Body body: ChangeLocaleRequest): Response<Unit>

    @GET("/v1/profile/push-notifications")
    suspend fun getNotification(): PushNotifications

    /**
     * Sends back the same PushNotifications type that getNotification returns, so a
     * read-modify-write round trip needs no mapping. With no return type, errors are thrown.
     */
    @PUT("/v1/profile/push-notifications")
    suspend fun setNotification(@Body body: PushNotifications)
}

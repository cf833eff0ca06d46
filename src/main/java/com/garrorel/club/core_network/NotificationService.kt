/*
 * Retrofit declaration for listing the user's notifications and marking one as read.
 */
package com.garrorel.club.core_network

import com.garrorel.club.core_network.dto.ListResponse
import com.garrorel.club.core_network.dto.notification.NotificationResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface NotificationService {

    /**
     * Marking as read is a POST to the item's own path. Response<Unit> lets the caller inspect the
     * status without an exception.
     */
    @POST("/v1/user/notifications/{notificationId}/")
    suspend fun readNotification(@Path("notificationId") notificationId: Long): Response<Unit>

    @GET("/v1/user/notifications/")
    suspend fun getNotifications(): ListResponse<NotificationResponse>
}

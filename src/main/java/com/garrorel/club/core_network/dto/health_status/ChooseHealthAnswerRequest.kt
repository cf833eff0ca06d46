/*
 * Gson-mapped request body that carries an id and a list of integer symptoms.
 */
package com.garrorel.club.core_network.dto.health_status

import com.google.gson.annotations.SerializedName

class ChooseHealthAnswerRequest(
    @SerializedName("id")
    val id: Int,
    @SerializedName("symptoms")
    val symptoms: List<Int>
)

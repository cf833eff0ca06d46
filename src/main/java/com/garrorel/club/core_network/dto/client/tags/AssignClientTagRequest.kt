/*
 * Gson writes the list of Long label ids under JSON key labelIds.
 */
package com.garrorel.club.core_network.dto.client.tags

import com.google.gson.annotations.SerializedName

data class AssignClientTagRequest(
    @SerializedName("labelIds") val labelIds: List<Long>
)

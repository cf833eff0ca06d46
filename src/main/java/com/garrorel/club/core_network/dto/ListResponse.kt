/*
 * Wraps a JSON array found under the list key, typed T.
 */
package com.garrorel.club.core_network.dto

import com.google.gson.annotations.SerializedName

class ListResponse<T>(
    @SerializedName("list")
    val list: List<T>
)

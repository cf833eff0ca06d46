/*
 * Loads and streams client tags, creates one from a name and a Long colorId, and loads the
 * available tag colors.
 */
package com.garrorel.club.core_repositories

import com.garrorel.club.core_entity.client.tags.ClientTag
import com.garrorel.club.core_entity.client.tags.ClientTagColor
import kotlinx.coroutines.flow.Flow

interface ClientTagsRepository {

    suspend fun loadTags(): List<ClientTag>
    suspend fun createTag(name: String, colorId: Long): ClientTag
    suspend fun loadColors(): List<ClientTagColor>
    val tagsFlow: Flow<List<ClientTag>>
}

/*
 * Client tag contract with a flow of tags and loaders for tags and colours. Creating a tag from a
 * name and colour id may return null.
 */
package com.garrorel.club.core_interactors

import com.garrorel.club.core_entity.client.tags.ClientTag
import com.garrorel.club.core_entity.client.tags.ClientTagColor
import kotlinx.coroutines.flow.Flow

interface ClientTagsInteractor {

    val tagsFlow: Flow<List<ClientTag>>

    suspend fun loadTags(): List<ClientTag>
    suspend fun loadColors(): List<ClientTagColor>
    suspend fun createTag(name: String, colorId: Long): ClientTag?

}

/*
 * Wraps the client tags network service, maps its DTOs to tag entities, and keeps the latest tag
 * list in a shared flow that replays it to each new collector. loadTags fetches the full list and
 * emits it sorted by id. createTag posts a new tag and adds it to that cached list only after
 * loadTags has filled it. loadColors is a plain fetch-and-map with no caching.
 */
package com.garrorel.club.core_repositories_impl

import com.garrorel.club.core_entity.client.tags.ClientTag
import com.garrorel.club.core_entity.client.tags.ClientTagColor
import com.garrorel.club.core_network.ClientTagsService
import com.garrorel.club.core_network.dto.client.tags.CreateClientTagRequest
import com.garrorel.club.core_repositories.ClientTagsRepository
import com.garrorel.club.core_repositories_impl.mappers.client.ClientTagColorMapper
import com.garrorel.club.core_repositories_impl.mappers.client.ClientTagMapper
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class ClientTagsRepositoryImpl @Inject constructor(
    private val clientTagsService: ClientTagsService
) : ClientTagsRepository {
    /**
     * With a replay of one and DROP_OLDEST, emit never suspends, and collectors see only the most
     * recent list.
     */
    private val _tagsFlow = MutableSharedFlow<List<ClientTag>>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )


    override val tagsFlow: Flow<List<ClientTag>>
        get() = _tagsFlow

    override suspend fun createTag(name: String, colorId: Long): ClientTag {
        val tag = clientTagsService.createTag(CreateClientTagRequest(name, colorId)).let {
            ClientTagMapper().invoke(it)
        }
        // Reads the replayed list to extend it; with none loaded yet there is nothing to extend.
        val oldTags = _tagsFlow.replayCache.firstOrNull()

        // Sorting by id keeps the order that loadTags emits; for example, cached ids [3, 7] plus a
        // new tag 5 emit [3, 5, 7].
        oldTags?.plus(tag)?.sortedBy { it.id }?.let { _tagsFlow.emit(it) }

        return tag
    }

    override suspend fun loadColors(): List<ClientTagColor> {
        return clientTagsService.loadColors().run {
            list.map { ClientTagColorMapper().invoke(it) }
        }
    }

    override suspend fun loadTags(): List<ClientTag> {
        return clientTagsService.loadTags().run {
            list.map { ClientTagMapper().invoke(it) }
        }.also {
            // Only the emitted list is sorted; the caller gets the list in server order.
            _tagsFlow.emit(it.sortedBy { it.id })
        }
    }
}

/*
 * Wraps tag creation and the loading of tags and tag colours so that each repository call runs on
 * the injected IO dispatcher. The tags flow is passed straight through for observers.
 */
package com.garrorel.club.core_interactors_impl

import com.garrorel.club.core_di.dispatchers.Dispatchers
import com.garrorel.club.core_entity.client.tags.ClientTag
import com.garrorel.club.core_entity.client.tags.ClientTagColor
import com.garrorel.club.core_interactors.ClientTagsInteractor
import com.garrorel.club.core_repositories.ClientTagsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class ClientTagsInteractorImpl @Inject constructor(
    private val dispatchers: Dispatchers,
    private val clientTagsRepository: ClientTagsRepository
) : ClientTagsInteractor {

    /**
     * Captured once when the interactor is built, so it keeps returning the flow the repository
     * held at that time.
     */
    override val tagsFlow: Flow<List<ClientTag>> = clientTagsRepository.tagsFlow

    /**
     * Named arguments tie name and colorId to the matching repository parameters, and the created
     * tag is returned to the caller.
     */
    override suspend fun createTag(name: String, colorId: Long): ClientTag {
        return withContext(dispatchers.io) {
            clientTagsRepository.createTag(name = name, colorId = colorId)
        }
    }

    override suspend fun loadColors(): List<ClientTagColor> {
        return withContext(dispatchers.io) {
            clientTagsRepository.loadColors()
        }
    }

    override suspend fun loadTags(): List<ClientTag> {
        return withContext(dispatchers.io) {
            clientTagsRepository.loadTags()
        }
    }
}

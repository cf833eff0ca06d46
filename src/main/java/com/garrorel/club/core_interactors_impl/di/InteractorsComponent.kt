/*
 * Dagger component that builds the interactor implementations and exposes them through the
 * InteractorsProvider interface it extends. The interactor bindings come from InteractorsModule.
 * Repositories, persistence and coroutine dispatchers come from three external provider
 * components, which Dagger treats as required component dependencies. The @Singleton scope is what
 * lets the module's scoped bindings live here, so each interactor is created once per component
 * instance.
 */
package com.garrorel.club.core_interactors_impl.di

import com.garrorel.club.core_di.InteractorsProvider
import com.garrorel.club.core_di.PersistenceProvider
import com.garrorel.club.core_di.RepositoriesProvider
import com.garrorel.club.core_di.dispatchers.DispatchersProvider

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(
    modules = [InteractorsModule::class],
    dependencies = [
        RepositoriesProvider::class,
        PersistenceProvider::class,
        DispatchersProvider::class
    ],
)
internal interface InteractorsComponent : InteractorsProvider {

    companion object {
        /**
         * Hands each external provider to the Dagger-generated builder and builds the graph. All
         * three are required dependencies, so the order of the setter calls does not matter.
         */
        fun create(
            persistenceProvider: PersistenceProvider,
            repositoriesProvider: RepositoriesProvider,
            dispatchersProvider: DispatchersProvider
        ): InteractorsComponent = DaggerInteractorsComponent
            .builder()
            .persistenceProvider(persistenceProvider)
            .repositoriesProvider(repositoriesProvider)
            .dispatchersProvider(dispatchersProvider)
            .build()
    }
}

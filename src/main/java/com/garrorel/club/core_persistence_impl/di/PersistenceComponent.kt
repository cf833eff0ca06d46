/*
 * Builds the singleton-scoped Dagger graph for persistence: the caller passes a ContextProvider
 * and a ConvertersProvider, the generated builder wires them with PersistenceModule, and the
 * result is exposed as a PersistenceProvider.
 */
package com.garrorel.club.core_persistence_impl.di

import com.garrorel.club.core_di.ContextProvider
import com.garrorel.club.core_di.ConvertersProvider
import com.garrorel.club.core_di.PersistenceProvider
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    dependencies = [ContextProvider::class, ConvertersProvider::class],
    modules = [PersistenceModule::class]
)
internal interface PersistenceComponent : PersistenceProvider {

    companion object {

        /**
         * Each call builds a new graph, so singletons are shared only within the returned
         * component.
         */
        fun create(
            contextProvider: ContextProvider,
            convertersProvider: ConvertersProvider
        ): PersistenceComponent {
            return DaggerPersistenceComponent.builder()
                .contextProvider(contextProvider)
                .convertersProvider(convertersProvider)
                .build()
        }
    }
}

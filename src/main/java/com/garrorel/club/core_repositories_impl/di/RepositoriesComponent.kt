/*
 * Dagger component that builds the repositories from the network, persistence and configuration
 * providers and exposes them through RepositoriesProvider. The Singleton scope keeps one instance
 * of each scoped binding per component.
 */
package com.garrorel.club.core_repositories_impl.di

import com.garrorel.club.core_di.NetworkProvider
import com.garrorel.club.core_di.PersistenceProvider
import com.garrorel.club.core_di.RepositoriesProvider
import com.garrorel.club.core_di.configuration.ConfigurationProvider

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(
    dependencies = [NetworkProvider::class, PersistenceProvider::class, ConfigurationProvider::class],
    modules = [RepositoriesModule::class]
)
interface RepositoriesComponent: RepositoriesProvider {

    companion object {
        fun create(
            networkProvider: NetworkProvider,
            persistenceProvider: PersistenceProvider,
            configurationProvider: ConfigurationProvider
        ): RepositoriesComponent {
            // All three providers must be supplied, because Dagger's generated builder throws on
            // build when a component dependency is missing. Each call to create gives a separate
            // component with its own repository instances.
            return DaggerRepositoriesComponent
                .builder()
                .persistenceProvider(persistenceProvider)
                .configurationProvider(configurationProvider)
                .networkProvider(networkProvider)
                .build()
        }
    }
}

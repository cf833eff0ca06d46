/*
 * Dagger singleton component that builds the networking graph from NetworkModule and exposes it
 * through NetworkProvider. It owns no context, converters, configuration or persistence of its own
 * and takes them from four provider interfaces. The create factory wires all four into the
 * generated DaggerNetworkComponent builder.
 */
package com.garrorel.club.core_network_impl.di

import com.garrorel.club.core_di.ContextProvider
import com.garrorel.club.core_di.ConvertersProvider
import com.garrorel.club.core_di.NetworkProvider
import com.garrorel.club.core_di.PersistenceProvider
import com.garrorel.club.core_di.configuration.ConfigurationProvider
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
	dependencies = [
		ConvertersProvider::class,
		ContextProvider::class,
		ConfigurationProvider::class,
        PersistenceProvider::class,
	],
	modules = [NetworkModule::class]
)
interface NetworkComponent : NetworkProvider {

	companion object {
		/**
		 * All four providers are required dependencies, and Dagger's generated build() throws if
		 * any one of them was not set, so none of these builder calls can be dropped.
		 */
		fun create(
			contextProvider: ContextProvider,
			convertersProvider: ConvertersProvider,
			configurationProvider: ConfigurationProvider,
            persistenceProvider:PersistenceProvider
		): NetworkComponent {
			return DaggerNetworkComponent.builder()
				.contextProvider(contextProvider)
				.convertersProvider(convertersProvider)
				.configurationProvider(configurationProvider)
                .persistenceProvider(persistenceProvider)
				.build()
		}
	}
}

/*
 * Assembles the app-wide singleton Dagger graph from two provider components plus the
 * FeaturesModule bindings, and exposes it as an AppProvider that can also inject AppActivity.
 */
package com.garrorel.club.health.di

import com.garrorel.club.core_di.InteractorsProvider
import com.garrorel.club.core_di.PersistenceProvider
import com.garrorel.club.core_di.app_provider.AppProvider
import com.garrorel.club.health.AppActivity

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(
    dependencies = [InteractorsProvider::class, PersistenceProvider::class],
    modules = [
        FeaturesModule::class
    ]
)
interface AppComponent : AppProvider {

    companion object {

        fun create(
            interactorsProvider: InteractorsProvider,
            persistenceProvider: PersistenceProvider
        ): AppComponent {
            // Both providers must be set before build(), or the generated builder throws when it
            // builds.
            return DaggerAppComponent.builder()
                .interactorsProvider(interactorsProvider)
                .persistenceProvider(persistenceProvider)
                .build()
        }
    }

    fun inject(activity: AppActivity)
}

/*
 * A singleton-scoped Dagger component that exposes what DispatchersProvider asks for. create()
 * binds a new AppDispatchers through the builder, so each call makes a separate component with its
 * own dispatchers object.
 */
package com.garrorel.club.health.di

import com.garrorel.club.core_di.dispatchers.Dispatchers
import com.garrorel.club.core_di.dispatchers.DispatchersProvider

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

@Singleton
@Component
interface DispatchersComponent : DispatchersProvider {

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun bindsDispatchers(dispatchers: Dispatchers): Builder

        fun build(): DispatchersComponent
    }

    companion object {

        fun create(): DispatchersComponent {
            return DaggerDispatchersComponent.builder()
                .bindsDispatchers(AppDispatchers())
                .build()
        }
    }
}

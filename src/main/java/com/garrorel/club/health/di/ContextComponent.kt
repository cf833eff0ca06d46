/*
 * Wraps a given Android Context in a singleton Dagger component so other components can reach it
 * through ContextProvider; create() binds the instance directly without copying or wrapping it.
 */
package com.garrorel.club.health.di

import android.content.Context

import com.garrorel.club.core_di.ContextProvider

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

@Singleton
@Component
interface ContextComponent : ContextProvider {

    @Component.Builder
    interface Builder {
        fun build(): ContextComponent

        @BindsInstance
        fun context(context: Context): Builder
    }

    companion object {

        fun create(context: Context): ContextComponent {
            return DaggerContextComponent.builder()
                .context(context)
                .build()
        }
    }
}

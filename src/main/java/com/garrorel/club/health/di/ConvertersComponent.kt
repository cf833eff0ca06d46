/*
 * Builds one customised Gson and publishes it as a singleton through ConvertersProvider, so every
 * consumer of that provider shares the same serialization setup.
 */
package com.garrorel.club.health.di

import com.garrorel.club.core_di.ConvertersProvider
import com.garrorel.club.core_entity.program.ProgramProductUsage
import com.garrorel.club.health.gson.AbstractTypeGsonAdapter
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

@Singleton
@Component
interface ConvertersComponent : ConvertersProvider {

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun bindsGson(gson: Gson): Builder

        fun build(): ConvertersComponent
    }

    companion object {

        fun create(): ConvertersComponent {
            // registerTypeAdapter matches only the exact type ProgramProductUsage, not its
            // subclasses, so only fields declared with that type go through
            // AbstractTypeGsonAdapter.
            val gson = GsonBuilder()
                .registerTypeAdapter(
                    ProgramProductUsage::class.java,
                    AbstractTypeGsonAdapter<ProgramProductUsage>()
                )
                .create()
            return DaggerConvertersComponent.builder()
                .bindsGson(gson)
                .build()
        }
    }
}

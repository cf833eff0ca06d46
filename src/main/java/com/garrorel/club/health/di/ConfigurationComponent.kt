package com.garrorel.club.health.di

import com.garrorel.club.core_di.configuration.Configuration
import com.garrorel.club.core_di.configuration.ConfigurationProvider

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

@Singleton
@Component
interface ConfigurationComponent : ConfigurationProvider {

    @Component.Builder
    interface Builder {
        /**
         * Binds the Configuration as an instance, so no module is needed, and it cannot be null.
         */
        @BindsInstance
        fun bindsConfiguration(configuration: Configuration): Builder

        fun build(): ConfigurationComponent
    }

    companion object {

        fun create(): ConfigurationComponent {
            return DaggerConfigurationComponent.builder()
                .bindsConfiguration(getConfiguration())
                .build()
        }

        /**
         * Every ConfigurationProvider consumer gets this one base URL. The system property
         * health.baseUrl points the app at another backend, such as the stub in stubs/.
         */
        private fun getConfiguration(): Configuration {
            return Configuration(System.getProperty("health.baseUrl", "https://health-app.example"))
        }
    }
}

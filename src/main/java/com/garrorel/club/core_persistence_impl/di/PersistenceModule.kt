/*
 * Supplies the persistence bindings: PreferencesManagerImpl is bound as the PreferencesManager,
 * and the SharedPreferences it needs come from a private file opened through the injected Context,
 * both created once per component.
 */
package com.garrorel.club.core_persistence_impl.di

import android.content.Context
import android.content.SharedPreferences
import com.garrorel.club.core_persistence.PreferencesManager
import com.garrorel.club.core_persistence_impl.PreferencesManagerImpl
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlin.jvm.JvmStatic

@Module
internal interface PersistenceModule {

    @Binds
    @Singleton
    fun bindsPreferenceManager(impl: PreferencesManagerImpl): PreferencesManager

    @Module
    companion object {

        /**
         * Changing this name points the app at a different, empty preferences file.
         */
        private const val PREFERENCES_NAME = "preferences"

        @Provides
        @Singleton
        @JvmStatic
        fun provideSharedPreferences(context: Context): SharedPreferences =
            context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }
}

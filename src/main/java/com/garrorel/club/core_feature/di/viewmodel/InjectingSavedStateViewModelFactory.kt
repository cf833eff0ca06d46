/*
 * Builds ViewModels that need a SavedStateHandle by looking up a provider of an assisted factory
 * in an injected map keyed by ViewModel class. The public create wraps a saved-state-aware
 * androidx factory around the owner. It then asks ViewModelProvider for the requested class, so an
 * instance already in the owner's store is returned and the map is consulted only when none exists
 * yet.
 */
package com.garrorel.club.core_feature.di.viewmodel

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import dagger.Reusable
import javax.inject.Inject
import javax.inject.Provider
import kotlin.reflect.KClass

@Reusable
class InjectingSavedStateViewModelFactory @Inject constructor(
    private val assistedFactoryProviders: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<AssistedSavedStateViewModelFactory<out ViewModel>>>,
) {

    fun <VM : ViewModel, Owner> create(
        viewModelClass: KClass<out ViewModel>,
        owner: Owner,
        defaultArgs: Bundle? = null,
    ): VM where Owner : SavedStateRegistryOwner, Owner : ViewModelStoreOwner {
        val factory =
            object : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

                override fun <T : ViewModel> create(
                    key: String,
                    modelClass: Class<T>,
                    handle: SavedStateHandle,
                ): T {
                    // A class with no map entry throws IllegalArgumentException here; because
                    // ViewModelProvider calls this inside the outer try, the caller receives it
                    // wrapped in RuntimeException.
                    val assistedFactory = assistedFactoryProviders[modelClass]?.get()
                        ?: throw IllegalArgumentException("Unknown model class $modelClass")
                    try {
                        @Suppress("UNCHECKED_CAST")
                        return assistedFactory.create(handle) as T
                    } catch (e: Exception) {
                        throw RuntimeException(e)
                    }
                }
            }
        try {
            @Suppress("UNCHECKED_CAST")
            return ViewModelProvider(owner, factory)[viewModelClass.java] as VM
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}

/*
 * Reified shortcut that passes the ViewModel type argument as the class to look up, so callers can
 * write create<SomeViewModel>(owner) without passing a KClass.
 */
package com.garrorel.club.core_feature.di.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

internal inline fun <reified VM : ViewModel, Owner> InjectingSavedStateViewModelFactory.create(
    owner: Owner,
    defaultArgs: Bundle? = null,
): VM where Owner : SavedStateRegistryOwner, Owner : ViewModelStoreOwner = create(VM::class, owner, defaultArgs)

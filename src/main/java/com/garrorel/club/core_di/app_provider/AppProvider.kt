/*
 * Merges the feature, interactor and persistence provider contracts into one type, so a single
 * object can supply all three.
 */
package com.garrorel.club.core_di.app_provider

import com.garrorel.club.core_di.FeaturesProvider
import com.garrorel.club.core_di.InteractorsProvider
import com.garrorel.club.core_di.PersistenceProvider

interface AppProvider:
    FeaturesProvider,
    InteractorsProvider,
    PersistenceProvider

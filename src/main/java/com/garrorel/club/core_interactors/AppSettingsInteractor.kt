/*
 * Contract holding a read-write app locale that may be null.
 */
package com.garrorel.club.core_interactors

import com.garrorel.club.core_entity.locations.Locale

interface AppSettingsInteractor {

    var locale: Locale?

}

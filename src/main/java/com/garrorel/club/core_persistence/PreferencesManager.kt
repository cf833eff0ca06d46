/*
 * Declares the app's key-value settings contract: auth tokens, login, a read-only serialNumber, a
 * cached profile and locale, one-time UI flags, and a clearUserData reset.
 */
package com.garrorel.club.core_persistence

import com.garrorel.club.core_entity.locations.Locale
import com.garrorel.club.core_entity.profile.Profile

interface PreferencesManager {
    var accessToken: String?
    var refreshToken: String?
    var login: String?
    val serialNumber: String
    var profileId: String?
    var profile: Profile?
    var isOnboardingShown: Boolean
    var isQuestionFormShown: Boolean
    var locale: Locale?
    var showCityTipCreatingProgram: Boolean

    fun clearUserData()
}

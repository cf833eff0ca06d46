/*
 * Keeps every PreferencesManager value in one injected SharedPreferences, each under its own
 * companion key, reading on each get and writing on each set with no cache of its own. Strings and
 * Booleans are stored directly, while Profile and Locale become JSON text through the injected
 * Gson. apply() updates the shared in-memory map at once and saves to disk in the background, so a
 * get right after a set already sees the new value.
 */
package com.garrorel.club.core_persistence_impl

import android.content.SharedPreferences
import com.garrorel.club.core_entity.locations.Locale
import com.garrorel.club.core_entity.profile.Profile
import com.garrorel.club.core_persistence.PreferencesManager
import com.google.gson.Gson
import java.util.UUID
import javax.inject.Inject

internal class PreferencesManagerImpl @Inject constructor(
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson
) : PreferencesManager {

    /**
     * Shared writer for plain flags; only showCityTipCreatingProgram uses it, while the other
     * Boolean properties repeat the same edit inline.
     */
    private fun setBoolean(name: String, v: Boolean) {
        sharedPreferences.edit().putBoolean(name, v).apply()
    }

    /**
     * An unset key reads as false, so every flag starts off until something sets it to true.
     */
    private fun getBoolean(name: String): Boolean = sharedPreferences.getBoolean(name, false)

    // Generated once and persisted on first access
    override val serialNumber: String
        get() {
            // Reads null when no id has been saved yet; only then is a random UUID created and
            // written, so each later read returns that same string until the preferences file is
            // cleared.
            var uuid = sharedPreferences.getString(SERIAL_NUMBER_KEY, null)
            if (uuid == null) {
                uuid = UUID.randomUUID().toString()
                sharedPreferences.edit().putString(SERIAL_NUMBER_KEY, uuid).apply()
            }
            return uuid
        }

    override var accessToken: String?
        get() = sharedPreferences.getString(ACCESS_TOKEN_KEY, null)
        set(value) {
            // Passing null to putString removes the key, which is how clearUserData makes this
            // getter return null again.
            sharedPreferences.edit().putString(ACCESS_TOKEN_KEY, value).apply()
        }

    override var refreshToken: String?
        get() = sharedPreferences.getString(REFRESH_TOKEN_KEY, null)
        set(value) {
            sharedPreferences.edit().putString(REFRESH_TOKEN_KEY, value).apply()
        }

    override var login: String?
        get() = sharedPreferences.getString(LOGIN_KEY, null)
        set(value) {
            sharedPreferences.edit().putString(LOGIN_KEY, value).apply()
        }

    override var profileId: String?
        get() = sharedPreferences.getString(PROFILE_ID, null)
        set(value) {
            sharedPreferences.edit().putString(PROFILE_ID, value).apply()
        }

    override var isOnboardingShown: Boolean
        get() = sharedPreferences.getBoolean(IS_ONBOARDING_SHOWN_KEY, false)
        set(value) {
            sharedPreferences.edit().putBoolean(IS_ONBOARDING_SHOWN_KEY, value).apply()
        }

    override var isQuestionFormShown: Boolean
        get() = sharedPreferences.getBoolean(IS_QUESTION_FORM_SHOWN_KEY, false)
        set(value) {
            sharedPreferences.edit().putBoolean(IS_QUESTION_FORM_SHOWN_KEY, value).apply()
        }

    override var locale: Locale?
        get() {
            // A missing key yields null without calling Gson; any stored text is parsed back into
            // a Locale by the same Gson that wrote it.
            val json = sharedPreferences.getString(LOCALE_KEY, null)
            return if (json != null) {
                gson.fromJson(json, Locale::class.java)
            } else {
                null
            }
        }
        set(value) {
            // Gson turns a null Locale into the text null instead of removing the key, so the
            // getter still passes that text to fromJson.
            sharedPreferences.edit()
                .putString(LOCALE_KEY, gson.toJson(value)).apply()
        }

    override var profile: Profile?
        get() {
            val json = sharedPreferences.getString(PROFILE_KEY, null)
            return if (json != null) {
                gson.fromJson(json, Profile::class.java)
            } else {
                null
            }
        }
        set(value) {
            sharedPreferences.edit()
                .putString(PROFILE_KEY, gson.toJson(value)).apply()
        }

    override var showCityTipCreatingProgram: Boolean
        get() = getBoolean(ShowCityTipCreatingProgram)
        set(value) = setBoolean(ShowCityTipCreatingProgram, value)

    /**
     * Only the two tokens are removed; login, profileId, profile, locale, the flags and
     * serialNumber keep their stored values.
     */
    override fun clearUserData() {
        accessToken = null
        refreshToken = null
    }

    /**
     * These strings are the stored key names; renaming one leaves values saved under the old name
     * unread.
     */
    companion object {
        private const val ACCESS_TOKEN_KEY = "ACCESS_TOKEN"
        private const val REFRESH_TOKEN_KEY = "REFRESH_TOKEN"
        private const val LOGIN_KEY = "LOGIN"
        private const val PROFILE_ID = "PROFILE_ID"
        private const val PROFILE_KEY = "PROFILE"
        private const val LOCALE_KEY = "LOCALE"
        private const val IS_ONBOARDING_SHOWN_KEY = "IS_ONBOARDING_SHOWN"
        private const val IS_QUESTION_FORM_SHOWN_KEY = "IS_QUESTION_FORM_SHOWN"
        private const val SERIAL_NUMBER_KEY = "SERIAL_NUMBER"
        private const val ShowCityTipCreatingProgram = "showCityTipCreatingProgram"
    }
}

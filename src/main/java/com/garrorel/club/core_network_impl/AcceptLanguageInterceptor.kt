/*
 * Adds an Accept-Language header to every outgoing OkHttp request, built from the locale held in
 * PreferencesManager or, when none is stored, from the device's default Java locale.
 */
package com.garrorel.club.core_network_impl

import com.garrorel.club.core_persistence.PreferencesManager
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

class AcceptLanguageInterceptor @Inject constructor(
    private val preferenceManager: PreferencesManager
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()

        val domainLocale = preferenceManager.locale
        // A stored locale with languageIso "en" and countryIso "US" gives the tag "en-US"; a null
        // locale falls back to Locale.getDefault().
        val javaLocale = domainLocale?.let { java.util.Locale(it.languageIso, it.countryIso) } ?: java.util.Locale.getDefault()
        val languageTag = javaLocale.toLanguageTag()

        requestBuilder.addHeader(HEADER_NAME, languageTag)

        return chain.proceed(requestBuilder.build())
    }

    companion object {
        private const val HEADER_NAME = "Accept-Language"
    }
}

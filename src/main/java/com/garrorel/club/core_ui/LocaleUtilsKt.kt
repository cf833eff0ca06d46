/*
 * Reads a context's primary locale and lets an activity switch both the JVM default locale and its
 * resources' configuration.
 */
package com.garrorel.club.core_ui

import android.app.Activity
import android.content.Context
import android.os.Build
import java.util.Locale

fun Context.getLocale(): Locale = when {
    // The check is strictly greater than N, so on API 24 itself the deprecated locale field is
    // read.
    Build.VERSION.SDK_INT > Build.VERSION_CODES.N -> resources.configuration.locales[0]
    else -> @Suppress("DEPRECATION") resources.configuration.locale
}

fun Activity.applyLocale(locale: Locale) {
    Locale.setDefault(locale)
    val config = resources.configuration
    config.setLocale(locale)
    resources.updateConfiguration(config, resources.displayMetrics)
}

val Context.locale: Locale
    @JvmName("locale")
    get() = getLocale()

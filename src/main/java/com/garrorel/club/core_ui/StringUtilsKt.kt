/*
 * Helpers that parse HTML strings into Spanned text and rewrite newlines as HTML line breaks.
 */
package com.garrorel.club.core_ui

import android.os.Build
import android.text.Html
import android.text.Spanned

fun String.getDescriptionFromHtml(): Spanned =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(this)
    }

/**
 * Doubled newlines collapse before the conversion, so "a\n\nb" becomes "a<br>b".
 */
fun String.formatEmptyStrings(): String = this
    .replace("\n\n", "\n")
    .replace("<br/>", "")
    .replace("\n", "<br>")

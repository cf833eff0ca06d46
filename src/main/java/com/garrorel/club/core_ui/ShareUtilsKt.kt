package com.garrorel.club.core_ui

import android.content.Context
import android.content.Intent

/**
 * Opens the system share sheet for link as plain text, titled title.
 */
fun shareLink(context: Context, link: String, title: String) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, link)
    }
    context.startActivity(Intent.createChooser(intent, title))
}

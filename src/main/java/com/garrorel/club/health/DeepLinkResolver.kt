/*
 * Turns a launch intent into a navigation callback. Change-password and program URLs are
 * recognized by path prefix. Otherwise a non-empty eventId extra is reported, and failing that the
 * link is unknown. Any exception while parsing falls back to the same eventId-or-unknown choice.
 */
package com.garrorel.club.health

import android.content.Intent

object DeepLinkResolver {
    private const val NOTIFICATION_EVENT_ID = "eventId"
    private const val CHANGE_PASSWORD_PREFIX = "/registration/passwordchange.php"
    private const val CHANGE_PASSWORD_LOGIN_PARAM = "number"
    private const val CHANGE_PASSWORD_CODE_PARAM = "code"
    private const val PROGRAM_PREFIX = "/coralHealth/programs/"

    interface Callback {
        fun onEventIdDeeplink(eventId: String)
        fun onChangePasswordDeepLink(login: String, code: String)
        fun onUnknownDeepLink()
        fun onProgramLink(programId: Long, healthAssistantLogin: String)
    }

    fun resolve(intent: Intent, callback: Callback) {
        try {
            val data = intent.data!!
            val path = data.path!!
            val eventId = intent.getStringExtra(NOTIFICATION_EVENT_ID)?.takeIf { it.isNotEmpty() } ?: ""
            // Order matters: a matching URL path wins over an eventId extra, which is checked only
            // when neither prefix matches.
            when {
                path.startsWith(CHANGE_PASSWORD_PREFIX) -> {
                    val login = data.getQueryParameter(CHANGE_PASSWORD_LOGIN_PARAM)!!
                    val code = data.getQueryParameter(CHANGE_PASSWORD_CODE_PARAM)!!
                    callback.onChangePasswordDeepLink(login, code)
                }
                path.startsWith(PROGRAM_PREFIX) -> {
                    // Example: /coralHealth/programs/abc/42 gives segments [coralHealth, programs,
                    // abc, 42], so the login is abc and the id is 42. /coralHealth/programs/42 has
                    // three segments and yields an empty login.
                    val healthAssistantLogin = if (data.pathSegments.size == 4) data.pathSegments[2] else ""
                    // A non-numeric last segment throws NumberFormatException and ends in the
                    // catch block.
                    val programId = data.lastPathSegment!!.toLong()
                    callback.onProgramLink(programId, healthAssistantLogin)
                }
                eventId.isNotEmpty() -> callback.onEventIdDeeplink(eventId)
                else -> callback.onUnknownDeepLink()
            }
        } catch (ex: Exception) {
            val eventId = intent.getStringExtra(NOTIFICATION_EVENT_ID)?.takeIf { it.isNotEmpty() } ?: ""
            if (eventId.isNotEmpty()) callback.onEventIdDeeplink(eventId)
            else callback.onUnknownDeepLink()
        }
    }
}

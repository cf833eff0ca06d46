/*
 * Describes a health assistant; id and login are required, while names, avatar and messenger
 * contacts may be null.
 */
package com.garrorel.club.core_entity.profile

import java.io.Serializable

data class HealthAssistant(
        val id: Long,
        val name: String?,
        val lastName: String?,
        val login: String,
        var phone: String?,
        val skype: String?,
        val telegram: String?,
        val whatsapp: String?,
        val viber: String?,
        val avatar: String?
) : Serializable

/*
 * Links an optional treatment program with an optional list of client interactions.
 */
package com.garrorel.club.core_entity.client

import java.io.Serializable

data class ClientParticipation(
    val treatmentProgram: TreatmentProgram?,
    val interactions: List<ClientInteraction>?
) : Serializable

/*
 * Makes the client Symptom type reachable from the healthstatus package.
 */
package com.garrorel.club.core_entity.healthstatus

typealias Symptom = com.garrorel.club.core_entity.client.Symptom

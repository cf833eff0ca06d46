/*
 * Pairs a numeric id with a symptom list; as a plain class, equality is by reference.
 */
package com.garrorel.club.core_entity.healthstatus

import java.io.Serializable

class HealthStatus(val id: Int, val symptoms: List<Symptom>): Serializable

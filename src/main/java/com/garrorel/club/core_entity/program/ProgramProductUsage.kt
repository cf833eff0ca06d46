/*
 * Acts as the base for usage rules and holds the dose its subclasses share.
 */
package com.garrorel.club.core_entity.program

import java.io.Serializable

abstract class ProgramProductUsage(val dose: Int) : Serializable

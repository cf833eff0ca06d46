/*
 * Owner half of a paired state pattern, accepting a new state through setState.
 */
package com.garrorel.club.core_feature.state

interface BaseOwner<SELF : BaseOwner<SELF, STATE>, STATE : BaseState<STATE, SELF>> {
    fun setState(state: STATE)
}

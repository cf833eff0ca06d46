/*
 * A named state with a nullable owner reference and enter and exit hooks.
 */
package com.garrorel.club.core_feature.state

interface BaseState<SELF : BaseState<SELF, OWNER>, OWNER : BaseOwner<OWNER, SELF>> {
  val name: String
  var owner: OWNER?
  fun onEnter()
  fun onExit()
}

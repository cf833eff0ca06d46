package com.garrorel.club.core_feature.state

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * Holds the owner a state is bound to. Coroutines a state launches run in the owner's scope (the
 * owner must be a CoroutineScope, such as a BaseViewModel), so they end with it and their errors
 * reach it.
 */
abstract class BaseStateImpl<SELF : BaseState<SELF, OWNER>, OWNER : BaseOwner<OWNER, SELF>> :
    BaseState<SELF, OWNER>, CoroutineScope {

    override var owner: OWNER? = null

    override val coroutineContext: CoroutineContext
        get() = (owner as CoroutineScope).coroutineContext

    override fun onEnter() {}

    override fun onExit() {}
}

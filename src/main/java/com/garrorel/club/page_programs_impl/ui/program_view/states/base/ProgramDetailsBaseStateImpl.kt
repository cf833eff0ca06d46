/*
 * Joins the shared state base with the program-details events and names each state after its
 * concrete class's simple name.
 */
package com.garrorel.club.page_programs_impl.ui.program_view.states.base

import com.garrorel.club.core_feature.state.BaseStateImpl

abstract class ProgramDetailsBaseStateImpl :
    BaseStateImpl<ProgramDetailsBaseState, ProgramDetailsStatesOwner>(),
    ProgramDetailsBaseState {

    override val name: String
        get() = javaClass.simpleName
}

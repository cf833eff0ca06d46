/*
 * Base for program-details states that show loaded content: after the parent's onEnter, it sets
 * the owner's screen to CONTENT and the main button label from the subclass, if an owner is
 * attached.
 */
package com.garrorel.club.page_programs_impl.ui.program_view.states.base

import androidx.annotation.StringRes
import com.garrorel.club.core_ui.content.ContentState

abstract class ProgramDetailsBaseContentStateImpl :
    ProgramDetailsBaseStateImpl() {

    override fun onEnter() {
        super.onEnter()
        owner?.let { owner ->

            owner.contentStateLiveData?.value = ContentState.CONTENT

            owner.mainButtonTextResLiveData?.value = mainButtonTextRes
        }
    }

    @get:StringRes
    abstract val mainButtonTextRes: Int
}

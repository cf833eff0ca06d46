/*
 * Shows a progress indicator while a program is fetched by id in a coroutine, then replaces itself
 * with an overview state that receives the fetched program and the health assistant login.
 */
package com.garrorel.club.page_programs_impl.ui.program_view.states

import com.garrorel.club.core_ui.content.ContentState
import com.garrorel.club.page_programs_impl.ui.program_view.states.base.ProgramDetailsBaseStateImpl
import kotlinx.coroutines.launch

class ProgramDetailsLoadingProgramState(
    private val programId: Long,
    private val healthAssistantLogin: String
) : ProgramDetailsBaseStateImpl() {

    override fun onEnter() {
        super.onEnter()

        owner?.contentStateLiveData?.value = ContentState.PROGRESS

        launch {
            // Without an owner the coroutine ends before fetching, so no state change follows.
            val programsInteractor = owner?.programsInteractor ?: return@launch
            // A null result leaves the state unchanged, so the progress indicator stays on.
            programsInteractor
                .getProgram(programId)
                ?.let { program ->
                    owner?.setState(
                        ProgramDetailsOverviewState(
                            program = program,
                            healthAssistantLogin = healthAssistantLogin
                        )
                    )
                }
        }
    }
}

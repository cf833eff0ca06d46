/*
 * Backs a program details screen as a state machine: the view model holds the LiveData fields and
 * one-shot events that the current ProgramDetailsBaseState writes to, and it forwards every UI
 * callback to that state. The init block picks the starting state from the saved-state arguments.
 * Every switch goes through setState, whose observable delegate exits the old state, sets the new
 * state's owner to this view model and then enters it. Clicks that arrive while no state is set
 * are dropped by the null-safe calls.
 */
package com.garrorel.club.page_programs_impl.ui.program_view

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.garrorel.club.core_entity.program.Program
import com.garrorel.club.core_entity.program.ProgramParticipation
import com.garrorel.club.core_entity.program.ProgramReschedule
import com.garrorel.club.core_feature.YandexMetrics
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import com.garrorel.club.core_interactors.ProfileInteractor
import com.garrorel.club.core_interactors.ProgramsInteractor
import com.garrorel.club.core_ui.content.ContentState
import com.garrorel.club.page_programs_impl.ui.program_view.states.ProgramDetailsAddedState
import com.garrorel.club.page_programs_impl.ui.program_view.states.ProgramDetailsLoadingProgramState
import com.garrorel.club.page_programs_impl.ui.program_view.states.ProgramDetailsOverviewState
import com.garrorel.club.page_programs_impl.ui.program_view.states.base.ProgramDetailsBaseState
import com.garrorel.club.page_programs_impl.ui.program_view.states.base.ProgramDetailsStatesOwner
import com.garrorel.club.page_programs_impl.ui.program_view.states.base.ProgramDetailsStatesOwner.CallOnParticipateInProgramClickParams
import com.garrorel.club.page_programs_impl.ui.program_view.states.base.ProgramDetailsStatesOwner.ProgressWithDatesParams
import com.garrorel.club.page_programs_impl.ui.program_view.states.base.ProgramDetailsStatesOwner.ShowProductDescriptionFragmentParams
import com.garrorel.club.page_programs_impl.ui.program_view.states.base.ProgramDetailsStatesOwner.ShowProgramStageDetailsFragmentParams

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import java.util.Calendar

import kotlin.properties.Delegates

/**
 * Implementing ProgramDetailsStatesOwner lets each state reach the interactors, the metrics object
 * and every LiveData through its owner reference. The SavedStateHandle is passed per instance
 * through the assisted factory, and the other dependencies come from injection.
 */
class ProgramViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    override val programsInteractor: ProgramsInteractor,
    override val profileInteractor: ProfileInteractor,
    override val yandexMetrics: YandexMetrics,
) : BaseViewModel(), ProgramDetailsStatesOwner {

    /**
     * Dagger generates this factory. Callers pass only the SavedStateHandle and get back a view
     * model whose other constructor parameters are already injected.
     */
    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<ProgramViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): ProgramViewModel
    }

    /**
     * These are the keys for the navigation arguments read from the SavedStateHandle. Callers must
     * store values of the types that init reads under them: Program, String, Long and
     * ProgramParticipation.
     */
    companion object {
        const val ARG_PROGRAM = "PROGRAM"
        const val ARG_ASSISTANT_LOGIN = "ASSISTANT_LOGIN"
        const val ARG_PROGRAM_ID = "PROGRAM_ID"
        const val ARG_PROGRAM_PARTICIPATION = "PROGRAM_PARTICIPATION"
    }

    /**
     * Both getters read through to the interactor on each access instead of caching, so they
     * return whatever the interactor currently holds.
     */
    val userLogin: String? get() = programsInteractor.userLogin
    val profileId: String? get() = programsInteractor.profileId

    /**
     * Reads the handle again on each access and returns null when no participation was passed.
     */
    val participation: ProgramParticipation? get() = savedStateHandle.get(ARG_PROGRAM_PARTICIPATION)

    /**
     * These hold persistent screen state. States set the values, and the UI observes them.
     */
    override val contentStateLiveData: MutableLiveData<ContentState> = MutableLiveData()
    override val mainButtonIsVisibleLiveData: MutableLiveData<Boolean> = MutableLiveData()
    override val mainButtonTextResLiveData: MutableLiveData<Int> = MutableLiveData()
    override val mainButtonIsLoadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    override val additionalButtonTextResLiveData: MutableLiveData<Int> = MutableLiveData()
    override val additionalButtonIsLoadingLiveData: MutableLiveData<Boolean> = MutableLiveData()

    override val programLiveData: MutableLiveData<Program> = MutableLiveData()
    override val isNotCoralProgramLiveData: MutableLiveData<Boolean> = MutableLiveData()
    override val progressWithDatesLiveData: MutableLiveData<ProgressWithDatesParams> = MutableLiveData()

    /**
     * These are one-shot navigation, dialog and callback events, kept apart from the persistent
     * screen state above.
     */
    override val showFinishAheadOfScheduleLiveData: SingleLiveEvent<Unit> = SingleLiveEvent()
    override val showProgramCalendarFragmentLiveData: SingleLiveEvent<Int> = SingleLiveEvent()
    override val hideProgramCalendarFragmentLiveData: SingleLiveEvent<Unit> = SingleLiveEvent()
    override val showProgramStageDetailsFragment: SingleLiveEvent<ShowProgramStageDetailsFragmentParams> = SingleLiveEvent()
    override val showProductDescriptionFragmentLiveData: SingleLiveEvent<ShowProductDescriptionFragmentParams> = SingleLiveEvent()
    override val showLegalRulesLiveData: SingleLiveEvent<Unit> = SingleLiveEvent()
    override val hideCalendarProgressLiveData: SingleLiveEvent<Unit> = SingleLiveEvent()

    override val callOnProgramHealthStatusClickLiveData = SingleLiveEvent<Long>()
    override val callOnParticipateInProgramClickLiveData = SingleLiveEvent<CallOnParticipateInProgramClickParams>()
    override val callOnShareButtonClickLiveData = SingleLiveEvent<Program>()
    override val callOnDescriptionClickLiveData = SingleLiveEvent<Program>()
    override val callOnErrorRescheduleLiveData = SingleLiveEvent<ProgramReschedule>()

    /**
     * Starts as true and stays that way until a state assigns it.
     */
    override var isProgramStarted: Boolean = true

    /**
     * Each handler delegates to the current state, so what a click does depends on which state is
     * active.
     */
    fun onMainButtonClick() { _state?.onMainButtonClick() }
    fun onHealthStatusClick() { _state?.onHealthStatusClick() }
    fun onEditDateClick() { _state?.onEditDateClick() }
    fun onAdditionalButtonClick() { _state?.onAdditionalButtonClick() }
    fun onFinishAheadOfSchedulePositiveClick() { _state?.onFinishAheadOfSchedulePositiveClick() }
    fun onProgramDatesChosen(startDate: Calendar, finishDate: Calendar) { _state?.onProgramDatesChosen(startDate, finishDate) }
    fun onDescriptionClick() { _state?.onDescriptionClick() }
    fun onProgramStageClick(programStageId: Long) { _state?.onProgramStageClick(programStageId) }
    fun onProgramProductClick(productId: Long) { _state?.onProgramProductClick(productId) }
    fun onProgramDatesUpdated(startDate: Calendar, finishDate: Calendar) { _state?.onProgramDatesUpdated(startDate, finishDate) }

    // Leaves the previous state, then binds the new one to this owner and enters it.
    private var _state: ProgramDetailsBaseState? by Delegates.observable(null) { _, oldValue, newValue ->
        oldValue?.onExit()
        // The owner is assigned before onEnter runs, so the new state already has this view model
        // as its owner when it enters.
        newValue?.owner = this
        newValue?.onEnter()
    }

    init {
        val program: Program? = savedStateHandle[ARG_PROGRAM]
        val assistantLogin: String? = savedStateHandle[ARG_ASSISTANT_LOGIN]
        val programId: Long? = savedStateHandle[ARG_PROGRAM_ID]
        val programParticipation: ProgramParticipation? = savedStateHandle[ARG_PROGRAM_PARTICIPATION]

        // A participation takes priority over a program, and a program takes priority over an id.
        // For example, if both PROGRAM and PROGRAM_PARTICIPATION are present, the added state is
        // used and the program is ignored. A missing assistant login becomes an empty string. At
        // least one of the three arguments must be present, otherwise programId!! throws a
        // NullPointerException.
        val initialState = when {
            programParticipation != null -> ProgramDetailsAddedState(participation = programParticipation)
            program != null -> ProgramDetailsOverviewState(program = program, healthAssistantLogin = assistantLogin.orEmpty())
            else -> ProgramDetailsLoadingProgramState(programId = programId!!, healthAssistantLogin = assistantLogin.orEmpty())
        }
        // This runs after the _state initializer above, so the assignment goes through the
        // observable delegate. As a result, the initial state gets its owner and its onEnter runs
        // while the view model is still being constructed.
        setState(state = initialState)
    }

    /**
     * States call this to move to another state. The assignment triggers the exit and enter
     * sequence, and the old state's onExit runs before the new state's onEnter.
     */
    override fun setState(state: ProgramDetailsBaseState) {
        _state = state
    }

}

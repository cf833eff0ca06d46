/*
 * Contract the program-details screen's owner fulfils for its states: it gives them the profile
 * and programs interactors, a metrics tracker, and the LiveData they write to. States put lasting
 * screen data into MutableLiveData fields, for example the content state, button labels, loading
 * and visibility flags, the program and progress with dates. One-off commands go into
 * SingleLiveEvent fields: callbacks to the host, dialogs, and opening or hiding fragments. The
 * view observes both kinds, so states never touch views directly. The nested classes bundle the
 * arguments that several of those events carry.
 */
package com.garrorel.club.page_programs_impl.ui.program_view.states.base

import androidx.lifecycle.MutableLiveData
import com.garrorel.club.core_entity.locations.Country
import com.garrorel.club.core_entity.program.Program
import com.garrorel.club.core_entity.program.ProgramReschedule
import com.garrorel.club.core_entity.program.ProgramStage
import com.garrorel.club.core_feature.YandexMetrics
import com.garrorel.club.core_feature.state.BaseOwner
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import com.garrorel.club.core_interactors.ProfileInteractor
import com.garrorel.club.core_interactors.ProgramsInteractor
import com.garrorel.club.core_ui.content.ContentState
import java.util.Calendar

interface ProgramDetailsStatesOwner :
    BaseOwner<ProgramDetailsStatesOwner, ProgramDetailsBaseState> {

    // region Interactors
    val profileInteractor: ProfileInteractor
    val programsInteractor: ProgramsInteractor
    // endregion

    val yandexMetrics: YandexMetrics

    // region LiveData
    val contentStateLiveData: MutableLiveData<ContentState>

    /**
     * Holds a string resource id; ProgramDetailsBaseContentStateImpl writes its mainButtonTextRes
     * here each time such a state is entered.
     */
    val mainButtonTextResLiveData: MutableLiveData<Int>

    val mainButtonIsLoadingLiveData: MutableLiveData<Boolean>
    val mainButtonIsVisibleLiveData: MutableLiveData<Boolean>

    val additionalButtonTextResLiveData: MutableLiveData<Int>
    val additionalButtonIsLoadingLiveData: MutableLiveData<Boolean>

    val programLiveData: MutableLiveData<Program>

    val isNotCoralProgramLiveData: MutableLiveData<Boolean>

    val progressWithDatesLiveData: MutableLiveData<ProgressWithDatesParams>

    val showLegalRulesLiveData: SingleLiveEvent<Unit>

    /**
     * Carries the ProgramReschedule that a failed reschedule relates to, so the view can react
     * with that data.
     */
    val callOnErrorRescheduleLiveData: SingleLiveEvent<ProgramReschedule>
    // endregion

    // region Callback Call Events
    val callOnProgramHealthStatusClickLiveData: SingleLiveEvent<Long>
    val callOnDescriptionClickLiveData: SingleLiveEvent<Program>
    val callOnShareButtonClickLiveData: SingleLiveEvent<Program>
    val callOnParticipateInProgramClickLiveData: SingleLiveEvent<CallOnParticipateInProgramClickParams>
    // endregion

    // region events
    val showFinishAheadOfScheduleLiveData: SingleLiveEvent<Unit>

    val showProductDescriptionFragmentLiveData: SingleLiveEvent<ShowProductDescriptionFragmentParams>

    val showProgramStageDetailsFragment: SingleLiveEvent<ShowProgramStageDetailsFragmentParams>

    val showProgramCalendarFragmentLiveData: SingleLiveEvent<Int>

    val hideCalendarProgressLiveData: SingleLiveEvent<Unit>

    val hideProgramCalendarFragmentLiveData: SingleLiveEvent<Unit>
    // endregion

    var isProgramStarted: Boolean

    /**
     * Progress value together with the start and finish dates it is shown against, sent as one
     * object.
     */
    class ProgressWithDatesParams(
        val progress: Float,
        val startDate: Calendar,
        val finishDate: Calendar
    )

    class ShowProductDescriptionFragmentParams(
        val productCode: Int,
        val country: Country
    )

    /**
     * The isCoral flag travels with the program and stage, so the stage screen gets all three in
     * one event.
     */
    class ShowProgramStageDetailsFragmentParams(
        val program: Program,
        val stage: ProgramStage,
        val isCoral: Boolean

    )

    /**
     * Arguments for the participate callback: the program, the health assistant login as a plain
     * String, and the chosen date range.
     */
    class CallOnParticipateInProgramClickParams(
        val program: Program,
        val healthAssistantLogin: String,
        val startDate: Calendar,
        val finishDate: Calendar
    )
}

/*
 * Backs a daily health status screen in which the user picks how they feel. Construction starts
 * two coroutines. One loads the list of health statuses into a private cache and switches the
 * content state from progress to content. The other copies the user's name from the first profile
 * emission. Choosing great or good sends the answer with no extra items and then fires a one-shot
 * event. Choosing weakened, bad or need-help finds the matching cached status by its code and
 * posts it for the next step.
 */
package com.garrorel.club.daily_health_status_impl.ui.general_status.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.garrorel.club.core_entity.healthstatus.HealthStatus
import com.garrorel.club.core_entity.healthstatus.HealthStatusType
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import com.garrorel.club.core_interactors.DailyHealthStatusInteractor
import com.garrorel.club.core_interactors.ProfileInteractor
import com.garrorel.club.core_ui.content.ContentState
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class GeneralStatusViewModel @AssistedInject constructor(
    private val healthStatusInteractor: DailyHealthStatusInteractor,
    internal val profileInteractor: ProfileInteractor,
    @Assisted private val savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * Only the SavedStateHandle is supplied per instance; the interactors come from injection.
     */
    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<GeneralStatusViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): GeneralStatusViewModel
    }

    /**
     * Stays PROGRESS until getHealthStatuses in init returns.
     */
    val contentLiveData = MutableLiveData(ContentState.PROGRESS)
    val nameLiveData = MutableLiveData<String>()
    val callOnSkipStatusClickLiveData = SingleLiveEvent<Unit>()
    val callOnGoodStatusSelectedLiveData = SingleLiveEvent<Unit>()
    val callOnBadStatusSelectedLiveData = SingleLiveEvent<HealthStatus>()
    /**
     * Lookup source for the weakened, bad and need-help handlers, matched by comparing each status
     * id with a HealthStatusType code.
     */
    private val healthStatusesLiveData = MutableLiveData<List<HealthStatus>>()

    init {
        launch {
            val healthStatuses = healthStatusInteractor.getHealthStatuses()
            healthStatusesLiveData.value = healthStatuses
            contentLiveData.value = ContentState.CONTENT
        }
        observeProfile()
    }

    fun onToolbarActionTextClick() {
        callOnSkipStatusClickLiveData.call()
    }

    fun onGreatStatusClick() {
        launch {
            healthStatusInteractor.chooseHealthAnswer(
                HealthStatusType.GREAT_STATUS.code,
                emptyList(),
            )
            // Fires only after chooseHealthAnswer returns, so the screen reacts once the answer is
            // sent; great and good share this event.
            callOnGoodStatusSelectedLiveData.call()
        }
    }

    fun onGoodStatusClick() {
        launch {
            healthStatusInteractor.chooseHealthAnswer(
                HealthStatusType.GOOD_STATUS.code,
                emptyList(),
            )
            callOnGoodStatusSelectedLiveData.call()
        }
    }

    fun onWeakenedStatusClick() {
        // Before the list has loaded, nothing is posted.
        healthStatusesLiveData.value?.find { it.id == HealthStatusType.WEAKENED_STATUS.code }
            ?.let { callOnBadStatusSelectedLiveData.value = it }
    }

    fun onBadStatusClick() {
        // If no cached status has this id, nothing is posted.
        healthStatusesLiveData.value?.find { it.id == HealthStatusType.BAD_STATUS.code }
            ?.let { callOnBadStatusSelectedLiveData.value = it }
    }

    fun onNeedHelpStatusHelpClick() {
        healthStatusesLiveData.value?.find { it.id == HealthStatusType.NEED_HELP_STATUS.code }
            ?.let { callOnBadStatusSelectedLiveData.value = it }
    }

    private fun observeProfile() {
        launch {
            // The predicate always returns true, so collection stops after the first profile and
            // later name changes are not shown.
            profileInteractor.profileFlow.first { profileInfo ->
                nameLiveData.value = profileInfo.name
                true
            }
        }
    }
}

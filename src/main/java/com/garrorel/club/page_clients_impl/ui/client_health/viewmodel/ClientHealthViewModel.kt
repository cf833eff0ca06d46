/*
 * Turns the ClientProfile found in SavedStateHandle into three LiveData values for the health
 * screen, once, during init. Each value is set only when the profile holds data for it, so
 * observers get no callback for absent sections.
 */
package com.garrorel.club.page_clients_impl.ui.client_health.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.garrorel.club.core_entity.Lifestyle
import com.garrorel.club.core_entity.chronic_diseases.ChronicDisease
import com.garrorel.club.core_entity.client.ClientProfile
import com.garrorel.club.core_entity.profile.DailyRoutine
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import java.util.Calendar

class ClientHealthViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {


    val chronicDiseasesLiveData = MutableLiveData<List<ChronicDisease>>()
    val dailyRoutinesWithTimeLiveData = MutableLiveData<List<DailyRoutineWithTime>>()
    val lifestyleLiveData = MutableLiveData<Lifestyle>()


    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<ClientHealthViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): ClientHealthViewModel
    }

    /**
     * A missing profile leaves all three LiveData unset, so the screen reveals none of its
     * sections.
     */
    init {
        val clientProfile = savedStateHandle.get<ClientProfile>(CLIENT_PROFILE_ARG)
        if (clientProfile != null) {
            setClientProfile(clientProfile)
        }
    }

    /**
     * Uses setValue, which must run on the main thread.
     */
    private fun setClientProfile(it: ClientProfile) {
        if (!it.chronicDiseases.isNullOrEmpty()) {
            chronicDiseasesLiveData.value = it.chronicDiseases!!
        }
        it.lifestyle?.let {
            lifestyleLiveData.value = it
        }

        // Entries follow fixed day order and skip null times. A profile with only lunch and sleep
        // set gives [LUNCH, SLEEP], which the fragment shows in that order.
        val list = mutableListOf<DailyRoutineWithTime>()
        it.wakeup?.let { calendar -> list.add(DailyRoutineWithTime(DailyRoutine.WAKEUP, calendar)) }
        it.breakfast?.let { calendar -> list.add(DailyRoutineWithTime(DailyRoutine.BREAKFAST, calendar)) }
        it.lunch?.let { calendar -> list.add(DailyRoutineWithTime(DailyRoutine.LUNCH, calendar)) }
        it.dinner?.let { calendar -> list.add(DailyRoutineWithTime(DailyRoutine.DINNER, calendar)) }
        it.sleep?.let { calendar -> list.add(DailyRoutineWithTime(DailyRoutine.SLEEP, calendar)) }

        // An all-null schedule posts nothing, leaving the fragment's routine cluster untouched.
        if (list.isNotEmpty()) {
            dailyRoutinesWithTimeLiveData.value = list
        }
    }


    /**
     * Pairs a schedule slot with the Calendar that holds its time.
     */
    data class DailyRoutineWithTime(val dailyRoutine: DailyRoutine, val calendar: Calendar)

    companion object {
        /**
         * Shared with ClientHealthFragment.createFragment. Changing it on one side only makes init
         * find no profile.
         */
        const val CLIENT_PROFILE_ARG = "client_profile_arg"
    }

}

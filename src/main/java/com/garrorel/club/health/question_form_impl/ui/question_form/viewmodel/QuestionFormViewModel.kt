/*
 * Drives a multi-step question form that collects user parameters, daily routine, lifestyle and
 * chronic diseases, in that order. On creation it reads a ProfileOccupancy from the saved state
 * and fires a one-shot event that opens the first step still unfilled. Each step's fragment hands
 * its answers back through an onXEntered callback, which stores them in the private fields and
 * resumes the walk at the next step. At the end the stored answers go to
 * ProfileInteractor.updateProfile, the form is marked as shown, and a finish event fires.
 */
package com.garrorel.club.health.question_form_impl.ui.question_form.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.garrorel.club.core_entity.profile.ProfileOccupancy
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import com.garrorel.club.core_interactors.ChronicDiseasesInteractor
import com.garrorel.club.core_interactors.ProfileInteractor
import com.garrorel.club.core_interactors.QuestionFormInteractor

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.launch

class QuestionFormViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val profileInteractor: ProfileInteractor,
    private val chronicDiseasesInteractor: ChronicDiseasesInteractor,
    private val questionFormInteractor: QuestionFormInteractor
) : BaseViewModel() {

    /**
     * Answers gathered across steps. A field stays null when its step was skipped or never
     * reached, and that null is still passed to updateProfile.
     */
    private var sex: String? = null
    private var weight: Int? = null
    private var age: Int? = null
    private var height: Int? = null
    private var wakeup: String? = null
    private var breakfast: String? = null
    private var lunch: String? = null
    private var dinner: String? = null
    private var sleep: String? = null
    private var lifestyle: String? = null

    /**
     * Set only by the onXShown callbacks, which the fragments call once they are displayed.
     */
    val progressIndicatorProgressLiveData = MutableLiveData<Int>()
    val backButtonIsVisibleLiveData = MutableLiveData<Boolean>()
    /**
     * One-shot navigation events, so a step opens once rather than again on every new observer.
     */
    val openUserParametersFragmentLiveData = SingleLiveEvent<Unit>()
    val openDailyRoutineFragmentLiveData = SingleLiveEvent<Unit>()
    val openLifestyleFragmentLiveData = SingleLiveEvent<Unit>()
    val openChronicDiseasesFragmentLiveData = SingleLiveEvent<Unit>()
    val callOnQuestionFormFinished = SingleLiveEvent<Unit>()

    /**
     * Null when nothing was stored under ARG_PROFILE_OCCUPANCY. The checks below compare against
     * false, so a null occupancy counts every step as filled and init goes straight to saving the
     * profile.
     */
    private val profileOccupancy: ProfileOccupancy? = savedStateHandle[ARG_PROFILE_OCCUPANCY]

    init {
        // Example: with user parameters filled and daily routine not, this falls through
        // SHOW_USER_PARAMETERS to SHOW_DAILY_ROUTINE and opens that step.
        checkProfileData(SHOW_USER_PARAMETERS)
    }

    // Opens the first step whose data is not filled yet; skips filled steps and finally saves the profile.
    private fun checkProfileData(status: String) {
        when (status) {
            SHOW_USER_PARAMETERS -> {
                // Only an explicit false opens a step; true, or a null occupancy, falls through to
                // the next status.
                if (profileOccupancy?.isUserParametersFilled() == false) {
                    openUserParametersFragmentLiveData.call()
                } else {
                    checkProfileData(SHOW_DAILY_ROUTINE)
                }
            }
            SHOW_DAILY_ROUTINE -> {
                if (profileOccupancy?.isDailyRoutineFilled() == false) {
                    openDailyRoutineFragmentLiveData.call()
                } else {
                    checkProfileData(SHOW_LIFESTYLE)
                }
            }
            SHOW_LIFESTYLE -> {
                if (profileOccupancy?.isLifestyleFilled() == false) {
                    openLifestyleFragmentLiveData.call()
                } else {
                    checkProfileData(SHOW_CHRONIC_DISEASES)
                }
            }
            SHOW_CHRONIC_DISEASES -> {
                if (profileOccupancy?.isChronicDiseaseFilled() == false) {
                    openChronicDiseasesFragmentLiveData.call()
                } else {
                    checkProfileData(UPDATE_PROFILE)
                }
            }
            UPDATE_PROFILE -> {
                // Saves first, then sets the flag, then signals finish. If updateProfile throws,
                // the later lines of this block don't run.
                launch {
                    profileInteractor.updateProfile(
                        age = age,
                        breakfast = breakfast,
                        dinner = dinner,
                        height = height,
                        lifestyle = lifestyle,
                        lunch = lunch,
                        sex = sex,
                        sleep = sleep,
                        wakeup = wakeup,
                        weight = weight
                    )

                    questionFormInteractor.isQuestionFormShown = true

                    callOnQuestionFormFinished.call()
                }
            }
        }
    }

    /**
     * Each onXEntered stores its step's answers and resumes the walk at the following status,
     * which may skip further filled steps.
     */
    fun onUserParametersEntered(sex: String?, weight: Int?, age: Int?, height: Int?) {
        this.sex = sex
        this.weight = weight
        this.age = age
        this.height = height
        checkProfileData(SHOW_DAILY_ROUTINE)
    }

    fun onDailyRoutineEntered(
        wakeup: String?,
        breakfast: String?,
        lunch: String?,
        dinner: String?,
        sleep: String?
    ) {
        this.wakeup = wakeup
        this.breakfast = breakfast
        this.lunch = lunch
        this.dinner = dinner
        this.sleep = sleep
        checkProfileData(SHOW_LIFESTYLE)
    }

    fun onLifestyleEntered(lifestyle: String?) {
        this.lifestyle = lifestyle
        checkProfileData(SHOW_CHRONIC_DISEASES)
    }

    fun onUserParametersShown() {
        // Progress comes from the occupancy, so a null occupancy posts null here.
        progressIndicatorProgressLiveData.value = profileOccupancy?.getUserParametersProgress()
        // The first step hides the back button; every later step shows it.
        backButtonIsVisibleLiveData.value = false
    }

    fun onDailyRoutineShown() {
        progressIndicatorProgressLiveData.value = profileOccupancy?.getDailyRoutineProgress()
        backButtonIsVisibleLiveData.value = true
    }

    fun onLifestyleShown() {
        progressIndicatorProgressLiveData.value = profileOccupancy?.getLifestyleProgress()
        backButtonIsVisibleLiveData.value = true
    }

    fun onChronicDiseasesShown() {
        progressIndicatorProgressLiveData.value = profileOccupancy?.getChronicDiseaseProgress()
        backButtonIsVisibleLiveData.value = true
    }

    /**
     * Exit path from the chronic diseases step. It saves the profile itself instead of going
     * through UPDATE_PROFILE, and it also stores the chosen disease ids.
     */
    fun onChronicDiseasesSelected(selectedIds: List<Long>) {
        launch {
            profileInteractor.updateProfile(
                age = age,
                breakfast = breakfast,
                dinner = dinner,
                height = height,
                lifestyle = lifestyle,
                lunch = lunch,
                sex = sex,
                sleep = sleep,
                wakeup = wakeup,
                weight = weight
            )

            chronicDiseasesInteractor.chooseChronicDiseases(selectedIds)

            questionFormInteractor.isQuestionFormShown = true

            callOnQuestionFormFinished.call()
        }
    }

    /**
     * Marks the form as shown without saving any collected answers, so it counts as shown even
     * when abandoned.
     */
    fun onCloseClick() {
        questionFormInteractor.isQuestionFormShown = true
        callOnQuestionFormFinished.call()
    }

    /**
     * Assisted factory: Dagger supplies the interactors, and the caller passes the
     * SavedStateHandle at creation.
     */
    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<QuestionFormViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): QuestionFormViewModel
    }

    companion object {

        /**
         * Key under which callers must put the ProfileOccupancy argument.
         */
        const val ARG_PROFILE_OCCUPANCY = "PROFILE_OCCUPANCY"

        /**
         * Private status values used only by checkProfileData to pick the current step.
         */
        private const val SHOW_USER_PARAMETERS = "SHOW_USER_PARAMETERS"
        private const val SHOW_DAILY_ROUTINE = "SHOW_DAILY_ROUTINE"
        private const val SHOW_LIFESTYLE = "SHOW_LIFESTYLE"
        private const val SHOW_CHRONIC_DISEASES = "SHOW_CHRONIC_DISEASES"
        private const val UPDATE_PROFILE = "UPDATE_PROFILE"
    }
}

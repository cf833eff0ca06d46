/*
 * Drives the app's startup navigation as a chain of one-shot screen events. The constructor picks
 * an entry route from saved-state arguments: a password change, a program deep link, an event id,
 * or the normal path. Each screen's completion callback then advances the chain: onboarding,
 * language, authorization, question form, daily health status, then the pager. Coroutines started
 * at construction collect the profile, login and health-assistant flows into fields that later
 * steps read, most notably `profile` in the question-form check.
 */
package com.garrorel.club.main_impl.ui.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.garrorel.club.core_entity.client.UserLastHealth
import com.garrorel.club.core_entity.locations.Locale
import com.garrorel.club.core_entity.profile.Profile
import com.garrorel.club.core_entity.profile.ProfileOccupancy
import com.garrorel.club.core_entity.program.Program
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.livedata.SingleLiveEvent
import com.garrorel.club.core_interactors.AppSettingsInteractor
import com.garrorel.club.core_interactors.AuthInteractor
import com.garrorel.club.core_interactors.ChronicDiseasesInteractor
import com.garrorel.club.core_interactors.DailyHealthStatusInteractor
import com.garrorel.club.core_interactors.OnboardingInteractor
import com.garrorel.club.core_interactors.ProfileInteractor
import com.garrorel.club.core_interactors.ProgramsInteractor
import com.garrorel.club.core_interactors.QuestionFormInteractor
import com.google.firebase.messaging.FirebaseMessaging

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect

/**
 * Everything but the SavedStateHandle is supplied by Dagger; the handle is passed in through
 * Factory when the view model is created.
 */
class MainViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val onboardingInteractor: OnboardingInteractor,
    private val appSettingsInteractor: AppSettingsInteractor,
    private val authInteractor: AuthInteractor,
    private val dailyHealthStatusInteractor: DailyHealthStatusInteractor,
    private val questionFormInteractor: QuestionFormInteractor,
    private val programsInteractor: ProgramsInteractor,
    private val profileInteractor: ProfileInteractor,
    private val chronicDiseasesInteractor: ChronicDiseasesInteractor
) : BaseViewModel() {

    /**
     * Assisted factory that lets the saved-state handle be given at creation time while the
     * interactors are injected.
     */
    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<MainViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): MainViewModel
    }

    companion object {
        /**
         * Fallbacks passed to changeLocale when no locale is stored, so an authorized user with no
         * saved locale gets country "RU" and language "ru".
         */
        private const val DEFAULT_LANGUAGE = "ru"
        private const val DEFAULT_COUNTRY = "RU"

        /**
         * Event ids are compared as strings in initWithEventId: "1" shows the tip popup, while "2"
         * and "3" both open the pager carrying that id.
         */
        private const val TIP_POPUP_EVENT_ID = "1"
        private const val PROGRAM_LIST_EVENT_ID = "2"
        private const val NOTIFICATION_EVENT_ID = "3"

        /**
         * Keys read from savedStateHandle in init and the init helpers to choose the startup
         * route.
         */
        const val ARG_LOGIN = "LOGIN"
        const val ARG_CODE = "CODE"
        const val ARG_CHANGE_PASSWORD = "CHANGE_PASSWORD"

        const val ARG_PROGRAM_ID = "PROGRAM_ID"
        const val ARG_ASSISTANT_LOGIN = "ASSISTANT_LOGIN"
        const val ARG_EVENT_ID = "EVENT_ID"
    }

    /**
     * Each event below carries what the observing screen needs to open its fragment; nothing in
     * this class reads them back.
     */
    val applyLocaleLiveData = SingleLiveEvent<Locale>()
    val openOnboardingFragmentLiveData = SingleLiveEvent<OpenFragmentParams>()
    val openChooseLanguageFragmentLiveData = SingleLiveEvent<OpenFragmentParams>()
    val openAuthFragmentLiveData = SingleLiveEvent<OpenFragmentParams>()
    val openAuthFragmentForChangePasswordLiveData =
        SingleLiveEvent<OpenAuthFragmentForChangePasswordParams>()
    val openDailyHealthFragmentStatus = SingleLiveEvent<OpenFragmentParams>()
    val openPagerFragmentLiveData = SingleLiveEvent<OpenFragmentParams>()
    val openPagerFragmentWithEventIdLiveData = SingleLiveEvent<OpenPagerFragmentParams>()
    val openPagerFragmentForProgramDetailsLiveData =
        SingleLiveEvent<OpenPagerFragmentForProgramDetailsParams>()
    val openCreateProgramFragmentLiveData = SingleLiveEvent<OpenFragmentParams>()
    val openShareLinkScreenLiveData = SingleLiveEvent<OpenSharingProgramFragmentParams>()
    val openProgramPaymentFragmentLiveData = SingleLiveEvent<OpenProgramPaymentParams>()
    val openWinnerFragmentLiveData = SingleLiveEvent<OpenFragmentParams>()
    val openQuestionFormFragmentLiveData = SingleLiveEvent<OpenQuestionFormFragmentParams>()
    val openClientStatusFragmentLiveData = SingleLiveEvent<OpenClientStatusFragmentParams>()
    val openTipPopupLiveData = SingleLiveEvent<Unit>()
    val resetLocaleLiveData = SingleLiveEvent<Locale>()

    /**
     * Updated together with the `profile` field by the profileFlow collector.
     */
    val profileLiveData = MutableLiveData<Profile>()

    /**
     * Set by every loginSuccessFlow emission and cleared on logout.
     */
    private var login = ""
    var profile: Profile? = null
    private var isHealthAssistant = false
    /**
     * Written in openQuestionForm before checkProfileOccupancy reads it, and reported there as the
     * chronic-disease part of the profile occupancy.
     */
    private var isChronicDiseasesAdded = false

    /**
     * Set by initNormally so that a tip-popup event arriving later does not restart the onboarding
     * chain.
     */
    private var isLaunched = false

    /**
     * Branch order matters: a password change wins even for an authorized user, and a deep link or
     * event id is only honoured when authorized. For example, eventId "2" with no session falls
     * through to initNormally. The observers are started after the route is chosen.
     */
    init {
        val isForChangePassword = savedStateHandle.get<Boolean>(ARG_CHANGE_PASSWORD) ?: false
        val programIdFromDeepLink = savedStateHandle.get<Long>(ARG_PROGRAM_ID)
        val eventId = savedStateHandle.get<String>(ARG_EVENT_ID)
        if (isForChangePassword) {
            initForChangePassword()
        } else if (programIdFromDeepLink != null && authInteractor.isAuthorized) {
            // A program id must always come with an assistant login; if it is missing, `!!` throws
            // during construction.
            val healthAssistantLogin =
                savedStateHandle.get<String>(ARG_ASSISTANT_LOGIN)!!
            initForProgramDetails(programIdFromDeepLink, healthAssistantLogin)
        } else if (eventId != null && authInteractor.isAuthorized) {
            initWithEventId(eventId)
        } else {
            initNormally()
        }
        updateProfile()
        observeProfile()
        observeLoginSuccess()
        observeHealthAssistant()
    }

    fun getHealthAssistant() = programsInteractor.healthAssistant

    fun isAuthorized(): Boolean {
        return authInteractor.isAuthorized
    }

    /**
     * Only loads when a session exists; the loaded profile reaches this class solely through the
     * profileFlow collector, not through a return value.
     */
    private fun updateProfile() {
        launch {
            if (isAuthorized()) {
                profileInteractor.loadProfile()
            }
        }
    }

    private fun observeHealthAssistant() {
        launch {
            profileInteractor.isHealthAssistantFlow.collect {
                isHealthAssistant = it
            }
        }
    }

    private fun observeProfile() {
        launch {
            profileInteractor.profileFlow.collect {
                profileLiveData.value = it
                profile = it
            }
        }
    }

    /**
     * Both the login and the code must be present in the saved state, otherwise `!!` throws.
     */
    private fun initForChangePassword() {
        val login = savedStateHandle.get<String>(ARG_LOGIN)!!
        val code = savedStateHandle.get<String>(ARG_CODE)!!
        openAuthFragmentForChangePasswordLiveData.value =
            OpenAuthFragmentForChangePasswordParams(login, code)
    }

    fun initForProgramDetails(programId: Long, assistantLogin: String) {
        openPagerFragmentForProgramDetailsLiveData.value =
            OpenPagerFragmentForProgramDetailsParams(programId, assistantLogin)
    }

    /**
     * Any id other than the three constants matches no branch, so no screen event fires.
     */
    fun initWithEventId(eventId: String) {
        when (eventId) {
            PROGRAM_LIST_EVENT_ID -> {
                openPagerFragmentWithEventIdLiveData.value = OpenPagerFragmentParams(eventId)
            }
            NOTIFICATION_EVENT_ID -> {
                openPagerFragmentWithEventIdLiveData.value = OpenPagerFragmentParams(eventId)
            }
            TIP_POPUP_EVENT_ID -> {
                // When this runs from init, isLaunched is still false, so the popup is followed by
                // the normal onboarding chain as well.
                openTipPopupLiveData.call()
                if (!isLaunched) {
                    initNormally()
                }
            }
        }
    }

    /**
     * The onboarding screen opens only if it was never shown; otherwise this skips straight to the
     * language step. isLaunched is set either way.
     */
    private fun initNormally() {
        if (!onboardingInteractor.isOnboardingShown) {
            openOnboardingFragmentLiveData.value = OpenFragmentParams()
        } else {
            onOnboardingFinished()
        }
        isLaunched = true
    }

    /**
     * Each emitted login is stored and used as the Firebase Messaging topic name, so that login's
     * topic is subscribed on every successful sign-in.
     */
    private fun observeLoginSuccess() {
        launch {
            authInteractor.loginSuccessFlow.collect {
                login = it
                FirebaseMessaging.getInstance().subscribeToTopic(it)
            }
        }
    }

    /**
     * With no saved locale, the user is sent to choose a language; otherwise the stored locale is
     * emitted to be applied.
     */
    fun onOnboardingFinished() {
        val locale = appSettingsInteractor.locale
        if (locale == null) {
            openChooseLanguageFragmentLiveData.value = OpenFragmentParams()
        } else {
            applyLocaleLiveData.value = locale
        }
    }

    /**
     * Unauthorized users are sent to authorization. Authorized users have the stored locale pushed
     * to the profile, with the RU/ru defaults used when none is stored, before the daily-health
     * step runs.
     */
    fun onChooseLanguageProcessFinished() {
        if (!authInteractor.isAuthorized) {
            openAuthFragmentLiveData.value = OpenFragmentParams()
        } else {
            launch {
                val locale = appSettingsInteractor.locale

                val country = locale?.countryIso ?: DEFAULT_COUNTRY
                val language = locale?.languageIso ?: DEFAULT_LANGUAGE
                profileInteractor.changeLocale(country, language)

                onAppOpened()
            }

        }
    }

    /**
     * After authorization, the chain continues with the profile completeness check rather than
     * going straight to the main screen.
     */
    fun onAuthCompleted() {
        launch {
            openQuestionForm()
        }
    }

    fun onQuestionFormCompleted() {
        launch {
            onAppOpened()
        }
    }

    // Chronic diseases and profile are loaded in parallel; both must finish before the form check.
    private fun openQuestionForm() {
        launch {

            // any() on an empty disease list gives false, so no diseases means the chronic-disease
            // flag stays unset.
            val diseasesJob = launch {
                val isChronicDiseasesAdded =
                    chronicDiseasesInteractor.getChronicDiseases().any { it.marked }
                this@MainViewModel.isChronicDiseasesAdded = isChronicDiseasesAdded
            }

            val profileJob = launch {
                profileInteractor.loadProfile()
            }

            diseasesJob.join()
            profileJob.join()

            // The check uses the `profile` field filled by the flow collector. If it is still null
            // after the joins, the let is skipped and no navigation event fires.
            if (!questionFormInteractor.isQuestionFormShown) {
                profile?.let { checkProfileOccupancy(it) }
            } else {
                onAppOpened()
            }
        }
    }

    /**
     * Opens the daily health status screen when answers are needed; otherwise it goes directly to
     * the pager.
     */
    private fun onAppOpened() {
        launch {
            if (dailyHealthStatusInteractor.getHealthAnswersNeeded()) {
                openDailyHealthFragmentStatus.value = OpenFragmentParams()
            } else {
                onDailyHealthStatusFinished()
            }
        }
    }

    fun onDailyHealthStatusFinished() {
        openPagerFragmentLiveData.value = OpenFragmentParams()
    }

    /**
     * The pager opens at once, while the skip is recorded in a coroutine afterwards.
     */
    fun onDailyHealthStatusSkipClick() {
        openPagerFragmentLiveData.value = OpenFragmentParams()
        launch {
            dailyHealthStatusInteractor.skipHealthAnswers()
        }
    }

    fun onCreateProgramClick() {
        openCreateProgramFragmentLiveData.value = OpenFragmentParams(addToBackStack = true)
    }

    fun onProgramCreated() {

    }

    fun onShareLinkClick(program: Program) {
        openShareLinkScreenLiveData.value =
            OpenSharingProgramFragmentParams(program, addToBackStack = true)
    }

    fun onNeedOpenProgramPayment(program: Program) {
        openProgramPaymentFragmentLiveData.value =
            OpenProgramPaymentParams(program, addToBackStack = true)
    }

    fun onAllScheduleListChecked() {
        openWinnerFragmentLiveData.value = OpenFragmentParams(addToBackStack = true)
    }

    /**
     * Nothing fires when no locale is stored.
     */
    fun onNeedResetLocale() {
        val locale = appSettingsInteractor.locale
        locale?.let { resetLocaleLiveData.value = it }
    }

    fun onClientStatusClick(name: String, avatar: String, userLastHealth: UserLastHealth) {
        openClientStatusFragmentLiveData.value =
            OpenClientStatusFragmentParams(name, avatar, userLastHealth)
    }

    /**
     * Resetting the form flag makes the next sign-in run the profile check again. The push topic
     * is unsubscribed only when the interactor still reports a non-empty login, and then local
     * state is cleared before returning to authorization.
     */
    fun onLogout() {
        launch {
            questionFormInteractor.isQuestionFormShown = false
            authInteractor.logout()
            if (!authInteractor.login.isNullOrEmpty()) {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(authInteractor.login!!)
            }
            login = ""
            profile = null
            openAuthFragmentLiveData.value = OpenFragmentParams()
        }
    }

    /**
     * Each flag is true when the matching profile field is non-null, except the chronic-disease
     * flag, which comes from the field set in openQuestionForm. An unfilled profile opens the
     * question form with these flags; a filled one marks the form as shown and continues to the
     * daily health step.
     */
    private fun checkProfileOccupancy(profile: Profile) {

        val profileOccupancy = ProfileOccupancy(
            isSexAdded = profile.sex != null,
            isWeightAdded = profile.weight != null,
            isAgeAdded = profile.age != null,
            isHeightAdded = profile.height != null,
            isWakeupAdded = profile.wakeup != null,
            isBreakfastAdded = profile.breakfast != null,
            isLunchAdded = profile.lunch != null,
            isDinnerAdded = profile.dinner != null,
            isSleepAdded = profile.sleep != null,
            isLifestyleAdded = profile.lifestyle != null,
            isChronicDiseaseAdded = isChronicDiseasesAdded
        )

        if (!profileOccupancy.isProfileFilled()) {
            openQuestionFormFragmentLiveData.value = OpenQuestionFormFragmentParams(profileOccupancy)
        } else {
            questionFormInteractor.isQuestionFormShown = true
            onQuestionFormCompleted()
        }
    }

    /**
     * addToBackStack defaults to false for startup screens; screens opened by user actions, such
     * as create, share, payment and winner, pass true.
     */
    class OpenFragmentParams(val addToBackStack: Boolean = false)

    class OpenPagerFragmentParams(
        val eventId: String,
        val addToBackStack: Boolean = false
    )

    class OpenPagerFragmentForProgramDetailsParams(
        val programId: Long,
        val healthAssistantLogin: String,
        val addToBackStack: Boolean = false
    )

    class OpenAuthFragmentForChangePasswordParams(
        val login: String,
        val code: String,
        val addToBackStack: Boolean = false
    )

    class OpenQuestionFormFragmentParams(
        val profileOccupancy: ProfileOccupancy,
        val addToBackStack: Boolean = false
    )

    class OpenProgramPaymentParams(
        val program: Program,
        val addToBackStack: Boolean = false
    )

    class OpenSharingProgramFragmentParams(
        val program: Program,
        val addToBackStack: Boolean = false
    )

    /**
     * Unlike the other parameter classes, this one has no addToBackStack option.
     */
    class OpenClientStatusFragmentParams(
        val name: String,
        val avatar: String,
        val userLastHealth: UserLastHealth
    )
}

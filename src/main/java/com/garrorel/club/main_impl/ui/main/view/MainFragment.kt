/*
 * Runs the app's top-level screen flow. MainViewModel publishes which screen comes next through
 * LiveData events, and this fragment observes each one and swaps the matching feature fragment
 * into its child container. Feature screens report back through the Owner interfaces it
 * implements, and most callbacks are forwarded to the view model, which closes the loop. Entry
 * data (an event id, or a program id with an assistant login) travels either in the fragment
 * arguments or in companion fields that onResume uses once. Locale changes from the view model are
 * applied to the hosting activity.
 */
package com.garrorel.club.main_impl.ui.main.view

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.garrorel.club.auth.AuthFeatureApi
import com.garrorel.club.choose_language.ChooseLanguageFeatureApi
import com.garrorel.club.core_entity.client.UserLastHealth
import com.garrorel.club.core_entity.locations.Locale
import com.garrorel.club.core_entity.program.Program
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.applyLocale
import com.garrorel.club.core_ui.onbackpressed.setUpOnBackPressedForClearBackStack
import com.garrorel.club.create_program.CreateProgramFeatureApi
import com.garrorel.club.daily_health_status.DailyHealthStatusFeatureApi
import com.garrorel.club.health.question_form.QuestionFormFeatureApi
import com.garrorel.club.main_impl.R
import com.garrorel.club.main_impl.di.getInjector
import com.garrorel.club.main_impl.ui.main.viewmodel.MainViewModel
import com.garrorel.club.onboarding.OnboardingFeatureApi
import com.garrorel.club.page_clients.PageClientsFeatureApi
import com.garrorel.club.page_coralhealth.PageCoralHealthFeatureApi
import com.garrorel.club.pager.PagerFeatureApi
import com.garrorel.club.tip_popup.TipPopupFeatureApi
import com.bramenia.page_profile.PageProfileFeatureApi
import com.bramenia.page_programs.PageProgramsFeatureApi
import javax.inject.Inject

class MainFragment : BaseFragment<MainViewModel>(
    MainViewModel::class,
    R.layout.main_fragment_main
),
    OnboardingFeatureApi.Owner,
    AuthFeatureApi.Owner,
    DailyHealthStatusFeatureApi.Owner,
    ChooseLanguageFeatureApi.Owner,
    PagerFeatureApi.Owner,
    CreateProgramFeatureApi.Owner,
    QuestionFormFeatureApi.Owner,
    PageProgramsFeatureApi.PaymentOwner,
    PageProfileFeatureApi.Owner {

    companion object {
        /**
         * Matched as a substring of an error message in onError; for example, a message "HTTP 401
         * Unauthorized" leads to logout instead of the base error handling.
         */
        private const val ERROR_UNAUTHORISED_CODE = "401"
        /**
         * Tag under which the tip popup is shown in the child fragment manager, also used to check
         * whether one is already attached.
         */
        private const val FRAGMENT_TIP_POPUP = "TIP_POPUP"

        /**
         * These three are static, so they outlive any one fragment instance and are shared by all
         * of them. onResume reads them for a main fragment already shown; a new one takes its
         * arguments instead.
         */
        var eventId: String = ""
        private var programId: Long? = null
        private var healthAssistantLogin: String = ""

        /**
         * Creates a fragment with no arguments, so onAttach leaves any pending companion eventId
         * or programId in place for onResume to use.
         */
        fun createFragment(): MainFragment {
            return MainFragment()
        }

        /**
         * The id goes only into the "EVENT_ID" argument; the companion eventId is not set here,
         * and onAttach clears it because arguments are present.
         */
        fun createFragment(eventId: String): MainFragment {
            return MainFragment().apply {
                arguments = bundleOf("EVENT_ID" to eventId)
            }
        }

        /**
         * Bundles a true flag, the login and the code under "CHANGE_PASSWORD", "LOGIN" and "CODE".
         */
        fun createFragmentForChangePassword(login: String, code: String): MainFragment {
            return MainFragment().apply {
                arguments = bundleOf("CHANGE_PASSWORD" to true, "LOGIN" to login, "CODE" to code)
            }
        }

        /**
         * The id and login go both into the arguments and into the companion fields. onResume
         * starts the program-details flow from the companion copies when this fragment is not
         * the one shown.
         */
        fun createFragmentForProgramDetails(programId: Long, healthAssistantLogin: String): MainFragment {
            programId.let {
                Companion.programId = it
                Companion.healthAssistantLogin = healthAssistantLogin
            }

            return MainFragment().apply {
                arguments = bundleOf("PROGRAM_ID" to programId, "ASSISTANT_LOGIN" to healthAssistantLogin)
            }
        }
    }

    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    @Inject
    lateinit var onboardingFeatureApi: OnboardingFeatureApi

    @Inject
    lateinit var authFeatureApi: AuthFeatureApi

    @Inject
    lateinit var chooseLanguageFeatureApi: ChooseLanguageFeatureApi

    @Inject
    lateinit var dailyHealthStatusApi: DailyHealthStatusFeatureApi

    @Inject
    lateinit var pagerFeatureApi: PagerFeatureApi

    @Inject
    lateinit var createProgramFeatureApi: CreateProgramFeatureApi

    @Inject
    lateinit var questionFormFeatureApi: QuestionFormFeatureApi

    @Inject
    lateinit var tipPopupFeatureApi: TipPopupFeatureApi

    @Inject
    lateinit var pageProgramFeatureApi: PageProgramsFeatureApi

    @Inject
    lateinit var pageClientsFeatureApi: PageClientsFeatureApi

    @Inject
    lateinit var pageCoralHealthFeatureApi: PageCoralHealthFeatureApi

    /**
     * Set from the view model in onViewCreated when the user is authorized, and afterwards only
     * switched from false to true by the profile observer, never back within this instance.
     */
    private var isHealthAssistant: Boolean = false

    @Volatile
    private var isViewDestroyed = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection comes right after super.onAttach, so the injected fields are ready before
        // onViewCreated and its observers use them.
        getInjector().inject(this)
        // When arguments are present, pending companion ids are dropped so a later onResume does
        // not replay an older entry. This includes the programId just stored by
        // createFragmentForProgramDetails, since that factory also sets arguments.
        // healthAssistantLogin is not cleared and keeps its last value.
        if (arguments != null) {
            eventId = ""
            programId = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpOnBackPressedForClearBackStack()

        val mainViewModel = viewModel

        // The flag is read only for an authorized user; otherwise it stays false until a
        // health-assistant profile arrives.
        viewModel.apply {
            if (isAuthorized()) isHealthAssistant = getHealthAssistant()
        }

        // Each open event below carries its own addToBackStack flag, which is passed to
        // openFragment. The observers are bound to viewLifecycleOwner, so they run only while the
        // view exists, which openFragment's requireView needs.
        mainViewModel.applyLocaleLiveData.observe(viewLifecycleOwner, ::applyLocale)
        mainViewModel.openOnboardingFragmentLiveData.observe(viewLifecycleOwner) {
            openFragment(onboardingFeatureApi.onboardingFragment, it.addToBackStack)
        }
        mainViewModel.openChooseLanguageFragmentLiveData.observe(viewLifecycleOwner) {
            openFragment(chooseLanguageFeatureApi.chooseLanguageFragment, it.addToBackStack)
        }
        mainViewModel.openAuthFragmentLiveData.observe(viewLifecycleOwner) {
            openFragment(authFeatureApi.getAuthFragment(), it.addToBackStack)
        }
        mainViewModel.openAuthFragmentForChangePasswordLiveData.observe(viewLifecycleOwner) {
            openFragment(
                authFeatureApi.getAuthFragmentForChangePassword(it.login, it.code),
                it.addToBackStack
            )
        }
        mainViewModel.openDailyHealthFragmentStatus.observe(viewLifecycleOwner) {
            openFragment(
                dailyHealthStatusApi.getDailyHealthStatusFragment(),
                it.addToBackStack
            )
        }
        mainViewModel.openPagerFragmentLiveData.observe(viewLifecycleOwner) {
            openFragment(pagerFeatureApi.getPagerFragment(), it.addToBackStack)
        }
        mainViewModel.openPagerFragmentWithEventIdLiveData
            .observe(viewLifecycleOwner) {
                openFragment(pagerFeatureApi.getPagerFragmentWithEventId(it.eventId), it.addToBackStack)
            }
        mainViewModel.openPagerFragmentForProgramDetailsLiveData
            .observe(viewLifecycleOwner) {
                openFragment(
                    pagerFeatureApi.getPagerFragmentForProgramDetails(
                        it.programId,
                        it.healthAssistantLogin
                    ), it.addToBackStack
                )
            }
        mainViewModel.openCreateProgramFragmentLiveData.observe(viewLifecycleOwner) {
            openFragment(createProgramFeatureApi.getCreateProgramFragment(), it.addToBackStack)
        }
        mainViewModel.openShareLinkScreenLiveData.observe(viewLifecycleOwner) {
            openFragment(pageProgramFeatureApi.getSharingFragment(it.program), it.addToBackStack)
        }
        mainViewModel.openProgramPaymentFragmentLiveData.observe(viewLifecycleOwner) {
            openFragment(pageProgramFeatureApi.getProgramPaymentFragment(it.program), it.addToBackStack)
        }
        mainViewModel.openWinnerFragmentLiveData.observe(viewLifecycleOwner) {
            openFragment(pageCoralHealthFeatureApi.getWinnerFragment(), it.addToBackStack)
        }
        mainViewModel.openQuestionFormFragmentLiveData.observe(viewLifecycleOwner) {
            openFragment(
                questionFormFeatureApi.getQuestionFormFragment(it.profileOccupancy),
                it.addToBackStack
            )
        }
        mainViewModel.openTipPopupLiveData.observe(viewLifecycleOwner) {
            // The tag lookup keeps a second popup from being shown while one is already attached
            // to the child fragment manager.
            if (childFragmentManager.findFragmentByTag(FRAGMENT_TIP_POPUP) == null) {
                tipPopupFeatureApi.getTipPopupFragment().show(childFragmentManager, FRAGMENT_TIP_POPUP)
            }
        }

        // A profile can only raise the flag: a non-null health-assistant profile sets it once, and
        // other profiles leave it as it is.
        viewModel.profileLiveData.observe(this.getViewLifecycleOwner()) { profile ->
            if (profile != null && isHealthAssistant.not() &&
                profile.isHealthAssistant) {
                isHealthAssistant = true
            }
        }

        // A reset applies the locale without telling the view model that the language choice
        // finished, unlike applyLocaleLiveData.
        mainViewModel.resetLocaleLiveData.observe(viewLifecycleOwner, ::useLocale)

        mainViewModel.openClientStatusFragmentLiveData
            .observe(viewLifecycleOwner) {
                // This screen is always added to the back stack, whatever the event holds.
                openFragment(
                    pageClientsFeatureApi.getClientStatusFragment(
                        it.name, it.avatar, it.userLastHealth
                    ), true
                )
            }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        isViewDestroyed = true
    }

    /**
     * Used for applyLocaleLiveData: it applies the locale, then reports the choose-language
     * process finished, the same view model call that onLanguageChosen makes.
     */
    private fun applyLocale(locale: Locale) {
        useLocale(locale)
        viewModel.onChooseLanguageProcessFinished()
    }

    private fun useLocale(locale: Locale) {
        // Builds a java.util.Locale from the entity's ISO codes; for example, languageIso "en" and
        // countryIso "US" give en_US, which is then applied to the hosting activity.
        val loc = java.util.Locale(locale.languageIso, locale.countryIso)
        requireActivity().applyLocale(loc)
    }

    private fun openFragment(fragment: Fragment, addToBackStack: Boolean) {
        // Hides the placeholder as soon as any child screen is shown; nothing in this class makes
        // it visible again.
        requireView().findViewById<View>(R.id.viewEmpty).visibility = View.GONE
        // Replace removes whatever child is in the container. With addToBackStack, the replaced
        // child is restored by popping the child back stack, as onCreateProgramCanceled and
        // onProgramCreated do. The commit runs asynchronously.
        val t = childFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainerView, fragment)
        if (addToBackStack) {
            t.addToBackStack(null)
        }
        t.commit()
    }

    override fun onOnboardingFinished() {
        viewModel.onOnboardingFinished()
    }

    override fun onResume() {
        super.onResume()
        // A pending eventId takes precedence over programId. Both are cleared after use, so one
        // event or link is handled by a single resume, and only for an authorized user.
        if (eventId != "") {
            if (viewModel.isAuthorized()) viewModel.initWithEventId(eventId)
            // Cleared even when the user is not authorized, so the id is dropped rather than kept
            // for after login.
            eventId = ""
        } else if (programId != null) {
            if (viewModel.isAuthorized()) viewModel.initForProgramDetails(programId!!, healthAssistantLogin)
            programId = null
        }
    }

    override fun onAuthCompleted() {
        viewModel.onAuthCompleted()
    }

    override fun onDailyHealthStatusFinished() {
        viewModel.onDailyHealthStatusFinished()
    }

    override fun onDailyHealthStatusSkipClick() {
        viewModel.onDailyHealthStatusSkipClick()
    }

    override fun onLanguageChosen() {
        viewModel.onChooseLanguageProcessFinished()
    }

    override fun onCreateProgramClick() {
        viewModel.onCreateProgramClick()
    }

    /**
     * Relies on the create-program screen having been opened with addToBackStack true; otherwise
     * the pop undoes an earlier entry or does nothing.
     */
    override fun onCreateProgramCanceled() {
        childFragmentManager.popBackStack()
    }

    override fun onProgramCreated() {
        // The pop is queued before the view model is told, so any screen it opens in response is
        // committed after the create-program screen is gone.
        childFragmentManager.popBackStack()
        viewModel.onProgramCreated()
    }

    override fun onShareLinkClick(program: Program) {
        viewModel.onShareLinkClick(program)
    }

    override fun onNeedOpenProgramPayment(program: Program) {
        viewModel.onNeedOpenProgramPayment(program)
    }

    override fun onAllScheduleListChecked() {
        viewModel.onAllScheduleListChecked()
    }

    override fun onNeedResetLocale() {
        viewModel.onNeedResetLocale()
    }

    override fun onClientStatusClick(name: String, avatar: String, userLastHealth: UserLastHealth) {
        viewModel.onClientStatusClick(name, avatar, userLastHealth)
    }

    /**
     * An auth error reported by a feature screen is handled exactly like an explicit logout.
     */
    override fun onAuthError() {
        viewModel.onLogout()
    }

    override fun onQuestionFormCompleted() {
        viewModel.onQuestionFormCompleted()
    }

    override fun onLogout() {
        viewModel.onLogout()
    }

    override fun onError(t: Throwable) {
        // A null message fails this check and goes to the base handler, as does any message
        // without "401".
        if (t.message?.contains(ERROR_UNAUTHORISED_CODE) == true) {
            viewModel.onLogout()
        } else {
            super.onError(t)
        }
    }
}

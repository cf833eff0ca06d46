/*
 * Hosts the programs feature screens inside one child container and swaps them in response to the
 * child screens' listener callbacks and to navigation events from the view model. Events that
 * leave the feature, such as auth errors, program creation, sharing, payment and locale reset, are
 * forwarded to an owner that onAttach resolves. That lookup has to finish before any forwarded
 * callback can run. All in-feature navigation goes through openFragment, which replaces the
 * container's content and can record a back-stack entry so that Back returns to the previous
 * child.
 */
package com.garrorel.club.page_programs_impl.ui.page_programs.view

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.garrorel.club.core_entity.program.CoralProgramCategory
import com.garrorel.club.core_entity.program.Program
import com.garrorel.club.core_entity.program.ProgramParticipation
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.clearBackStack
import com.garrorel.club.core_ui.onbackpressed.setUpOnBackPressedForClearBackStack
import com.garrorel.club.notificationlist.NotificationListFeatureApi
import com.garrorel.club.page_programs_impl.R
import com.garrorel.club.page_programs_impl.di.getInjector
import com.garrorel.club.page_programs_impl.ui.category_programs.view.CategoryProgramsFragment
import com.garrorel.club.page_programs_impl.ui.coral_programs_page.view.CoralProgramsPageFragment
import com.garrorel.club.page_programs_impl.ui.page_programs.viewmodel.PageProgramsViewModel
import com.garrorel.club.page_programs_impl.ui.product_description.view.ProductDescriptionFragment
import com.garrorel.club.page_programs_impl.ui.program_description.view.ProgramDescriptionFragment
import com.garrorel.club.page_programs_impl.ui.program_health_status_list.view.ProgramHealthStatusListFragment
import com.garrorel.club.page_programs_impl.ui.program_order.view.ProgramOrderFragment
import com.garrorel.club.page_programs_impl.ui.program_policy.view.ProgramPolicyFragment
import com.garrorel.club.page_programs_impl.ui.program_view.ProgramView
import com.garrorel.club.page_programs_impl.ui.programs_pager.view.ProgramsPagerFragment
import com.bramenia.page_programs.PageProgramsFeatureApi
import java.util.Calendar
import javax.inject.Inject

/**
 * Implements the listener interfaces of the child screens it opens, so it acts as their single
 * navigation point.
 */
class PageProgramsFragment :
    BaseFragment<PageProgramsViewModel>(
        PageProgramsViewModel::class,
        R.layout.page_programs_fragment_page_programs
    ),
    ProgramsPagerFragment.Listener,
    CoralProgramsPageFragment.Listener,
    CategoryProgramsFragment.Listener,
    ProgramView.Listener,
    ProgramOrderFragment.Listener,
    ProgramPolicyFragment.Listener,
    ProductDescriptionFragment.Listener {

    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    @Inject
    lateinit var notificationListFeatureApi: NotificationListFeatureApi

    /**
     * Assigned only in onAttach; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var featureOwner: PageProgramsFeatureApi.Owner

    /**
     * Null when there are no arguments or the key is absent; only the two-argument
     * createFragmentForProgramDetails writes this key.
     */
    private val healthAssistantLogin: String? by lazy {
        arguments?.getString(HEALTH_ASSISTANT_LOGIN)
    }

    companion object {

        /**
         * Keys of the arguments Bundle written by the factory methods below.
         */
        private const val HEALTH_ASSISTANT_LOGIN = "ASSISTANT_LOGIN"
        private const val PROGRAM_ID = "PROGRAM_ID"
        private const val ARG_EVENT_ID = "ARG_EVENT_ID"
        private const val PARTICIPATION_PROGRAM_ID = "PARTICIPATION_PROGRAM_ID"
        private const val IS_OPEN_PARTICIPATION = "IS_OPEN_PARTICIPATION"

        fun createFragment(): PageProgramsFragment {
            return PageProgramsFragment()
        }

        /**
         * The login stored here is read back through healthAssistantLogin and handed to
         * ProgramView when the view model emits a program-details event.
         */
        fun createFragmentForProgramDetails(programId: Long, healthAssistantLogin: String): PageProgramsFragment {
            return PageProgramsFragment().apply {
                arguments = bundleOf(
                    PROGRAM_ID to programId,
                    HEALTH_ASSISTANT_LOGIN to healthAssistantLogin
                )
            }
        }

        fun createFragmentForProgramDetails(programId: Long): PageProgramsFragment {
            return PageProgramsFragment().apply {
                arguments = bundleOf(
                    PROGRAM_ID to programId
                )
            }
        }

        fun createFragmentWithEventId(eventId: String): PageProgramsFragment {
            return PageProgramsFragment().apply {
                arguments = bundleOf(
                    ARG_EVENT_ID to eventId
                )
            }
        }

        /**
         * The participation object itself goes into the Bundle, so bundleOf needs a type it
         * supports, or it throws IllegalArgumentException.
         */
        fun createFragmentForProgramParticipationDetails(programId: ProgramParticipation): PageProgramsFragment {
            return PageProgramsFragment().apply {
                arguments = bundleOf(
                    PARTICIPATION_PROGRAM_ID to programId,
                    IS_OPEN_PARTICIPATION to true
                )
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs first so the view model factory and notificationListFeatureApi are set
        // before the view is created.
        getInjector(this).inject(this)

        // Lookup order is targetFragment, then the nearest ancestor fragment implementing Owner,
        // then the activity. For example, if this sits in parent A, which is not an owner, and A
        // sits in B, which is, then B is chosen.
        var targetFragmentOwner = targetFragment as? PageProgramsFeatureApi.Owner
        if (targetFragmentOwner == null) {
            // Walk up the parent chain; at the root fall back to the activity
            var fragment: Fragment = this
            // Each pass moves one parent up; reaching the root without a match falls back to the
            // activity and ends the loop.
            while (targetFragmentOwner == null) {
                if (fragment.parentFragment == null) {
                    targetFragmentOwner = activity as? PageProgramsFeatureApi.Owner
                    break
                }
                fragment = fragment.requireParentFragment()
                targetFragmentOwner = fragment as? PageProgramsFeatureApi.Owner
            }
        }

        // A missing owner throws IllegalStateException here at attach time instead of failing
        // later on a callback.
        featureOwner = checkNotNull(targetFragmentOwner) {
            "Nor targetFragment, neither parentFragment (or activity) implements listener " +
                    PageProgramsFeatureApi.Owner::class.java.simpleName
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpOnBackPressedForClearBackStack()

        viewModel.apply {
            openProgramsPagerFragmentLiveData.observe(viewLifecycleOwner) {
                openFragment(ProgramsPagerFragment.createFragment())
            }
            // The pager is committed synchronously and without a back-stack entry, so it is in
            // place before the program view replaces it with a back-stack entry; Back then returns
            // to the pager.
            openProgramsPagerFragmentForProgramDetailsLiveData.observe(viewLifecycleOwner) { programId ->
                openFragment(ProgramsPagerFragment.createFragment(), immediately = true)
                openFragment(
                    ProgramView.createFragmentWithProgramId(programId, healthAssistantLogin),
                    addToBackStack = true
                )
            }
            // Same two-step sequence as above, but the program view is built from the
            // participation.
            openProgramsPagerFragmentForProgramParticipationDetailsLiveData.observe(viewLifecycleOwner) { participation ->
                openFragment(ProgramsPagerFragment.createFragment(), immediately = true)
                openFragment(ProgramView.createFragment(participation), addToBackStack = true)
            }
        }
    }


    /**
     * The notification list comes from another feature's API, yet it still opens in this
     * fragment's container.
     */
    override fun onProgramsNotificationsClick() {
        openFragment(notificationListFeatureApi.getNotificationListFragment(), addToBackStack = true)
    }

    override fun onCreateProgramClick() {
        featureOwner.onCreateProgramClick()
    }

    /**
     * Active participations open the participation view, while finished ones open the plain
     * program view.
     */
    override fun onActiveProgramParticipationClick(participation: ProgramParticipation) {
        openFragment(ProgramView.createFragment(participation), addToBackStack = true)
    }

    override fun onCreatedProgramClick(program: Program) {
        openFragment(ProgramView.createFragment(program), addToBackStack = true)
    }

    override fun onFinishedProgramParticipationClick(participation: ProgramParticipation) {
        // Only participation.program is passed, so the finished participation's own data does not
        // reach the view.
        openFragment(ProgramView.createFragment(participation.program), addToBackStack = true)
    }


    override fun onAuthError() {
        featureOwner.onAuthError()
    }

    override fun onCoralProgramCategoryClick(category: CoralProgramCategory) {
        // The analytics event is sent before navigating, using the category name.
        viewModel.yandexMetrics.categoryElement(category.name)
        openFragment(CategoryProgramsFragment.createFragment(category), addToBackStack = true)
    }

    override fun onCategoryProgramClick(program: Program) {
        viewModel.yandexMetrics.listProgram(program.name)
        openFragment(ProgramView.createFragment(program), addToBackStack = true)
    }


    override fun onProgramDescriptionClick(program: Program) {
        openFragment(ProgramDescriptionFragment.createFragment(program), addToBackStack = true)
    }

    /**
     * The analytics event comes first, then the child back stack is cleared, and only then is the
     * owner told that the order is done.
     */
    override fun onProgramOrderCompleted(program: Program) {
        viewModel.yandexMetrics.payLater(program.name)
        childFragmentManager.clearBackStack()
        featureOwner.onProgramOrderCompleted()
    }

    /**
     * Same order as onProgramOrderCompleted, but the owner is asked to open payment for this
     * program.
     */
    override fun onProgramOrderOpenPayment(program: Program) {
        viewModel.yandexMetrics.toPay(program.name)
        childFragmentManager.clearBackStack()
        featureOwner.onNeedOpenProgramPayment(program)
    }

    override fun onPolicyClick(type: String) {
        openFragment(ProgramPolicyFragment.createFragment(type), addToBackStack = true)
    }

    /**
     * Removes the top entry, which is the policy screen when it was opened through onPolicyClick
     * with addToBackStack.
     */
    override fun onPolicyClosed() {
        childFragmentManager.popBackStack()
    }


    override fun onProgramHealthStatusClick(programId: Long) {
        openFragment(ProgramHealthStatusListFragment.createFragment(programId), addToBackStack = true)
    }

    /**
     * The chosen dates go to the order screen, which reports back through onProgramOrderCompleted
     * or onProgramOrderOpenPayment.
     */
    override fun onParticipateInProgramClick(
        program: Program,
        startDate: Calendar,
        finishDate: Calendar
    ) {
        openFragment(
            ProgramOrderFragment.createFragment(
                program,
                startDate,
                finishDate
            ), addToBackStack = true
        )
    }

    override fun onShareButtonClick(program: Program) {
        featureOwner.onShareLinkClick(program)
    }

    /**
     * Forwarded to the owner, which resets the locale once a child creates a WebView.
     */
    override fun onWebViewCreated() {
        featureOwner.onNeedResetLocale()
    }

    /**
     * Every child screen goes through this one container. backStackName is null by default, so
     * entries are unnamed, and each entry pops back to the fragment it replaced.
     */
    private fun openFragment(
        fragment: Fragment,
        addToBackStack: Boolean = false,
        backStackName: String? = null,
        immediately: Boolean = false
    ) {
        childFragmentManager.beginTransaction().apply {
            // replace removes whatever the container currently holds, so only one child is visible
            // at a time.
            replace(R.id.fragmentContainerView, fragment)
            if (addToBackStack) addToBackStack(backStackName)
            // commitNow runs synchronously, and FragmentTransaction rejects it on a transaction
            // added to the back stack, so immediately must not be combined with addToBackStack.
            // Plain commit is scheduled asynchronously.
            if (immediately) commitNow()
            else commit()
        }
    }


}

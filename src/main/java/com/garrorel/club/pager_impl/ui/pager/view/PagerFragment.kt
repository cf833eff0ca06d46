/*
 * Hosts a ViewPager2 with one page per Stack entry, driven only by a bottom navigation bar, and
 * builds each page fragment through an injected feature API. In onAttach the fragment finds a
 * PagerFeatureApi.Owner. Page callbacks either switch tabs locally or forward to that owner. The
 * launch arguments are read lazily and decide which tab gets selected and which variant of the
 * coral health and programs pages is built. The adapter sits behind an observable property, so
 * each assignment rebinds the pager and reapplies the argument-driven tab selection.
 */
package com.garrorel.club.pager_impl.ui.pager.view

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.MenuRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.garrorel.club.core_entity.client.UserLastHealth
import com.garrorel.club.core_entity.program.Program
import com.garrorel.club.core_entity.program.ProgramParticipation
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.onbackpressed.addCallback
import com.garrorel.club.core_ui.pager.PagerOwner
import com.garrorel.club.core_ui.setSoftInputModeAsAdjustPan
import com.garrorel.club.core_ui.setSoftInputModeAsAdjustResize
import com.garrorel.club.core_ui.views.BottomNavigationDivider
import com.garrorel.club.page_clients.PageClientsFeatureApi
import com.garrorel.club.page_coralhealth.PageCoralHealthFeatureApi
import com.garrorel.club.pager.PagerFeatureApi
import com.garrorel.club.pager_impl.R
import com.garrorel.club.pager_impl.di.injector
import com.garrorel.club.pager_impl.ui.pager.viewmodel.PagerViewModel
import com.bramenia.page_profile.PageProfileFeatureApi
import com.bramenia.page_programs.PageProgramsFeatureApi
import com.google.android.material.bottomnavigation.BottomNavigationView
import javax.inject.Inject
import kotlin.properties.Delegates

/**
 * Acts as the owner for the coral health, programs and clients pages, so their callbacks arrive
 * here.
 */
class PagerFragment : BaseFragment<PagerViewModel>(PagerViewModel::class, R.layout.pager_fragment_pager),
    PagerOwner,
    PageCoralHealthFeatureApi.Owner,
    PageProgramsFeatureApi.Owner,
    PageClientsFeatureApi.Owner {

    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    /**
     * The four page APIs are filled by injector.inject in onAttach, and getFragment uses them to
     * build the pages.
     */
    @Inject
    lateinit var pageCoralHealthFeatureApi: PageCoralHealthFeatureApi

    @Inject
    lateinit var pageProgramsFeatureApi: PageProgramsFeatureApi

    @Inject
    lateinit var pageClientsFeatureApi: PageClientsFeatureApi

    @Inject
    lateinit var pageProfileFeatureApi: PageProfileFeatureApi

    /**
     * Held only while the view exists and cleared in onDestroyView, so the divider accessors do
     * nothing, or report false, when there is no view.
     */
    private var bottomNavigationDivider: BottomNavigationDivider? = null
    /**
     * Set by onOpenActiveProgramClick and read with a non-null assertion by getFragment while
     * isOpenActiveProgram is true.
     */
    private var programParticipation: ProgramParticipation? = null
    /**
     * Assigned in onAttach; the forwarding callbacks and onError depend on it being resolved
     * first.
     */
    private lateinit var featureOwner: PagerFeatureApi.Owner
    /**
     * Keeps the argument-driven jump to the programs tab to the first adapter assignment, even
     * when the adapter is rebuilt later.
     */
    internal var isInitialProgramShowed = false
    /**
     * One-shot flag that is cleared as soon as the programs page consumes it in getFragment.
     */
    private var isOpenActiveProgram = false

    private val eventId: String? by lazy { arguments?.getString(ARG_EVENT_ID) }
    /**
     * Bundle.getLong returns 0 for a missing key, so this is null only when there are no
     * arguments. For createFragmentWithEventId("3") it is 0L, not null, which is why getFragment
     * also checks for zero.
     */
    private val programId: Long? by lazy { arguments?.getLong(ARG_PROGRAM_ID) }
    private val healthAssistantLogin: String? by lazy { arguments?.getString(ARG_ASSISTANT_LOGIN) }

    override fun getBottomNavigationDividerIsVisible(): Boolean =
        bottomNavigationDivider?.isVisible ?: false

    override fun setBottomNavigationDividerIsVisible(isVisible: Boolean) {
        bottomNavigationDivider?.isVisible = isVisible
    }

    /**
     * Injection runs before owner lookup so the injected APIs are ready before any page fragment
     * is created.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        injector.inject(this)
        // A target fragment takes precedence over any parent fragment or the activity.
        val targetFragmentOwner = (targetFragment as? PagerFeatureApi.Owner)
        var parentOwner: PagerFeatureApi.Owner? = null
        if (targetFragmentOwner == null) {
            // Walk up the parent fragments; at the top of the hierarchy fall back to the activity
            var fragment: Fragment = this
            // Stops at the nearest ancestor fragment that implements the owner interface.
            while (parentOwner == null && fragment.parentFragment != null) {
                fragment = fragment.requireParentFragment()
                parentOwner = fragment as? PagerFeatureApi.Owner
            }
            if (parentOwner == null) {
                parentOwner = activity as? PagerFeatureApi.Owner
            }
        }
        // Attaching without any owner fails at once with IllegalStateException instead of later in
        // a callback.
        featureOwner =
            targetFragmentOwner
                ?: parentOwner
                ?: throw IllegalStateException(
                    "Nor targetFragment, neither parentFragment (or activity) " +
                            "implements listener ${PagerFeatureApi.Owner::class.java.simpleName}"
                )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bottomNavigationDivider = view.findViewById(R.id.bottomNavigationDivider)

        // Adjust-pan holds while this view exists; onDestroyView restores adjust-resize.
        setSoftInputModeAsAdjustPan()
        setUpOnBackPressedCallback()
        setUpViewPager()
        setUpBottomNavigationView()
    }

    /**
     * Tied to the view lifecycle. When back is pressed off the coral health tab, that tab is
     * selected and the callback returns true. On coral health it returns false.
     */
    private fun setUpOnBackPressedCallback() = requireActivity().onBackPressedDispatcher.addCallback(
        requireActivity(),
        viewLifecycleOwner
    ) {
        val isMenuPagerCoralHealthChecked = requireView().findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId == Stack.CORAL_HEALTH.menuItemId
        if (isMenuPagerCoralHealthChecked) {
            false
        } else {
            requireView().findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = Stack.CORAL_HEALTH.menuItemId
            true
        }
    }

    /**
     * Every assignment runs this block, including the null in onDestroyView, which happens before
     * super.onDestroyView so requireView still succeeds.
     */
    private var viewPagerAdapter: ViewPagerAdapter? by Delegates.observable<ViewPagerAdapter?>(null) { _, _, new ->
        requireView().findViewById<ViewPager2>(R.id.viewPager).adapter = new

        //Если открываем программу из списка активных программ
        if (eventId == PROGRAM_LIST_EVENT_ID) {
            // Posting defers the tab switch until the pager has handled the newly set adapter.
            requireView().findViewById<ViewPager2>(R.id.viewPager).post {
                view?.findViewById<BottomNavigationView>(R.id.bottomNavigationView)?.selectedItemId = R.id.itemMenuPrograms
            }
        }

        // For example, createFragmentForProgramDetails(5) gives programId 5 and eventId null, so
        // this is true. With eventId "3" it is false whatever the program id.
        val openProgramFromPush = programId != null && eventId != NOTIFICATION_EVENT_ID
        if (openProgramFromPush && !isInitialProgramShowed) {
            isInitialProgramShowed = true

            requireView().findViewById<ViewPager2>(R.id.viewPager).post {
                view?.findViewById<BottomNavigationView>(R.id.bottomNavigationView)?.selectedItemId = R.id.itemMenuPrograms
            }
        }
    }

    private fun setUpViewPager() {
        // Also called from onOpenActiveProgramClick. A fresh adapter makes the pager create new
        // pages, so getFragment runs again with the current flags.
        viewPagerAdapter = ViewPagerAdapter()
        // Swiping is off, so only the bottom navigation changes pages.
        requireView().findViewById<ViewPager2>(R.id.viewPager).isUserInputEnabled = false
        // With four Stack entries the limit is 3, so every page stays alive once it has been
        // created.
        requireView().findViewById<ViewPager2>(R.id.viewPager).offscreenPageLimit = Stack.values().size - 1
    }

    /**
     * Starts with the menu that has no clients item and moves to the full menu at most once.
     */
    @MenuRes
    private var bottomMenuId: Int = R.menu.pager_menu_bottom_navigation_without_clients

    private fun setUpBottomNavigationView() {
        // The emitted value is ignored; any emission triggers the switch to the full menu.
        viewModel.addClientsItemViewModel.observe(viewLifecycleOwner, {
            // Makes the menu swap one-shot, since later emissions return at once.
            if (bottomMenuId == R.menu.pager_menu_bottom_navigation) return@observe
            bottomMenuId = R.menu.pager_menu_bottom_navigation
            requireView().findViewById<BottomNavigationView>(R.id.bottomNavigationView).apply {
                // inflateMenu adds to the existing items, so the old menu is cleared first.
                // Inflating resets the selection, which is why the previous tab and then the
                // event-specific tab are selected again.
                val previousSelectedItemId = selectedItemId
                menu.clear()
                inflateMenu(bottomMenuId)
                selectedItemId = previousSelectedItemId

                if (eventId == NOTIFICATION_EVENT_ID) {
                    selectedItemId = R.id.itemMenuCoralHealth
                } else if (eventId == PROGRAM_LIST_EVENT_ID) {
                    // переход на программу если логика включения вкладки клиенты сработала раньше
                    selectedItemId = R.id.itemMenuPrograms
                }
            }
        })
        // Initial menu inflation. Until the view model emits, the menu lacks the clients item.
        requireView().findViewById<BottomNavigationView>(R.id.bottomNavigationView).apply {
            inflateMenu(bottomMenuId)
            // A null tint list shows the icons in their own colors.
            itemIconTintList = null

            // The matched Stack index is the pager position; for example, itemMenuClients gives
            // index 2. An unknown id returns false, so the selection is not applied.
            setOnNavigationItemSelectedListener { item ->
                val menuItemIndex = Stack.values().indexOfFirst { it.menuItemId == item.itemId }

                if (menuItemIndex != -1) {
                    requireView().findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(menuItemIndex, false)
                    true
                } else false
            }
        }
    }

    /**
     * Declaration order is the pager order, because adapter positions and the listener both index
     * Stack.values().
     */
    enum class Stack(@IdRes val menuItemId: Int) {
        CORAL_HEALTH(R.id.itemMenuCoralHealth), PROGRAMS(R.id.itemMenuPrograms), CLIENTS(R.id.itemMenuClients), PROFILE(R.id.itemMenuProfile)
    }

    override fun onOpenProgramsClick() {
        requireView().findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.itemMenuPrograms
    }

    /**
     * The fields must be set before the adapter is rebuilt, so the new programs page is created
     * with the participation details.
     */
    override fun onOpenActiveProgramClick(programParticipation: ProgramParticipation) {
        this.programParticipation = programParticipation
        isOpenActiveProgram = true
        setUpViewPager()
        requireView().findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.itemMenuPrograms
    }

    override fun onAllScheduleListChecked() {
        featureOwner.onAllScheduleListChecked()
    }

    override fun onCreateProgramClick() {
        featureOwner.onCreateProgramClick()
    }

    override fun onShareLinkClick(program: Program) {
        featureOwner.onShareLinkClick(program)
    }

    override fun onProgramOrderCompleted() {
        requireView().findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.itemMenuCoralHealth
    }

    /**
     * The owner is told first, and then the coral health tab is selected.
     */
    override fun onNeedOpenProgramPayment(program: Program) {
        featureOwner.onNeedOpenProgramPayment(program)
        onProgramOrderCompleted()
    }

    override fun onNeedResetLocale() {
        featureOwner.onNeedResetLocale()
    }

    override fun onPageClientsChooseProgramClick() {
        requireView().findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.itemMenuPrograms
    }

    override fun onClientStatusClick(name: String, avatar: String, userLastHealth: UserLastHealth) {
        featureOwner.onClientStatusClick(name, avatar, userLastHealth)
    }

    override fun onAuthError() {
        featureOwner.onAuthError()
    }

    /**
     * Posted so the switch happens after pending pager work.
     */
    override fun openDashboard() {
        requireView().findViewById<ViewPager2>(R.id.viewPager).post {
            view?.findViewById<BottomNavigationView>(R.id.bottomNavigationView)?.selectedItemId = R.id.itemMenuCoralHealth
        }
    }

    override fun onDestroyView() {
        // Restores the soft input mode changed in onViewCreated.
        setSoftInputModeAsAdjustResize()

        bottomNavigationDivider = null
        viewPagerAdapter = null

        super.onDestroyView()
    }

    /**
     * Picks a page variant from the arguments and one-shot flags. The PROGRAMS branches are
     * checked in order: active participation, program details, program list event, then the
     * default.
     */
    private fun getFragment(stack: Stack): Fragment = when (stack) {
        Stack.CORAL_HEALTH -> if (eventId == NOTIFICATION_EVENT_ID) {
            pageCoralHealthFeatureApi.getPageCoralHealthFragmentForNotifications(eventId.toString())
        } else {
            pageCoralHealthFeatureApi.getPageCoralHealthFragment()
        }
        Stack.PROGRAMS -> when {
            isOpenActiveProgram -> {
                isOpenActiveProgram = false
                pageProgramsFeatureApi.getPageProgramsFragmentForProgramParticipationDetails(programParticipation!!)
            }
            // A program id of 0 (the missing-key default) is skipped here. Without an assistant
            // login, as with the single-argument createFragmentForProgramDetails, this branch is
            // skipped too.
            programId != null && healthAssistantLogin != null && programId?.toInt() != 0 ->
                pageProgramsFeatureApi.getPageProgramsFragmentForProgramDetails(programId!!, healthAssistantLogin!!)
            eventId == PROGRAM_LIST_EVENT_ID -> {
                pageProgramsFeatureApi.getPageProgramsWithEventIdFragment(eventId!!)
            }
            else -> pageProgramsFeatureApi.getPageProgramsFragment()
        }
        Stack.CLIENTS -> pageClientsFeatureApi.getPageClientsFragment()
        Stack.PROFILE -> pageProfileFeatureApi.getPageProfileFragment()
    }

    /**
     * An inner class so createFragment can reach getFragment and the fragment's flags; the
     * fragment is passed as the host for page fragments.
     */
    inner class ViewPagerAdapter : FragmentStateAdapter(this@PagerFragment) {

        override fun getItemCount(): Int = Stack.values().size

        override fun createFragment(position: Int): Fragment = getFragment(Stack.values()[position])
    }

    /**
     * Any error whose message contains "401" anywhere is forwarded to the owner as an auth error;
     * other errors go to the base handling.
     */
    override fun onError(t: Throwable) {
        if (t.message?.contains(ERROR_UNAUTHORISED_CODE) == true) {
            featureOwner.onAuthError()
        } else {
            super.onError(t)
        }
    }

    companion object {
        private const val ERROR_UNAUTHORISED_CODE = "401"

        /**
         * Compared against the event id argument: "2" selects the programs list flow and "3" the
         * notification flow.
         */
        private const val PROGRAM_LIST_EVENT_ID = "2"
        private const val NOTIFICATION_EVENT_ID = "3"
        private const val ARG_EVENT_ID = "EVENT_ID"
        private const val ARG_PROGRAM_ID = "PROGRAM_ID"
        private const val ARG_ASSISTANT_LOGIN = "ASSISTANT_LOGIN"

        fun createFragment(): PagerFragment = PagerFragment()

        /**
         * Only the event id is stored, so programId reads as 0L.
         */
        fun createFragmentWithEventId(eventId: String) = PagerFragment().apply {
            arguments = bundleOf(ARG_EVENT_ID to eventId)
        }

        fun createFragmentForProgramDetails(
            programId: Long,
            healthAssistantLogin: String,
        ) = PagerFragment().apply {
            arguments = bundleOf(
                ARG_PROGRAM_ID to programId,
                ARG_ASSISTANT_LOGIN to healthAssistantLogin
            )
        }

        /**
         * Without a login the program details branch in getFragment never applies; only the jump
         * to the programs tab in the adapter observer does.
         */
        fun createFragmentForProgramDetails(programId: Long) = PagerFragment().apply {
            arguments = bundleOf(
                ARG_PROGRAM_ID to programId
            )
        }
    }
}

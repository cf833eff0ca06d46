/*
 * Hosts a two-tab pager of program pages and relays their events to a host listener. During
 * onAttach it injects dependencies and finds that listener, trying the target fragment first, then
 * ancestor fragments, then the activity. If none implements Listener, it throws. onViewCreated
 * builds one page per Stack entry, links the tabs to the pager by position, and switches the
 * toolbar's notification icon as the view model reports unread notifications. Events from the user
 * programs page are forwarded to the listener, except "choose from existing", which jumps to the
 * second tab.
 */
package com.garrorel.club.page_programs_impl.ui.programs_pager.view

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.garrorel.club.core.uikit.view.UiKitToolbar
import com.garrorel.club.core_entity.program.Program
import com.garrorel.club.core_entity.program.ProgramParticipation
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.page_programs_impl.R
import com.garrorel.club.page_programs_impl.di.getInjector
import com.garrorel.club.page_programs_impl.ui.coral_programs_page.view.CoralProgramsPageFragment
import com.garrorel.club.page_programs_impl.ui.programs_pager.viewmodel.ProgramsPagerViewModel
import com.garrorel.club.page_programs_impl.ui.user_programs_page.view.UserProgramsPageFragment
import com.google.android.material.tabs.TabLayoutMediator
import javax.inject.Inject

/**
 * Implements UserProgramsPageFragment.Listener, so the user programs page can report its clicks
 * here and have them handled or forwarded.
 */
class ProgramsPagerFragment :
    BaseFragment<ProgramsPagerViewModel>(
        ProgramsPagerViewModel::class,
        R.layout.page_programs_fragment_programs_pager
    ),
        UserProgramsPageFragment.Listener {

    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    /**
     * Set only in onAttach; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: Listener


    /**
     * Declaration order sets page position and tab title: PROGRAMS is 0 and CORAL_CORE is 1. The
     * adapter, the tab titles and onChooseProgramFromExistedClick all rely on this order.
     */
    enum class Stack(val titleStringRes: Int) {
        PROGRAMS(R.string.programs_tab_my_program) {
            override fun getFragment(): UserProgramsPageFragment = UserProgramsPageFragment.createFragment()
        },
        CORAL_CORE(R.string.programs_tab_cc_program) {
            override fun getFragment(): CoralProgramsPageFragment = CoralProgramsPageFragment.createFragment()
        };

        abstract fun getFragment(): Fragment
    }

    companion object {
        fun createFragment(): ProgramsPagerFragment =
            ProgramsPagerFragment()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection runs right after super.onAttach, so abstractViewModelFactory is set before any
        // later lifecycle step reads it.
        getInjector(this).inject(this)

        // Lookup order: target fragment, then the nearest ancestor fragment, then the activity.
        // For example, if this sits inside A, which sits inside B, and only B implements Listener,
        // the loop checks A and then stops at B.
        val listener: Listener? = if (targetFragment != null && targetFragment is Listener) {
            targetFragment as Listener
        } else {
            var parent: Fragment? = this
            var listener: Listener? = null
            do {
                // The !! holds because the loop only repeats while parent is non-null.
                val parentFragment = parent!!.parentFragment
                if (parentFragment != null &&
                        parentFragment is Listener
                ) {
                    listener = parentFragment
                    break
                }
                parent = parent.parentFragment
            } while (parent != null)
            // The activity is tried only when no ancestor matched; otherwise the null result
            // passes through to the check below.
            listener ?: if (activity != null &&
                Listener::class.java.isInstance(activity)
            ) {
                activity as Listener
            } else {
                listener
            }
        }
        // Fails attach with IllegalStateException, so a missing listener shows up at once instead
        // of on the first click.
        this.listener = listener ?: error("Nor targetFragment, neither parentFragment (or activity) implements listener ${Listener::class.java.simpleName}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<UiKitToolbar>(R.id.toolbar).apply {
            setOnRightActionIconClickListener {
                listener.onProgramsNotificationsClick()
            }
        }

        // Fresh page fragments are built each time the view is created, and the list order follows
        // Stack.values().
        requireView().findViewById<ViewPager2>(R.id.viewPager).apply {
            adapter = ViewPagerAdapter(
                Stack.values().map { type ->
                    type.getFragment()
                }
            )
            // Swiping is off, so pages change only through tab taps or setCurrentItem calls in
            // code.
            isUserInputEnabled = false
        }

        setUpTabLayout()

        // true shows the icon with the unread mark, and false shows the plain notifications icon.
        viewModel.hasUnreadNotificationsLiveData.observe(
            viewLifecycleOwner,
            {
                requireView().findViewById<UiKitToolbar>(R.id.toolbar).apply {
                    setRightActionIcon(
                        resources.getDrawable(
                            if (it)
                                R.drawable.uikit_ic_24_notifications
                            else R.drawable.uikit_ic_24_notifications_no
                        )
                    )
                }
            }
        )
    }

    private fun setUpTabLayout() {
        // Titles are read by indexing Stack.values() with the tab position, so they match the
        // adapter only while both use the same order.
        TabLayoutMediator(
            requireView().findViewById(R.id.tabLayout),
            requireView().findViewById(R.id.viewPager),
            TabLayoutMediator.TabConfigurationStrategy { tabItem, position ->
                tabItem.text = getString(Stack.values()[position].titleStringRes)
            }
        ).attach()
    }

    override fun onDestroyView() {
        // Drops the adapter, which holds this fragment and its page list, before the view is torn
        // down.
        requireView().findViewById<ViewPager2>(R.id.viewPager).apply {
            adapter = null
        }
        super.onDestroyView()
    }


    // region UserProgramsPageFragment.Listener
    override fun onChooseProgramFromExistedClick() {
        // Jumps straight to the CORAL_CORE page (position 1) without the scroll animation.
        requireView().findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(
            Stack.CORAL_CORE.ordinal,
            false
        )
    }

    /**
     * This and the callbacks below are passed unchanged to the resolved host listener.
     */
    override fun onCreateProgramClick() {
        listener.onCreateProgramClick()
    }

    override fun onActiveProgramParticipationClick(participation: ProgramParticipation) {
        listener.onActiveProgramParticipationClick(participation = participation)
    }

    override fun onCreatedProgramClick(program: Program) {
        listener.onCreatedProgramClick(program = program)
    }

    override fun onFinishedProgramParticipationClick(participation: ProgramParticipation) {
        listener.onFinishedProgramParticipationClick(participation = participation)
    }

    override fun onAuthError() {
        listener.onAuthError()
    }
    // endregion

    // region ViewPagerAdapter
    inner class ViewPagerAdapter(
        private val fragmentList: List<Fragment>
    ) : FragmentStateAdapter(this@ProgramsPagerFragment) {

        override fun getItemCount(): Int = fragmentList.size

        /**
         * Returns the instance built in onViewCreated rather than a new one, so each position maps
         * to one fixed fragment from the list.
         */
        override fun createFragment(position: Int): Fragment = fragmentList[position]
    }
    // endregion

    interface Listener {

        fun onProgramsNotificationsClick()

        fun onCreateProgramClick()

        fun onActiveProgramParticipationClick(participation: ProgramParticipation)

        fun onCreatedProgramClick(program: Program)

        fun onFinishedProgramParticipationClick(participation: ProgramParticipation)

        fun onAuthError()
    }
}

/*
 * Shows a dashboard with two parts: a swipeable pager of active program participations and a
 * schedule list with an optional header row. The view model's LiveData streams feed both parts, a
 * content-state controller and the toolbar's notification icon. User actions go either to the view
 * model or to a Listener that the fragment finds when it attaches. When an event id is passed in
 * as an argument, the notifications screen opens once, and a saved flag stops it from opening
 * again after the fragment is recreated. The pager pads its list with copies of the first and last
 * items so that swiping appears endless.
 */
package com.garrorel.club.page_coralhealth_impl.ui.dashboard.view

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.solver.state.State
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.garrorel.club.core.uikit.view.UiKitToolbar
import com.garrorel.club.core.uikit.view.utils.dpToPx
import com.garrorel.club.core_entity.locations.Country
import com.garrorel.club.core_entity.program.ProgramParticipation
import com.garrorel.club.core_entity.program.ProgramParticipationSchedule
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.content.ContentStateController
import com.garrorel.club.core_ui.itemdecorator.setItemMargins
import com.garrorel.club.page_coralhealth_impl.R
import com.garrorel.club.page_coralhealth_impl.di.getInjector
import com.garrorel.club.page_coralhealth_impl.ui.dashboard.view.items.DashboardScheduleHeaderItem
import com.garrorel.club.page_coralhealth_impl.ui.dashboard.view.items.DashboardScheduleItem
import com.garrorel.club.page_coralhealth_impl.ui.dashboard.viewmodel.DashboardViewModel
import com.garrorel.club.page_programs_impl.ui.product_description.view.ProductDescriptionFragment
import com.garrorel.club.page_programs_impl.ui.user_programs_page.view.adapter.ActiveProgramParticipationPagerAdapter
import com.garrorel.club.page_programs_impl.ui.user_programs_page.view.adapter.WrapContentHeightViewPager
import com.google.android.material.button.MaterialButton
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.rd.PageIndicatorView
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * Hosts ProductDescriptionFragment dialogs as child fragments and takes their callbacks through
 * ProductDescriptionFragment.Listener; its only callback here, onWebViewCreated, does nothing.
 */
class DashboardFragment : BaseFragment<DashboardViewModel>(
        DashboardViewModel::class, R.layout.page_coralhealth_fragment_dashboard),
        ProductDescriptionFragment.Listener {

    /**
     * Callbacks the host must implement; onAttach throws IllegalStateException when no target
     * fragment, ancestor fragment or activity implements them.
     */
    interface Listener {
        fun onDashboardOpenProgramsClick()
        fun onDashboardOpenActiveProgramsClick(programParticipation: ProgramParticipation)
        fun onDashboardNotificationsClick()
        fun onAllScheduleListChecked()
        fun onAuthError()
    }

    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    /**
     * Assigned in onAttach, so every click handler and observer that calls it assumes the fragment
     * is already attached.
     */
    private lateinit var listener: Listener
    private var country: Country? = null
    /**
     * Set once the deeplink has opened notifications; it stays set while the instance lives and is
     * restored from saved state.
     */
    private var isDeeplinkOpened = false

    /**
     * Switches visibility between the schedule list, the progress indicator and the empty layout
     * to match the states the view model sends; it is attached in onViewCreated and detached in
     * onDestroyView.
     */
    private val contentStateController = ContentStateController(
            contentViewIds = listOf(R.id.contentRecyclerView),
            progressViewIds = listOf(R.id.progressIndicator),
            emptyViewIds = listOf(R.id.emptyLayout)
    )

    private val activeProgramParticipationItemAdapter = ActiveProgramParticipationPagerAdapter()
    /**
     * The two adapters are combined in this order, so the single header item always comes before
     * the schedule items.
     */
    private var scheduleHeaderItemAdapter = ItemAdapter<DashboardScheduleHeaderItem>()
    private var scheduleItemAdapter = ItemAdapter<IItem<out RecyclerView.ViewHolder>>()
    private val adapter = FastAdapter.with(listOf(scheduleHeaderItemAdapter, scheduleItemAdapter)).apply {
        // Default click listeners are turned off, so item interactions reach the fragment only
        // through the event hooks below.
        attachDefaultListeners = false
        addEventHooks(
                listOf(
                        DashboardScheduleHeaderItem.OnCheckAllClickEventHook {
                            viewModel.onScheduleAllChecked()
                        },
                        DashboardScheduleItem.OnCheckedEventHook {
                            viewModel.onScheduleChecked(it)
                        },
                        DashboardScheduleItem.OnClickProductEventHook { id ->
                            viewModel.country?.countryIso?.let { countryIso ->
                                viewModel.country?.countryName
                                        ?.let { Country(countryIso, it) }
                                        ?.let { ProductDescriptionFragment.createFragment(id, it).show(childFragmentManager, null) }
                            }
                        }
                )
        )
    }

    /**
     * Null when the fragment was built with createFragment; this is what turns the deeplink
     * behaviour on or off.
     */
    private val eventId by lazy { arguments?.getString(ARG_EVENT_ID) }

    companion object {

        private const val ARG_EVENT_ID = "EVENT_ID"
        private const val STATE_DEEPLINK_OPENED = "DEEPLINK_OPENED"

        /**
         * Matched as a substring of the exception message in onError, not as a parsed status code.
         */
        private const val ERROR_UNAUTHORISED_CODE = "401"

        private const val RECYCLER_VIEW_VERTICAL_PADDING_DP = 12f
        private const val RECYCLER_VIEW_HORIZONTAL_PADDING_DP = 16f

        fun createFragment() = DashboardFragment()
        /**
         * Stores the event id in arguments so it survives recreation; onViewCreated then opens
         * notifications once.
         */
        fun createFragmentForNotifications(eventId: String) = DashboardFragment().apply {
            arguments = bundleOf(ARG_EVENT_ID to eventId)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs before any view model access, since the base class needs
        // abstractViewModelFactory to create viewModel.
        getInjector().inject(this)
        // Looks up the listener in the target fragment, then up the parent chain, then in the activity
        listener = (targetFragment as? Listener ?: run<Listener?> {
            var fragment: Fragment = this
            while (fragment.parentFragment != null) {
                fragment = fragment.requireParentFragment()
                if (fragment is Listener) return@run fragment
            }
            activity as? Listener
        } ?: throw IllegalStateException("Nor targetFragment, neither parentFragment (or activity) implements listener ${Listener::class.java.simpleName}"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentStateController.attachView(view)
        requireView().findViewById<UiKitToolbar>(R.id.toolbar).setOnRightActionIconClickListener {
            listener.onDashboardNotificationsClick()
        }

        requireView().findViewById<MaterialButton>(R.id.navigateToProgramsButton).setOnClickListener {
            listener.onDashboardOpenProgramsClick()
        }

        setUpViewPager()
        setUpScheduleRecyclerView()

        // The flag is kept in a field and saved in the bundle, so recreating the view or the
        // fragment does not open notifications a second time.
        isDeeplinkOpened = isDeeplinkOpened || savedInstanceState?.getBoolean(STATE_DEEPLINK_OPENED) == true
        if (eventId != null && !isDeeplinkOpened) {
            listener.onDashboardNotificationsClick()
            isDeeplinkOpened = true
        }

        viewModel.contentStateLiveData.observe(viewLifecycleOwner, Observer { contentState ->
            contentStateController.setState(contentState)
        })

        // For a list of three, [A,B,C] becomes [C,A,B,C,A], the indicator shows three dots and the
        // pager starts at index 1, the real A. With one item or none, the list is used as it is
        // and the indicator becomes INVISIBLE, so it still takes up layout space.
        viewModel.activeProgramParticipationLiveData.observe(viewLifecycleOwner, Observer { activeProgramParticipationItemList ->
            if (activeProgramParticipationItemList.size > 1) {
                // Wraps the list with its last and first items to allow endless swiping
                val list = mutableListOf<ProgramParticipation>()

                list.add(activeProgramParticipationItemList.last())
                list.addAll(activeProgramParticipationItemList)
                list.add(activeProgramParticipationItemList.first())

                activeProgramParticipationItemAdapter.programParticipations = list

                requireView().findViewById<PageIndicatorView>(R.id.pageIndicatorView).apply {
                    count = activeProgramParticipationItemList.size
                    visibility = View.VISIBLE
                }
            } else {
                activeProgramParticipationItemAdapter.programParticipations = activeProgramParticipationItemList ?: emptyList()
                requireView().findViewById<PageIndicatorView>(R.id.pageIndicatorView).visibility = View.INVISIBLE
            }

            // The adapter is set again on every emission, so the pager rebuilds its pages for the
            // new list before the current item is chosen.
            requireView().findViewById<WrapContentHeightViewPager>(R.id.viewPager).adapter = activeProgramParticipationItemAdapter
            // Index 1 is the first real item in the padded list; an unpadded list starts at 0.
            requireView().findViewById<WrapContentHeightViewPager>(R.id.viewPager).currentItem = if (activeProgramParticipationItemList.size > 1) 1 else 0
        })

        // Each emission is a pair, taken apart into the tomorrow flag and the schedules, and the
        // whole list is replaced.
        viewModel.scheduleListLiveData.observe(viewLifecycleOwner, Observer { (isTomorrow, scheduleList) ->
            setScheduleList(scheduleList, isTomorrow)
        })

        viewModel.callAllScheduleListCheckedLiveData.observe(viewLifecycleOwner, Observer {
            listener.onAllScheduleListChecked()
        })

        // True selects the unread-notifications icon; false selects the plain one.
        viewModel.hasUnreadNotificationsLiveData.observe(viewLifecycleOwner, Observer {
            val drawableResId = if (it) {
                R.drawable.uikit_ic_24_notifications
            } else {
                R.drawable.uikit_ic_24_notifications_no
            }
            requireView().findViewById<UiKitToolbar>(R.id.toolbar).setRightActionIcon(resources.getDrawable(drawableResId))
        })
    }

    private fun setScheduleList(schedules: List<ProgramParticipationSchedule>, isTomorrow: Boolean) {
        // The header is added only when schedules exist, so an empty list shows neither header nor
        // items; each item is told whether it belongs to tomorrow.
        scheduleHeaderItemAdapter.set(if (schedules.isNotEmpty()) listOf(DashboardScheduleHeaderItem(isTomorrow)) else emptyList())
        scheduleItemAdapter.set(schedules.map { schedule ->
            DashboardScheduleItem(schedule, isTomorrow)
        })
    }

    private fun setUpScheduleRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.contentRecyclerView).apply {
            adapter = this@DashboardFragment.adapter
            // The dp constants are converted to pixels and rounded to whole pixels for the item
            // margins.
            setItemMargins(RECYCLER_VIEW_VERTICAL_PADDING_DP.dpToPx().roundToInt(),
                    RECYCLER_VIEW_HORIZONTAL_PADDING_DP.dpToPx().roundToInt())
        }
    }

    private fun setUpViewPager() {
        requireView().findViewById<WrapContentHeightViewPager>(R.id.viewPager).adapter = activeProgramParticipationItemAdapter

        requireView().findViewById<WrapContentHeightViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Per-listener state: currentPosition comes from onPageSelected, myState from
            // onPageScrollStateChanged, and currentDirection is recomputed on every scroll
            // callback.
            private var currentPosition = 0
            private var myState = 0
            private var currentDirection = State.Direction.START

            // Acts only while the user is dragging on one of the padding copies. With count 3, the
            // positions run from 0 to 4. At 0, LEFT jumps without animation to 4 and RIGHT
            // animates to 1. At 4, LEFT animates to currentPosition minus 1 and RIGHT jumps
            // without animation to 1.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                setScrollingDirection(positionOffset)

                if (myState == ViewPager.SCROLL_STATE_DRAGGING && position == 0) {
                    if (currentDirection == State.Direction.LEFT) {
                        requireView().findViewById<WrapContentHeightViewPager>(R.id.viewPager)
                                .setCurrentItem(requireView().findViewById<PageIndicatorView>(R.id.pageIndicatorView).count + 1, false)
                    } else if (currentDirection == State.Direction.RIGHT) {
                        requireView().findViewById<WrapContentHeightViewPager>(R.id.viewPager).setCurrentItem(1, true)
                    }
                } else if (myState == ViewPager.SCROLL_STATE_DRAGGING && position == requireView().findViewById<PageIndicatorView>(R.id.pageIndicatorView).count + 1) {
                    if (currentDirection == State.Direction.LEFT) {
                        requireView().findViewById<WrapContentHeightViewPager>(R.id.viewPager).setCurrentItem(currentPosition - 1, true)
                    } else if (currentDirection == State.Direction.RIGHT) {
                        requireView().findViewById<WrapContentHeightViewPager>(R.id.viewPager).setCurrentItem(1, false)
                    }
                }
            }

            // An offset below 0.5 gives RIGHT and above 0.5 gives LEFT; exactly 0.5 matches the
            // first branch, so it gives RIGHT. For example, an offset of 0.2 gives 1 − 0.2 = 0.8,
            // which is at least 0.5, so RIGHT.
            private fun setScrollingDirection(positionOffset: Float) {
                if ((1 - positionOffset) >= 0.5) {
                    currentDirection = State.Direction.RIGHT
                } else if ((1 - positionOffset) <= 0.5) {
                    currentDirection = State.Direction.LEFT
                }
            }

            // Both position 1 and the trailing copy at count + 1 show the first indicator dot, and
            // the leading copy at 0 shows the last; other positions are shifted down by one.
            override fun onPageSelected(position: Int) {
                // Saved for the drag handling at the trailing copy, which moves back one page from
                // here.
                currentPosition = position
                if (position == 1) {
                    requireView().findViewById<PageIndicatorView>(R.id.pageIndicatorView).setSelected(0)
                } else if (position == (requireView().findViewById<PageIndicatorView>(R.id.pageIndicatorView).count + 1)) {
                    requireView().findViewById<PageIndicatorView>(R.id.pageIndicatorView).setSelected(0)
                } else if (position == 0) {
                    requireView().findViewById<PageIndicatorView>(R.id.pageIndicatorView).setSelected(
                        requireView().findViewById<PageIndicatorView>(R.id.pageIndicatorView).count - 1)
                } else {
                    requireView().findViewById<PageIndicatorView>(R.id.pageIndicatorView).setSelected(position - 1)
                }
            }

            // Holds the latest idle, dragging or settling state, which onPageScrolled checks
            // before jumping.
            override fun onPageScrollStateChanged(state: Int) {
                myState = state
            }
        })

        // The participation is looked up by the pager's current index in the padded list, so a
        // padding copy gives the same participation as the original it copies.
        activeProgramParticipationItemAdapter.onProgramClickListener = View.OnClickListener {
            val programParticipation = activeProgramParticipationItemAdapter.programParticipations[requireView().findViewById<WrapContentHeightViewPager>(R.id.viewPager).currentItem]

            listener.onDashboardOpenActiveProgramsClick(programParticipation)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps the deeplink flag across process death and configuration changes so notifications
        // are not opened a second time.
        outState.putBoolean(STATE_DEEPLINK_OPENED, isDeeplinkOpened)
    }

    /**
     * The controller is detached and both adapters are cleared before super runs while the view
     * still exists; the adapters live in fields and outlast the view, so clearing them lets the
     * old view be released.
     */
    override fun onDestroyView() {
        contentStateController.detachView()
        requireView().findViewById<RecyclerView>(R.id.contentRecyclerView).adapter = null
        requireView().findViewById<WrapContentHeightViewPager>(R.id.viewPager).adapter = null
        super.onDestroyView()
    }

    override fun onWebViewCreated() {
        // do nothing
    }

    override fun onError(t: Throwable) {
        // Any message containing "401" anywhere goes to onAuthError; other errors, including those
        // with a null message, go to the base handling.
        if (t.message?.contains(ERROR_UNAUTHORISED_CODE) == true) {
            listener.onAuthError()
        } else {
            super.onError(t)
        }
    }
}

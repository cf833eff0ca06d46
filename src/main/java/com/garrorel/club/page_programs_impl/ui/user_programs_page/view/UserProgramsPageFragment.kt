/*
 * Shows the user's programs: a looping pager of active participations above a RecyclerView list of
 * created programs and finished participations, with content, loading and empty layouts switched
 * by a state controller. View model LiveData fills the pager and four chained item adapters.
 * Clicks go to the view model, which emits one-shot events that are forwarded to a Listener found
 * in onAttach from the target fragment, an ancestor fragment or the activity. Android calls
 * onAttach before onViewCreated, so the listener and the injected factory are ready before any
 * observer runs. Finished participations have a left-swipe drawer whose delete action asks the
 * view model whether removal is allowed.
 */
package com.garrorel.club.page_programs_impl.ui.user_programs_page.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.solver.state.State
import androidx.core.util.Consumer
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.garrorel.club.core.uikit.view.utils.dpToPxInt
import com.garrorel.club.core_entity.program.Program
import com.garrorel.club.core_entity.program.ProgramParticipation
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.content.ContentState
import com.garrorel.club.core_ui.content.ContentStateController
import com.garrorel.club.core_ui.itemdecorator.setItemMargins
import com.garrorel.club.page_programs_impl.R
import com.garrorel.club.page_programs_impl.di.getInjector
import com.garrorel.club.page_programs_impl.ui.user_programs_page.view.adapter.ActiveProgramParticipationPagerAdapter
import com.garrorel.club.page_programs_impl.ui.user_programs_page.view.adapter.WrapContentHeightViewPager
import com.garrorel.club.page_programs_impl.ui.user_programs_page.view.items.UserProgramsActiveProgramParticipationItem
import com.garrorel.club.page_programs_impl.ui.user_programs_page.view.items.UserProgramsCreatedProgramItem
import com.garrorel.club.page_programs_impl.ui.user_programs_page.view.items.UserProgramsFinishedProgramParticipationItem
import com.garrorel.club.page_programs_impl.ui.user_programs_page.view.items.UserProgramsProgramTitleItem
import com.garrorel.club.page_programs_impl.ui.user_programs_page.viewmodel.UserProgramsPageViewModel
import com.garrorel.club.tip_popup.TipPopupFeatureApi
import com.google.android.material.button.MaterialButton
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.drag.ItemTouchCallback
import com.mikepenz.fastadapter.drag.SimpleDragCallback
import com.mikepenz.fastadapter.swipe.SimpleSwipeDrawerCallback
import com.mikepenz.fastadapter.swipe_drag.SimpleSwipeDrawerDragCallback
import com.mikepenz.fastadapter.utils.DragDropUtil
import com.rd.PageIndicatorView
import javax.inject.Inject

/**
 * Implements the FastAdapter drag and swipe callback interfaces so the fragment itself can be
 * passed to SimpleSwipeDrawerDragCallback as both handlers.
 */
class UserProgramsPageFragment :
    BaseFragment<UserProgramsPageViewModel>(
        UserProgramsPageViewModel::class, R.layout.page_programs_fragment_user_programs_page
    ),
    ItemTouchCallback, SimpleSwipeDrawerCallback.ItemSwipeCallback {
    companion object {
        /**
         * Matched as a substring of the throwable message in onError, so any message containing
         * these three characters, e.g. "HTTP 401 Unauthorized", is routed to the listener's auth
         * handler.
         */
        private const val ERROR_UNAUTHORISED_CODE = "401"
        private const val FRAGMENT_TAG_HEALTH_HELPER = "HEALTH_HELPER"

        private const val RECYCLER_VIEW_HORIZONTAL_MARGIN = 16f
        private const val RECYCLER_VIEW_ITEM_BOTTOM_MARGIN = 12f
        /**
         * Passed to withSwipeLeft and sets how far a finished-participation row slides to open its
         * drawer.
         */
        private const val SWIPE_SIZE = 100

        fun createFragment(): UserProgramsPageFragment = UserProgramsPageFragment()
    }

    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    private lateinit var listener: Listener

    @Inject
    lateinit var tipPopupFeatureApi: TipPopupFeatureApi

    /**
     * Assigned in setUpMyProgramsRecyclerView, which must run before either field is read; both
     * stay bound to the fragment instance across view recreation.
     */
    private lateinit var touchCallback: SimpleDragCallback
    private lateinit var touchHelper: ItemTouchHelper

    /**
     * The three id lists are the content, loading and empty view groups, in that order; setState
     * shows the group matching the ContentState emitted by the view model.
     */
    private val contentStateController = ContentStateController(
        listOf(R.id.contentLayout),
        listOf(R.id.progressIndicator),
        listOf(R.id.emptyLayout),
    )

    private val activeProgramParticipationItemAdapter = ActiveProgramParticipationPagerAdapter()

    private val createdProgramsTitleItemAdapter = ItemAdapter<UserProgramsProgramTitleItem>()
    private val createdProgramsGraphsItemAdapter = ItemAdapter<UserProgramsCreatedProgramItem>()
    private val finishedProgramsTitleItemAdapter = ItemAdapter<UserProgramsProgramTitleItem>()
    private val finishedProgramParticipationItemAdapter = ItemAdapter<UserProgramsFinishedProgramParticipationItem>()

    /**
     * The four item adapters are concatenated in list order, so the screen order is fixed: created
     * title, created programs, finished title, finished participations. Changing this order moves
     * sections on screen.
     */
    private val adapter: FastAdapter<IItem<out RecyclerView.ViewHolder>> =
        FastAdapter.with<IItem<out RecyclerView.ViewHolder>>(
            listOf(
                createdProgramsTitleItemAdapter,
                createdProgramsGraphsItemAdapter,
                finishedProgramsTitleItemAdapter,
                finishedProgramParticipationItemAdapter
            )
        ).apply {
            // Returning true consumes the click for program rows. Title items fall through to
            // false, so tapping a section header does nothing.
            onClickListener = { _, _, item, _ ->
                when (item) {
                    is UserProgramsActiveProgramParticipationItem -> {
                        viewModel.onActiveProgramParticipationClick(item.model); true
                    }
                    is UserProgramsCreatedProgramItem -> {
                        viewModel.onCreatedProgramClick(item.model); true
                    }
                    is UserProgramsFinishedProgramParticipationItem -> {
                        viewModel.onFinishedProgramParticipationClick(item.model); true
                    }
                    else -> false
                }
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection must happen before viewModel is first touched, because the view model is
        // created through the injected abstractViewModelFactory.
        getInjector(this).inject(this)

        // Lookup order is targetFragment first, then the nearest ancestor fragment, then the
        // hosting activity; the first one implementing Listener wins.
        var resolvedListener: Listener? = if (Listener::class.java.isInstance(targetFragment)) {
            targetFragment as Listener
        } else {
            null
        }

        if (resolvedListener == null) {
            var currentFragment: Fragment? = this
            // Walks up one parent at a time and stops at the closest ancestor that implements
            // Listener, so an inner host shadows an outer one.
            while (currentFragment?.parentFragment != null) {
                currentFragment = currentFragment.requireParentFragment()
                if (Listener::class.java.isInstance(currentFragment)) {
                    resolvedListener = currentFragment as Listener
                    break
                }
            }
            if (resolvedListener == null && Listener::class.java.isInstance(activity)) {
                resolvedListener = activity as Listener
            }
        }

        // Fails fast at attach time rather than later with an uninitialized lateinit when the
        // first click or event arrives.
        listener = resolvedListener
            ?: throw IllegalStateException(
                "Nor targetFragment, neither parentFragment " +
                    "(or activity) implements listener ${Listener::class.java.simpleName}"
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attach before observers are registered, because the content observer calls setState on
        // the controller's views.
        contentStateController.attachView(view)

        // Both setup methods call requireView(), so they only work from onViewCreated onward.
        setUpMyProgramsRecyclerView()
        setUpViewPager()

        view.findViewById<MaterialButton>(R.id.chooseProgramButton).setOnClickListener {
            listener.onChooseProgramFromExistedClick()
        }

        view.findViewById<MaterialButton>(R.id.createProgramButtonEmpty).setOnClickListener {
            viewModel.onCreateProgramClick()
        }

        view.findViewById<MaterialButton>(R.id.createProgramButton).setOnClickListener {
            viewModel.onCreateProgramClick()
        }

        // On the first EMPTY state only, the fragment opens the choose-program flow automatically.
        // isFirstLaunch is a plain field and is not saved to the bundle, so this happens once per
        // fragment instance but again after process recreation.
        viewModel.contentLiveData.observe(viewLifecycleOwner) {
            contentStateController.setState(it)

            if (it == ContentState.EMPTY && isFirstLaunch) {
                isFirstLaunch = false
                listener.onChooseProgramFromExistedClick()
            }
        }

        viewModel.activeProgramParticipationLiveData.observe(viewLifecycleOwner) { programParticipations ->
            view.findViewById<WrapContentHeightViewPager>(R.id.viewPager).isVisible =
                programParticipations.isNotEmpty()
            // Example with participations [A, B, C]: the adapter gets [C, A, B, C, A], the pager
            // starts at index 1 (A), and the indicator count is 3. Indices 0 and count + 1 = 4 are
            // the duplicate pages that the page listener treats as edges.
            if (programParticipations.size > 1) {
                // Edge items are duplicated so the pager can loop around
                val list = arrayListOf<ProgramParticipation>()
                list.add(programParticipations.last())
                list.addAll(programParticipations)
                list.add(programParticipations.first())
                activeProgramParticipationItemAdapter.programParticipations = list
                view.findViewById<WrapContentHeightViewPager>(R.id.viewPager).currentItem = 1
                view.findViewById<PageIndicatorView>(R.id.pageIndicatorView).count =
                    programParticipations.size
                view.findViewById<PageIndicatorView>(R.id.pageIndicatorView).isVisible = true
            } else {
                // With zero or one participation no duplication is done and the indicator is made
                // invisible rather than gone, so it keeps its layout space.
                view.findViewById<WrapContentHeightViewPager>(R.id.viewPager).currentItem = 0
                activeProgramParticipationItemAdapter.programParticipations = programParticipations
                view.findViewById<PageIndicatorView>(R.id.pageIndicatorView).isInvisible = true
            }
        }

        viewModel.createdProgramsLiveData.observe(viewLifecycleOwner) {
            updateCreatedPrograms(it)
        }

        viewModel.finishedProgramParticipationsLiveData.observe(viewLifecycleOwner) {
            updateFinishedProgramParticipations(it)
        }

        viewModel.showHealthHelperTipLiveData.observe(viewLifecycleOwner) {
        }

        // These observers turn view model events into Listener calls, so navigation is owned by
        // the host and the view model never holds the listener.
        viewModel.callOnCreateProgramClickLiveData.observe(viewLifecycleOwner) { listener.onCreateProgramClick() }

        viewModel.callOnActiveProgramParticipationClickLiveData.observe(viewLifecycleOwner) {
            listener.onActiveProgramParticipationClick(it)
        }

        viewModel.callOnProgramClickLiveData.observe(viewLifecycleOwner) {
            listener.onCreatedProgramClick(it)
        }

        viewModel.callOnFinishedProgramParticipationClickLiveData.observe(viewLifecycleOwner) {
            listener.onFinishedProgramParticipationClick(it)
        }
    }

    private fun setUpViewPager() {
        requireView().let {
            it.findViewById<WrapContentHeightViewPager>(R.id.viewPager).adapter =
                activeProgramParticipationItemAdapter
            it.findViewById<WrapContentHeightViewPager>(R.id.viewPager).addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                // State for the looping logic: the last selected page, the latest scroll state
                // from onPageScrollStateChanged, and a direction label. ConstraintLayout's
                // State.Direction enum is only used as that label.
                private var currentPosition = 0

                private var myState = 0

                private var currentDirection = State.Direction.START

                // While dragging past a duplicated edge item, jump to its real counterpart
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    setScrollingDirection(positionOffset)
                    // Edge handling runs only while the user is dragging. With count 3, at
                    // position 0 a LEFT direction jumps without animation to index 4, and RIGHT
                    // animates to index 1. At position 4, LEFT animates to currentPosition - 1,
                    // and RIGHT jumps without animation to index 1.
                    if (myState == ViewPager.SCROLL_STATE_DRAGGING && position == 0) {
                        if (currentDirection == State.Direction.LEFT) {
                            requireView().findViewById<WrapContentHeightViewPager>(R.id.viewPager).apply {
                                setCurrentItem(requireView().findViewById<PageIndicatorView>(R.id.pageIndicatorView).count + 1,
                                    false)
                            }
                        } else if (
                            currentDirection == State.Direction.RIGHT) requireView().findViewById<WrapContentHeightViewPager>(R.id.viewPager)
                            .setCurrentItem(1, true)
                    } else if (
                        myState == ViewPager.SCROLL_STATE_DRAGGING && position == requireView().findViewById<PageIndicatorView>(R.id.pageIndicatorView).count + 1) {
                        if (currentDirection == State.Direction.LEFT) {
                            requireView().findViewById<WrapContentHeightViewPager>(R.id.viewPager)
                                .setCurrentItem(currentPosition - 1, true)
                        } else if (currentDirection == State.Direction.RIGHT) {
                            requireView().findViewById<WrapContentHeightViewPager>(R.id.viewPager)
                                .setCurrentItem(1, false)
                        }
                    }
                }

                private fun setScrollingDirection(positionOffset: Float) {
                    // The direction comes only from the scroll offset. For example, offset 0.2
                    // gives 1 - 0.2 = 0.8, which is RIGHT, and offset 0.7 gives 0.3, which is
                    // LEFT. An offset of exactly 0.5 satisfies the first branch and gives RIGHT.
                    if (1 - positionOffset >= 0.5) {
                        currentDirection = State.Direction.RIGHT
                    } else if (1 - positionOffset <= 0.5) {
                        currentDirection = State.Direction.LEFT
                    }
                }

                // Maps a pager index to an indicator dot in the duplicated list. With count 3:
                // index 1 gives 0, the trailing duplicate 4 gives 0, the leading duplicate 0 gives
                // 2, and middle indices give position - 1 (2 gives 1, 3 gives 2).
                override fun onPageSelected(position: Int) {
                    currentPosition = position
                    if (position == 1) {
                        requireView().findViewById<PageIndicatorView>(R.id.pageIndicatorView).setSelected(0)
                    } else if (position == requireView().findViewById<PageIndicatorView>(R.id.pageIndicatorView).count + 1) {
                        requireView().findViewById<PageIndicatorView>(R.id.pageIndicatorView).setSelected(0)
                    } else if (position == 0) {
                        requireView().findViewById<PageIndicatorView>(R.id.pageIndicatorView).setSelected(
                            requireView().findViewById<PageIndicatorView>(R.id.pageIndicatorView).count - 1)
                    } else {
                        requireView().findViewById<PageIndicatorView>(R.id.pageIndicatorView).setSelected(position - 1)
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                    myState = state
                }
            })

            // Indexes the adapter's own list, which includes the duplicates, with the pager's
            // current item. A duplicate edge page therefore opens the same participation as its
            // real page.
            activeProgramParticipationItemAdapter.onProgramClickListener = View.OnClickListener {
                val list = activeProgramParticipationItemAdapter.programParticipations
                val currentPosition = requireView().findViewById<WrapContentHeightViewPager>(R.id.viewPager).currentItem
                val currentItem = list[currentPosition]
                if (currentItem != null) {
                    listener.onActiveProgramParticipationClick(currentItem)
                }
            }
        }
    }

    private fun setUpMyProgramsRecyclerView() {
        // Only left swipes are handled. withNotifyAllDrops, the sensitivity and the surface
        // threshold tune the drawer gesture.
        touchCallback = SimpleSwipeDrawerDragCallback(this,
            ItemTouchHelper.LEFT,
            this)
            .withNotifyAllDrops(true)
            .withSwipeLeft(SWIPE_SIZE)
            .withSensitivity(10f)
            .withSurfaceThreshold(0.3f)
        // Drag is turned off, so of the two gestures only the swipe drawer is active on the list.
        touchCallback.setIsDragEnabled(false)
        requireView().let {
            it.findViewById<RecyclerView>(R.id.recyclerView).apply {
                this.adapter = this@UserProgramsPageFragment.adapter
                itemAnimator = DefaultItemAnimator()
            }
            // The helper is attached after the adapter is set, and the same helper instance is
            // kept in touchHelper for the fragment's lifetime.
            touchHelper = ItemTouchHelper(touchCallback)
            touchHelper.attachToRecyclerView(it.findViewById<RecyclerView>(R.id.recyclerView))
            // The margins are given in dp and converted to pixels: 12 dp below each item and 16 dp
            // on each side.
            it.findViewById<RecyclerView>(R.id.recyclerView).setItemMargins(
                RECYCLER_VIEW_ITEM_BOTTOM_MARGIN.dpToPxInt(),
                RECYCLER_VIEW_HORIZONTAL_MARGIN.dpToPxInt()
            )
        }
    }

    /**
     * ItemAdapter.set replaces the section's contents. The header is shown only when at least one
     * created program exists, so an empty list removes both the header and the rows.
     */
    private fun updateCreatedPrograms(createdPrograms: List<Program>) {
        createdProgramsTitleItemAdapter.set(
            if (createdPrograms.isEmpty()) {
                emptyList()
            } else {
                listOf(UserProgramsProgramTitleItem(R.string.programs_my_program_created_title))
            }
        )

        createdProgramsGraphsItemAdapter.set(
            createdPrograms.map { UserProgramsCreatedProgramItem(it) }
        )
    }

    /**
     * Only participations with progress > 0 are shown, and the header appears only if at least one
     * passes. Example: progresses [0, 2, 5] give the header plus two rows, and [0, 0] give
     * nothing.
     */
    private fun updateFinishedProgramParticipations(finishedProgramParticipations: List<ProgramParticipation>) {
        finishedProgramsTitleItemAdapter.set(
            if (finishedProgramParticipations.filter { it.progress > 0 }.isEmpty()) {
                emptyList()
            } else {
                listOf(UserProgramsProgramTitleItem(R.string.programs_my_program_passed_title))
            }
        )

        finishedProgramParticipationItemAdapter.set(
            ArrayList<ProgramParticipation>().also { list ->
                for (i in finishedProgramParticipations) {
                    if (i.progress > 0) {
                        list.add(i)
                    }
                }
            }.map { createFinishProgramListItem(it) }
        )
    }

    /**
     * The controller is detached and the adapters are cleared before super, because the adapters
     * are fragment fields that outlive the view and would otherwise keep the destroyed views
     * referenced.
     */
    override fun onDestroyView() {
        contentStateController.detachView()

        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter = null
        view?.findViewById<WrapContentHeightViewPager>(R.id.viewPager)?.adapter = null

        super.onDestroyView()
    }

    /**
     * Errors not matching the unauthorised code fall back to BaseFragment's default handling.
     */
    override fun onError(t: Throwable) {
        if (t.message?.contains(ERROR_UNAUTHORISED_CODE) == true) {
            listener.onAuthError()
        } else {
            super.onError(t)
        }
    }

    /**
     * Each finished row gets two callbacks: delete, which is reached from the swipe drawer, and
     * open, which goes through the view model so the click returns as
     * callOnFinishedProgramParticipationClickLiveData.
     */
    private fun createFinishProgramListItem(programParticipation: ProgramParticipation): UserProgramsFinishedProgramParticipationItem {
        return UserProgramsFinishedProgramParticipationItem(programParticipation).apply {
            deleteAction = Consumer(::delete)
            openAction = Consumer { viewModel.onFinishedProgramParticipationClick(it.model) }
        }
    }

    /**
     * Reordering applies only to the finished-participations adapter and always reports the move
     * as accepted. With drag disabled during setup, this method runs only if drag is turned back
     * on.
     */
    override fun itemTouchOnMove(oldPosition: Int, newPosition: Int): Boolean {
        DragDropUtil.onMove(
            finishedProgramParticipationItemAdapter,
            oldPosition,
            newPosition
        )
        return true
    }

    override fun itemSwiped(position: Int, direction: Int) {
    }

    override fun itemUnswiped(position: Int) {
    }

    /**
     * If the view model allows deletion, it is told to delete and the row is removed locally by
     * identifier right away, without waiting for a refreshed list. Otherwise a short toast
     * explains that the program can't be deleted.
     */
    private fun delete(item: UserProgramsFinishedProgramParticipationItem) {
        if (viewModel.checkAbilityToDeleteProgram(item.model)) {
            viewModel.onDeleteProgramClick(item.model)
            finishedProgramParticipationItemAdapter.removeByIdentifier(item.identifier)
        } else {
            Toast.makeText(
                requireContext(),
                getString(R.string.page_programs_button_unable_delete_program_notification),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Cleared by the content observer the first time the EMPTY state arrives.
     */
    private var isFirstLaunch = true

    /**
     * Contract the host must implement; onAttach throws if no target, ancestor or activity
     * provides it.
     */
    interface Listener {
        fun onAuthError()

        fun onCreateProgramClick()

        fun onChooseProgramFromExistedClick()

        fun onCreatedProgramClick(program: Program)

        fun onFinishedProgramParticipationClick(programParticipation: ProgramParticipation)

        fun onActiveProgramParticipationClick(programParticipation: ProgramParticipation)
    }
}

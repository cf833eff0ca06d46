/*
 * Shows notifications under a row of filters and forwards taps and scrolling to
 * NotificationListViewModel. The factory is injected in onAttach; onViewCreated attaches the state
 * controller, binds two FastAdapters and observes the list and content state. Each new list, like
 * each scroll, reports the last visible position back. Adapters, hooks and controller are fields,
 * so they outlive any one view.
 */
package com.garrorel.club.notificationlist_impl.ui.notificationlist.view

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garrorel.club.core.uikit.view.UiKitToolbar
import com.garrorel.club.core_entity.notification.Notification
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.content.ContentState
import com.garrorel.club.core_ui.content.ContentStateController
import com.garrorel.club.notificationlist_impl.R
import com.garrorel.club.notificationlist_impl.di.getInjector
import com.garrorel.club.notificationlist_impl.ui.notificationlist.view.items.FilterItem
import com.garrorel.club.notificationlist_impl.ui.notificationlist.view.items.NotificationItem
import com.garrorel.club.notificationlist_impl.ui.notificationlist.viewmodel.NotificationListViewModel
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter

import javax.inject.Inject

class NotificationListFragment :
    BaseFragment<NotificationListViewModel>(NotificationListViewModel::class, R.layout.notificationlist_fragment_noficationlist) {

    /**
     * Set by the inject call in onAttach, so it is unset before the fragment attaches.
     */
    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    /**
     * Hooks only forward the notification id; viewModel is read when a tap happens, not when the
     * field is built.
     */
    private val declineNotificationClickEventHook = NotificationItem.OnDeclineClickEventHook { notificationId ->
        viewModel.onDeclineNotificationClick(notificationId)
    }

    private val acceptNotificationClickEventHook = NotificationItem.OnAcceptClickEventHook { notificationId ->
        viewModel.onAcceptNotificationClick(notificationId)
    }

    private val notificationClickEventHook = NotificationItem.OnNotificationClickEventHook { notificationId ->
        viewModel.onNotificationClick(notificationId)
    }

    private val applyFilterHookListener = FilterItem.OnFilterClick { filterType ->
        viewModel.onFilterClick(filterType)
    }

    /**
     * Filter rows use their own adapter, separate from notification rows.
     */
    private val filterItemAdapter = ItemAdapter<FilterItem>()
    private val filterAdapter = FastAdapter
        .with(filterItemAdapter)
        .apply {
            addEventHook(applyFilterHookListener)
        }

    private val notificationsItemAdapter = ItemAdapter<NotificationItem>()
    /**
     * All three notification hooks sit on this one adapter, each reaching its own view model
     * method.
     */
    private val notificationsAdapter = FastAdapter
        .with(notificationsItemAdapter)
        .apply {
            addEventHooks(
                listOf(
                    declineNotificationClickEventHook,
                    acceptNotificationClickEventHook,
                    notificationClickEventHook
                )
            )
        }

    /**
     * Maps content states to the list, progress or empty view by id; the ids resolve only after
     * attachView.
     */
    private val contentStateController: ContentStateController = ContentStateController(
        contentViewIds = listOf(R.id.notificationRecyclerView),
        progressViewIds = listOf(R.id.progressIndicator),
        emptyViewIds = listOf(R.id.emptyView)
    )

    companion object {
        fun createFragment(): Fragment = NotificationListFragment()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection follows super.onAttach, so the factory is set before any view model use in
        // onViewCreated.
        getInjector().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached before the observers, so the first delivered state has views to switch.
        contentStateController.attachView(view)

        requireView().findViewById<UiKitToolbar>(R.id.toolbar).setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        setUpNotificationRecyclerView()
        setUpFilterRecyclerView()

        // Bound to viewLifecycleOwner, so observers stop with this view and are re-added for a
        // recreated one.
        viewModel.notificationListLiveData.observe(viewLifecycleOwner, ::setList)
        viewModel.contentStateLiveData.observe(viewLifecycleOwner, ::setState)
    }

    private fun setState(state: ContentState) {
        contentStateController.setState(state)
    }

    /**
     * Replaces all notification rows, then reports the last visible position, which is -1 when no
     * row is visible; the cast fails if the layout manager isn't a LinearLayoutManager.
     */
    private fun setList(list: List<Notification>) {
        val items = list.map(::NotificationItem)
        notificationsItemAdapter.set(items)

        val layoutManager = requireView()
            .findViewById<RecyclerView>(R.id.notificationRecyclerView)
            .layoutManager

        val findLastVisibleItemPosition = (layoutManager as LinearLayoutManager)
            .findLastVisibleItemPosition()
        viewModel.onLastVisiblePositionFound(findLastVisibleItemPosition)
    }

    private fun setUpFilterRecyclerView() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.filterRecyclerView)
        recyclerView.adapter = filterAdapter
    }

    private fun setUpNotificationRecyclerView() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.notificationRecyclerView)
        recyclerView.adapter = notificationsAdapter
        // Every scroll reports the new last visible position, alongside each list update.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                viewModel.onLastVisiblePositionFound((recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition())
            }
        })
    }

    override fun onDestroyView() {
        // Pairs with attachView: the controller outlives the view and is attached to the next one.
        contentStateController.detachView()
        super.onDestroyView()
    }
}

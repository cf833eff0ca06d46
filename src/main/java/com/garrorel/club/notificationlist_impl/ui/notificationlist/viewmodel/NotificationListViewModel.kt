/*
 * Backs a notification list screen by collecting the interactor's notification flow, sorting it
 * newest first and publishing the list and a content state through LiveData. It also marks unread
 * items as read once the view reports how far the user has scrolled. observeNotifications starts
 * in init and replaces the notifications snapshot that onLastVisiblePositionFound indexes into.
 * Two id sets persist across emissions: one records every id ever seen unread, the other records
 * ids already sent as read.
 */
package com.garrorel.club.notificationlist_impl.ui.notificationlist.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.garrorel.club.core_entity.notification.Notification
import com.garrorel.club.core_feature.di.viewmodel.AssistedSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_interactors.NotificationInteractor
import com.garrorel.club.core_ui.content.ContentState
import com.garrorel.club.notificationlist_impl.ui.notificationlist.view.items.FilterItem

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import timber.log.Timber

class NotificationListViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val notificationInteractor: NotificationInteractor,
) : BaseViewModel() {

    /**
     * Fixed in-memory filters, with id 0 starting as the selected one.
     */
    private val filterList = mutableListOf<FilterItem.Filter>(
        FilterItem.Filter(id = 0, title = "Все", null, isSelected = true),
        FilterItem.Filter(id = 1, title = "Приглашения", null),
        FilterItem.Filter(id = 2, title = "Заказы", null),
    )

    val contentStateLiveData = MutableLiveData(ContentState.PROGRESS)
    val filtersLiveData = MutableLiveData<List<FilterItem.Filter>>(filterList)
    val notificationListLiveData = MutableLiveData<List<Notification>>()

    private var notifications: List<Notification> = emptyList()
    private val unreadNotificationSet = mutableSetOf<Long>()
    // необходимо, чтобы не отправлять повторную отметку прочитанности если пользователь просто скролит вниз и вверх
    private val readNotificationSet = mutableSetOf<Long>()

    init {
        observeNotifications()
    }

    fun onLastVisiblePositionFound(lastVisiblePosition: Int) {
        // Clamps to the loaded list so indexing stays in range; for example, with
        // lastVisiblePosition 5 and 3 notifications, markUntil is 2 and indices 0..2 are checked.
        val markUntil = minOf(lastVisiblePosition, notifications.size - 1)
        // With nothing visible or no notifications loaded, markUntil is -1 and nothing is marked.
        if (markUntil >= 0) {
            for (index in 0..markUntil) {
                val notification = notifications[index]
                // The id is added to readNotificationSet before the request is launched, so
                // repeated scroll callbacks over the same rows send each id only once.
                if (!notification.isRead && !readNotificationSet.contains(notification.id)) {
                    readNotificationSet.add(notification.id)
                    launch {
                        notificationInteractor.readNotification(notification.id)
                    }
                }
            }
        }
    }

    private fun observeNotifications() {
        launch {
            notificationInteractor.notificationsFlow
                .map { flow -> flow.sortedByDescending { it.createdAt } }
                .collect { list ->
                    for (notification in list) {
                        if (!notification.isRead) {
                            // Ids are only ever added here, so an item keeps showing as unread for
                            // the life of this ViewModel even after a later emission reports it
                            // read.
                            unreadNotificationSet.add(notification.id)
                        }
                    }
                    notifications = list
                    // The displayed read flag comes from unreadNotificationSet rather than from
                    // the emitted value.
                    notificationListLiveData.value =
                        notifications.map { it.copy(isRead = !unreadNotificationSet.contains(it.id)) }
                    // EMPTY is chosen when the published list is empty, CONTENT otherwise.
                    contentStateLiveData.value = if (notificationListLiveData.value.isNullOrEmpty()) {
                        ContentState.EMPTY
                    } else {
                        ContentState.CONTENT
                    }
                }
        }
    }

    fun onFilterClick(id: Long) {
        Timber.d("onFilterClick")
    }

    fun onNotificationClick(id: Long) {
        Timber.d("onNotificationClick")
    }

    fun onAcceptNotificationClick(id: Long) {
        Timber.d("onAcceptNotificationClick")
    }

    fun onDeclineNotificationClick(id: Long) {
        Timber.d("onDeclineNotificationClick")
    }

    /**
     * Dagger supplies the interactor, and the caller passes the SavedStateHandle at creation.
     */
    @AssistedFactory
    interface Factory : AssistedSavedStateViewModelFactory<NotificationListViewModel> {
        override fun create(savedStateHandle: SavedStateHandle): NotificationListViewModel
    }

}

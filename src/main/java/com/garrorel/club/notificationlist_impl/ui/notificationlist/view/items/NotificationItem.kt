/*
 * Shows a Notification as a FastAdapter row drawn by a UiKitNotification view. bindView fills in
 * the title, description, unread dot and a date formatted in the view's locale, and it hides the
 * view's button. The three click hooks differ only in which view they attach to: the whole
 * notification, its accept button or its decline button. Each one reports the bound model's id to
 * its own callback.
 */
package com.garrorel.club.notificationlist_impl.ui.notificationlist.view.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.club.core.uikit.view.notifications.UiKitNotification
import com.garrorel.club.core_entity.notification.Notification
import com.garrorel.club.core_ui.getLocale
import com.garrorel.club.notificationlist_impl.R
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.ModelAbstractItem
import com.mikepenz.fastadapter.listeners.ClickEventHook
import java.text.SimpleDateFormat

class NotificationItem(
    notification: Notification
) : ModelAbstractItem<Notification, NotificationItem.ViewHolder>(notification) {

    override val layoutRes: Int = R.layout.notificationlist_item_notification_notificationlist

    override val type: Int = layoutRes

    /**
     * The identifier is read from the model id once, at construction, so the adapter can tell
     * notifications apart by id.
     */
    override var identifier: Long = model.id

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        val notification = holder.itemView.findViewById<UiKitNotification>(R.id.notification)
        notification.setTitle(model.name)
        notification.setDescription(model.description)
        // The dot is shown only while the notification is unread.
        notification.isNotificationDotVisible = !model.isRead
        // The button is hidden on every bind, whatever the model holds.
        notification.isButtonVisible = false
        // A new formatter is built on each bind with the view context's locale, so month names
        // follow that locale. The pattern pads the day to two digits, so day 5 becomes "05"
        // followed by the full month name.
        val locale = notification.context.getLocale()
        notification.setDate(
            SimpleDateFormat(CALENDAR_DATE_FORMAT, locale).format(model.createdAt.time)
        )
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class OnNotificationClickEventHook(
        private val clickEvent: (Long) -> Unit
    ) : ClickEventHook<NotificationItem>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return if (viewHolder is ViewHolder) {
                // Here the whole notification view is the click target.
                viewHolder.itemView.findViewById<UiKitNotification>(R.id.notification)
            } else {
                null
            }
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<NotificationItem>,
            item: NotificationItem
        ) {
            clickEvent.invoke(item.model.id)
        }
    }

    class OnAcceptClickEventHook(
        private val clickEvent: (Long) -> Unit
    ) : ClickEventHook<NotificationItem>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return if (viewHolder is ViewHolder) {
                // Only the accept button receives this hook's listener, so clicks elsewhere on the
                // row do not reach it.
                viewHolder.itemView.findViewById<UiKitNotification>(R.id.notification).getAcceptedButton()
            } else {
                null
            }
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<NotificationItem>,
            item: NotificationItem
        ) {
            clickEvent.invoke(item.model.id)
        }
    }

    class OnDeclineClickEventHook(
        private val clickEvent: (Long) -> Unit
    ) : ClickEventHook<NotificationItem>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return if (viewHolder is ViewHolder) {
                // Works like the accept hook, but is bound to the decline button.
                viewHolder.itemView.findViewById<UiKitNotification>(R.id.notification).getDeclineButton()
            } else {
                null
            }
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<NotificationItem>,
            item: NotificationItem
        ) {
            clickEvent.invoke(item.model.id)
        }
    }

    companion object {
        /**
         * The format holds the day and the full month name, with no year or time.
         */
        private const val CALENDAR_DATE_FORMAT = "dd MMMM"
    }
}

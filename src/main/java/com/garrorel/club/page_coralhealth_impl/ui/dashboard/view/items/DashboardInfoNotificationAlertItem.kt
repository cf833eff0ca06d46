/*
 * Shows a dashboard alert row with a title and description from a data-class model. Its custom
 * event hook attaches to the alert view itself and routes both the action button and the close
 * button to one caller-supplied lambda, so the caller cannot tell the two apart.
 */
package com.garrorel.club.page_coralhealth_impl.ui.dashboard.view.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.club.core.uikit.view.notifications.UiKitNotificationAlert
import com.garrorel.club.page_coralhealth_impl.R
import com.mikepenz.fastadapter.items.ModelAbstractItem
import com.mikepenz.fastadapter.listeners.CustomEventHook

class DashboardInfoNotificationAlertItem(modelValue: Model) :
    ModelAbstractItem<DashboardInfoNotificationAlertItem.Model, DashboardInfoNotificationAlertItem.ViewHolder>(modelValue) {

    override val layoutRes = R.layout.page_coralhealth_item_dashboard_info_notification_alert
    override val type = layoutRes

    override fun getViewHolder(v: View) = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)

        with(holder.itemView) {
            findViewById<UiKitNotificationAlert>(R.id.infoNotificationAlert).run {
                setTitle(model.title)
                setDescription(model.description)
            }
        }
    }

    class ViewHolder(view: View): RecyclerView.ViewHolder(view)

    data class Model(
        val title: String,
        val description: String
    )

    class OnCloseClickEventHook(
        private val clickEvent: () -> Unit
    ) : CustomEventHook<DashboardInfoNotificationAlertItem>() {

        /**
         * Only holders of this item get the hook, and the alert view returned here is what
         * attachEvent then casts to UiKitNotificationAlert.
         */
        override fun onBind(viewHolder: RecyclerView.ViewHolder) =
            if (viewHolder is ViewHolder) viewHolder.itemView.findViewById<UiKitNotificationAlert>(R.id.infoNotificationAlert) else null

        /**
         * CustomEventHook lets the hook install the alert's own button listeners instead of a
         * plain view click; both listeners call the same lambda.
         */
        override fun attachEvent(view: View, viewHolder: RecyclerView.ViewHolder) {
            (view as UiKitNotificationAlert).run {
                setOnActionButtonClickListener { clickEvent.invoke() }
                setOnCloseButtonClickListener { clickEvent.invoke() }
            }
        }
    }

}

/*
 * Declares a list item for the legal rules notice and a hook that forwards taps on its action
 * button to a callback. The hook binds only to this item's ViewHolder and returns null for any
 * other holder, so no listener is attached there. The item's root view is used as a
 * UiKitNotificationAlert.
 */
package com.garrorel.club.page_programs_impl.ui.user_programs_page.view.items

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.garrorel.club.core.uikit.view.notifications.UiKitNotificationAlert
import com.garrorel.club.page_programs_impl.R
import com.mikepenz.fastadapter.items.AbstractItem
import com.mikepenz.fastadapter.listeners.CustomEventHook

class UserProgramLegalRulesItemObj : AbstractItem<UserProgramLegalRulesItemObj.ViewHolder>() {

    override val layoutRes: Int = R.layout.page_programs_item_legal_rules

    /**
     * The layout id doubles as the view type, so every item of this class shares one type.
     */
    override val type: Int = layoutRes

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class OnLegalRulesClickEventHook(private val clickEvent: () -> Unit) :
        CustomEventHook<UserProgramLegalRulesItemObj>() {

        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return if (viewHolder is ViewHolder) {
                viewHolder.itemView
            } else {
                null
            }
        }

        // The listener is set on the alert's action button, not on the whole view. Each tap calls
        // clickEvent with no arguments.
        override fun attachEvent(view: View, viewHolder: RecyclerView.ViewHolder) {
            (view as UiKitNotificationAlert)
                .setOnActionButtonClickListener {
                    clickEvent()
                }
        }
    }
}

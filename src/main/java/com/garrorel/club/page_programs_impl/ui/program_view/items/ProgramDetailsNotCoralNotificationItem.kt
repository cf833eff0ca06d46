/*
 * Declares a FastAdapter item with no model and no bound data that only inflates the not-coral
 * notification layout; its view type equals that layout id, so every instance shares one type.
 */
package com.garrorel.club.page_programs_impl.ui.program_view.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.club.page_programs_impl.R
import com.mikepenz.fastadapter.items.AbstractItem

class ProgramDetailsNotCoralNotificationItem : AbstractItem<ProgramDetailsNotCoralNotificationItem.ViewHolder>() {

    override val layoutRes: Int = R.layout.page_programs_item_program_details_not_coral_notification

    override val type: Int = layoutRes

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    class ViewHolder(view: View): RecyclerView.ViewHolder(view)
}

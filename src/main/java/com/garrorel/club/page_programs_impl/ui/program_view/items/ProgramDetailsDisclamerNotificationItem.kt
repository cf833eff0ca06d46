/*
 * A fixed list row with no data, no binding logic and no click hooks. It only inflates its
 * notification layout, whose id also serves as the view type.
 */
package com.garrorel.club.page_programs_impl.ui.program_view.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.club.page_programs_impl.R
import com.mikepenz.fastadapter.items.AbstractItem

class ProgramDetailsDisclamerNotificationItem : AbstractItem<ProgramDetailsDisclamerNotificationItem.ViewHolder>() {

    override val layoutRes: Int = R.layout.page_programs_item_program_details_disclamer_notification_obj

    override val type: Int = layoutRes

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}

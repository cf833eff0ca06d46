/*
 * A header row that shows a title from a string resource in a single text view. It can't be
 * swiped, so it can sit in the same list as swipeable rows without being dragged. Its layout id
 * also serves as its view type.
 */
package com.garrorel.club.page_programs_impl.ui.user_programs_page.view.items

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.club.page_programs_impl.R
import com.mikepenz.fastadapter.items.AbstractItem
import com.mikepenz.fastadapter.swipe.ISwipeable

internal class UserProgramsProgramTitleItem(
    @StringRes private val titleRes: Int
) : AbstractItem<UserProgramsProgramTitleItem.ViewHolder>(), ISwipeable {

    override val layoutRes = R.layout.page_programs_item_user_programs_program_title

    override val type = layoutRes

    override val isSwipeable = false

    override fun getViewHolder(v: View) = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)

        with(holder.itemView) {
            // The string is resolved at bind time, so it follows the current locale.
            findViewById<TextView>(R.id.titleTextView).text = context.getString(titleRes)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}

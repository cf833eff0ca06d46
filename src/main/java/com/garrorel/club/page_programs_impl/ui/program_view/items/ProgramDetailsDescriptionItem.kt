/*
 * Shows a program's formatted description, cut to three lines with its button visible once the
 * program has started, or at up to 500 lines with the button hidden before that. Both inputs are
 * fixed at construction, so the display changes only when a new item is built and bound.
 * OnDescriptionDetailsClickEventHook attaches to the description view and only calls back. It does
 * not change the line limit itself.
 */
package com.garrorel.club.page_programs_impl.ui.program_view.items

import android.text.Spanned
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.club.core.uikit.view.programs.UiKitProgramDescription
import com.garrorel.club.page_programs_impl.R
import com.mikepenz.fastadapter.items.AbstractItem
import com.mikepenz.fastadapter.listeners.CustomEventHook

class ProgramDetailsDescriptionItem(
    val description: Spanned,
    val isProgramStarted: Boolean
) : AbstractItem<ProgramDetailsDescriptionItem.ViewHolder>() {

    override val layoutRes: Int = R.layout.page_programs_item_program_details_description

    override val type: Int = layoutRes

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        // Each bind sets the limit in both branches, so a recycled view never keeps the value left
        // by an earlier item.
        if (isProgramStarted) {
            holder.itemView.findViewById<UiKitProgramDescription>(R.id.programDescription).setMaxLines(3)
        } else {
            holder.itemView.findViewById<UiKitProgramDescription>(R.id.programDescription).setMaxLines(500)
        }
        // The button shows in exactly the case where the text is cut to three lines.
        holder.itemView.findViewById<UiKitProgramDescription>(R.id.programDescription).setButtonVisibility(isProgramStarted)
        holder.itemView.findViewById<UiKitProgramDescription>(R.id.programDescription).setDescription(description)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class OnDescriptionDetailsClickEventHook(private val clickEvent: () -> Unit) :
        CustomEventHook<ProgramDetailsDescriptionItem>() {

        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return if (viewHolder is ViewHolder) {
                viewHolder.itemView.findViewById<UiKitProgramDescription>(R.id.programDescription)
            } else {
                null
            }
        }

        /**
         * The cast holds because onBind returns the UiKitProgramDescription only for this item's
         * holders.
         */
        override fun attachEvent(view: View, viewHolder: RecyclerView.ViewHolder) {
            (view as UiKitProgramDescription).setOnButtonClickListener {
                clickEvent.invoke()
            }
        }
    }
}

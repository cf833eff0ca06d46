/*
 * Renders a program's HTML description as one FastAdapter row and routes the row's button to a
 * host callback. bindView converts the stored HTML with getDescriptionFromHtml and passes the
 * result to the UiKitProgramDescription view. The nested event hook finds that same view and
 * installs the click listener. bindView sets no listener itself, so the button only reaches a
 * callback when the hook is added to the adapter.
 */
package com.garrorel.club.page_programs_impl.ui.program_order.view.items

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.garrorel.club.core.uikit.view.programs.UiKitProgramDescription
import com.garrorel.club.core_ui.getDescriptionFromHtml
import com.garrorel.club.page_programs_impl.R
import com.mikepenz.fastadapter.items.AbstractItem
import com.mikepenz.fastadapter.listeners.CustomEventHook

class ProgramOrderProgramDescriptionItem(
    val description: String,
) : AbstractItem<ProgramOrderProgramDescriptionItem.ViewHolder>() {

    override val layoutRes: Int
        get() = R.layout.page_programs_item_program_order_program_description
    /**
     * Using the layout id as the view type keeps recycled holders matched to this layout.
     */
    override val type: Int
        get() = layoutRes

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.itemView.findViewById<UiKitProgramDescription>(R.id.programDescription)
            .setDescription(description.getDescriptionFromHtml())
    }

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    class OnDescriptionDetailsClickEventHook(
        private val clickEvent: () -> Unit
    ) : CustomEventHook<ProgramOrderProgramDescriptionItem>() {
        /**
         * Any other holder type yields null, so no listener is attached to rows of other items.
         */
        override fun onBind(viewHolder: RecyclerView.ViewHolder) =
            (viewHolder as? ViewHolder)?.itemView
                ?.findViewById<UiKitProgramDescription>(R.id.programDescription)

        override fun attachEvent(
            view: View,
            viewHolder: RecyclerView.ViewHolder,
        ) {
            (view as UiKitProgramDescription).setOnButtonClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        clickEvent()
                    }
                }
            )
        }

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}

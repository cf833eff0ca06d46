/*
 * Supplies a FastAdapter list row that holds an add-step button, plus a click hook that sends taps
 * on that button to a callback from the caller. The item carries no data, so every instance looks
 * the same, and the button reacts only once the hook is registered with the adapter.
 */
package com.garrorel.club.create_program_impl.ui.program_summary.view.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.club.create_program_impl.R
import com.google.android.material.button.MaterialButton
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.mikepenz.fastadapter.listeners.ClickEventHook

class ProgramSummaryAddStepItem : AbstractItem<ProgramSummaryAddStepItem.ViewHolder>() {

    override val layoutRes: Int = R.layout.create_program_program_summary_item_add_step

    /**
     * The layout resource id doubles as the view type, so rows built from this layout share
     * recycled holders.
     */
    override val type: Int = layoutRes

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class OnAddStepClickEventHook(
        private val clickEvent: () -> Unit,
    ) : ClickEventHook<ProgramSummaryAddStepItem>() {

        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return if (viewHolder is ViewHolder) {
                // Only the button gets the listener, so taps elsewhere in the row do nothing.
                viewHolder.itemView.findViewById<MaterialButton>(R.id.addStepButton)
            } else {
                null
            }
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ProgramSummaryAddStepItem>,
            item: ProgramSummaryAddStepItem,
        ) {
            clickEvent.invoke()
        }
    }

}

/*
 * Supplies a FastAdapter list row that holds nothing but an add-product button, and a click hook
 * that sends taps on that button to a callback given by the caller. The row has no data to bind.
 * The button reacts only once the hook is registered with the adapter.
 */
package com.garrorel.club.create_program_impl.ui.program_step_edit.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.club.create_program_impl.R
import com.google.android.material.button.MaterialButton
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.mikepenz.fastadapter.listeners.ClickEventHook

class StepSummaryAddProductItem : AbstractItem<StepSummaryAddProductItem.ViewHolder>() {

    override val layoutRes: Int
        get() = R.layout.create_program_step_summary_item_add_product
    /**
     * The view type reuses the layout resource id, so all rows of this class share one view type
     * and one recycled view pool.
     */
    override val type: Int
        get() = layoutRes

    override fun getViewHolder(v: View) = ViewHolder(v)

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class OnAddProductClickEventHook(private val clickEvent: () -> Unit): ClickEventHook<StepSummaryAddProductItem>() {
        // Returns the button so the listener goes on it rather than on the whole row. Holders of
        // other item types get null and no listener.
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return if (viewHolder is ViewHolder) {
                viewHolder.itemView.findViewById<MaterialButton>(R.id.addProductButton)
            } else {
                null
            }
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<StepSummaryAddProductItem>,
            item: StepSummaryAddProductItem
        ) {
            // View, position and item are ignored, because the callback takes no arguments.
            clickEvent()
        }
    }

}

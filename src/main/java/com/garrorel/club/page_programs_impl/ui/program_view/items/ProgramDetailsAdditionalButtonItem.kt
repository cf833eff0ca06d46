/*
 * Renders one list row holding a button whose label comes from a string resource and whose loading
 * state is pushed into the surrounding loading-button layout on each bind. bindView does not wire
 * clicks; ButtonClickEventHook does, so the hook has to be registered with the adapter for the
 * button to react. isLoading is mutable, but it is read only at bind time, so a change shows only
 * after the item is rebound.
 */
package com.garrorel.club.page_programs_impl.ui.program_view.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.club.core.uikit.view.UiKitLoadingButtonLayout
import com.garrorel.club.page_programs_impl.R
import com.google.android.material.button.MaterialButton
import com.mikepenz.fastadapter.items.AbstractItem
import com.mikepenz.fastadapter.listeners.CustomEventHook

class ProgramDetailsAdditionalButtonItem(
    private val textRes: Int
) : AbstractItem<ProgramDetailsAdditionalButtonItem.ViewHolder>() {

    var isLoading: Boolean = false

    override val layoutRes: Int = R.layout.page_programs_item_program_details_additional_button

    /**
     * The layout id doubles as the view type, so each item class with its own layout gets its own
     * holder pool.
     */
    override val type: Int = layoutRes

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.itemView.run {
            findViewById<UiKitLoadingButtonLayout>(R.id.buttonLayout).isLoading = isLoading
            findViewById<MaterialButton>(R.id.button).setText(textRes)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class ButtonClickEventHook(private val action: () -> Unit) : CustomEventHook<ProgramDetailsAdditionalButtonItem>() {

        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            // Holders of other item types get null, so no listener is attached to them.
            return if (viewHolder is ViewHolder) {
                viewHolder.itemView
            } else {
                null
            }
        }

        override fun attachEvent(view: View, viewHolder: RecyclerView.ViewHolder) {
            view.findViewById<MaterialButton>(R.id.button).setOnClickListener { action() }
        }
    }
}

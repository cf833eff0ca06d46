/*
 * Shows program-start and pay buttons plus an availability text, all switched on or off together
 * by one enabled flag. bindView applies the item's isEnabled to the widgets and keeps the holder
 * in currentView. changeAvailability later restyles that same holder directly, without a rebind.
 * Both paths set the same enabled states and colors, so any styling change must be made in both
 * places.
 */
package com.garrorel.club.page_programs_impl.ui.program_order.view.items

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.club.page_programs_impl.R
import com.google.android.material.button.MaterialButton
import com.mikepenz.fastadapter.items.AbstractItem
import com.mikepenz.fastadapter.listeners.CustomEventHook

internal class ProgramOrderProductsAvailabilityItem(
    override var isEnabled: Boolean = false,
) : AbstractItem<ProgramOrderProductsAvailabilityItem.ViewHolder>() {

    override val layoutRes: Int = R.layout.page_programs_item_program_order_products_availability
    override val type: Int = layoutRes

    /**
     * Holder from the latest bindView. It is null until the item is first bound, and in that case
     * changeAvailability does nothing.
     */
    private var currentView: ProgramOrderProductsAvailabilityItem.ViewHolder? = null

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class ClickStartProgramEventHook(
        private val onClick: () -> Unit
    ) : CustomEventHook<ProgramOrderProductsAvailabilityItem>() {

        /**
         * Looks the button up in every holder; a layout without it gives null, and the hook
         * attaches nothing.
         */
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? =
            (viewHolder.itemView.findViewById<MaterialButton>(R.id.startProgramButton))

        override fun attachEvent(view: View, viewHolder: RecyclerView.ViewHolder) {
            // Android does not deliver taps to a disabled view, so onClick runs only while the
            // button is enabled.
            view.setOnClickListener {
                onClick()
            }
        }
    }

    class ClickPayEventHook(
        private val onClick: () -> Unit
    ) : CustomEventHook<ProgramOrderProductsAvailabilityItem>() {

        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? =
            (viewHolder.itemView.findViewById<MaterialButton>(R.id.payButton))

        override fun attachEvent(view: View, viewHolder: RecyclerView.ViewHolder) {
            view.setOnClickListener {
                onClick()
            }
        }
    }

    override fun getViewHolder(v: View) = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        currentView = holder

        with(holder.itemView) {

            findViewById<MaterialButton>(R.id.startProgramButton).isEnabled = this@ProgramOrderProductsAvailabilityItem.isEnabled
            // The pay button is only enabled or disabled; unlike the start button, it gets no
            // color change in either branch.
            findViewById<MaterialButton>(R.id.payButton).isEnabled = this@ProgramOrderProductsAvailabilityItem.isEnabled
            findViewById<TextView>(R.id.programOrderProductsAvailability).isEnabled = this@ProgramOrderProductsAvailabilityItem.isEnabled


            // Enabled gives an accent stroke and fixed text colors, and disabled gives a gray
            // stroke and muted fixed colors. Text colors are set explicitly rather than following
            // the enabled state.
            if (this@ProgramOrderProductsAvailabilityItem.isEnabled) {
                findViewById<MaterialButton>(R.id.startProgramButton).apply {
                    setStrokeColorResource(R.color.uikit_accent)
                    setTextColor(Color.parseColor("#FF585D"))
                }

                findViewById<TextView>(R.id.programOrderProductsAvailability).apply {
                    setTextColor(Color.parseColor("#333F48"))
                }

            } else {
                findViewById<MaterialButton>(R.id.startProgramButton).apply {
                    setStrokeColorResource(R.color.uikit_gray_4)
                    setTextColor(Color.parseColor("#828282"))
                }

                findViewById<TextView>(R.id.programOrderProductsAvailability).apply {
                    setTextColor(Color.parseColor("#BEC1C6"))
                }

            }

        }

    }

    /**
     * Writes to the views only, not to isEnabled, so a later bindView restores the widgets from
     * the stored value. For example, if isEnabled is false and changeAvailability(true) enables
     * the buttons, a rebind of this row returns them to disabled.
     */
    fun changeAvailability(isEnabled: Boolean) {
        currentView?.let {
            it.itemView.apply {
                findViewById<MaterialButton>(R.id.startProgramButton).isEnabled = isEnabled
                findViewById<MaterialButton>(R.id.payButton).isEnabled = isEnabled
                findViewById<TextView>(R.id.programOrderProductsAvailability).isEnabled = isEnabled

                if (isEnabled) {
                    findViewById<MaterialButton>(R.id.startProgramButton).apply {
                        setStrokeColorResource(R.color.uikit_accent)
                        setTextColor(Color.parseColor("#FF585D"))
                    }

                    findViewById<TextView>(R.id.programOrderProductsAvailability).apply {
                        setTextColor(Color.parseColor("#333F48"))
                    }

                } else {
                    findViewById<MaterialButton>(R.id.startProgramButton).apply {
                        setStrokeColorResource(R.color.uikit_gray_4)
                        setTextColor(Color.parseColor("#828282"))
                    }

                    findViewById<TextView>(R.id.programOrderProductsAvailability).apply {
                        setTextColor(Color.parseColor("#BEC1C6"))
                    }

                }
            }


        }
    }

}

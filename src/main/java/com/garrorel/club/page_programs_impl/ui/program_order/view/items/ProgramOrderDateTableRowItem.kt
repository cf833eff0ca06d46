/*
 * Renders one list row that shows a fixed start date in a table-row widget and lets the screen
 * react to taps on that row's end drawable. bindView fills the row from startDate on each bind.
 * EditClickEventHook is registered on the adapter, attaches the tap listener separately and passes
 * no item data to its callback.
 */
package com.garrorel.club.page_programs_impl.ui.program_order.view.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.club.core.uikit.view.table_row.UiKitTableRow
import com.garrorel.club.core_ui.locale
import com.garrorel.club.page_programs_impl.R
import com.mikepenz.fastadapter.items.AbstractItem
import com.mikepenz.fastadapter.listeners.CustomEventHook
import java.text.SimpleDateFormat
import java.util.Calendar

internal class ProgramOrderDateTableRowItem(
    val startDate: Calendar
) : AbstractItem<ProgramOrderDateTableRowItem.ViewHolder>() {

    override val layoutRes: Int = R.layout.page_programs_item_program_order_date_table_row
    /**
     * The view type equals the layout id, so holders are reused only among items that inflate this
     * layout.
     */
    override val type: Int = layoutRes

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class EditClickEventHook(
        private val onClick: () -> Unit
    ) : CustomEventHook<ProgramOrderDateTableRowItem>() {

        /**
         * Returns null for holders of other item types, so the listener is attached only to rows
         * of this item.
         */
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? =
            (viewHolder as? ViewHolder)?.itemView

        override fun attachEvent(view: View, viewHolder: RecyclerView.ViewHolder) {

            view.findViewById<UiKitTableRow>(R.id.datePickerTableRow)
                .setOnEndDrawableClickListener {
                    onClick()
                }
        }
    }

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)

        with(holder.itemView) {

            val text = context
                .getString(R.string.programs_inner_page_starting_title) + ": "

            // The dd.MM.yyyy pattern zero-pads day and month, so day 5 of month 3 gives text that
            // begins "05.03.". The locale comes from the view's context.
            val dateText = SimpleDateFormat("dd.MM.yyyy", context.locale).format(startDate.time)

            findViewById<UiKitTableRow>(R.id.datePickerTableRow).apply {
                this.text = text
                startLabel = dateText
            }
        }
    }

}

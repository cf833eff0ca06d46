/*
 * Defines one tappable colour swatch for the new-tag grid and the click hook that keeps at most
 * one swatch selected. Binding fills the swatch with the colour's code and shows a check mark only
 * on the selected item. The hook tells its owner the id of each newly chosen colour.
 */
package com.garrorel.club.page_clients_impl.ui.new_tag.view.items

import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.club.core_entity.client.tags.ClientTagColor
import com.garrorel.club.page_clients_impl.R
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.ModelAbstractItem
import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.mikepenz.fastadapter.select.getSelectExtension
import kotlinx.android.synthetic.main.page_clients_item_color.view.*

class ColorItem(color: ClientTagColor) : ModelAbstractItem<ClientTagColor, ColorItem.ViewHolder>(color) {

    override val layoutRes: Int = R.layout.page_clients_item_color
    // Using the layout id as the view type keeps this item's type distinct from items with other
    // layouts.
    override val type: Int = layoutRes

    override fun getViewHolder(v: View) = ViewHolder(v)

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        with(holder.itemView) {
            // model.code is used directly as the colour int for the drawable.
            colorImageView.setImageDrawable(ColorDrawable(model.code))
            selectedImageView.visibility = when {
                // isSelected comes from FastAdapter's selection state, which OnColorClickEventHook
                // changes.
                isSelected -> View.VISIBLE
                else -> View.GONE
            }
        }
    }

    class OnColorClickEventHook(private val selectEvent: (Long) -> Unit) : ClickEventHook<ColorItem>() {
        /**
         * Makes the whole row the click target, but only for this item's ViewHolder.
         */
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? =
            viewHolder.takeIf { it is ViewHolder }?.itemView

        override fun onClick(v: View, position: Int, fastAdapter: FastAdapter<ColorItem>, item: ColorItem) {
            val selectExtension = fastAdapter.getSelectExtension()
            // Tapping the swatch that is already selected does nothing, so the choice cannot be
            // cleared this way. For example, with item 2 selected, tapping item 5 deselects 2,
            // selects 5 and reports item 5's id.
            if (!item.isSelected) {
                selectExtension.deselect()
                selectExtension.select(position)
                selectEvent.invoke(item.model.id)
            }
        }
    }
}

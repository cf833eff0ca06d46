/*
 * Wraps a Filter model as a FastAdapter row shown through a UiKitCountedButton. Each time the row
 * is bound, bindView copies the title, counter and selection state onto the button. Once
 * OnFilterClick is added as an event hook, it passes the clicked filter's id to its callback.
 */
package com.garrorel.club.notificationlist_impl.ui.notificationlist.view.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.club.core.uikit.view.UiKitCountedButton
import com.garrorel.club.notificationlist_impl.R
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.ModelAbstractItem
import com.mikepenz.fastadapter.listeners.ClickEventHook

class FilterItem(
    filter: Filter
) : ModelAbstractItem<FilterItem.Filter, FilterItem.ViewHolder>(filter) {

    override val layoutRes: Int = R.layout.notificationlist_item_filter_notificationlist

    /**
     * Using the layout id as the view type gives every FilterItem the same view type, so they
     * share one pool of recycled holders.
     */
    override val type: Int = layoutRes

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        val countedButton = holder.itemView.findViewById<UiKitCountedButton>(R.id.countedButton)
        countedButton.setButtonText(model.title)
        // A null counter is handed on to the button unchanged.
        countedButton.setCounterText(model.counter)
        countedButton.isSelected = model.isSelected
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    data class Filter(
        var id: Long,
        var title: String,
        var counter: String?,
        var isSelected: Boolean = false
    )

    class OnFilterClick(
        private val eventHook: (Long) -> Unit
    ) : ClickEventHook<FilterItem>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            // Holders of other item types yield null, so the hook attaches no listener to them.
            return if (viewHolder is ViewHolder) viewHolder.itemView.findViewById<UiKitCountedButton>(R.id.countedButton) else null
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<FilterItem>,
            item: FilterItem
        ) {
            eventHook(item.model.id)
        }
    }
}

/*
 * Binds one health-status filter model into a row of a FastAdapter list, where the layout resource
 * also serves as the item's view type. On each bind it looks up the counted button and shows the
 * filter's title and its count.
 */
package com.garrorel.club.page_programs_impl.ui.program_health_status_list.view.items

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.garrorel.club.core.uikit.view.UiKitCountedButton
import com.garrorel.club.page_programs_impl.R
import com.garrorel.club.page_programs_impl.ui.program_health_status_list.viewmodel.ProgramHealthStatusListViewModel
import com.mikepenz.fastadapter.items.ModelAbstractItem

internal class ProgramHealthStatusListFilterItem(
    model: ProgramHealthStatusListViewModel.HealthStatusFilter
) : ModelAbstractItem<
        ProgramHealthStatusListViewModel.HealthStatusFilter,
        ProgramHealthStatusListFilterItem.ViewHolder>(model) {

    override val layoutRes: Int = R.layout.page_programs_item_program_health_status_list_filter

    /**
     * Reusing the layout id as the view type gives each layout its own type without a separate
     * constant.
     */
    override val type: Int = layoutRes

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)


    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)

        with(holder.itemView) {
            // The holder keeps no view references, so the button is looked up again with
            // findViewById on every bind.
            val filterButton = findViewById<UiKitCountedButton>(R.id.countedButton)

            // A filter carries either a ready title or a string resource for it
            filterButton.setButtonText(model.title ?: model.titleRes?.let(filterButton.context::getString).orEmpty())
            // The count is shown as a plain decimal number; for the "all" filter it is the total
            // number of statuses.
            filterButton.setCounterText(model.count.toString())
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}

/*
 * Shows a static congratulations row: there is no bindView override, and the empty Model carries
 * no data, so every instance renders the same layout unchanged.
 */
package com.garrorel.club.page_coralhealth_impl.ui.dashboard.view.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.club.page_coralhealth_impl.R
import com.mikepenz.fastadapter.items.ModelAbstractItem

class DashboardCongratsItem(congratsModel: Model) :
    ModelAbstractItem<DashboardCongratsItem.Model, DashboardCongratsItem.ViewHolder>(congratsModel) {

    override val layoutRes = R.layout.page_coralhealth_item_dashboard_congrats
    override val type = layoutRes

    override fun getViewHolder(v: View) = ViewHolder(v)

    class ViewHolder(view: View): RecyclerView.ViewHolder(view)

    class Model(

    )
}

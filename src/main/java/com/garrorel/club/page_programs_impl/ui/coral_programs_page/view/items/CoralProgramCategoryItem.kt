/*
 * Binds one coral program category to a prepared program card in a list row, for use with
 * FastAdapter.
 */
package com.garrorel.club.page_programs_impl.ui.coral_programs_page.view.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.club.core.uikit.view.UiKitCatalogPreparedProgramCard
import com.garrorel.club.core_entity.program.CoralProgramCategory
import com.garrorel.club.page_programs_impl.R
import com.mikepenz.fastadapter.items.ModelAbstractItem

internal class CoralProgramCategoryItem(
    model: CoralProgramCategory
): ModelAbstractItem<CoralProgramCategory, CoralProgramCategoryItem.ViewHolder>(model) {

    override val layoutRes: Int = R.layout.page_programs_item_coral_program_category

    /**
     * Using the layout resource as the view type puts every item of this class in one view type
     * and one recycled holder pool.
     */
    override val type: Int = layoutRes

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    /**
     * Looks up the card on each bind, then sets its gradient from the model's two gradient values
     * and its text from the name.
     */
    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)

        val preparedProgramCard = holder.itemView.findViewById<UiKitCatalogPreparedProgramCard>(
            R.id.preparedProgramCard
        )

        preparedProgramCard.setGradient(model.gradientFirst, model.gradientSecond)

        preparedProgramCard.setText(model.name)
    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

}

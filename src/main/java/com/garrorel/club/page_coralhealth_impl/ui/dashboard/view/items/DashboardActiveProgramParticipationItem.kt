/*
 * Renders one active program participation as a FastAdapter dashboard row. Binding fills a program
 * graph with the title, start and finish dates, progress and the first remark, and enables
 * progress only once the start day has come. A separate click hook on the whole row forwards taps
 * to a caller-supplied lambda without passing the item.
 */
package com.garrorel.club.page_coralhealth_impl.ui.dashboard.view.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.club.core.uikit.view.programs.UiKitProgramGraph
import com.garrorel.club.core_entity.program.ProgramParticipation
import com.garrorel.club.core_ui.uikit_utils.setDescriptionWithStartAndFinishDates
import com.garrorel.club.page_coralhealth_impl.R
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.ModelAbstractItem
import com.mikepenz.fastadapter.listeners.ClickEventHook
import org.joda.time.DateTime

class DashboardActiveProgramParticipationItem(modelValue: ProgramParticipation) :
    ModelAbstractItem<ProgramParticipation, DashboardActiveProgramParticipationItem.ViewHolder>(modelValue) {

    override val layoutRes: Int = R.layout.page_coralhealth_item_dashboard_active_program_participation
    /**
     * The view type equals the layout resource, so rows with this layout share recycled holders.
     */
    override val type: Int = layoutRes
    /**
     * The participation id is the stable identifier, letting the adapter match rows across
     * updates.
     */
    override var identifier: Long = modelValue.id

    override fun getViewHolder(v: View) =
        ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)

        with(holder.itemView) {
            findViewById<UiKitProgramGraph>(R.id.programGraph).run {
                setTitle(model.program.name)
                setDescriptionWithStartAndFinishDates(
                    startDate = model.startDate.time,
                    finishDate = model.finishDate.time
                )
                // Depends on the current date at bind time, so the flag only changes when the row
                // is rebound.
                isProgressEnabled = isGraphEnabled
                graphProgress = model.progress
                // A remark is set only when actualRemarks is non-null and non-empty, and then only
                // the first remark is shown. Otherwise the remark is hidden.
                if (model.actualRemarks?.isNotEmpty() == true)
                    setRemark(model.actualRemarks!!.first().remark)
                else
                    setRemark(null)
            }
        }
    }

    /**
     * Compares whole days in the default time zone: a start at 23:00 today counts as started
     * because both sides are cut to midnight.
     */
    private val isGraphEnabled: Boolean
        get() {
            val now = DateTime.now().withTimeAtStartOfDay()
            val start = DateTime(model.startDate).withTimeAtStartOfDay()
            return start <= now
        }

    class ViewHolder(view: View): RecyclerView.ViewHolder(view)

    class OnProgramClickEventHook(
        private val clickEvent: () -> Unit
    ) : ClickEventHook<DashboardActiveProgramParticipationItem>() {

        /**
         * Returning the whole itemView makes any tap on the row a click; holders of other types
         * get no listener.
         */
        override fun onBind(viewHolder: RecyclerView.ViewHolder) =
            if (viewHolder is ViewHolder) viewHolder.itemView else null

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<DashboardActiveProgramParticipationItem>,
            item: DashboardActiveProgramParticipationItem
        ) {
            clickEvent.invoke()
        }
    }
}

/*
 * Shows one finished program participation as a swipeable list row built on a program graph view.
 * bindView fills the graph from the model and gives the holder runnables that call this item's
 * deleteAction and openAction. The holder sets its click listeners once, when it is created. A
 * recycled holder therefore calls whichever item was bound to it last. The owner must set both
 * consumers on the item. While a consumer is null, its click does nothing.
 */
package com.garrorel.club.page_programs_impl.ui.user_programs_page.view.items

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.core.util.Consumer
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.club.core.uikit.view.programs.UiKitProgramGraph
import com.garrorel.club.core_entity.program.ProgramParticipation
import com.garrorel.club.core_ui.getDescriptionFromHtml
import com.garrorel.club.page_programs_impl.R
import com.mikepenz.fastadapter.items.ModelAbstractItem
import com.mikepenz.fastadapter.swipe.IDrawerSwipeableViewHolder
import com.mikepenz.fastadapter.swipe.ISwipeable

internal class UserProgramsFinishedProgramParticipationItem(model: ProgramParticipation) :
    ModelAbstractItem<ProgramParticipation,
            UserProgramsFinishedProgramParticipationItem.ViewHolder>(model), ISwipeable {

    override val layoutRes = R.layout.page_programs_item_user_programs_finished_program_participation

    /**
     * The layout id doubles as the view type, so rows with this layout share recycled holders.
     */
    override val type = layoutRes

    override var isSwipeable = true

    override fun getViewHolder(v: View) = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)

        // Each lambda reads the consumer when the click happens, not at bind time. A consumer set
        // after binding is still used.
        holder.deleteActionRunnable = Runnable { deleteAction?.accept(this) }
        holder.openActionRunnable = Runnable { openAction?.accept(this) }

        holder.itemView.findViewById<UiKitProgramGraph>(R.id.programGraph).apply {
            setTitle(model.program.name)

            // A non-null preview wins over the description. Either text is passed through the HTML
            // description helper first.
            setDescription(if (model.program.preview != null) {
                model.program.preview!!.getDescriptionFromHtml()
            } else {
                model.program.description.getDescriptionFromHtml()
            })

            setStagesAndDays(getStagesAndDaysText(context))
            // Progress display is turned off here, yet the progress value is still passed to the
            // graph.
            isProgressEnabled = false
            graphProgress = model.progress

            // Only the first remark is shown. With no remarks, the remark is hidden.
            if (!model.actualRemarks.isNullOrEmpty()) {
                setRemark(model.actualRemarks!!.first().remark)
            } else {
                setRemark(null)
            }
        }
    }

    /**
     * Builds text such as "3 stages, 14 days". Each count is followed by its plural resource, and
     * the two parts are joined with ", ". Zero stages gives "0" plus the plural form for 0.
     */
    private fun getStagesAndDaysText(context: Context): String {
        val stages = model.program.stages.size
        val stagesText =
            "$stages " + context.resources.getQuantityString(R.plurals.general_stages, stages)
        val durationInDays = model.program.durationInDays
        val daysText =
            "$durationInDays " + context.resources.getQuantityString(R.plurals.general_count_days, durationInDays)
        return "$stagesText, $daysText"
    }

    var deleteAction: Consumer<UserProgramsFinishedProgramParticipationItem>? = null

    var openAction: Consumer<UserProgramsFinishedProgramParticipationItem>? = null

    /**
     * Click listeners are attached once, in init. Rebinding only swaps the runnables they call.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), IDrawerSwipeableViewHolder {

        var deleteActionRunnable: Runnable? = null
        var openActionRunnable: Runnable? = null

        init {
            itemView.findViewById<AppCompatButton>(R.id.deleteButton)
                .setOnClickListener {
                    deleteActionRunnable?.run()
                }

            itemView.findViewById<UiKitProgramGraph>(R.id.programGraph)
                .setOnClickListener {
                    openActionRunnable?.run()
                }
        }

        /**
         * Looked up on every access. This is the part of the row that the drawer swipe moves.
         */
        override val swipeableView: View
            get() = itemView.findViewById(R.id.itemContent)
    }
}

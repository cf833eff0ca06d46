/*
 * Builds a FastAdapter list row for one client participation, showing a treatment program graph
 * and a list of interaction rows. bindView drives each bind: it hides the graph, lets
 * setTreatmentProgram show it again, then has setInteractions rebuild the rows through
 * addInteractionView. The views are found inside the recycled item view, so each bind first resets
 * what an earlier bind may have shown.
 */
package com.garrorel.club.page_clients_impl.ui.client_profile.items

import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.club.core.uikit.view.programs.UiKitProgramGraph
import com.garrorel.club.core.uikit.view.table_row.UiKitTableRowCluster
import com.garrorel.club.core_entity.client.ClientInteraction
import com.garrorel.club.core_entity.client.ClientParticipation
import com.garrorel.club.core_entity.client.TreatmentProgram
import com.garrorel.club.core_ui.uikit_utils.setDescriptionWithStartAndFinishDates
import com.garrorel.club.page_clients_impl.R
import com.mikepenz.fastadapter.items.ModelAbstractItem
import java.util.Calendar

class ClientProgramItem(model: ClientParticipation): ModelAbstractItem<ClientParticipation, ClientProgramItem.ViewHolder>(
    model
) {

    override val layoutRes: Int = R.layout.page_clients_item_client_program

    /**
     * The view type is the layout resource id, so items that use this layout share recycled
     * holders.
     */
    override val type: Int = layoutRes

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)

        with(holder.itemView) {
            // A recycled holder may still show the graph from an earlier model, so it is hidden
            // first and made visible only when a program qualifies.
            findViewById<UiKitProgramGraph>(R.id.programGraph).visibility = View.GONE
            model?.treatmentProgram?.also { setTreatmentProgram(this, it) }

            setInteractions(this, model?.interactions)
        }
    }

    private fun setTreatmentProgram(holder: View, treatmentProgram: TreatmentProgram) {
        with(holder) {
            val programGraph = findViewById<UiKitProgramGraph>(R.id.programGraph)
            // The graph is shown only when the finish time is now or later. A finish one
            // millisecond in the past gives -1, and the graph stays hidden.
            if (treatmentProgram.finishTime.timeInMillis - Calendar.getInstance().timeInMillis >= 0) {
                // The description runs from the current moment to the finish, not from the
                // program's start.
                programGraph.setDescriptionWithStartAndFinishDates(
                    Calendar.getInstance().time,
                    treatmentProgram.finishTime.time
                )
                programGraph.visibility = View.VISIBLE
                programGraph.setTitle(treatmentProgram.name)
                // Turns a whole percent into a fraction: a percent of 45 gives 0.45.
                programGraph.graphProgress =
                    (treatmentProgram.percent.toFloat() / PERCENT_DIVISOR)
            }
        }
    }

    private fun setInteractions(holder: View, clientInteractions: List<ClientInteraction>?) {
        with(holder) {
            val layout = findViewById<LinearLayout>(R.id.interactions)
            // Rows from an earlier bind are cleared before the empty check, so a null or empty
            // list leaves no stale rows behind the hidden group.
            layout.removeAllViews()
            if (clientInteractions.isNullOrEmpty()) {
                findViewById<Group>(R.id.interactionsGroup).visibility = View.GONE
                return
            }

            // Converts 16 dp to pixels: at density 2.0 this gives 32 px, and toInt drops any
            // fraction.
            val margin =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, MARGIN_DP, context.resources.displayMetrics
                ).toInt()

            val interactionsGroup = findViewById<Group>(R.id.interactionsGroup)
            interactionsGroup.visibility = View.VISIBLE

            clientInteractions.forEach { addInteractionView(holder, it, margin) }
        }
    }

    private fun addInteractionView(holder: View, clientInteraction: ClientInteraction, margin: Int) {
        with(holder) {
            val interactions = findViewById<LinearLayout>(R.id.interactions)

            val cluster = UiKitTableRowCluster(context)
            val textView = TextView(context)
            // The resource-only setTextAppearance overload exists from API 23. Older versions need
            // the overload that takes a Context.
            if (Build.VERSION.SDK_INT >= 23) {
                textView.setTextAppearance(R.style.UiKit_TextAppearance_Regular_Text)
            } else {
                textView.setTextAppearance(context, R.style.UiKit_TextAppearance_Regular_Text)
            }
            textView.text = clientInteraction.text

            cluster.addView(
                textView,
                ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT).apply {
                    // The text is inset by the same margin on all four sides inside its cluster.
                    setMargins(margin, margin, margin, margin)
                }
            )
            interactions.addView(cluster, ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT).apply {
                // Each cluster gets only a top margin, so rows sit one margin apart with no margin
                // below the last.
                topMargin = margin
                bottomMargin = 0
            })
        }
    }

    companion object {
        private const val PERCENT_DIVISOR = 100F
        private const val MARGIN_DP = 16F
    }
}

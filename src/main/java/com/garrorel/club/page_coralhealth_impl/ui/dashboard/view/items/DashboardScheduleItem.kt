/*
 * Renders one scheduled product intake as a FastAdapter list row: the product name, the dose with
 * an optional time-of-day hint, and a day-and-time label whose time part is tinted with the accent
 * colour. The isTomorrow flag hides the checkbox and uses the tomorrow label, while a today entry
 * whose time has already passed is labelled missed and also loses its checkbox. Two event hooks
 * attach listeners to row views: one reports the model id when the checkbox becomes checked, the
 * other reports the product code when the name is tapped.
 */
package com.garrorel.club.page_coralhealth_impl.ui.dashboard.view.items

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.club.core_entity.program.PartsOfDayProgramProductUsage
import com.garrorel.club.core_entity.program.ProgramParticipationSchedule
import com.garrorel.club.core_entity.program.ProgramProductUsage
import com.garrorel.club.core_ui.entity.getTakeWhenText
import com.garrorel.club.core_ui.getLocale
import com.garrorel.club.page_coralhealth_impl.R
import com.google.android.material.checkbox.MaterialCheckBox
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.ModelAbstractItem
import com.mikepenz.fastadapter.listeners.CustomEventHook
import kotlinx.android.synthetic.main.page_coralhealth_item_dashboard_schedule.view.*
import java.text.SimpleDateFormat
import java.util.Calendar

class DashboardScheduleItem(
    model: ProgramParticipationSchedule,
    val isTomorrow: Boolean = false
) :
    ModelAbstractItem<ProgramParticipationSchedule, DashboardScheduleItem.ViewHolder>(model) {

    override val layoutRes: Int = R.layout.page_coralhealth_item_dashboard_schedule

    /**
     * Using the layout resource as the view type makes every row of this kind share one view type.
     */
    override val type: Int = layoutRes

    /**
     * Rows are identified by schedule entry id, so FastAdapter can match items across updates.
     */
    override var identifier = model.id

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    override fun bindView(holder: DashboardScheduleItem.ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)

        holder.itemView.nameTextView.text = model.product.name

        // Visibility is set on every bind because a recycled holder may still have the checkbox
        // hidden by the missed branch; bindDateTime runs afterwards and may hide it again.
        holder.itemView.checkbox.visibility = if (isTomorrow) View.GONE else View.VISIBLE

        bindDescription(holder)
        bindDateTime(holder)

    }

    private fun bindDescription(holder: ViewHolder) {
        val usage: ProgramProductUsage? = model.product.usage

        // A missing usage or dose falls back to 0, so the text shows 0 with the zero plural form.
        val dose = usage?.dose ?: 0

        val doseText = "$dose ${
            holder.itemView.context.resources.getQuantityString(
                R.plurals.general_pills,
                dose
            )
        }"

        // Only parts-of-day usages add a take-when suffix; other usage types show the dose alone.
        val takeWhenText =
            when (usage) {
                is PartsOfDayProgramProductUsage -> usage.getTakeWhenText(holder.itemView.context)
                else -> null
            }

        holder.itemView.descriptionTextView.text = if (takeWhenText != null) "$doseText $takeWhenText" else doseText
    }

    private fun bindDateTime(holder: ViewHolder) {
        val timeText = SimpleDateFormat(
            "HH:mm",
            holder.itemView.context.getLocale()
        ).format(model.time.time)

        val dayLabel =
            if (isTomorrow) holder.itemView.context.getString(R.string.dashboard_schedule_label_tomorrow) else {
                // A past time today is shown as missed and can no longer be checked
                if (model.time.timeInMillis < Calendar.getInstance().timeInMillis) {
                    holder.itemView.dateTextView.text =
                        holder.itemView.context.getString(R.string.dashboard_schedule_label_missed)
                    holder.itemView.checkbox.visibility = View.GONE
                    // The missed label is set as plain text and the early return skips the accent
                    // span.
                    return
                } else {
                    holder.itemView.context.getString(R.string.dashboard_schedule_label_today)
                }
            }

        val dateTimeText = "$dayLabel $timeText"

        // With a five-character label and time 08:30, the text has eleven characters, the time
        // starts at index 6, and the span covers 6 to 11.
        val timeIndex = dateTimeText.indexOf(timeText)

        holder.itemView.dateTextView.text = SpannableString(dateTimeText).apply {
            setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.uikit_accent
                    )
                ),
                timeIndex,
                timeIndex + timeText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    override fun unbindView(holder: DashboardScheduleItem.ViewHolder) {
        // Unchecking here keeps the checked state from carrying over to the next item bound to
        // this holder, and the checked-change hook ignores unchecking.
        holder.itemView.checkbox.isChecked = false
        super.unbindView(holder)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class OnCheckedEventHook(private val checkEvent: (programParticipationId: Long) -> Unit) :
        CustomEventHook<DashboardScheduleItem>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            if (viewHolder is DashboardScheduleItem.ViewHolder) {
                // A null item also fails the check, so no checkbox is returned for it; tomorrow
                // rows get no listener either.
                if (FastAdapter.getHolderAdapterItem<DashboardScheduleItem>(viewHolder)?.isTomorrow != true) {
                    return viewHolder.itemView.checkbox
                }
            }

            return null
        }

        override fun attachEvent(view: View, viewHolder: RecyclerView.ViewHolder) {

            (view as MaterialCheckBox).setOnCheckedChangeListener { _, isChecked ->
                FastAdapter.getHolderAdapterItem<DashboardScheduleItem>(viewHolder)
                    ?.let {
                        // Only a change to checked fires the callback; unchecking is ignored.
                        if (isChecked) checkEvent(it.model.id)
                    }
            }

        }
    }

    class OnClickProductEventHook(private val clickEvent: (productCode: Int) -> Unit) :
        CustomEventHook<DashboardScheduleItem>() {

        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.nameTextView
        }

        override fun attachEvent(view: View, viewHolder: RecyclerView.ViewHolder) {

            view.setOnClickListener {
                FastAdapter.getHolderAdapterItem<DashboardScheduleItem>(viewHolder)
                    ?.let {
                        // A product without a code produces no click event.
                        it.model.product.code?.also(clickEvent)
                    }
            }

        }

    }

}

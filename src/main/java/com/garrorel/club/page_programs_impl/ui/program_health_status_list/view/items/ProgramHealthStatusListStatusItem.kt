/*
 * Renders one recorded health status as a list row: an emoji drawable chosen by status type, the
 * title, a spelled-out date and a comma-separated symptoms line. bindView fills the symptoms first
 * and then the other views of the same itemView, looking each one up by id on every bind. The
 * locale taken from the view's context affects only the capitalization of the weekday name.
 */
package com.garrorel.club.page_programs_impl.ui.program_health_status_list.view.items

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garrorel.club.core_entity.healthstatus.HealthStatusType
import com.garrorel.club.core_entity.program.HealthStatus
import com.garrorel.club.core_ui.getLocale
import com.garrorel.club.page_programs_impl.R
import com.mikepenz.fastadapter.items.ModelAbstractItem

import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale

internal class ProgramHealthStatusListStatusItem(
    model: HealthStatus
) : ModelAbstractItem<HealthStatus, ProgramHealthStatusListStatusItem.ViewHolder>(model) {

    override val layoutRes: Int = R.layout.page_programs_item_program_health_status_list_status

    override val type: Int = layoutRes

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)


    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)

        bindSymptoms(holder)
        with(holder.itemView) {
            findViewById<ImageView>(R.id.emojiView).setImageResource(getEmoji(model.statusType))
            findViewById<TextView>(R.id.titleTextView).text = model.title
            findViewById<TextView>(R.id.dateTextView).text =
                getFormattedDateString(model.date, context?.getLocale())
        }
    }

    private fun getFormattedDateString(calendar: Calendar, locale: Locale?): String {
        // Month and weekday names come from the default-locale DateFormatSymbols, not from the
        // locale argument.
        val dfs = DateFormatSymbols()
        // Calendar.MONTH is zero-based, which matches the months array, so a MONTH value of 2
        // reads months[2], "March" in English.
        val monthString = dfs.months[calendar.get(Calendar.MONTH)]
        val dayString = locale?.let {
            // The weekdays array is indexed 1 to 7 like DAY_OF_WEEK, where SUNDAY is 1, so a
            // DAY_OF_WEEK of 2 reads weekdays[2], "Monday" in English; capitalize raises the first
            // letter using the given locale.
            dfs.weekdays[calendar.get(Calendar.DAY_OF_WEEK)].capitalize(it)
        }
        // The day of month is not zero-padded, so the result has the form "Monday, 3 March"
        // followed by the four-digit year.
        return "$dayString, ${calendar.get(Calendar.DAY_OF_MONTH)} $monthString ${calendar.get(Calendar.YEAR)}"
    }

    /**
     * Five types have their own drawables; any other type falls back to the neutral face, the same
     * one used for WEAKENED_STATUS.
     */
    private fun getEmoji(statusType: HealthStatusType): Int = when (statusType) {
        HealthStatusType.GREAT_STATUS -> R.drawable.uikit_ic_star_struck
        HealthStatusType.GOOD_STATUS -> R.drawable.uikit_ic_smiling_face
        HealthStatusType.WEAKENED_STATUS -> R.drawable.uikit_ic_neutral_face
        HealthStatusType.BAD_STATUS -> R.drawable.uikit_ic_exploding_head
        HealthStatusType.NEED_HELP_STATUS -> R.drawable.uikit_ic_nauseated_face
        else -> R.drawable.uikit_ic_neutral_face
    }

    /**
     * Symptoms "a" and "b" give "a, b"; an empty list gives empty text and GONE, so the row
     * collapses instead of showing a blank line.
     */
    private fun bindSymptoms(holder: ViewHolder) {
        with(holder.itemView) {
            val symptomTextView = findViewById<TextView>(R.id.symptomsTextView)
            symptomTextView.text = model.symptoms.joinToString(separator = SYMPTOMS_SEPARATOR)
            symptomTextView.visibility =
                if (model.symptoms.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {

        private const val SYMPTOMS_SEPARATOR = ", "
    }
}

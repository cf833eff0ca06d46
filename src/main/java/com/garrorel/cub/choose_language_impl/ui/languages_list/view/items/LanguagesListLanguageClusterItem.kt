/*
 * Shows one region as a list item: a title, plus one clickable table row per locale, with each row
 * click reported as the region and its locale. Rows are rebuilt on every bind and torn down on
 * unbind. The localesToViews map links each live row to its locale. selectedLocale is kept
 * separately, so a selection survives rebinding and is reapplied to the new rows through
 * updateViewsWithSelectedLocale.
 */
package com.garrorel.cub.choose_language_impl.ui.languages_list.view.items

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.garrorel.club.core.uikit.view.table_row.UiKitTableRow
import com.garrorel.club.core.uikit.view.table_row.UiKitTableRowCluster
import com.garrorel.club.core_entity.locations.Locale
import com.garrorel.club.core_entity.locations.Region
import com.garrorel.cub.choose_language_impl.R
import com.mikepenz.fastadapter.items.ModelAbstractItem

class LanguagesListLanguageClusterItem(
    model: Region,
    private val onLocaleClick: (Region, Locale) -> Unit,
    private val onTitleClick: () -> Unit
) : ModelAbstractItem<Region, LanguagesListLanguageClusterItem.ViewHolder>(model) {

    private var selectedLocale: Locale? = null
    /**
     * Filled in bindView and emptied in unbindView, so selection updates only touch rows that are
     * currently attached.
     */
    private val localesToViews = mutableMapOf<View, Locale>()

    override val layoutRes: Int = R.layout.choose_language_item_languages_list_language_cluster

    override val type: Int = layoutRes

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        with(holder.itemView) {
            // When the region has no locales, the title and the row cluster are both hidden,
            // leaving only the clickable language item.
            val hasAnyLocales = !model.locales.isNullOrEmpty()
            findViewById<TextView>(R.id.regionTitleTextView).isVisible = hasAnyLocales
            findViewById<LinearLayout>(R.id.languageItem).setOnClickListener {
                onTitleClick()
            }
            findViewById<UiKitTableRowCluster>(R.id.tableRowCluster).isVisible = hasAnyLocales
            findViewById<TextView>(R.id.regionTitleTextView).text = model.title
            // Rows are appended to the cluster, so this relies on unbindView having removed the
            // previous rows before the next bind.
            model.locales.forEach {
                val view = createTableRowView(context, it)
                findViewById<UiKitTableRowCluster>(R.id.tableRowCluster).addView(view)
                localesToViews[view] = it
            }
            // Reapplies any selection that was made while the item was unbound or before it was
            // first bound.
            updateViewsWithSelectedLocale()
        }
    }

    private fun createTableRowView(context: Context, locale: Locale): UiKitTableRow {
        val row = UiKitTableRow(context)
        // The text starts with the country, e.g. "France / French", so the span from 0 to
        // countryName.length (6 here) covers exactly "France".
        val text = SpannableStringBuilder(getFullElementDescription(locale.countryName, locale.languageName))
        // Country name part is shown in bold
        text.setSpan(StyleSpan(Typeface.BOLD), 0, locale.countryName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        row.text = text
        row.startViewType = UiKitTableRow.StartViewType.NONE
        row.setOnClickListener {
            onLocaleClick(model, locale)
        }
        return row
    }

    private fun getFullElementDescription(country: String, language: String) = "$country / $language"

    override fun unbindView(holder: ViewHolder) {
        super.unbindView(holder)
        holder.itemView.findViewById<UiKitTableRowCluster>(R.id.tableRowCluster).removeAllViews()
        localesToViews.clear()
    }

    /**
     * If called while unbound, the locale is only stored, and it is applied to rows at the next
     * bind.
     */
    fun selectLocale(locale: Locale?) {
        selectedLocale = locale
        updateViewsWithSelectedLocale()
    }

    private fun updateViewsWithSelectedLocale() {
        localesToViews.forEach {
            // Locales are compared with equals, so a null selection clears the selected state on
            // every row.
            val isSelectedLocale = selectedLocale == it.value
            it.key.isSelected = isSelectedLocale
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}

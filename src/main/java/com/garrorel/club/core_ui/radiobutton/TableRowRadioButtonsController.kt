/*
 * Binds a fixed list of table rows, looked up by id from a view, and turns their check changes
 * into single-choice or multi-choice selection. attachView must run first: it fills tableRows,
 * installs one check listener per row and then optionally checks the first row. Every row listener
 * reads tableRows and onCheckedListener at event time, so the outer listener can be set before or
 * after attaching. detachView clears the list, so later events from the rows see no other rows.
 */
package com.garrorel.club.core_ui.radiobutton

import android.view.View
import com.garrorel.club.core.uikit.view.table_row.UiKitTableRow

class TableRowRadioButtonsController(
        private val tableRowsIds: List<Int>,
        private val selectFirst: Boolean = true,
        internal val isMultiSelectable: Boolean = false
) {

    fun interface OnCheckedListener {
        fun onChecked(id: Int, isChecked: Boolean)
    }

    internal var tableRows: List<UiKitTableRow> = emptyList()
    internal var onCheckedListener: OnCheckedListener? = null

    fun attachView(view: View) {
        // Rows keep the order of tableRowsIds, so the first id is the row that selectFirst checks.
        this.tableRows = tableRowsIds.map { view.findViewById<UiKitTableRow>(it) }
        setUpCheckedListener()
        if (selectFirst) {
            tableRows.firstOrNull()?.isChecked = true
        }
    }

    private fun setUpCheckedListener() {
        tableRows.forEach { row ->
            row.setOnCheckedListener { _, isChecked ->
                when {
                    isMultiSelectable -> {
                        // forbid unchecking the last checked row
                        val canUncheck = !isChecked && tableRows.none { possibleChecked ->
                            possibleChecked != row && possibleChecked.isChecked
                        }

                        // True only when this row was just unchecked and no other row is checked,
                        // so the row is checked again and no callback is sent; e.g. with only A
                        // checked, unchecking A re-checks A.
                        if (canUncheck) {
                            row.isChecked = true
                        } else {
                            onCheckedListener?.onChecked(row.id, isChecked)
                        }
                    }
                    else -> { // isSingleSelectable:
                        // Uncheck events are ignored here, so the outer listener only ever hears
                        // isChecked = true in single-choice mode.
                        if (isChecked) {
                            tableRows
                                    .filter { filtered -> filtered != row }
                                    .forEach { unchecked -> unchecked.isChecked = false }
                            onCheckedListener?.onChecked(row.id, isChecked)
                        }
                    }
                }
            }
        }
    }

    fun detachView() {
        // Only the references are dropped; the listeners already set on the rows stay on them.
        this.tableRows = emptyList()
    }

    fun setOnCheckedListener(listener: OnCheckedListener) {
        this.onCheckedListener = listener
    }
}

/*
 * Callback contract passing an index and a UiKitProgramStep.Model on delete-stage clicks.
 */
package com.garrorel.club.core.uikit.view.programs

interface OnDeleteStageClickListener {
    fun onDeleteStageClick(index: Int, model: UiKitProgramStep.Model)
}

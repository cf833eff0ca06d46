/*
 * Callback contract passing an index and a UiKitProgramStep.Model on edit-stage clicks.
 */
package com.garrorel.club.core.uikit.view.programs

interface OnEditStageClickListener {
    fun onEditStageClick(index: Int, model: UiKitProgramStep.Model)
}

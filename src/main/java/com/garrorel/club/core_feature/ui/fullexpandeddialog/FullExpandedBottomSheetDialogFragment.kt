/*
 * Builds the sheet's own dialog so that onDialogShown stretches and expands the sheet each time it
 * is shown. The back press goes through an overridable hook, and each error the view model posts
 * appears as a long toast.
 */
package com.garrorel.club.core_feature.ui.fullexpandeddialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModel
import com.garrorel.club.core.uikit.view.utils.dpToPxInt
import com.garrorel.club.core_feature.ui.base.BaseViewModel
import com.garrorel.club.core_feature.ui.mvvm.MVVMBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.reflect.KClass

/**
 * Bottom sheet that opens expanded to the full screen height (below a top margin when
 * isTopMargin() is true) and never rests collapsed. The back press goes to onBackPressed.
 */
abstract class FullExpandedBottomSheetDialogFragment<VM : BaseViewModel>(
    viewModelClass: KClass<out ViewModel>,
    @LayoutRes layoutId: Int
) : MVVMBottomSheetDialogFragment<VM>(viewModelClass, layoutId) {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        object : BottomSheetDialog(requireContext(), theme) {
            // This replaces the dialog's own back handling, so a press only dismisses the sheet
            // through the default hook.
            override fun onBackPressed() = this@FullExpandedBottomSheetDialogFragment.onBackPressed()
        }.apply {
            setOnShowListener { onDialogShown(this) }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle, so the observer goes with the view; the toast falls back to
        // toString() when the error has no message.
        viewModel.errorLiveData.observe(viewLifecycleOwner) { t ->
            Toast.makeText(requireContext(), t.message ?: t.toString(), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Called each time the dialog is shown; stretches the sheet and expands it.
     */
    open fun onDialogShown(dialog: BottomSheetDialog) {
        dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            ?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                height = ViewGroup.LayoutParams.MATCH_PARENT
                // With the margin, 24 dp on a density 2.0 screen gives 48 px, and the sheet stops
                // that far below the top.
                topMargin = if (isTopMargin()) TOP_MARGIN_DP.dpToPxInt() else 0
            }
        // Without this, dragging the sheet down could leave it resting collapsed instead of hiding
        // it.
        dialog.behavior.skipCollapsed = true
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    open fun onBackPressed() {
        dismiss()
    }

    open fun isTopMargin(): Boolean = false

    companion object {
        private const val TOP_MARGIN_DP = 24f
    }
}

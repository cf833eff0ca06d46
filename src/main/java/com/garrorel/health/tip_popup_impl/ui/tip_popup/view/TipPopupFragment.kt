/*
 * Shows the tip popup as a full expanded bottom sheet whose accept button just dismisses it. The
 * base class gets the ViewModel class and layout, and this fragment supplies the factory injected
 * on attach.
 */
package com.garrorel.health.tip_popup_impl.ui.tip_popup.view

import android.content.Context
import android.os.Bundle
import android.view.View

import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.fullexpandeddialog.FullExpandedBottomSheetDialogFragment
import com.garrorel.health.tip_popup_impl.R
import com.garrorel.health.tip_popup_impl.di.injector
import com.garrorel.health.tip_popup_impl.ui.tip_popup.viewmodel.TipPopupViewModel
import com.google.android.material.button.MaterialButton

import javax.inject.Inject

class TipPopupFragment :
    FullExpandedBottomSheetDialogFragment<TipPopupViewModel>(
        TipPopupViewModel::class,
        R.layout.tip_popup_fragment_tip_popup
    ) {

    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This runs before onCreate, so the lateinit factory is set before later lifecycle steps
        // read it. The Application must implement AppProviderHolder, or the injector cast fails.
        injector.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val acceptButton: MaterialButton = requireView().findViewById(R.id.acceptButton)
        acceptButton.setOnClickListener { dismiss() }
    }

    /**
     * Returns true to the base class's top margin hook.
     */
    override fun isTopMargin() = true

    companion object {
        fun createFragment(): TipPopupFragment {
            return TipPopupFragment()
        }
    }
}

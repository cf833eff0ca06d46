/*
 * Plain dialog base that routes back presses through handleBackPressed, which dismisses by
 * default, and shows errors from the ViewModel as a long toast.
 */
package com.garrorel.club.core_feature.ui.base

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModel
import com.garrorel.club.core_feature.ui.mvvm.MVVMDialogFragment
import kotlin.reflect.KClass

abstract class BaseDialogFragment<VM : com.garrorel.club.core_feature.ui.base.BaseViewModel>
@JvmOverloads
constructor(viewModelClass: KClass<out ViewModel>, layoutRes: Int = 0) :
  MVVMDialogFragment<VM>(viewModelClass, layoutRes) {

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
    object : Dialog(requireContext(), theme) {
      // Overriding handleBackPressed changes what back does; without this override the dialog
      // would use its own default handling.
      override fun onBackPressed() = handleBackPressed()
    }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Tied to the view lifecycle, so errors stop arriving once the view is destroyed.
    viewModel.errorLiveData.observe(viewLifecycleOwner, ::onError)
  }

  open fun onError(t: Throwable) {
    Toast.makeText(requireContext(), t.message ?: t.toString(), Toast.LENGTH_LONG).show()
  }

  protected open fun handleBackPressed() {
    dismiss()
  }
}

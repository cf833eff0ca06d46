/*
 * Bottom sheet base that inflates a subclass layout inside a shared sheet layout. It routes the
 * dialog's back press to an overridable handler that dismisses by default. It shows ViewModel
 * errors as a long toast.
 */
package com.garrorel.club.core_feature.ui.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.garrorel.club.core_feature.R
import com.garrorel.club.core_feature.ui.mvvm.MVVMBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.reflect.KClass
import androidx.lifecycle.ViewModel

abstract class BaseBottomSheetDialogFragment<VM : BaseViewModel>
@JvmOverloads
constructor(viewModelClass: KClass<out ViewModel>, private val contentLayoutRes: Int = 0) :
  MVVMBottomSheetDialogFragment<VM>(viewModelClass, R.layout.fragment_bottom_sheet) {

  /**
   * Back presses on the sheet dialog go to this fragment's onBackPressed, so subclasses can
   * override what back does.
   */
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
    object : BottomSheetDialog(requireContext(), theme) {
      override fun onBackPressed() = this@BaseBottomSheetDialogFragment.onBackPressed()
    }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val rootView = super.onCreateView(inflater, container, savedInstanceState)
    // The root is cast to ViewGroup, so the shared sheet layout's root must be a ViewGroup.
    if (rootView != null && contentLayoutRes != 0) {
      // attachToRoot adds the content straight into the base root. A contentLayoutRes of 0 adds
      // no content.
      inflater.inflate(contentLayoutRes, rootView as ViewGroup, true)
    }
    return rootView
  }

  open fun onBackPressed() {
    dismiss()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so a recreated
    // view does not stack observers.
    viewModel.errorLiveData.observe(viewLifecycleOwner, ::onError)
  }

  open fun onError(t: Throwable) {
    // A throwable with a null message falls back to its toString.
    Toast.makeText(requireContext(), t.message ?: t.toString(), Toast.LENGTH_LONG).show()
  }
}
